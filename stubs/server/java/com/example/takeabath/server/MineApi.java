// Part of the local server (the stand-in for the app's backend): the endpoints of the screens that
// the "mine" tab opens: bath coins (balance, packages, the recharge order, the coin log), points
// (balance, rules, the points log), coupons (the user's coupons by state, redeeming a code, the
// goods a coupon applies to), consumption (paid orders and their lines), delivery addresses (the
// region picker, add, edit, delete, default) and reviews (orders to review, writing reviews with
// photos, the user's reviews, an item's or a shop's reviews, review details, likes); and
// MyFragent's user, figures and banner.
//
// The state they read and write: the shared lists of LocalServer's model (users' coins and points,
// goldlog and intlog, which the other groups fill as coins and points move, orders, tickets,
// usercoupons, addresses, carts, history, shops), the seed's recharge packages "recharges" [id,
// price, gold, subhead] and rules texts "rules" {gold, integral}, and their own runtime lists:
// - goldorders [id, uid, rid (recharge package), type 1 Alipay / 2 WeChat, price, gold, state, time]:
//   recharge orders; state "unpaid" until billing confirms them (billing is not rebuilt here).
// - comments [id, uid, orderid, line (index in the order's lines), itemid, pid, grade, txt,
//   imgs [paths], time, views, likes [uid]]: one review per line of an order to review (goods
//   received, or tickets used up); an order reviewed in full is done.
package com.example.takeabath.server;

import com.example.takeabath.server.LocalServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.example.takeabath.server.LocalServer.answer;
import static com.example.takeabath.server.LocalServer.fail;
import static com.example.takeabath.server.LocalServer.now;
import static com.example.takeabath.server.LocalServer.obj;
import static com.example.takeabath.server.LocalServer.ok;

final class MineApi {
    /** The page size of every list here. */
    static final int PAGE = 10;

    private MineApi() {
    }

    static void register(LocalServer s) {
        s.route("bathapi/User/getUserData", r -> userData(s, r));
        s.route("bathapi/Gold/getRechargeInfo", r -> rechargeInfo(s, r));
        s.route("bathapi/Pay/goldMakeOrder", r -> goldMakeOrder(s, r));
        s.route("bathapi/Gold/getRechargeList", r -> rechargeList(s, r));
        s.route("bathapi/User/getMyInt", r -> myInt(s, r));
        s.route("bathapi/User/getIntLog", r -> intLog(s, r));
        s.route("bathapi/User/getCouponList", r -> couponList(s, r));
        s.route("bathapi/User/getCouponByCode", r -> couponByCode(s, r));
        s.route("bathapi/Shopnew/getCouponItemList", r -> couponItemList(s, r));
        s.route("bathapi/user/getConsumption", r -> consumption(s, r));
        s.route("bathapi/user/getOrderItem", r -> consumptionItems(s, r));
        s.route("bathapi/Address/getProvinceList", r -> ok(provinces(s)));
        s.route("bathapi/Address/getCityList", r -> ok(cities(s, r.get("province"))));
        s.route("bathapi/Address/getAreaList", r -> ok(areas(s, r.get("city"))));
        s.route("bathapi/Address/getAdrList", r -> addressList(s, r));
        s.route("bathapi/Address/getAdrInfo", r -> addressInfo(s, r));
        s.route("bathapi/Address/addAddress", r -> saveAddress(s, r, null));
        s.route("bathapi/Address/saveAddress", r -> saveAddress(s, r, r.get("aid")));
        s.route("bathapi/Address/delAddress", r -> deleteAddress(s, r));
        s.route("bathapi/Address/setDefaultAddress", r -> defaultAddress(s, r));
        s.route("bathapi/Comment/getCommentList", r -> commentList(s, r));
        s.route("bathapi/Comment/getCommentItem", r -> commentItems(s, r));
        s.route("bathapi/Comment/subCommentApp", r -> submitComments(s, r));
        s.route("bathapi/Comment/getUserComment", r -> userComments(s, r));
        s.route("bathapi/Comment/getCommentDetail", r -> commentDetail(s, r));
        s.route("bathapi/Comment/getItemComment", r -> itemComments(s, r));
        s.route("bathapi/Comment/setCommentDz", r -> like(s, r));
    }

