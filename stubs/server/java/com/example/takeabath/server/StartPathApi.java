// Part of the local server (the stand-in for the app's backend): the start path's endpoints, which
// MainActivity and its five tabs call when they open: the login-by-SMS switch, the home page, the
// category tree, the video list, the cart with its recommendations, the "mine" figures and the
// scan check. It reads the shared lists of LocalServer's model (carts, users, usercoupons, orders,
// tickets) and writes none.
package com.example.takeabath.server;

import com.example.takeabath.server.LocalServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.example.takeabath.server.LocalServer.answer;
import static com.example.takeabath.server.LocalServer.obj;
import static com.example.takeabath.server.LocalServer.ok;

final class StartPathApi {
    /** Page sizes: the home grid pages by 8 (the screen checks for a full page), videos by 5. */
    static final int INDEX_PAGE = 8;
    static final int VIDEO_PAGE = 5;
    static final int MINE_PAGE = 6;
    /** The text of a goods QR code: this prefix and the item id. */
    static final String GOODS_CODE = "item:";

    private StartPathApi() {
    }

    static void register(LocalServer s) {
        s.route("bathapi/user/getSmsAuto", r -> ok(obj("state", s.data.getAsJsonObject("settings").get("smsauto"))));
        s.route("bathapi/Index/getIndexInfo", r -> indexInfo(s, r));
        s.route("bathapi/Index/getIndexItem", r -> indexItem(s, r));
        s.route("bathapi/Index/getClassInfo", r -> classInfo(s));
        s.route("bathapi/Video/getvideolist", r -> videoList(s, r));
        s.route("bathapi/Order/getCartInfo", r -> cartInfo(s, r));
        s.route("bathapi/Item/getLikeItem", r -> likeItem(s, r));
        s.route("bathapi/Shopnew/getLikeMixList", r -> likeMixList(s, r));
        s.route("bathapi/user/getUserInfos", r -> mineInfo(s, r));
        s.route("bathapi/Confirm/checkQrcode", r -> checkQrcode(s, r));
        s.route("bathapi/Confirm/confirmTicketInfo", r -> confirmTicketInfo(s, r));
    }

    // ---- home ----

    private static Object indexInfo(LocalServer s, Request r) {
        String city = r.get("city");
        JsonObject data = new JsonObject();
        data.add("imglist", links(s, "index"));
        data.add("iconlist", links(s, "icon"));
        data.add("showimg", link(s, "show"));
        data.add("adverimg", link(s, "adver"));
        JsonObject zuo = link(s, "midleft");
        JsonObject you = link(s, "midright");
        data.addProperty("midtype", zuo.get("imgsrc").getAsString().isEmpty() || you.get("imgsrc").getAsString().isEmpty() ? 0 : 1);
        data.add("midimg", obj("zuo", zuo, "you", you));
        JsonArray newItems = new JsonArray();
        JsonArray goodItems = new JsonArray();
        for (JsonObject item : items(s, city, 0)) {
            if (item.get("daynew").getAsInt() == 1) {
                newItems.add(itemRow(s, item));
            }
            if (item.get("good").getAsInt() == 1) {
                goodItems.add(itemRow(s, item));
            }
        }
        data.add("newitemlist", newItems);
        data.add("newitemlist1", goodItems);
        JsonArray classes = new JsonArray();
        for (JsonElement element : s.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            classes.add(obj("id", category.get("id"), "title", category.get("title"), "ftitle", category.get("ftitle")));
        }
        data.add("classlist", classes);
        // The grid under the category strip, before a category is chosen: the first page of all
        // the city's items (type 0 of getIndexItem).
        data.add("itemlist", LocalServer.page(rows(s, items(s, city, 0)), 1, INDEX_PAGE));
        return ok(data);
    }

    /** One category's items in the city, a page of 8; code 2 when the page is empty. */
    private static Object indexItem(LocalServer s, Request r) {
        JsonArray page = LocalServer.page(rows(s, items(s, r.get("city"), r.getInt("type", -1))), r.getInt("p", 1), INDEX_PAGE);
        return page.size() == 0 ? answer("2", "暂无更多", page) : ok(page);
    }

