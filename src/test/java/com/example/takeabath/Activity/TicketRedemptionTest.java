/*
 * Robolectric tests for the merchant screens: redeeming a scanned ticket code, the redemption
 * counts per item and per ticket, and the merchant's product list. Each test resets the backend
 * and logs in as a merchant. It then seeds orders and tickets through Merchant helpers that return
 * the live server records, and starts a screen with its extras. Asynchronous loads are awaited
 * with Backend.waitFor on a visible text or row count. The seeded records are read again after an
 * action to see what the server changed. A ticket's state is 0 when usable, 1 when redeemed and 2
 * when expired, as the assertions show.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Redeeming a scanned ticket, the redemptions per item and per ticket, and the merchant's items. */
@RunWith(RobolectricTestRunner.class)
public class TicketRedemptionTest {
    private LocalServer server;

    @Before
    public void setUp() {
        // Each test starts from an empty server with the ticket shop logged in; the product test
        // then switches to the goods shop.
        server = Backend.reset();
        Backend.login(Merchant.TICKET_SHOP);
    }

    @Test
    public void redeemAScannedTicketAfterTheConfirmDialog() {
        JsonObject order = Merchant.order(server, "paid", 101, 2, 5);
        JsonObject ticket = Merchant.ticket(server, order, "860000000001", 0, "");
        // A second ticket of the same order, redeemed a day ago, makes the count start at 1 and
        // become 2 once the scanned ticket is redeemed.
        Merchant.ticket(server, order, "860000000002", 1, Merchant.daysAgo(1));
        WriteOffPageActivity page = Merchant.start(WriteOffPageActivity.class, "qrcode", "860000000001");
        // The page fetches the code on start, so nothing is checked until the title has arrived.
        Backend.waitFor("the ticket", () -> Merchant.text(page, R.id.off_title_zi).equals("单人洗浴票"));

        assertEquals("平日单人", Merchant.text(page, R.id.off_ftitle_zi));
        assertEquals("有效期：" + ticket.get("endtime").getAsString(), Merchant.text(page, R.id.off_time));
        assertEquals("（已核销1）", Merchant.text(page, R.id.off_usejl));
        assertEquals(order.get("onum").getAsString(), Merchant.text(page, R.id.off_dingdan));
        assertEquals(Merchant.BUYER, Merchant.text(page, R.id.off_phone));
        assertEquals("核销票务", Merchant.text(page, R.id.bt_hx_pw));
        // Cancelling the dialog keeps the ticket; confirming redeems it.
        confirmDialog(page).findViewById(R.id.delcancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ticket is the server's own record, so a state still at 0 shows that cancelling sent
        // nothing.
        assertEquals(0, ticket.get("state").getAsInt());
        confirmDialog(page).findViewById(R.id.del_confirm).performClick();
        Backend.waitFor("the redemption", () -> Merchant.text(page, R.id.bt_hx_pw).equals("已核销"));
        assertEquals("（已核销2）", Merchant.text(page, R.id.off_usejl));
        assertEquals("已核销", Merchant.text(page, R.id.off_canuse));
        // The same record now reads 1, the redeemed state set by the server.
        assertEquals(1, ticket.get("state").getAsInt());

        // The redemptions of this ticket's spec by this buyer, latest first.
        Intent opened = Merchant.open(page, page.findViewById(R.id.hx_jilu));
        // The record list opened from the write-off page gets type "1"; when it is opened from the
        // item list it gets "0".
        assertEquals("1", opened.getStringExtra("type"));
        MerchantTicketDetailsActivity records = Merchant.start(MerchantTicketDetailsActivity.class, opened);
        Backend.waitFor("the records", () -> Merchant.rows(records, R.id.with_listview) == 2);
        // The ticket redeemed just now comes before the one redeemed a day ago.
        assertEquals(Arrays.asList("860000000001", "860000000002"), column(records, R.id.tv_hx_my_bh));
    }

    @Test
    public void aTicketRedeemedMeanwhileIsNotRedeemedTwice() {
        JsonObject ticket = Merchant.ticket(server, Merchant.order(server, "paid", 101, 1, 5), "860000000001", 0, "");
        WriteOffPageActivity page = Merchant.start(WriteOffPageActivity.class, "qrcode", "860000000001");
        Backend.waitFor("the ticket", () -> Merchant.text(page, R.id.off_bm).equals("860000000001"));
        // The record is changed behind the page's back, so the page still offers the redemption
        // while the server already holds the ticket as redeemed.
        ticket.addProperty("state", 1);
        ticket.addProperty("usetime", Merchant.daysAgo(0));

        confirmDialog(page).findViewById(R.id.del_confirm).performClick();
        Backend.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The server refuses the second redemption and its message is shown, so one ticket is
        // never counted twice.
        assertEquals("该券已核销", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemedAndExpiredTicketsShowTheirState() {
        JsonObject order = Merchant.order(server, "paid", 101, 2, 100);
        Merchant.ticket(server, order, "860000000001", 1, Merchant.daysAgo(50));
        Merchant.ticket(server, order, "860000000002", 2, "");
        WriteOffPageActivity used = Merchant.start(WriteOffPageActivity.class, "qrcode", "860000000001");
        Backend.waitFor("the ticket", () -> Merchant.text(used, R.id.bt_hx_pw).equals("已核销"));
        assertEquals("已核销", Merchant.text(used, R.id.off_canuse));
        used.findViewById(R.id.bt_hx_pw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A redeemed ticket's button opens no confirm dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        WriteOffPageActivity expired = Merchant.start(WriteOffPageActivity.class, "qrcode", "860000000002");
        Backend.waitFor("the ticket", () -> Merchant.text(expired, R.id.bt_hx_pw).equals("票务过期"));
        assertEquals("票务过期", Merchant.text(expired, R.id.off_canuse));
        // The state label is made visible for an expired ticket as well as for a redeemed one.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.off_canuse).getVisibility());

        // An unknown code shows the server's message and nothing to redeem.
        WriteOffPageActivity unknown = Merchant.start(WriteOffPageActivity.class, "qrcode", "860000000099");
        Backend.waitFor("the answer", () -> "券码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no ticket loaded, the redeem button never gets a listener, so there is nothing to
        // tap.
        assertFalse(unknown.findViewById(R.id.bt_hx_pw).hasOnClickListeners());
    }

    @Test
    public void redemptionsPerItemAndByPeriod() {
        // Redeemed 2, 20 and 60 days ago give 上周(1) (2 days) and 上月(2) (2 and 20 days); the 60-day
        // one counts only in the total.
        JsonObject weekday = Merchant.order(server, "paid", 101, 2, 40);
        Merchant.ticket(server, weekday, "860000000001", 1, Merchant.daysAgo(2));
        Merchant.ticket(server, weekday, "860000000002", 1, Merchant.daysAgo(20));
        Merchant.ticket(server, Merchant.order(server, "paid", 102, 1, 90), "860000000003", 1, Merchant.daysAgo(60));
        // This unredeemed ticket adds a row for its item but no redemption, which is why that row
        // reads 核销0.
        Merchant.ticket(server, Merchant.order(server, "paid", 104, 1, 5), "860000000004", 0, "");
        WriteOffDetailsActivity items = Merchant.start(WriteOffDetailsActivity.class);
        Backend.waitFor("the items", () -> Merchant.rows(items, R.id.write_listview) == 4);

        assertEquals(Arrays.asList("单人洗浴票", "双人洗浴+自助餐套票", "洗浴+搓澡套餐", "儿童洗浴票"), column(items, R.id.write_title_zi));
        // 核销3 counts the three redeemed tickets; the rows show the 102 ticket is a 周末单人 spec of
        // the same 单人洗浴票 item.
        assertEquals(Arrays.asList("核销3", "核销0", "核销0", "核销0"), column(items, R.id.write_size_zi));
        Intent opened = Merchant.open(items, ((ListView) items.findViewById(R.id.write_listview)).getChildAt(0)
                .findViewById(R.id.ll_write_ji));
        // Opened from an item row, the record list gets type "0", the per-item view.
        assertEquals("0", opened.getStringExtra("type"));
        MerchantTicketDetailsActivity records = Merchant.start(MerchantTicketDetailsActivity.class, opened);
        Backend.waitFor("the records", () -> Merchant.rows(records, R.id.with_listview) == 3);
        assertEquals(Arrays.asList("单人洗浴票 平日单人", "单人洗浴票 平日单人", "单人洗浴票 周末单人"), column(records, R.id.tv_hx_type));
        assertEquals("上周(1)", Merchant.text(records, R.id.tv_tx_sz));
        assertEquals("上月(2)", Merchant.text(records, R.id.tv_tx_sy));
        // tab taps the period tab and waits for the list to hold the given number of rows.
        Merchant.tab(records, R.id.rl_tx_sz, R.id.with_listview, 1);
        assertEquals(Arrays.asList("860000000001"), column(records, R.id.tv_hx_bh));
        Merchant.tab(records, R.id.rl_tx_sy, R.id.with_listview, 2);

        // The search opens the search screen and closes; it comes back with the title.
        Intent search = Merchant.open(items, items.findViewById(R.id.write_page_ss));
        // "4" is the search type that sends the search screen back to WriteOffDetailsActivity.
        assertEquals("4", search.getStringExtra("type"));
        // The item list finishes when it opens the search, and the search starts a new one with
        // the term as title.
        assertTrue(items.isFinishing());
        WriteOffDetailsActivity found = Merchant.start(WriteOffDetailsActivity.class, "title", "儿童");
        Backend.waitFor("the search", () -> Merchant.rows(found, R.id.write_listview) == 1);
        // The searched title is shown above the filtered list.
        assertEquals("儿童", Merchant.text(found, R.id.tv_hex));
    }

    @Test
    public void myProductsListsTheShopsItemsWithTheirSpecs() {
        Backend.login(Merchant.GOODS_SHOP);
        MyProductsActivity products = Merchant.start(MyProductsActivity.class);
        Backend.waitFor("the items", () -> Merchant.rows(products, R.id.products_listview) == 3);

        assertEquals(Arrays.asList("洗澡去沐浴露", "竹纤维浴巾", "洗护旅行套装"), column(products, R.id.tv_products_title));
        // Each spec of a product goes on its own line as size and price, joined by a newline.
        assertEquals("500ml ¥39.90\n1L ¥69.00", column(products, R.id.tv_products_price).get(0));
        Intent search = Merchant.open(products, products.findViewById(R.id.products_page_ss));
        // The product list opens the search with type "1", which leads back to MyProductsActivity.
        assertEquals("1", search.getStringExtra("type"));
        MyProductsActivity found = Merchant.start(MyProductsActivity.class, "title", "浴巾");
        Backend.waitFor("the search", () -> Merchant.rows(found, R.id.products_listview) == 1);
        // With a match found, the empty-list placeholder stays hidden.
        assertFalse(found.findViewById(R.id.products_null).isShown());
    }

    /** Taps the redeem button and returns its confirm dialog. */
    private static Dialog confirmDialog(WriteOffPageActivity page) {
        page.findViewById(R.id.bt_hx_pw).performClick();
        // The dialog is shown from a posted step, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the tap opened no dialog, instead of returning one left over from
        // before.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<String> column(Activity screen, int id) {
        // The list view id depends on which screen is passed: the item list, the product list, or
        // otherwise the record list.
        int list = screen instanceof WriteOffDetailsActivity ? R.id.write_listview
                : screen instanceof MyProductsActivity ? R.id.products_listview : R.id.with_listview;
        return Merchant.column((ListView) screen.findViewById(list), id);
    }
}