    // ---- the user ----

    /**
     * MyFragent's user: figures (cart lines, browsed items, unused coupons, points), the home
     * banners, and shoptype 1 when the user owns a shop (its entry 我的店铺); a guest's without one.
     */
    private static Object userData(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        String uid = r.get("uid");
        return ok(obj("nickname", user == null ? "" : user.get("nickname"),
                "headimg", user == null ? "" : s.url(user.get("headimg").getAsString()),
                "car", String.valueOf(ofUser(s.list("carts"), uid).size()),
                "history", String.valueOf(ofUser(s.list("history"), uid).size()),
                "coupon", String.valueOf(StartPathApi.coupons(s, uid)),
                "integral", user == null ? "0" : user.get("integral").getAsString(),
                "shoptype", MerchantApi.shopOf(s, r) == null ? 0 : 1, "imglist", StartPathApi.links(s, "index")));
    }

    // ---- bath coins ----

    private static Object rechargeInfo(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        JsonArray packages = new JsonArray();
        for (JsonElement element : s.list("recharges")) {
            JsonObject pack = element.getAsJsonObject();
            packages.add(obj("id", pack.get("id"), "price", pack.get("price"), "gold", pack.get("gold"), "subhead", pack.get("subhead")));
        }
        return ok(obj("nickname", user.get("nickname"), "phone", user.get("phone"), "headimg", s.url(user.get("headimg").getAsString()),
                "gold", user.get("gold"), "content", s.data.getAsJsonObject("rules").get("gold"), "list", packages));
    }

    /** Books an unpaid recharge order and answers what the chosen payment's SDK is handed. */
    private static Object goldMakeOrder(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        JsonObject pack = s.byId("recharges", r.get("id"));
        if (user == null) {
            return fail("请先登录");
        }
        if (pack == null) {
            return fail("请选择充值金额");
        }
        int type = r.getInt("type", 0);
        if (type != 1 && type != 2) {
            return fail("请选择支付方式");
        }
        int id = s.nextId("goldorders");
        s.list("goldorders").add(obj("id", id, "uid", user.get("id"), "rid", pack.get("id"), "type", type, "price", pack.get("price"),
                "gold", pack.get("gold"), "state", "unpaid", "time", now()));
        String trade = String.format(Locale.ROOT, "GOLD%06d", id);
        if (type == 1) {
            return ok(obj("orderstr", "out_trade_no=" + trade + "&total_amount=" + pack.get("price").getAsString()
                    + "&subject=洗澡币充值"));
        }
        // The prepayid and sign here are made locally from the trade number (the sign is the hex
        // of a Java hashCode), unlike WeChat Pay, where the prepay id comes from its own order
        // service and the sign is computed with the merchant's key.
        return ok(obj("appid", "YOUR_WX_APP_ID", "partnerid", "1000000001", "prepayid", "wx" + trade,
                "noncestr", Integer.toHexString(trade.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((trade + pack.get("price").getAsString()).hashCode())));
    }

    /** The coin log of a type, newest first; code 3 when the user has no record of that type. */
    private static Object rechargeList(LocalServer s, Request r) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject entry : newestFirst(ofUser(s.list("goldlog"), r.get("uid")))) {
            if (entry.get("type").getAsString().equals(r.get("type"))) {
                rows.add(obj("type", entry.get("type"), "gold", entry.get("gold"), "time", entry.get("time"), "txt", entry.get("txt")));
            }
        }
        return rows.size() == 0 ? answer("3", "暂无记录", "") : ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    // ---- points ----

