// Part of the local server (the stand-in for the app's backend): the cart's own changes, the order
// from confirmation to payment, the user's orders, logistics, refunds and tickets. Billing is not
// rebuilt: WeChat, Alipay, UnionPay (Fuiou) and CMB only get an unpaid order and the data that the
// app hands to their SDKs; bath coins are checked (the pay password) and booked here.
//
// The state they read and write (the shared lists are described in LocalServer's model):
// - carts [uid, pid, num]: one line per spec.
// - orders [id, onum, uid, shopid, kind goods|ticket, lines [itemid, pid, num, price,
//   refund 0 none / 2 refunding / 3 refunded], goods (the lines' total), coupon (a usercoupons id,
//   0 for none), couponprice, integral (points used), allprice (to pay), gold (paid in bath coins),
//   balance (1: settled from the balance on the confirm screen), state unpaid | paid | shipped |
//   received | done | cancelled | refunded, otime, paytime, payname, address {uname, uphone,
//   address} (goods), day, txt, youke [name, num] (the visitors a ticket item's uuinfo asks for:
//   "1" one, "2" one per ticket), deleted, and from the merchant's shipment (MerchantApi): expname,
//   expno, shiptime; receipttime]. done: reviewed. One order per shop of a confirmation.
// - tickets: made when a ticket order is paid (the item's pft 1 puts a line's units on one code),
//   valid for the days of the item's usetime; refunded here, redeemed by the merchant.
// - usercoupons: the coupon (cid) of an order is taken (state 1) when the order is made and given
//   back when it is cancelled; so are points. Coins paid and refunded, points spent and returned
//   are booked with LocalServer.coins() / points(), which write the logs.
// - refunds [id, uid, orderid, itemid, pid, num, price, rfprice, gold, state 0 refunding /
//   1 refunded, applytime, ctime, rfnum, deleted]: one per order and spec.
// - addresses: the default one (else the first) is where goods go.
package com.example.takeabath.server;

import com.example.takeabath.server.LocalServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.example.takeabath.server.LocalServer.answer;
import static com.example.takeabath.server.LocalServer.fail;
import static com.example.takeabath.server.LocalServer.obj;
import static com.example.takeabath.server.LocalServer.ok;

