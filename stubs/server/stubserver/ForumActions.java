// Stand-in of the app's HTTP server: forum "bbs" (互动吧) posts and replies, and master posts (大师说)
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.AccountActions.lng;
import static stubserver.AccountActions.newest;
import static stubserver.AccountActions.now;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.s;
import static stubserver.AccountActions.strings;
import static stubserver.AccountActions.userById;
import static stubserver.AccountActions.utype;

final class ForumActions {
    static final int ASK_CREDIT = 100;   // the smallest offer a question can carry

    static void register(Map<String, Action> routes) {
        routes.put("get_bbs_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : posts(r.store())) {
                if (r.str("dpid").isEmpty() || r.str("dpid").equals(s(b, "DPID"))) rows.add(postItem(r.store(), b));
            }
            JsonObject page = Paging.page(rows, r.num("p", 1), Paging.SIZE);
            List<JsonObject> banners = r.store().table("bbs_banners");
            if (r.num("p", 1) <= 1 && !banners.isEmpty()) {
                JsonObject banner = new JsonObject();
                banner.addProperty("type", 1);
                banner.addProperty("itemType", 1);
                JsonArray img = new JsonArray(), url = new JsonArray();
                for (JsonObject x : banners) {
                    img.add(s(x, "img"));
                    url.add(s(x, "url"));
                }
                banner.add("img_path", img);
                banner.add("url_link", url);
                JsonArray list = new JsonArray();
                list.add(banner);
                list.addAll(page.getAsJsonArray("list"));
                page.add("list", list);
            }
            return page;
        });
        routes.put("get_bbs_list_by_muid", r -> {
            JsonObject mu = userById(r.store(), r.need("muid", "大师id为空"));
            if (mu == null) throw new Reject("大师不存在");
            String muid = s(mu, "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : posts(r.store())) {
                boolean named = false;
                for (JsonElement m : strings(b, "Master")) named |= muid.equals(s(m.getAsJsonObject(), "UID"));
                for (JsonObject x : r.store().where("bbs_replies", "BID", s(b, "BID"))) named |= muid.equals(s(x, "UID"));
                if (named) rows.add(postItem(r.store(), b));
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_bbs_list_by_uid", r -> {
            String uid = s(r.user(), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : posts(r.store())) if (uid.equals(s(b, "UID"))) rows.add(postItem(r.store(), b));
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("bbs_del", r -> {
            JsonObject u = r.user();
            JsonObject b = r.store().find("bbs_posts", "BID", r.need("bid", "帖子id为空"));
            if (b == null) throw new Reject("帖子不存在");
            if (!s(b, "UID").equals(s(u, "uid"))) throw new Reject("只能删除自己的帖子");
            r.store().delete("bbs_replies", "BID", s(b, "BID"));
            r.store().delete("bbs_posts", "BID", s(b, "BID"));
            return null;
        });
        routes.put("get_bbs_info", ForumActions::info);
        routes.put("bbs_add", ForumActions::add);
        routes.put("bbs_reply_add", ForumActions::reply);
        routes.put("set_bbs_reply_likenum", r -> {
            JsonObject u = r.user();
            JsonObject x = r.store().find("bbs_replies", "FBID", r.need("fbid", "回复id为空"));
            if (x == null) throw new Reject("回复不存在");
            like(x, s(u, "uid"));
            return null;
        });
        routes.put("bbs_status_edit", ForumActions::best);
        routes.put("get_bbs_question", ForumActions::questions);
        routes.put("get_bbs_share_list", r -> shareList(r, ""));
        routes.put("get_bbs_share_list_by_muid", r -> {
            if (r.str("muid").isEmpty()) return shareList(r, "");
            JsonObject mu = userById(r.store(), r.str("muid"));
            if (mu == null) throw new Reject("大师不存在");
            return shareList(r, s(mu, "uid"));
        });
        routes.put("get_bbs_share_info", ForumActions::shareInfo);
        routes.put("set_bbs_share_likenum", r -> {
            JsonObject u = r.user();
            JsonObject sh = r.store().find("bbs_shares", "SID", r.need("sid", "大师说id为空"));
            if (sh == null) throw new Reject("大师说不存在");
            like(sh, s(u, "uid"));
            return null;
        });
        routes.put("bbs_share_add", r -> {
            JsonObject u = r.user();
            if (utype(u) != 2) throw new Reject("只有大师可以发布大师说");
            String subject = AccountActions.first(r, "subject", "title");
            if (subject.isEmpty()) throw new Reject("请输入标题");
            JsonObject sh = new JsonObject();
            sh.addProperty("SID", r.store().nextId("bbs_shares", "SID"));
            sh.addProperty("MUID", s(u, "uid"));
            sh.addProperty("Subject", subject);
            sh.addProperty("Content", r.need("content", "请输入内容"));
            sh.add("ShareImg", images(r));
            sh.add("likes", new JsonArray());
            sh.addProperty("CreateTime", now());
            r.store().insert("bbs_shares", sh);
            return null;
        });
    }

    /** Posts, pinned ones first, then newest first. */
    private static List<JsonObject> posts(Store st) {
        List<JsonObject> rows = newest(st.table("bbs_posts"), "BID");
        rows.sort(Comparator.comparingInt(b -> -num(b, "IsTop")));
        return rows;
    }

    /** A post as a list row (YCQBannerBean, type 0). */
    private static JsonObject postItem(Store st, JsonObject b) {
        JsonObject u = userById(st, s(b, "UID"));
        JsonObject o = new JsonObject();
        o.addProperty("type", 0);
        o.addProperty("itemType", 0);
        o.addProperty("BID", s(b, "BID"));
        o.addProperty("UID", s(b, "UID"));
        o.addProperty("NickName", s(u, "nickname"));
        o.addProperty("PhotoURL", s(u, "head"));
        for (String k : new String[]{"DPID", "Sex", "DTID", "Credit", "Status", "Btype", "SortValue", "IsTop", "ReadCount"}) {
            o.addProperty(k, num(b, k));
        }
        for (String k : new String[]{"DOName", "Birthday", "Birth_Address", "Content", "CreateTime", "UpdateTime"}) {
            o.addProperty(k, s(b, k));
        }
        JsonArray img = strings(b, "ImagesList");
        o.addProperty("ImagesURL", img.size() == 0 ? "" : img.get(0).getAsString());
        o.addProperty("ReplyNum", st.where("bbs_replies", "BID", s(b, "BID")).size());
        return o;
    }

    private static Object info(Req r) throws Reject {
        Store st = r.store();
        JsonObject b = st.find("bbs_posts", "BID", r.need("bid", "帖子id为空"));
        if (b == null) throw new Reject("帖子不存在");
        b.addProperty("ReadCount", num(b, "ReadCount") + 1);
        JsonObject info = postItem(st, b);
        info.remove("type");
        info.remove("itemType");
        info.addProperty("DPID", s(b, "DPID"));
        info.addProperty("DPName", s(st.find("products", "DPID", s(b, "DPID")), "DPName"));
        info.addProperty("Now_Address", s(b, "Now_Address"));
        info.add("ImagesList", strings(b, "ImagesList"));
        info.add("Master", strings(b, "Master"));
        // answers in order (the best one first), each followed by its replies
        List<JsonObject> all = st.where("bbs_replies", "BID", s(b, "BID"));
        all.sort(Comparator.comparingLong(x -> lng(x, "FBID")));
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject x : all) if (num(x, "ReplyType") == 1) answers.add(x);
        answers.sort(Comparator.comparingInt(x -> -num(x, "IsSelected")));
        JsonArray list = new JsonArray();
        for (JsonObject a : answers) {
            list.add(replyItem(st, a, null));
            for (JsonObject x : all) {
                if (num(x, "ReplyType") == 2 && s(a, "FBID").equals(s(x, "PID"))) {
                    list.add(replyItem(st, x, st.find("bbs_replies", "FBID", s(x, "ToFBID"))));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("list", list);
        o.addProperty("pages", 1);
        return o;
    }

    /** A reply as InteractionBaDetailItem; to is the reply it answers (for sub-replies). */
    private static JsonObject replyItem(Store st, JsonObject x, JsonObject to) {
        JsonObject u = userById(st, s(x, "UID"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"FBID", "BID", "UID", "PID", "Content", "CreateTime", "ImagesURL"}) o.addProperty(k, s(x, k));
        o.addProperty("Grade", num(x, "Grade"));
        o.addProperty("Credit", num(x, "Credit"));
        o.addProperty("IsSelected", num(x, "IsSelected"));
        o.addProperty("LikeNum", strings(x, "likes").size());
        o.addProperty("ReplyType", num(x, "ReplyType"));
        o.addProperty("itemType", num(x, "ReplyType"));
        o.addProperty("ReContent", s(to, "Content"));
        o.addProperty("ReplyName", s(userById(st, s(to, "UID")), "nickname"));
        o.addProperty("ReplyTime", s(to, "CreateTime"));
        o.addProperty("Utype", utype(u));
        o.addProperty("Status", utype(u) == 2 ? "1" : "0");
        JsonObject m = st.find("masters", "muid", s(x, "UID"));
        o.addProperty("NickName", m != null ? s(m, "ByName") : s(u, "nickname"));
        o.addProperty("PhotoURL", s(u, "head"));
        return o;
    }

    private static Object add(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        String content = r.need("content", "请输入问题描述");
        int credit = r.num("credit", 0);
        if (credit < ASK_CREDIT) throw new Reject("请选择敬献积分");
        if (num(u, "credits") < credit) throw new Reject("积分不足，请先获取积分");
        if (r.str("birthday").isEmpty()) throw new Reject("请选择出生日期");
        if (r.str("birth_address").isEmpty()) throw new Reject("请选择出生地");
        JsonArray named = new JsonArray();
        if (!r.str("industry").trim().isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(r.str("industry")).getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject(), x = new JsonObject();
                    x.addProperty("UID", s(m, "UID"));
                    x.addProperty("ByName", s(m, "ByName"));
                    named.add(x);
                }
            } catch (RuntimeException e) {
                throw new Reject("@大师参数错误");
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("BID", st.nextId("bbs_posts", "BID"));
        b.addProperty("UID", s(u, "uid"));
        b.addProperty("DPID", r.str("dpid").isEmpty() ? "1" : r.str("dpid"));
        b.addProperty("DOName", r.str("doname"));
        b.addProperty("Sex", r.num("sex", 1));
        b.addProperty("Birthday", r.str("birthday"));
        b.addProperty("Birth_Address", r.str("birth_address"));
        b.addProperty("Now_Address", r.str("now_address"));
        b.addProperty("DTID", r.num("dtid", 0));
        b.addProperty("Credit", credit);
        b.addProperty("Content", content);
        b.add("ImagesList", images(r));
        b.addProperty("CreateTime", now());
        b.addProperty("UpdateTime", now());
        b.addProperty("Status", 1);
        b.addProperty("Btype", r.num("btype", 1));
        b.addProperty("SortValue", 0);
        b.addProperty("IsTop", 0);
        b.addProperty("ReadCount", 0);
        b.add("Master", named);
        st.insert("bbs_posts", b);
        AccountActions.credit(st, u, -credit, "互动吧提问", 6);
        return null;
    }

    private static Object reply(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject b = st.find("bbs_posts", "BID", r.need("bid", "帖子id为空"));
        if (b == null) throw new Reject("帖子不存在");
        String content = r.need("content", "回复内容不可为空");
        JsonObject to = null;
        if (!r.str("pid").isEmpty()) {
            to = st.find("bbs_replies", "FBID", r.str("pid"));
            if (to == null || !s(to, "BID").equals(s(b, "BID"))) throw new Reject("回复的留言不存在");
        }
        String fbid = st.nextId("bbs_replies", "FBID");
        JsonObject x = new JsonObject();
        x.addProperty("FBID", fbid);
        x.addProperty("BID", s(b, "BID"));
        x.addProperty("UID", s(u, "uid"));
        x.addProperty("PID", to == null ? fbid : s(to, "PID"));
        x.addProperty("ToFBID", to == null ? "" : s(to, "FBID"));
        x.addProperty("ReplyType", to == null ? 1 : 2);
        x.addProperty("Content", content);
        Upload f = r.files.get("imagesurl");
        x.addProperty("ImagesURL", f == null || f.data.length == 0 ? "" : r.save(f));
        x.addProperty("IsSelected", 0);
        x.add("likes", new JsonArray());
        x.addProperty("CreateTime", now());
        st.insert("bbs_replies", x);
        b.addProperty("UpdateTime", now());
        return null;
    }

    private static Object best(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject b = st.find("bbs_posts", "BID", r.need("bid", "帖子id为空"));
        JsonObject x = st.find("bbs_replies", "FBID", r.need("fbid", "回复id为空"));
        if (b == null || x == null || !s(x, "BID").equals(s(b, "BID"))) throw new Reject("回复不存在");
        if (!s(b, "UID").equals(s(u, "uid"))) throw new Reject("只有楼主可以采纳答案");
        if (num(x, "ReplyType") != 1) throw new Reject("只能采纳对帖子的回答");
        if (s(x, "UID").equals(s(u, "uid"))) throw new Reject("不能采纳自己的回答");
        for (JsonObject y : st.where("bbs_replies", "BID", s(b, "BID"))) {
            if (num(y, "IsSelected") == 1) throw new Reject("已经设置过最佳答案");
        }
        x.addProperty("IsSelected", 1);
        x.addProperty("Credit", num(b, "Credit"));
        JsonObject to = userById(st, s(x, "UID"));
        if (to != null) AccountActions.credit(st, to, num(b, "Credit"), "互动吧最佳答案", 7);
        return null;
    }

    // Retrofit (api.namingapp.example) reads data = {data, master}; OkGo (api.service.example) reads the body itself
    private static Object questions(Req r) throws Reject {
        Store st = r.store();
        String msg;
        JsonArray data = new JsonArray(), master = new JsonArray();
        try {
            JsonObject u = r.user();
            String dpid = r.str("dpid");
            if (num(u, "credits") < ASK_CREDIT) {
                msg = "您的积分不足" + ASK_CREDIT + "，暂时无法提问";
            } else {
                msg = String.valueOf(num(u, "credits"));
                for (JsonObject q : st.table("bbs_questions")) if (dpid.equals(s(q, "dpid"))) data.add(s(q, "question"));
            }
            for (JsonObject m : st.table("masters")) {
                boolean offers = dpid.isEmpty();
                for (JsonObject mp : st.where("master_products", "muid", s(m, "muid"))) offers |= dpid.equals(s(mp, "DPID"));
                if (!offers) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ByName", s(m, "ByName"));
                o.addProperty("UID", s(m, "muid"));
                master.add(o);
            }
        } catch (Reject e) {
            if (!"api.service.example".equals(r.host)) throw e;
            JsonObject o = new JsonObject();
            o.addProperty("result", -1);
            o.addProperty("msg", e.getMessage());
            return new Raw(o.toString());
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("master", master);
        if ("api.service.example".equals(r.host)) {
            o.addProperty("result", 1);
            o.addProperty("msg", msg);
            return new Raw(o.toString());
        }
        return new Reply(1, msg, o);
    }

    private static Object shareList(Req r, String muid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sh : newest(r.store().table("bbs_shares"), "SID")) {
            if (!muid.isEmpty() && !muid.equals(s(sh, "MUID"))) continue;
            JsonObject mu = userById(r.store(), s(sh, "MUID"));
            JsonObject m = r.store().find("masters", "muid", s(sh, "MUID"));
            JsonObject o = new JsonObject();
            o.addProperty("SID", s(sh, "SID"));
            o.addProperty("Title", s(sh, "Subject"));
            o.addProperty("CreateTime", s(sh, "CreateTime"));
            o.add("ShareImg", strings(sh, "ShareImg"));
            o.addProperty("ShareContent", s(sh, "Content"));
            o.add("SharePhoto", likers(r.store(), sh));
            o.addProperty("ShareLike", String.valueOf(strings(sh, "likes").size()));
            o.addProperty("NickName", m != null ? s(m, "ByName") : s(mu, "nickname"));
            o.addProperty("PhotoURL", s(mu, "head"));
            rows.add(o);
        }
        JsonObject page = Paging.page(rows, r.num("p", 1), Paging.SIZE);
        page.remove("p");
        page.remove("count");
        return page;
    }

    private static Object shareInfo(Req r) throws Reject {
        Store st = r.store();
        JsonObject sh = st.find("bbs_shares", "SID", r.need("sid", "大师说id为空"));
        if (sh == null) throw new Reject("大师说不存在");
        JsonObject mu = userById(st, s(sh, "MUID"));
        JsonObject m = st.find("masters", "muid", s(sh, "MUID"));
        JsonObject o = new JsonObject();
        o.addProperty("SID", s(sh, "SID"));
        o.addProperty("Subject", s(sh, "Subject"));
        o.addProperty("ShareContent", s(sh, "Content"));
        o.add("ShareImg", strings(sh, "ShareImg"));
        o.add("SharePhoto", likers(st, sh));
        o.addProperty("ShareLike", String.valueOf(strings(sh, "likes").size()));
        boolean liked = false;
        for (JsonElement e : strings(sh, "likes")) liked |= e.getAsString().equalsIgnoreCase(r.str("uid"));
        o.addProperty("Like", liked ? "1" : "0");
        o.addProperty("CreateTime", s(sh, "CreateTime"));
        o.addProperty("NickName", m != null ? s(m, "ByName") : s(mu, "nickname"));
        o.addProperty("PhotoURL", s(mu, "head"));
        o.addProperty("MasterPhoto", s(mu, "head"));
        o.addProperty("MUID", s(sh, "MUID"));
        for (String k : new String[]{"ByName", "Title", "Resume", "MScore", "Torder", "Rank", "FansNum", "ResponseTime", "Featured"}) {
            o.addProperty(k, s(m, k));
        }
        o.addProperty("Share_Title", s(sh, "Subject"));
        o.addProperty("Share_Description", s(sh, "Content"));
        o.addProperty("Share_URL", "http://wap.app-service.example/share/" + s(sh, "SID"));
        JsonArray img = strings(sh, "ShareImg");
        o.addProperty("Share_IMG", img.size() > 0 ? img.get(0).getAsString() : s(mu, "head"));
        return o;
    }

    private static JsonArray likers(Store st, JsonObject row) {
        JsonArray out = new JsonArray();
        for (JsonElement e : strings(row, "likes")) out.add(s(userById(st, e.getAsString()), "head"));
        return out;
    }

    /** Adds uid to the row's likes, once. */
    static void like(JsonObject row, String uid) throws Reject {
        JsonArray likes = strings(row, "likes");
        for (JsonElement e : likes) if (e.getAsString().equals(uid)) throw new Reject("您已经赞过了");
        likes.add(uid);
        row.add("likes", likes);
    }

    /** Saves the picture parts imagesurl, imagesurl1, imagesurl2 (in that order) and returns their URLs. */
    static JsonArray images(Req r) {
        JsonArray out = new JsonArray();
        for (String k : new String[]{"imagesurl", "imagesurl1", "imagesurl2", "imagesurl3", "imagesurl4"}) {
            Upload f = r.files.get(k);
            if (f != null && f.data.length > 0) out.add(r.save(f));
        }
        return out;
    }
}