    // ---- classification ----

    private static Object classInfo(LocalServer s) {
        JsonArray data = new JsonArray();
        for (JsonElement element : s.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray low = new JsonArray();
            for (JsonElement child : category.getAsJsonArray("children")) {
                JsonObject sub = child.getAsJsonObject();
                low.add(obj("id", sub.get("id"), "title", sub.get("title"), "imgsrc", s.url(sub.get("img").getAsString())));
            }
            // The banner opens the category's first scene.
            JsonObject banner = sceneLink(s, category, -1);
            data.add(obj("title", category.get("title"), "imgsrc", banner.get("imgsrc"), "type", banner.get("type"),
                    "appurl", banner.get("appurl"), "lowlist", low));
        }
        return ok(data);
    }

    // ---- video ----

    private static Object videoList(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : s.list("videos")) {
            JsonObject video = element.getAsJsonObject();
            JsonObject shop = s.byId("shops", video.get("shopid").getAsString());
            if (LocalServer.sameCity(shop.get("city").getAsString(), r.get("city"))) {
                rows.add(obj("title", video.get("title"), "videourl", s.url(video.get("video").getAsString()),
                        "videoimg", s.url(video.get("img").getAsString()), "shopid", shop.get("id"), "shopname", shop.get("name")));
            }
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), VIDEO_PAGE));
    }

    // ---- cart ----

    /** The user's cart lines grouped by shop; code 0 without a user, 2 when the cart is empty. */
    private static Object cartInfo(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return answer("0", "请先登录", new JsonArray());
        }
        JsonArray shops = new JsonArray();
        for (JsonElement element : s.list("carts")) {
            JsonObject line = element.getAsJsonObject();
            if (!line.get("uid").getAsString().equals(r.get("uid"))) {
                continue;
            }
            JsonObject[] found = spec(s, line.get("pid").getAsString());
            JsonObject item = found[0];
            JsonObject spec = found[1];
            JsonObject shop = s.byId("shops", item.get("shopid").getAsString());
            JsonObject group = LocalServer.find(shops, "shopid", shop.get("id").getAsString());
            if (group == null) {
                group = obj("shopid", shop.get("id"), "shopname", shop.get("name"), "itemlist", new JsonArray());
                shops.add(group);
            }
            group.getAsJsonArray("itemlist").add(obj("bid", item.get("id"), "haveplist", item.getAsJsonArray("specs").size() > 1 ? 1 : 0,
                    "num", line.get("num"), "addnum", spec.get("addnum"), "minlimit", spec.get("minlimit"),
                    "maxlimit", spec.get("maxlimit"), "outprice", spec.get("outprice"), "pid", spec.get("pid"),
                    "price", spec.get("price"), "pricetitle", spec.get("pricetitle"),
                    "showimg", s.url(item.get("img").getAsString()), "title", item.get("title")));
        }
        return shops.size() == 0 ? answer("2", "购物车还是空的", shops) : ok(shops);
    }

    /**
     * Best sellers other than the given item; MyOrderActivity's bean reads them as cards (a ticket
     * opens its shop, jumptype 0, goods their page).
     */
    private static Object likeItem(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : bestSellers(s, items(s, "", 0))) {
            if (!item.get("id").getAsString().equals(r.get("bid")) && rows.size() < 6) {
                JsonObject row = itemRow(s, item);
                boolean goods = "goods".equals(item.get("kind").getAsString());
                row.addProperty("wltype", goods ? "1" : "0");
                row.add("score", s.byId("shops", item.get("shopid").getAsString()).get("score"));
                row.addProperty("juli", "");
                row.add("label", item.get("labels"));
                row.addProperty("jumptype", goods ? 1 : 0);
                row.add("bid", item.get("id"));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** The city's shops (jumptype 0) and goods (jumptype 1), with the distance from lat/lng. */
    static Object likeMixList(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : s.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (!LocalServer.sameCity(shop.get("city").getAsString(), r.get("city"))) {
                continue;
            }
            JsonObject cheapest = null;
            for (JsonObject item : items(s, "", 0)) {
                if (item.get("shopid").equals(shop.get("id")) && (cheapest == null
                        || LocalServer.cheapestSpec(item).get("price").getAsDouble() < cheapest.get("price").getAsDouble())) {
                    cheapest = LocalServer.cheapestSpec(item);
                }
            }
            rows.add(obj("title", shop.get("name"), "score", shop.get("score"), "juli", distance(shop, r),
                    "price", cheapest == null ? "" : cheapest.get("price").getAsString(),
                    "outprice", cheapest == null ? "" : cheapest.get("outprice").getAsString(),
                    "showimg", s.url(shop.get("img").getAsString()), "label", shop.get("labels"),
                    "wltype", 0, "jumptype", 0, "shopid", shop.get("id"), "bid", 0));
        }
        for (JsonObject item : items(s, r.get("city"), 0)) {
            if ("goods".equals(item.get("kind").getAsString())) {
                JsonObject shop = s.byId("shops", item.get("shopid").getAsString());
                JsonObject spec = LocalServer.cheapestSpec(item);
                rows.add(obj("title", item.get("title"), "score", shop.get("score"), "juli", distance(shop, r),
                        "price", spec.get("price"), "outprice", spec.get("outprice"), "showimg", s.url(item.get("img").getAsString()),
                        "label", item.get("labels"), "wltype", 1, "jumptype", 1, "shopid", shop.get("id"), "bid", item.get("id")));
            }
        }
        return ok(rows);
    }

    // ---- mine ----

    /** The user's figures (a guest's when uid is empty) and a page of recommended goods. */
    private static Object mineInfo(LocalServer s, Request r) {
        JsonObject user = r.get("uid").isEmpty() ? null : s.byId("users", r.get("uid"));
        if (user == null && !r.get("uid").isEmpty()) {
            return answer("0", "用户不存在", new JsonObject());
        }
        JsonObject info;
        if (user == null) {
            info = obj("nickname", "登录/注册", "headimg", "", "phone", "", "promoter", 0, "code", "", "coupon", 0,
                    "gold", "0.00", "integral", "0", "payprice", "0", "inner", 1, "rgod", "0.00", "ugod", "0.00",
                    "rintegral", "0", "uintegral", "0", "recharge", 0, "tag", 0);
        } else {
            String uid = user.get("id").getAsString();
            double paid = 0;
            int shipped = 0;
            for (JsonElement element : s.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("uid").getAsString().equals(uid)) {
                    String state = order.get("state").getAsString();
                    if (!state.equals("unpaid") && !state.equals("cancelled")) {
                        paid += order.get("allprice").getAsDouble();
                    }
                    if (state.equals("shipped")) {
                        shipped++;
                    }
                }
            }
            info = obj("nickname", user.get("nickname"), "headimg", s.url(user.get("headimg").getAsString()),
                    "phone", user.get("phone"), "promoter", user.get("promoter"), "code", user.get("code"),
                    "coupon", coupons(s, uid), "gold", user.get("gold"), "integral", user.get("integral").getAsString(),
                    "payprice", String.format(Locale.ROOT, "%.2f", paid), "inner", user.get("inner"), "rgod", user.get("rgold"),
                    "ugod", user.get("ugold"), "rintegral", user.get("rintegral").getAsString(),
                    "uintegral", user.get("uintegral").getAsString(), "recharge", 0, "tag", shipped);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : bestSellers(s, items(s, r.get("city"), 0))) {
            // MineFragment opens each as goods (NewCommodityDetailsActivity): goods only.
            if (!"goods".equals(item.get("kind").getAsString())) {
                continue;
            }
            JsonObject spec = LocalServer.cheapestSpec(item);
            JsonArray labels = new JsonArray();
            for (JsonElement label : item.getAsJsonArray("labels")) {
                labels.add(obj("name", label));
            }
            list.add(obj("id", item.get("id").getAsString(), "image", s.url(item.get("img").getAsString()), "title", item.get("title"),
                    "price", spec.get("price"), "sprice", spec.get("outprice"), "label", labels));
        }
        return ok(obj("info", info, "list", LocalServer.page(list, r.getInt("p", 1), MINE_PAGE)));
    }

    /** The user's unused coupons. */
    static int coupons(LocalServer s, String uid) {
        int coupons = 0;
        for (JsonElement element : s.list("usercoupons")) {
            JsonObject owned = element.getAsJsonObject();
            if (owned.get("uid").getAsString().equals(uid) && LocalServer.couponState(owned) == 0) {
                coupons++;
            }
        }
        return coupons;
    }

    // ---- scan ----

    /** A ticket code is type 2 (str: the code), a goods code type 1 (str: the item id). */
    private static Object checkQrcode(LocalServer s, Request r) {
        String code = r.get("qrcode");
        if (LocalServer.find(s.list("tickets"), "code", code) != null) {
            return ok(obj("type", 2, "str", code));
        }
        if (code.startsWith(GOODS_CODE) && s.byId("items", code.substring(GOODS_CODE.length())) != null) {
            return ok(obj("type", 1, "str", code.substring(GOODS_CODE.length())));
        }
        return answer("0", "无效的二维码", new JsonObject());
    }

    /**
     * The ticket as its shop's merchant sees it before redeeming it: type its state (2 when past
     * its end date), usetime its end date (the screen's 有效期).
     */
    private static Object confirmTicketInfo(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        JsonObject ticket = LocalServer.find(s.list("tickets"), "code", r.get("qrcode"));
        if (user == null) {
            return answer("0", "请先登录", new JsonObject());
        }
        if (ticket == null) {
            return answer("0", "券码不存在", new JsonObject());
        }
        JsonObject[] found = spec(s, ticket.get("pid").getAsString());
        JsonObject item = found[0];
        JsonObject shop = s.byId("shops", item.get("shopid").getAsString());
        if (!shop.get("owner").getAsString().equals(user.get("phone").getAsString())) {
            return answer("0", "该券不属于您的店铺", new JsonObject());
        }
        JsonObject order = s.byId("orders", ticket.get("orderid").getAsString());
        JsonObject buyer = s.byId("users", ticket.get("uid").getAsString());
        int used = 0;
        for (JsonElement element : s.list("tickets")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("orderid").equals(ticket.get("orderid")) && other.get("pid").equals(ticket.get("pid"))
                    && other.get("state").getAsInt() == 1) {
                used++;
            }
        }
        int state = ticket.get("state").getAsInt();
        return ok(obj("tid", ticket.get("id"), "pid", item.get("id"), "suid", ticket.get("uid"), "bid", ticket.get("pid"),
                "type", state == 0 && OrderApi.expired(ticket) ? 2 : state, "showimg", s.url(item.get("img").getAsString()),
                "title", item.get("title"), "pricetitle", found[1].get("pricetitle"), "tcode", ticket.get("code"), "usetime", ticket.get("endtime"),
                "hxcount", String.valueOf(used), "shopname", shop.get("name"), "address", shop.get("address"),
                "ordernum", order == null ? "" : order.get("onum").getAsString(),
                "uphone", buyer == null ? "" : buyer.get("phone").getAsString(),
                "paytime", order == null ? "" : order.get("paytime").getAsString(), "price", found[1].get("price")));
    }

    // ---- model helpers ----

    /** The items of the city's shops ("" for all), of a top or sub category (0 for all). */
    static List<JsonObject> items(LocalServer s, String city, int classid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject shop = s.byId("shops", item.get("shopid").getAsString());
            if (LocalServer.sameCity(shop.get("city").getAsString(), city) && (classid == 0 || inClass(s, item, classid))) {
                out.add(item);
            }
        }
        return out;
    }

    static boolean inClass(LocalServer s, JsonObject item, int classid) {
        int own = item.get("classid").getAsInt();
        if (own == classid) {
            return true;
        }
        JsonObject top = s.byId("categories", String.valueOf(classid));
        return top != null && LocalServer.find(top.getAsJsonArray("children"), "id", String.valueOf(own)) != null;
    }

    static List<JsonObject> bestSellers(LocalServer s, List<JsonObject> items) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingInt((JsonObject item) -> item.get("salecount").getAsInt()).reversed());
        return sorted;
    }

    /** The item and its spec for a spec id (pid). */
    static JsonObject[] spec(LocalServer s, String pid) {
        for (JsonElement element : s.list("items")) {
            JsonObject spec = LocalServer.find(element.getAsJsonObject().getAsJsonArray("specs"), "pid", pid);
            if (spec != null) {
                return new JsonObject[]{element.getAsJsonObject(), spec};
            }
        }
        return null;
    }

    /** A list row of an item: its cheapest price. */
    static JsonObject itemRow(LocalServer s, JsonObject item) {
        JsonObject spec = LocalServer.cheapestSpec(item);
        return obj("id", item.get("id"), "title", item.get("title"), "price", spec.get("price"), "outprice", spec.get("outprice"),
                "salecount", item.get("salecount"), "shopid", item.get("shopid"), "showimg", s.url(item.get("img").getAsString()));
    }

    static JsonArray rows(LocalServer s, List<JsonObject> items) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : items) {
            rows.add(itemRow(s, item));
        }
        return rows;
    }

    /** The banners of a place as the app's links. */
    static JsonArray links(LocalServer s, String place) {
        JsonArray out = new JsonArray();
        for (JsonElement element : s.list("banners")) {
            if (element.getAsJsonObject().get("place").getAsString().equals(place)) {
                out.add(link(s, element.getAsJsonObject()));
            }
        }
        return out;
    }

    /** The first banner of a place, or an empty link (imgsrc "") when there is none. */
    static JsonObject link(LocalServer s, String place) {
        JsonArray all = links(s, place);
        return all.size() > 0 ? all.get(0).getAsJsonObject() : link(s, obj("img", "", "type", 3, "target", "", "title", ""));
    }

    /** A link as the app reads it: the target sits in appurl at the index of its type. */
    static JsonObject link(LocalServer s, JsonObject banner) {
        int type = banner.get("type").getAsInt();
        JsonArray appurl = new JsonArray();
        for (int i = 0; i <= type; i++) {
            appurl.add(i == type ? banner.get("target").getAsString() : "");
        }
        String img = s.url(banner.get("img").getAsString());
        return obj("imgsrc", img, "iconsrc", img, "title", banner.get("title"), "type", type,
                "toptitle", banner.get("title"), "appurl", appurl);
    }

    /** A category's banner: the scene of its list after the one shown (the first when none), the category as target. */
    static JsonObject sceneLink(LocalServer s, JsonObject category, int shown) {
        JsonArray scenes = category.getAsJsonArray("scenes");
        int next = 0;
        for (int i = 0; i < scenes.size(); i++) {
            next = scenes.get(i).getAsInt() == shown ? (i + 1) % scenes.size() : next;
        }
        return link(s, obj("img", category.get("banner"), "type", scenes.get(next).getAsInt(), "target", category.get("id").getAsString(), "title", category.get("title")));
    }

    /** The distance from the request's lat/lng to the shop, e.g. "1.2km" ("" without a position). */
    static String distance(JsonObject shop, Request r) {
        try {
            double lat = Double.parseDouble(r.get("lat"));
            double lng = Double.parseDouble(r.get("lng"));
            double dLat = Math.toRadians(shop.get("lat").getAsDouble() - lat);
            double dLng = Math.toRadians(shop.get("lng").getAsDouble() - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(shop.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            return String.format(Locale.ROOT, "%.1fkm", 6371 * 2 * Math.asin(Math.sqrt(a)));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