    private static Object myInt(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        return ok(obj("integral", user.get("integral").getAsString(), "txt", s.data.getAsJsonObject("rules").get("integral")));
    }

    /** The points log: type 0 all, 1 earned, 2 spent; code 3 when there is no such record. */
    private static Object intLog(LocalServer s, Request r) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        int type = r.getInt("type", 0);
        JsonArray rows = new JsonArray();
        for (JsonObject entry : newestFirst(ofUser(s.list("intlog"), r.get("uid")))) {
            if (type == 0 || entry.get("type").getAsInt() == type - 1) {
                rows.add(obj("num", entry.get("num"), "time", entry.get("time"), "title", entry.get("title"), "type", entry.get("type")));
            }
        }
        return rows.size() == 0 ? answer("3", "暂无记录", "") : ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    // ---- coupons ----

    /** The user's coupons: type 0 unused, 1 used, 2 expired; newest first. */
    private static Object couponList(LocalServer s, Request r) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        int type = r.getInt("type", 0);
        JsonArray rows = new JsonArray();
        for (JsonObject owned : newestFirst(ofUser(s.list("usercoupons"), r.get("uid")))) {
            if (LocalServer.couponState(owned) != type) {
                continue;
            }
            JsonObject coupon = s.byId("coupons", owned.get("cid").getAsString());
            int shopid = coupon.get("shopid").getAsInt();
            int bid = coupon.has("bid") ? coupon.get("bid").getAsInt() : 0;
            JsonObject item = bid == 0 ? null : s.byId("items", String.valueOf(bid));
            JsonObject shop = shopid == 0 ? null : s.byId("shops", String.valueOf(shopid));
            String full = coupon.get("full").getAsString();
            rows.add(obj("id", owned.get("id"), "cid", coupon.get("id"), "bid", bid, "shopid", shopid,
                    "jumptype", item != null ? 1 : shop != null ? 2 : 0,
                    "wltype", item != null && "goods".equals(item.get("kind").getAsString()) ? 1 : 0,
                    "colortype", shop == null ? 0 : 1, "price", coupon.get("price"),
                    "ltitle", "0".equals(full) ? "无门槛" : "满" + full + "元可用", "name", coupon.get("title"),
                    "title", shop == null ? "全平台通用" : shop.get("name").getAsString(),
                    "usetime", owned.has("endtime") ? "有效期至" + owned.get("endtime").getAsString() : coupon.get("usetime").getAsString(),
                    "usetype", shop == null ? 0 : 1));
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    /** Redeems an exchange code: the coupon with that code, once per user, while stock lasts. */
    private static Object couponByCode(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        String code = r.get("code").trim();
        if (user == null) {
            return fail("请先登录");
        }
        if (code.isEmpty()) {
            return fail("请输入兑换码");
        }
        JsonObject coupon = null;
        for (JsonElement element : s.list("coupons")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                coupon = element.getAsJsonObject();
            }
        }
        if (coupon == null) {
            return fail("兑换码无效");
        }
        for (JsonObject owned : ofUser(s.list("usercoupons"), user.get("id").getAsString())) {
            if (owned.get("cid").equals(coupon.get("id"))) {
                return fail("您已兑换过该优惠券");
            }
        }
        if (coupon.get("stock").getAsInt() <= 0) {
            return fail("优惠券已兑完");
        }
        s.claim(user, coupon);
        return answer("1", "兑换成功", "");
    }

