/*
 * Checks the withdrawal flow of shop 1's owner, who is logged in before every test on a freshly
 * reset backend. Cashback comes from the buyer's ticket orders of shop 1 once their tickets are
 * redeemed; these are placed through Merchant.order and Merchant.ticket, while withdrawal records
 * are written straight into the server's list. The withdrawal screen is launched with the extras
 * MyStoreActivity passes, got by opening the store centre and clicking its withdraw row, so the
 * figures shown are the centre's own. The details screens are checked by the sums on their period
 * tabs and by their rows after each tab switch.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The merchant's money: applying to withdraw the cashback, the withdrawals and the cashback by period. */
@RunWith(RobolectricTestRunner.class)
public class MerchantMoneyTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
        // Shop 1 sells the ticket items ordered below, so the logged-in merchant owns them.
        Backend.login(Merchant.TICKET_SHOP);
    }

    @Test
    public void applyingWithdrawsTheBalanceShownInTheCentre() {
        // Two units of spec 101 give two tickets; redeeming both yields 2 × 39.90 = 79.80 of
        // cashback, at the +39.90 per ticket that the cashback list shows.
        JsonObject order = Merchant.order(server, "paid", 101, 2, 3);
        Merchant.ticket(server, order, "860000000001", 1, Merchant.daysAgo(2));
        Merchant.ticket(server, order, "860000000002", 1, Merchant.daysAgo(1));
        ApplicationForCashWithdrawalActivity apply = Merchant.start(ApplicationForCashWithdrawalActivity.class, fromTheCentre());
        // The screen shows the money extra it was given; the store centre derives the balance.
        assertEquals("79.80", Merchant.text(apply, R.id.cash_num));

        apply.findViewById(R.id.bt_cash).performClick();
        // The wait ends as soon as any toast exists; its text is compared afterwards.
        Backend.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // After a successful application the screen stays open.
        assertFalse(apply.isFinishing());
        JsonObject withdrawal = server.list("withdrawals").get(0).getAsJsonObject();
        assertEquals("79.80", withdrawal.get("price").getAsString());
        // The new withdrawal is recorded in state 0, pending.
        assertEquals(0, withdrawal.get("state").getAsInt());
        // The centre now has nothing left and the application pending.
        Intent again = fromTheCentre();
        // A second visit to the centre finds the balance at 0.00 and Apply at "1", which marks a
        // pending application.
        assertEquals("0.00", again.getStringExtra("money"));
        assertEquals("1", again.getStringExtra("Apply"));

        // While it is pending the greyed button sends no second application.
        assertFalse(apply.findViewById(R.id.bt_cash).hasOnClickListeners());
    }

    @Test
    public void lessThanOneYuanIsRefused() {
        // One redeemed ticket gives 39.90 of cashback; the earlier state-1 withdrawal of 39.40
        // leaves 39.90 − 39.40 = 0.50, below the one-yuan minimum.
        JsonObject order = Merchant.order(server, "paid", 101, 1, 30);
        Merchant.ticket(server, order, "860000000001", 1, Merchant.daysAgo(20));
        withdrawal(1, "39.40", 10, 1);
        ApplicationForCashWithdrawalActivity apply = Merchant.start(ApplicationForCashWithdrawalActivity.class, fromTheCentre());
        assertEquals("0.50", Merchant.text(apply, R.id.cash_num));

        apply.findViewById(R.id.bt_cash).performClick();
        Backend.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("可提现金额不足1元", ShadowToast.getTextOfLatestToast());
        // Unlike a successful application, the refusal closes the screen and adds no withdrawal;
        // the list still holds only the seeded one.
        assertTrue(apply.isFinishing());
        assertEquals(1, server.list("withdrawals").size());
    }

    @Test
    public void withdrawalsByPeriodWithTheirSums() {
        // Withdrawals 60, 20 and 2 days old; the third is still pending (state 0) and is counted
        // all the same.
        withdrawal(1, "40.00", 60, 1);
        withdrawal(2, "20.00", 20, 1);
        withdrawal(3, "10.00", 2, 0);
        // Launched with the extras directly, since only its cash_mx link to the details is used.
        ApplicationForCashWithdrawalActivity apply = Merchant.start(ApplicationForCashWithdrawalActivity.class,
                "money", "0.00", "Apply", "1");
        Intent opened = Merchant.open(apply, apply.findViewById(R.id.cash_mx));
        // The intent that cash_mx started is replayed to build the details screen, as its real
        // start would.
        DetailsOfWithdrawalActivity details = Merchant.start(DetailsOfWithdrawalActivity.class, opened);
        Backend.waitFor("the withdrawals", () -> Merchant.rows(details, R.id.with_listview) == 3);

        // The week tab sums only the 2-day-old 10.00; the month tab adds the 20-day-old 20.00 for
        // 30.00; the 60-day-old 40.00 is in neither.
        assertEquals("上周(10.00)", Merchant.text(details, R.id.tv_tx_sz));
        assertEquals("上月(30.00)", Merchant.text(details, R.id.tv_tx_sy));
        // The full list runs newest first: 10.00, 20.00, 40.00.
        assertEquals(Arrays.asList("10.00", "20.00", "40.00"), prices(details, R.id.with_listview, R.id.tv_lv_price));
        // Each tab replaces the list with its period's rows: 1 for the week, then 2 for the month.
        Merchant.tab(details, R.id.rl_tx_sz, R.id.with_listview, 1);
        assertEquals(Arrays.asList("10.00"), prices(details, R.id.with_listview, R.id.tv_lv_price));
        Merchant.tab(details, R.id.rl_tx_sy, R.id.with_listview, 2);
        assertEquals(Arrays.asList("10.00", "20.00"), prices(details, R.id.with_listview, R.id.tv_lv_price));
    }

    @Test
    public void cashbackByPeriodWithItsSumsAndSearch() {
        // Tickets redeemed 2, 20 and 60 days ago from orders 40, 40 and 90 days old; the
        // redemption time, not the order date, decides the period.
        JsonObject bath = Merchant.order(server, "paid", 101, 1, 40);
        Merchant.ticket(server, bath, "860000000001", 1, Merchant.daysAgo(2));
        JsonObject child = Merchant.order(server, "paid", 105, 1, 40);
        Merchant.ticket(server, child, "860000000002", 1, Merchant.daysAgo(20));
        JsonObject scrub = Merchant.order(server, "paid", 104, 1, 90);
        Merchant.ticket(server, scrub, "860000000003", 1, Merchant.daysAgo(60));
        CashbackDetailsActivity cashback = Merchant.start(CashbackDetailsActivity.class);
        Backend.waitFor("the cashback", () -> Merchant.rows(cashback, R.id.Cash_listview) == 3);

        // The week holds only the 2-day-old +39.90 (spec 101); the month adds the 20-day-old
        // +19.90 (spec 105) for 59.80; the 60-day-old +59.00 (spec 104) is in neither.
        assertEquals("上周(39.90)", Merchant.text(cashback, R.id.tv_Cash_sz));
        assertEquals("上月(59.80)", Merchant.text(cashback, R.id.tv_Cash_sy));
        assertEquals(Arrays.asList("+39.90", "+19.90", "+59.00"), prices(cashback, R.id.Cash_listview, R.id.tv_fx_price));
        // The redeemed ticket's code is shown on screen along with its row.
        assertTrue(Backend.texts(cashback.getWindow().getDecorView()).contains("860000000002"));
        Merchant.tab(cashback, R.id.rl_Cash_sz, R.id.Cash_listview, 1);
        assertEquals(Arrays.asList("+39.90"), prices(cashback, R.id.Cash_listview, R.id.tv_fx_price));

        // The search opens the search screen and closes; it comes back with the title.
        Intent search = Merchant.open(cashback, cashback.findViewById(R.id.Cash_ss));
        // The search screen gets type "3", and the cashback screen finishes itself.
        assertEquals(TicketSearchActivty.class.getName(), search.getComponent().getClassName());
        assertEquals("3", search.getStringExtra("type"));
        assertTrue(cashback.isFinishing());
        // The search's answer is given by relaunching with a title extra; only the spec-105 item
        // matches "儿童", which leaves its +19.90 row.
        CashbackDetailsActivity found = Merchant.start(CashbackDetailsActivity.class, "title", "儿童");
        Backend.waitFor("the search", () -> Merchant.rows(found, R.id.Cash_listview) == 1);
        assertEquals(Arrays.asList("+19.90"), prices(found, R.id.Cash_listview, R.id.tv_fx_price));
    }

    /** The withdrawal screen's extras, as the centre passes them after loading the shop. */
    private static Intent fromTheCentre() {
        MyStoreActivity store = Merchant.start(MyStoreActivity.class);
        // The balance text stays empty until the shop has loaded; clicking the row earlier would
        // pass extras from before the load.
        Backend.waitFor("the shop", () -> !Merchant.text(store, R.id.tv_store_money).isEmpty());
        // The returned intent carries the "money" and "Apply" extras the withdrawal screen reads.
        return Merchant.open(store, store.findViewById(R.id.rl_store_tx));
    }

    private void withdrawal(int id, String price, int daysAgo, int state) {
        // Every record belongs to shop 1; callers pass distinct ids, a price, an age in days and a
        // state.
        server.list("withdrawals").add(LocalServer.obj("id", id, "shopid", 1, "price", price,
                "cashtime", Merchant.daysAgo(daysAgo), "state", state));
    }

    /** The price text of each shown row, top down. */
    private static List<String> prices(Activity screen, int list, int price) {
        // Goes through Merchant.column, so rows scrolled out of view are included, in adapter
        // order.
        return Merchant.column((ListView) screen.findViewById(list), price);
    }
}
