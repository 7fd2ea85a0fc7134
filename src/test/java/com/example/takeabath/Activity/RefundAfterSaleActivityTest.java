/*
 * Robolectric test that seeds a user, a default address, two orders from OrderApi.order and two
 * refund records, then opens RefundAfterSaleActivity through Orders.start. It checks the rows of
 * both refund states, follows a row's details button into RefundDetailsActivity by the intent the
 * list started, and deletes the finished refund. refund() returns the same JsonObject it adds to
 * the server's "refunds" list, so changes the server makes to that record can be asserted on the
 * returned object.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.row;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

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

/** Refunds and after-sale: the list, one refund's details, deleting a finished one. */
@RunWith(RobolectricTestRunner.class)
public class RefundAfterSaleActivityTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void listsTheRefundsShowsOneAndDeletesAFinishedOne() {
        // The user's id as a string; every seeded address, order and refund is linked to it.
        String uid = Orders.user("13800000001", "300.00", "", 0).get("id").getAsString();
        server.list("addresses").add(LocalServer.obj("id", 1, "uid", uid, "name", "张三", "phone", "13800000001",
                "province", "辽宁省", "city", "沈阳市", "area", "和平区", "details", "南京南街1号", "type", 1));
        // A shipped towel waits for the shop to accept its refund; two hot-spring tickets paid in coins were refunded.
        JsonObject towel = OrderApi.order(server, uid, "微信", 124, 1);
        // The towel order is marked shipped before its refund is seeded.
        towel.addProperty("state", "shipped");
        JsonObject tickets = OrderApi.order(server, uid, "洗澡币", 106, 3);
        // State 0 with no completion time: the row shows 退款中 and hides its delete button.
        refund(1, uid, towel, 20, 124, 1, "49.00", "49.00", "0.00", 0, "");
        // State 1 with a completion time: shown as 已退款 with rfprice and the gold part, as
        // ¥176.00（洗澡币176.00）.
        JsonObject done = refund(2, uid, tickets, 5, 106, 2, "264.00", "176.00", "176.00", 1, "2025-01-06 10:00:00");
        RefundAfterSaleActivity refunds = Orders.start(RefundAfterSaleActivity.class, Orders.intent(RefundAfterSaleActivity.class)).get();
        ListView list = refunds.findViewById(R.id.Refund_listview);
        // Both refunds are listed, the finished one (id 2) in row 0.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("已退款", text(row(list, 0), R.id.refund_type));
        assertEquals("¥176.00（洗澡币176.00）", text(row(list, 0), R.id.tv_tk_price));
        assertEquals("x2", text(row(list, 0), R.id.refund_shuliang));
        assertEquals("退款中", text(row(list, 1), R.id.refund_type));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.bt_shanchu).getVisibility());

        click(row(list, 0).findViewById(R.id.refund_bt_xq));
        // next(refunds) is the intent the list started for the details screen.
        RefundDetailsActivity details = Orders.start(RefundDetailsActivity.class, next(refunds)).get();
        assertEquals("退款成功", text(details, R.id.RD_success));
        assertEquals("¥176.00", text(details, R.id.RD_zprice));
        // The refund number is "TK202501050000" plus the id, TK2025010500002 for this refund.
        assertEquals(done.get("rfnum").getAsString(), text(details, R.id.tv_tk_bianhao));
        // The title is that of product 106, which the refund's pid names.
        assertEquals("温泉单人票", text(details, R.id.RD__title_zi));

        click(row(list, 0).findViewById(R.id.bt_shanchu));
        Backend.waitFor("the delete", () -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting keeps the record on the server and sets its deleted flag to 1; the same object
        // was added to the list, so the change shows on done.
        assertEquals(1, done.get("deleted").getAsInt());
    }

    private JsonObject refund(int id, String uid, JsonObject order, int itemid, int pid, int num, String price,
                              String rfprice, String gold, int state, String ctime) {
        // applytime is the same for every refund; ctime stays empty while a refund is still open.
        JsonObject refund = LocalServer.obj("id", id, "uid", uid, "orderid", order.get("id"), "itemid", itemid, "pid", pid,
                "num", num, "price", price, "rfprice", rfprice, "gold", gold, "state", state, "applytime", "2025-01-05 10:00:00",
                "ctime", ctime, "rfnum", "TK202501050000" + id, "deleted", 0);
        server.list("refunds").add(refund);
        return refund;
    }
}
