// Part of the local server (the stand-in for the app's backend): browsing and search. The shop
// lists of the category screens (old scenes: Shop/getSelectList + Shop/getShopList; new scenes:
// Shopnew/getShopList), the goods lists, search terms, the item and shop pages with their coupons,
// add to cart, the browsing history and the new-user gifts.
// The state it writes (see LocalServer's model): usercoupons (a claimed coupon, LocalServer.claim),
// carts (add to cart) and history [uid, itemid] (the browsed items, newest first).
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
import static com.example.takeabath.server.LocalServer.fail;
import static com.example.takeabath.server.LocalServer.obj;
import static com.example.takeabath.server.LocalServer.ok;

final class BrowseApi {
    static final int SHOP_PAGE = 5;
    static final int ITEM_PAGE = 10;
    static final int NEW_PAGE = 8;
    /** The distance drop-down: the limit in km (0: the whole city). */
    private static final Object[][] DISTANCES = {{"全城", 0}, {"1km", 1}, {"3km", 3}, {"5km", 5}, {"10km", 10}};
    /** The shop sort drop-down: 0 as seeded, 1 nearest, 2 best score, 3 best selling. */
    private static final Object[][] SORTS = {{"智能排序", 0}, {"距离优先", 1}, {"好评优先", 2}, {"销量优先", 3}};

    private BrowseApi() {
    }

    static void register(LocalServer s) {
        s.route("bathapi/Shop/getSelectList", r -> selectList(s, r));
        s.route("bathapi/Shop/getShopList", r -> shopList(s, r));
        s.route("bathapi/Index/getIndexShopList", r -> indexShopList(s, r));
        s.route("bathapi/Shopnew/getShopList", r -> tathShopList(s, r));
        s.route("bathapi/Item/getItemList", r -> itemList(s, r));
        s.route("bathapi/Shop/getShopItemList", r -> shopItemList(s, r));
        s.route("bathapi/Item/getObjectClass", r -> objectClass(s));
        s.route("bathapi/Item/getObjectItemList", r -> objectItemList(s, r));
        s.route("bathapi/Shopnew/getObjectList", r -> objectList(s, r));
        s.route("bathapi/Index/getNewItemInfo", r -> newItemInfo(s, r));
        s.route("bathapi/Index/getNewItemListInfo", r -> newItemListInfo(s, r));
        s.route("bathapi/Index/getHotExtension", r -> hotExtension(s, r));
        s.route("bathapi/Item/getItemInfo", r -> itemInfo(s, r));
        s.route("bathapi/Item/getBargainInfo", r -> bargainInfo(s, r));
        s.route("bathapi/Item/getCouponInfo", r -> couponInfo(s, r));
        s.route("bathapi/Item/getCouponStcok", r -> claimCoupon(s, r));
        s.route("bathapi/Item/addInCar", r -> addInCar(s, r));
        s.route("bathapi/Shop/getShopInfo", r -> shopInfo(s, r));
        s.route("bathapi/Shop/getShopInfoTicket", r -> shopInfoTicket(s, r));
        s.route("bathapi/Shopnew/getShopCouponList", r -> shopCouponList(s, r));
        s.route("bathapi/User/getHistoryList", r -> historyList(s, r));
        s.route("bathapi/User/delUserHistory", r -> delHistory(s, r, null));
        s.route("bathapi/User/delUserHistoryOne", r -> delHistory(s, r, r.get("bid")));
        s.route("bathapi/Item/getServerCoupon", r -> serverCoupon(s, r));
    }

    // ---- shop lists ----

    /** The top category a scene lists (0: every category), from the seed's scenes. */
    private static int sceneTop(LocalServer s, String list, String type) {
        JsonObject scenes = s.data.getAsJsonObject("scenes").getAsJsonObject(list);
        return scenes.has(type) ? scenes.get(type).getAsInt() : 0;
    }

    /** The top category of a category id (itself for a top one), or 0 when it is none. */
    private static int topOf(LocalServer s, int classid) {
        for (JsonElement element : s.list("categories")) {
            JsonObject top = element.getAsJsonObject();
            if (top.get("id").getAsInt() == classid
                    || LocalServer.find(top.getAsJsonArray("children"), "id", String.valueOf(classid)) != null) {
                return top.get("id").getAsInt();
            }
        }
        return 0;
    }

    /** "全部" (the top category, 0 for all) and the categories under it: [name, type]. */
    private static List<Object[]> classes(LocalServer s, int top) {
        List<Object[]> out = new ArrayList<>();
        out.add(new Object[]{"全部", top});
        JsonObject category = s.byId("categories", String.valueOf(top));
        for (JsonElement element : category == null ? s.list("categories") : category.getAsJsonArray("children")) {
            out.add(new Object[]{element.getAsJsonObject().get("title").getAsString(), element.getAsJsonObject().get("id").getAsInt()});
        }
        return out;
    }

    private static JsonArray options(List<Object[]> options, String checked) {
        JsonArray out = new JsonArray();
        for (Object[] option : options) {
            JsonObject row = obj("name", option[0], "type", option[1]);
            if (checked != null) {
                row.addProperty("checktype", String.valueOf(option[1]).equals(checked) ? 1 : 0);
            }
            out.add(row);
        }
        return out;
    }

