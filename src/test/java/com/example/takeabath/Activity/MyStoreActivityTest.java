/*
 * Robolectric tests of the merchant centre screen and of MyFragent's way into it, run against the
 * local server that setUp puts back in its seeded state. A test seeds tickets or user data and
 * logs a phone in, then starts the screen. It polls with Backend.waitFor until the server's answer
 * has reached the views, then checks texts and the intents that clicking entries starts. Two
 * further tests cover the message a buyer without a shop sees, and a shop answer that arrives
 * after the screen is destroyed.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.example.takeabath.Backend;
import com.example.takeabath.Fragment.MyFragent;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The merchant centre: the shop with its withdrawable cashback, and its entries; MyFragent's way into it. */
@RunWith(RobolectricTestRunner.class)
public class MyStoreActivityTest {
    /**
     * Replaced in each setUp; tests use it to seed orders, tickets, carts and coupons before a
     * screen asks for them.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        // Must come first: it starts the server on first use and points the server settings at it
        // before any app class reads them.
        server = Backend.reset();
    }

    @Test
    public void showsTheShopWithItsBalanceAndOpensEachEntry() {
        JsonObject order = Merchant.order(server, "paid", 101, 3, 3);
        // Two tickets carry flag 1 and a date one or two days back; the third carries 0 and an
        // empty date, and the balance check below counts only the first two.
        Merchant.ticket(server, order, "860000000001", 1, Merchant.daysAgo(2));
        Merchant.ticket(server, order, "860000000002", 1, Merchant.daysAgo(1));
        Merchant.ticket(server, order, "860000000003", 0, "");
        Backend.login(Merchant.TICKET_SHOP);
        MyStoreActivity store = Merchant.start(MyStoreActivity.class);
        // The shop name is the sign that the shop answer has been applied; asserting before it
        // would race the answer arriving on okhttp's threads.
        Backend.waitFor("the shop", () -> Merchant.text(store, R.id.tv_store_name).equals("汤泉雅居洗浴中心"));

        // Two redeemed tickets of 39.90 each; the usable one pays nothing yet.
        assertEquals("可提现金额：¥79.80", Merchant.text(store, R.id.tv_store_money));
        // The withdrawal entry hands over the balance as a bare two-decimal string, 2 × 39.90 =
        // 79.80, without the label or currency sign of the view.
        Intent withdrawal = Merchant.open(store, store.findViewById(R.id.rl_store_tx));
        assertEquals(ApplicationForCashWithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals("79.80", withdrawal.getStringExtra("money"));
        assertEquals("0", withdrawal.getStringExtra("Apply"));
        // The remaining entries are checked only for the screen they start, not for extras.
        assertOpens(store, R.id.rl_store_sp, MyProductsActivity.class);
        assertOpens(store, R.id.rl_store_dd, MyMerchantOrderActivity.class);
        assertOpens(store, R.id.rl_store_hx, WriteOffDetailsActivity.class);
        assertOpens(store, R.id.rl_store_fx, CashbackDetailsActivity.class);
        assertOpens(store, R.id.rl_store_txmx, DetailsOfWithdrawalActivity.class);
    }

    @Test
    public void myFragentShowsTheMerchantsFiguresAndItsStoreEntryOpensTheCentre() {
        // The returned user is the server's own object, so the integral set below is what the
        // server later answers with.
        JsonObject user = Backend.login(Merchant.TICKET_SHOP);
        user.addProperty("integral", 120);
        // One cart line with quantity 2, while the cart figure asserted below is 1, so the figure
        // counts lines, not pieces.
        server.list("carts").add(LocalServer.obj("uid", user.get("id"), "pid", 101, "num", 2));
        server.claim(user, server.byId("coupons", "1"));
        // A bare FragmentActivity hosts the fragment, so only MyFragent's own loading reaches the
        // server.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragent()).commitNow();
        // Only the points figure is polled; the other figures are read after it without a further
        // wait.
        Backend.waitFor("the figures", () -> Merchant.text(host, R.id.my_jifen_size).equals("120"));

        assertEquals("用户0001", Merchant.text(host, R.id.tv_my_name));
        assertEquals("1", Merchant.text(host, R.id.my_gwc_size));
        assertEquals("0", Merchant.text(host, R.id.my_zj_size));
        assertEquals("1", Merchant.text(host, R.id.my_yhq_size));
        assertTrue(host.findViewById(R.id.rl_md).isShown());
        assertEquals(MyStoreActivity.class.getName(), Merchant.open(host, host.findViewById(R.id.rl_md)).getComponent().getClassName());
    }

    @Test
    public void aUserWithoutAShopSeesTheServersMessage() {
        Backend.login(Merchant.BUYER);
        Merchant.start(MyStoreActivity.class);
        // getTextOfLatestToast stays null until some toast is shown, so the wait ends at the first
        // one.
        Backend.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("您还不是商家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopAnswerAfterTheScreenClosedIsDropped() {
        Backend.login(Merchant.TICKET_SHOP);
        // The shop-info request is held while the activity runs its whole lifecycle to destroy;
        // slow then lets it go and runs its answer on the main looper, so any exception from the
        // late answer fails the test.
        Backend.slow("getShopuserInfo", () -> Robolectric.buildActivity(MyStoreActivity.class).setup().pause().stop().destroy());
    }

    /**
     * Clicks the entry and compares the class name of the started intent's component with the
     * expected screen.
     */
    private static void assertOpens(MyStoreActivity store, int entry, Class<?> screen) {
        assertEquals(screen.getName(), Merchant.open(store, store.findViewById(entry)).getComponent().getClassName());
    }
}
