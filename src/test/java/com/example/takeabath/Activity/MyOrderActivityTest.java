/*
 * Runs the order-list screen against the local server, with orders made through OrderApi for one
 * user who has 100.00 in coins, a pay password and a default address. Tests start the screen at a
 * chosen tab and tap row buttons. They then check either the Intent the screen fires next or the
 * change the server made to the order object the test still holds. Changes another party would
 * make, such as shipping or cancelling, are written straight onto the order objects. Search is
 * followed across both screens: the orders screen hands off to the search screen, whose result
 * Intent opens a new orders screen.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.dialog;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.row;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.server.OrderApi;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders: the tabs by state, search, and each row's pay, cancel, receipt, delete, buy-again and review. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private LocalServer server;
    /**
     * The user's id as a string, the form OrderApi.order and the address record take.
     */
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        // The user has 100.00 coins and pay password 123456; only the id is kept, for seeding.
        uid = Orders.user("13800000001", "100.00", "123456", 0).get("id").getAsString();
        server.list("addresses").add(LocalServer.obj("id", 1, "uid", uid, "name", "张三", "phone", "13800000001",
                "province", "辽宁省", "city", "沈阳市", "area", "和平区", "details", "南京南街1号", "type", 1));
    }

    @Test
    public void theTabsShowTheOrdersOfTheirState() {
        // A null pay name leaves the order unpaid, while naming 微信 makes it paid.
        OrderApi.order(server, uid, null, 101, 1);
        OrderApi.order(server, uid, "微信", 122, 1);
        ship(OrderApi.order(server, uid, "微信", 124, 1));
        // The fourth order is cancelled by setting its state directly.
        OrderApi.order(server, uid, null, 104, 1).addProperty("state", "cancelled");
        MyOrderActivity orders = start("0");
        RecyclerView list = orders.findViewById(R.id.my_order_listview);
        // Tab "0" lists all four orders newest first. The cancelled one, made last, is row 0, and
        // the unpaid one, made first, is row 3.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("已取消", text(row(list, 0), R.id.tv_TYPE));
        assertEquals("待收货", text(row(list, 1), R.id.tv_TYPE));
        assertEquals("待付款", text(row(list, 3), R.id.tv_TYPE));

        // Each tab call waits for a new adapter and returns its count: one unpaid, two under
        // rl_dsh, one cancelled, none under rl_ywc.
        assertEquals(1, tab(orders, R.id.rl_dfk));
        assertEquals(2, tab(orders, R.id.rl_dsh));
        // The rl_dsh tab holds both the shipped order and the paid but unshipped one. The latter
        // is older, so it is row 1 and reads 待发货.
        assertEquals("待发货", text(row(list, 1), R.id.tv_TYPE));
        assertEquals(1, tab(orders, R.id.rl_yqx));
        assertEquals(0, tab(orders, R.id.rl_ywc));
        // With no orders on the last tab, the empty-list view shows.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.order_null).getVisibility());
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelledThenBoughtAgainOrDeleted() {
        JsonObject order = OrderApi.order(server, uid, null, 101, 1);
        MyOrderActivity orders = start("0");
        RecyclerView list = orders.findViewById(R.id.my_order_listview);

        // The button does not pay here. It only fires an Intent to OrderPaymentActivity with the
        // price, the order id and the user's coin balance.
        click(row(list, 0).findViewById(R.id.bt_qzf0));
        Intent payment = next(orders);
        assertEquals(OrderPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("39.90", payment.getStringExtra("price"));
        assertEquals(order.get("id").getAsString(), payment.getStringExtra("oid"));
        assertEquals("100.00", payment.getStringExtra("usergold"));
        assertEquals("1", payment.getStringExtra("userpwd"));

        // Cancelling goes through a confirm dialog, and the order stays in the list as a single
        // 已取消 row.
        click(row(list, 0).findViewById(R.id.bt_qvxiao0));
        click(dialog().findViewById(R.id.qx_confirm));
        // The wait joins the toast, the row count and the row's label, so the assertions below run
        // only once the reload has finished.
        Backend.waitFor("the cancelled order", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast())
                && list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_TYPE).equals("已取消"));
        assertEquals("cancelled", order.get("state").getAsString());

        // A cancelled row offers buy-again, which passes "pid:num" as buystr: product 101 with one
        // unit gives "101:1".
        click(row(list, 0).findViewById(R.id.bt_zaici8));
        Intent again = next(orders);
        assertEquals(ConfirmTheOrderActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("101:1", again.getStringExtra("buystr"));
        assertEquals("0", again.getStringExtra("type"));

        // Deleting sets deleted to 1 on the order, and the list then shows its empty view.
        click(row(list, 0).findViewById(R.id.bt_shanchu8));
        click(dialog().findViewById(R.id.del_confirm));
        Backend.waitFor("the empty list", () -> orders.findViewById(R.id.order_null).getVisibility() == View.VISIBLE);
        assertEquals(1, order.get("deleted").getAsInt());
    }

    @Test
    public void aShippedOrderIsTrackedReceivedAndReviewed() {
        JsonObject order = ship(OrderApi.order(server, uid, "微信", 124, 1));
        // Tab "5" is where the shipped order appears as row 0.
        MyOrderActivity orders = start("5");
        RecyclerView list = orders.findViewById(R.id.my_order_listview);

        // The tracking screen is handed only the order id.
        click(row(list, 0).findViewById(R.id.bt_chakan3));
        Intent tracking = next(orders);
        assertEquals(LogisticsInformationActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), tracking.getStringExtra("oid"));

        // Confirming receipt in the dialog moves the order's state to received.
        click(row(list, 0).findViewById(R.id.bt_queren3));
        click(dialog().findViewById(R.id.qr_confirm));
        Backend.waitFor("the receipt", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("received", order.get("state").getAsString());

        // Switching to the rl_qb tab reloads the list; the received order now reads 待评价 and offers
        // a review.
        click(orders.findViewById(R.id.rl_qb));
        Backend.waitFor("the received order", () -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_TYPE).equals("待评价"));
        click(row(list, 0).findViewById(R.id.bt_pingjia6));
        Intent review = next(orders);
        assertEquals(CommodityReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), review.getStringExtra("oid"));
    }

    @Test
    public void searchGoesThroughTheSearchScreen() {
        OrderApi.order(server, uid, null, 101, 1);
        OrderApi.order(server, uid, "微信", 122, 1);
        MyOrderActivity orders = start("0");

        click(orders.findViewById(R.id.iv_order_ss));
        Intent search = next(orders);
        // The search screen is handed type "5", and the orders screen finishes itself, so the
        // results come back in a new MyOrderActivity.
        assertEquals("5", search.getStringExtra("type"));
        assertTrue(orders.isFinishing());
        TicketSearchActivty searching = Orders.start(TicketSearchActivty.class, search).get();
        EditText term = searching.findViewById(R.id.et_ticket_ss);
        term.setText("沐浴露");
        // The Enter key submits the term, and the search screen then fires an Intent carrying it
        // as "title".
        term.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent found = next(searching);
        assertEquals("沐浴露", found.getStringExtra("title"));

        // The results screen is started with that same Intent, so the title filters the list.
        MyOrderActivity results = Orders.start(MyOrderActivity.class, found).get();
        RecyclerView list = results.findViewById(R.id.my_order_listview);
        // Only the paid order, for product 122, matches 沐浴露; the unpaid order for product 101 does
        // not.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("待发货", text(row(list, 0), R.id.tv_TYPE));
    }

    /**
     * type1 picks the initial tab, and the screen comes back after setup so its list can be read
     * at once.
     */
    private static MyOrderActivity start(String type1) {
        return Orders.start(MyOrderActivity.class, Orders.intent(MyOrderActivity.class, "type1", type1)).get();
    }

    /** The merchant's shipment, as the shop's order screens record it. */
    private static JsonObject ship(JsonObject order) {
        // Writes the shipment fields onto the order in place: state shipped, courier name and
        // number, and ship time. It returns the same object so a call can wrap OrderApi.order.
        order.addProperty("state", "shipped");
        order.addProperty("expname", "顺丰速运");
        order.addProperty("expno", "SF1234567890");
        order.addProperty("shiptime", "2025-01-03 09:00:00");
        return order;
    }

    /** Taps a tab and gives the row count of its first page. */
    private static int tab(MyOrderActivity orders, int tab) {
        RecyclerView list = orders.findViewById(R.id.my_order_listview);
        // The adapter from before the tap is kept so the wait can tell when the tab's load has
        // installed a new one. A load that kept the same adapter would leave the wait to run out.
        Object before = list.getAdapter();
        click(orders.findViewById(tab));
        Backend.waitFor("the tab", () -> list.getAdapter() != before);
        return list.getAdapter().getItemCount();
    }
}
