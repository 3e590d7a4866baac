// Stand-in of the app's HTTP server: master classes (大师班): courses, sign-ups, the class-room history and moderation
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
import static stubserver.AccountActions.strings;
import static stubserver.AccountActions.userById;
import static stubserver.AccountActions.utype;

// A course has a lecturer (MUID, rank 3) and a host (ZUID, rank 2); members sign up in course_attends (key CAID)
// with Power 1 normal, 2 muted, 3 kicked. Messages of the class room are the rows of course_chat (ClassChatBean).
final class CourseActions {

    static void register(Map<String, Action> routes) {
        routes.put("get_course_list", CourseActions::list);
        routes.put("get_course_info", CourseActions::info);
        routes.put("set_course_attend", CourseActions::attend);
        routes.put("get_course_attend", r -> {
            JsonObject c = course(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newest(r.store().where("course_attends", "CID", s(c, "CID")), "CAID")) {
                JsonObject u = userById(r.store(), s(a, "UID"));
                JsonObject o = new JsonObject();
                o.addProperty("NickName", s(u, "nickname"));
                o.addProperty("PhotoURL", s(u, "head"));
                o.addProperty("CreateTime", s(a, "CreateTime"));
                rows.add(o);
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_course_attend_question", r -> {
            r.user();
            JsonObject c = course(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newest(r.store().where("course_attends", "CID", s(c, "CID")), "CAID")) {
                JsonObject u = userById(r.store(), s(a, "UID"));
                JsonObject o = new JsonObject();
                o.addProperty("NickName", s(u, "nickname"));
                o.addProperty("PhotoURL", s(u, "head"));
                o.addProperty("Question", s(a, "Question"));
                o.addProperty("Birthday", s(a, "Birthday"));
                o.addProperty("Sex", "2".equals(s(a, "Sex")) ? "2" : "1");
                rows.add(o);
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_course_attend_info", CourseActions::member);
        routes.put("give_reward", CourseActions::reward);
        // the class room (@Url calls of MasterClassChatActivity)
        routes.put("get_course_chat_list", r -> {
            JsonObject c = room(r);
            JsonObject o = Paging.page(chat(r.store(), c, 0, ""), r.num("p", 1), Paging.SIZE);
            o.addProperty("online", ClassRoomSocket.online(s(c, "CID")));
            return o;
        });
        routes.put("get_course_user_chat_list", r -> Paging.page(chat(r.store(), room(r), 1, r.str("keyword")), r.num("p", 1), Paging.SIZE));
        routes.put("get_course_header_chat_list", r -> Paging.page(chat(r.store(), room(r), 2, r.str("keyword")), r.num("p", 1), Paging.SIZE));
        routes.put("course_power", CourseActions::power);
    }

    private static JsonObject course(Req r) throws Reject {
        String cid = first(r, "cid", "courseid");
        if (cid.isEmpty()) throw new Reject("课程id为空");
        JsonObject c = r.store().find("courses", "CID", cid);
        if (c == null) throw new Reject("课程不存在");
        return c;
    }

    /** The viewer's sign-up for the course, or null. */
    static JsonObject attendance(Store st, String cid, String uid) {
        for (JsonObject a : st.where("course_attends", "CID", cid)) if (s(a, "UID").equalsIgnoreCase(uid)) return a;
        return null;
    }

    /** 3 the lecturer, 2 the host, 1 a member. */
    static int rank(JsonObject c, String uid) {
        if (s(c, "MUID").equalsIgnoreCase(uid)) return 3;
        return s(c, "ZUID").equalsIgnoreCase(uid) ? 2 : 1;
    }

    /** "0" not started, "1" live, "2" ended (MasterClassMainAdapter reads "0"/"1" on the live tab). */
    private static JsonObject item(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"CID", "MUID", "ZUID", "Title", "PhotoUrl", "StartData", "Status"}) o.addProperty(k, s(c, k));
        o.addProperty("ApplyNum", String.valueOf(st.where("course_attends", "CID", s(c, "CID")).size()));
        o.addProperty("IsLive", s(c, "Status"));
        return o;
    }

    // type 1: the live tab (not started and live, live first, soonest first); type 2: reviews (ended, newest first)
    private static Object list(Req r) {
        Store st = r.store();
        String type = r.str("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.table("courses")) {
            boolean ended = "2".equals(s(c, "Status"));
            if ("1".equals(type) && ended || "2".equals(type) && !ended) continue;
            if (!r.str("status").isEmpty() && !r.str("status").equals(s(c, "Status"))) continue;
            rows.add(c);
        }
        Comparator<JsonObject> byStart = Comparator.comparing(c -> s(c, "StartData"));
        if ("2".equals(type)) rows.sort(byStart.reversed());
        else rows.sort(Comparator.<JsonObject>comparingInt(c -> "1".equals(s(c, "Status")) ? 0 : 1).thenComparing(byStart));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) out.add(item(st, c));
        return Paging.page(out, r.num("p", 1), Paging.SIZE);
    }

    private static Object info(Req r) throws Reject {
        Store st = r.store();
        JsonObject c = course(r);
        String cid = s(c, "CID");
        JsonObject u = userById(st, r.str("uid"));
        if (u != null && (r.str("token").isEmpty() || !r.str("token").equals(s(u, "token")))) u = null;
        JsonObject mu = userById(st, s(c, "MUID"));
        JsonObject m = st.find("masters", "muid", s(c, "MUID"));
        JsonObject o = item(st, c);
        o.remove("IsLive");
        for (String k : new String[]{"Description", "Thumb", "Summary"}) o.addProperty(k, s(c, k));
        o.addProperty("masterSummary", s(m, "Resume"));
        o.addProperty("masterHeaderUrl", s(mu, "head"));
        o.addProperty("ByName", m != null ? s(m, "ByName") : s(mu, "nickname"));
        double price = dbl(c, "Price");
        o.addProperty("Price", fmt(price));
        o.addProperty("PriceStr", price > 0 ? "￥" + fmt(price) : "免费课程");
        o.addProperty("Type", s(c, "Type").isEmpty() ? "1" : s(c, "Type"));
        JsonObject a = u == null ? null : attendance(st, cid, s(u, "uid"));
        boolean staff = u != null && rank(c, s(u, "uid")) > 1;
        o.addProperty("IsAttend", staff || a != null ? "1" : "0");
        o.addProperty("IsPay", staff || price <= 0 || a != null && "1".equals(s(a, "IsPay")) ? "1" : "0");
        o.addProperty("AttendStatus", staff ? "2" : a == null ? "0" : num(a, "Power") == 3 ? "3" : "1");
        o.addProperty("CAID", s(a, "CAID"));
        o.addProperty("ClassStatus", s(c, "Status"));
        o.addProperty("peopleCardinal", num(c, "peopleCardinal"));
        o.addProperty("Share_Title", s(c, "Title"));
        o.addProperty("Share_Description", s(c, "Summary"));
        o.addProperty("Share_URL", "http://wap.app-service.example/course/" + cid);
        o.addProperty("Share_IMG", s(c, "PhotoUrl"));
        JsonArray people = new JsonArray();
        for (JsonObject x : newest(st.where("course_attends", "CID", cid), "CAID")) {
            if (people.size() >= 8) break;
            JsonObject p = new JsonObject();
            p.addProperty("PhotoURL", s(userById(st, s(x, "UID")), "head"));
            people.add(p);
        }
        o.add("attendList", people);
        return o;
    }

    // cid (or courseid), sex, birthday, question, plus shuzi (Type 3) or the pictures imagesurl* (Type 2)
    private static Object attend(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject c = course(r);
        if ("2".equals(s(c, "Status"))) throw new Reject("课程已结束");
        if (rank(c, s(u, "uid")) > 1) throw new Reject("您是本课程的讲师或主持人，无需报名");
        if (attendance(st, s(c, "CID"), s(u, "uid")) != null) throw new Reject("您已报名该课程");
        r.need("birthday", "请选择生日！");
        JsonArray img = ForumActions.images(r);
        if ("2".equals(s(c, "Type")) && img.size() == 0) throw new Reject("请至少选择一张照片提问大师");
        if ("3".equals(s(c, "Type"))) r.need("shuzi", "占卜数字不可为空");
        r.need("question", "咨询的问题不可为空");
        double price = dbl(c, "Price");
        JsonObject a = new JsonObject();
        a.addProperty("CAID", st.nextId("course_attends", "CAID"));
        a.addProperty("CID", s(c, "CID"));
        a.addProperty("UID", s(u, "uid"));
        a.addProperty("MUID", s(c, "MUID"));
        a.addProperty("Title", s(c, "Title"));
        a.addProperty("Amount", fmt(price));
        a.addProperty("IsPay", price > 0 ? "0" : "1");
        a.addProperty("Sex", "2".equals(r.str("sex")) ? "2" : "1");
        a.addProperty("Birthday", r.str("birthday"));
        a.addProperty("Question", r.str("question"));
        a.addProperty("Shuzi", r.str("shuzi"));
        a.add("Images", img);
        a.addProperty("Power", 1);
        a.addProperty("CreateTime", now());
        st.insert("course_attends", a);
        JsonObject o = new JsonObject();
        o.addProperty("CID", s(c, "CID"));
        o.addProperty("CAID", s(a, "CAID"));
        o.addProperty("Price", fmt(price));
        return new Reply(1, price > 0 ? "报名成功，请完成支付" : "报名成功", o);
    }

    // ChatUserinfoBean: a member's card (uid, token, cid, mid)
    private static Object member(Req r) throws Reject {
        r.user();
        Store st = r.store();
        JsonObject c = course(r);
        JsonObject mu = userById(st, r.need("mid", "成员id为空"));
        if (mu == null) throw new Reject("用户不存在");
        JsonObject a = attendance(st, s(c, "CID"), s(mu, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("NickName", s(mu, "nickname"));
        o.addProperty("PhotoURL", s(mu, "head"));
        o.addProperty("Sex", a != null ? s(a, "Sex") : num(mu, "sex") == 2 ? "2" : "1");
        o.addProperty("Birthday", a != null ? s(a, "Birthday") : s(mu, "birthday"));
        o.addProperty("Status", a == null ? 1 : Math.max(1, num(a, "Power")));
        JsonArray credits = new JsonArray(), coupons = new JsonArray();
        for (JsonObject x : st.table("reward_credits")) {
            JsonObject y = new JsonObject();
            y.addProperty("content", s(x, "content"));
            y.addProperty("credit", num(x, "credit"));
            credits.add(y);
        }
        for (JsonObject x : st.table("reward_coupons")) {
            JsonObject y = new JsonObject();
            y.addProperty("content", s(x, "content"));
            y.addProperty("sbid", s(x, "sbid"));
            coupons.add(y);
        }
        o.add("credit_list", credits);
        o.add("coupon_list", coupons);
        return o;
    }

    /** Whether the user leads any class (lecturer or host). */
    private static boolean staff(Store st, JsonObject u) {
        for (JsonObject c : st.table("courses")) if (rank(c, s(u, "uid")) > 1) return true;
        return false;
    }

    // act 2: prize = credits; act 1: prize = the sbid of a coupon of reward_coupons
    private static Object reward(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        if (utype(u) != 2 && !staff(st, u)) throw new Reject("您无权赠送");
        JsonObject to = userById(st, r.need("mid", "成员id为空"));
        if (to == null) throw new Reject("用户不存在");
        String act = r.str("act");
        if ("2".equals(act)) {
            int credit = r.num("prize", 0);
            if (credit <= 0) throw new Reject("请选择赠送的积分");
            AccountActions.credit(st, to, credit, "大师班赠送积分", 8);
        } else if ("1".equals(act)) {
            JsonObject k = st.find("reward_coupons", "sbid", r.need("prize", "请选择赠送的优惠券"));
            if (k == null) throw new Reject("优惠券不存在");
            JsonObject x = new JsonObject();
            x.addProperty("sbmid", st.nextId("coupons", "sbmid"));
            x.addProperty("uid", s(to, "uid"));
            x.addProperty("type_money", s(k, "type_money"));
            x.addProperty("min_goods_amount", s(k, "min_goods_amount"));
            x.addProperty("use_end_date", String.valueOf(System.currentTimeMillis() / 1000 + 86400L * Math.max(1, num(k, "days"))));
            x.addProperty("status", "0");
            x.addProperty("content", s(k, "content"));
            st.insert("coupons", x);
        } else {
            throw new Reject("参数错误");
        }
        return new Reply(1, "赠送成功", null);
    }

    /** The course of a class-room call; the caller must be logged in and not kicked out. */
    private static JsonObject room(Req r) throws Reject {
        JsonObject u = r.user();
        JsonObject c = course(r);
        JsonObject a = attendance(r.store(), s(c, "CID"), s(u, "uid"));
        if (a != null && num(a, "Power") == 3) throw new Reject("您已被管理员踢出房间，请找小秘书解除该状态");
        return c;
    }

    /** Messages as ClassChatBean, newest first; who 0 all, 1 members' messages, 2 the lecturer's, host's and system rows. */
    private static List<JsonObject> chat(Store st, JsonObject c, int who, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = st.where("course_chat", "cid", s(c, "CID"));
        rows.sort((a, b) -> Long.compare(lng(b, "createtime"), lng(a, "createtime")));
        for (JsonObject m : rows) {
            boolean header = num(m, "rank") > 1 || num(m, "itemType") == 5 || num(m, "itemType") == 6;
            if (who == 1 && header || who == 2 && !header) continue;
            if (!keyword.isEmpty() && !(s(m, "content") + s(m, "nickname")).contains(keyword)) continue;
            out.add(message(m));
        }
        return out;
    }

    static JsonObject message(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "cid", "uid", "nickname", "avatar", "content"}) o.addProperty(k, s(m, k));
        o.addProperty("createtime", lng(m, "createtime"));
        o.addProperty("rank", num(m, "rank"));
        o.addProperty("audioTime", num(m, "audioTime"));
        o.addProperty("itemType", num(m, "itemType"));
        return o;
    }

    // uid, token, cid, mid, act: 1 mute, 2 unmute, 3 kick out (the lecturer or the host only)
    private static Object power(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject c = course(r);
        if (rank(c, s(u, "uid")) < 2) throw new Reject("您无权操作");
        JsonObject a = attendance(st, s(c, "CID"), r.need("mid", "成员id为空"));
        if (a == null) throw new Reject("该用户不在课程中");
        int act = r.num("act", 0);
        if (act < 1 || act > 3) throw new Reject("参数错误");
        if (num(a, "Power") == 3) throw new Reject("该用户已被踢出");
        a.addProperty("Power", act == 1 ? 2 : act == 2 ? 1 : 3);
        ClassRoomSocket.power(s(c, "CID"), s(a, "UID"), act);
        return new Reply(1, act == 1 ? "已禁言" : act == 2 ? "已解除禁言" : "已踢出", null);
    }
}
