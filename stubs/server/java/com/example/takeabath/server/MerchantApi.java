// Part of the local server (the stand-in for the app's backend): the merchant back office
// (bathapi/Shopuser/...) and the redemption of tickets, which MyStoreActivity and the screens it
// opens call. A merchant is the user whose phone is the owner of a shop; each answer covers that
// shop only: its orders, their shipment, its tickets and their redemption, the cashback of the
// redeemed tickets and the withdrawals of that cashback.
//
// The state it reads and writes (the shared lists are described in LocalServer's model):
// - orders: the shop's orders (shopid) in state paid, shipped, received or done (unpaid,
//   cancelled and refunded ones are no sale of the shop). A paid order of goods (kind goods) is
//   shipped by sendObject, which sets expname (the carrier's name), expno and shiptime and moves
//   it to "shipped"; its address {uname, uphone, address} is where the goods go. Its tracking is
//   OrderApi's getWlDetail, the buyer's and the merchant's alike.
// - tickets: confirmTicket moves a usable ticket (state 0, not past its endtime) to 1 and sets
//   usetime, the time of the redemption. Each redeemed ticket pays its order line's price for
//   each unit it covers (num) back to the shop.
// - carriers [key, name, prefix] (data.json): a tracking number starting with the prefix is the
//   carrier's; the screens send and get the key, the order keeps the name.
// - withdrawals [id, shopid, price, cashtime, state 0 pending / 1 paid]: a withdrawal takes the
//   whole balance (cashback less earlier withdrawals); one at a time.
// "上周" and "上月" (type 1 and 2 of the lists) are the last 7 and the last 30 days.
package com.example.takeabath.server;

import com.example.takeabath.server.LocalServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.example.takeabath.server.LocalServer.answer;
import static com.example.takeabath.server.LocalServer.obj;
import static com.example.takeabath.server.LocalServer.ok;

final class MerchantApi {
    /** Page size of the back office's lists. */
    private static final int PAGE = 10;
    /** The least amount that can be withdrawn. */
    private static final double MIN_WITHDRAWAL = 1;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private MerchantApi() {
    }

    static void register(LocalServer s) {
        s.route("bathapi/Shopuser/getShopuserInfo", r -> shopuserInfo(s, r));
        s.route("bathapi/Shopuser/getShopItemList", r -> shopItems(s, r, false));
        s.route("bathapi/Shopuser/getShopItemListHX", r -> shopItems(s, r, true));
        s.route("bathapi/Shopuser/getShopOrderList", r -> shopOrderList(s, r));
        s.route("bathapi/Shopuser/getShopOrderDetail", r -> shopOrderDetail(s, r));
        s.route("bathapi/Shopuser/getExpcodeList", r -> ok(carriers(s)));
        s.route("bathapi/Shopuser/getExpCode", r -> expCode(s, r));
        s.route("bathapi/Shopuser/sendObject", r -> sendObject(s, r));
        s.route("bathapi/Confirm/confirmTicket", r -> confirmTicket(s, r));
        s.route("bathapi/Shopuser/getConfirmList", r -> confirmList(s, r));
        s.route("bathapi/Shopuser/getMarketLog", r -> marketLog(s, r));
        s.route("bathapi/Shopuser/getCashLog", r -> cashLog(s, r));
        s.route("bathapi/Shopuser/setCashApply", r -> cashApply(s, r));
    }

    // ---- the centre ----

    private static Object shopuserInfo(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        if (shop == null) {
            return notMerchant(new JsonObject());
        }
        return ok(obj("shopname", shop.get("name"), "logo", s.url(shop.get("img").getAsString()),
                "money", money(balance(s, shop)), "apply", pending(s, shop) == null ? "0" : "1"));
    }

