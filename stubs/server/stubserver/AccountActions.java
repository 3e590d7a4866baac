// Stand-in of the app's HTTP server: user and account actions (login, profile, sign-in, ledgers, coupons)
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountActions {
    static final String IMG = "http://api.service.example/uploads/";

    static void register(Map<String, Action> routes) {
        routes.put("login", AccountActions::login);
        routes.put("third_login", AccountActions::thirdLogin);
        routes.put("register", AccountActions::registerUser);
        routes.put("password_find", AccountActions::passwordFind);
        routes.put("password_edit", AccountActions::passwordEdit);
        routes.put("birth_referer_edit", r -> {
            JsonObject u = r.user();
            if (!r.str("birthday").isEmpty()) u.addProperty("birthday", r.str("birthday"));
            if (!r.str("referer").isEmpty()) u.addProperty("referer", r.str("referer"));
            return null;
        });
        // nobody logged in (an empty uid and token): a guest profile, without account values
        routes.put("get_user_info", r -> profile(r.store(), (r.str("uid") + r.str("token")).isEmpty() ? new JsonObject() : r.user()));
        routes.put("get_user_nickname_photo", r -> {
            JsonObject u = userById(r.store(), r.need("uid", "用户id为空"));
            if (u == null) throw new Reject("用户不存在");
            return userInfo(u);
        });
        routes.put("photourl_edit", r -> {
            JsonObject u = r.user();
            Upload f = r.files.get("photourl");
            if (f == null || f.data.length == 0) throw new Reject("请选择头像");
            String url = r.save(f);
            u.addProperty("head", url);
            JsonObject o = new JsonObject();
            o.addProperty("userphoto", url);
            return o;
        });
        routes.put("nickname_edit", r -> edit(r, "nickname", "nickname", "请输入昵称"));
        routes.put("birthday_edit", r -> edit(r, "birthday", "birthday", "请选择生日"));
        routes.put("truename_edit", r -> edit(r, "truename", "truename", "请输入真实姓名"));
        routes.put("sex_edit", r -> {
            JsonObject u = r.user();
            int sex = r.num("sex", 0);
            if (sex != 1 && sex != 2) throw new Reject("请选择性别");
            u.addProperty("sex", sex);
            return null;
        });
        routes.put("message_add", r -> {
            JsonObject u = r.user();
            JsonObject row = new JsonObject();
            row.addProperty("uid", s(u, "uid"));
            row.addProperty("feedback", r.need("feedback", "请输入反馈内容"));
            row.addProperty("CreateTime", now());
            r.store().insert("feedback", row);
            return null;
        });
        routes.put("get_user_sign", r -> signInfo(r.store(), r.user()));
        routes.put("set_sign_in", AccountActions::signIn);
        routes.put("share_success", AccountActions::shareSuccess);
        routes.put("balance_buy_credit", AccountActions::buyCredit);
        routes.put("get_finance_list_by_uid", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = newest(r.store().where("finance", "uid", s(u, "uid")), "FID");
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_credit_list_by_uid", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = newest(r.store().where("credit_log", "uid", s(u, "uid")), "CID");
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_bonus_list_by_uid", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = newest(r.store().where("coupons", "uid", s(u, "uid")), "sbmid");
            rows.removeIf(c -> !"0".equals(s(c, "status")));   // the unused ones
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("search_user_list", r -> {
            String key = first(r, "keyword", "key", "content", "nickname", "search");
            if (key.isEmpty()) throw new Reject("请输入搜索内容");
            JsonArray list = new JsonArray();
            for (JsonObject a : r.store().where("course_attends", "CID", r.need("cid", "课程id为空"))) {   // the class's members
                JsonObject u = userById(r.store(), s(a, "UID"));
                if (u != null && s(u, "nickname").contains(key)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("UID", s(u, "uid"));
                    o.addProperty("NickName", s(u, "nickname"));
                    o.addProperty("PhotoURL", s(u, "head"));
                    o.addProperty("Utype", utype(u) + "");
                    list.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
    }

    private static Object login(Req r) throws Reject {
        String phone = r.need("cellphone", "请输入手机号");
        String password = r.need("password", "请输入密码");
        JsonObject u = r.store().find("users", "cellphone", phone);
        if (u == null) throw new Reject("该手机号未注册");
        if (!password.equals(s(u, "password"))) throw new Reject("密码错误");
        return loginBean(r.store(), u);
    }

    private static Object thirdLogin(Req r) throws Reject {
        String openid = r.need("openid", "授权失败");
        String key = first(r, "type", "platform", "act") + ":" + openid;
        JsonObject u = r.store().find("users", "openid", key);
        if (u == null) {
            u = newUser(r.store(), "", "");
            u.addProperty("openid", key);
            String name = first(r, "nickname", "name");
            if (!name.isEmpty()) u.addProperty("nickname", name);
            String head = first(r, "photourl", "head", "avatar", "headimgurl");
            if (!head.isEmpty()) u.addProperty("head", head);
        }
        return loginBean(r.store(), u);
    }

    private static Object registerUser(Req r) throws Reject {
        String phone = r.need("cellphone", "请输入手机号");
        String password = r.need("password", "请输入密码");
        if (!phone.matches("1\\d{10}")) throw new Reject("手机号格式不正确");
        if (password.length() < 6) throw new Reject("密码至少6位");
        if (r.store().find("users", "cellphone", phone) != null) throw new Reject("该手机号已注册");
        JsonObject u = newUser(r.store(), phone, password);
        if (!r.str("nickname").isEmpty()) u.addProperty("nickname", r.str("nickname"));
        if (!r.str("referer").isEmpty()) u.addProperty("referer", r.str("referer"));
        JsonObject data = userInfo(u);
        JsonObject bean = loginBean(r.store(), u);
        for (String k : new String[]{"AddCredit", "ShareCredit", "Alert", "token"}) data.add(k, bean.get(k));
        data.add("list", userInfo(u));
        return data;
    }

    private static Object passwordFind(Req r) throws Reject {
        String phone = r.need("cellphone", "请输入手机号");
        String password = first(r, "password", "newpassword", "new_password");
        if (password.length() < 6) throw new Reject("密码至少6位");
        JsonObject u = r.store().find("users", "cellphone", phone);
        if (u == null) throw new Reject("该手机号未注册");
        u.addProperty("password", password);
        return null;
    }

    private static Object passwordEdit(Req r) throws Reject {
        JsonObject u = r.user();
        String old = first(r, "oldpassword", "old_password", "oldpwd", "password");
        String password = first(r, "newpassword", "new_password", "newpwd");
        if (!old.equals(s(u, "password"))) throw new Reject("原密码错误");
        if (password.length() < 6) throw new Reject("新密码至少6位");
        u.addProperty("password", password);
        return null;
    }

    private static JsonObject newUser(Store st, String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", st.nextId("users", "uid"));
        u.addProperty("cellphone", phone);
        u.addProperty("password", password);
        u.addProperty("token", "");
        u.addProperty("nickname", phone.isEmpty() ? "新用户" : "用户" + phone.substring(phone.length() - 4));
        u.addProperty("head", IMG + "u0.png");
        u.addProperty("balance", 0);
        u.addProperty("credits", 0);
        u.addProperty("ismaster", "0");
        u.addProperty("sex", 1);
        u.addProperty("isnew", "1");
        u.addProperty("createtime", now());
        st.insert("users", u);   // its first login (loginBean) credits the day's AddCredit
        JsonObject c = new JsonObject();
        c.addProperty("sbmid", st.nextId("coupons", "sbmid"));
        c.addProperty("uid", s(u, "uid"));
        c.addProperty("type_money", "10");
        c.addProperty("min_goods_amount", "50");
        c.addProperty("use_end_date", String.valueOf(System.currentTimeMillis() / 1000 + 30L * 86400));
        c.addProperty("status", "0");
        c.addProperty("content", "新人红包");
        st.insert("coupons", c);
        return u;
    }

    private static JsonObject loginBean(Store st, JsonObject u) {
        if (s(u, "token").isEmpty()) u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject sys = system(st);
        int add = s(u, "lasttime").startsWith(day(0)) ? 0 : num(sys, "AddCredit");   // once a day
        credit(st, u, add, "每日登录", 6);
        u.addProperty("lasttime", now());
        u.addProperty("loginnum", num(u, "loginnum") + 1);
        JsonObject o = new JsonObject();
        o.add("list", userInfo(u));
        o.addProperty("token", s(u, "token"));
        o.addProperty("AddCredit", String.valueOf(add));
        o.addProperty("ShareCredit", s(sys, "ShareCredit"));
        o.addProperty("TotalCredit", String.valueOf(num(u, "credits")));
        for (String k : new String[]{"Alert", "ZYImagesURL"}) o.addProperty(k, s(sys, k));
        JsonObject zy = newest(st.table("daily_theory"), "ID").stream().findFirst().orElse(null);   // the day's 周易
        o.addProperty("ZYSubject", s(zy, "Column"));
        o.addProperty("ZYSummary", s(zy, "Content"));
        return o;
    }

    static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("UID", s(u, "uid"));
        o.addProperty("NickName", s(u, "nickname"));
        o.addProperty("PhotoURL", s(u, "head"));
        o.addProperty("CellPhone", s(u, "cellphone"));
        o.addProperty("TrueName", s(u, "truename"));
        o.addProperty("Utype", utype(u));
        return o;
    }

    private static JsonObject profile(Store st, JsonObject u) {
        JsonObject sys = system(st);
        JsonObject o = new JsonObject();
        o.addProperty("UID", s(u, "uid"));
        o.addProperty("TrueName", s(u, "truename"));
        o.addProperty("Email", s(u, "email"));
        o.addProperty("Birthday", s(u, "birthday"));
        o.addProperty("Address", s(u, "address"));
        o.addProperty("Sex", num(u, "sex"));
        o.addProperty("Balance", dbl(u, "balance"));
        o.addProperty("Credit", num(u, "credits"));
        o.addProperty("Area", s(u, "area"));
        o.addProperty("LastTime", s(u, "lasttime"));
        o.addProperty("LoginNum", num(u, "loginnum"));
        o.addProperty("Referer", s(u, "referer"));
        o.addProperty("CellPhone", s(u, "cellphone"));
        o.addProperty("Utype", s(u, "uid").isEmpty() ? 0 : utype(u));   // 0: nobody logged in
        o.addProperty("NickName", s(u, "nickname"));
        o.addProperty("PhotoURL", s(u, "head"));
        for (String k : new String[]{"MenuURL", "MenuName", "MenuURL2", "MenuName2"}) o.addProperty(k, s(sys, k));
        String uid = s(u, "uid");
        int orders = 0;
        for (JsonObject d : st.table("orders")) {
            if (uid.equals(s(d, "UID")) || "1".equals(s(u, "ismaster")) && uid.equals(s(d, "MUID"))) orders++;
        }
        o.addProperty("OrdersNum", String.valueOf(orders));
        int bonus = 0;
        for (JsonObject c : st.where("coupons", "uid", uid)) if ("0".equals(s(c, "status"))) bonus++;
        o.addProperty("BonusNum", String.valueOf(bonus));
        o.addProperty("IsNewUser", "1".equals(s(u, "isnew")) ? "1" : "0");
        return o;
    }

    private static Object edit(Req r, String param, String column, String msg) throws Reject {
        JsonObject u = r.user();
        u.addProperty(column, r.need(param, msg));
        if ("nickname".equals(column) && "1".equals(s(u, "ismaster"))) {
            JsonObject m = r.store().find("masters", "muid", s(u, "uid"));
            if (m != null) m.addProperty("ByName", s(u, "nickname"));
        }
        return null;
    }

    // ---- sign-in ----

    private static JsonObject signInfo(Store st, JsonObject u) {
        String uid = s(u, "uid");
        JsonObject o = new JsonObject();
        o.addProperty("signin_num", streak(st, uid));
        o.addProperty("is_sign", signed(st, uid, day(0)) ? 1 : 0);
        JsonObject hint = new JsonObject();
        hint.addProperty("text_1", "已连续签到");
        hint.addProperty("text_2", "天，坚持签到领积分");
        o.add("signin_hint", hint);
        List<JsonObject> theory = st.table("daily_theory");
        JsonObject t = st.find("daily_theory", "Date", day(0));
        if (t == null && !theory.isEmpty()) t = theory.get(theory.size() - 1);
        JsonObject dt = new JsonObject();
        for (String k : new String[]{"ID", "Column", "Content", "CollectNum", "ShareNum"}) {
            dt.addProperty(k, t == null ? "" : s(t, k));
        }
        o.add("daily_theory", dt);
        // the current week, Monday to Sunday
        Calendar c = Calendar.getInstance();
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        JsonArray dates = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", i + 1);
            d.addProperty("is_today", i == back ? 1 : 0);
            d.addProperty("is_sign", signed(st, uid, day(i - back)) ? 1 : 0);
            dates.add(d);
        }
        o.add("date_list", dates);
        JsonArray rewards = new JsonArray();
        for (JsonObject w : st.table("sign_rewards")) {
            JsonObject x = new JsonObject();
            x.addProperty("id", num(w, "id"));
            x.addProperty("photourl", s(w, "photourl"));
            x.addProperty("title", s(w, "title"));
            x.addProperty("describe", s(w, "describe"));
            x.addProperty("is_get", claimed(st, uid, s(w, "id")) ? 0 : 1);
            rewards.add(x);
        }
        o.add("reward_list", rewards);
        return o;
    }

    private static Object signIn(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        if (signed(st, s(u, "uid"), day(0))) throw new Reject("今天已经签到过了");
        JsonObject row = new JsonObject();
        row.addProperty("uid", s(u, "uid"));
        row.addProperty("date", day(0));
        st.insert("signins", row);
        int add = num(system(st), "SignCredit");
        credit(st, u, add, "每日签到", 1);
        return null;
    }

    private static boolean signed(Store st, String uid, String date) {
        for (JsonObject x : st.where("signins", "uid", uid)) if (date.equals(s(x, "date"))) return true;
        return false;
    }

    private static int streak(Store st, String uid) {
        int n = 0;
        int i = signed(st, uid, day(0)) ? 0 : -1;
        while (signed(st, uid, day(i - n))) n++;
        return n;
    }

    private static boolean claimed(Store st, String uid, String rid) {
        for (JsonObject x : st.where("reward_claims", "uid", uid)) {
            if (rid.equals(s(x, "rid")) && day(0).equals(s(x, "date"))) return true;
        }
        return false;
    }

    private static Object shareSuccess(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        String uid = s(u, "uid"), model = r.str("model");
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("channel", r.str("channel"));
        log.addProperty("model", model);
        log.addProperty("CreateTime", now());
        JsonObject reward = model.isEmpty() ? null : st.find("sign_rewards", "id", model);
        if (reward != null) {
            if (claimed(st, uid, model)) throw new Reject("今天已经领取过了");
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("rid", model);
            c.addProperty("date", day(0));
            st.insert("reward_claims", c);
            credit(st, u, num(reward, "credit"), "分享领取：" + s(reward, "title"), 2);
        } else {
            boolean first = true;
            for (JsonObject x : st.where("share_log", "uid", uid)) {
                if (s(x, "CreateTime").startsWith(day(0))) first = false;
            }
            if (first) credit(st, u, num(system(st), "ShareCredit"), "每日分享", 2);
        }
        st.insert("share_log", log);
        return null;
    }

    private static Object buyCredit(Req r) throws Reject {
        JsonObject u = r.user();
        int money = r.num("money", 0);
        if (money != 10 && money != 30 && money != 50 && money != 100) throw new Reject("请选择购买金额");
        if (dbl(u, "balance") < money) throw new Reject("余额不足，请先充值");
        money(r.store(), u, -money, 4, "余额购买积分");
        credit(r.store(), u, money * 10, "余额购买积分", 3);
        return null;
    }

    // ---- helpers shared by the other action files ----

    /** The user whose uid equals id, ignoring case (the app upper- and lower-cases uids). */
    static JsonObject userById(Store st, String id) {
        for (JsonObject u : st.table("users")) if (s(u, "uid").equalsIgnoreCase(id)) return u;
        return null;
    }

    static int utype(JsonObject u) {
        return "1".equals(s(u, "ismaster")) ? 2 : 1;
    }

    /** Changes the user's credits and writes the credit ledger row (Ctype 1 income, 2 expense). */
    static void credit(Store st, JsonObject u, int delta, String text, int function) {
        if (delta == 0) return;
        u.addProperty("credits", num(u, "credits") + delta);
        JsonObject row = new JsonObject();
        row.addProperty("CID", st.nextId("credit_log", "CID"));
        row.addProperty("uid", s(u, "uid"));
        row.addProperty("UID", s(u, "uid"));
        row.addProperty("Credit", Math.abs(delta));
        row.addProperty("Ctype", delta > 0 ? 1 : 2);
        row.addProperty("CFunction", function);
        row.addProperty("Description", text);
        row.addProperty("CreateTime", now());
        st.insert("credit_log", row);
    }

    /** Changes the user's balance and writes the money ledger row (Ftype 0/1/3/5 income, others expense). */
    static void money(Store st, JsonObject u, double delta, int ftype, String text) {
        u.addProperty("balance", round(dbl(u, "balance") + delta));
        JsonObject row = new JsonObject();
        row.addProperty("FID", st.nextId("finance", "FID"));
        row.addProperty("uid", s(u, "uid"));
        row.addProperty("Ftype", ftype);
        row.addProperty("Amount", fmt(Math.abs(delta)));
        row.addProperty("Description", text);
        row.addProperty("CreateTime", now());
        st.insert("finance", row);
    }

    static JsonObject system(Store st) {
        List<JsonObject> rows = st.table("system");
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    /** Rows sorted by a numeric id, newest (largest) first. */
    static List<JsonObject> newest(List<JsonObject> rows, String id) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> Long.compare(lng(b, id), lng(a, id)));
        return out;
    }

    static String first(Req r, String... keys) {
        for (String k : keys) if (!r.str(k).trim().isEmpty()) return r.str(k).trim();
        return "";
    }

    static String s(JsonObject o, String k) {
        String v = o == null ? null : Store.str(o, k);
        return v == null ? "" : v;
    }

    static int num(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    static long lng(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String k) {
        return parse(s(o, k));
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money as text, e.g. 30 -> "30.00". */
    static String fmt(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonArray strings(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The date offset days from today, as yyyy-MM-dd. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
