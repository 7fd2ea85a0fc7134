/*
 * Builds merchant-side fixtures in a LocalServer and launches screens for the merchant tests.
 * order places a buyer's order through OrderApi.order, giving the buyer one address first, and
 * then overwrites its state and times; ticket then renames that order's tickets one by one to
 * known codes. start, open, text, rows, tab and column drive and read screens. Each of them idles
 * the main looper or waits with Backend.waitFor, so adapters and started intents are in place
 * before the caller asserts. Callers reset the server and log in first; every helper is static and
 * keeps no state of its own.
 */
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
import com.example.takeabath.server.OrderApi;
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
 * Test support for the merchant screens: the merchants of the seed, a buyer's orders placed as the
 * buyer's flow places them (OrderApi.order) and their tickets, and starting a screen with the
 * extras its caller passes.
 */
final class Merchant {
    /** The owner of shop 1, 汤泉雅居洗浴中心, which sells tickets (items 1–4). */
    static final String TICKET_SHOP = "13900000001";
    /** The owner of shop 8, 洗澡去好物店, which sells goods (items 19–21). */
    static final String GOODS_SHOP = "13900000008";
    /**
     * The buyer whose orders the merchant tests place; also the phone stored with the buyer's
     * address.
     */
    static final String BUYER = "13800000000";

    /**
     * Not instantiable; the class holds only static helpers.
     */
    private Merchant() {
    }

    /**
     * The buyer's order of num of the spec pid, placed (and paid, unless the state is unpaid) the
     * given days ago and then in the given state; goods go to the buyer's address 张三, 辽宁省沈阳市
     * 和平区南京南街1号. A paid ticket order has its tickets, one per unit.
     */
    static JsonObject order(LocalServer server, String state, int pid, int num, int daysAgo) {
        JsonObject buyer = server.user(BUYER);
        // The address is added only when the buyer has none, so repeated orders in one test share
        // a single address record.
        if (LocalServer.find(server.list("addresses"), "uid", buyer.get("id").getAsString()) == null) {
            server.list("addresses").add(LocalServer.obj("id", server.nextId("addresses"), "uid", buyer.get("id"), "name", "张三",
                    "phone", BUYER, "province", "辽宁省", "city", "沈阳市", "area", "和平区", "details", "南京南街1号", "type", 1));
        }
        // A null payment method keeps an "unpaid" order unpaid, while every other state is paid
        // first and only relabelled below.
        JsonObject order = OrderApi.order(server, buyer.get("id").getAsString(), state.equals("unpaid") ? null : "微信支付", pid, num);
        // The state is overwritten afterwards, so states like "shipped" or "received" need no flow
        // of their own; for example, order(server, "shipped", 124, 1, 4) gives a shipped order
        // placed and paid four days ago.
        order.addProperty("state", state);
        order.addProperty("otime", daysAgo(daysAgo));
        // Unpaid orders get an empty paytime instead of a time.
        order.addProperty("paytime", state.equals("unpaid") ? "" : daysAgo(daysAgo));
        return order;
    }

    /** The order's next ticket, under the given code, in state 0 usable, 1 redeemed (at usetime) or 2 expired. */
    static JsonObject ticket(LocalServer server, JsonObject order, String code, int state, String usetime) {
        // Tickets are searched in list order, so the earliest one still under its paying code is
        // taken.
        for (JsonElement element : server.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            // Still under the code that paying gave it: "8", the order id, the ticket id.
            if (ticket.get("orderid").equals(order.get("id")) && ticket.get("code").getAsString().equals(
                    String.format(Locale.ROOT, "8%05d%06d", order.get("id").getAsInt(), ticket.get("id").getAsInt()))) {
                // A renamed ticket no longer matches the paying-code pattern, so each call takes
                // the next one. For order 1, tickets 1 and 2 start as "800001000001" and
                // "800001000002"; the first call renames ticket 1, the second call ticket 2, and a
                // third call throws.
                ticket.addProperty("code", code);
                ticket.addProperty("state", state);
                ticket.addProperty("usetime", usetime);
                return ticket;
            }
        }
        // Reached when none of the order's tickets is left under its paying code, for example an
        // unpaid order, a goods order or one whose tickets were all renamed.
        throw new IllegalArgumentException("no ticket left in order " + order.get("id"));
    }

    /** A time of the given days ago, as the server writes it. */
    static String daysAgo(int days) {
        // Uses the system clock and default zone at second precision; a time two days ago keeps
        // the current time of day.
        return LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Starts a screen with String extras (name, value, ...), as its caller does. */
    static <A extends Activity> A start(Class<A> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(type, intent);
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() takes the activity through resume and the idle runs what it posted; answers from
        // the server may still need a waitFor.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a view and returns the screen that the click opened. */
    static Intent open(Activity from, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes and returns the oldest started intent not yet read, or null when the click
        // started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number of rows of a list once its adapter is set. */
    static int rows(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // Returns -1 before any adapter is set, so a wait for 0 rows is not met by a list that has
        // not loaded yet.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Clicks a tab of a list screen and waits for the rows of the new list. */
    static void tab(Activity screen, int tab, int list, int rows) {
        // The old adapter is kept so the wait needs a new adapter and not just a matching count; a
        // tab with as many rows as before would otherwise pass at once.
        Object before = ((ListView) screen.findViewById(list)).getAdapter();
        screen.findViewById(tab).performClick();
        Backend.waitFor("the tab", () -> ((ListView) screen.findViewById(list)).getAdapter() != before
                && rows(screen, list) == rows);
        // The last idle lays out the new rows before callers read child views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the given view in each row of a list (shown or scrolled away), top down. */
    static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter without a recycled view, so rows scrolled
            // out of view are read too; the view under id must be a TextView.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
