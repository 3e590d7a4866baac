// Stand-in of the app's HTTP server: home feed, news, system data, cities, collects and daily theory
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountActions.dbl;
import static stubserver.AccountActions.newest;
import static stubserver.AccountActions.now;
import static stubserver.AccountActions.num;
import static stubserver.AccountActions.s;
import static stubserver.AccountActions.system;
import static stubserver.AccountActions.userById;

final class HomeActions {

    static void register(Map<String, Action> routes) {
        routes.put("index", HomeActions::index);
        routes.put("get_system_set", r -> {
            JsonObject o = AccountActions.copy(system(r.store()));
            for (String k : new String[]{"admireList", "ReportTags", "MenuURL", "MenuName", "MenuURL2", "MenuName2",
                    "SignCredit", "showBanner", "img", "url", "course_host"}) {
                o.remove(k);
            }
            return o;
        });
        routes.put("news_index", r -> {
            JsonObject o = new JsonObject();
            JsonArray channels = new JsonArray();
            for (JsonObject c : r.store().table("news_channels")) channels.add(c);
            o.add("ntlist", channels);
            String ntid = channels.size() == 0 ? "" : s(channels.get(0).getAsJsonObject(), "NTID");
            JsonObject page = Paging.page(news(r.store(), ntid), 1, Paging.SIZE);
            o.add("list", page.get("list"));
            o.add("pages", page.get("pages"));
            return o;
        });
        routes.put("get_news_list_by_ntid", r -> Paging.page(news(r.store(), r.need("ntid", "请选择栏目")), r.num("p", 1), Paging.SIZE));
        routes.put("get_news_info", r -> {
            JsonObject n = r.store().find("news", "NID", AccountActions.first(r, "nid", "id", "NID"));
            if (n == null) throw new Reject("文章不存在");
            n.addProperty("ReadCount", num(n, "ReadCount") + 1);
            JsonObject c = AccountActions.copy(n);
            for (String k : new String[]{"ReadCount", "Status", "IsFeature", "IsAdmin", "SortValue", "Like", "ReviewNum",
                    "LikeNum", "FavourNum"}) {
                c.addProperty(k, num(n, k));
            }
            c.addProperty("Share_Title", s(n, "Title"));
            c.addProperty("Share_IMG", s(n, "ImageURL"));
            c.addProperty("Share_Description", s(n, "Summary"));
            c.addProperty("Share_URL", "http://wap.app-service.example/news/" + s(n, "NID"));
            JsonObject o = new JsonObject();
            o.add("list", c);
            o.addProperty("reviews", num(n, "ReviewNum") > 0);
            return o;
        });
        routes.put("get_city_list", r -> cities(r.store()));
        routes.put("get_new_city_list", r -> cities(r.store()));
        routes.put("get_share_data", r -> {
            JsonObject m = r.store().find("masters", "muid", r.str("muid"));
            String path = m == null ? "" : s(m, "SharePoster");
            if (path.isEmpty()) return new Reply(4404, "暂无分享图片", null);
            JsonObject o = new JsonObject();
            o.addProperty("path", path);
            return o;
        });
        routes.put("getCoupons", HomeActions::couponsPage);
        routes.put("get_daily_theory", r -> {
            JsonObject u = viewer(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : newest(r.store().table("daily_theory"), "ID")) rows.add(theory(r.store(), t, u));
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        });
        routes.put("get_collect_list", HomeActions::collectList);
        routes.put("set_user_collect", HomeActions::collect);
    }

    private static JsonObject viewer(Req r) {
        JsonObject u = userById(r.store(), r.str("uid"));
        return u != null && !r.str("token").isEmpty() && r.str("token").equals(s(u, "token")) ? u : null;
    }

