// Stand-in of the app's HTTP server: orders, payment (balance and the Ping++ charge) and order shares
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.AccountActions.dbl;
import static stubserver.AccountActions.first;
import static stubserver.AccountActions.fmt;
import static stubserver.AccountActions.lng;
import static stubserver.AccountActions.newest;
import static stubserver.AccountActions.now;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.s;
import static stubserver.AccountActions.system;
import static stubserver.AccountActions.userById;

final class OrderActions {

    static void register(Map<String, Action> routes) {
        routes.put("orders_add", OrderActions::addOrder);
        routes.put("orders_add_admire", r -> {
            JsonObject u = r.user();
            JsonObject to = userById(r.store(), r.need("muid", "打赏对象为空"));
            if (to == null) throw new Reject("打赏对象不存在");
            if (s(to, "uid").equals(s(u, "uid"))) throw new Reject("不能打赏自己");
            double amount = AccountActions.parse(r.str("amount"));
            if (amount <= 0) throw new Reject("请输入打赏金额");
            JsonObject o = newOrder(r.store(), u, to, "DS");
            o.addProperty("DOName", "打赏" + s(to, "nickname"));
            o.addProperty("Amount", AccountActions.round(amount));
            o.addProperty("Content", r.str("content"));
            return doid(o);
        });
        routes.put("prepare_pay", OrderActions::preparePay);
        routes.put("orders_balance_pay", OrderActions::balancePay);
        routes.put("Pingpp/index", OrderActions::charge);
        routes.put("Pingpp", OrderActions::charge);
        routes.put("get_orders_list_by_uid", r -> {
            JsonObject u = r.user();
            String uid = s(u, "uid"), status = r.str("status");
            boolean master = "1".equals(s(u, "ismaster"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newest(r.store().table("orders"), "DOID")) {
                if (!uid.equals(s(o, master ? "MUID" : "UID"))) continue;
                int st = num(o, "Status");
                // tabs: 0 unpaid, 1 in progress (1 and 2), 2 completed, anything else all
                if ("0".equals(status) && st != 0 || "1".equals(status) && st != 1 && st != 2
                        || "2".equals(status) && st != 3) continue;
                rows.add(orderItem(r.store(), o));
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_orders_info", OrderActions::orderInfo);
        routes.put("get_orders_follow_list_by_doid", r -> {
            JsonObject u = r.user();
            JsonObject o = visible(r, u);
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> follows = newest(r.store().where("order_follows", "DOID", s(o, "DOID")), "DOFID");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonObject f = AccountActions.copy(follows.get(i));
                JsonObject who = userById(r.store(), s(f, "UID"));
                f.addProperty("NickName", s(who, "nickname"));
                f.addProperty("PhotoURL", s(who, "head"));
                f.addProperty("IsMaster", s(f, "UID").equals(s(o, "MUID")) ? 1 : 0);
                f.addProperty("IsPrimary", 0);
                if (s(f, "msg_type").isEmpty()) f.addProperty("msg_type", "txt");
                rows.add(f);
            }
            JsonObject page = Paging.page(rows, r.num("p", 1), Paging.SIZE);
            page.addProperty("Utype", AccountActions.utype(u));
            page.addProperty("Status", s(o, "Status"));
            page.addProperty("Alert", rows.isEmpty() ? "暂无聊天记录" : "");
            return page;
        });
        routes.put("order_action", OrderActions::orderAction);
        routes.put("create_orders_report", r -> {
            JsonObject u = r.user();
            JsonObject o = visible(r, u);
            if (!s(u, "uid").equals(s(o, "MUID"))) throw new Reject("只有大师可以举报");
            if (num(o, "IsReport") == 1) throw new Reject("该订单已举报");
            String reason = r.need("reason", "请选择举报原因");
            o.addProperty("IsReport", 1);
            o.addProperty("ReportReason", reason);
            o.addProperty("ReportContent", r.str("content"));
            return null;
        });
        routes.put("get_orders_share_list", r -> {
            String muid = r.str("muid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : newest(r.store().table("shares"), "DOID")) {
                if (muid.isEmpty() || muid.equalsIgnoreCase(s(sh, "MUID"))) rows.add(shareItem(r.store(), sh));
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_orders_share_info", OrderActions::shareInfo);
        routes.put("orders_share_add", OrderActions::addShare);
        routes.put("set_divine_share_likenum", r -> {
            JsonObject u = r.user();
            JsonObject sh = r.store().find("shares", "DOID", r.need("doid", "订单号为空"));
            if (sh == null) throw new Reject("晒单不存在");
            JsonArray likes = AccountActions.strings(sh, "likes");
            for (int i = 0; i < likes.size(); i++) {
                if (likes.get(i).getAsString().equals(s(u, "uid"))) throw new Reject("您已经赞过了");
            }
            likes.add(s(u, "uid"));
            sh.add("likes", likes);
            return null;
        });
    }

    private static JsonObject newOrder(Store st, JsonObject u, JsonObject master, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("DOID", st.nextId("orders", "DOID"));
        o.addProperty("UID", s(u, "uid"));
        o.addProperty("MUID", s(master, "uid"));
        o.addProperty("Type", type);
        o.addProperty("DPID", 0);
        o.addProperty("Status", 0);
        o.addProperty("IsShare", "0");
        o.addProperty("IsReport", 0);
        o.addProperty("CreateTime", now());
        o.addProperty("UpdateTime", now());
        st.insert("orders", o);
        return o;
    }

    private static JsonObject doid(JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("DOID", s(o, "DOID"));
        return d;
    }

    private static Object addOrder(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        if ("CZ".equals(r.str("type"))) {
            // a recharge (CzActivity): an unpaid order for the amount, paid on PayActivity
            double amount = AccountActions.parse(r.str("amount"));
            if (amount <= 0) throw new Reject("请输入充值金额");
            JsonObject o = newOrder(st, u, null, "CZ");
            o.addProperty("DOName", "余额充值");
            o.addProperty("Amount", AccountActions.round(amount));
            return doid(o);
        }
        JsonObject mu = userById(st, r.need("muid", "请选择大师"));
        JsonObject m = mu == null ? null : st.find("masters", "muid", s(mu, "uid"));
        if (m == null) throw new Reject("大师不存在");
        if ("0".equals(s(m, "IsOrder"))) throw new Reject("该大师暂不接单");
        String dpid = r.need("dpid", "请选择服务项目");
        JsonObject mp = null;
        for (JsonObject x : st.where("master_products", "muid", s(m, "muid"))) if (dpid.equals(s(x, "DPID"))) mp = x;
        JsonObject p = st.find("products", "DPID", dpid);
        if (mp == null || p == null) throw new Reject("该大师不提供此服务");
        String birthday = r.need("birthday", "请填写出生日期");
        JsonObject o = newOrder(st, u, mu, "DD");
        o.addProperty("DPID", num(p, "DPID"));
        o.addProperty("DOName", first(r, "doname").isEmpty() ? s(u, "nickname") : first(r, "doname"));
        o.addProperty("Amount", dbl(mp, "Price"));
        o.addProperty("Sex", r.num("sex", 1));
        o.addProperty("Birthday", birthday);
        o.addProperty("Birth_Address", r.str("birth_address"));
        o.addProperty("Now_Address", r.str("now_address"));
        o.addProperty("Industry", r.str("industry"));
        o.addProperty("Content", r.str("content"));
        JsonArray images = new JsonArray();
        for (Map.Entry<String, Upload> f : r.files.entrySet()) {
            if (f.getKey().startsWith("imagesurl") && f.getValue().data.length > 0) images.add(r.save(f.getValue()));
        }
        o.add("ImagesURL", images);
        return doid(o);
    }

    /** The order (or paid item) of the given pay type: DD (or "") orders, TP topic_joins, ZB course_attends. */
    private static JsonObject payable(Store st, String type, String doid) {
        if ("TP".equals(type)) return st.find("topic_joins", "ID", doid);
        if ("ZB".equals(type)) return st.find("course_attends", "CAID", doid);
        return st.find("orders", "DOID", doid);
    }

    private static boolean paid(String type, JsonObject row) {
        return "TP".equals(type) || "ZB".equals(type) ? "1".equals(s(row, "IsPay")) : num(row, "Status") != 0;
    }

    private static JsonObject ownPayable(Req r, JsonObject u, String type) throws Reject {
        JsonObject row = payable(r.store(), type, first(r, "doid", "order_no"));
        if (row == null || !s(row, "UID").equalsIgnoreCase(s(u, "uid"))) throw new Reject("订单不存在");
        if (paid(type, row)) throw new Reject("该订单已支付");
        return row;
    }

    private static List<JsonObject> coupons(Store st, JsonObject u, double amount) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject c : st.where("coupons", "uid", s(u, "uid"))) {
            if ("0".equals(s(c, "status")) && lng(c, "use_end_date") > now && dbl(c, "min_goods_amount") <= amount) out.add(c);
        }
        return out;
    }

    private static Object preparePay(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        String type = r.str("type");
        JsonObject row = ownPayable(r, u, type);
        double amount = dbl(row, "Amount");
        JsonObject master = userById(st, s(row, "MUID"));
        JsonObject sys = system(st);
        JsonObject o = new JsonObject();
        o.addProperty("DOID", first(r, "doid"));
        o.addProperty("PhotoURL", s(master, "head"));
        o.addProperty("ByName", s(master, "nickname"));
        JsonObject p = "TP".equals(type) || "ZB".equals(type) ? null : st.find("products", "DPID", s(row, "DPID"));
        o.addProperty("DPName", p != null ? s(p, "DPName") : !s(row, "Title").isEmpty() ? s(row, "Title") : s(row, "DOName"));
        // a recharge is paid by Alipay or WeChat only: no balance, no coupons
        boolean cz = "CZ".equals(s(row, "Type"));
        o.addProperty("balance", fmt(cz ? 0 : dbl(u, "balance")));
        o.addProperty("amount", fmt(amount));
        JsonArray list = new JsonArray();
        if (!cz) for (JsonObject c : coupons(st, u, amount)) list.add(c);
        o.add("list", list);
        for (String k : new String[]{"Share_Title", "Share_Description", "Share_URL"}) o.addProperty(k, s(sys, k));
        o.addProperty("Share_IMG", s(sys, "ShareImage"));
        return o;
    }

    private static Object balancePay(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        String type = r.str("type");
        JsonObject row = ownPayable(r, u, type);
        if ("CZ".equals(s(row, "Type"))) throw new Reject("充值请用支付宝或微信支付");
        double amount = dbl(row, "Amount");
        JsonObject coupon = null;
        if (!r.str("sbmid").isEmpty()) {
            for (JsonObject c : coupons(st, u, amount)) if (r.str("sbmid").equals(s(c, "sbmid"))) coupon = c;
            if (coupon == null) throw new Reject("优惠券不可用");
        }
        double pay = Math.max(0, amount - (coupon == null ? 0 : dbl(coupon, "type_money")));
        if (dbl(u, "balance") < pay) throw new Reject("余额不足，请选择其他支付方式");
        String doid = r.str("doid");
        AccountActions.money(st, u, -pay, 2, "支付订单" + doid);
        if (coupon != null) coupon.addProperty("status", "1");
        if ("TP".equals(type) || "ZB".equals(type)) {
            row.addProperty("IsPay", "1");
            row.addProperty("PayTime", now());
        } else if ("DS".equals(s(row, "Type"))) {
            row.addProperty("Status", 3);
            JsonObject to = userById(st, s(row, "MUID"));
            if (to != null) AccountActions.money(st, to, amount, 3, "收到打赏");
        } else {
            row.addProperty("Status", 1);
        }
        row.addProperty("PayWay", 1);
        row.addProperty("UpdateTime", now());
        return null;
    }

    // the Ping++ charge for the order it names; the order stays unpaid (no real payment happens offline)
    private static Object charge(Req r) {
        try {
            JsonObject u = r.user();
            String type = r.str("type");
            JsonObject row = ownPayable(r, u, type);
            String channel = r.str("channel");
            if (!channel.equals("alipay") && !channel.equals("wx")) throw new Reject("不支持的支付方式");
            long fen;
            try {
                fen = Long.parseLong(r.str("amount"));   // Ping++ takes the amount in whole fen
            } catch (NumberFormatException e) {
                throw new Reject("金额不正确");
            }
            if (fen <= 0 || fen > Math.round(dbl(row, "Amount") * 100)) throw new Reject("金额不正确");
            long created = System.currentTimeMillis() / 1000;
            JsonObject c = new JsonObject();
            c.addProperty("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            c.addProperty("object", "charge");
            c.addProperty("created", created);
            c.addProperty("livemode", false);
            c.addProperty("paid", false);
            c.addProperty("refunded", false);
            // The app field is a fixed name in this stub, whereas a Ping++ charge carries the ID
            // of the Ping++ app it was created under.
            c.addProperty("app", "app_stub");
            c.addProperty("channel", channel);
            c.addProperty("order_no", first(r, "order_no", "doid"));
            c.addProperty("client_ip", "127.0.0.1");
            c.addProperty("amount", fen);
            c.addProperty("currency", "cny");
            c.addProperty("subject", "订单" + first(r, "order_no", "doid"));
            c.addProperty("body", type.isEmpty() ? "DD" : type);
            c.addProperty("time_expire", created + 7200);
            JsonObject credential = new JsonObject();
            credential.addProperty("object", "credential");
            // The channel entry of the credential is an empty object in this stub, unlike a charge
            // created through Ping++, where it holds the channel's signed payment parameters that
            // the client SDK hands to Alipay or WeChat to start the payment.
            credential.add(channel, new JsonObject());
            c.add("credential", credential);
            JsonObject log = AccountActions.copy(c);
            log.addProperty("uid", s(u, "uid"));
            r.store().insert("charges", log);
            return new Raw(c.toString());
        } catch (Reject e) {
            return new Raw("");   // the app shows "交易失败" for an empty body
        }
    }

    /** An order as OrderListItem: its own fields plus the master's and the product's. */
    static JsonObject orderItem(Store st, JsonObject o) {
        JsonObject x = AccountActions.copy(o);
        x.remove("ImagesURL");
        JsonObject mu = userById(st, s(o, "MUID"));
        JsonObject m = st.find("masters", "muid", s(o, "MUID"));
        JsonObject p = st.find("products", "DPID", s(o, "DPID"));
        x.addProperty("ByName", m != null ? s(m, "ByName") : s(mu, "nickname"));
        x.addProperty("PhotoURL", s(mu, "head"));
        for (String k : new String[]{"Title", "Resume", "MScore", "FansNum", "Torder", "Featured", "ResponseTime", "Rank"}) {
            x.addProperty(k, s(m, k));
        }
        x.addProperty("Utype", mu == null ? 1 : AccountActions.utype(mu));
        x.addProperty("ImageURL", p != null ? s(p, "ImageURL") : s(mu, "head"));
        if (s(o, "DOName").isEmpty()) x.addProperty("DOName", p != null ? s(p, "DPName") : "");
        return x;
    }

    private static JsonObject visible(Req r, JsonObject u) throws Reject {
        JsonObject o = r.store().find("orders", "DOID", r.need("doid", "订单号为空"));
        String uid = s(u, "uid");
        if (o == null || !uid.equals(s(o, "UID")) && !uid.equals(s(o, "MUID"))) throw new Reject("订单不存在");
        return o;
    }

    private static Object orderInfo(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject o = visible(r, u);
        JsonObject sys = system(st);
        JsonObject d = new JsonObject();
        d.add("info", orderItem(st, o));
        d.addProperty("balance", dbl(u, "balance"));
        JsonObject review = null;
        for (JsonObject v : st.where("reviews", "DOID", s(o, "DOID"))) review = MasterActions.review(st, v);
        d.add("reviews", review);
        d.addProperty("content", s(o, "Content"));
        d.addProperty("reply", s(o, "Reply"));
        d.addProperty("plan", s(o, "Plan"));
        d.add("ReportTags", AccountActions.strings(sys, "ReportTags"));
        JsonArray images = AccountActions.strings(o, "ImagesURL");
        d.addProperty("imagesURL", images.size() == 0 ? "" : images.get(0).getAsString());
        for (String k : new String[]{"Share_Title", "Share_Description", "Share_URL"}) d.addProperty(k, s(sys, k));
        d.addProperty("Share_IMG", s(sys, "ShareImage"));
        d.addProperty("IsReport", num(o, "IsReport"));
        return d;
    }

    // act: "1"/"cancel" cancels an unpaid order, "2"/"del"/"delete" deletes a closed or completed one;
    // without act an unpaid order is cancelled and a closed one deleted
    private static Object orderAction(Req r) throws Reject {
        JsonObject u = r.user();
        JsonObject o = visible(r, u);
        if (!s(u, "uid").equals(s(o, "UID"))) throw new Reject("只能操作自己的订单");
        String act = r.str("act");
        int status = num(o, "Status");
        boolean cancel = act.equals("1") || act.equals("cancel") || act.isEmpty() && status == 0;
        if (cancel) {
            if (status != 0) throw new Reject("该订单不能取消");
            o.addProperty("Status", -1);
            o.addProperty("UpdateTime", now());
        } else {
            if (status != -1 && status != 3) throw new Reject("进行中的订单不能删除");
            r.store().delete("orders", "DOID", s(o, "DOID"));
        }
        return null;
    }

    /** An order share as the home feed and IndexBean.ShareOrder read it. */
    static JsonObject shareItem(Store st, JsonObject sh) {
        JsonObject o = new JsonObject();
        JsonObject u = userById(st, s(sh, "UID"));
        JsonObject order = st.find("orders", "DOID", s(sh, "DOID"));
        JsonObject p = st.find("products", "DPID", s(sh, "DPID"));
        o.addProperty("DOID", s(sh, "DOID"));
        o.addProperty("CreateTime", s(sh, "CreateTime"));
        o.addProperty("Amount", order == null ? "0" : fmt(dbl(order, "Amount")));
        o.addProperty("DPID", s(sh, "DPID"));
        o.addProperty("DPName", s(p, "DPName"));
        o.addProperty("ShareContent", s(sh, "ShareContent"));
        JsonArray likes = AccountActions.strings(sh, "likes");
        o.addProperty("ShareLike", String.valueOf(likes.size()));
        o.addProperty("NickName", s(u, "nickname"));
        o.addProperty("PhotoURL", s(u, "head"));
        o.add("ShareImg", AccountActions.strings(sh, "ShareImg"));
        o.add("BigImg", AccountActions.strings(sh, "ShareImg"));
        JsonArray photos = new JsonArray();
        for (int i = 0; i < likes.size(); i++) photos.add(s(userById(st, likes.get(i).getAsString()), "head"));
        o.add("SharePhoto", photos);
        return o;
    }

    private static Object shareInfo(Req r) throws Reject {
        Store st = r.store();
        JsonObject sh = st.find("shares", "DOID", r.need("doid", "订单号为空"));
        if (sh == null) throw new Reject("晒单不存在");
        JsonObject o = shareItem(st, sh);
        JsonObject sys = system(st);
        for (String k : new String[]{"Share_Title", "Share_Description", "Share_URL"}) o.addProperty(k, s(sys, k));
        o.addProperty("Share_IMG", s(sys, "ShareImage"));
        JsonObject m = st.find("masters", "muid", s(sh, "MUID"));
        o.addProperty("MUID", s(sh, "MUID"));
        o.addProperty("MasterPhoto", s(userById(st, s(sh, "MUID")), "head"));
        for (String k : new String[]{"ByName", "Title", "Resume", "MScore", "Torder", "Rank", "FansNum", "ResponseTime", "Featured"}) {
            o.addProperty(k, s(m, k));
        }
        boolean liked = false;
        JsonArray likes = AccountActions.strings(sh, "likes");
        for (int i = 0; i < likes.size(); i++) liked |= likes.get(i).getAsString().equalsIgnoreCase(r.str("uid"));
        o.addProperty("Like", liked ? "1" : "0");
        o.addProperty("Subject", "");
        return o;
    }

    private static Object addShare(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        JsonObject o = visible(r, u);
        if (!s(u, "uid").equals(s(o, "UID"))) throw new Reject("只能晒自己的订单");
        if (num(o, "Status") != 3) throw new Reject("订单完成后才能晒单");
        if (!"0".equals(s(o, "IsShare"))) throw new Reject("该订单已晒单");
        String content = r.need("content", "请输入晒单内容");
        JsonObject sh = new JsonObject();
        sh.addProperty("DOID", s(o, "DOID"));
        sh.addProperty("UID", s(o, "UID"));
        sh.addProperty("MUID", s(o, "MUID"));
        sh.addProperty("DPID", s(o, "DPID"));
        sh.addProperty("ShareContent", content);
        JsonArray images = new JsonArray();
        for (Map.Entry<String, Upload> f : r.files.entrySet()) {
            if (f.getKey().startsWith("imagesurl") && f.getValue().data.length > 0) images.add(r.save(f.getValue()));
        }
        sh.add("ShareImg", images);
        sh.add("likes", new JsonArray());
        sh.addProperty("CreateTime", now());
        st.insert("shares", sh);
        o.addProperty("IsShare", "1");
        return null;
    }
}
