// Stand-in of the app's HTTP server: topics and group tests (主题 / 团测), their entries and conversations, talks (展卦)
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.AccountActions.dbl;
import static stubserver.AccountActions.fmt;
import static stubserver.AccountActions.newest;
import static stubserver.AccountActions.now;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.s;
import static stubserver.AccountActions.strings;
import static stubserver.AccountActions.userById;
import static stubserver.AccountActions.utype;

// An entry (table topic_joins, key ID) is one user's paid participation in a topic: type 1 alone, 2 or 3 in a group
// (GID). Its conversation is the entry itself (the user's question) followed by the rows of topic_messages. Flags:
// IsReply = the master answered, IsAsk = the user asked a follow-up, IsAppend = the master answered that follow-up.
final class ThemeActions {

    static void register(Map<String, Action> routes) {
        routes.put("get_topic_home", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : r.store().table("topic_home")) {
                JsonObject o = new JsonObject();
                o.addProperty("catid", num(t, "catid"));
                o.addProperty("photourl", s(t, "photourl"));
                list.add(o);
            }
            return list;
        });
        routes.put("get_bbs_topic", ThemeActions::topicList);
        routes.put("get_bbs_topic_reply", ThemeActions::entries);
        routes.put("create_bbs_topic_reply", r -> "0".equals(r.str("act")) || r.str("act").isEmpty() ? join(r) : answer(r));
        routes.put("topic_reply_action", r -> {
            JsonObject u = r.user();
            JsonObject e = r.store().find("topic_joins", "ID", r.need("id", "回复id为空"));
            if (e == null) throw new Reject("回复不存在");
            if (!s(u, "uid").equals(s(e, "UID")) && !s(u, "uid").equals(s(e, "MUID"))) throw new Reject("无权删除该回复");
            r.store().delete("topic_messages", "ID", s(e, "ID"));
            r.store().table("topic_joins").remove(e);
            return null;
        });
        routes.put("get_topic_test_info", ThemeActions::testInfo);
        routes.put("get_topic_item", r -> {
            JsonObject t = topic(r);
            List<JsonArray> rows = new ArrayList<>();
            for (JsonObject e : newest(r.store().where("topic_joins", "TID", s(t, "TID")), "ID")) {
                if (num(e, "IsReply") == 1) rows.add(conversation(r.store(), t, e));
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_member_topic_list", r -> {
            JsonObject u = r.user();
            Store st = r.store();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : newest(st.table("topic_joins"), "ID")) {
                JsonObject t = st.find("topics", "TID", s(e, "TID"));
                if (t == null || !mine(st, u, t, e)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ID", s(e, "ID"));
                o.addProperty("TID", s(e, "TID"));
                o.addProperty("Thumbnail", s(t, "Thumbnail"));
                o.addProperty("NickName", s(userById(st, s(e, "UID")), "nickname"));
                o.addProperty("Title", s(t, "Title"));
                o.addProperty("Amount", fmt(dbl(e, "Amount")));
                o.addProperty("CreateTime", s(e, "CreateTime"));
                o.addProperty("IsPay", "1".equals(s(e, "IsPay")) ? "1" : "0");
                o.addProperty("Status", status(st, e));
                rows.add(o);
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_member_topic_info", r -> {
            JsonObject u = r.user();
            Store st = r.store();
            JsonObject e = st.find("topic_joins", "ID", r.need("id", "未获取到回复详情的ID"));
            JsonObject t = e == null ? null : st.find("topics", "TID", s(e, "TID"));
            if (t == null || !mine(st, u, t, e)) throw new Reject("回复不存在");
            JsonObject o = new JsonObject();
            o.addProperty("Title", s(t, "Title"));
            o.addProperty("Flag", s(t, "Flag").isEmpty() ? "0" : s(t, "Flag"));
            for (String k : new String[]{"ID", "TID", "UID", "MUID"}) o.addProperty(k, s(e, k));
            o.addProperty("Btype", s(t, "Btype"));
            for (String k : new String[]{"IsReply", "IsAsk", "IsAppend"}) o.addProperty(k, num(e, k));
            o.addProperty("Status", status(st, e));
            o.addProperty("IsPay", "1".equals(s(e, "IsPay")) ? "1" : "0");
            o.add("MasterList", masters(st, t));
            o.add("list", conversation(st, t, e));
            return o;
        });
        routes.put("get_talk_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : newest(r.store().table("talks"), "TID")) {
                if (!r.str("ntid").isEmpty() && !r.str("ntid").equals(s(t, "NTID"))) continue;
                JsonObject o = AccountActions.copy(t);
                o.addProperty("ReplyNum", String.valueOf(r.store().where("talk_replies", "TID", s(t, "TID")).size()));
                rows.add(o);
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("create_talk_reply", r -> {
            JsonObject u = r.user();
            JsonObject t = r.store().find("talks", "TID", r.need("tid", "话题id为空"));
            if (t == null) throw new Reject("话题不存在");
            String content = AccountActions.first(r, "content", "cont");
            JsonArray img = ForumActions.images(r);
            if (content.isEmpty() && img.size() == 0) throw new Reject("请输入展卦内容");
            JsonObject x = new JsonObject();
            x.addProperty("RID", r.store().nextId("talk_replies", "RID"));
            x.addProperty("TID", s(t, "TID"));
            x.addProperty("UID", s(u, "uid"));
            x.addProperty("Content", content);
            x.addProperty("AudioTime", String.valueOf(r.num("AudioTime", 0)));
            x.add("Images", img);
            x.addProperty("CreateTime", now());
            r.store().insert("talk_replies", x);
            return null;
        });
    }

    private static JsonObject topic(Req r) throws Reject {
        JsonObject t = r.store().find("topics", "TID", r.need("tid", "主题id丢失"));
        if (t == null) throw new Reject("主题不存在");
        return t;
    }

    /** The logged-in viewer, or null (reads work without login). */
    private static JsonObject viewer(Req r) {
        JsonObject u = userById(r.store(), r.str("uid"));
        return u != null && !r.str("token").isEmpty() && r.str("token").equals(s(u, "token")) ? u : null;
    }

    // act 1: the viewer's topics (joined, or answered by a master); catid: one category; keyword: in the title
    private static Object topicList(Req r) throws Reject {
        Store st = r.store();
        JsonObject u = "1".equals(r.str("act")) ? r.user() : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : newest(st.table("topics"), "TID")) {
            if (!r.str("catid").isEmpty() && !r.str("catid").equals(s(t, "CatId"))) continue;
            if (!r.str("keyword").isEmpty() && !s(t, "Title").contains(r.str("keyword"))) continue;
            if (u != null) {
                boolean mine = false;
                for (JsonObject e : st.where("topic_joins", "TID", s(t, "TID"))) {
                    mine |= s(u, "uid").equals(s(e, "UID")) || s(u, "uid").equals(s(e, "MUID"));
                }
                if (!mine) continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"TID", "CatId", "Title", "Summary", "Thumbnail", "TopicNum", "CollectNum", "Price", "Btype"}) {
                o.addProperty(k, s(t, k));
            }
            rows.add(o);
        }
        return Paging.page(rows, r.num("p", 1), Paging.SIZE);
    }

    // HDBean: the topic and a page of its paid entries; act 1 = only the viewer's; id = that entry first
    private static Object entries(Req r) throws Reject {
        Store st = r.store();
        JsonObject t = topic(r);
        JsonObject u = userById(st, r.str("uid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : newest(st.where("topic_joins", "TID", s(t, "TID")), "ID")) {
            if (!"1".equals(s(e, "IsPay"))) continue;
            if ("1".equals(r.str("act")) && (u == null || !s(u, "uid").equals(s(e, "UID")) && !s(u, "uid").equals(s(e, "MUID")))) continue;
            JsonObject o = entryItem(st, t, e);
            if (s(e, "ID").equals(r.str("id"))) rows.add(0, o);
            else rows.add(o);
        }
        JsonObject o = Paging.page(rows, r.num("p", 1), Paging.SIZE);
        o.remove("p");
        o.remove("count");
        for (String k : new String[]{"Title", "TID", "ImagesURL", "TopicNum", "Price", "CreateTime", "Description"}) {
            o.addProperty(k, s(t, k));
        }
        share(o, t);
        o.addProperty("Btype", num(t, "Btype"));
        JsonArray ml = new JsonArray();
        for (JsonElement m : masters(st, t)) {
            JsonObject x = m.getAsJsonObject();
            x.remove("UID");
            ml.add(x);
        }
        o.add("mater_list", ml);
        return o;
    }

    /** An entry as HDBean.Info. */
    private static JsonObject entryItem(Store st, JsonObject t, JsonObject e) {
        JsonObject u = userById(st, s(e, "UID"));
        JsonObject mu = userById(st, s(e, "MUID"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"ID", "UID", "MUID", "CreateTime", "ReplyContent", "ReplyTime", "AppendReply", "AppendTime"}) {
            o.addProperty(k, s(e, k));
        }
        o.addProperty("Btype", num(t, "Btype"));
        o.addProperty("itemType", num(t, "Btype"));
        o.add("Material", strings(e, "Images"));
        o.add("BigImages", strings(e, "Images"));
        o.addProperty("Text", question(t, e));
        o.addProperty("Sex", num(e, "Sex"));
        o.addProperty("NickName", s(u, "nickname"));
        o.addProperty("PhotoURL", s(u, "head"));
        o.addProperty("IsAppend", num(e, "IsAsk") == 1 ? 1 : 0);   // 1: the master may append (the user asked again)
        JsonObject m = st.find("masters", "muid", s(e, "MUID"));
        o.addProperty("Nname", m != null ? s(m, "ByName") : s(mu, "nickname"));
        o.addProperty("Purl", s(mu, "head"));
        return o;
    }

    /** The user's question as text: the birthday (Btype 1), or the number and the question (Btype 3). */
    private static String question(JsonObject t, JsonObject e) {
        if ("3".equals(s(t, "Btype"))) return "占卜数字：" + s(e, "Content") + "<br>问题：" + s(e, "Question");
        if ("1".equals(s(t, "Btype"))) return "阳历生日：" + s(e, "Content");
        return s(e, "Content");
    }

    /** The conversation of an entry as a list of TcDetailsBean.ExampleBean. */
    private static JsonArray conversation(Store st, JsonObject t, JsonObject e) {
        JsonArray list = new JsonArray();
        JsonObject u = userById(st, s(e, "UID"));
        JsonObject first = example(e, t, u, 1, question(t, e), s(e, "CreateTime"), "");
        first.add("Material", strings(e, "Images"));
        first.add("BigImages", strings(e, "Images"));
        list.add(first);
        List<JsonObject> msgs = st.where("topic_messages", "ID", s(e, "ID"));
        msgs.sort((a, b) -> Long.compare(AccountActions.lng(a, "MID"), AccountActions.lng(b, "MID")));
        for (JsonObject x : msgs) {
            JsonObject w = userById(st, s(x, "UID"));
            JsonObject m = st.find("masters", "muid", s(x, "UID"));
            JsonObject o = example(e, t, w, num(x, "Type"), s(x, "Text"), s(x, "CreateTime"), s(x, "AudioTime"));
            if (m != null) o.addProperty("NickName", s(m, "ByName"));
            list.add(o);
        }
        return list;
    }

    private static JsonObject example(JsonObject e, JsonObject t, JsonObject who, int type, String text, String time, String audio) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", s(e, "ID"));
        o.addProperty("UID", s(who, "uid"));
        o.addProperty("MUID", s(e, "MUID"));
        o.addProperty("Type", type);
        o.addProperty("Btype", s(t, "Btype"));
        o.addProperty("NickName", s(who, "nickname"));
        o.addProperty("PhotoURL", s(who, "head"));
        o.addProperty("CreateTime", time);
        o.addProperty("Text", text);
        o.add("Material", new JsonArray());
        o.add("BigImages", new JsonArray());
        o.addProperty("AudioTime", audio.isEmpty() ? "0" : audio);
        return o;
    }

    /** The topic's masters (HFBean.AtMaster / TcDetailsBean.MaterListBean). */
    private static JsonArray masters(Store st, JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement id : strings(t, "Masters")) {
            JsonObject m = st.find("masters", "muid", id.getAsString());
            if (m == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("UID", s(m, "muid"));
            o.addProperty("ByName", s(m, "ByName"));
            o.addProperty("PhotoURL", s(userById(st, s(m, "muid")), "head"));
            o.addProperty("Resume", s(m, "Resume"));
            out.add(o);
        }
        return out;
    }

    private static void share(JsonObject o, JsonObject t) {
        o.addProperty("Share_Title", s(t, "Title"));
        o.addProperty("Share_Description", s(t, "Summary"));
        o.addProperty("Share_URL", "http://wap.app-service.example/topic/" + s(t, "TID"));
        o.addProperty("Share_IMG", s(t, "Thumbnail"));
    }

    /** Whether the user may see the entry: its owner, or a master of the topic once the entry is paid. */
    private static boolean mine(Store st, JsonObject u, JsonObject t, JsonObject e) {
        String uid = s(u, "uid");
        if (uid.equals(s(e, "UID"))) return true;
        if (utype(u) != 2 || !"1".equals(s(e, "IsPay"))) return false;
        if (!s(e, "MUID").isEmpty()) return uid.equals(s(e, "MUID"));
        JsonArray ms = strings(t, "Masters");
        boolean listed = ms.size() == 0;
        for (JsonElement m : ms) listed |= m.getAsString().equals(uid);
        return listed && full(st, e);
    }

    /** Whether the entry's group is complete (a single entry always is): all its places are taken and paid. */
    private static boolean full(Store st, JsonObject e) {
        int need = Math.max(1, num(e, "type"));
        if (need == 1) return true;
        int paid = 0;
        for (JsonObject x : st.where("topic_joins", "GID", s(e, "GID"))) if ("1".equals(s(x, "IsPay"))) paid++;
        return paid >= need;
    }

    /** 0 waiting for the group, 1 waiting for the answer, 2 answered, 3 done. */
    private static String status(Store st, JsonObject e) {
        if (!full(st, e)) return "0";
        if (num(e, "IsReply") == 0) return "1";
        return num(e, "IsAppend") == 1 ? "3" : "2";
    }

    // TcDetailsBean: the topic, the viewer's collect and group state, one answered example, related topics
    private static Object testInfo(Req r) throws Reject {
        Store st = r.store();
        JsonObject t = topic(r);
        JsonObject u = viewer(r);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"TID", "Btype", "CatId", "Title", "MUID", "Thumbnail", "ImagesURL", "TopicNum", "CollectNum",
                "Summary", "Description", "CreateTime", "explain"}) {
            o.addProperty(k, s(t, k));
        }
        o.addProperty("Price", fmt(dbl(t, "Price")));
        o.addProperty("Flag", s(t, "Flag").isEmpty() ? "0" : s(t, "Flag"));
        share(o, t);
        boolean collected = false;
        int tuan = 0, tnum = 0, apply = 0, replied = 0;
        if (u != null) {
            for (JsonObject c : st.where("collects", "uid", s(u, "uid"))) {
                collected |= "1".equals(s(c, "type")) && s(t, "TID").equals(s(c, "did"));
            }
            for (JsonObject e : st.where("topic_joins", "TID", s(t, "TID"))) {
                if (!s(u, "uid").equals(s(e, "UID")) || !"1".equals(s(e, "IsPay"))) continue;
                if (num(e, "IsReply") == 1) replied = 1;
                if (!full(st, e)) {
                    tuan = 1;
                    tnum = num(e, "type");
                    apply = 0;
                    for (JsonObject x : st.where("topic_joins", "GID", s(e, "GID"))) if ("1".equals(s(x, "IsPay"))) apply++;
                }
            }
        }
        o.addProperty("isCollect", collected ? "1" : "0");
        o.addProperty("is_tuan", tuan);
        o.addProperty("tnum", tnum);
        o.addProperty("applynum", apply);
        o.addProperty("is_reply", replied);
        JsonArray example = null;
        for (JsonObject e : newest(st.where("topic_joins", "TID", s(t, "TID")), "ID")) {
            if (example == null && num(e, "IsReply") == 1) example = conversation(st, t, e);
        }
        if (example == null) {
            example = new JsonArray();
            example.add(example(new JsonObject(), t, null, 1, "", "", ""));   // ID "" means no example
        }
        o.add("example", example);
        JsonArray related = new JsonArray();
        for (JsonObject x : newest(st.where("topics", "CatId", s(t, "CatId")), "TID")) {
            if (s(x, "TID").equals(s(t, "TID")) || related.size() >= 3) continue;
            JsonObject c = new JsonObject();
            for (String k : new String[]{"TID", "Title", "Thumbnail", "Summary", "TopicNum", "CollectNum"}) c.addProperty(k, s(x, k));
            related.add(c);
        }
        o.add("correlation_list", related);
        o.add("mater_list", masters(st, t));
        return o;
    }

    // LjJoin: tid, type (1 alone, 2/3 a group, -1 from the theme screen), sex, muid?, and by the topic's Btype:
    // 1 content = birthday, 2 the pictures imagesurl*, 3 content = the number and question. Creates an unpaid entry.
    private static Object join(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject t = topic(r);
        if (utype(u) == 2) throw new Reject("大师不能参与团测");
        int type = r.num("type", 1);
        if (type == -1) type = 1;
        if (type < 1 || type > 3) throw new Reject("参与类型错误");
        String btype = s(t, "Btype");
        JsonArray img = new JsonArray();
        if ("2".equals(btype)) {
            img = ForumActions.images(r);
            if (img.size() == 0) throw new Reject("请至少选择一张照片提问大师");
        } else if ("3".equals(btype)) {
            r.need("content", "占卜数字不可为空");
            r.need("question", "占卜的问题不可为空");
        } else {
            r.need("content", "生日不可为空");
        }
        String muid = "";
        if (!r.str("muid").isEmpty()) {
            JsonObject m = st.find("masters", "muid", r.str("muid"));
            if (m == null) throw new Reject("大师不存在");
            muid = s(m, "muid");
        }
        String gid = "";
        if (type > 1) {
            for (JsonObject e : st.where("topic_joins", "TID", s(t, "TID"))) {
                if (num(e, "type") != type || !gid.isEmpty()) continue;
                List<JsonObject> group = st.where("topic_joins", "GID", s(e, "GID"));
                boolean in = false;
                for (JsonObject x : group) in |= s(x, "UID").equals(s(u, "uid"));
                if (!in && group.size() < type) gid = s(e, "GID");
            }
            if (gid.isEmpty()) gid = st.nextId("topic_joins", "GID");
        }
        JsonObject e = new JsonObject();
        String id = st.nextId("topic_joins", "ID");
        e.addProperty("ID", id);
        e.addProperty("TID", s(t, "TID"));
        e.addProperty("UID", s(u, "uid"));
        e.addProperty("MUID", muid);
        e.addProperty("Title", s(t, "Title"));
        e.addProperty("type", type);
        e.addProperty("GID", gid.isEmpty() ? "" : gid);
        e.addProperty("Sex", r.num("sex", 1));
        e.addProperty("Content", r.str("content"));
        e.addProperty("Question", r.str("question"));
        e.add("Images", img);
        e.addProperty("Amount", fmt(dbl(t, "Price") / type));
        e.addProperty("IsPay", dbl(t, "Price") > 0 ? "0" : "1");
        e.addProperty("IsReply", 0);
        e.addProperty("IsAsk", 0);
        e.addProperty("IsAppend", 0);
        for (String k : new String[]{"ReplyContent", "ReplyTime", "AppendReply", "AppendTime"}) e.addProperty(k, "");
        e.addProperty("CreateTime", now());
        st.insert("topic_joins", e);
        t.addProperty("TopicNum", String.valueOf(num(t, "TopicNum") + 1));
        return tp(id);
    }

    // act 1 the master's answer, 2 the master's answer to the follow-up, 3 the user's follow-up question
    private static Object answer(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject e = st.find("topic_joins", "ID", r.need("id", "回复id为空"));
        if (e == null || !"1".equals(s(e, "IsPay"))) throw new Reject("回复不存在");
        if (!r.str("tid").isEmpty() && !r.str("tid").equals(s(e, "TID"))) throw new Reject("主题不存在");
        JsonObject t = st.find("topics", "TID", s(e, "TID"));
        String content = r.need("content", "回复内容不可为空");
        String uid = s(u, "uid"), act = r.str("act");
        if ("3".equals(act)) {
            if (!uid.equals(s(e, "UID"))) throw new Reject("您无权限回复");
            if (num(e, "IsReply") != 1) throw new Reject("大师还没有回复");
            if (num(e, "IsAsk") == 1) throw new Reject("您已经追问过了");
            e.addProperty("IsAsk", 1);
        } else if ("1".equals(act) || "2".equals(act)) {
            if (utype(u) != 2 || t == null || !mine(st, u, t, e)) throw new Reject("您无权限回复");
            if ("1".equals(act)) {
                if (num(e, "IsReply") == 1) throw new Reject("该问题已经回复过了");
                e.addProperty("MUID", uid);
                e.addProperty("IsReply", 1);
                e.addProperty("ReplyContent", content);
                e.addProperty("ReplyTime", now());
            } else {
                if (num(e, "IsReply") != 1 || num(e, "IsAsk") != 1) throw new Reject("用户还没有追问");
                if (num(e, "IsAppend") == 1) throw new Reject("已经追加回复过了");
                e.addProperty("IsAppend", 1);
                e.addProperty("AppendReply", content);
                e.addProperty("AppendTime", now());
            }
        } else {
            throw new Reject("参数错误");
        }
        JsonObject x = new JsonObject();
        x.addProperty("MID", st.nextId("topic_messages", "MID"));
        x.addProperty("ID", s(e, "ID"));
        x.addProperty("UID", uid);
        x.addProperty("Type", "3".equals(act) ? 1 : 2);
        x.addProperty("Text", content);
        x.addProperty("AudioTime", String.valueOf(r.num("AudioTime", 0)));
        x.addProperty("CreateTime", now());
        st.insert("topic_messages", x);
        return tp(s(e, "ID"));
    }

    private static JsonObject tp(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("ID", id);
        return o;
    }
}
