/*
 * Exercises the payment screen against the local server, started with the extras the confirm
 * screen or the order list would send. When "oid" names an existing order, the screen pays that
 * order. When it is empty, as from the confirm screen, each attempt first has the server make a
 * new unpaid order. The coin path is followed to a booked payment and a lower balance, the other
 * methods to their failure answers, and a closed order to the server's refusal. Results are read
 * from toasts, the next Intent, and the server's order and user objects.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.dialog;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.takeabath.Backend;
import com.example.takeabath.NewActivity.NewPaySuccessActivity;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.server.OrderApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order: bath coins with the pay password, which the server checks and books; UnionPay
 * through Fuiou, CMB, WeChat and Alipay, which answer unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentActivityTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        server = Backend.reset();
        // The user has 100.00 coins and pay password 123456; the coin test pays 39.90 out of this.
        user = Orders.user("13800000001", "100.00", "123456", 0);
    }

    @Test
    public void anUnpaidOrderIsPaidInCoinsWithThePayPassword() {
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), null, 101, 1);
        // The process in which no order was confirmed yet: paying from the order list.
        ConfirmTheOrderActivity.mActivity = null;
        // "oid" names the order made above, so the payment updates it and makes no new one.
        OrderPaymentActivity payment = Orders.start(OrderPaymentActivity.class, Orders.intent(OrderPaymentActivity.class,
                "price", "39.90", "cmbpay", "1", "xzbtype", "0", "car", "", "adrid", "", "pricejson", "101:1",
                "oid", order.get("id").getAsString(), "usergold", "100.00", "userpwd", "1")).get();
        // The pay button's label carries the price extra.
        assertEquals("支付 ¥ 39.90", text(payment, R.id.bt_zf));

        // rl_xzb picks coins; the pay button then opens the password dialog.
        click(payment.findViewById(R.id.rl_xzb));
        click(payment.findViewById(R.id.bt_zf));
        EditText password = dialog().findViewById(R.id.et_code);
        // Entering six digits is enough to submit, with no button tapped. A wrong code draws the
        // toast and leaves the order unpaid.
        password.setText("111111");
        Backend.waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", order.get("state").getAsString());

        // With the right password in the same dialog, the server marks the order paid and takes
        // 100.00 − 39.90 = 60.10.
        password.setText("123456");
        Intent success = next(payment);
        assertEquals(NewPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(payment.isFinishing());
        assertEquals("paid", order.get("state").getAsString());
        assertEquals("60.10", user.get("gold").getAsString());
    }

    @Test
    public void unionPayAndCmbAnswerUnpaid() {
        // The confirm-screen extras have an empty oid, so each try below makes its own order.
        OrderPaymentActivity payment = fromTheConfirmScreen();

        // rl_ysf chooses UnionPay, which answers cancelled; the toast shows its raw isSuc, code
        // and msg fields.
        click(payment.findViewById(R.id.rl_ysf));
        click(payment.findViewById(R.id.bt_zf));
        Backend.waitFor("Fuiou's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("isSuc=false\ncode=-1\nmsg=支付取消", ShadowToast.getTextOfLatestToast());

        // The bank's app is not here: its H5 page opens, and leaving it answers not paid.
        click(payment.findViewById(R.id.rl_zs));
        click(payment.findViewById(R.id.bt_zf));
        Intent h5 = next(payment);
        // The page gets the server's h5pay URL and a body that starts with "jsonRequestData=".
        assertEquals(PbWebviewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(server.url("cmb/h5pay"), h5.getStringExtra("url"));
        assertTrue(h5.getStringExtra("requestData").startsWith("jsonRequestData="));
        PbWebviewActivity page = Robolectric.buildActivity(PbWebviewActivity.class, h5).setup().get();
        // The page's back button sets a result, and receiveResult passes it to the payment screen
        // as if the page had finished.
        page.findViewById(R.id.pb_fanhui).performClick();
        shadowOf(payment).receiveResult(h5, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // Each try made the order, unpaid, for the list's 待付款.
        assertEquals(2, server.list("orders").size());
        // Both tries left their order in the server, and neither is paid.
        for (JsonElement order : server.list("orders")) {
            assertEquals("unpaid", order.getAsJsonObject().get("state").getAsString());
        }
    }

    @Test
    public void anOrderClosedMeanwhileIsRefusedWithTheServerMessage() {
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), null, 101, 1);
        // The order is cancelled before the screen opens, so paying it draws the server's
        // 订单已关闭或已支付.
        order.addProperty("state", "cancelled");
        OrderPaymentActivity payment = Orders.start(OrderPaymentActivity.class, Orders.intent(OrderPaymentActivity.class,
                "price", "39.90", "cmbpay", "1", "xzbtype", "0", "car", "", "adrid", "", "pricejson", "101:1",
                "oid", order.get("id").getAsString(), "usergold", "100.00", "userpwd", "1")).get();

        click(payment.findViewById(R.id.rl_ysf));
        click(payment.findViewById(R.id.bt_zf));
        Backend.waitFor("the refusal", () -> "订单已关闭或已支付".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open.
        assertFalse(payment.isFinishing());
    }

    @Test
    public void weChatAndAlipayNeedTheirApps() {
        OrderPaymentActivity payment = fromTheConfirmScreen();

        // No method has been picked, so the pay button goes to WeChat, which needs its app.
        click(payment.findViewById(R.id.bt_zf));
        assertEquals("请安装最新版本微信", ShadowToast.getTextOfLatestToast());

        // Without the Alipay app its SDK answers with no auth code, so no order is made.
        click(payment.findViewById(R.id.rl_zfb));
        click(payment.findViewById(R.id.bt_zf));
        // A half-second wait on time alone lets background work run before the checks below.
        long until = System.currentTimeMillis() + 500;
        Backend.waitFor("a moment", () -> System.currentTimeMillis() > until);
        assertFalse(payment.isFinishing());
        assertEquals(0, server.list("orders").size());
        // requests records the paths called; with no MakeOrder there, no order was requested.
        assertFalse(server.requests.contains("bathapi/fuiou/MakeOrder"));
    }

    /** The payment screen as ConfirmTheOrderActivity opens it for 单人洗浴票 × 2. */
    private OrderPaymentActivity fromTheConfirmScreen() {
        // The price is 79.80 = 2 × 39.90 for product 101 × 2, as pricejson's itemlist gives it.
        // oid is empty, so the server creates the order.
        return Orders.start(OrderPaymentActivity.class, Orders.intent(OrderPaymentActivity.class,
                "price", "79.80", "pricejson", "[{\"cid\":0,\"int\":0,\"day\":\"\",\"txt\":\"\",\"itemlist\":[{\"pid\":101,\"num\":2}]}]",
                "cmbpay", "1", "oid", "", "xzbtype", "0", "car", "0", "adrid", "0", "usergold", "100.00", "userpwd", "1")).get();
    }
}
