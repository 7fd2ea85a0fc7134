/*
 * Robolectric tests of the order-confirmation screen. Each test builds a user with Orders.user and
 * may seed coupons or addresses. It then opens the screen with a buystr of pid:quantity pairs and
 * a type that is "1" from the cart and "0" for buy-now. The shop rows in lv_order each own a
 * coupon, points, date and note dialog, and every choice is checked through the running total. The
 * confirm button either starts the payment screen with the order split per shop in pricejson, or
 * settles the order from the balance and starts the success page. The coupon and points helpers
 * open a row's dialog, pick an entry and tap its finish button, which is the only order in which
 * the choice takes effect.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.dialog;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.row;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.NewActivity.NewPaySuccessActivity;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Confirming an order, from the cart and from buy-now: the address, a shop's coupon, points, the
 * booking date, a note, and the balance step that either leads to the payment screen or settles
 * the order.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTheOrderActivityTest {
    /**
     * Fresh in each test; its usercoupons, addresses and orders lists are written and read
     * directly.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void fromTheCartWithCouponPointsDateAndNoteToPayment() {
        // 1000 is the only non-zero last argument, and it is the test that spends points.
        JsonObject user = Orders.user("13800000001", "0.00", "", 1000);
        String uid = user.get("id").getAsString();
        // 温泉满200减30 for 北陵温泉会馆, and the platform's 新人专享券.
        server.list("usercoupons").add(LocalServer.obj("id", 1, "uid", uid, "cid", 3, "state", 0));
        server.list("usercoupons").add(LocalServer.obj("id", 2, "uid", uid, "cid", 1, "state", 0));
        // Row 0 is product 101 at 2 × 39.90 = 79.80 and row 1 is product 108 at 398.00. Together
        // they make 477.80, shown without the trailing zero.
        ConfirmTheOrderActivity confirm = start("101:2,108:1", "1").get();
        ListView shops = confirm.findViewById(R.id.lv_order);
        assertEquals(2, shops.getAdapter().getCount());
        assertEquals("477.8", text(confirm, R.id.tv_order_price));

        click(row(shops, 1).findViewById(R.id.rl_youhui));
        Dialog coupons = dialog();
        ListView couponList = coupons.findViewById(R.id.yh_order_listview);
        // The coupon dialog of the package's shop lists three rows.
        assertEquals(3, couponList.getAdapter().getCount());
        click(row(couponList, 1).findViewById(R.id.rl_yh));
        click(coupons.findViewById(R.id.bt_wc));
        // Row 1 is the 30-off coupon: 477.80 − 30 = 447.80. Once a coupon applies, the total shows
        // two decimals.
        assertEquals("447.80", text(confirm, R.id.tv_order_price));

        // At most a tenth of 79.80 in points: 798 points, 7.98; tapping the option already
        // chosen changes nothing.
        points(shops, 1);
        assertEquals("447.80", text(confirm, R.id.tv_order_price));
        points(shops, 0);
        // 447.80 − 7.98 = 439.82.
        assertEquals("439.82", text(confirm, R.id.tv_order_price));
        points(shops, 0);
        assertEquals("439.82", text(confirm, R.id.tv_order_price));
        // Taken back at the same rate (the server's 100 points a yuan).
        points(shops, 1);
        // Choosing no points adds the same 7.98 back, so toggling never drifts the total.
        assertEquals("447.80", text(confirm, R.id.tv_order_price));
        points(shops, 0);
        assertEquals("439.82", text(confirm, R.id.tv_order_price));

        click(row(shops, 1).findViewById(R.id.rl_time));
        Dialog dates = dialog();
        // Picks the first day in the date grid, which the second shop needs before the order can
        // be confirmed.
        click(row((GridView) dates.findViewById(R.id.sj_order_Gridview), 0).findViewById(R.id.item_bt_time));
        click(dates.findViewById(R.id.bt_wc_time));
        ((EditText) row(shops, 0).findViewById(R.id.et_bz)).setText("周六下午到");

        // A total above zero goes on to the payment screen, carrying the total, a zero balance
        // part and the cart flag.
        click(confirm.findViewById(R.id.bt_tj));
        Intent payment = next(confirm);
        assertEquals(OrderPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("439.82", payment.getStringExtra("price"));
        assertEquals("0", payment.getStringExtra("xzbtype"));
        assertEquals("1", payment.getStringExtra("car"));
        JsonArray parts = JsonParser.parseString(payment.getStringExtra("pricejson")).getAsJsonArray();
        JsonObject first = parts.get(0).getAsJsonObject();
        JsonObject second = parts.get(1).getAsJsonObject();
        // Part 0 is the first shop with its 798 points and note. Part 1 is the package shop with
        // coupon record 1, the picked day and product 108.
        assertEquals(798, first.get("int").getAsInt());
        assertEquals("周六下午到", first.get("txt").getAsString());
        assertEquals(1, second.get("cid").getAsInt());
        assertTrue(second.get("day").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("108", second.getAsJsonArray("itemlist").get(0).getAsJsonObject().get("pid").getAsString());
    }

    @Test
    public void eachShopsCouponComesOffOnceInAnyOrderOfShops() {
        JsonObject user = Orders.user("13800000001", "0.00", "", 0);
        String uid = user.get("id").getAsString();
        server.list("usercoupons").add(LocalServer.obj("id", 1, "uid", uid, "cid", 3, "state", 0));
        server.list("usercoupons").add(LocalServer.obj("id", 2, "uid", uid, "cid", 4, "state", 0));
        // Rows: 洗澡去好物店's goods 69.00, 北陵温泉会馆's package 398.00, bath tickets 39.90.
        ConfirmTheOrderActivity confirm = start("123:1,108:1,101:1", "1").get();
        ListView shops = confirm.findViewById(R.id.lv_order);
        assertEquals("506.9", text(confirm, R.id.tv_order_price));

        // The second row is chosen first to show that the coupons do not depend on the order of
        // the rows.
        coupon(shops, 1, "温泉满200减30");
        coupon(shops, 0, "好物满59减10");
        // 506.90 − 30 − 10 = 466.90, so each coupon comes off once.
        assertEquals("466.90", text(confirm, R.id.tv_order_price));
        // Reopened and confirmed without a change.
        coupon(shops, 1, null);
        assertEquals("466.90", text(confirm, R.id.tv_order_price));
        // No coupon, confirmed twice, gives its 30 back once.
        coupon(shops, 1, "不使用优惠券");
        coupon(shops, 1, null);
        // 466.90 + 30 = 496.90. Only the 30 returns, and only once, however often no coupon is
        // confirmed.
        assertEquals("496.90", text(confirm, R.id.tv_order_price));
    }

    @Test
    public void aShopSwitchedFromThePlatformCouponToItsOwnOrdersWithItsOwn() {
        JsonObject user = Orders.user("13800000001", "0.00", "", 0);
        String uid = user.get("id").getAsString();
        server.list("usercoupons").add(LocalServer.obj("id", 1, "uid", uid, "cid", 3, "state", 0));
        server.list("usercoupons").add(LocalServer.obj("id", 2, "uid", uid, "cid", 1, "state", 0));
        ConfirmTheOrderActivity confirm = start("101:2,108:1", "1").get();
        ListView shops = confirm.findViewById(R.id.lv_order);
        // The platform coupon is first taken by the package shop, then swapped for the shop's own
        // coupon, which frees it for row 0.
        coupon(shops, 1, "新人专享券");
        coupon(shops, 1, "温泉满200减30");
        coupon(shops, 0, "新人专享券");
        // 477.80 − 30 − 10 = 437.80: the shop's own 30 plus the platform coupon's 10 on the first
        // shop.
        assertEquals("437.80", text(confirm, R.id.tv_order_price));

        click(row(shops, 1).findViewById(R.id.rl_time));
        Dialog dates = dialog();
        click(row((GridView) dates.findViewById(R.id.sj_order_Gridview), 0).findViewById(R.id.item_bt_time));
        click(dates.findViewById(R.id.bt_wc_time));
        click(confirm.findViewById(R.id.bt_tj));
        JsonArray parts = JsonParser.parseString(next(confirm).getStringExtra("pricejson")).getAsJsonArray();
        // Part 0 carries usercoupon 2 (the platform coupon) and part 1 carries usercoupon 1.
        assertEquals(2, parts.get(0).getAsJsonObject().get("cid").getAsInt());
        assertEquals(1, parts.get(1).getAsJsonObject().get("cid").getAsInt());
    }

    @Test
    public void theBalanceSettlesTheWholeOrder() {
        // A balance of 100.00 covers the 39.90 item in full, so the screen offers no payment step.
        JsonObject user = Orders.user("13800000001", "100.00", "", 0);
        // Address type 1 makes this the address that is filled in as the screen opens.
        server.list("addresses").add(LocalServer.obj("id", 1, "uid", user.get("id"), "name", "张三", "phone", "13800000001",
                "province", "辽宁省", "city", "沈阳市", "area", "和平区", "details", "南京南街1号", "type", 1));
        ConfirmTheOrderActivity confirm = start("122:1", "0").get();
        assertEquals("张三", text(confirm, R.id.tv_name));
        assertEquals("辽宁省沈阳市和平区南京南街1号", text(confirm, R.id.tv_adress));
        assertEquals("-¥39.90", text(confirm, R.id.tv_xzbprice));
        // 39.90 of balance is applied, leaving 0.00 to pay.
        assertEquals("0.00", text(confirm, R.id.tv_order_price));

        click(confirm.findViewById(R.id.bt_tj));
        // With nothing left to pay, confirming settles the order and starts the success page
        // instead of the payment screen, then finishes itself.
        Intent success = next(confirm);
        assertEquals(NewPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        JsonObject order = server.list("orders").get(0).getAsJsonObject();
        assertEquals("paid", order.get("state").getAsString());
        assertEquals("洗澡币", order.get("payname").getAsString());
        assertEquals("辽宁省沈阳市和平区南京南街1号", order.getAsJsonObject("address").get("address").getAsString());
        // 100.00 − 39.90 = 60.10, written to the user record the test holds.
        assertEquals("60.10", user.get("gold").getAsString());

        // The success page shows the order just settled.
        NewPaySuccessActivity page = Orders.start(NewPaySuccessActivity.class, success).get();
        assertEquals("39.90", text(page, R.id.tv_price));
        assertEquals(order.get("onum").getAsString(), text(page, R.id.tv_dingdanbianhao));
        assertEquals("洗澡币", text(page, R.id.tv_dingdanzhifu));

        // Continue shopping closes the screens still open and returns to the home tab.
        ConfirmTheOrderActivity below = start("122:1", "0").get();
        click(page.findViewById(R.id.bt_jixugg));
        assertTrue(below.isFinishing());
        // Continue shopping starts the main screen with yema1 "0", the home tab.
        Intent home = next(page);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("0", home.getStringExtra("yema1"));
    }

    @Test
    public void theAddressPickedOnTheAddressScreenGoesWithTheOrder() {
        JsonObject user = Orders.user("13800000001", "0.00", "", 0);
        ActivityController<ConfirmTheOrderActivity> controller = start("124:1", "0");
        ConfirmTheOrderActivity confirm = controller.get();
        // With no address saved, the prompt view is shown in place of one.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_adress_ts).getVisibility());

        click(confirm.findViewById(R.id.wl_type));
        Intent pick = next(confirm);
        assertEquals(ReceivingAddressActivity.class.getName(), pick.getComponent().getClassName());
        // Type "0" opens the address screen for picking, and the result comes back through shared
        // preferences, not an activity result.
        assertEquals("0", pick.getStringExtra("type"));
        // There the user adds an address and picks it, which the address screen keeps in logaddress.
        server.list("addresses").add(LocalServer.obj("id", 7, "uid", user.get("id"), "name", "李四", "phone", "13800000009",
                "province", "辽宁省", "city", "沈阳市", "area", "沈河区", "details", "青年大街1号", "type", 0));
        // These logaddress keys are the ones the confirmation screen reads; commit writes them
        // synchronously before the screen resumes.
        confirm.getSharedPreferences("logaddress", Context.MODE_PRIVATE).edit().putString("id", "7")
                .putString("address", "辽宁省沈阳市沈河区青年大街1号").putString("phone", "13800000009").putString("uname", "李四").commit();
        // The full restart-start-resume pass lets the screen reread the picked address, as it
        // would on coming back.
        controller.pause().stop().restart().start().resume();
        assertEquals("李四", text(confirm, R.id.tv_name));

        click(confirm.findViewById(R.id.bt_tj));
        Intent payment = next(confirm);
        assertEquals(OrderPaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The picked address's id 7 travels to the payment screen as adrid.
        assertEquals("7", payment.getStringExtra("adrid"));
    }

    @Test
    public void goodsWithNoAddressAskForOne() {
        Orders.user("13800000001", "0.00", "", 0);
        ConfirmTheOrderActivity confirm = start("124:1", "0").get();

        // A goods order with no address is stopped with a toast, and no screen is started.
        click(confirm.findViewById(R.id.bt_tj));
        assertEquals("请填写您的收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void aQuantityOverTheLimitIsRefused() {
        Orders.user("13800000001", "0.00", "", 0);
        ConfirmTheOrderActivity confirm = Robolectric.buildActivity(ConfirmTheOrderActivity.class,
                Orders.intent(ConfirmTheOrderActivity.class, "buystr", "101:11", "type", "0")).setup().get();
        // The refusal finishes the screen, so the test waits for that rather than for the toast.
        Backend.waitFor("the refusal", confirm::isFinishing);

        assertEquals("单人洗浴票每单限购1-10件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSecondShopsDateIsAskedForAndShownWhenPicked() {
        Orders.user("13800000001", "0.00", "", 0);
        // Only the second row, the package, asks for a date; confirming without it gives a toast
        // and starts nothing.
        ConfirmTheOrderActivity confirm = start("101:2,108:1", "1").get();
        ListView shops = confirm.findViewById(R.id.lv_order);
        click(confirm.findViewById(R.id.bt_tj));
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

        click(row(shops, 1).findViewById(R.id.rl_time));
        Dialog dates = dialog();
        View day = row((GridView) dates.findViewById(R.id.sj_order_Gridview), 0);
        click(day.findViewById(R.id.item_bt_time));
        click(dates.findViewById(R.id.bt_wc_time));
        // The picked day's label is copied into the shop row's time field.
        assertEquals(text(day, R.id.item_bt_time), text(row(shops, 1), R.id.tv_time));
        click(confirm.findViewById(R.id.bt_tj));
        assertEquals(OrderPaymentActivity.class.getName(), next(confirm).getComponent().getClassName());
    }

    /** Opens the coupons of the shop's row, picks the one of that title (null keeps the choice) and taps 完成. */
    private static void coupon(ListView shops, int shop, String title) {
        click(row(shops, shop).findViewById(R.id.rl_youhui));
        Dialog coupons = dialog();
        ListView couponList = coupons.findViewById(R.id.yh_order_listview);
        // With a null title the loop never runs and the dialog is simply confirmed. Otherwise
        // every row with that title is tapped.
        for (int i = 0; title != null && i < couponList.getAdapter().getCount(); i++) {
            if (text(row(couponList, i), R.id.tv_dialog_listview).equals(title)) {
                click(row(couponList, i).findViewById(R.id.rl_yh));
            }
        }
        click(coupons.findViewById(R.id.bt_wc));
    }

    /** Picks a shop's points option (0 use, 1 none) and confirms it. */
    private static void points(ListView shops, int option) {
        // Only row 0, the first shop, has a points option in these tests.
        click(row(shops, 0).findViewById(R.id.rl_jifen));
        Dialog points = dialog();
        ListView pointList = points.findViewById(R.id.jf_order_listview);
        // Position and id are both the option index, so 0 chooses using points and 1 chooses none.
        pointList.performItemClick(row(pointList, option), option, option);
        click(points.findViewById(R.id.jf_bt_wc));
    }

    private static ActivityController<ConfirmTheOrderActivity> start(String buystr, String type) {
        // Orders.start returns the controller, so a test can drive the lifecycle as well as read
        // the activity.
        return Orders.start(ConfirmTheOrderActivity.class, Orders.intent(ConfirmTheOrderActivity.class, "buystr", buystr, "type", type));
    }
}
