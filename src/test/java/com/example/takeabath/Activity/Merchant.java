package com.example.takeabath.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.takeabath.Backend;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test support for the merchant screens: the merchants of the seed, a buyer's orders and tickets
 * put straight into the server state (in the record shapes of the seed and StartPathApi), and
 * starting a screen with the extras its caller passes.
 */
final class Merchant {
    /** The owner of shop 1, 汤泉雅居洗浴中心, which sells tickets (items 1–4). */
    static final String TICKET_SHOP = "13900000001";
    /** The owner of shop 8, 洗澡去好物店, which sells goods (items 19–21). */
    static final String GOODS_SHOP = "13900000008";
    static final String BUYER = "13800000000";

    private Merchant() {
    }

    /** The buyer's order of one line (num of the spec pid at its price), placed the given days ago. */
    static JsonObject order(LocalServer server, String state, int pid, int num, int daysAgo) {
        JsonObject buyer = server.user(BUYER);
        int id = server.nextId("orders");
        JsonObject[] found = spec(server, pid);
        double price = found[1].get("price").getAsDouble();
        JsonObject line = LocalServer.obj("itemid", found[0].get("id"), "pid", pid, "num", num, "price", found[1].get("price"));
        JsonObject order = LocalServer.obj("id", id, "onum", String.format(Locale.ROOT, "XZQ2025%04d", id), "uid", buyer.get("id"),
                "lines", new JsonObject[]{line}, "allprice", String.format(Locale.ROOT, "%.2f", price * num),
                "state", state, "otime", daysAgo(daysAgo), "paytime", daysAgo(daysAgo), "payname", "微信支付",
                "address", LocalServer.obj("name", "张三", "phone", "13800000000", "province", "辽宁省", "city", "沈阳市",
                        "area", "和平区", "details", "南京南街1号"));
        server.list("orders").add(order);
        return order;
    }

    /** A ticket of the order's line: state 0 usable, 1 redeemed (at utime), 2 expired. */
    static JsonObject ticket(LocalServer server, JsonObject order, String code, int state, String utime) {
        JsonObject line = order.getAsJsonArray("lines").get(0).getAsJsonObject();
        JsonObject ticket = LocalServer.obj("id", server.nextId("tickets"), "code", code, "uid", order.get("uid"),
                "orderid", order.get("id"), "itemid", line.get("itemid"), "pid", line.get("pid"), "state", state,
                "usetime", "购买后90天内有效", "utime", utime);
        server.list("tickets").add(ticket);
        return ticket;
    }

    /** A time of the given days ago, as the server writes it. */
    static String daysAgo(int days) {
        return LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Starts a screen with String extras (name, value, ...), as its caller does. */
    static <A extends Activity> A start(Class<A> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(type, intent);
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a view and returns the screen that the click opened. */
    static Intent open(Activity from, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number of rows of a list once its adapter is set. */
    static int rows(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Clicks a tab of a list screen and waits for the rows of the new list. */
    static void tab(Activity screen, int tab, int list, int rows) {
        Object before = ((ListView) screen.findViewById(list)).getAdapter();
        screen.findViewById(tab).performClick();
        Backend.waitFor("the tab", () -> ((ListView) screen.findViewById(list)).getAdapter() != before
                && rows(screen, list) == rows);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the given view in each row of a list (shown or scrolled away), top down. */
    static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static JsonObject[] spec(LocalServer server, int pid) {
        for (JsonElement element : server.list("items")) {
            JsonObject spec = LocalServer.find(element.getAsJsonObject().getAsJsonArray("specs"), "pid", String.valueOf(pid));
            if (spec != null) {
                return new JsonObject[]{element.getAsJsonObject(), spec};
            }
        }
        throw new IllegalArgumentException("no spec " + pid);
    }
}
