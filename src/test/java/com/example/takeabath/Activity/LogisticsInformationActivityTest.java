/*
 * Checks LogisticsInformationActivity for a shipped goods order built directly in LocalServer.
 * Orders creates the user and the order, and the test writes the shipping fields onto the order's
 * JsonObject. It then opens the screen with the order id and, once the step list has an adapter,
 * reads the header fields and the steps. Finally it confirms receipt through the confirmation
 * dialog and checks both the screen and the order's state field.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.dialog;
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

/** A goods order's tracking, and confirming its receipt there. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsInformationActivityTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void showsTheTrackingAndConfirmsTheReceipt() {
        String uid = Orders.user("13800000001", "0.00", "", 0).get("id").getAsString();
        // The address line on screen is province, city, area and details joined with no separator,
        // as the assertion below shows.
        server.list("addresses").add(LocalServer.obj("id", 1, "uid", uid, "name", "张三", "phone", "13800000001",
                "province", "辽宁省", "city", "沈阳市", "area", "和平区", "details", "南京南街1号", "type", 1));
        // Quantity 2 is what the count line reports as 共2件商品.
        JsonObject order = OrderApi.order(server, uid, "微信", 124, 2);
        // The shipping fields are written onto the order object that the test later reads the
        // changed state from, so the order is shipped without any request.
        order.addProperty("state", "shipped");
        order.addProperty("expname", "顺丰速运");
        order.addProperty("expno", "SF1234567890");
        order.addProperty("shiptime", "2025-01-03 09:00:00");
        LogisticsInformationActivity tracking = Orders.start(LogisticsInformationActivity.class,
                Orders.intent(LogisticsInformationActivity.class, "oid", order.get("id").getAsString())).get();
        ListView steps = tracking.findViewById(R.id.wl_lsitview);
        // An adapter on the step list marks the tracking as loaded; the header fields are read
        // only after it.
        Backend.waitFor("the tracking", () -> steps.getAdapter() != null);
        assertEquals("顺丰速运", text(tracking, R.id.tv_wl_name));
        assertEquals("运输中", text(tracking, R.id.tv_wl_type));
        assertEquals("SF1234567890", text(tracking, R.id.tv_kd_dh));
        assertEquals("共2件商品", text(tracking, R.id.tv_wl_num));
        assertEquals("辽宁省沈阳市和平区南京南街1号", text(tracking, R.id.tv_dd_address));
        assertEquals(3, steps.getAdapter().getCount());

        click(tracking.findViewById(R.id.bt_queren_sh));
        // The first tap only opens the confirmation dialog; its confirm button sends the receipt.
        click(dialog().findViewById(R.id.qr_confirm));
        Backend.waitFor("the received order", () -> text(tracking, R.id.tv_wl_type).equals("已签收"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // The same order object now holds state received, set by the server, and the confirm
        // button is GONE.
        assertEquals("received", order.get("state").getAsString());
        assertEquals(View.GONE, tracking.findViewById(R.id.bt_queren_sh).getVisibility());
    }
}