    // one body for both callers: the Retrofit IndexBean (p) and the OkGo IndexReplyBean (no params)
    private static Object index(Req r) {
        Store st = r.store();
        JsonObject sys = system(st);
        JsonObject o = new JsonObject();
        List<JsonObject> shares = new ArrayList<>();
        for (JsonObject sh : newest(st.table("shares"), "DOID")) shares.add(OrderActions.shareItem(st, sh));
        JsonObject page = Paging.page(shares, r.num("p", 1), Paging.SIZE);
        o.add("list", page.get("list"));
        o.add("pages", page.get("pages"));
        JsonArray shareList = new JsonArray();
        for (int i = 0; i < Math.min(3, shares.size()); i++) shareList.add(shares.get(i));
        o.add("share_list", shareList);
        o.addProperty("showBanner", num(sys, "showBanner"));
        o.addProperty("showProducts", 1);
        o.addProperty("img", s(sys, "img"));
        o.addProperty("url", s(sys, "url"));
        JsonArray masters = new JsonArray();
        for (JsonObject m : st.table("masters")) {
            if (!"1".equals(s(m, "Featured"))) continue;
            JsonObject x = new JsonObject();
            x.addProperty("UID", s(m, "muid"));
            x.addProperty("ByName", s(m, "ByName"));
            x.addProperty("PhotoURL", s(userById(st, s(m, "muid")), "head"));
            x.addProperty("Title", s(m, "Title"));
            x.addProperty("Resume", s(m, "Resume"));
            x.addProperty("CoverUrl", s(m, "CoverUrl"));
            masters.add(x);
        }
        o.add("master", masters);
        o.add("master_list", masters);
        JsonArray products = new JsonArray(), one = new JsonArray(), two = new JsonArray();
        for (JsonObject p : st.table("products")) {
            JsonObject x = new JsonObject();
            x.addProperty("DPID", num(p, "DPID"));
            x.addProperty("ImageURL", s(p, "ImageURL"));
            x.addProperty("DPName", s(p, "DPName"));
            products.add(x);
            (one.size() < 4 ? one : two).add(x);
        }
        o.add("products_list", products);
        o.add("pro_one", one);
        o.add("pro_two", two);
        JsonArray news = new JsonArray(), notices = new JsonArray();
        for (JsonObject n : newest(st.table("news"), "NID")) {
            if ("1".equals(s(n, "Notice"))) notices.add(n);
            else if ("1".equals(s(n, "IsFeature")) && news.size() < 3) news.add(n);
        }
        o.add("news_list", news);
        o.add("notice_list", notices);
        JsonArray quick = new JsonArray();
        for (JsonObject q : st.table("quick_nav")) {
            JsonObject x = AccountActions.copy(q);
            x.addProperty("id", num(q, "id"));
            quick.add(x);
        }
        o.add("quick_nav", quick);
        JsonArray tiles = new JsonArray();
        for (JsonObject t : st.table("home_tiles")) tiles.add(t);
        o.add("quickNav", tiles);
        JsonObject host = new JsonObject();
        String[] hp = s(sys, "course_host").split(":");
        host.addProperty("host", hp[0]);
        host.addProperty("port", hp.length > 1 ? Integer.parseInt(hp[1]) : 0);
        o.add("course_host_info", host);
        return o;
    }