    /** The goods a coupon applies to: its item, its shop's items, or all items; code 3 for none. */
    private static Object couponItemList(LocalServer s, Request r) {
        JsonObject coupon = s.byId("coupons", r.get("cid"));
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : StartPathApi.items(s, "", 0)) {
            boolean fits = coupon.has("bid") && coupon.get("bid").getAsInt() != 0 ? item.get("id").equals(coupon.get("bid"))
                    : coupon.get("shopid").getAsInt() == 0 || item.get("shopid").equals(coupon.get("shopid"));
            if (fits) {
                JsonObject spec = LocalServer.cheapestSpec(item);
                rows.add(obj("bid", item.get("id"), "pid", spec.get("pid"), "title", item.get("title"), "ptitle", spec.get("pricetitle"),
                        "shopname", s.byId("shops", item.get("shopid").getAsString()).get("name"), "price", spec.get("price"),
                        "outprice", spec.get("outprice"), "showimg", s.url(item.get("img").getAsString()),
                        "wltype", "goods".equals(item.get("kind").getAsString()) ? 1 : 0));
            }
        }
        return rows.size() == 0 ? answer("3", "暂无商品", "") : ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    // ---- consumption ----

    /** The user's paid orders, newest first, with the sign-up time and the total paid. */
    private static Object consumption(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        double total = 0;
        JsonArray rows = new JsonArray();
        for (JsonObject order : newestFirst(ofUser(s.list("orders"), r.get("uid")))) {
            if (paid(order)) {
                total += order.get("allprice").getAsDouble();
                int num = 0;
                for (JsonElement line : order.getAsJsonArray("lines")) {
                    num += line.getAsJsonObject().get("num").getAsInt();
                }
                rows.add(obj("orderno", order.get("onum"), "time", order.get("paytime"), "num", String.valueOf(num),
                        "price", order.get("allprice").getAsString()));
            }
        }
        return ok(obj("time", user.get("regtime"), "total", String.format(Locale.ROOT, "%.2f", total),
                "list", LocalServer.page(rows, r.getInt("p", 1), PAGE)));
    }

    /** The lines of one of the user's paid orders, by its number. */
    private static Object consumptionItems(LocalServer s, Request r) {
        JsonObject order = LocalServer.find(s.list("orders"), "onum", r.get("orderno"));
        if (order == null || !order.get("uid").getAsString().equals(r.get("uid")) || !paid(order)) {
            return fail("订单不存在");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = s.byId("items", line.get("itemid").getAsString());
            lines.add(obj("title", item.get("title"), "price", line.get("price").getAsString(), "num", line.get("num").getAsString(),
                    "img", s.url(item.get("img").getAsString())));
        }
        return ok(obj("time", order.get("paytime"), "price", order.get("allprice").getAsString(), "bargain", lines));
    }

    private static boolean paid(JsonObject order) {
        String state = order.get("state").getAsString();
        return !state.equals("unpaid") && !state.equals("cancelled");
    }

    // ---- addresses ----

    private static JsonArray provinces(LocalServer s) {
        JsonArray names = new JsonArray();
        for (JsonElement element : s.list("regions")) {
            names.add(element.getAsJsonObject().get("province"));
        }
        return names;
    }

    private static JsonArray cities(LocalServer s, String province) {
        JsonArray names = new JsonArray();
        JsonObject region = LocalServer.find(s.list("regions"), "province", province);
        if (region != null) {
            for (JsonElement city : region.getAsJsonArray("cities")) {
                names.add(city.getAsJsonObject().get("name"));
            }
        }
        return names;
    }

    private static JsonArray areas(LocalServer s, String city) {
        for (JsonElement element : s.list("regions")) {
            JsonObject found = LocalServer.find(element.getAsJsonObject().getAsJsonArray("cities"), "name", city);
            if (found != null) {
                return found.getAsJsonArray("areas");
            }
        }
        return new JsonArray();
    }