public final class OrderApi {
    /** Page sizes: the order list turns load-more off under 8 rows. */
    static final int ORDER_PAGE = 8;
    static final int LIST_PAGE = 10;
    /** Points per yuan, and the share of a shop's price that points may pay. */
    static final int INTPERCENT = 100;
    static final double POINTS_SHARE = 0.1;
    /** An unpaid order is cancelled this long after it was made; its detail counts down to it. */
    static final long PAY_WINDOW = 30 * 60 * 1000L;
    /** A ticket is valid for the days its item's usetime names ("购买后90天内有效"), else this. */
    static final int TICKET_DAYS = 90;
    static final String GOLD = "洗澡币";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A request the server turns down, with the message the app shows. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg);
        }
    }

    /** The order of one shop, computed from a confirmation before it is stored. */
    static final class Draft {
        JsonObject shop;
        String kind = "ticket";
        final JsonArray lines = new JsonArray();
        double goods;
        JsonObject usercoupon;
        double couponprice;
        int points;
        String day = "";
        String txt = "";
        JsonArray youke = new JsonArray();
        JsonObject address;

        double allprice() {
            return Math.max(0, round(goods - couponprice - (double) points / INTPERCENT));
        }
    }

    private OrderApi() {
    }

    static void register(LocalServer s) {
        s.route("bathapi/Order/getCartItemPlist", r -> cartItemPlist(s, r));
        s.route("bathapi/Order/changeCartPrice", r -> changeCartPrice(s, r));
        s.route("bathapi/Order/delCartItemNew", r -> delCartItems(s, r, r.get("pidstr")));
        s.route("bathapi/Order/delCartItem", r -> delCartItems(s, r, r.get("pid")));
        s.route("bathapi/Order/getBuyItem", r -> buyItem(s, r));
        s.route("bathapi/Order/getBuyItemOne", r -> buyItemOne(s, r));
        s.route("bathapi/Pay/checkPayOrder", r -> checkPayOrder(s, r));
        s.route("bathapi/Order/getPayTxt", r -> ok(obj("cmbtxt", "招商银行一网通支付", "goldtxt", "洗澡币支付，需输入支付密码")));
        s.route("bathapi/Pay/MakeOrder", r -> makeOrder(s, r));
        s.route("bathapi/fuiou/MakeOrder", r -> makeOrderFuiou(s, r));
        // The CMB H5 pay route answers with one fixed line of text and takes no payment, unlike
        // CMB's one-net pay page, which collects the money and reports it to the merchant.
        s.route("cmb/h5pay", r -> "招商银行一网通支付页（本地替身，不收款）");
        s.route("bathapi/Shopnew/getPaySuccess", r -> paySuccess(s, r));
        s.route("bathapi/User/getUserInfo", r -> userInfo(s, r));
        s.route("bathapi/Order/getOrderList", r -> orderList(s, r));
        s.route("bathapi/Order/getOrderDetail", r -> orderDetail(s, r));
        s.route("bathapi/Order/cancelOrder", r -> cancelOrder(s, r));
        s.route("bathapi/Order/delOrder", r -> delOrder(s, r));
        s.route("bathapi/Confirm/setOrderReceipt", r -> setOrderReceipt(s, r));
        s.route("bathapi/Order/getWlDetail", r -> wlDetail(s, r));
        s.route("bathapi/Stock/setRefund", r -> setRefund(s, r));
        s.route("bathapi/Stock/getRefundList", r -> refundList(s, r));
        s.route("bathapi/Stock/getRefundDetail", r -> refundDetail(s, r));
        s.route("bathapi/Stock/delRefundLog", r -> delRefundLog(s, r));
        s.route("bathapi/Stock/getTicketItem", r -> ticketItem(s, r));
        s.route("bathapi/Stock/getTicketInfo", r -> ticketInfo(s, r));
        s.route("bathapi/Stock/getTicketList", r -> ticketList(s, r));
        s.route("bathapi/Stock/getTicketLog", r -> ticketLog(s, r));
    }

    /**
     * Places an order of one shop's pid, num pairs for the user as the pay endpoints do (goods go to
     * the user's default address) and, with a pay method, pays it (coins when it is 洗澡币). Tests
     * use it to set up orders and tickets.
     */
    public static JsonObject order(LocalServer s, String uid, String payname, int... pidsAndNums) {
        JsonObject user = s.byId("users", uid);
        JsonArray items = new JsonArray();
        for (int i = 0; i < pidsAndNums.length; i += 2) {
            items.add(obj("pid", String.valueOf(pidsAndNums[i]), "num", String.valueOf(pidsAndNums[i + 1])));
        }
        JsonArray shops = new JsonArray();
        shops.add(obj("itemlist", items));
        try {
            List<Draft> drafts = drafts(s, user, shops, false);
            JsonObject address = defaultAddress(s, uid);
            address(s, user, drafts, address == null ? "" : address.get("id").getAsString());
            JsonObject order = store(s, user, drafts, "").get(0);
            if (payname != null) {
                pay(s, order, payname, GOLD.equals(payname) ? order.get("allprice").getAsDouble() : 0);
            }
            return order;
        } catch (Refusal refusal) {
            throw new IllegalArgumentException(refusal.getMessage());
        }
    }

    // ---- cart ----

    /** The specs of a cart line's item, to switch between. */
    private static Object cartItemPlist(LocalServer s, Request r) {
        JsonObject item = s.byId("items", r.get("bid"));
        if (item == null) {
            return answer("0", "商品不存在", new JsonArray());
        }
        JsonArray specs = new JsonArray();
        for (JsonElement element : item.getAsJsonArray("specs")) {
            JsonObject spec = element.getAsJsonObject();
            specs.add(obj("bid", item.get("id"), "outprice", spec.get("outprice"), "pid", spec.get("pid"),
                    "price", spec.get("price"), "pricetitle", spec.get("pricetitle")));
        }
        return ok(specs);
    }

    /** A line's spec changes; onto a spec already in the cart the two lines merge. */
    private static Object changeCartPrice(LocalServer s, Request r) {
        String uid = r.get("uid");
        JsonObject line = cartLine(s, uid, r.get("oldpid"));
        JsonObject[] now = StartPathApi.spec(s, r.get("oldpid"));
        JsonObject[] next = StartPathApi.spec(s, r.get("newpid"));
        if (s.byId("users", uid) == null) {
            return fail("请先登录");
        }
        if (line == null || now == null) {
            return fail("购物车中没有该商品");
        }
        if (next == null || !next[0].get("id").equals(now[0].get("id"))) {
            return fail("该规格不存在");
        }
        JsonObject other = cartLine(s, uid, r.get("newpid"));
        int num = line.get("num").getAsInt() + (other == null ? 0 : other.get("num").getAsInt());
        if (other != null) {
            s.list("carts").remove(line);
            line = other;
        }
        line.addProperty("pid", next[1].get("pid").getAsInt());
        line.addProperty("num", Math.max(next[1].get("minlimit").getAsInt(), Math.min(next[1].get("maxlimit").getAsInt(), num)));
        return answer("1", "修改成功", "");
    }

    /** Deletes the user's lines of the given specs ("12,15"). */
    private static Object delCartItems(LocalServer s, Request r, String pids) {
        if (s.byId("users", r.get("uid")) == null) {
            return fail("请先登录");
        }
        if (pids.trim().isEmpty()) {
            return fail("请选择要删除的商品");
        }
        for (String pid : pids.split(",")) {
            JsonObject line = cartLine(s, r.get("uid"), pid.trim());
            if (line != null) {
                s.list("carts").remove(line);
            }
        }
        return answer("1", "删除成功", "");
    }

    private static JsonObject cartLine(LocalServer s, String uid, String pid) {
        for (JsonElement element : s.list("carts")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("uid").getAsString().equals(uid) && line.get("pid").getAsString().equals(pid)) {
                return line;
            }
        }
        return null;
    }

    // ---- confirmation ----

    /** The confirm screen's order for buystr "pid:num,pid:num": shops, coupons, points, dates. */
    private static Object buyItem(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        JsonArray itemlists = new JsonArray();
        List<Draft> drafts;
        try {
            JsonArray shops = new JsonArray();
            for (String part : r.get("buystr").split(",")) {
                String[] pidNum = part.split(":");
                JsonObject[] found = pidNum.length == 2 ? StartPathApi.spec(s, pidNum[0].trim()) : null;
                if (found == null) {
                    throw new Refusal(pidNum.length == 2 ? "商品已下架" : "商品信息有误");
                }
                JsonObject shop = LocalServer.find(shops, "shopid", found[0].get("shopid").getAsString());
                if (shop == null) {
                    shop = obj("shopid", found[0].get("shopid"), "itemlist", new JsonArray());
                    shops.add(shop);
                }
                shop.getAsJsonArray("itemlist").add(obj("pid", pidNum[0].trim(), "num", pidNum[1].trim()));
            }
            drafts = drafts(s, user, shops, false);
        } catch (Refusal refusal) {
            return fail(refusal.getMessage());
        }
        double all = 0;
        double highest = 0;
        int wltype = 0;
        for (Draft draft : drafts) {
            all += draft.goods;
            highest = Math.max(highest, draft.goods);
            String shopid = draft.shop.get("id").getAsString();
            boolean needdate = needsDate(s, draft);
            JsonArray dates = new JsonArray();
            for (int day = 1; needdate && day <= 7; day++) {
                dates.add(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + day * 86400000L)));
            }
            JsonArray coupons = coupons(s, user, shopid, draft.goods);
            JsonArray items = new JsonArray();
            int units = 0;
            for (JsonElement element : draft.lines) {
                JsonObject line = element.getAsJsonObject();
                JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
                units += line.get("num").getAsInt();
                items.add(obj("pid", line.get("pid"), "num", line.get("num"), "title", found[0].get("title"),
                        "pricetitle", found[1].get("pricetitle"), "price", found[1].get("price"),
                        "showimg", s.url(found[0].get("img").getAsString())));
            }
            if ("goods".equals(draft.kind)) {
                wltype = 1;
            }
            itemlists.add(obj("shopid", draft.shop.get("id"), "shopname", draft.shop.get("name"), "shopprice", money(draft.goods),
                    "shopnum", units, "needdate", needdate ? 1 : 0, "datelist", dates, "havecoupon", coupons.size() > 0 ? 1 : 0,
                    "couponlist", coupons, "maxuseint", maxPoints(user, draft.goods), "itemlist", items));
        }
        JsonArray platform = coupons(s, user, "0", highest);
        double gold = user.get("gold").getAsDouble();
        JsonObject address = defaultAddress(s, user.get("id").getAsString());
        JsonObject data = obj("address", address == null ? obj("id", "", "address", "", "uname", "", "uphone", "")
                        : obj("id", address.get("id"), "address", addressText(address), "uname", address.get("name"), "uphone", address.get("phone")),
                "allprice", round(all), "usergold", gold, "gptype", gold <= 0 ? 0 : gold >= round(all) ? 1 : 3,
                "buttonstr", GOLD + "支付", "wltype", wltype, "cmbpay", "1", "userpwd", payPassword(user),
                "allintegral", user.get("integral").getAsInt(), "intpercent", INTPERCENT, "tyhavecoupon", platform.size() > 0 ? 1 : 0,
                "itemlist", itemlists, "tycouponlist", platform);
        return ok(data);
    }

    /** The ticket confirm screen's order: pid × num, with the user's coupon cid if it fits. */
    private static Object buyItemOne(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        JsonArray items = new JsonArray();
        items.add(obj("pid", r.get("pid"), "num", r.get("num")));
        JsonArray shops = new JsonArray();
        shops.add(obj("itemlist", items));
        Draft draft;
        try {
            draft = drafts(s, user, shops, false).get(0);
        } catch (Refusal refusal) {
            return fail(refusal.getMessage());
        }
        JsonObject owned = usableCoupon(s, user, r.get("cid"), draft);
        JsonObject coupon = owned == null ? null : s.byId("coupons", owned.get("cid").getAsString());
        draft.couponprice = coupon == null ? 0 : coupon.get("price").getAsDouble();
        JsonObject line = draft.lines.get(0).getAsJsonObject();
        JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
        return ok(obj("shopname", draft.shop.get("name"), "title", found[0].get("title"), "pricetitle", found[1].get("pricetitle"),
                "price", found[1].get("price"), "showimg", s.url(found[0].get("img").getAsString()), "num", line.get("num"),
                "coupontitle", coupon == null ? "" : coupon.get("title").getAsString(), "couponprice", coupon == null ? "" : coupon.get("price").getAsString(),
                "allprice", money(draft.allprice()), "usergold", user.get("gold").getAsString(), "userpwd", payPassword(user),
                "cmbpay", "1", "uuinfo", uuinfo(found[0])));
    }

    /**
     * The balance step of the confirm screens: state 0 nothing to pay with it, 1 the balance paid
     * the whole order (booked now), 2 the rest is paid on the payment screen.
     */
    private static Object checkPayOrder(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return answer("0", "请先登录", obj("state", -1));
        }
        List<Draft> drafts;
        try {
            drafts = drafts(s, user, parse(r.get("buystr")), true);
            address(s, user, drafts, r.get("adrid"));
        } catch (Refusal refusal) {
            return answer("0", refusal.getMessage(), obj("state", -1));
        }
        double total = 0;
        for (Draft draft : drafts) {
            total += draft.allprice();
        }
        double gold = user.get("gold").getAsDouble();
        if (gold <= 0) {
            return ok(obj("state", 0));
        }
        if (gold < round(total)) {
            return ok(obj("state", 2));
        }
        for (JsonObject order : store(s, user, drafts, r.get("car"))) {
            order.addProperty("balance", 1);
            pay(s, order, GOLD, order.get("allprice").getAsDouble());
        }
        return ok(obj("state", 1));
    }

    /** Pays in bath coins (type 4) with the pay password: a new confirmation or the unpaid order oid. */
    private static Object makeOrder(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        if (!"4".equals(r.get("type"))) {
            return fail("不支持的支付方式");
        }
        if ("0".equals(payPassword(user))) {
            return fail("请先设置支付密码");
        }
        if (!user.get("pwd").getAsString().equals(r.get("pwd"))) {
            return fail("支付密码错误");
        }
        List<Draft> drafts = null;
        List<JsonObject> orders = new ArrayList<>();
        double total = 0;
        try {
            if (r.get("oid").isEmpty()) {
                drafts = drafts(s, user, parse(r.get("buystr")), true);
                address(s, user, drafts, r.get("adrid"));
                for (Draft draft : drafts) {
                    total += draft.allprice();
                }
            } else {
                orders.add(unpaid(s, user, r.get("oid")));
                total = orders.get(0).get("allprice").getAsDouble();
            }
        } catch (Refusal refusal) {
            return fail(refusal.getMessage());
        }
        if (user.get("gold").getAsDouble() < round(total)) {
            return fail(GOLD + "余额不足");
        }
        if (drafts != null) {
            orders = store(s, user, drafts, r.get("car"));
        }
        for (JsonObject order : orders) {
            pay(s, order, GOLD, order.get("allprice").getAsDouble());
        }
        return answer("1", "支付成功", "");
    }

    /**
     * WeChat (9), Alipay (1, 8), UnionPay through Fuiou (11, 12) and CMB (3): the order is made
     * unpaid (or the unpaid order oid is taken) and the data for the pay SDK comes back. Types 8, 9
     * and 12 pay what the balance leaves. Nothing is ever paid here: no payment service answers.
     */
    private static Object makeOrderFuiou(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        String type = r.get("type");
        if (!type.matches("1|3|8|9|11|12")) {
            return fail("不支持的支付方式");
        }
        List<JsonObject> orders;
        try {
            if (r.get("oid").isEmpty()) {
                List<Draft> drafts = drafts(s, user, parse(r.get("buystr")), true);
                address(s, user, drafts, r.get("adrid"));
                orders = store(s, user, drafts, r.get("car"));
            } else {
                orders = new ArrayList<>();
                orders.add(unpaid(s, user, r.get("oid")));
            }
        } catch (Refusal refusal) {
            return fail(refusal.getMessage());
        }
        double total = 0;
        for (JsonObject order : orders) {
            total += order.get("allprice").getAsDouble();
        }
        // For types 8, 9 and 12 the coin balance is only subtracted from the amount handed to the
        // SDK. No coins are booked and the order stays unpaid. A real WeChat, Alipay or UnionPay
        // payment would be confirmed to the merchant by the pay service, but nothing here ever
        // marks these orders paid, so they end up cancelled when the pay window runs out.
        if (type.matches("8|9|12")) {
            total = Math.max(0, total - user.get("gold").getAsDouble());
        }
        JsonObject first = orders.get(0);
        String onum = first.get("onum").getAsString();
        Date now = new Date();
        if (type.equals("11") || type.equals("12")) {
            JsonObject[] item = StartPathApi.spec(s, first.getAsJsonArray("lines").get(0).getAsJsonObject().get("pid").getAsString());
            // The merchant code is fixed, backNotifyUrl is empty and order_token is only a hash of
            // the order number and amount. Fuiou therefore has no issued token to pay against and
            // nowhere to send its payment notice. Unlike a real Fuiou order, this one is never
            // settled.
            return ok(obj("mchnt_cd", "0002900F0000000", "orderDate", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now),
                    "orderAmt", String.valueOf(Math.round(total * 100)), "orderId", onum, "backNotifyUrl", "",
                    "goodsName", item[0].get("title").getAsString(), "goodsDetail", item[1].get("pricetitle").getAsString(),
                    "orderTmStart", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now),
                    "orderTmEnd", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now.getTime() + PAY_WINDOW)),
                    "order_token", Integer.toHexString((onum + total).hashCode())));
        }
        if (type.equals("3")) {
            // payNoticeUrl is empty, so CMB has no address to report a payment to. Unlike a real
            // CMB order, which CMB confirms to the merchant after payment, nothing on this path
            // ever sets the order to paid.
            JsonObject reqData = obj("orderNo", onum, "amount", money(total),
                    "date", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now), "payNoticeUrl", "");
            return ok(obj("requestData", obj("reqData", reqData).toString(), "CMBJumpAppUrl", "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200007",
                    "CMBH5Url", s.url("cmb/h5pay"), "method", "pay"));
        }
        if (type.equals("1") || type.equals("8")) {
            return ok("alipays://platformapi/startapp?appId=20000067&orderId=" + onum + "&amount=" + money(total));
        }
        // WeChat Pay's app SDK needs a prepay id and a signed request. This answer carries only
        // the order number and the amount, so no WeChat payment can be started from it.
        return ok(obj("orderId", onum, "amount", money(total)));
    }

    /** The order paid last: amount, number, time, method and recommendations. */
    private static Object paySuccess(LocalServer s, Request r) {
        JsonObject last = null;
        for (JsonElement element : s.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(r.get("uid")) && !order.get("paytime").getAsString().isEmpty()
                    && (last == null || order.get("paytime").getAsString().compareTo(last.get("paytime").getAsString()) >= 0)) {
                last = order;
            }
        }
        if (last == null) {
            return fail("暂无支付记录");
        }
        double gold = last.get("gold").getAsDouble();
        @SuppressWarnings("unchecked")
        Object likes = ((Map<String, Object>) StartPathApi.likeMixList(s, r)).get("data");
        return ok(obj("oid", last.get("id"), "type", has(last, "balance") ? 1 : gold > 0 ? 2 : 0,
                "paymoney", last.get("allprice").getAsString(), "paygold", money(gold), "onum", last.get("onum"),
                "paytime", last.get("paytime"), "paytype", last.get("payname"), "typename", typeName(s, last), "likelist", likes));
    }

    /** The balance and whether a pay password is set ("0": none). */
    private static Object userInfo(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return answer("0", "用户不存在", obj("gold", "0.00", "pwd", "0"));
        }
        return ok(obj("gold", user.get("gold"), "pwd", payPassword(user)));
    }

    // ---- my orders ----

    /**
     * The user's orders, newest first, by tab: 0 all, 1 to pay, 5 to receive or use, 2 done,
     * 3 cancelled or refunded; title matches a shop, an item or the order number.
     */
    private static Object orderList(LocalServer s, Request r) {
        expire(s);
        String tab = r.get("type");
        String title = r.get("title").trim();
        JsonArray rows = new JsonArray();
        List<JsonObject> orders = orders(s, r.get("uid"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            int type = rowType(s, order);
            boolean inTab = tab.equals("1") ? type == 0 : tab.equals("5") ? type == 2 || type == 3 || (type == 5 && !order.get("state").getAsString().equals("done"))
                    : tab.equals("2") ? type == 4 || type == 6 || type == 7 || (type == 5 && order.get("state").getAsString().equals("done"))
                    : tab.equals("3") ? type == 8 || type == 9 : true;
            if (inTab && (title.isEmpty() || matches(s, order, title))) {
                rows.add(orderRow(s, order));
            }
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), ORDER_PAGE));
    }

    private static JsonObject orderRow(LocalServer s, JsonObject order) {
        JsonArray items = new JsonArray();
        int units = 0;
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
            units += line.get("num").getAsInt();
            items.add(obj("bid", line.get("itemid"), "num", line.get("num"), "pid", line.get("pid"), "price", line.get("price"),
                    "pricetitle", found[1].get("pricetitle"), "showimg", s.url(found[0].get("img").getAsString()), "title", found[0].get("title")));
        }
        return obj("allnum", String.valueOf(units), "allprice", order.get("allprice").getAsString(), "buystr", buystr(order),
                "id", order.get("id"), "itemlist", items, "onum", order.get("onum"), "cmbpay", "1",
                "shopname", s.byId("shops", order.get("shopid").getAsString()).get("name"), "type", rowType(s, order),
                "typename", typeName(s, order));
    }

    private static Object orderDetail(LocalServer s, Request r) {
        expire(s);
        JsonObject order = own(s, r.get("uid"), r.get("oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        String state = order.get("state").getAsString();
        boolean goods = "goods".equals(order.get("kind").getAsString());
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
            int refund = line.get("refund").getAsInt();
            items.add(obj("bid", line.get("itemid"), "pid", line.get("pid"), "title", found[0].get("title"),
                    "pricetitle", found[1].get("pricetitle"), "price", line.get("price"), "num", line.get("num"),
                    "showimg", s.url(found[0].get("img").getAsString()),
                    "refund", refund != 0 ? refund : goods && state.matches("paid|shipped|received") ? 1 : 0));
        }
        JsonArray events = events(order);
        JsonObject latest = events.size() > 0 ? events.get(0).getAsJsonObject() : obj("time", "", "detail", "");
        JsonObject address = shipTo(order);
        long countdown = state.equals("unpaid") ? Math.max(0, millis(order.get("otime").getAsString()) + PAY_WINDOW - System.currentTimeMillis()) : 0;
        return ok(obj("id", order.get("id"), "type", rowType(s, order), "wltype", goods ? 1 : 0,
                "state", state.equals("unpaid") ? 0 : state.equals("cancelled") ? 1 : 3,
                "comment", state.equals("done") ? 1 : 0, "countdown", countdown, "onum", order.get("onum"), "time", order.get("otime"),
                "paytype", order.get("payname"), "paytime", order.get("paytime"), "typename", typeName(s, order),
                "paymoney", order.get("allprice").getAsString(), "price", order.get("allprice").getAsString(), "cmbpay", "1",
                "buystr", buystr(order), "shopname", s.byId("shops", order.get("shopid").getAsString()).get("name"),
                "wldetail", obj("uname", address.get("uname"), "uphone", address.get("uphone"), "address", address.get("address"),
                        "time", latest.get("time"), "detail", latest.get("detail")),
                "itemlist", items));
    }

    /** An unpaid order is cancelled; its coupon and points go back to the user. */
    private static Object cancelOrder(LocalServer s, Request r) {
        expire(s);
        JsonObject order = own(s, r.get("uid"), r.get("oid"));
        if (order == null || !order.get("state").getAsString().equals("unpaid")) {
            return fail("该订单不能取消");
        }
        cancel(s, order);
        return answer("1", "订单已取消", "");
    }

    /** A closed order (cancelled, refunded, received, reviewed or all tickets used) leaves the list. */
    private static Object delOrder(LocalServer s, Request r) {
        JsonObject order = own(s, r.get("uid"), r.get("oid"));
        int type = order == null ? -1 : rowType(s, order);
        if (order == null || !(type == 4 || type >= 6 || order.get("state").getAsString().equals("done"))) {
            return fail("该订单不能删除");
        }
        order.addProperty("deleted", 1);
        return answer("1", "删除成功", "");
    }

    private static Object setOrderReceipt(LocalServer s, Request r) {
        JsonObject order = own(s, r.get("uid"), r.get("oid"));
        if (order == null || !order.get("state").getAsString().equals("shipped")) {
            return fail("该订单不能确认收货");
        }
        order.addProperty("state", "received");
        order.addProperty("receipttime", now());
        return answer("1", "确认收货成功", "");
    }

    /**
     * The tracking of a goods order: carrier, number and the order's steps, newest first. Both the
     * buyer's and the merchant's LogisticsInformationActivity read it.
     */
    private static Object wlDetail(LocalServer s, Request r) {
        JsonObject order = s.byId("orders", r.get("oid"));
        if (order == null || !"goods".equals(order.get("kind").getAsString())) {
            return fail("暂无物流信息");
        }
        String state = order.get("state").getAsString();
        int units = 0;
        for (JsonElement element : order.getAsJsonArray("lines")) {
            units += element.getAsJsonObject().get("num").getAsInt();
        }
        JsonObject[] first = StartPathApi.spec(s, order.getAsJsonArray("lines").get(0).getAsJsonObject().get("pid").getAsString());
        return ok(obj("expcode", text(order, "expname"), "statename", state.equals("unpaid") ? "待付款" : state.equals("paid") ? "待发货"
                        : state.equals("shipped") ? "运输中" : state.matches("received|done") ? "已签收" : typeName(s, order),
                "num", String.valueOf(units), "expno", text(order, "expno"), "onum", order.get("onum"),
                "address", shipTo(order).get("address"),
                "showimg", s.url(first[0].get("img").getAsString()), "state", state.equals("shipped") ? 0 : 1, "list", events(order)));
    }

    // ---- refunds ----

    /**
     * type 0: tid and num, units of a usable ticket whose item says 随时退, refunded at once;
     * type 1: oid, bid, pid, a goods line: refunded at once before it ships, else the merchant's
     * to accept (refunding). jumptype 1 opens the app's refund success page.
     */
    private static Object setRefund(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        if ("0".equals(r.get("type"))) {
            JsonObject ticket = s.byId("tickets", r.get("tid"));
            if (ticket == null || !ticket.get("uid").getAsString().equals(user.get("id").getAsString())) {
                return fail("票券不存在");
            }
            if (ticket.get("state").getAsInt() != 0 || expired(ticket)) {
                return fail("该票券已不可退款");
            }
            if (!refundable(s, ticket)) {
                return fail("该票券不支持退款");
            }
            int num = Math.max(1, Math.min(ticket.get("num").getAsInt(), r.getInt("num", 1)));
            JsonObject order = s.byId("orders", ticket.get("orderid").getAsString());
            JsonObject line = LocalServer.find(order.getAsJsonArray("lines"), "pid", ticket.get("pid").getAsString());
            ticket.addProperty("num", ticket.get("num").getAsInt() - num);
            if (ticket.get("num").getAsInt() == 0) {
                ticket.addProperty("num", num);
                ticket.addProperty("state", 3);
            }
            double amount = refund(s, user, order, line, num, 1);
            boolean all = true;
            for (JsonElement element : s.list("tickets")) {
                JsonObject other = element.getAsJsonObject();
                all &= !other.get("orderid").equals(ticket.get("orderid")) || other.get("state").getAsInt() == 3;
            }
            if (all) {
                order.addProperty("state", "refunded");
            }
            return ok(obj("jumptype", 1, "remoney", money(amount)));
        }
        JsonObject order = own(s, user.get("id").getAsString(), r.get("oid"));
        JsonObject line = order == null ? null : LocalServer.find(order.getAsJsonArray("lines"), "pid", r.get("pid"));
        if (line == null || !"goods".equals(order.get("kind").getAsString()) || line.get("refund").getAsInt() != 0
                || !order.get("state").getAsString().matches("paid|shipped|received")) {
            return fail("该商品不能退款");
        }
        boolean now = order.get("state").getAsString().equals("paid");
        double amount = refund(s, user, order, line, line.get("num").getAsInt(), now ? 1 : 0);
        line.addProperty("refund", now ? 3 : 2);
        boolean all = true;
        for (JsonElement element : order.getAsJsonArray("lines")) {
            all &= element.getAsJsonObject().get("refund").getAsInt() == 3;
        }
        if (all) {
            order.addProperty("state", "refunded");
        }
        return ok(obj("jumptype", now ? 1 : 0, "remoney", money(amount)));
    }

    /** Records (or adds to) the refund of a line; a finished one pays its coins part back. */
    private static double refund(LocalServer s, JsonObject user, JsonObject order, JsonObject line, int num, int state) {
        double goods = order.get("goods").getAsDouble();
        double paid = order.get("allprice").getAsDouble();
        double amount = round(line.get("price").getAsDouble() * num * (goods == 0 ? 0 : paid / goods));
        double gold = round(paid == 0 ? 0 : amount * order.get("gold").getAsDouble() / paid);
        JsonObject refund = null;
        for (JsonElement element : s.list("refunds")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("orderid").equals(order.get("id")) && other.get("pid").equals(line.get("pid"))) {
                refund = other;
            }
        }
        if (refund == null) {
            int id = s.nextId("refunds");
            refund = obj("id", id, "uid", user.get("id"), "orderid", order.get("id"), "itemid", line.get("itemid"), "pid", line.get("pid"),
                    "num", 0, "price", money(line.get("price").getAsDouble() * line.get("num").getAsInt()), "rfprice", "0.00", "gold", "0.00",
                    "applytime", now(), "rfnum", String.format(Locale.ROOT, "TK%s%04d", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()), id));
            s.list("refunds").add(refund);
        }
        refund.addProperty("num", refund.get("num").getAsInt() + num);
        refund.addProperty("rfprice", money(refund.get("rfprice").getAsDouble() + amount));
        refund.addProperty("gold", money(refund.get("gold").getAsDouble() + gold));
        refund.addProperty("state", state);
        refund.addProperty("ctime", state == 1 ? now() : "");
        refund.addProperty("deleted", 0);
        if (state == 1) {
            s.coins(user, gold, "订单退款 " + order.get("onum").getAsString());
        }
        return amount;
    }

    private static Object refundList(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        List<JsonObject> refunds = refunds(s, r.get("uid"));
        for (int i = refunds.size() - 1; i >= 0; i--) {
            JsonObject refund = refunds.get(i);
            JsonObject[] found = StartPathApi.spec(s, refund.get("pid").getAsString());
            JsonObject order = s.byId("orders", refund.get("orderid").getAsString());
            rows.add(obj("oid", refund.get("orderid"), "bid", refund.get("itemid"), "pid", refund.get("pid"),
                    "shopname", s.byId("shops", order.get("shopid").getAsString()).get("name"), "title", found[0].get("title"),
                    "pricetitle", found[1].get("pricetitle"), "type", refund.get("state"), "price", refund.get("price"),
                    "rfprice", refund.get("rfprice"), "showimg", s.url(found[0].get("img").getAsString()),
                    "wltype", "goods".equals(order.get("kind").getAsString()) ? "1" : "0", "num", refund.get("num").getAsString(),
                    "gold", goldText(refund)));
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), LIST_PAGE));
    }

    private static Object refundDetail(LocalServer s, Request r) {
        JsonObject refund = refundOf(s, r);
        if (refund == null) {
            return fail("退款记录不存在");
        }
        JsonObject[] found = StartPathApi.spec(s, refund.get("pid").getAsString());
        return ok(obj("type", refund.get("state"), "title", found[0].get("title"), "pricetitle", found[1].get("pricetitle"),
                "showimg", s.url(found[0].get("img").getAsString()), "price", refund.get("price"), "rfprice", refund.get("rfprice"),
                "gold", goldText(refund), "num", refund.get("num").getAsString(), "rfnum", refund.get("rfnum"),
                "applytime", refund.get("applytime"), "ctime", refund.get("ctime")));
    }

    /** Only a finished refund leaves the list. */
    private static Object delRefundLog(LocalServer s, Request r) {
        JsonObject refund = refundOf(s, r);
        if (refund == null) {
            return fail("退款记录不存在");
        }
        if (refund.get("state").getAsInt() != 1) {
            return fail("退款处理中，不能删除");
        }
        refund.addProperty("deleted", 1);
        return answer("1", "删除成功", "");
    }

    private static JsonObject refundOf(LocalServer s, Request r) {
        for (JsonObject refund : refunds(s, r.get("uid"))) {
            if (refund.get("orderid").getAsString().equals(r.get("oid")) && refund.get("itemid").getAsString().equals(r.get("bid"))
                    && refund.get("pid").getAsString().equals(r.get("pid"))) {
                return refund;
            }
        }
        return null;
    }

    private static List<JsonObject> refunds(LocalServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("refunds")) {
            JsonObject refund = element.getAsJsonObject();
            if (refund.get("uid").getAsString().equals(uid) && refund.get("deleted").getAsInt() == 0) {
                out.add(refund);
            }
        }
        return out;
    }

    /** The coins part of a refund, "" when it has none (the screens check for ""). */
    private static String goldText(JsonObject refund) {
        return refund.get("gold").getAsDouble() > 0 ? refund.get("gold").getAsString() : "";
    }

    // ---- tickets ----

    /** The user's tickets per order and item: tab 0 all, 1 with usable ones, 2 all used. */
    private static Object ticketItem(LocalServer s, Request r) {
        Map<String, List<JsonObject>> groups = ticketGroups(s, r.get("uid"), "", "");
        JsonArray rows = new JsonArray();
        List<String> keys = new ArrayList<>(groups.keySet());
        for (int i = keys.size() - 1; i >= 0; i--) {
            List<JsonObject> tickets = groups.get(keys.get(i));
            int usable = usable(tickets);
            int used = 0;
            int all = 0;
            for (JsonObject ticket : tickets) {
                used += ticket.get("state").getAsInt() == 1 ? ticket.get("num").getAsInt() : 0;
                all += ticket.get("state").getAsInt() == 3 ? 0 : ticket.get("num").getAsInt();
            }
            JsonObject ticket = tickets.get(0);
            JsonObject[] found = StartPathApi.spec(s, ticket.get("pid").getAsString());
            JsonObject shop = s.byId("shops", found[0].get("shopid").getAsString());
            String tab = r.get("type");
            String title = r.get("title").trim();
            boolean inTab = tab.equals("1") ? usable > 0 : tab.equals("2") ? usable == 0 && used > 0 : true;
            if (inTab && (title.isEmpty() || found[0].get("title").getAsString().contains(title) || shop.get("name").getAsString().contains(title))) {
                rows.add(obj("oid", ticket.get("orderid"), "bid", ticket.get("itemid"), "pid", ticket.get("pid"), "shopname", shop.get("name"),
                        "title", found[0].get("title"), "pricetitle", found[1].get("pricetitle"), "endtime", ticket.get("endtime"),
                        "tcount", String.valueOf(all), "showimg", s.url(found[0].get("img").getAsString())));
            }
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), LIST_PAGE));
    }

    /** The tickets of an order (of one item, or all when bid is ""). */
    private static Object ticketInfo(LocalServer s, Request r) {
        List<JsonObject> tickets = tickets(s, r);
        if (tickets.isEmpty()) {
            return fail("票券不存在");
        }
        int used = 0;
        int all = 0;
        for (JsonObject ticket : tickets) {
            used += ticket.get("state").getAsInt() == 1 ? ticket.get("num").getAsInt() : 0;
            all += ticket.get("state").getAsInt() == 3 ? 0 : ticket.get("num").getAsInt();
        }
        JsonObject ticket = tickets.get(0);
        JsonObject[] found = StartPathApi.spec(s, ticket.get("pid").getAsString());
        JsonObject shop = s.byId("shops", found[0].get("shopid").getAsString());
        JsonObject order = s.byId("orders", ticket.get("orderid").getAsString());
        return ok(obj("oid", order.get("id"), "bid", ticket.get("itemid").getAsInt(),
                "canusenum", usable(tickets), "allnum", String.valueOf(all), "usenum", String.valueOf(used),
                "lat", shop.get("lat").getAsString(), "lng", shop.get("lng").getAsString(), "shopname", shop.get("name"),
                "address", shop.get("address"), "showimg", s.url(found[0].get("img").getAsString()), "title", found[0].get("title"),
                "pricetitle", found[1].get("pricetitle"), "endtime", ticket.get("endtime"), "onum", order.get("onum"),
                "uphone", s.byId("users", order.get("uid").getAsString()).get("phone"), "paytime", order.get("paytime"),
                "orderprice", order.get("allprice").getAsString(), "price", found[1].get("price")));
    }

    /** The usable codes of an order's tickets, each with its refund state (0 refundable). */
    private static Object ticketList(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject ticket : tickets(s, r)) {
            if (ticket.get("state").getAsInt() != 0 || expired(ticket)) {
                continue;
            }
            JsonObject[] found = StartPathApi.spec(s, ticket.get("pid").getAsString());
            String code = ticket.get("code").getAsString();
            rows.add(obj("tid", ticket.get("id"), "shopname", s.byId("shops", found[0].get("shopid").getAsString()).get("name"),
                    "title", found[0].get("title"), "pricetitle", found[1].get("pricetitle"), "ticketcode", code,
                    "endtime", ticket.get("endtime"), "price", found[1].get("price"), "gqtype", 0, "gqtxt", "有效期至" + ticket.get("endtime").getAsString(),
                    "cdkeytype", 0, "cdkey", "", "refund", refundable(s, ticket) ? 0 : 2, "codeimg", s.url("img/qr/" + code + ".png"),
                    "pft", pft(found[0]), "num", ticket.get("num")));
        }
        return ok(rows);
    }

    /** The redemptions of an order's tickets, newest first. */
    private static Object ticketLog(LocalServer s, Request r) {
        JsonArray rows = new JsonArray();
        List<JsonObject> tickets = tickets(s, r);
        for (int i = tickets.size() - 1; i >= 0; i--) {
            JsonObject ticket = tickets.get(i);
            if (ticket.get("state").getAsInt() == 1) {
                JsonObject[] found = StartPathApi.spec(s, ticket.get("pid").getAsString());
                rows.add(obj("shopname", s.byId("shops", found[0].get("shopid").getAsString()).get("name"),
                        "ticketcode", ticket.get("code"), "usetime", ticket.get("usetime")));
            }
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), LIST_PAGE));
    }

    private static List<JsonObject> tickets(LocalServer s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> group : ticketGroups(s, r.get("uid"), r.get("oid"), r.get("bid")).values()) {
            out.addAll(group);
        }
        return out;
    }

    /** The user's tickets grouped by order and item, in the order they were made. */
    private static Map<String, List<JsonObject>> ticketGroups(LocalServer s, String uid, String oid, String bid) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement element : s.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("uid").getAsString().equals(uid) && (oid.isEmpty() || ticket.get("orderid").getAsString().equals(oid))
                    && (bid.isEmpty() || ticket.get("itemid").getAsString().equals(bid))) {
                groups.computeIfAbsent(ticket.get("orderid").getAsString() + "/" + ticket.get("itemid").getAsString(),
                        key -> new ArrayList<>()).add(ticket);
            }
        }
        return groups;
    }

    /** The usable units among the tickets. */
    private static int usable(List<JsonObject> tickets) {
        int n = 0;
        for (JsonObject ticket : tickets) {
            if (ticket.get("state").getAsInt() == 0 && !expired(ticket)) {
                n += ticket.get("num").getAsInt();
            }
        }
        return n;
    }

    /** A usable ticket past its end date. */
    static boolean expired(JsonObject ticket) {
        return ticket.get("endtime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())) < 0;
    }

    /** Tickets of an item labelled 随时退 may be refunded while unused. */
    private static boolean refundable(LocalServer s, JsonObject ticket) {
        return s.byId("items", ticket.get("itemid").getAsString()).getAsJsonArray("labels").toString().contains("随时退");
    }

    private static int pft(JsonObject item) {
        return item.has("pft") ? item.get("pft").getAsInt() : 0;
    }

    // ---- the order model ----

    /** The shops' orders of a confirmation [{cid, int, day, txt, itemlist [{pid, num}], youke}]. */
    static List<Draft> drafts(LocalServer s, JsonObject user, JsonArray shops, boolean checked) throws Refusal {
        List<Draft> drafts = new ArrayList<>();
        List<String> coupons = new ArrayList<>();
        int points = 0;
        for (JsonElement element : shops) {
            JsonObject part = element.getAsJsonObject();
            Draft draft = new Draft();
            for (JsonElement itemElement : part.getAsJsonArray("itemlist")) {
                JsonObject wanted = itemElement.getAsJsonObject();
                JsonObject[] found = StartPathApi.spec(s, wanted.get("pid").getAsString());
                int num;
                try {
                    num = Integer.parseInt(wanted.get("num").getAsString().trim());
                } catch (NumberFormatException e) {
                    throw new Refusal("商品信息有误");
                }
                if (found == null) {
                    throw new Refusal("商品已下架");
                }
                JsonObject shop = s.byId("shops", found[0].get("shopid").getAsString());
                if (draft.shop != null && draft.shop != shop) {
                    throw new Refusal("商品信息有误");
                }
                draft.shop = shop;
                JsonObject spec = found[1];
                if (num < spec.get("minlimit").getAsInt() || num > spec.get("maxlimit").getAsInt()) {
                    throw new Refusal(found[0].get("title").getAsString() + "每单限购" + spec.get("minlimit").getAsInt()
                            + "-" + spec.get("maxlimit").getAsInt() + "件");
                }
                if (num > spec.get("stock").getAsInt()) {
                    throw new Refusal(found[0].get("title").getAsString() + "库存不足");
                }
                if ("goods".equals(found[0].get("kind").getAsString())) {
                    draft.kind = "goods";
                }
                draft.goods = round(draft.goods + spec.get("price").getAsDouble() * num);
                draft.lines.add(obj("itemid", found[0].get("id").getAsInt(), "pid", spec.get("pid").getAsInt(), "num", num,
                        "price", spec.get("price").getAsString(), "refund", 0));
            }
            if (draft.shop == null) {
                throw new Refusal("请选择商品");
            }
            if (checked) {
                String cid = text(part, "cid");
                if (!cid.isEmpty() && !cid.equals("0")) {
                    draft.usercoupon = usableCoupon(s, user, cid, draft);
                    if (draft.usercoupon == null || coupons.contains(cid)) {
                        throw new Refusal("优惠券不可用");
                    }
                    coupons.add(cid);
                    draft.couponprice = s.byId("coupons", draft.usercoupon.get("cid").getAsString()).get("price").getAsDouble();
                }
                String used = text(part, "int");
                draft.points = used.isEmpty() ? 0 : (int) Double.parseDouble(used);
                points += draft.points;
                if (draft.points < 0 || draft.points > maxPoints(user, draft.goods) || points > user.get("integral").getAsInt()) {
                    throw new Refusal("积分不足");
                }
                draft.day = text(part, "day");
                draft.txt = text(part, "txt");
                if (part.has("youke") && part.get("youke").isJsonArray()) {
                    draft.youke = part.getAsJsonArray("youke");
                }
                for (JsonElement lineElement : draft.lines) {
                    JsonObject line = lineElement.getAsJsonObject();
                    String uuinfo = uuinfo(s.byId("items", line.get("itemid").getAsString()));
                    int need = uuinfo.equals("1") ? 1 : uuinfo.equals("2") ? line.get("num").getAsInt() : 0;
                    if (draft.youke.size() < need) {
                        throw new Refusal("请选择游客");
                    }
                }
            }
            drafts.add(draft);
        }
        if (drafts.isEmpty()) {
            throw new Refusal("请选择商品");
        }
        return drafts;
    }

    /** The confirmation's JSON, a list of shops' parts. */
    private static JsonArray parse(String buystr) throws Refusal {
        try {
            return JsonParser.parseString(buystr).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("订单信息有误");
        }
    }

    /** Goods are shipped to one of the user's addresses. */
    private static void address(LocalServer s, JsonObject user, List<Draft> drafts, String adrid) throws Refusal {
        JsonObject address = s.byId("addresses", adrid);
        if (address != null && !address.get("uid").getAsString().equals(user.get("id").getAsString())) {
            address = null;
        }
        for (Draft draft : drafts) {
            if ("goods".equals(draft.kind)) {
                if (address == null) {
                    throw new Refusal("请填写您的收货地址");
                }
                draft.address = obj("uname", address.get("name"), "uphone", address.get("phone"), "address", addressText(address));
            }
        }
    }

    /** Stores the drafts as unpaid orders; their coupons and points are taken, bought cart lines go. */
    private static List<JsonObject> store(LocalServer s, JsonObject user, List<Draft> drafts, String car) {
        List<JsonObject> orders = new ArrayList<>();
        for (Draft draft : drafts) {
            int id = s.nextId("orders");
            JsonObject order = obj("id", id, "onum", "XZQ" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                            + String.format(Locale.ROOT, "%04d", id), "uid", user.get("id"), "shopid", draft.shop.get("id"), "kind", draft.kind,
                    "lines", draft.lines, "goods", money(draft.goods), "coupon", draft.usercoupon == null ? 0 : draft.usercoupon.get("id").getAsInt(),
                    "couponprice", money(draft.couponprice), "integral", draft.points, "allprice", money(draft.allprice()), "gold", "0.00",
                    "state", "unpaid", "otime", now(), "paytime", "", "payname", "", "day", draft.day, "txt", draft.txt,
                    "youke", draft.youke, "deleted", 0);
            if (draft.address != null) {
                order.add("address", draft.address);
            }
            if (draft.usercoupon != null) {
                draft.usercoupon.addProperty("state", 1);
            }
            s.points(user, -draft.points, "下单抵扣");
            if ("1".equals(car)) {
                for (JsonElement element : draft.lines) {
                    JsonObject line = cartLine(s, user.get("id").getAsString(), element.getAsJsonObject().get("pid").getAsString());
                    if (line != null) {
                        s.list("carts").remove(line);
                    }
                }
            }
            s.list("orders").add(order);
            orders.add(order);
        }
        return orders;
    }

    /** An order is paid: coins are booked, stock goes down, a ticket order gets its codes. */
    static void pay(LocalServer s, JsonObject order, String payname, double gold) {
        s.coins(s.byId("users", order.get("uid").getAsString()), -gold, "订单支付 " + order.get("onum").getAsString());
        order.addProperty("gold", money(gold));
        order.addProperty("state", "paid");
        order.addProperty("paytime", now());
        order.addProperty("payname", payname);
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
            found[1].addProperty("stock", found[1].get("stock").getAsInt() - line.get("num").getAsInt());
            if (!"ticket".equals(found[0].get("kind").getAsString())) {
                continue;
            }
            String endtime = ticketEnd(found[0]);
            int codes = pft(found[0]) == 1 ? 1 : line.get("num").getAsInt();
            for (int i = 0; i < codes; i++) {
                int id = s.nextId("tickets");
                s.list("tickets").add(obj("id", id, "code", String.format(Locale.ROOT, "8%05d%06d", order.get("id").getAsInt(), id),
                        "uid", order.get("uid"), "orderid", order.get("id"), "itemid", line.get("itemid"), "pid", line.get("pid"),
                        "num", codes == 1 ? line.get("num").getAsInt() : 1, "state", 0, "endtime", endtime, "usetime", ""));
            }
        }
    }

    /** Unpaid orders past the pay window are cancelled. */
    private static void expire(LocalServer s) {
        for (JsonElement element : s.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("state").getAsString().equals("unpaid")
                    && millis(order.get("otime").getAsString()) + PAY_WINDOW < System.currentTimeMillis()) {
                cancel(s, order);
            }
        }
    }

    private static void cancel(LocalServer s, JsonObject order) {
        order.addProperty("state", "cancelled");
        JsonObject owned = s.byId("usercoupons", order.get("coupon").getAsString());
        if (owned != null) {
            owned.addProperty("state", 0);
        }
        s.points(s.byId("users", order.get("uid").getAsString()), order.get("integral").getAsInt(), "订单取消，积分退回");
    }

    /** The app's order type: which buttons a row shows (see MyOrderActivity's bars). */
    private static int rowType(LocalServer s, JsonObject order) {
        String state = order.get("state").getAsString();
        boolean goods = "goods".equals(order.get("kind").getAsString());
        switch (state) {
            case "unpaid":
                return 0;
            case "cancelled":
                return 8;
            case "refunded":
                return 9;
            case "paid":
                return goods ? 2 : allUsed(s, order) ? 4 : 5;
            case "shipped":
                return 3;
            case "received":
                return 6;
            default:
                return goods ? 7 : 5;
        }
    }

    private static String typeName(LocalServer s, JsonObject order) {
        switch (rowType(s, order)) {
            case 0:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
            case 6:
                return "待评价";
            case 5:
                return order.get("state").getAsString().equals("done") ? "已完成" : "待使用";
            case 8:
                return "已取消";
            case 9:
                return "已退款";
            default:
                return "已完成";
        }
    }

    /** A paid ticket order whose tickets are all used (refunded ones aside). */
    private static boolean allUsed(LocalServer s, JsonObject order) {
        boolean any = false;
        for (JsonElement element : s.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("orderid").equals(order.get("id"))) {
                if (ticket.get("state").getAsInt() == 0) {
                    return false;
                }
                any |= ticket.get("state").getAsInt() == 1;
            }
        }
        return any;
    }

    /** Where a goods order goes: {uname, uphone, address}, all "" for a ticket order. */
    static JsonObject shipTo(JsonObject order) {
        return has(order, "address") ? order.getAsJsonObject("address") : obj("uname", "", "uphone", "", "address", "");
    }

    /** The steps of a goods order, newest first (the buyer's and the merchant's tracking screens). */
    static JsonArray events(JsonObject order) {
        JsonArray events = new JsonArray();
        if (!text(order, "receipttime").isEmpty()) {
            events.add(obj("time", order.get("receipttime"), "detail", "已签收，感谢您使用洗澡去"));
        }
        if (!text(order, "shiptime").isEmpty()) {
            events.add(obj("time", order.get("shiptime"), "detail", text(order, "expname") + "已揽收，运单号" + text(order, "expno")));
        }
        if (!order.get("paytime").getAsString().isEmpty()) {
            events.add(obj("time", order.get("paytime"), "detail", "订单已支付，等待卖家发货"));
        }
        events.add(obj("time", order.get("otime"), "detail", "订单已提交"));
        return events;
    }

    /** The order again as the confirm screen's buystr "pid:num,pid:num". */
    private static String buystr(JsonObject order) {
        StringBuilder out = new StringBuilder();
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            out.append(out.length() == 0 ? "" : ",").append(line.get("pid").getAsString()).append(':').append(line.get("num").getAsString());
        }
        return out.toString();
    }

    private static boolean matches(LocalServer s, JsonObject order, String title) {
        if (order.get("onum").getAsString().contains(title)
                || s.byId("shops", order.get("shopid").getAsString()).get("name").getAsString().contains(title)) {
            return true;
        }
        for (JsonElement element : order.getAsJsonArray("lines")) {
            if (s.byId("items", element.getAsJsonObject().get("itemid").getAsString()).get("title").getAsString().contains(title)) {
                return true;
            }
        }
        return false;
    }

    /** The user's orders that were not deleted, oldest first. */
    private static List<JsonObject> orders(LocalServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("uid").getAsString().equals(uid) && (!order.has("deleted") || order.get("deleted").getAsInt() == 0)) {
                out.add(order);
            }
        }
        return out;
    }

    private static JsonObject own(LocalServer s, String uid, String oid) {
        JsonObject order = s.byId("orders", oid);
        return order != null && order.get("uid").getAsString().equals(uid) ? order : null;
    }

    private static JsonObject unpaid(LocalServer s, JsonObject user, String oid) throws Refusal {
        expire(s);
        JsonObject order = own(s, user.get("id").getAsString(), oid);
        if (order == null || !order.get("state").getAsString().equals("unpaid")) {
            throw new Refusal("订单已关闭或已支付");
        }
        return order;
    }

    /** The shop needs a booking date when one of its items says so ("需提前一天预约"). */
    private static boolean needsDate(LocalServer s, Draft draft) {
        for (JsonElement element : draft.lines) {
            if (s.byId("items", element.getAsJsonObject().get("itemid").getAsString()).get("usetime").getAsString().startsWith("需提前")) {
                return true;
            }
        }
        return false;
    }

    /** The user's unused coupons of a shop ("0": the platform's) that the price reaches. */
    private static JsonArray coupons(LocalServer s, JsonObject user, String shopid, double price) {
        JsonArray out = new JsonArray();
        for (JsonElement element : s.list("usercoupons")) {
            JsonObject owned = element.getAsJsonObject();
            JsonObject coupon = s.byId("coupons", owned.get("cid").getAsString());
            if (owned.get("uid").getAsString().equals(user.get("id").getAsString()) && LocalServer.couponState(owned) == 0
                    && coupon != null && coupon.get("shopid").getAsString().equals(shopid) && coupon.get("full").getAsDouble() <= price) {
                out.add(obj("id", owned.get("id"), "title", coupon.get("title"), "price", coupon.get("price").getAsString(),
                        "ctype", shopid.equals("0") ? 0 : 1, "usetype", 0, "state", 0, "show", 1));
            }
        }
        return out;
    }

    /** The user's unused coupon (a usercoupons id) if it fits the shop's order, else null. */
    private static JsonObject usableCoupon(LocalServer s, JsonObject user, String cid, Draft draft) {
        JsonObject owned = s.byId("usercoupons", cid);
        JsonObject coupon = owned == null ? null : s.byId("coupons", owned.get("cid").getAsString());
        if (coupon == null || !owned.get("uid").getAsString().equals(user.get("id").getAsString()) || LocalServer.couponState(owned) != 0
                || !(coupon.get("shopid").getAsInt() == 0 || coupon.get("shopid").equals(draft.shop.get("id")))
                || coupon.get("full").getAsDouble() > draft.goods) {
            return null;
        }
        return owned;
    }

    /** Whom a ticket names: "0" nobody, "1" one visitor, "2" one per ticket (the item's uuinfo). */
    private static String uuinfo(JsonObject item) {
        return item.has("uuinfo") ? item.get("uuinfo").getAsString() : "0";
    }

    /** Points may pay up to POINTS_SHARE of a shop's price, and no more than the user has. */
    private static int maxPoints(JsonObject user, double price) {
        return (int) Math.min(user.get("integral").getAsInt(), Math.floor(price * POINTS_SHARE * INTPERCENT + 1e-6));
    }

    private static JsonObject defaultAddress(LocalServer s, String uid) {
        JsonObject first = null;
        for (JsonElement element : s.list("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("uid").getAsString().equals(uid)) {
                if (text(address, "type").equals("1")) {
                    return address;
                }
                first = first == null ? address : first;
            }
        }
        return first;
    }

    private static String addressText(JsonObject address) {
        return text(address, "province") + text(address, "city") + text(address, "area") + text(address, "details");
    }

    private static String payPassword(JsonObject user) {
        return text(user, "pwd").isEmpty() ? "0" : "1";
    }

    private static boolean has(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull();
    }

    private static String text(JsonObject object, String field) {
        return has(object, field) ? object.get(field).getAsString() : "";
    }

    /** The last day (yyyy-MM-dd) of a ticket of the item bought today: the days its usetime names, else TICKET_DAYS. */
    static String ticketEnd(JsonObject item) {
        Matcher days = Pattern.compile("(\\d+)天").matcher(item.get("usetime").getAsString());
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis()
                + (days.find() ? Integer.parseInt(days.group(1)) : TICKET_DAYS) * 86400000L));
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