    private static List<JsonObject> news(Store st, String ntid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newest(st.table("news"), "NID")) if (ntid.equals(s(n, "NTID"))) rows.add(n);
        return rows;
    }

    private static JsonObject cities(Store st) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : st.table("cities")) {
            groups.computeIfAbsent(s(c, "letter"), k -> new JsonArray()).add(c);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("letter", g.getKey());
            x.add("data", g.getValue());
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // the new-user coupon page (a web page in a WebView, not JSON)
    private static Object couponsPage(Req r) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>新人红包</title></head><body>");
        JsonObject u = viewer(r);
        if (u == null) {
            b.append("<p>登录后领取新人红包</p>");
        } else {
            b.append("<h3>").append(s(u, "nickname")).append("的红包</h3><ul>");
            for (JsonObject c : r.store().where("coupons", "uid", s(u, "uid"))) {
                b.append("<li>").append(s(c, "content")).append(" ¥").append(s(c, "type_money"))
                        .append(" 满").append(s(c, "min_goods_amount")).append("元可用")
                        .append("0".equals(s(c, "status")) ? "" : "（已使用）").append("</li>");
            }
            b.append("</ul>");
        }
        return new Raw(b.append("</body></html>").toString());
    }

    private static JsonObject theory(Store st, JsonObject t, JsonObject viewer) {
        JsonObject x = AccountActions.copy(t);
        boolean collected = false;
        if (viewer != null) {
            for (JsonObject c : st.where("collects", "uid", s(viewer, "uid"))) {
                collected |= "2".equals(s(c, "type")) && s(t, "ID").equals(s(c, "did"));
            }
        }
        x.addProperty("IsCollect", collected ? 1 : 0);
        if (viewer != null) x.addProperty("UID", s(viewer, "uid"));
        return x;
    }

    // act 1: followed masters (MasterListData); act 2: collected topic tests; act 3: collected daily theory
    private static Object collectList(Req r) throws Reject {
        String act = r.str("act");
        JsonObject u = r.user();
        Store st = r.store();
        String uid = s(u, "uid");
        List<JsonObject> rows = new ArrayList<>();
        if ("1".equals(act)) {
            for (JsonObject f : newest(st.where("follows", "uid", uid), "muid")) {
                JsonObject m = st.find("masters", "muid", s(f, "muid"));
                if (m != null) rows.add(MasterActions.masterItem(st, m, ""));
            }
            return Paging.page(rows, r.num("p", 1), Paging.SIZE);
        }
        String type = "2".equals(act) ? "1" : "2";
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : st.where("collects", "uid", uid)) if (type.equals(s(c, "type"))) mine.add(c);
        mine.sort((a, b) -> s(b, "CreateTime").compareTo(s(a, "CreateTime")));
        for (JsonObject c : mine) {
            if ("1".equals(type)) {
                JsonObject t = st.find("topics", "TID", s(c, "did"));
                if (t == null) continue;
                JsonObject x = new JsonObject();
                for (String k : new String[]{"TID", "Title", "Summary", "Thumbnail", "CollectNum", "TopicNum"}) x.addProperty(k, s(t, k));
                rows.add(x);
            } else {
                JsonObject t = st.find("daily_theory", "ID", s(c, "did"));
                if (t != null) rows.add(theory(st, t, u));
            }
        }
        return Paging.page(rows, r.num("p", 1), Paging.SIZE);
    }

    // type 1 topic test (table topics, TID), 2 daily theory (ID); act 0 collect, 1 uncollect
    private static Object collect(Req r) throws Reject {
        JsonObject u = r.user();
        Store st = r.store();
        String did = r.need("did", "收藏对象为空"), type = r.str("type"), act = r.str("act");
        JsonObject target = "1".equals(type) ? st.find("topics", "TID", did)
                : "2".equals(type) ? st.find("daily_theory", "ID", did) : null;
        if (target == null) throw new Reject("收藏对象不存在");
        if (!"0".equals(act) && !"1".equals(act)) throw new Reject("参数错误");
        JsonObject have = null;
        for (JsonObject c : st.where("collects", "uid", s(u, "uid"))) {
            if (did.equals(s(c, "did")) && type.equals(s(c, "type"))) have = c;
        }
        if ("0".equals(act) && have == null) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", s(u, "uid"));
            c.addProperty("did", did);
            c.addProperty("type", type);
            c.addProperty("CreateTime", now());
            st.insert("collects", c);
            target.addProperty("CollectNum", String.valueOf((int) dbl(target, "CollectNum") + 1));
        } else if ("1".equals(act) && have != null) {
            st.table("collects").remove(have);
            target.addProperty("CollectNum", String.valueOf(Math.max(0, (int) dbl(target, "CollectNum") - 1)));
        }
        return null;
    }
}
