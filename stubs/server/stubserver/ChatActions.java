// Stand-in of the app's HTTP server: 1:1 chat support (may the pair chat, complaints) and file uploads
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.AccountActions.now;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.s;
import static stubserver.AccountActions.userById;

final class ChatActions {

    static void register(Map<String, Action> routes) {
        routes.put("check_user_chat", ChatActions::check);
        routes.put("submit_complain", r -> {
            JsonObject u = r.user();
            JsonObject x = new JsonObject();
            x.addProperty("uid", s(u, "uid"));
            x.addProperty("muid", r.need("muid", "对方id为空"));
            x.addProperty("content", r.need("content", "内容为空"));
            x.addProperty("CreateTime", now());
            r.store().insert("complaints", x);
            return "";
        });
        routes.put("upload_file", r -> {
            Upload f = r.files.get("file");
            if (f == null || f.data.length == 0) throw new Reject("请选择文件");
            return r.save(f);
        });
    }

    // QuickAccessBean is the envelope itself with extra keys: data "1" (may write) or "0", faq, reply, hint, doid
    private static Object check(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        String peer = r.need("muid", "对方id为空");
        String uid = s(u, "uid");
        JsonObject order = null;
        if (userById(st, peer) != null) {
            for (JsonObject o : st.table("orders")) {
                boolean pair = uid.equalsIgnoreCase(s(o, "UID")) && peer.equalsIgnoreCase(s(o, "MUID"))
                        || uid.equalsIgnoreCase(s(o, "MUID")) && peer.equalsIgnoreCase(s(o, "UID"));
                if (pair && num(o, "Status") == 1 && (order == null || AccountActions.lng(o, "DOID") > AccountActions.lng(order, "DOID"))) {
                    order = o;
                }
            }
        }
        boolean admin = "admin".equalsIgnoreCase(peer) || "admin".equalsIgnoreCase(uid);
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("msg", admin || order != null ? "成功" : "当前没有进行中的订单，下单后才可以发送消息");
        o.addProperty("data", admin || order != null ? "1" : "0");
        JsonArray faq = new JsonArray(), reply = new JsonArray();
        for (JsonObject x : st.table("chat_faq")) {
            JsonArray pair = new JsonArray();
            pair.add(s(x, "label"));
            pair.add(s(x, "url"));
            faq.add(pair);
        }
        if ("1".equals(s(u, "ismaster"))) for (JsonObject x : st.table("chat_replies")) reply.add(s(x, "text"));
        o.add("faq", faq);
        o.add("reply", reply);
        o.addProperty("hint", admin ? "小秘书在线时间：9:00-21:00" : order != null ? "订单进行中，请围绕订单内容沟通" : "");
        o.addProperty("doid", order == null ? "" : s(order, "DOID"));
        return new Raw(o.toString());
    }
}
