/*
 * Robolectric tests for the user's ticket screens: the ticket list with its tabs and search, a
 * ticket's details, its codes with a partial refund, and its use record. Each test resets the
 * backend and creates one user, then places orders through OrderApi. The use helper marks an
 * order's tickets as redeemed by editing the server's records directly. Screens are chained by
 * following the intent each one starts, and the Orders helpers handle the starting, clicking and
 * reading. Lists load asynchronously, so start and tab wait until a new adapter is set before
 * counting rows.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.dialog;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.row;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
import com.example.takeabath.ZzkActivity.NewRefundSuccessfulActivity;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.server.OrderApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My tickets: the tabs and search, a ticket's details, its codes with a refund by quantity, its use record. */
@RunWith(RobolectricTestRunner.class)
public class TicketingListActivityTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        server = Backend.reset();
        // The user record is kept because its gold field is set and read directly by the refund
        // test.
        user = Orders.user("13800000001", "0.00", "", 0);
    }

    @Test
    public void theTabsAndTheSearch() {
        OrderApi.order(server, uid(), "微信", 101, 2);
        // One unused order and one used order let each tab show exactly one row.
        use(OrderApi.order(server, uid(), "微信", 104, 1));
        TicketingListActivity tickets = start(null);
        ListView list = tickets.findViewById(R.id.ticket_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("洗浴+搓澡套餐", text(row(list, 0), R.id.ticket_title_zi));
        // The second row is the order for 2, and its size text shows that quantity.
        assertEquals("票务(2)", text(row(list, 1), R.id.ticket_size_zi));

        // Unused tab: only the order that was never redeemed.
        assertEquals(1, tab(tickets, R.id.Ticket__wsy));
        assertEquals("单人洗浴票", text(row(list, 0), R.id.ticket_title_zi));
        assertEquals(1, tab(tickets, R.id.Ticket__ysy));
        assertEquals("洗浴+搓澡套餐", text(row(list, 0), R.id.ticket_title_zi));

        click(tickets.findViewById(R.id.iv_Ticket_ss));
        TicketSearchActivty search = Orders.start(TicketSearchActivty.class, next(tickets)).get();
        EditText term = search.findViewById(R.id.et_ticket_ss);
        term.setText("搓澡");
        term.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search restarts the list with the term as its title, and only the matching order
        // remains.
        TicketingListActivity found = start(next(search));
        ListView results = found.findViewById(R.id.ticket_listview);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("洗浴+搓澡套餐", text(row(results, 0), R.id.ticket_title_zi));
    }

    @Test
    public void aTicketsCodesAndARefundOfSomeOfItsUnits() {
        // 温泉单人票 × 3 on one code (pft), refundable at any time, paid in coins.
        user.addProperty("gold", "300.00");
        // The order is paid in coins, so the refund goes back to gold.
        JsonObject order = OrderApi.order(server, uid(), "洗澡币", 106, 3);
        TicketingListActivity tickets = start(null);
        ListView list = tickets.findViewById(R.id.ticket_listview);
        list.performItemClick(row(list, 0), 0, 0);
        TicketDetailsActivity details = Orders.start(TicketDetailsActivity.class, next(tickets)).get();
        // Three units bought on one order give three usable units.
        assertEquals("(有3张可用)", text(details, R.id.tv_canuse));
        assertEquals("北陵温泉会馆", text(details, R.id.tv_gongsi));

        click(details.findViewById(R.id.ll_pw));
        QRCodeActivity codes = Orders.start(QRCodeActivity.class, next(details)).get();
        ListView codeList = codes.findViewById(R.id.ewm_listview);
        assertEquals(1, codeList.getAdapter().getCount());
        JsonObject ticket = server.list("tickets").get(0).getAsJsonObject();
        // The three units share one code, so the code list has a single row showing the server's
        // code.
        assertEquals(ticket.get("code").getAsString(), text(row(codeList, 0), R.id.pw_xq_xlh));

        click(row(codeList, 0).findViewById(R.id.pw_bt_tuikuan));
        // The first dialog only asks to confirm the refund; the quantity chooser comes after it.
        click(dialog().findViewById(R.id.qr_confitk));
        Dialog quantity = dialog();
        // The quantity starts at 1, so one tap on plus sets it to 2.
        click(quantity.findViewById(R.id.tv_num_jia));
        assertEquals("2", text(quantity.getWindow().getDecorView(), R.id.tv_num));
        click(quantity.findViewById(R.id.btn_queding));
        Intent refunded = next(codes);
        assertEquals(NewRefundSuccessfulActivity.class.getName(), refunded.getComponent().getClassName());
        // The figures fit a unit price of 88.00: 2 × 88 = 176.00 refunded, and 300.00 − 3 × 88 +
        // 176.00 = 212.00 gold.
        assertEquals("176.00", refunded.getStringExtra("price"));
        assertTrue(codes.isFinishing());
        // Both the codes screen and the details screen close, so going back never shows the old
        // counts.
        assertTrue(details.isFinishing());
        // Refunding 2 of 3 units leaves 1 on the ticket, and the order stays paid because a unit
        // is still usable.
        assertEquals(1, ticket.get("num").getAsInt());
        assertEquals("paid", order.get("state").getAsString());
        assertEquals("212.00", user.get("gold").getAsString());
    }

    @Test
    public void aUsedTicketIsInTheUseRecord() {
        JsonObject order = use(OrderApi.order(server, uid(), "微信", 104, 1));
        TicketDetailsActivity details = Orders.start(TicketDetailsActivity.class, Orders.intent(TicketDetailsActivity.class,
                "oid", order.get("id").getAsString(), "bid", "3")).get();
        assertEquals("(共1张，已用1张)", text(details, R.id.tv_usejl));

        click(details.findViewById(R.id.rl_jilu));
        TicketUseRecord record = Orders.start(TicketUseRecord.class, next(details)).get();
        ListView uses = record.findViewById(R.id.listview_record);
        assertEquals(1, uses.getAdapter().getCount());
        String code = server.list("tickets").get(0).getAsJsonObject().get("code").getAsString();
        assertEquals(code, text(row(uses, 0), R.id.jl_tv_bianhao));
        assertEquals("汤泉雅居洗浴中心", text(row(uses, 0), R.id.jl_tv_gongsi));
    }

    private String uid() {
        return user.get("id").getAsString();
    }

    /** The shop redeems the order's tickets (the merchant's write-off). */
    private JsonObject use(JsonObject order) {
        for (JsonElement element : server.list("tickets")) {
            JsonObject ticket = element.getAsJsonObject();
            // The JSON elements are compared by value, so the ids match whatever their stored
            // type.
            if (ticket.get("orderid").equals(order.get("id"))) {
                ticket.addProperty("state", 1);
                // A fixed use time is enough here, because these tests never check period filters.
                ticket.addProperty("usetime", "2025-01-05 15:00:00");
            }
        }
        return order;
    }

    /** As MineFragment opens the list (no title), or as the search screen does. */
    private static TicketingListActivity start(Intent intent) {
        TicketingListActivity tickets = Orders.start(TicketingListActivity.class,
                intent != null ? intent : Orders.intent(TicketingListActivity.class)).get();
        ListView list = tickets.findViewById(R.id.ticket_listview);
        // The list's adapter is only set once the tickets have loaded, so a null adapter means it
        // is still loading.
        Backend.waitFor("the tickets", () -> list.getAdapter() != null);
        return tickets;
    }

    private static int tab(TicketingListActivity tickets, int tab) {
        ListView list = tickets.findViewById(R.id.ticket_listview);
        // Each load sets a new adapter, so a change in the adapter's identity shows the tab's load
        // has finished.
        Object before = list.getAdapter();
        click(tickets.findViewById(tab));
        Backend.waitFor("the tab", () -> list.getAdapter() != before);
        return list.getAdapter().getCount();
    }
}