    /** The shop's items (all of them, or its tickets), with the redemption counts of each spec. */
    private static Object shopItems(LocalServer s, Request r, boolean redeemable) {
        JsonObject shop = shopOf(s, r);
        if (shop == null) {
            return notMerchant(new JsonArray());
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : s.list("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!item.get("shopid").equals(shop.get("id")) || !item.get("title").getAsString().contains(r.get("title"))
                    || redeemable && !"ticket".equals(item.get("kind").getAsString())) {
                continue;
            }
            JsonArray prices = new JsonArray();
            int all = 0;
            for (JsonElement specElement : item.getAsJsonArray("specs")) {
                JsonObject spec = specElement.getAsJsonObject();
                int count = 0;
                for (JsonObject ticket : redeemed(s, shop)) {
                    if (ticket.get("pid").equals(spec.get("pid"))) {
                        count++;
                    }
                }
                all += count;
                prices.add(obj("pricetitle", spec.get("pricetitle"), "price", spec.get("price"), "tcount", String.valueOf(count)));
            }
            rows.add(obj("id", item.get("id"), "title", item.get("title"), "showimg", s.url(item.get("img").getAsString()),
                    "fabutime", item.has("fabutime") ? item.get("fabutime").getAsString() : "", "state", 1,
                    "tcount", String.valueOf(all), "pricelist", prices));
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    // ---- orders and shipping ----

    /** The shop's orders (see shopOrders): type 0 all, 1 to ship, 2 shipped, 3 done; title searches. */
    private static Object shopOrderList(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        if (shop == null) {
            return notMerchant(new JsonArray());
        }
        int type = r.getInt("type", 0);
        String title = r.get("title");
        JsonArray rows = new JsonArray();
        for (JsonObject order : shopOrders(s, shop)) {
            int wltype = wltype(order);
            boolean inTab = type == 0 || type == 1 && wltype == 1 || type == 2 && wltype == 2
                    || type == 3 && (wltype == 0 || wltype == 3);
            JsonArray lines = lines(s, order);
            boolean found = order.get("onum").getAsString().contains(title);
            for (JsonElement line : lines) {
                found |= line.getAsJsonObject().get("title").getAsString().contains(title);
            }
            if (inTab && found) {
                JsonObject row = obj("id", order.get("id"), "onum", order.get("onum"), "allnum", String.valueOf(count(lines)),
                        "allprice", order.get("allprice"), "wltype", wltype, "itemlist", lines);
                addShipment(s, row, order);
                rows.add(row);
            }
        }
        return ok(LocalServer.page(rows, r.getInt("p", 1), PAGE));
    }

    private static Object shopOrderDetail(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        JsonObject order = shop == null ? null : shopOrder(s, shop, r.get("oid"));
        if (order == null) {
            return answer("0", "订单不存在", "");
        }
        int wltype = wltype(order);
        JsonObject to = OrderApi.shipTo(order);
        JsonObject latest = wltype == 0 ? obj("time", "", "detail", "") : OrderApi.events(order).get(0).getAsJsonObject();
        JsonObject data = obj("id", order.get("id"), "wltype", wltype, "uname", to.get("uname"), "uphone", to.get("uphone"),
                "address", to.get("address"), "wltime", latest.get("time"), "wldetail", latest.get("detail"), "onum", order.get("onum"),
                "otime", order.get("otime"), "payname", order.get("payname"), "paytime", order.get("paytime"),
                "allprice", order.get("allprice"), "itemlist", lines(s, order));
        addShipment(s, data, order);
        return ok(data);
    }

    private static JsonArray carriers(LocalServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement element : s.list("carriers")) {
            JsonObject carrier = element.getAsJsonObject();
            out.add(obj("name", carrier.get("name"), "key", carrier.get("key")));
        }
        return out;
    }

    /** The carrier of a tracking number, known from its prefix. */
    private static Object expCode(LocalServer s, Request r) {
        String number = r.get("expno").trim().toUpperCase(Locale.ROOT);
        for (JsonElement element : s.list("carriers")) {
            JsonObject carrier = element.getAsJsonObject();
            if (!number.isEmpty() && number.startsWith(carrier.get("prefix").getAsString())) {
                return ok(obj("name", carrier.get("name"), "key", carrier.get("key")));
            }
        }
        return answer("0", "未识别的快递单号，请手动选择快递公司", "");
    }

    /** Ships a paid order of goods, or corrects the carrier and number of a shipped one. */
    private static Object sendObject(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        JsonObject order = shop == null ? null : shopOrder(s, shop, r.get("oid"));
        if (order == null) {
            return answer("0", "订单不存在", "");
        }
        int wltype = wltype(order);
        if (wltype != 1 && wltype != 2) {
            return answer("0", "该订单无需发货", "");
        }
        JsonObject carrier = LocalServer.find(s.list("carriers"), "key", r.get("exp"));
        if (carrier == null) {
            return answer("0", "请选择快递公司", "");
        }
        if (r.get("expno").trim().isEmpty()) {
            return answer("0", "请填写快递单号", "");
        }
        order.addProperty("expname", carrier.get("name").getAsString());
        order.addProperty("expno", r.get("expno").trim());
        if (wltype == 1) {
            order.addProperty("state", "shipped");
            order.addProperty("shiptime", OrderApi.now());
            return answer("1", "发货成功", "");
        }
        return answer("1", "修改成功", "");
    }

    // ---- redemption ----

    /** Redeems a usable ticket of the merchant's shop. */
    private static Object confirmTicket(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        JsonObject ticket = s.byId("tickets", r.get("tid"));
        if (shop == null || ticket == null || !shopOfTicket(s, ticket).equals(shop)) {
            return answer("0", "该券不属于您的店铺", "");
        }
        int state = ticket.get("state").getAsInt();
        if (state != 0 || OrderApi.expired(ticket)) {
            return answer("0", state == 1 ? "该券已核销" : state == 3 ? "该券已退款" : "该券已过期", "");
        }
        ticket.addProperty("state", 1);
        ticket.addProperty("usetime", OrderApi.now());
        return answer("1", "核销成功", "");
    }

    /**
     * The shop's redemptions: showtype 0 of an item (bid: the item id), 1 of a spec bought by a
     * user (bid: the spec id, suid: the user); with the counts of the last 7 and 30 days.
     */
    private static Object confirmList(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        if (shop == null) {
            return notMerchant(obj("weekcount", "0", "monthcount", "0", "list", new JsonArray()));
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject ticket : redeemed(s, shop)) {
            boolean mine = "0".equals(r.get("showtype")) ? ticket.get("itemid").getAsString().equals(r.get("bid"))
                    : ticket.get("pid").getAsString().equals(r.get("bid")) && ticket.get("uid").getAsString().equals(r.get("suid"));
            if (mine) {
                matching.add(ticket);
            }
        }
        JsonArray rows = new JsonArray();
        int week = 0;
        int month = 0;
        for (JsonObject ticket : matching) {
            String utime = str(ticket, "usetime");
            week += within(utime, 7) ? 1 : 0;
            month += within(utime, 30) ? 1 : 0;
            if (inPeriod(utime, r.getInt("type", 0))) {
                JsonObject[] found = StartPathApi.spec(s, ticket.get("pid").getAsString());
                rows.add(obj("id", ticket.get("id"), "name", found[0].get("title").getAsString() + " " + found[1].get("pricetitle").getAsString(),
                        "tcode", ticket.get("code"), "utime", utime));
            }
        }
        return ok(obj("weekcount", String.valueOf(week), "monthcount", String.valueOf(month),
                "list", LocalServer.page(rows, r.getInt("p", 1), PAGE)));
    }

    // ---- money ----

    /** The cashback of the shop's redeemed tickets; title searches the item and the ticket code. */
    private static Object marketLog(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        if (shop == null) {
            return notMerchant(obj("weekmoney", money(0), "monthmoney", money(0), "list", new JsonArray()));
        }
        JsonArray rows = new JsonArray();
        double week = 0;
        double month = 0;
        for (JsonObject ticket : redeemed(s, shop)) {
            String utime = str(ticket, "usetime");
            double price = cashback(s, ticket);
            week += within(utime, 7) ? price : 0;
            month += within(utime, 30) ? price : 0;
            JsonObject[] found = StartPathApi.spec(s, ticket.get("pid").getAsString());
            String title = found[0].get("title").getAsString();
            if (inPeriod(utime, r.getInt("type", 0))
                    && (title.contains(r.get("title")) || ticket.get("code").getAsString().contains(r.get("title")))) {
                rows.add(obj("id", ticket.get("id"), "price", money(price), "pricetitle", found[1].get("pricetitle"),
                        "retime", utime, "showimg", s.url(found[0].get("img").getAsString()),
                        "stockcode", ticket.get("code"), "title", title));
            }
        }
        return ok(obj("weekmoney", money(week), "monthmoney", money(month), "list", LocalServer.page(rows, r.getInt("p", 1), PAGE)));
    }

    /** The shop's withdrawals, newest first, with the sums of the last 7 and 30 days. */
    private static Object cashLog(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        if (shop == null) {
            return notMerchant(obj("weekmoney", money(0), "monthmoney", money(0), "list", new JsonArray()));
        }
        JsonArray rows = new JsonArray();
        double week = 0;
        double month = 0;
        for (JsonObject withdrawal : newestFirst(withdrawals(s, shop), "cashtime")) {
            String time = withdrawal.get("cashtime").getAsString();
            double price = withdrawal.get("price").getAsDouble();
            week += within(time, 7) ? price : 0;
            month += within(time, 30) ? price : 0;
            if (inPeriod(time, r.getInt("type", 0))) {
                rows.add(obj("id", withdrawal.get("id"), "price", money(price), "cashtime", time));
            }
        }
        return ok(obj("weekmoney", money(week), "monthmoney", money(month), "list", LocalServer.page(rows, r.getInt("p", 1), PAGE)));
    }

    /** Applies to withdraw the whole balance: at least 1 yuan, one pending application at a time. */
    private static Object cashApply(LocalServer s, Request r) {
        JsonObject shop = shopOf(s, r);
        if (shop == null) {
            return notMerchant("");
        }
        if (pending(s, shop) != null) {
            return answer("0", "您有一笔提现正在审核中", "");
        }
        double balance = balance(s, shop);
        if (balance < MIN_WITHDRAWAL) {
            return answer("0", "可提现金额不足1元", "");
        }
        s.list("withdrawals").add(obj("id", s.nextId("withdrawals"), "shopid", shop.get("id"), "price", money(balance),
                "cashtime", OrderApi.now(), "state", 0));
        return answer("1", "提现申请已提交，请等待审核", "");
    }

    // ---- model helpers ----

    /** The shop of the user in uid, or null when the user owns none. */
    static JsonObject shopOf(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        return user == null ? null : LocalServer.find(s.list("shops"), "owner", user.get("phone").getAsString());
    }

    private static Object notMerchant(Object data) {
        return answer("0", "您还不是商家", data);
    }

    private static JsonObject shopOfTicket(LocalServer s, JsonObject ticket) {
        return s.byId("shops", StartPathApi.spec(s, ticket.get("pid").getAsString())[0].get("shopid").getAsString());
    }

    /** The redeemed tickets of the shop, latest redemption first. */
    private static List<JsonObject> redeemed(LocalServer s, JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("state").getAsInt() == 1 && shopOfTicket(s, ticket).equals(shop)) {
                out.add(ticket);
            }
        }
        return newestFirst(out, "usetime");
    }

    /** What a redeemed ticket pays the shop: the price of its order line for each unit it covers. */
    private static double cashback(LocalServer s, JsonObject ticket) {
        JsonObject order = s.byId("orders", ticket.get("orderid").getAsString());
        JsonObject line = LocalServer.find(order.getAsJsonArray("lines"), "pid", ticket.get("pid").getAsString());
        return line.get("price").getAsDouble() * ticket.get("num").getAsInt();
    }

    private static List<JsonObject> withdrawals(LocalServer s, JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("withdrawals")) {
            if (element.getAsJsonObject().get("shopid").equals(shop.get("id"))) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject pending(LocalServer s, JsonObject shop) {
        for (JsonObject withdrawal : withdrawals(s, shop)) {
            if (withdrawal.get("state").getAsInt() == 0) {
                return withdrawal;
            }
        }
        return null;
    }

    /** The cashback of all redeemed tickets less all withdrawals. */
    private static double balance(LocalServer s, JsonObject shop) {
        double balance = 0;
        for (JsonObject ticket : redeemed(s, shop)) {
            balance += cashback(s, ticket);
        }
        for (JsonObject withdrawal : withdrawals(s, shop)) {
            balance -= withdrawal.get("price").getAsDouble();
        }
        return balance;
    }

    /** The shop's sales: its orders paid, shipped, received or done, newest first. */
    private static List<JsonObject> shopOrders(LocalServer s, JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : s.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("shopid").equals(shop.get("id")) && order.get("state").getAsString().matches("paid|shipped|received|done")) {
                out.add(order);
            }
        }
        return newestFirst(out, "otime");
    }

    private static JsonObject shopOrder(LocalServer s, JsonObject shop, String oid) {
        for (JsonObject order : shopOrders(s, shop)) {
            if (order.get("id").getAsString().equals(oid)) {
                return order;
            }
        }
        return null;
    }

    /** The order's lines, as the order screens show them. */
    private static JsonArray lines(LocalServer s, JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject[] found = StartPathApi.spec(s, line.get("pid").getAsString());
            out.add(obj("title", found[0].get("title"), "pricetitle", found[1].get("pricetitle"), "price", line.get("price"),
                    "num", line.get("num"), "showimg", s.url(found[0].get("img").getAsString())));
        }
        return out;
    }

    private static int count(JsonArray lines) {
        int count = 0;
        for (JsonElement line : lines) {
            count += line.getAsJsonObject().get("num").getAsInt();
        }
        return count;
    }

    /** 0 nothing to ship (tickets), 1 to ship (paid), 2 shipped, 3 received (received or done). */
    private static int wltype(JsonObject order) {
        if (!"goods".equals(order.get("kind").getAsString())) {
            return 0;
        }
        String state = order.get("state").getAsString();
        return state.equals("paid") ? 1 : state.equals("shipped") ? 2 : 3;
    }

    /** The carrier's key (which the shipping screen sends back when editing), name and tracking number. */
    private static void addShipment(LocalServer s, JsonObject row, JsonObject order) {
        JsonObject carrier = LocalServer.find(s.list("carriers"), "name", str(order, "expname"));
        row.addProperty("expcode", carrier == null ? "" : carrier.get("key").getAsString());
        row.addProperty("expname", str(order, "expname"));
        row.addProperty("expno", str(order, "expno"));
    }

    private static String str(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String timeField) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject o) -> str(o, timeField))
                .thenComparingInt(o -> o.get("id").getAsInt()).reversed());
        return sorted;
    }

    /** Whether the time ("yyyy-MM-dd HH:mm", seconds allowed) lies in the last given days. */
    private static boolean within(String time, int days) {
        if (time.length() < 16) {
            return false;
        }
        LocalDateTime at = LocalDateTime.parse(time.substring(0, 16), TIME);
        return !at.isBefore(LocalDateTime.now().minusDays(days));
    }

    /** Tab type 0 all, 1 the last 7 days, 2 the last 30 days. */
    private static boolean inPeriod(String time, int type) {
        return type == 1 ? within(time, 7) : type != 2 || within(time, 30);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
