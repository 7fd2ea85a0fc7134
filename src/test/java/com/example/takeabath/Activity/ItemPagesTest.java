/*
 * Exercises the two item pages and their bottom sheets against the LocalServer: choosing a spec
 * and a quantity within the item's minimum and maximum, adding to the cart, buying now, the log-in
 * gate, failed loads, the back key, coupon claims, the reviews link and sharing. oldPage and
 * newPage open a page and wait until its item has loaded and its buttons respond. open taps a
 * button and takes the newest dialog as its sheet. Results are checked as cart lines and claimed
 * coupons on the server, toasts, and the intents a page starts.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewGoodsEvaluateActivity;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The item pages: CommodityDetailsActivity (opened with Shop_id) and NewCommodityDetailsActivity
 * (opened with bid): the spec sheet within the item's limits, add to cart, buy now, the log-in
 * gate, claiming a coupon, the reviews entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemPagesTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
        Browse.locate("沈阳");
    }

    @Test
    public void itemPageAddsTheChosenSpecToTheCartAndBuysNow() {
        // Carts are tied to a user, so the user logs in before the page opens.
        String uid = Backend.login("13800000001").get("id").getAsString();
        CommodityDetailsActivity page = oldPage("1");
        assertTrue(Backend.texts(page.getWindow().getDecorView()).contains("单人洗浴票"));

        Dialog sheet = open(page, R.id.bt_gwc);
        // Tag 1 is 周末单人 (pid 102). One plus tap takes the quantity from 1 to 2, giving the line
        // pid 102, num 2.
        Browse.click(((TagFlowLayout) sheet.findViewById(R.id.lx_FlowLayout)).getChildAt(1));   // 周末单人
        Browse.click(sheet.findViewById(R.id.dialog_gm_jia));
        Browse.click(sheet.findViewById(R.id.dialog_gm_bt));
        Browse.waitFor("the answer", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LocalServer.obj("uid", uid, "pid", 102, "num", 2), server.list("carts").get(0));

        // With no spec tapped, the sheet buys pid 101, one piece. buystr joins pid and count as
        // 101:1, and type 0 goes along with it.
        sheet = open(page, R.id.bt_goumai);
        Browse.click(sheet.findViewById(R.id.dialog_gm_bt));
        Intent order = Browse.started(page);
        assertEquals(ConfirmTheOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("101:1", order.getStringExtra("buystr"));
        assertEquals("0", order.getStringExtra("type"));
    }

    @Test
    public void loggedOutBuyingGoesToTheLogIn() {
        CommodityDetailsActivity page = oldPage("1");
        Dialog sheet = open(page, R.id.bt_gwc);
        Browse.click(sheet.findViewById(R.id.dialog_gm_bt));

        // With no user logged in, the tap starts LoginActivity and writes no cart line.
        assertEquals(LoginActivity.class.getName(), Browse.started(page).getComponent().getClassName());
        assertEquals(0, server.list("carts").size());
    }

    @Test
    public void anItemThatCannotBeLoadedTakesTheOverlayDown() {
        // getItemInfo is a static URL, swapped for each failing answer and restored in finally so
        // later tests reach the real item route.
        String itemInfo = ServerApi.getItemInfo;
        try {
            // No answer (no such path), then an answer that is not JSON (an image).
            for (String url : new String[]{server.url("offline"), server.url("img/error.png")}) {
                ServerApi.getItemInfo = url;
                CommodityDetailsActivity page = Browse.open(new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                        .putExtra("Shop_id", "1"));
                // In both cases the loading overlay must go to GONE, so the page is not left
                // blocked behind it.
                Backend.waitFor("the overlay down", () -> page.findViewById(R.id.loading_rl).getVisibility() == View.GONE);
            }
        } finally {
            ServerApi.getItemInfo = itemInfo;
        }
    }

    @Test
    public void onlyBackLeavesTheItemPage() {
        CommodityDetailsActivity page = oldPage("1");
        // Only the back key finishes the page. Volume up leaves it open.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void claimingTheShopsCoupon() {
        String uid = Backend.login("13800000001").get("id").getAsString();
        CommodityDetailsActivity page = oldPage("1");
        // The shop has 1 coupon. Claiming it stores cid 2 for the logged-in user.
        Dialog sheet = open(page, R.id.rl_youhui);
        ListView coupons = sheet.findViewById(R.id.listview_youhui);
        assertEquals(1, coupons.getAdapter().getCount());
        Browse.click(coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.bt_lingqv));
        Browse.waitFor("the answer", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject owned = server.list("usercoupons").get(0).getAsJsonObject();
        assertEquals(uid, owned.get("uid").getAsString());
        assertEquals(2, owned.get("cid").getAsInt());
    }

    @Test
    public void aSpecTapKeepsTheItemsMinimum() {
        // A second spec of the travel set, sold two at least like the first.
        server.byId("items", "21").getAsJsonArray("specs").add(LocalServer.obj("pid", 126, "pricetitle", "六件套",
                "price", "55.00", "outprice", "85.00", "stock", 200, "minlimit", 2, "maxlimit", 20, "addnum", 2));
        Backend.login("13800000001");
        CommodityDetailsActivity old = oldPage("21");
        Dialog sheet = open(old, R.id.bt_gwc);
        Browse.click(((TagFlowLayout) sheet.findViewById(R.id.lx_FlowLayout)).getChildAt(1));
        // On the old page, tapping the new spec sets the quantity to that spec's minimum, 2.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.dialog_gm_size)).getText().toString());

        NewCommodityDetailsActivity page = newPage("21");
        sheet = open(page, R.id.bt_join_gwc);
        Browse.click(((TagFlowLayout) sheet.findViewById(R.id.lx_FlowLayout)).getChildAt(1));   // 六件套
        Browse.click(sheet.findViewById(R.id.dialog_gm_jian));
        // Minus at the minimum keeps 2, so the cart line is pid 126, num 2.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.dialog_gm_size)).getText().toString());
        Browse.click(sheet.findViewById(R.id.dialog_gm_bt));
        Browse.waitFor("the answer", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject line = server.list("carts").get(0).getAsJsonObject();
        assertEquals(126, line.get("pid").getAsInt());
        assertEquals(2, line.get("num").getAsInt());
    }

    @Test
    public void newItemPageQuantityStopsAtTheMaximumAndBuysNowAndARecommendationAddsOne() {
        Backend.login("13800000001");
        NewCommodityDetailsActivity page = newPage("20");
        Dialog sheet = open(page, R.id.bt_lijigm);
        // Twelve plus taps overshoot. The quantity stops at item 20's maximum of 10, so buystr is
        // 124:10.
        for (int i = 0; i < 12; i++) {
            Browse.click(sheet.findViewById(R.id.dialog_gm_jia));
        }
        assertEquals("10", ((TextView) sheet.findViewById(R.id.dialog_gm_size)).getText().toString());
        Browse.click(sheet.findViewById(R.id.dialog_gm_bt));

        Intent order = Browse.started(page);
        assertEquals(ConfirmTheOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("124:10", order.getStringExtra("buystr"));

        // A recommended item's cart icon adds one of it, not the quantity chosen above.
        RecyclerView recommended = page.findViewById(R.id.rv_new_searchdetails_sp);
        Browse.click(Browse.row(recommended, 0).findViewById(R.id.iv_gwc));
        Browse.waitFor("the cart line", () -> server.list("carts").size() == 1);
        // The recommendation's cart icon adds a line of quantity 1, unaffected by the 10 chosen in
        // the sheet.
        assertEquals(1, server.list("carts").get(0).getAsJsonObject().get("num").getAsInt());
    }

    @Test
    public void newItemPageClaimsACouponAndOpensTheReviews() {
        String uid = Backend.login("13800000001").get("id").getAsString();
        NewCommodityDetailsActivity page = newPage("19");
        Dialog sheet = open(page, R.id.bt_lingquan);
        RecyclerView coupons = sheet.findViewById(R.id.youhui_recyclerView);
        Browse.click(Browse.row(coupons, 0).findViewById(R.id.tv_lingqv));
        Browse.waitFor("the answer", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Claiming the first coupon stores cid 4, and the row then shows the claimed mark
        // iv_yiling.
        assertEquals(4, server.list("usercoupons").get(0).getAsJsonObject().get("cid").getAsInt());
        Browse.waitFor("the claimed mark", () -> Browse.row(coupons, 0).findViewById(R.id.iv_yiling).getVisibility() == View.VISIBLE);

        // A second claim of the same coupon is refused.
        Browse.click(Browse.row(coupons, 0).findViewById(R.id.tv_lingqv));
        Browse.waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The repeated claim shows the server's refusal and adds no second record.
        assertEquals(1, server.list("usercoupons").size());

        // rl_qbpl opens NewGoodsEvaluateActivity with the same bid, 19.
        Browse.click(page.findViewById(R.id.rl_qbpl));
        Intent reviews = Browse.started(page);
        assertEquals(NewGoodsEvaluateActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("19", reviews.getStringExtra("bid"));
    }

    @Test
    public void sharingToAWeChatFriendHandsTheItemToTheWeChatSdk() {
        Backend.login("13800000001");
        CommodityDetailsActivity page = oldPage("1");
        Dialog sheet = open(page, R.id.iv_fenxiang);
        // Waits until the page's private field bm, read by reflection, is set before tapping
        // WeChat.
        Browse.waitFor("the thumbnail", () -> ReflectionHelpers.getField(page, "bm") != null);
        Browse.click(sheet.findViewById(R.id.LL_weixin));

        // The request reaches the SDK, which refuses it here: WeChat is not installed.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(item -> item.msg.startsWith("sendReq")));
    }

    private static CommodityDetailsActivity oldPage(String id) {
        CommodityDetailsActivity page = Browse.open(new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                .putExtra("Shop_id", id));
        // The item counts as loaded once bt_gwc has a click listener.
        Browse.waitFor("the item", () -> page.findViewById(R.id.bt_gwc).hasOnClickListeners());
        return page;
    }

    private static NewCommodityDetailsActivity newPage(String bid) {
        NewCommodityDetailsActivity page = Browse.open(new Intent(RuntimeEnvironment.getApplication(), NewCommodityDetailsActivity.class)
                .putExtra("bid", bid));
        // The new page also waits for bt_lingquan to show, since the coupon tests tap it right
        // away.
        Browse.waitFor("the item", () -> page.findViewById(R.id.bt_join_gwc).hasOnClickListeners()
                && page.findViewById(R.id.bt_lingquan).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Taps a button that opens a bottom sheet, and returns the sheet. */
    private static Dialog open(Activity page, int button) {
        Browse.click(page.findViewById(button));
        // getLatestDialog returns the most recent dialog, so a tap that opens no sheet would
        // return an earlier one.
        return ShadowDialog.getLatestDialog();
    }
}
