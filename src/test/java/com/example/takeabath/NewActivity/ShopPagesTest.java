/*
 * Robolectric tests of the shop pages, against the local server's seeded shops, packages, items
 * and coupons. Each test starts from a reset server with a city fixed by Browse.locate. A test
 * opens a page from a link or an intent and waits until an adapter or click listener shows that
 * the server's answer has arrived. It then clicks rows and checks the intents recorded as started,
 * with their extras. The ticket test changes seeded specs before its page loads, goes through the
 * spec sheet logged out and then logged in, and ends by destroying the page to check
 * ActivityCollector's static list.
 */
package com.example.takeabath.NewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Activity.LoginActivity;
import com.example.takeabath.Activity.NavigationActivity;
import com.example.takeabath.Activity.StoreDetailsActivity;
import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.R;
import com.example.takeabath.ZzkActivity.NewGoodsEvaluateActivity;
import com.example.takeabath.ZzkActivity.NewProductsCouponsActivity;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.tool.ActivityCollector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The shop pages: StoreDetailsNewActivity (hours, packages, coupons, navigate, call),
 * StoreTicketingDetailsActivity (a package, its dates and its spec sheet) and the older
 * StoreDetailsActivity (its goods, sorted).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {
    private LocalServer server;

    @Before
    public void setUp() {
        // Seed data back to its starting state, so claims and spec changes from one test don't
        // reach the next.
        server = Backend.reset();
        Browse.locate("沈阳");
    }

    @Test
    public void shopPageListsItsPackagesNavigatesAndCalls() {
        // The helper returns only once the packages adapter is set.
        StoreDetailsNewActivity shop = shop("1");
        assertEquals("汤泉雅居洗浴中心", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView packages = shop.findViewById(R.id.RecyclerView_Ticket);
        // Shop 1 has four packages in the seed data.
        assertEquals(4, packages.getAdapter().getItemCount());
        assertEquals("营业 周一至周日 00:00-24:00", ((TextView) shop.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("双人洗浴+自助餐套票", ((TextView) Browse.row(packages, 1).findViewById(R.id.tv_ticket_title)).getText().toString());
        // The shop's 满100减20 reaches the ¥168 package, not the ¥39.90 one.
        assertEquals("已减20", ((TextView) Browse.row(packages, 1).findViewById(R.id.tv_ticket_scoupon)).getText().toString());
        // The ¥39.90 package at row 0 has its discount badge hidden.
        assertEquals(View.GONE, Browse.row(packages, 0).findViewById(R.id.tv_ticket_scoupon).getVisibility());

        Browse.row(packages, 1).findViewById(R.id.bt_goumai).performClick();
        Intent ticket = Browse.started(shop);
        assertEquals(StoreTicketingDetailsActivity.class.getName(), ticket.getComponent().getClassName());
        // bid is the id of the package in row 1.
        assertEquals("2", ticket.getStringExtra("bid"));

        Browse.click(shop.findViewById(R.id.ll_dh));
        Intent map = Browse.started(shop);
        assertEquals(NavigationActivity.class.getName(), map.getComponent().getClassName());
        // Coordinates are passed as four-decimal strings; the extra for longitude is named lnt.
        assertEquals("41.7910", map.getStringExtra("lat"));
        assertEquals("123.4020", map.getStringExtra("lnt"));
        assertEquals("和平区南京南街18号", map.getStringExtra("address"));

        Browse.click(shop.findViewById(R.id.ll_phone));
        Intent call = Browse.started(shop);
        // ACTION_DIAL only fills the dialer with the shop's number; nothing places the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:024-23450001", call.getDataString());
    }

    @Test
    public void shopCouponIsClaimedThenUsed() {
        // Logged in before opening, so the claim is made for this user.
        String uid = Backend.login("13800000001").get("id").getAsString();
        StoreDetailsNewActivity shop = shop("1");
        RecyclerView strip = shop.findViewById(R.id.recycle_youhuiquan);
        // The coupon strip fills from its own answer, after the packages.
        Browse.waitFor("the coupons", () -> strip.getAdapter() != null);
        Browse.click(Browse.row(strip, 0).findViewById(R.id.bt_lingqu));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.recycle_yhqlist);
        assertEquals("洗浴满100减20", ((TextView) Browse.row(coupons, 0).findViewById(R.id.tv_yhq_title)).getText().toString());

        // First click claims the coupon through the server.
        Browse.click(Browse.row(coupons, 0).findViewById(R.id.bt_yhq_lq));
        Browse.waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds one user coupon owned by this user.
        assertEquals(uid, server.list("usercoupons").get(0).getAsJsonObject().get("uid").getAsString());
        // The button turns to 使用 once the claim answer is taken; the wait covers that answer.
        Browse.waitFor("使用", () -> "使用".equals(button(coupons)));

        // The same button now uses the claimed coupon instead of claiming it again.
        Browse.click(Browse.row(coupons, 0).findViewById(R.id.bt_yhq_lq));
        Intent use = Browse.started(shop);
        assertEquals(NewProductsCouponsActivity.class.getName(), use.getComponent().getClassName());
        // cid is the coupon's id, while youhuiid is the id of the user's claimed copy.
        assertEquals("2", use.getStringExtra("cid"));
        // The user's coupon, which the ticket order takes.
        assertEquals(server.list("usercoupons").get(0).getAsJsonObject().get("id").getAsString(), use.getStringExtra("youhuiid"));
    }

    @Test
    public void ticketPageOpensItsReviewsAndItsSpecSheetOpensTheTicketOrder() {
        // Tickets sold two at least.
        for (com.google.gson.JsonElement spec : server.byId("items", "5").getAsJsonArray("specs")) {
            // Set on the server before the page is built, so the sheet opens at quantity 2 and one
            // plus makes 3.
            spec.getAsJsonObject().addProperty("minlimit", 2);
        }
        // The controller is kept so the page can be paused, stopped and destroyed at the end.
        ActivityController<StoreTicketingDetailsActivity> page = Robolectric.buildActivity(StoreTicketingDetailsActivity.class, Browse.link("0", "5")).setup();
        StoreTicketingDetailsActivity ticket = page.get();
        // The buy button gets its listener only once the package answer is applied.
        Browse.waitFor("the package", () -> ticket.findViewById(R.id.bt_qiangou).hasOnClickListeners());
        assertTrue(Backend.texts(ticket.getWindow().getDecorView()).contains("温泉单人票"));
        // 购买后30天内有效, from today.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        assertEquals(day.format(new Date()), ((TextView) ticket.findViewById(R.id.tv_time_start)).getText().toString());
        // 30 × 86400000 ms is 30 days; the long literal keeps the product, 2592000000, from
        // overflowing int.
        assertEquals(day.format(new Date(System.currentTimeMillis() + 30 * 86400000L)), ((TextView) ticket.findViewById(R.id.tv_time_end)).getText().toString());

        // All reviews: those of this package.
        Browse.click(ticket.findViewById(R.id.rl_qbpl));
        Intent reviews = Browse.started(ticket);
        assertEquals(NewGoodsEvaluateActivity.class.getName(), reviews.getComponent().getClassName());
        // bid is the package id, so the reviews page lists this package's reviews.
        assertEquals("5", reviews.getStringExtra("bid"));

        // Logged out, the sheet's button goes to the log-in.
        Browse.click(ticket.findViewById(R.id.bt_qiangou));
        // Clicking the sheet's buy button while logged out starts the log-in screen.
        Browse.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gm_bt));
        assertEquals(LoginActivity.class.getName(), Browse.started(ticket).getComponent().getClassName());

        // Logged in on the same open page, so the next click finds the user in the prefs.
        Backend.login("13800000001");
        Browse.click(ticket.findViewById(R.id.bt_qiangou));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Browse.click(((com.zhy.view.flowlayout.TagFlowLayout) sheet.findViewById(R.id.lx_FlowLayout)).getChildAt(1));   // 儿童票
        // The quantity starts at the minimum of 2 set above.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.dialog_gm_size)).getText().toString());
        Browse.click(sheet.findViewById(R.id.dialog_gm_jia));
        Browse.click(sheet.findViewById(R.id.dialog_gm_bt));
        Intent order = Browse.started(ticket);
        assertEquals(ConfirmOrderTicketingActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("107", order.getStringExtra("pid"));
        // 2 from the minimum plus one click on the plus button.
        assertEquals("3", order.getStringExtra("num"));
        assertEquals("0", order.getStringExtra("type"));

        // Closed, the page is no longer held for ActivityCollector.finishAll.
        page.pause().stop().destroy();
        // The static list is private, so it is read by reflection.
        assertFalse(((List<?>) ReflectionHelpers.getStaticField(ActivityCollector.class, "activities")).contains(ticket));
    }

    @Test
    public void olderShopPageSortsItsGoods() {
        // The older page takes the shop id in an extra named dianpu.
        StoreDetailsActivity shop = Browse.open(new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class)
                .putExtra("dianpu", "2"));
        RecyclerView goods = shop.findViewById(R.id.rv_md_TJ);
        Browse.waitFor("the goods", () -> goods.getAdapter() != null);
        assertEquals("北陵温泉会馆", ((TextView) shop.findViewById(R.id.tv_md_name)).getText().toString());
        assertEquals(3, goods.getAdapter().getItemCount());

        // Sorting replaces the adapter, so a new adapter object marks that the first sort has
        // arrived.
        Object unsorted = goods.getAdapter();
        Browse.click(shop.findViewById(R.id.rl_jaige));
        Browse.waitFor("price up", () -> goods.getAdapter() != unsorted);
        // A second click on the price row reverses the order, putting the dearest item first.
        Browse.click(shop.findViewById(R.id.rl_jaige));
        Browse.waitFor("price down", () -> title(goods, 0).equals("温泉年卡"));
        Browse.row(goods, 2).findViewById(R.id.ll_item).performClick();
        Intent item = Browse.started(shop);
        assertEquals(CommodityDetailsActivity.class.getName(), item.getComponent().getClassName());
        // Row 2 of the descending list is item 5, passed as Shop_id.
        assertEquals("5", item.getStringExtra("Shop_id"));
    }

    /**
     * Opens a package shop page and waits until its package list is filled.
     */
    private static StoreDetailsNewActivity shop(String id) {
        StoreDetailsNewActivity shop = Browse.open(Browse.link("1", id));
        RecyclerView packages = shop.findViewById(R.id.RecyclerView_Ticket);
        Browse.waitFor("the shop", () -> packages.getAdapter() != null);
        return shop;
    }

    /**
     * The text of the first coupon row's button, which changes from claim to use after a claim.
     */
    private static String button(RecyclerView coupons) {
        return ((TextView) Browse.row(coupons, 0).findViewById(R.id.bt_yhq_lq)).getText().toString();
    }

    /**
     * The title text of a goods row on the older shop page.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) Browse.row(list, position).findViewById(R.id.ss_recler_title)).getText().toString();
    }
}