    private static List<Object[]> asList(Object[][] rows) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] row : rows) {
            out.add(row);
        }
        return out;
    }

    /** The drop-downs of an old scene (type 1 tickets, 2 food, 4 quality life, 5 car wash). */
    private static Object selectList(LocalServer s, Request r) {
        List<Object[]> classes = classes(s, sceneTop(s, "shop", r.get("type")));
        return ok(obj("classlist", options(classes, null), "julilist", options(asList(DISTANCES), null),
                "paixulist", options(asList(SORTS), null)));
    }

    /**
     * The city's shops in a category (0 or "": the given top), with a title in the shop's name or
     * an item's, within jltype km of lat/lng, sorted by pxtype.
     */
    private static List<JsonObject> shops(LocalServer s, Request r, int top) {
        int classid = r.getInt("classid", 0);
        if (classid == 0) {
            classid = top;
        }
        int km = r.getInt("jltype", 0);
        String title = r.get("title").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            Double away = km(shop, r);
            if (LocalServer.sameCity(shop.get("city").getAsString(), r.get("city"))
                    && (classid == 0 || StartPathApi.inClass(s, shop, classid))
                    && (title.isEmpty() || matches(s, shop, title))
                    && (km == 0 || away == null || away <= km)) {
                out.add(shop);
            }
        }
        switch (r.getInt("pxtype", 0)) {
            case 1:
                out.sort(Comparator.comparingDouble(shop -> km(shop, r) == null ? 0 : km(shop, r)));
                break;
            case 2:
                out.sort(Comparator.comparingDouble((JsonObject shop) -> shop.get("score").getAsDouble()).reversed());
                break;
            case 3:
                out.sort(Comparator.comparingInt((JsonObject shop) -> sales(s, shop)).reversed());
                break;
            default:
                break;
        }
        return out;
    }

    private static boolean matches(LocalServer s, JsonObject shop, String title) {
        if (shop.get("name").getAsString().contains(title)) {
            return true;
        }
        for (JsonObject item : shopItems(s, shop)) {
            if (item.get("title").getAsString().contains(title)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> shopItems(LocalServer s, JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("items")) {
            if (element.getAsJsonObject().get("shopid").equals(shop.get("id"))) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private static int sales(LocalServer s, JsonObject shop) {
        int sum = 0;
        for (JsonObject item : shopItems(s, shop)) {
            sum += item.get("salecount").getAsInt();
        }
        return sum;
    }

    /** The km from the request's lat/lng to the shop, or null without a position. */
    private static Double km(JsonObject shop, Request r) {
        String text = StartPathApi.distance(shop, r);
        return text.isEmpty() ? null : Double.valueOf(text.replace("km", ""));
    }

    /** A shop card of the old lists (getShopList2Bean): its first two items. */
    private static JsonObject shopCard(LocalServer s, JsonObject shop, Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject item : shopItems(s, shop)) {
            if (items.size() < 2) {
                items.add(obj("title", item.get("title"), "price", LocalServer.cheapestSpec(item).get("price"),
                        "salecount", item.get("salecount"), "showimg", s.url(item.get("img").getAsString())));
            }
        }
        return obj("address", shop.get("address"), "allcount", shopItems(s, shop).size(), "itemlist", items,
                "juli", StartPathApi.distance(shop, r), "label", shop.get("labels"), "lat", shop.get("lat").getAsString(),
                "lng", shop.get("lng").getAsString(), "logo", s.url(shop.get("img").getAsString()), "salecount", sales(s, shop),
                "score", shop.get("score").getAsDouble(), "shopid", shop.get("id"), "shopname", shop.get("name"));
    }

    private static JsonArray cards(LocalServer s, List<JsonObject> shops, Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject shop : shops) {
            out.add(shopCard(s, shop, r));
        }
        return out;
    }

    /**
     * A page of an old scene's shops: code 1; code 3 and the scene's other shops of the city when
     * the filters leave none; code 2 past the last page.
     */
    private static Object shopList(LocalServer s, Request r) {
        int top = sceneTop(s, "shop", r.get("type"));
        int page = r.getInt("p", 1);
        JsonArray rows = LocalServer.page(cards(s, shops(s, r, top), r), page, SHOP_PAGE);
        if (rows.size() > 0) {
            return ok(rows);
        }
        if (page > 1) {
            return answer("2", "暂无更多", rows);
        }
        Request plain = new Request(r.path);
        plain.params.put("city", r.get("city"));
        plain.params.put("lat", r.get("lat"));
        plain.params.put("lng", r.get("lng"));
        return answer("3", "暂无符合条件的店铺", LocalServer.page(cards(s, shops(s, plain, top), r), 1, SHOP_PAGE));
    }

    /** StoreListActivity: the city's shops by category and title, nearest first. */
    private static Object indexShopList(LocalServer s, Request r) {
        r.params.put("pxtype", "1");
        JsonArray rows = LocalServer.page(cards(s, shops(s, r, 0), r), r.getInt("p", 1), SHOP_PAGE);
        return rows.size() == 0 ? answer("2", "暂无更多", rows) : ok(rows);
    }

    /**
     * A page of a new scene's shops (Shopnew/getShopList) with the drop-downs checked as
     * requested, the category's banner, icons and share card: code 1, code 2 past the last page,
     * code 3 with the scene's other shops when the filters leave none.
     */
    private static Object tathShopList(LocalServer s, Request r) {
        int classid = r.getInt("classid", 0);
        int top = topOf(s, classid);
        if (top == 0) {
            top = sceneTop(s, "tath", r.get("type"));
            classid = top;
            r.params.put("classid", String.valueOf(top));
        }
        JsonObject category = s.byId("categories", String.valueOf(top));
        JsonObject data = new JsonObject();
        // The category's banner opens its next scene (ActivityIntent's code of scene type t is 10 + t).
        JsonObject banner = category == null ? StartPathApi.link(s, "show") : StartPathApi.sceneLink(s, category, 10 + r.getInt("type", 0));
        data.addProperty("webimgtype", banner.get("imgsrc").getAsString().isEmpty() ? 0 : 1);
        data.add("webimg", obj("imgsrc", banner.get("imgsrc"), "type", banner.get("type"), "appurl", banner.get("appurl")));
        String name = category == null ? "洗澡去" : category.get("title").getAsString();
        data.add("share", obj("url", s.url("share/class/" + top), "title", name, "detail",
                category == null ? "" : category.get("ftitle").getAsString(), "icon", banner.get("imgsrc")));
        JsonArray icons = new JsonArray();
        List<Object[]> classes = classes(s, top);
        for (Object[] option : classes.subList(1, classes.size())) {
            JsonObject sub = LocalServer.find(category == null ? s.list("categories") : category.getAsJsonArray("children"), "id", String.valueOf(option[1]));
            icons.add(obj("imgpath", s.url(sub.get("img").getAsString()), "type", option[1]));
        }
        data.add("iconlist", icons);
        data.add("classlist", options(classes, String.valueOf(classid)));
        data.add("julilist", options(asList(DISTANCES), String.valueOf(r.getInt("jltype", 0))));
        data.add("paixulist", options(asList(SORTS), String.valueOf(r.getInt("pxtype", 0))));
        int page = r.getInt("p", 1);
        JsonArray rows = LocalServer.page(tathCards(s, shops(s, r, top), r), page, SHOP_PAGE);
        String code = "1";
        if (rows.size() == 0 && page > 1) {
            code = "2";
        } else if (rows.size() == 0) {
            Request plain = new Request(r.path);
            plain.params.put("city", r.get("city"));
            plain.params.put("lat", r.get("lat"));
            plain.params.put("lng", r.get("lng"));
            rows = LocalServer.page(tathCards(s, shops(s, plain, top), r), 1, SHOP_PAGE);
            code = "3";
        }
        data.add("list", rows);
        return answer(code, code.equals("3") ? "暂无符合条件的店铺" : "成功", data);
    }

    private static JsonArray tathCards(LocalServer s, List<JsonObject> shops, Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject shop : shops) {
            JsonArray items = new JsonArray();
            String from = "";
            for (JsonObject item : shopItems(s, shop)) {
                String price = LocalServer.cheapestSpec(item).get("price").getAsString();
                if (from.isEmpty() || Double.parseDouble(price) < Double.parseDouble(from)) {
                    from = price;
                }
                if (items.size() < 2) {
                    items.add(obj("alltitle", item.get("title").getAsString() + " ¥" + price, "word", "惠", "wordcolor", "#F63C3B"));
                }
            }
            out.add(obj("shopid", shop.get("id"), "logo", s.url(shop.get("img").getAsString()), "shopname", shop.get("name"),
                    "allshopname", shop.get("name"), "score", shop.get("score").getAsString(), "salecount", String.valueOf(sales(s, shop)),
                    "juli", StartPathApi.distance(shop, r), "lng", shop.get("lng").getAsString(), "lat", shop.get("lat").getAsString(),
                    "shopwl", 0, "allcount", shopItems(s, shop).size(), "price", from, "label", shop.get("labels"), "itemlist", items));
        }
        return out;
    }

    // ---- goods lists ----

    /** Items sorted as the lists' type / pxtype asks: 0 as seeded, 1 sales, 2 price up, 3 down, 4 new. */
    private static List<JsonObject> sorted(List<JsonObject> items, int type) {
        List<JsonObject> out = new ArrayList<>(items);
        Comparator<JsonObject> price = Comparator.comparingDouble(item -> LocalServer.cheapestSpec(item).get("price").getAsDouble());
        switch (type) {
            case 1:
                out.sort(Comparator.comparingInt((JsonObject item) -> item.get("salecount").getAsInt()).reversed());
                break;
            case 2:
                out.sort(price);
                break;
            case 3:
                out.sort(price.reversed());
                break;
            case 4:
                out.sort(Comparator.comparingInt((JsonObject item) -> item.get("daynew").getAsInt())
                        .thenComparingInt(item -> item.get("id").getAsInt()).reversed());
                break;
            default:
                break;
        }
        return out;
    }

    private static boolean goods(JsonObject item) {
        return "goods".equals(item.get("kind").getAsString());
    }

    /** The shop's first money-off coupon (full > 0), or null. */
    private static JsonObject moneyOff(LocalServer s, JsonObject item) {
        for (JsonElement element : s.list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("shopid").equals(item.get("shopid")) && coupon.get("full").getAsDouble() > 0) {
                return coupon;
            }
        }
        return null;
    }

    /** A goods row with shop, money-off and kind (wltype 1 goods, 0 ticket), isover and labels. */
    private static JsonObject goodsRow(LocalServer s, JsonObject item) {
        JsonObject row = StartPathApi.itemRow(s, item);
        JsonObject coupon = moneyOff(s, item);
        row.add("shopname", s.byId("shops", item.get("shopid").getAsString()).get("name"));
        row.addProperty("havemj", coupon == null ? 0 : 1);
        row.addProperty("mjtitle", coupon == null ? "" : "满" + coupon.get("full").getAsString() + "减" + coupon.get("price").getAsString());
        row.addProperty("wltype", goods(item) ? 1 : 0);
        row.addProperty("pid", LocalServer.cheapestSpec(item).get("pid").getAsInt());
        row.addProperty("isover", isover(item));
        row.add("daynew", item.get("daynew"));
        row.add("label", item.get("labels"));
        return row;
    }

    private static JsonArray goodsRows(LocalServer s, List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            out.add(goodsRow(s, item));
        }
        return out;
    }

    private static int isover(JsonObject item) {
        for (JsonElement spec : item.getAsJsonArray("specs")) {
            if (spec.getAsJsonObject().get("stock").getAsInt() > 0) {
                return 0;
            }
        }
        return 1;
    }

    private static List<JsonObject> titled(LocalServer s, List<JsonObject> items, String title) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (title.isEmpty() || item.get("title").getAsString().contains(title)
                    || s.byId("shops", item.get("shopid").getAsString()).get("name").getAsString().contains(title)) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * ProductListActiviyt: a page of the items of a category and / or a title, sorted by type; a
     * first page that finds nothing carries the best sellers in elsedata.
     */
    private static Object itemList(LocalServer s, Request r) {
        List<JsonObject> found = sorted(titled(s, StartPathApi.items(s, r.get("city"), r.getInt("classid", 0)), r.get("title").trim()),
                r.getInt("type", 0));
        int page = r.getInt("p", 1);
        JsonArray rows = LocalServer.page(goodsRows(s, found), page, ITEM_PAGE);
        JsonArray elsedata = new JsonArray();
        if (found.isEmpty() && page == 1) {
            elsedata = LocalServer.page(goodsRows(s, StartPathApi.bestSellers(s, StartPathApi.items(s, r.get("city"), 0))), 1, 6);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", found.isEmpty() ? "暂无相关商品" : "成功");
        answer.add("data", rows);
        answer.add("elsedata", elsedata);
        return answer;
    }

    /** All items of a shop, sorted by type. */
    private static Object shopItemList(LocalServer s, Request r) {
        JsonObject shop = s.byId("shops", r.get("shopid"));
        if (shop == null) {
            return answer("0", "店铺不存在", new JsonArray());
        }
        return ok(goodsRows(s, sorted(shopItems(s, shop), r.getInt("type", 0))));
    }

    /** The categories that hold goods, after "全部". */
    private static Object objectClass(LocalServer s) {
        JsonArray out = new JsonArray();
        out.add(obj("name", "全部", "type", 0));
        for (JsonElement element : s.list("categories")) {
            for (JsonElement child : element.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject sub = child.getAsJsonObject();
                boolean hasGoods = false;
                for (JsonObject item : StartPathApi.items(s, "", sub.get("id").getAsInt())) {
                    hasGoods |= goods(item);
                }
                if (hasGoods) {
                    out.add(obj("name", sub.get("title"), "type", sub.get("id")));
                }
            }
        }
        return ok(out);
    }

    private static List<JsonObject> allGoods(LocalServer s, int classid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : StartPathApi.items(s, "", classid)) {
            if (goods(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /** A page of goods by category and title; code 3 and the best sellers when none match. */
    private static Object objectItemList(LocalServer s, Request r) {
        List<JsonObject> found = titled(s, allGoods(s, r.getInt("classid", 0)), r.get("title").trim());
        int page = r.getInt("p", 1);
        JsonArray rows = LocalServer.page(goodsRows(s, found), page, ITEM_PAGE);
        if (rows.size() > 0) {
            return ok(rows);
        }
        if (page > 1) {
            return answer("2", "暂无更多", rows);
        }
        return answer("3", "暂无相关商品", goodsRows(s, StartPathApi.bestSellers(s, allGoods(s, 0))));
    }

    /** PhysicalGoodsActivity: the goods channel, a page sorted by pxtype, best sellers on top. */
    private static Object objectList(LocalServer s, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject item : sorted(allGoods(s, 0), r.getInt("pxtype", 0))) {
            list.add(goodsCard(s, item));
        }
        JsonArray page = LocalServer.page(list, r.getInt("p", 1), ITEM_PAGE);
        if (page.size() == 0 && r.getInt("p", 1) > 1) {
            return answer("2", "暂无更多", new JsonObject());
        }
        JsonArray tj = new JsonArray();
        for (JsonObject item : StartPathApi.bestSellers(s, allGoods(s, 0))) {
            if (tj.size() < 4) {
                tj.add(goodsCard(s, item));
            }
        }
        JsonObject banner = StartPathApi.link(s, "show");
        return ok(obj("webimgtype", banner.get("imgsrc").getAsString().isEmpty() ? 0 : 1,
                "webimg", obj("imgsrc", banner.get("imgsrc"), "type", banner.get("type"), "appurl", banner.get("appurl")),
                "share", obj("url", s.url("share/goods"), "title", banner.get("title"), "detail", "", "icon", banner.get("imgsrc")),
                "tjlist", tj, "list", page));
    }

    private static JsonObject goodsCard(LocalServer s, JsonObject item) {
        JsonObject spec = LocalServer.cheapestSpec(item);
        return obj("bid", item.get("id"), "pid", spec.get("pid"), "shopid", item.get("shopid"), "title", item.get("title"),
                "alltitle", item.get("title"), "ftitle", item.get("intro"), "label", item.get("labels"),
                "salecount", item.get("salecount"), "price", spec.get("price"), "outprice", spec.get("outprice"),
                "showimg", s.url(item.get("img").getAsString()), "wltype", goods(item) ? 1 : 0, "jumptype", 1);
    }

    /** NewEveryDay: banners, the two side images, an image strip, the categories and today's new items. */
    private static Object newItemInfo(LocalServer s, Request r) {
        JsonArray imglist = new JsonArray();
        for (JsonElement element : StartPathApi.links(s, "index")) {
            JsonObject link = element.getAsJsonObject();
            imglist.add(obj("imgsrc", link.get("imgsrc"), "type", link.get("type"), "toptitle", link.get("toptitle"), "appurl", link.get("appurl")));
        }
        // The strip under the banners shows today's new items; a tap opens the item.
        JsonArray midlist = new JsonArray();
        for (JsonObject item : StartPathApi.items(s, r.get("city"), 0)) {
            if (item.get("daynew").getAsInt() == 1) {
                JsonObject link = StartPathApi.link(s, obj("img", item.get("img"), "type", 0, "target", item.get("id"), "title", item.get("title")));
                midlist.add(obj("src", link.get("imgsrc"), "type", 0, "appurl", link.get("appurl")));
            }
        }
        JsonArray classes = new JsonArray();
        for (JsonElement element : s.list("categories")) {
            classes.add(obj("id", element.getAsJsonObject().get("id"), "name", element.getAsJsonObject().get("title")));
        }
        return ok(obj("showimg", obj("limg", StartPathApi.link(s, "midleft").get("imgsrc"), "rimg", StartPathApi.link(s, "midright").get("imgsrc")),
                "imglist", imglist, "midlist", midlist, "classlist", classes,
                "itemlist", LocalServer.page(StartPathApi.rows(s, newItems(s, r.get("city"), 0)), 1, NEW_PAGE)));
    }

    /** The city's items of a category (0: all), today's new ones first. */
    private static List<JsonObject> newItems(LocalServer s, String city, int classid) {
        return sorted(StartPathApi.items(s, city, classid), 4);
    }

    private static Object newItemListInfo(LocalServer s, Request r) {
        JsonArray page = LocalServer.page(StartPathApi.rows(s, newItems(s, r.get("city"), r.getInt("classid", 0))), r.getInt("p", 1), NEW_PAGE);
        return page.size() == 0 ? answer("2", "暂无更多", page) : ok(page);
    }

    /** The hot terms that find a shop or an item in the city. */
    private static Object hotExtension(LocalServer s, Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement word : s.list("hotwords")) {
            for (JsonElement element : s.list("shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (LocalServer.sameCity(shop.get("city").getAsString(), r.get("city")) && matches(s, shop, word.getAsString())) {
                    out.add(obj("title", word));
                    break;
                }
            }
        }
        return ok(out);
    }

    // ---- item pages ----

    /** Notes the item in the user's browsing history, newest first, once. */
    private static void browsed(LocalServer s, String uid, JsonObject item) {
        if (s.byId("users", uid) == null) {
            return;
        }
        JsonArray history = s.list("history");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject seen = history.get(i).getAsJsonObject();
            if (seen.get("uid").getAsString().equals(uid) && seen.get("itemid").equals(item.get("id"))) {
                history.remove(i);
            }
        }
        JsonArray out = new JsonArray();
        out.add(obj("uid", uid, "itemid", item.get("id")));
        out.addAll(history);
        s.data.add("history", out);
    }

    private static JsonArray priceList(JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonElement element : item.getAsJsonArray("specs")) {
            JsonObject spec = element.getAsJsonObject();
            String points = String.valueOf((int) spec.get("price").getAsDouble());
            out.add(obj("id", spec.get("pid"), "title", spec.get("pricetitle"), "price", spec.get("price"),
                    "outprice", spec.get("outprice"), "appintegral", points, "integral", points));
        }
        return out;
    }

    private static JsonArray images(LocalServer s, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement path : paths) {
            out.add(s.url(path.getAsString()));
        }
        return out;
    }

    /** The coupons that an item's page offers: its shop's and the all-shop ones, not code or new-user ones. */
    private static List<JsonObject> offered(LocalServer s, String shopid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            String owner = coupon.get("shopid").getAsString();
            if ((owner.equals("0") || owner.equals(shopid)) && coupon.get("code").getAsString().isEmpty()
                    && coupon.get("newuser").getAsInt() == 0) {
                out.add(coupon);
            }
        }
        return out;
    }

    /** 1 when the user holds the coupon. */
    private static int held(LocalServer s, String uid, JsonObject coupon) {
        return owned(s, uid, coupon) == null ? 0 : 1;
    }

    /** The user's coupon (of usercoupons) that is this coupon, or null. */
    private static JsonObject owned(LocalServer s, String uid, JsonObject coupon) {
        for (JsonElement element : s.list("usercoupons")) {
            JsonObject owned = element.getAsJsonObject();
            if (owned.get("uid").getAsString().equals(uid) && owned.get("cid").equals(coupon.get("id"))) {
                return owned;
            }
        }
        return null;
    }

    private static JsonArray comments(LocalServer s, JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonElement element : s.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.has("itemid") && comment.get("itemid").equals(item.get("id"))) {
                out.add(comment);
            }
        }
        return out;
    }

    /** CommodityDetailsActivity's page of an item (GetItemInfoBean); noted in the history. */
    private static Object itemInfo(LocalServer s, Request r) {
        JsonObject item = s.byId("items", r.get("bid"));
        if (item == null) {
            return answer("0", "商品不存在", new JsonObject());
        }
        browsed(s, r.get("uid"), item);
        JsonObject shop = s.byId("shops", item.get("shopid").getAsString());
        JsonObject first = item.getAsJsonArray("specs").get(0).getAsJsonObject();
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : offered(s, shop.get("id").getAsString())) {
            coupons.add(obj("id", coupon.get("id"), "title", coupon.get("title"), "price", coupon.get("price"),
                    "usetime", coupon.get("usetime"), "canuse", held(s, r.get("uid"), coupon)));
        }
        JsonArray comlist = new JsonArray();
        for (JsonElement element : comments(s, item)) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject user = s.byId("users", comment.get("uid").getAsString());
            comlist.add(obj("id", comment.get("id"), "headimg", user == null ? "" : s.url(user.get("headimg").getAsString()),
                    "nickname", user == null ? "" : user.get("nickname").getAsString(), "content", comment.get("txt")));
        }
        JsonArray others = new JsonArray();
        for (JsonObject other : shopItems(s, shop)) {
            if (!other.get("id").equals(item.get("id"))) {
                others.add(obj("id", other.get("id"), "title", other.get("title"),
                        "price", LocalServer.cheapestSpec(other).get("price"), "showimg", s.url(other.get("img").getAsString())));
            }
        }
        JsonArray lunbo = new JsonArray();
        lunbo.add(s.url(item.get("img").getAsString()));
        lunbo.addAll(images(s, item.getAsJsonArray("content")));
        String usetime = item.get("usetime").getAsString();
        return ok(obj("id", item.get("id"), "shopid", shop.get("id"), "wltype", goods(item) ? 1 : 0, "isover", isover(item),
                "addnum", first.get("addnum"), "maxlimit", first.get("maxlimit"), "minlimit", first.get("minlimit"),
                "title", item.get("title"), "ftitle", item.get("intro"), "describe", item.get("intro"),
                "salecount", item.get("salecount"), "usetime", usetime, "comcount", String.valueOf(comlist.size()),
                "compercent", comlist.size() == 0 ? "100%" : "98%", "shopname", shop.get("name"),
                "shopimg", s.url(shop.get("img").getAsString()), "shopscore", shop.get("score").getAsDouble(),
                "videourl", "", "videoimg", s.url(item.get("img").getAsString()), "bargainimg", s.url(item.get("img").getAsString()), "lunbo", lunbo,
                "content", images(s, item.getAsJsonArray("content")), "labellist", item.get("labels"),
                "detailtxt", obj("timedetail", usetime, "intdetail", "每消费1元可得1积分"),
                "itemdetail", obj("detail_title", item.get("title"), "include", item.get("intro"), "reserve", "免预约",
                        "usetxt", usetime, "refund", "随时退", "remarks", "", "disable", "", "ensure", "正品保障"),
                "pricelist", priceList(item), "coupon", coupons, "comlist", comlist, "shopitem", others));
    }

    /** The item page of NewCommodityDetails / StoreTicketingDetails (getBargainInfoBean); noted in the history. */
    private static Object bargainInfo(LocalServer s, Request r) {
        JsonObject item = s.byId("items", r.get("bid"));
        if (item == null) {
            return answer("0", "商品不存在", new JsonObject());
        }
        browsed(s, r.get("uid"), item);
        JsonObject shop = s.byId("shops", item.get("shopid").getAsString());
        JsonObject first = item.getAsJsonArray("specs").get(0).getAsJsonObject();
        JsonObject cheapest = LocalServer.cheapestSpec(item);
        double price = cheapest.get("price").getAsDouble();
        double outprice = cheapest.get("outprice").getAsDouble();
        JsonArray lunbo = new JsonArray();
        lunbo.add(s.url(item.get("img").getAsString()));
        lunbo.addAll(images(s, item.getAsJsonArray("content")));
        JsonArray commentlist = new JsonArray();
        for (JsonElement element : comments(s, item)) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject user = s.byId("users", comment.get("uid").getAsString());
            commentlist.add(obj("id", comment.get("id"), "nickname", user == null ? "" : user.get("nickname").getAsString(),
                    "headimg", user == null ? "" : s.url(user.get("headimg").getAsString()), "ftime", comment.has("time") ? comment.get("time") : "",
                    "content", comment.get("txt"), "score", comment.has("grade") ? comment.get("grade").getAsString() : "5",
                    "imglist", new JsonArray()));
        }
        JsonArray near = new JsonArray();
        for (JsonElement element : s.list("shops")) {
            JsonObject other = element.getAsJsonObject();
            if (!other.get("id").equals(shop.get("id")) && other.get("city").equals(shop.get("city")) && near.size() < 3) {
                near.add(nearShop(s, other, r));
            }
        }
        JsonArray shopitem = new JsonArray();
        for (JsonObject other : shopItems(s, shop)) {
            if (!other.get("id").equals(item.get("id"))) {
                JsonObject spec = LocalServer.cheapestSpec(other);
                shopitem.add(obj("id", other.get("id"), "title", other.get("title"), "price", spec.get("price"),
                        "outprice", spec.get("outprice"), "showimg", s.url(other.get("img").getAsString())));
            }
        }
        JsonArray tj = new JsonArray();
        for (JsonObject other : StartPathApi.bestSellers(s, allGoods(s, 0))) {
            if (!other.get("id").equals(item.get("id"))) {
                JsonObject spec = LocalServer.cheapestSpec(other);
                tj.add(obj("bid", other.get("id"), "pid", spec.get("pid"), "wltype", 1, "title", other.get("title"),
                        "price", spec.get("price"), "outprice", spec.get("outprice"), "showimg", s.url(other.get("img").getAsString()),
                        "label", other.get("labels")));
            }
        }
        String usetime = item.get("usetime").getAsString();
        return ok(obj("id", item.get("id"), "shopid", shop.get("id"), "isover", isover(item),
                "minlimit", first.get("minlimit"), "maxlimit", first.get("maxlimit"), "addnum", first.get("addnum"),
                "title", item.get("title"), "ftitle", item.get("intro"), "describe", item.get("intro"), "showstr", usetime,
                "allshopname", shop.get("name"), "shopname", shop.get("name"), "address", shop.get("address"),
                "phone", shop.get("phone"), "lat", shop.get("lat").getAsString(), "lng", shop.get("lng").getAsString(),
                "juli", StartPathApi.distance(shop, r), "price", cheapest.get("price"), "outprice", cheapest.get("outprice"),
                "cut", String.format(Locale.ROOT, "%.2f", outprice - price),
                "discount", String.format(Locale.ROOT, "%.1f", price * 10 / outprice),
                "salecount", item.get("salecount").getAsString(), "appintegral", String.valueOf((int) price),
                "starttime", OrderApi.now().substring(0, 10), "endtime", OrderApi.ticketEnd(item), "commentcount", String.valueOf(commentlist.size()),
                "shareurl", s.url("share/item/" + item.get("id").getAsString()), "shareimg", s.url(item.get("img").getAsString()),
                "videourl", "", "videoimg", s.url(item.get("img").getAsString()), "lunbo", lunbo, "content", images(s, item.getAsJsonArray("content")),
                "labellist", item.get("labels"), "detailtxt", obj("intdetail", "每消费1元可得1积分"),
                "itemdetail", obj("include", item.get("intro"), "usetxt", usetime, "remarks", ""),
                "pricelist", priceList(item), "commentlist", commentlist, "nearlist", near, "shopitem", shopitem, "tjlist", tj));
    }

    private static JsonObject nearShop(LocalServer s, JsonObject shop, Request r) {
        List<JsonObject> items = shopItems(s, shop);
        JsonObject spec = items.isEmpty() ? null : LocalServer.cheapestSpec(items.get(0));
        return obj("shopid", shop.get("id"), "allshopname", shop.get("name"),
                "alltitle", items.isEmpty() ? "" : items.get(0).get("title").getAsString(),
                "price", spec == null ? "" : spec.get("price").getAsString(), "outprice", spec == null ? "" : spec.get("outprice").getAsString(),
                "juli", StartPathApi.distance(shop, r), "logo", s.url(shop.get("img").getAsString()), "label", shop.get("labels"));
    }

    /** The coupons an item's page offers, canuse 1 when the user holds one. */
    private static Object couponInfo(LocalServer s, Request r) {
        JsonObject item = s.byId("items", r.get("bid"));
        if (item == null) {
            return answer("0", "商品不存在", new JsonArray());
        }
        JsonArray out = new JsonArray();
        for (JsonObject coupon : offered(s, item.get("shopid").getAsString())) {
            out.add(obj("id", coupon.get("id"), "title", coupon.get("title"), "price", coupon.get("price"),
                    "endtime", coupon.get("usetime"), "canuse", held(s, r.get("uid"), coupon)));
        }
        return ok(out);
    }

    /**
     * Claims a coupon for the user: it must be in stock, not held yet, its code (ucode) given when
     * it has one, and a new-user coupon only for a user without orders.
     */
    private static Object claimCoupon(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        JsonObject coupon = s.byId("coupons", r.get("cid"));
        if (user == null) {
            return fail("请先登录");
        }
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        if (held(s, r.get("uid"), coupon) == 1) {
            return fail("您已领取过该优惠券");
        }
        if (!coupon.get("code").getAsString().isEmpty() && !coupon.get("code").getAsString().equalsIgnoreCase(r.get("ucode").trim())) {
            return fail("兑换码错误");
        }
        if (coupon.get("newuser").getAsInt() == 1 && LocalServer.find(s.list("orders"), "uid", r.get("uid")) != null) {
            return fail("仅限新用户领取");
        }
        if (coupon.get("stock").getAsInt() <= 0) {
            return fail("优惠券已领完");
        }
        s.claim(user, coupon);
        return answer("1", "领取成功", "");
    }

    /** Adds num of a spec to the user's cart line, within the spec's limits and stock. */
    private static Object addInCar(LocalServer s, Request r) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        JsonObject[] found = StartPathApi.spec(s, r.get("pid"));
        int num = r.getInt("num", 0);
        if (found == null) {
            return fail("商品不存在");
        }
        JsonObject spec = found[1];
        JsonObject line = null;
        for (JsonElement element : s.list("carts")) {
            JsonObject cart = element.getAsJsonObject();
            if (cart.get("uid").getAsString().equals(r.get("uid")) && cart.get("pid").getAsString().equals(r.get("pid"))) {
                line = cart;
            }
        }
        int total = num + (line == null ? 0 : line.get("num").getAsInt());
        if (num <= 0 || total < spec.get("minlimit").getAsInt()) {
            return fail("最少购买" + spec.get("minlimit").getAsInt() + "件");
        }
        if (total > spec.get("maxlimit").getAsInt()) {
            return fail("最多购买" + spec.get("maxlimit").getAsInt() + "件");
        }
        if (total > spec.get("stock").getAsInt()) {
            return fail("库存不足");
        }
        if (line == null) {
            s.list("carts").add(obj("uid", r.get("uid"), "pid", spec.get("pid").getAsInt(), "num", total));
        } else {
            line.addProperty("num", total);
        }
        return answer("1", "已加入购物车", "");
    }

    // ---- shop pages ----

    /** StoreDetailsActivity: the shop, its pictures, its best sellers and all its items. */
    private static Object shopInfo(LocalServer s, Request r) {
        JsonObject shop = s.byId("shops", r.get("shopid"));
        if (shop == null) {
            return answer("0", "店铺不存在", new JsonObject());
        }
        List<JsonObject> items = shopItems(s, shop);
        JsonArray imgs = new JsonArray();
        JsonArray pt = new JsonArray();
        for (JsonObject item : items) {
            imgs.add(s.url(item.get("img").getAsString()));
            JsonObject row = StartPathApi.itemRow(s, item);
            row.addProperty("havemj", moneyOff(s, item) == null ? 0 : 1);
            pt.add(row);
        }
        JsonArray tj = new JsonArray();
        for (JsonObject item : StartPathApi.bestSellers(s, items)) {
            if (tj.size() < 3) {
                tj.add(StartPathApi.itemRow(s, item));
            }
        }
        return ok(obj("shopname", shop.get("name"), "address", shop.get("address"), "logo", s.url(shop.get("img").getAsString()),
                "score", shop.get("score").getAsDouble(), "shareimg", s.url(shop.get("img").getAsString()), "imglist", imgs,
                "label", shop.get("labels"), "ptlist", pt, "tjlist", tj));
    }

    /** StoreDetailsNewActivity: the shop, its ticket packages, nearby shops and reviews. */
    private static Object shopInfoTicket(LocalServer s, Request r) {
        JsonObject shop = s.byId("shops", r.get("shopid"));
        if (shop == null) {
            return answer("0", "店铺不存在", new JsonObject());
        }
        JsonObject category = null;
        for (JsonElement element : s.list("categories")) {
            JsonObject sub = LocalServer.find(element.getAsJsonObject().getAsJsonArray("children"), "id", shop.get("classid").getAsString());
            category = sub == null ? category : sub;
        }
        JsonArray imgs = new JsonArray();
        JsonArray packages = new JsonArray();
        JsonArray comments = new JsonArray();
        String from = "";
        for (JsonObject item : shopItems(s, shop)) {
            JsonObject spec = LocalServer.cheapestSpec(item);
            double price = spec.get("price").getAsDouble();
            double outprice = spec.get("outprice").getAsDouble();
            if (from.isEmpty() || price < Double.parseDouble(from)) {
                from = spec.get("price").getAsString();
            }
            imgs.add(s.url(item.get("img").getAsString()));
            packages.add(obj("bid", item.get("id"), "alltitle", item.get("title"), "describe", item.get("intro"),
                    "price", spec.get("price"), "outprice", spec.get("outprice"),
                    "cut", String.format(Locale.ROOT, "%.2f", outprice - price), "fit", fit(s, shop, price),
                    "discount", String.format(Locale.ROOT, "%.1f", price * 10 / outprice), "salecount", item.get("salecount").getAsString()));
            for (JsonElement element : comments(s, item)) {
                JsonObject comment = element.getAsJsonObject();
                JsonObject user = s.byId("users", comment.get("uid").getAsString());
                comments.add(obj("id", comment.get("id"), "nickname", user == null ? "" : user.get("nickname").getAsString(),
                        "headimg", user == null ? "" : s.url(user.get("headimg").getAsString()), "ftime", comment.has("time") ? comment.get("time") : "",
                        "content", comment.get("txt"), "show", "", "score", comment.has("grade") ? comment.get("grade").getAsString() : "5",
                        "imglist", new JsonArray()));
            }
        }
        JsonArray near = new JsonArray();
        for (JsonElement element : s.list("shops")) {
            JsonObject other = element.getAsJsonObject();
            if (!other.get("id").equals(shop.get("id")) && other.get("city").equals(shop.get("city")) && near.size() < 3) {
                near.add(nearShop(s, other, r));
            }
        }
        String distance = StartPathApi.distance(shop, r);
        return ok(obj("shopid", shop.get("id"), "shopname", shop.get("name"), "classname", category == null ? "" : category.get("title").getAsString(),
                "address", shop.get("address"), "phone", shop.get("phone"), "lat", shop.get("lat").getAsString(),
                "lng", shop.get("lng").getAsString(), "score", shop.get("score").getAsString(), "price", from,
                "introduce", shop.get("days"), "hours", shop.get("opentime"),
                "julistr", distance.isEmpty() ? "" : "距您" + distance, "year", "0", "area", "0", "people", "0", "browse", "0",
                "commentcount", String.valueOf(comments.size()), "commentbutton", comments.size() == 0 ? "0" : "1",
                "shareimg", s.url(shop.get("img").getAsString()), "videourl", "", "videoimg", "", "imglist", imgs,
                "label", shop.get("labels"), "itemlist", packages, "nearlist", near, "commentlist", comments));
    }

    /** A package row's 已减: the most that one of the shop's coupons takes off its price ("0": none reaches it). */
    private static String fit(LocalServer s, JsonObject shop, double price) {
        String most = "0";
        for (JsonObject coupon : offered(s, shop.get("id").getAsString())) {
            if (coupon.get("full").getAsDouble() <= price && coupon.get("price").getAsDouble() > Double.parseDouble(most)) {
                most = coupon.get("price").getAsString();
            }
        }
        return most;
    }

    /**
     * The shop's coupons (and the all-shop ones) as the shop page lists them, havetype 1 when held;
     * cptkid is the user's coupon (of usercoupons) that the order screens take, 0 when not held.
     */
    private static Object shopCouponList(LocalServer s, Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject coupon : offered(s, r.get("sid"))) {
            String full = coupon.get("full").getAsString();
            JsonObject owned = owned(s, r.get("uid"), coupon);
            out.add(obj("id", coupon.get("id"), "cptkid", owned == null ? 0 : owned.get("id").getAsInt(),
                    "usetype", coupon.get("shopid").getAsInt() == 0 ? 0 : 1,
                    "title", coupon.get("title"), "txt", full.equals("0") ? "无门槛" : "满" + full + "可用",
                    "price", coupon.get("price"), "usetime", coupon.get("usetime"), "havetype", owned == null ? 0 : 1));
        }
        return out.size() == 0 ? answer("2", "暂无优惠券", out) : ok(out);
    }

    // ---- history ----

    /** The user's browsed items, newest first. */
    private static Object historyList(LocalServer s, Request r) {
        if (s.byId("users", r.get("uid")) == null) {
            return answer("0", "请先登录", new JsonArray());
        }
        JsonArray out = new JsonArray();
        for (JsonElement element : s.list("history")) {
            JsonObject seen = element.getAsJsonObject();
            JsonObject item = s.byId("items", seen.get("itemid").getAsString());
            if (seen.get("uid").getAsString().equals(r.get("uid")) && item != null) {
                JsonObject spec = LocalServer.cheapestSpec(item);
                out.add(obj("id", item.get("id"), "pid", spec.get("pid"), "title", item.get("title"), "price", spec.get("price"),
                        "showimg", s.url(item.get("img").getAsString()), "isover", isover(item), "wltype", goods(item) ? 1 : 0));
            }
        }
        return ok(out);
    }

    /** Drops the user's history, or only the given item's record. */
    private static Object delHistory(LocalServer s, Request r, String bid) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        JsonArray history = s.list("history");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject seen = history.get(i).getAsJsonObject();
            if (seen.get("uid").getAsString().equals(r.get("uid")) && (bid == null || seen.get("itemid").getAsString().equals(bid))) {
                history.remove(i);
            }
        }
        return answer("1", "删除成功", "");
    }

    // ---- new-user gifts ----

    /** The new-user and code coupons (canuse 1 when held) and best sellers; uid or userid. */
    private static Object serverCoupon(LocalServer s, Request r) {
        String uid = r.get("uid").isEmpty() ? r.get("userid") : r.get("uid");
        JsonArray coupons = new JsonArray();
        for (JsonElement element : s.list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("newuser").getAsInt() == 1 || !coupon.get("code").getAsString().isEmpty()) {
                coupons.add(obj("id", coupon.get("id"), "title", coupon.get("title"), "price", coupon.get("price"),
                        "usetime", coupon.get("usetime"), "canuse", held(s, uid, coupon)));
            }
        }
        JsonArray like = new JsonArray();
        for (JsonObject item : StartPathApi.bestSellers(s, StartPathApi.items(s, "", 0))) {
            if (like.size() < 6) {
                like.add(goodsRow(s, item));
            }
        }
        return ok(obj("couponlist", coupons, "likelist", like));
    }
}
