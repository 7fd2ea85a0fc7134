/*
 * Exercises the merchant's order screens under Robolectric against the local server. setUp seeds
 * five orders across states and shops and then logs in as the goods shop. Each test opens
 * MyMerchantOrderActivity and moves through a row into the order, the shipping screen or the
 * tracking screen, checking both what is shown and how the seeded JsonObjects change once the
 * app's requests are answered. Those objects are changed by the app's requests, so they are the
 * server's own records. Screens are started, opened and read through Merchant helpers, and
 * asynchronous answers are polled with Backend.waitFor. Private helpers find views by type or by
 * text and draw a QR picture for the camera frame source.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.tool.EWM.android.CameraFrameSource;
import com.example.takeabath.tool.EWM.android.CaptureActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The merchant's orders: the list by state, the order, shipping it and its tracking. */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrderTest {
    /**
     * Each test uses its own server from Backend.reset, seeded in setUp.
     */
    private LocalServer server;
    /**
     * These three are the merchant's own orders, kept to match order numbers in the list and to
     * read state, carrier and tracking number after the app's requests.
     */
    private JsonObject toShip;
    private JsonObject shipped;
    private JsonObject done;

    @Before
    public void setUp() {
        server = Backend.reset();
        // The list shows these three in reverse of this creation order (toShip, shipped, done),
        // and the column checks rely on that.
        done = Merchant.order(server, "received", 125, 2, 10);
        shipped = Merchant.order(server, "shipped", 124, 1, 4);
        shipped.addProperty("expname", "顺丰速运");
        shipped.addProperty("expno", "SF1000000001");
        // The shipping time, set before the tracking screen reads the record.
        shipped.addProperty("shiptime", Merchant.daysAgo(3));
        toShip = Merchant.order(server, "paid", 122, 2, 2);
        // Another shop's order and an unpaid one are not this merchant's to see.
        Merchant.order(server, "paid", 101, 1, 1);
        // With the two orders above this makes five seeded orders, while the list expects three.
        Merchant.order(server, "unpaid", 123, 1, 1);
        // Logs in last, after all seeding is done.
        Backend.login(Merchant.GOODS_SHOP);
    }

    @Test
    public void tabsListTheShopsOrdersByState() {
        MyMerchantOrderActivity orders = Merchant.start(MyMerchantOrderActivity.class);
        // Exactly three rows, so the other shop's order and the unpaid one never show.
        Backend.waitFor("the orders", () -> Merchant.rows(orders, R.id.merch_listview) == 3);

        assertEquals(Arrays.asList(onum(toShip), onum(shipped), onum(done)), column(orders, R.id.tv_title));
        assertEquals(Arrays.asList("待发货", "已发货", "已完成"), column(orders, R.id.tv_TYPE));
        assertEquals(Arrays.asList("共2件商品", "共1件商品", "共2件商品"), column(orders, R.id.tv_size));
        assertEquals("¥79.80", column(orders, R.id.tv_heji).get(0));
        // Each state tab holds exactly one of the seeded orders, so each waits for one row.
        tab(orders, R.id.rl_merch_dfh, 1);
        assertEquals(Arrays.asList(onum(toShip)), column(orders, R.id.tv_title));
        tab(orders, R.id.rl_merch_yfh, 1);
        assertEquals(Arrays.asList(onum(shipped)), column(orders, R.id.tv_title));
        tab(orders, R.id.rl_merch_ywc, 1);
        assertEquals(Arrays.asList(onum(done)), column(orders, R.id.tv_title));
    }

    @Test
    public void aTabKeepsOnlyItsOwnOrders() {
        // Tapped while the first list is on its way: that list's late answer is not added.
        MyMerchantOrderActivity[] started = new MyMerchantOrderActivity[1];
        // The lambda starts the screen and taps the to-ship tab while getShopOrderList goes
        // through Backend.slow. The array carries the activity out, because a lambda cannot assign
        // a local.
        Backend.slow("getShopOrderList", () -> {
            started[0] = Merchant.start(MyMerchantOrderActivity.class);
            started[0].findViewById(R.id.rl_merch_dfh).performClick();
        });
        MyMerchantOrderActivity orders = started[0];
        // One row only: the all-orders answer that arrived late was not appended.
        assertEquals(Arrays.asList(onum(toShip)), column(orders, R.id.tv_title));

        // A tab whose list cannot be loaded keeps none of the old rows.
        String shopOrderList = ServerApi.getShopOrderList;
        // Points the list request at the server's "offline" path, so loading the tab fails.
        ServerApi.getShopOrderList = server.url("offline");
        try {
            orders.findViewById(R.id.rl_merch_qb).performClick();
            ListView list = orders.findViewById(R.id.merch_listview);
            // The failed load must leave the list empty, not showing the rows of the previous tab.
            Backend.waitFor("the failed list", () -> list.getCount() == 0);
        } finally {
            ServerApi.getShopOrderList = shopOrderList;
        }
    }

    @Test
    public void loadMoreAddsTheNextPageAndSearchFindsByItem() {
        // Adds 9 to-ship orders for 12 in total. The first page shows 10 and loading more adds the
        // remaining 2.
        for (int i = 0; i < 9; i++) {
            Merchant.order(server, "paid", 122, 1, 20 + i);
        }
        MyMerchantOrderActivity orders = Merchant.start(MyMerchantOrderActivity.class);
        Backend.waitFor("the first page", () -> Merchant.rows(orders, R.id.merch_listview) == 10);
        ((SmartRefreshLayout) orders.findViewById(R.id.merch_RefreshLayout)).autoLoadMore();
        Backend.waitFor("the second page", () -> Merchant.rows(orders, R.id.merch_listview) == 12);

        // The search opens the search screen and closes; it comes back with the title.
        Intent search = Merchant.open(orders, orders.findViewById(R.id.merch_ss));
        assertEquals("2", search.getStringExtra("type"));
        assertTrue(orders.isFinishing());
        // Started again with the title extra; the only matching order is shipped.
        MyMerchantOrderActivity found = Merchant.start(MyMerchantOrderActivity.class, "title", "浴巾");
        Backend.waitFor("the search", () -> Merchant.rows(found, R.id.merch_listview) == 1);
        assertEquals(Arrays.asList(onum(shipped)), column(found, R.id.tv_title));
    }

    @Test
    public void theOrderShowsWhereItGoesAndCopiesItsNumber() {
        MyMerchantOrderActivity orders = Merchant.start(MyMerchantOrderActivity.class);
        Backend.waitFor("the orders", () -> Merchant.rows(orders, R.id.merch_listview) == 3);
        // Row 0 is toShip, the first in the list.
        Intent opened = Merchant.open(orders, row(orders, 0).findViewById(R.id.ll_order_mm));
        OrderDetailsActivity order = Merchant.start(OrderDetailsActivity.class, opened);
        // Waits for the order number to appear, which marks that the details have loaded.
        Backend.waitFor("the order", () -> Merchant.text(order, R.id.or_details_dingdan).equals(onum(toShip)));

        assertEquals("张三", Merchant.text(order, R.id.or_details_name));
        assertEquals("辽宁省沈阳市和平区南京南街1号", Merchant.text(order, R.id.or_details_address));
        assertEquals("¥79.80", Merchant.text(order, R.id.or_details_zprice));
        assertTrue(Backend.texts(order.getWindow().getDecorView()).contains("洗澡去沐浴露"));
        // A paid order shows the ship button and hides the tracking button.
        assertTrue(order.findViewById(R.id.or_details_fh).isShown());
        assertFalse(order.findViewById(R.id.or_details_ck).isShown());
        order.findViewById(R.id.or_details_fz).performClick();
        ClipboardManager clipboard = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(onum(toShip), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        // The ship button opens DeliverGoodsActivity with type "2".
        Intent ship = Merchant.open(order, order.findViewById(R.id.or_details_fh));
        assertEquals(DeliverGoodsActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("2", ship.getStringExtra("type"));
    }

    @Test
    public void shipWithAPickedCarrier() {
        // Opens the shipping screen through toShip's button in the to-ship tab.
        DeliverGoodsActivity deliver = deliver(toShip, R.id.rl_merch_dfh, R.id.bt_fahuo1);
        deliver.findViewById(R.id.ll_wl_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker in the dialog's view tree.
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The wheel offers five carriers in a fixed order; index 0 is the first.
        assertEquals(Arrays.asList("顺丰速运", "圆通速递", "中通快递", "韵达快递", "京东物流"), Arrays.asList(wheel.getDisplayedValues()));
        wheel.setValue(0);
        // Presses the dialog's confirm button by its text, which commits the wheel's value to the
        // carrier field.
        click(picker.getWindow().getDecorView(), "确定");
        assertEquals("顺丰速运", Merchant.text(deliver, R.id.tv_wl_name));
        ((EditText) deliver.findViewById(R.id.tv_dh)).setText("SF2000000002");

        deliver.findViewById(R.id.bt_fh).performClick();
        // The screen finishes once the server has answered.
        Backend.waitFor("the answer", () -> deliver.isFinishing());
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // The server's record moved from paid to shipped and now stores the chosen carrier and
        // number.
        assertEquals("shipped", toShip.get("state").getAsString());
        assertEquals("顺丰速运", toShip.get("expname").getAsString());
        assertEquals("SF2000000002", toShip.get("expno").getAsString());
    }

    @Test
    public void aScannedNumberFindsItsCarrier() throws WriterException {
        DeliverGoodsActivity deliver = deliver(toShip, R.id.rl_merch_dfh, R.id.bt_fahuo1);
        // Camera permission is granted beforehand, so tapping the scan icon starts CaptureActivity
        // directly.
        shadowOf(deliver.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = Merchant.open(deliver, deliver.findViewById(R.id.deliver_iv));
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
        // The code comes in front of the camera after the scanner opened.
        CameraFrameSource.setNextFrame(qrCode("YT3000000003"));
        // The capture screen finishes itself once it has decoded the frame.
        Backend.waitFor("the code", capture::isFinishing);
        // Hands the capture result back to the shipping screen as the answer to its camera
        // request.
        shadowOf(deliver).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        // The scanned number fills the field at once; the carrier is filled in later, looked up
        // from the number.
        assertEquals("YT3000000003", Merchant.text(deliver, R.id.tv_dh));
        Backend.waitFor("the carrier", () -> Merchant.text(deliver, R.id.tv_wl_name).equals("圆通速递"));
        deliver.findViewById(R.id.bt_fh).performClick();
        Backend.waitFor("the answer", () -> deliver.isFinishing());
        assertEquals("圆通速递", toShip.get("expname").getAsString());
        assertEquals("YT3000000003", toShip.get("expno").getAsString());
    }

    @Test
    public void editAShipment() {
        // The edit button of the shipped tab opens the same screen prefilled from the record, with
        // the button text changed.
        DeliverGoodsActivity deliver = deliver(shipped, R.id.rl_merch_yfh, R.id.bt_xiugai2);
        assertEquals("顺丰速运", Merchant.text(deliver, R.id.tv_wl_name));
        assertEquals("SF1000000001", Merchant.text(deliver, R.id.tv_dh));
        assertEquals("修改信息", Merchant.text(deliver, R.id.bt_fh));
        ((EditText) deliver.findViewById(R.id.tv_dh)).setText("SF1000000009");

        // Received meanwhile: the server's refusal shows and the screen stays.
        shipped.addProperty("state", "received");
        // The server refuses because the order is already received; unlike a plain shipment, the
        // screen stays open.
        deliver.findViewById(R.id.bt_fh).performClick();
        Backend.waitFor("the refusal", () -> "该订单无需发货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(deliver.isFinishing());
        // Restores the shipped state, so the second attempt is accepted.
        shipped.addProperty("state", "shipped");

        deliver.findViewById(R.id.bt_fh).performClick();
        Backend.waitFor("the answer", () -> deliver.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("SF1000000009", shipped.get("expno").getAsString());
        // Editing leaves the order shipped and changes only the tracking number.
        assertEquals("shipped", shipped.get("state").getAsString());
    }

    @Test
    public void shippingWithoutACarrierShowsTheServersMessage() {
        // No carrier is picked here, only a tracking number.
        DeliverGoodsActivity deliver = deliver(toShip, R.id.rl_merch_dfh, R.id.bt_fahuo1);
        ((EditText) deliver.findViewById(R.id.tv_dh)).setText("SF2000000002");

        deliver.findViewById(R.id.bt_fh).performClick();
        // The screen finishes even though the server refused. Only the toast and the unchanged
        // "paid" state show the refusal.
        Backend.waitFor("the answer", () -> deliver.isFinishing());
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        assertEquals("paid", toShip.get("state").getAsString());
    }

    @Test
    public void theMerchantsTrackingHasNoReceiptButton() {
        MyMerchantOrderActivity orders = Merchant.start(MyMerchantOrderActivity.class);
        tab(orders, R.id.rl_merch_yfh, 1);
        // The merchant's tracking button passes type "1", which hides the confirm-receipt button
        // checked below.
        Intent opened = Merchant.open(orders, row(orders, 0).findViewById(R.id.bt_chakan2));
        assertEquals("1", opened.getStringExtra("type"));
        LogisticsInformationActivity tracking = Merchant.start(LogisticsInformationActivity.class, opened);
        // Waits for the carrier name, which marks that the tracking has loaded.
        Backend.waitFor("the tracking", () -> Merchant.text(tracking, R.id.tv_wl_name).equals("顺丰速运"));

        assertEquals("SF1000000001", Merchant.text(tracking, R.id.tv_kd_dh));
        assertEquals(onum(shipped), Merchant.text(tracking, R.id.tv_dd_dh));
        assertEquals("共1件商品", Merchant.text(tracking, R.id.tv_wl_num));
        assertTrue(Backend.texts(tracking.getWindow().getDecorView()).contains("顺丰速运已揽收，运单号SF1000000001"));
        assertEquals(View.GONE, tracking.findViewById(R.id.bt_queren_sh).getVisibility());
    }

    /** Opens the shipping screen from the order's row of the given tab, as the merchant does. */
    private static DeliverGoodsActivity deliver(JsonObject order, int tab, int button) {
        MyMerchantOrderActivity orders = Merchant.start(MyMerchantOrderActivity.class);
        tab(orders, tab, 1);
        // Fails early if the order is not the first row of that tab.
        assertEquals(onum(order), column(orders, R.id.tv_title).get(0));
        Intent opened = Merchant.open(orders, row(orders, 0).findViewById(button));
        DeliverGoodsActivity deliver = Merchant.start(DeliverGoodsActivity.class, opened);
        // Reads the private pvOptions field until it is set, which this helper treats as the
        // carriers having arrived.
        Backend.waitFor("the carriers", () -> ReflectionHelpers.getField(deliver, "pvOptions") != null);
        return deliver;
    }

    private static String onum(JsonObject order) {
        return order.get("onum").getAsString();
    }

    private static List<String> column(Activity orders, int id) {
        // Always reads the merch_listview list, whatever activity is passed.
        return Merchant.column((ListView) orders.findViewById(R.id.merch_listview), id);
    }

    private static View row(Activity orders, int position) {
        // getChildAt counts only the rows currently laid out, so the position is relative to the
        // first visible row.
        return ((ListView) orders.findViewById(R.id.merch_listview)).getChildAt(position);
    }

    /** Clicks a state tab and waits for its rows. */
    private static void tab(MyMerchantOrderActivity orders, int tab, int rows) {
        // Waits for the first load before the tab click, so that load's answer does not mix with
        // the tab's.
        Backend.waitFor("the orders", () -> Merchant.rows(orders, R.id.merch_listview) > 0);
        Merchant.tab(orders, tab, R.id.merch_listview, rows);
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Depth-first, parent before children; returns the first match or null when the tree has
        // none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View root, String text) {
        // Clicks every TextView whose full text matches, not just the first, and runs the looper
        // after each click.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** A picture of a QR code holding the text, as the camera would see it. */
    private static Bitmap qrCode(String text) throws WriterException {
        // Encodes at 240 by 240; the bitmap below takes the matrix's own size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules become black and the rest white, giving a plain two-tone picture for
                // the decoder.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
