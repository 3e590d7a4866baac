// Stand-in of the app's HTTP server: master actions (lists, profile, follow, reviews, products, settings)
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.AccountActions.dbl;
import static stubserver.AccountActions.first;
import static stubserver.AccountActions.fmt;
import static stubserver.AccountActions.lng;
import static stubserver.AccountActions.newest;
import static stubserver.AccountActions.now;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.s;
import static stubserver.AccountActions.userById;

final class MasterActions {

    static void register(Map<String, Action> routes) {
        routes.put("get_master_list_by_dpid", r -> {
            String dpid = r.need("dpid", "请选择分类");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject mp : r.store().where("master_products", "DPID", dpid)) {
                JsonObject m = r.store().find("masters", "muid", s(mp, "muid"));
                if (m != null) rows.add(masterItem(r.store(), m, dpid));
            }
            JsonObject page = Paging.page(sort(rows, r.num("sort", 0)), r.num("p", 1), Paging.SIZE);
            JsonObject product = r.store().find("products", "DPID", dpid);
            page.add("info", product == null ? null : productItem(product, null));
            return page;
        });
        routes.put("get_master_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : r.store().table("masters")) rows.add(masterItem(r.store(), m, ""));
            return Paging.page(sort(rows, r.num("sort", 0)), r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_master_list_meet", r -> {
            String city = first(r, "city", "City");
            String area = first(r, "area", "Area");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : r.store().where("masters", "IsMeet", "1")) {
                if (!city.isEmpty() && !s(m, "City").contains(city)) continue;
                if (!area.isEmpty() && !s(m, "Area").contains(area)) continue;
                JsonObject o = masterItem(r.store(), m, "");
                for (String k : new String[]{"City", "Area", "County", "IDphotos"}) o.addProperty(k, s(m, k));
                rows.add(o);
            }
            return Paging.page(sort(rows, r.num("sort", 0)), r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_master_info", MasterActions::masterInfo);
        routes.put("get_simple_master_list", r -> {
            JsonObject t = r.store().find("topics", "TID", r.need("typeID", "主题id丢失"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : r.store().table("masters")) {
                if ("1".equals(s(m, "IsBusy")) || !AccountActions.strings(t, "Masters").contains(m.get("muid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("UID", s(m, "muid"));
                o.addProperty("ByName", s(m, "ByName"));
                rows.add(o);
            }
            return Paging.page(rows, 1, Math.max(1, rows.size()));
        });
        routes.put("user_to_master_add", r -> follow(r, true));
        routes.put("user_to_master_cancel", r -> follow(r, false));
        routes.put("get_master_set", r -> {
            JsonObject m = ownMaster(r);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"IsBusy", "IsMeet", "IsOrder"}) o.addProperty(k, s(m, k));
            return o;
        });
        routes.put("master_set", r -> {
            JsonObject m = ownMaster(r);
            boolean changed = false;
            for (String k : new String[]{"IsBusy", "IsMeet", "IsOrder"}) {
                String v = first(r, k, k.toLowerCase(), "is_" + k.substring(2).toLowerCase());
                if (v.isEmpty()) continue;
                if (!v.equals("0") && !v.equals("1")) throw new Reject("参数错误");
                m.addProperty(k, v);
                changed = true;
            }
            if (!changed) throw new Reject("参数错误");
            return null;
        });
        routes.put("get_admire_info", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("Balance", fmt(dbl(u, "balance")));
            o.add("admireList", AccountActions.strings(AccountActions.system(r.store()), "admireList"));
            return o;
        });
        routes.put("admire_master", r -> {
            JsonObject u = r.user();
            JsonObject master = userById(r.store(), first(r, "muid", "mid", "zuid"));
            if (master == null || !"1".equals(s(master, "ismaster"))) throw new Reject("大师不存在");
            double amount = AccountActions.parse(first(r, "amount", "money", "prize"));
            if (amount <= 0) throw new Reject("请选择打赏金额");
            if (dbl(u, "balance") < amount) throw new Reject("余额不足，请先充值");
            AccountActions.money(r.store(), u, -amount, 2, "打赏大师 " + s(master, "nickname"));
            AccountActions.money(r.store(), master, amount, 3, "收到打赏");
            return null;
        });
        routes.put("get_top_master_by_bbs", MasterActions::ranking);
        routes.put("get_reviews_list_by_muid", r -> {
            String muid = r.need("muid", "大师id为空");
            String flag = r.str("flag");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : newest(r.store().table("reviews"), "DRID")) {
                if (s(v, "MUID").equalsIgnoreCase(muid) && (flag.isEmpty() || flag.equals(s(v, "Flag")))) {
                    rows.add(review(r.store(), v));
                }
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("reviews_add", MasterActions::addReview);
        routes.put("get_products_list", r -> {
            List<JsonObject> products = new ArrayList<>(r.store().table("products"));
            products.sort(Comparator.comparingInt(p -> num(p, "SortValue")));
            JsonArray list = new JsonArray();
            for (JsonObject p : products) {
                JsonObject o = new JsonObject();
                o.addProperty("DPID", num(p, "DPID"));
                o.addProperty("ImageURL", s(p, "ImageURL"));
                o.addProperty("DPName", s(p, "DPName"));
                list.add(o);
            }
            return list;
        });
        routes.put("search_data", MasterActions::search);
    }

    /** A master as the list beans read it (MasterListItem; AlriLiaBean.MasterInfo). */
    static JsonObject masterItem(Store st, JsonObject m, String dpid) {
        String muid = s(m, "muid");
        JsonObject u = userById(st, muid);
        JsonObject o = new JsonObject();
        o.addProperty("MUID", muid);
        o.addProperty("UID", muid);
        o.addProperty("PhotoURL", s(u, "head"));
        for (String k : new String[]{"ByName", "Title", "Resume", "MScore", "Torder", "Rank", "IsVerify", "IsBusy",
                "IsNew", "FansNum", "Featured", "ResponseTime", "GPSmap"}) {
            o.addProperty(k, s(m, k));
        }
        double price = -1;
        for (JsonObject mp : st.table("master_products")) {
            if (!muid.equals(s(mp, "muid"))) continue;
            if (dpid.isEmpty() ? price < 0 || dbl(mp, "Price") < price : dpid.equals(s(mp, "DPID"))) {
                price = dbl(mp, "Price");
                o.addProperty("DPID", s(mp, "DPID"));
            }
        }
        o.addProperty("Price", fmt(Math.max(price, 0)));
        return o;
    }

    /** A product (ProductListItem), with the master's own price when mp is given. */
    static JsonObject productItem(JsonObject p, JsonObject mp) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"DPID", "ImageURL", "DPName", "Resume", "Summary"}) o.addProperty(k, s(p, k));
        for (String k : new String[]{"Status", "IsFeature", "SortValue"}) o.addProperty(k, num(p, k));
        o.addProperty("OrderCount", mp == null ? 0 : num(mp, "OrderCount"));
        o.addProperty("Price", mp == null ? dbl(p, "Price") : dbl(mp, "Price"));
        o.addProperty("MUID", s(mp, "muid"));
        o.addProperty("PScore", mp == null ? 0 : dbl(mp, "PScore"));
        o.addProperty("Discount", mp == null ? 0 : dbl(mp, "Discount"));
        return o;
    }

    // sort: 0 default (featured first), 1 most orders, 2 best score, 3 lowest price
    private static List<JsonObject> sort(List<JsonObject> rows, int sort) {
        Comparator<JsonObject> c;
        switch (sort) {
            case 1:
                c = Comparator.comparingDouble(o -> -dbl(o, "Torder"));
                break;
            case 2:
                c = Comparator.comparingDouble(o -> -dbl(o, "MScore"));
                break;
            case 3:
                c = Comparator.comparingDouble(o -> dbl(o, "Price"));
                break;
            default:
                c = Comparator.comparingInt(o -> "1".equals(s(o, "Featured")) ? 0 : 1);
        }
        rows.sort(c.thenComparingLong(o -> lng(o, "MUID")));
        return rows;
    }

    private static Object masterInfo(Req r) throws Reject {
        Store st = r.store();
        String muid = r.need("muid", "大师id为空");
        JsonObject u = userById(st, muid);
        JsonObject m = u == null ? null : st.find("masters", "muid", s(u, "uid"));
        if (m == null) throw new Reject("大师不存在");
        muid = s(m, "muid");
        JsonObject info = new JsonObject();
        info.addProperty("UID", muid);
        info.addProperty("PhotoURL", s(u, "head"));
        for (String k : new String[]{"GPSmap", "MScore", "Torder", "IsVerify", "Rank", "ByName", "FansNum", "Title",
                "Resume", "Summary", "Telephone", "IDphotos", "Verify_URL"}) {
            info.addProperty(k, s(m, k));
        }
        info.addProperty("Share_URL", "http://wap.app-service.example/master/" + muid);
        info.addProperty("Share_Title", s(m, "ByName") + "的主页");
        info.addProperty("Share_Description", s(m, "Resume"));
        info.addProperty("Share_IMG", s(u, "head"));
        JsonObject o = new JsonObject();
        o.add("info", info);
        JsonArray reviews = new JsonArray();
        for (JsonObject v : newest(st.table("reviews"), "DRID")) {
            if (muid.equals(s(v, "MUID")) && reviews.size() < 3) reviews.add(review(st, v));
        }
        o.add("reviews", reviews);
        JsonArray products = new JsonArray();
        for (JsonObject mp : st.where("master_products", "muid", muid)) {
            JsonObject p = st.find("products", "DPID", s(mp, "DPID"));
            if (p != null) products.add(productItem(p, mp));
        }
        o.add("products", products);
        o.addProperty("isFans", isFan(st, r.str("uid"), r.str("token"), muid) ? 1 : 0);
        o.addProperty("IsAlert", s(m, "Alert").isEmpty() ? 0 : 1);
        o.addProperty("Alert", s(m, "Alert"));
        return o;
    }

    private static boolean isFan(Store st, String uid, String token, String muid) {
        JsonObject u = userById(st, uid);
        if (u == null || token.isEmpty() || !token.equals(s(u, "token"))) return false;
        for (JsonObject f : st.where("follows", "muid", muid)) if (s(f, "uid").equals(s(u, "uid"))) return true;
        return false;
    }

    private static Object follow(Req r, boolean add) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject mu = userById(st, r.need("muid", "大师id为空"));
        JsonObject m = mu == null ? null : st.find("masters", "muid", s(mu, "uid"));
        if (m == null) throw new Reject("大师不存在");
        String uid = s(u, "uid"), muid = s(m, "muid");
        if (uid.equals(muid)) throw new Reject("不能关注自己");
        JsonObject have = null;
        for (JsonObject f : st.where("follows", "uid", uid)) if (muid.equals(s(f, "muid"))) have = f;
        if (add && have == null) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("muid", muid);
            f.addProperty("CreateTime", now());
            st.insert("follows", f);
        } else if (!add && have != null) {
            st.table("follows").remove(have);
        }
        m.addProperty("FansNum", String.valueOf(st.where("follows", "muid", muid).size()));
        return null;
    }

    private static JsonObject ownMaster(Req r) throws Reject {
        JsonObject u = r.user();
        JsonObject m = r.store().find("masters", "muid", s(u, "uid"));
        if (m == null) throw new Reject("您还不是大师");
        return m;
    }

    /** A review as CommentListItem, with the reviewer's name. */
    static JsonObject review(Store st, JsonObject v) {
        JsonObject o = AccountActions.copy(v);
        o.addProperty("NickName", s(userById(st, s(v, "UID")), "nickname"));
        return o;
    }

    private static Object addReview(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject order = st.find("orders", "DOID", r.need("doid", "订单号为空"));
        if (order == null || !s(order, "UID").equals(s(u, "uid"))) throw new Reject("订单不存在");
        if (num(order, "Status") != 2) throw new Reject("该订单当前不可评价");
        String content = r.need("content", "评价内容不可为空");
        double manner = AccountActions.parse(r.str("manner")), respond = AccountActions.parse(r.str("respond"));
        double precision = AccountActions.parse(r.str("precision"));
        if (manner < 1 || respond < 1 || precision < 1) throw new Reject("评价星级最低1颗星");
        JsonObject v = new JsonObject();
        v.addProperty("DRID", st.nextId("reviews", "DRID"));
        v.addProperty("UID", s(u, "uid"));
        v.addProperty("MUID", s(order, "MUID"));
        v.addProperty("DOID", s(order, "DOID"));
        v.addProperty("Manner", (int) manner);
        v.addProperty("Respond", (int) respond);
        v.addProperty("Precision", (int) precision);
        v.addProperty("Level", Math.round((manner + respond + precision) / 3 * 10) / 10.0);
        v.addProperty("Tag", "");
        v.addProperty("Content", content);
        v.addProperty("PhotosURL", "");
        v.addProperty("Flag", "2");
        v.addProperty("Status", 1);
        v.addProperty("CreateTime", now());
        st.insert("reviews", v);
        order.addProperty("Status", 3);
        order.addProperty("UpdateTime", now());
        JsonObject m = st.find("masters", "muid", s(order, "MUID"));
        if (m != null) {
            double sum = 0;
            List<JsonObject> all = st.where("reviews", "MUID", s(m, "muid"));
            for (JsonObject x : all) sum += dbl(x, "Level");
            m.addProperty("MScore", String.valueOf(Math.round(sum / all.size() * 10) / 10.0));
        }
        return null;
    }

    // cycle: "week"/"1" the last 7 days, "month"/"2" the last 30 days, else all time; "topic" (FlashoverTest):
    // the answered group-test entries as topicNum instead of the selected forum answers as bbsNum
    private static Object ranking(Req r) {
        Store st = r.store();
        String cycle = r.str("cycle");
        int days = cycle.equals("week") || cycle.equals("1") ? 7 : cycle.equals("month") || cycle.equals("2") ? 30 : 0;
        String since = days == 0 ? "" : AccountActions.day(-days);
        boolean topic = cycle.equals("topic");
        String count = topic ? "topicNum" : "bbsNum";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.table("masters")) {
            int n = 0;
            for (JsonObject x : topic ? st.where("topic_joins", "MUID", s(m, "muid")) : st.where("bbs_replies", "UID", s(m, "muid"))) {
                if (num(x, topic ? "IsReply" : "IsSelected") == 1 && s(x, "CreateTime").compareTo(since) >= 0) n++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("UID", s(m, "muid"));
            o.addProperty("ByName", s(m, "ByName"));
            o.addProperty("PhotoURL", s(userById(st, s(m, "muid")), "head"));
            o.addProperty("FansNum", s(m, "FansNum"));
            o.addProperty("Torder", s(m, "Torder"));
            o.addProperty(count, String.valueOf(n));
            rows.add(o);
        }
        rows.sort(Comparator.<JsonObject>comparingDouble(o -> -dbl(o, count)).thenComparingDouble(o -> -dbl(o, "Torder")));
        return Paging.page(rows, r.num("p", 1), Paging.SIZE);
    }

    // with a keyword: the matching masters (MasterListData); without: the hot tags (MainSearchBean array)
    private static Object search(Req r) {
        Store st = r.store();
        String key = first(r, "keyword", "key", "content", "search");
        if (!key.isEmpty()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.table("masters")) {
                if ((s(m, "ByName") + s(m, "Title") + s(m, "Resume")).contains(key)) rows.add(masterItem(st, m, ""));
            }
            return Paging.page(sort(rows, r.num("sort", 0)), r.num("p", 1), Paging.SIZE);
        }
        JsonArray tags = new JsonArray();
        tags.add(tag("0", "全部分类", "2"));
        for (JsonObject p : st.table("products")) if (num(p, "IsFeature") == 1) tags.add(tag(s(p, "DPID"), s(p, "DPName"), "2"));
        for (JsonObject m : st.table("masters")) if ("1".equals(s(m, "Featured"))) tags.add(tag(s(m, "muid"), s(m, "ByName"), "1"));
        return tags;
    }

    private static JsonObject tag(String id, String name, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("tagname", name);
        o.addProperty("type", type);
        return o;
    }
}