    /** The user's addresses, the default first; code 0 when there is none. */
    private static Object addressList(LocalServer s, Request r) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        List<JsonObject> mine = newestFirst(ofUser(s.list("addresses"), r.get("uid")));
        if (mine.isEmpty()) {
            return fail("暂无收货地址");
        }
        mine.sort((a, b) -> b.get("type").getAsInt() - a.get("type").getAsInt());
        JsonArray rows = new JsonArray();
        for (JsonObject address : mine) {
            JsonObject row = address.deepCopy();
            row.remove("uid");
            row.addProperty("address", address.get("province").getAsString() + address.get("city").getAsString()
                    + address.get("area").getAsString() + address.get("details").getAsString());
            rows.add(row);
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    private static Object addressInfo(LocalServer s, Request r) {
        JsonObject address = ownAddress(s, r);
        if (address == null) {
            return fail("地址不存在");
        }
        JsonObject info = address.deepCopy();
        info.remove("uid");
        return ok(info);
    }

    /** Adds an address (aid null) or changes one; the phone and the region must be valid. */
    private static Object saveAddress(LocalServer s, Request r, String aid) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject address = aid == null ? null : ownAddress(s, r);
        if (aid != null && address == null) {
            return fail("地址不存在");
        }
        if (r.get("name").trim().isEmpty() || r.get("details").trim().isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        if (!r.get("phone").matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        boolean known = false;
        for (JsonElement area : areas(s, r.get("city"))) {
            known |= area.getAsString().equals(r.get("area"));
        }
        if (!known || !contains(cities(s, r.get("province")), r.get("city"))) {
            return fail("请选择所在地区");
        }
        int type = r.getInt("type", 0) == 1 ? 1 : 0;
        if (type == 1) {
            clearDefault(s, r.get("uid"));
        }
        if (address == null) {
            address = obj("id", s.nextId("addresses"), "uid", user.get("id"));
            s.list("addresses").add(address);
        }
        for (String field : new String[]{"province", "city", "area", "details", "name", "phone"}) {
            address.addProperty(field, r.get(field).trim());
        }
        address.addProperty("type", type);
        return answer("1", aid == null ? "添加成功" : "修改成功", "");
    }

    private static Object deleteAddress(LocalServer s, Request r) {
        JsonObject address = ownAddress(s, r);
        if (address == null) {
            return fail("地址不存在");
        }
        s.list("addresses").remove(address);
        return answer("1", "删除成功", "");
    }

    private static Object defaultAddress(LocalServer s, Request r) {
        JsonObject address = ownAddress(s, r);
        if (address == null) {
            return fail("地址不存在");
        }
        clearDefault(s, r.get("uid"));
        address.addProperty("type", 1);
        return answer("1", "设置成功", "");
    }

    private static JsonObject ownAddress(LocalServer s, Request r) {
        JsonObject address = s.byId("addresses", r.get("aid"));
        return address != null && address.get("uid").getAsString().equals(r.get("uid")) ? address : null;
    }

    private static void clearDefault(LocalServer s, String uid) {
        for (JsonObject address : ofUser(s.list("addresses"), uid)) {
            address.addProperty("type", 0);
        }
    }

    // ---- reviews ----

    /**
     * The user's orders: type 0 those to review, 1 those reviewed (done); dpjcount counts the
     * first kind.
     */
    private static Object commentList(LocalServer s, Request r) {
        int type = r.getInt("type", 0);
        int pending = 0;
        JsonArray rows = new JsonArray();
        for (JsonObject order : newestFirst(ofUser(s.list("orders"), r.get("uid")))) {
            boolean open = toReview(s, order);
            pending += open ? 1 : 0;
            if (type == 0 ? !open : !"done".equals(order.get("state").getAsString()) || order.getAsJsonArray("lines").size() == 0) {
                continue;
            }
            JsonArray items = new JsonArray();
            JsonArray lines = order.getAsJsonArray("lines");
            for (int i = 0; i < lines.size(); i++) {
                JsonObject line = lines.get(i).getAsJsonObject();
                JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
                JsonObject comment = comment(s, order, i);
                items.add(obj("title", found[0].get("title"), "pricetitle", found[1].get("pricetitle"),
                        "allpricetitle", found[1].get("pricetitle"), "price", line.get("price").getAsString(), "num", line.get("num"),
                        "showimg", s.url(found[0].get("img").getAsString()), "commentid", comment == null ? 0 : comment.get("id").getAsInt()));
            }
            JsonObject first = StartPathApi.spec(s, lines.get(0).getAsJsonObject().get("pid").getAsString())[0];
            JsonObject shop = s.byId("shops", first.get("shopid").getAsString());
            rows.add(obj("oid", order.get("id"), "shopid", shop.get("id"), "shopname", shop.get("name"), "allshopname", shop.get("name"),
                    "shopwl", "goods".equals(first.get("kind").getAsString()) ? 1 : 0, "type", open ? 0 : 1, "itemlist", items));
        }
        return ok(obj("dpjcount", String.valueOf(pending), "list", LocalServer.page(rows, r.getInt("p", 1), PAGE)));
    }

    /** The lines of an order to review that have no review yet; cid names the line (see lineCid). */
    private static Object commentItems(LocalServer s, Request r) {
        JsonObject order = s.byId("orders", r.get("oid"));
        if (order == null || !order.get("uid").getAsString().equals(r.get("uid"))) {
            return fail("订单不存在");
        }
        if ("done".equals(order.get("state").getAsString())) {
            return fail("该订单已评价");
        }
        if (!toReview(s, order)) {
            return fail("订单完成后才能评价");
        }
        JsonArray rows = new JsonArray();
        for (int i : openLines(s, order)) {
            JsonObject line = order.getAsJsonArray("lines").get(i).getAsJsonObject();
            JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
            rows.add(obj("cid", lineCid(order, i), "title", found[0].get("title"), "pricetitle", found[1].get("pricetitle"),
                    "allpricetitle", found[1].get("pricetitle"), "showimg", s.url(found[0].get("img").getAsString()),
                    "grade", "5.0", "txt", ""));
        }
        return rows.size() == 0 ? fail("该订单已评价") : ok(rows);
    }

    /**
     * Writes the reviews of comstr [{cid, grade, txt, img [Base64 JPEG]}]: every line must be the
     * user's, of an order to review, not reviewed yet, graded 0.5 to 5 and have at most 4 photos
     * in Base64.
     * An order with every line reviewed is done. Answers the first new review's id.
     */
    private static Object submitComments(LocalServer s, Request r) {
        String uid = r.get("uid");
        if (s.byId("users", uid) == null) {
            return fail("请先登录");
        }
        JsonArray reviews;
        try {
            reviews = JsonParser.parseString(r.get("comstr")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("评价内容有误");
        }
        if (reviews.size() == 0) {
            return fail("评价内容有误");
        }
        List<Object[]> checked = new ArrayList<>();
        for (JsonElement element : reviews) {
            JsonObject review = element.getAsJsonObject();
            int cid = review.get("cid").getAsInt();
            JsonObject order = s.byId("orders", String.valueOf(cid / 100));
            int line = cid % 100 - 1;
            if (order == null || !order.get("uid").getAsString().equals(uid) || !toReview(s, order)
                    || line < 0 || line >= order.getAsJsonArray("lines").size()) {
                return fail("订单不存在");
            }
            if (comment(s, order, line) != null) {
                return fail("该商品已评价");
            }
            double grade;
            try {
                grade = Double.parseDouble(review.get("grade").getAsString());
            } catch (RuntimeException e) {
                grade = 0;
            }
            if (grade < 0.5 || grade > 5) {
                return fail("请为商品打分");
            }
            JsonArray photos = review.has("img") ? review.getAsJsonArray("img") : new JsonArray();
            if (photos.size() > 4) {
                return fail("最多上传4张图片");
            }
            for (JsonElement photo : photos) {
                try {
                    Base64.getDecoder().decode(photo.getAsString());
                } catch (IllegalArgumentException e) {
                    return fail("图片上传失败");
                }
            }
            checked.add(new Object[]{order, line, grade, review.has("txt") ? review.get("txt").getAsString() : "", photos});
        }
        int first = 0;
        for (Object[] review : checked) {
            JsonObject order = (JsonObject) review[0];
            int line = (Integer) review[1];
            JsonObject orderLine = order.getAsJsonArray("lines").get(line).getAsJsonObject();
            int id = s.nextId("comments");
            first = first == 0 ? id : first;
            // The photos are kept by path (served, as all images here, as placeholders).
            JsonArray imgs = new JsonArray();
            for (int n = 1; n <= ((JsonArray) review[4]).size(); n++) {
                imgs.add("img/comment/" + id + "-" + n + ".jpg");
            }
            s.list("comments").add(obj("id", id, "uid", Integer.parseInt(uid), "orderid", order.get("id"), "line", line,
                    "itemid", orderLine.get("itemid"), "pid", orderLine.get("pid"), "grade", review[2], "txt", review[3],
                    "imgs", imgs, "time", now(), "views", 0, "likes", new JsonArray()));
        }
        for (Object[] review : checked) {
            if (openLines(s, (JsonObject) review[0]).isEmpty()) {
                ((JsonObject) review[0]).addProperty("state", "done");
            }
        }
        return answer("1", "评价成功", obj("cid", first));
    }

    /** The user's reviews of one order. */
    private static Object userComments(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject comment : ofUser(s.list("comments"), r.get("uid"))) {
            if (comment.get("orderid").getAsString().equals(r.get("oid"))) {
                JsonObject[] found = StartPathApi.spec(s, comment.get("pid").getAsString());
                rows.add(obj("id", comment.get("id"), "bid", comment.get("itemid"), "title", found[0].get("title"),
                        "pricetitle", found[1].get("pricetitle"), "pltime", comment.get("time"), "content", comment.get("txt"),
                        "showimg", s.url(found[0].get("img").getAsString()), "grade", comment.get("grade")));
            }
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    /** One review with its item and its writer; each look counts as a view. */
    private static Object commentDetail(LocalServer s, Request r) {
        JsonObject comment = s.byId("comments", r.get("cid"));
        if (comment == null) {
            return fail("评价不存在");
        }
        comment.addProperty("views", comment.get("views").getAsInt() + 1);
        JsonObject[] found = StartPathApi.spec(s, comment.get("pid").getAsString());
        JsonObject writer = s.byId("users", comment.get("uid").getAsString());
        return ok(obj("bid", comment.get("itemid"), "title", found[0].get("title"), "price", found[1].get("price"),
                "pricetitle", found[1].get("pricetitle"), "showimg", s.url(found[0].get("img").getAsString()),
                "grade", comment.get("grade"), "txt", comment.get("txt"), "llcount", comment.get("views").getAsString(),
                "dzcount", String.valueOf(comment.getAsJsonArray("likes").size()), "nickname", writer.get("nickname"),
                "headimg", s.url(writer.get("headimg").getAsString()), "pltime", comment.get("time"), "imglist", urls(s, comment)));
    }

    /** An item's reviews (bid), else a shop's (sid), newest first; grades in whole stars. */
    private static Object itemComments(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject comment : newestFirst(all(s.list("comments")))) {
            JsonObject item = s.byId("items", comment.get("itemid").getAsString());
            if (r.get("bid").isEmpty() ? !item.get("shopid").getAsString().equals(r.get("sid"))
                    : !item.get("id").getAsString().equals(r.get("bid"))) {
                continue;
            }
            JsonObject writer = s.byId("users", comment.get("uid").getAsString());
            JsonArray likes = comment.getAsJsonArray("likes");
            JsonArray imgs = urls(s, comment);
            rows.add(obj("id", comment.get("id"), "nickname", writer.get("nickname"), "headimg", s.url(writer.get("headimg").getAsString()),
                    "grade", (int) Math.round(comment.get("grade").getAsDouble()), "time", comment.get("time"),
                    "pricetitle", StartPathApi.spec(s, comment.get("pid").getAsString())[1].get("pricetitle"),
                    "content", comment.get("txt"), "llcount", comment.get("views").getAsString(), "dzcount", String.valueOf(likes.size()),
                    "dztype", liked(likes, r.get("uid")) ? 1 : 0,
                    "imgtype", imgs.size() > 0 ? 1 : 0, "imglist", imgs, "show", ""));
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    /** Likes a review, once per user. */
    private static Object like(LocalServer s, Request r) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        JsonObject comment = s.byId("comments", r.get("cid"));
        if (comment == null) {
            return fail("评价不存在");
        }
        JsonArray likes = comment.getAsJsonArray("likes");
        if (liked(likes, r.get("uid"))) {
            return fail("您已经点过赞了");
        }
        likes.add(Integer.parseInt(r.get("uid")));
        return answer("1", "点赞成功", "");
    }

    private static boolean liked(JsonArray likes, String uid) {
        for (JsonElement like : likes) {
            if (like.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** The review of an order's line, or null. */
    private static JsonObject comment(LocalServer s, JsonObject order, int line) {
        for (JsonElement element : s.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("orderid").equals(order.get("id")) && comment.get("line").getAsInt() == line) {
                return comment;
            }
        }
        return null;
    }

    /**
     * An order to review: goods received, or a ticket order paid whose tickets are none of them
     * usable any more and at least one used (reviewed in full, an order is done).
     */
    private static boolean toReview(LocalServer s, JsonObject order) {
        String state = order.get("state").getAsString();
        JsonArray lines = order.getAsJsonArray("lines");
        if (state.equals("received")) {
            return lines.size() > 0;
        }
        if (!state.equals("paid") || lines.size() == 0
                || "goods".equals(s.byId("items", lines.get(0).getAsJsonObject().get("itemid").getAsString()).get("kind").getAsString())) {
            return false;
        }
        boolean used = false;
        for (JsonElement element : s.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("orderid").equals(order.get("id"))) {
                if (ticket.get("state").getAsInt() == 0) {
                    return false;
                }
                used |= ticket.get("state").getAsInt() == 1;
            }
        }
        return used;
    }

    private static List<Integer> openLines(LocalServer s, JsonObject order) {
        List<Integer> open = new ArrayList<>();
        for (int i = 0; i < order.getAsJsonArray("lines").size(); i++) {
            if (comment(s, order, i) == null) {
                open.add(i);
            }
        }
        return open;
    }

    /** The id by which the review screens name an order's line: the order id, then the line's number (1 to 99). */
    private static int lineCid(JsonObject order, int line) {
        return order.get("id").getAsInt() * 100 + line + 1;
    }

    private static JsonArray urls(LocalServer s, JsonObject comment) {
        JsonArray urls = new JsonArray();
        for (JsonElement path : comment.getAsJsonArray("imgs")) {
            urls.add(s.url(path.getAsString()));
        }
        return urls;
    }

    // ---- helpers ----

    private static List<JsonObject> all(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list) {
            out.add(element.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> ofUser(JsonArray list, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject entry : all(list)) {
            if (entry.get("uid").getAsString().equals(uid)) {
                out.add(entry);
            }
        }
        return out;
    }

    /** Entries newest first by their time (on a tie, the one added later first). */
    private static List<JsonObject> newestFirst(List<JsonObject> entries) {
        List<JsonObject> out = new ArrayList<>(entries);
        Collections.reverse(out);
        out.sort((a, b) -> stamp(b).compareTo(stamp(a)));
        return out;
    }

    private static String stamp(JsonObject entry) {
        for (String field : new String[]{"time", "paytime", "otime"}) {
            if (entry.has(field)) {
                return entry.get(field).getAsString();
            }
        }
        return "";
    }

    private static boolean contains(JsonArray names, String name) {
        for (JsonElement element : names) {
            if (element.getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
