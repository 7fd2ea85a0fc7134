/*
 * Robolectric tests drive CouponActivity and RedeemCouponsActivity against a LocalServer that is
 * reset before every test. Each test first seeds "usercoupons" rows for the logged-in user through
 * own(). Only then does it open the list, because the screen fetches its coupons when it opens.
 * Rows are read by inflating fresh views from the list's adapter with row(). open() keeps the
 * ActivityController so a test can pause and resume the screen to force a reload.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My coupons from the mine tab: unused, used and expired; "use now"; redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * The store behind every request in a test; tests seed "coupons" and "usercoupons" here and
     * read them back to check what the screens changed.
     */
    private LocalServer server;
    /**
     * The logged-in user's record; its "id" becomes the "uid" of every coupon that own() seeds.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // Reset comes before login so the login lands in the fresh store and not in one left over
        // from another test.
        server = Backend.reset();
        user = Backend.login("13800000019");
    }

    @Test
    public void listsUnusedUsedAndExpiredFromTheMineTab() {
        // Four coupons: cids 1 and 4 are unused and still valid, cid 2 has state 1 (used), and cid
        // 3 has state 0 but an end date in the past. So the unused tab must show exactly 2.
        own(1, 0, "2099-01-01");
        own(4, 0, "2099-01-01");
        own(2, 1, "2099-01-01");
        own(3, 0, "2020-01-01");
        // Opened through the mine tab's coupon entry, the way a user reaches it, rather than by a
        // bare intent.
        CouponActivity coupons = Screens.open(CouponActivity.class, Screens.fromMineTab(R.id.ll_mine_coupon));
        ListView list = coupons.findViewById(R.id.Coupon_listview);
        // The adapter is only set once the server's answer arrives, so reading the list before
        // this would fail.
        Backend.waitFor("the unused coupons", () -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        View shopCoupon = row(list, 0);
        assertEquals("10", text(shopCoupon, R.id.coupon_price));
        assertEquals("好物满59减10", text(shopCoupon, R.id.coupon_name));
        assertEquals("满59元可用", text(shopCoupon, R.id.coupon_num));
        assertEquals("洗澡去好物店", text(shopCoupon, R.id.bt_shopname));
        // Of the two unused rows, only this one carries a shop name, and it is shown; the next
        // assertion checks that the other row hides the field.
        assertEquals(View.VISIBLE, shopCoupon.findViewById(R.id.bt_shopname).getVisibility());
        assertEquals("有效期至2099-01-01", text(shopCoupon, R.id.coupon_time));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.bt_shopname).getVisibility());

        click(coupons.findViewById(R.id.rl_ysy));
        // The count alone isn't enough: the old unused list could briefly have one row too, so the
        // wait also checks that the used coupon's name has arrived.
        Backend.waitFor("the used coupon", () -> list.getAdapter().getCount() == 1
                && text(row(list, 0), R.id.coupon_name).equals("洗浴满100减20"));
        assertEquals("已用", text(row(list, 0), R.id.tv_no_yy));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_no_yy).getVisibility());

        // The expired tab holds cid 3, whose state is still 0; its place here comes only from the
        // past end date, and it is labelled 失效 instead of 已用.
        click(coupons.findViewById(R.id.rl_ygq));
        Backend.waitFor("the expired coupon", () -> list.getAdapter().getCount() == 1
                && text(row(list, 0), R.id.coupon_name).equals("温泉满200减30"));
        assertEquals("失效", text(row(list, 0), R.id.tv_no_yy));
    }

    @Test
    public void useNowOpensTheGoodsOrTheShopOfTheCoupon() {
        // A coupon for one goods item (bid) and a shop's coupon.
        server.list("coupons").add(LocalServer.obj("id", 6, "title", "沐浴露立减5元", "price", "5", "full", "30", "shopid", 8, "bid", 19,
                "usetime", "领取后15天内有效", "code", "", "stock", 10, "newuser", 0));
        // Coupon 6 (the goods coupon with bid 19) is owned first and shop coupon 2 second, but the
        // list shows coupon 2 in row 0, so the asserts pin that order.
        own(6, 0, "2099-01-01");
        own(2, 0, "2099-01-01");
        CouponActivity coupons = open().get();
        ListView list = coupons.findViewById(R.id.Coupon_listview);
        // Waits for both rows, since the buttons of a row that isn't there yet can't be tapped.
        Backend.waitFor("the unused coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Row 0's "use now" opens the shop page, passing the shop id as the string extra "dianpu".
        click(row(list, 0).findViewById(R.id.coupon_bt_lj));
        Intent shop = Screens.started(coupons);
        assertEquals(StoreDetailsNewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("dianpu"));
        // Row 1 is coupon 6; it carries a bid, so it opens the goods page with that bid instead of
        // a shop.
        click(row(list, 1).findViewById(R.id.coupon_bt_lj));
        Intent goods = Screens.started(coupons);
        assertEquals(NewCommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("19", goods.getStringExtra("bid"));
    }

    @Test
    public void aRedeemedCodeShowsAtTheTopOfTheFirstPageAgain() {
        // Eleven owned coupons with a page size of 10: the first fetch shows 10 and one load-more
        // adds the eleventh.
        for (int i = 0; i < 11; i++) {
            own(1, 0, "2099-01-01");
        }
        ActivityController<CouponActivity> controller = open();
        CouponActivity coupons = controller.get();
        ListView list = coupons.findViewById(R.id.Coupon_listview);
        Backend.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((SmartRefreshLayout) coupons.findViewById(R.id.Coupon_RefreshLayout)).autoLoadMore();
        Backend.waitFor("the second page", () -> list.getAdapter().getCount() == 11);

        click(coupons.findViewById(R.id.yh_dh));
        // Tapping yh_dh starts RedeemCouponsActivity; Screens.next brings up the started screen so
        // the test can type into it.
        RedeemCouponsActivity redeem = Screens.next(coupons, RedeemCouponsActivity.class);
        ((EditText) redeem.findViewById(R.id.Coupons_et)).setText("XZQ2025");
        click(redeem.findViewById(R.id.Coupons_dh));
        // The redeem screen finishes itself only on success, so finishing is the signal that the
        // server accepted the code.
        Backend.waitFor("the redeemed code", redeem::isFinishing);
        // The full pause, stop, restart and resume cycle imitates coming back from the redeem
        // screen. It makes the list fetch again from the first page.
        controller.pause().stop().restart().resume();
        // The redeemed coupon is the newest, so it must be row 0 of the fresh first page.
        Backend.waitFor("the list again", () -> list.getAdapter().getCount() > 0
                && text(row(list, 0), R.id.coupon_name).equals("兑换码专享券"));

        // The user now owns 12 coupons, yet the reload shows only 10. So coming back resets the
        // list to page one instead of keeping the two loaded pages.
        assertEquals(10, list.getAdapter().getCount());
        // The code maps to coupon 5 on the server, and redeeming it leaves that coupon's stock at
        // 49.
        assertEquals(49, server.byId("coupons", "5").get("stock").getAsInt());
    }

    @Test
    public void aWrongOrUsedCodeShowsTheServersMessage() {
        // No coupons are seeded, so the list stays empty; only the redeem screen matters here.
        ActivityController<CouponActivity> controller = open();
        click(controller.get().findViewById(R.id.yh_dh));
        RedeemCouponsActivity redeem = Screens.next(controller.get(), RedeemCouponsActivity.class);
        EditText code = redeem.findViewById(R.id.Coupons_et);

        code.setText("NOPE");
        click(redeem.findViewById(R.id.Coupons_dh));
        // The toast's text is the server's refusal message for an unknown code, shown as received.
        Backend.waitFor("the message", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("XZQ2025");
        click(redeem.findViewById(R.id.Coupons_dh));
        Backend.waitFor("the redeemed code", redeem::isFinishing);

        // A second, separate redeem screen, opened directly with an intent, tries the same code
        // again for the same user.
        RedeemCouponsActivity again = Screens.open(RedeemCouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), RedeemCouponsActivity.class));
        ((EditText) again.findViewById(R.id.Coupons_et)).setText("XZQ2025");
        click(again.findViewById(R.id.Coupons_dh));
        Backend.waitFor("the message", () -> "您已兑换过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal keeps the screen open so the user can correct the code.
        assertFalse(again.isFinishing());
        // The wrong code and the repeated code added nothing; only the first successful redemption
        // created a row.
        assertEquals(1, server.list("usercoupons").size());
    }

    /**
     * setup() runs create, start, postCreate, resume and visible in order. The controller is
     * returned so a test can drive later lifecycle steps.
     */
    private ActivityController<CouponActivity> open() {
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup();
        Backend.waitFor("the list", () -> controller.get().findViewById(R.id.Coupon_listview) != null);
        return controller;
    }

    /**
     * Seeds one owned coupon for the logged-in user with a fixed claim time. The state and the end
     * date decide which tab shows it: state 1 means used, and a past end date means expired.
     */
    private void own(int cid, int state, String endtime) {
        server.list("usercoupons").add(LocalServer.obj("id", server.nextId("usercoupons"), "uid", user.get("id"), "cid", cid,
                "state", state, "time", "2025-01-01 10:00", "endtime", endtime));
    }

    /**
     * A null convertView makes the adapter inflate a new row from its current data on every call,
     * so a row read after a reload shows the new data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
