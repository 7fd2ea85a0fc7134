/*
 * Drives the order-details screen under Robolectric against the local server. Each test seeds an
 * order with OrderApi.order for the user that setUp creates, then opens the screen through start,
 * which passes the extras the order list would. The test then clicks through to the next page and
 * checks both the views and the order's record. The order JsonObject is the server's own, so a
 * test can edit its state or fields before the screen loads it, and can read the state the app
 * leaves behind. setUp must run first, because Backend.reset puts the server back in its seeded
 * state.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.dialog;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.row;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.NewActivity.NewPaySuccessActivity;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
import com.example.takeabath.ZzkActivity.NewRefundSuccessfulActivity;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.server.OrderApi;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** An order's detail: the pay countdown, copying the number, a line's refund, the tickets and the tracking. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderDetailsTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        server = Backend.reset();
        user = Orders.user("13800000001", "100.00", "123456", 0);
        // Gives the user a single address. The cancelled-order test counts how often its street
        // line appears on screen.
        server.list("addresses").add(LocalServer.obj("id", 1, "uid", user.get("id"), "name", "张三", "phone", "13800000001",
                "province", "辽宁省", "city", "沈阳市", "area", "和平区", "details", "南京南街1号", "type", 1));
    }

    @Test
    public void anUnpaidOrderCountsDownAndCopiesItsNumber() {
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), null, 124, 1);
        // start returns only once the order number is shown. The countdown runs 30 minutes from
        // the order's time, and the pattern accepts 50 to 59 seconds to allow for loading time.
        UserOrderDetails details = start(order);
        // Thirty minutes to pay from the order's time.
        assertTrue(text(details, R.id.tv_time_down), text(details, R.id.tv_time_down).matches("0时29分5\\d秒"));
        assertEquals("¥49.00", text(details, R.id.tv_dfk_price));

        // The copy button puts the order's onum as the first clip item and confirms with a toast.
        click(details.findViewById(R.id.or_details_fz));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.get("onum").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetailsWhileTheReloadIsUnderway() {
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), null, 124, 1);
        UserOrderDetails details = start(order);

        // The server answers nothing until the user has confirmed: the details stay meanwhile.
        synchronized (server) {
            // Both clicks run while the server's monitor is held. The reload and the cancel
            // request are therefore both still waiting when the user confirms.
            click(details.findViewById(R.id.or_details_bt_qvxiao0));
            click(dialog().findViewById(R.id.qx_confirm));
        }
        // The screen finishes only after the cancel answer arrives, so wait on isFinishing before
        // reading the toast and the state.
        Backend.waitFor("the cancelled order", details::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", order.get("state").getAsString());
    }

    @Test
    public void aLineRefundedBeforeItShipsOpensTheRefundPage() {
        // This order is paid in coins and is not yet shipped, so its first line offers 退款.
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), "洗澡币", 122, 1);
        UserOrderDetails details = start(order);
        ListView lines = details.findViewById(R.id.or_details_zi2);
        assertEquals("退款", text(row(lines, 0), R.id.bt_gw_tuikuan));

        click(row(lines, 0).findViewById(R.id.bt_gw_tuikuan));
        click(dialog().findViewById(R.id.qr_confitk));
        // The refund page receives the refunded amount as the "price" extra: 39.90 for this line.
        Intent refunded = next(details);
        assertEquals(NewRefundSuccessfulActivity.class.getName(), refunded.getComponent().getClassName());
        assertEquals("39.90", refunded.getStringExtra("price"));
        assertEquals("refunded", order.get("state").getAsString());
        // Paid in coins, the coins come back.
        assertEquals("100.00", user.get("gold").getAsString());

        // Starting the refund page from that same intent must show the amount it was handed.
        NewRefundSuccessfulActivity page = Orders.start(NewRefundSuccessfulActivity.class, refunded).get();
        assertTrue(text(page, R.id.tv_new_refund_success_price).contains("39.90"));
    }

    @Test
    public void aTicketOrderShowsItsTickets() throws Exception {
        // Creating this order adds two entries to the server's tickets list, and the lines below
        // index into them.
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), "微信", 101, 2);
        // The shop has redeemed the first of its two codes.
        JsonObject used = server.list("tickets").get(0).getAsJsonObject();
        // State 1 with a use time marks ticket 0 as redeemed, which leaves one usable. The ticket
        // page reports this as (有1张可用).
        used.addProperty("state", 1);
        used.addProperty("usetime", "2025-01-05 15:00:00");
        UserOrderDetails details = start(order);
        assertEquals("待使用", text(details, R.id.tv_type_sp));

        click(details.findViewById(R.id.or_bt_chakanpw5));
        Intent tickets = next(details);
        assertEquals(TicketDetailsActivity.class.getName(), tickets.getComponent().getClassName());
        TicketDetailsActivity page = Orders.start(TicketDetailsActivity.class, tickets).get();
        assertEquals("(有1张可用)", text(page, R.id.tv_canuse));

        // The usable code, with a QR image that a shop's scanner reads back to it.
        click(page.findViewById(R.id.ll_pw));
        // The QR page lists only the usable code: one row, showing ticket 1's code.
        QRCodeActivity codes = Orders.start(QRCodeActivity.class, next(page)).get();
        ListView codeList = codes.findViewById(R.id.ewm_listview);
        assertEquals(1, codeList.getAdapter().getCount());
        String code = server.list("tickets").get(1).getAsJsonObject().get("code").getAsString();
        assertEquals(code, text(row(codeList, 0), R.id.pw_xq_xlh));
        ImageView qr = row(codeList, 0).findViewById(R.id.pw_xq_logo);
        // The image arrives asynchronously, so wait until the ImageView holds a BitmapDrawable
        // before reading it.
        Backend.waitFor("the QR image", () -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row (stride = width) into one array. ZXing then
        // binarizes and decodes them, and the result must equal the ticket code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }

    @Test
    public void aShippedOrderLeadsToItsTracking() {
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), "微信", 124, 1);
        // The order is edited in place before the screen loads it, so it comes up shipped, with
        // carrier, waybill number and ship time.
        order.addProperty("state", "shipped");
        order.addProperty("expname", "顺丰速运");
        order.addProperty("expno", "SF1234567890");
        order.addProperty("shiptime", "2025-01-03 09:00:00");
        UserOrderDetails details = start(order);
        assertEquals("商品待收货", text(details, R.id.tv_type_dfh));
        assertEquals("顺丰速运已揽收，运单号SF1234567890", text(details, R.id.or_details_wu_type));

        click(details.findViewById(R.id.or_bt_chakan3));
        Intent tracking = next(details);
        assertEquals(LogisticsInformationActivity.class.getName(), tracking.getComponent().getClassName());
        // The tracking page is handed the order id as the "oid" extra.
        assertEquals(order.get("id").getAsString(), tracking.getStringExtra("oid"));
    }

    @Test
    public void aCancelledGoodsOrderShowsItsAddressOnce() {
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), null, 124, 1);
        order.addProperty("state", "cancelled");
        UserOrderDetails details = start(order);
        // Collects every shown text in the whole window; the street line must appear exactly once.
        List<String> shown = Backend.texts(details.getWindow().getDecorView());
        assertEquals(1, shown.stream().filter(t -> t.contains("南京南街1号")).count());
    }

    @Test
    public void anOrderPaidFromItsDetailsShowsNoPayCountdownWhenBack() {
        JsonObject order = OrderApi.order(server, user.get("id").getAsString(), null, 124, 1);
        // Built by hand rather than through start, so the controller can drive the lifecycle
        // later. It waits for the 去支付 button instead of the order number.
        ActivityController<UserOrderDetails> controller = Orders.start(UserOrderDetails.class, Orders.intent(UserOrderDetails.class,
                "oid", order.get("id").getAsString(), "usergold", user.get("gold").getAsString(), "userpwd", "1"));
        UserOrderDetails details = controller.get();
        Backend.waitFor("the order", () -> Backend.texts(details.getWindow().getDecorView()).contains("去支付"));

        click(details.findViewById(R.id.or_details_qzf));
        OrderPaymentActivity payment = Orders.start(OrderPaymentActivity.class, next(details)).get();
        // Chooses coin payment and pays. Typing the password 123456 from setUp is enough to open
        // the pay-success page, since no confirm click follows.
        click(payment.findViewById(R.id.rl_xzb));
        click(payment.findViewById(R.id.bt_zf));
        ((EditText) dialog().findViewById(R.id.et_code)).setText("123456");
        assertEquals(NewPaySuccessActivity.class.getName(), next(payment).getComponent().getClassName());
        assertEquals("paid", order.get("state").getAsString());

        // Back on the details, which load the order again.
        controller.pause().stop().restart().start().resume();
        Backend.waitFor("the paid order", () -> Backend.texts(details.getWindow().getDecorView()).contains("等待卖家发货"));
        List<String> shown = Backend.texts(details.getWindow().getDecorView());
        assertFalse(shown.contains("去支付"));
        assertFalse(shown.contains("订单已取消"));
    }

    /** As MyOrderActivity opens it. */
    private UserOrderDetails start(JsonObject order) {
        // Passes the order id, the user's balance and userpwd "1". It then waits until the order
        // number view is non-empty, so callers see a loaded order.
        UserOrderDetails details = Orders.start(UserOrderDetails.class, Orders.intent(UserOrderDetails.class,
                "oid", order.get("id").getAsString(), "usergold", user.get("gold").getAsString(), "userpwd", "1")).get();
        Backend.waitFor("the order", () -> !text(details, R.id.or_details_dingdan).isEmpty());
        return details;
    }
}
