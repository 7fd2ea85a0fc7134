/*
 * Checks the two browsing-history screens against the LocalServer returned by Backend.reset. It
 * covers what the item pages write to its history list, the order the rows appear in, opening a
 * row, adding to the cart, deleting one row and clearing all. setUp logs in a user and keeps that
 * user's id, which browsed uses to seed history records directly and which the cart checks compare
 * against. ListView rows are built by calling the adapter's getView, not by reading laid-out
 * children.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.ZzkActivity.NewBrowsingHistoryActivity;
import com.example.takeabath.server.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The browsing history: BrowsingRecordsActivity and NewBrowsingHistoryActivity list what the item
 * pages noted (newest first), open an item, add goods to the cart, delete one, clear all.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivitiesTest {
    private LocalServer server;
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        Browse.locate("沈阳");
        // The logged-in user's id. History and cart records are matched on it.
        uid = Backend.login("13800000001").get("id").getAsString();
    }

    @Test
    public void itemPagesNoteWhatWasBrowsedNewestFirst() {
        // An item page of goods, then one of a ticket.
        NewCommodityDetailsActivity goods = Browse.open(new Intent(RuntimeEnvironment.getApplication(), NewCommodityDetailsActivity.class).putExtra("bid", "19"));
        // Opening an item page writes one history record. The wait counts records on the server
        // rather than looking at the page.
        Browse.waitFor("the goods page", () -> server.list("history").size() == 1);
        Browse.open(new Intent(RuntimeEnvironment.getApplication(), StoreTicketingDetailsActivity.class).putExtra("bid", "5"));
        Browse.waitFor("the ticket page", () -> server.list("history").size() == 2);

        BrowsingRecordsActivity records = records();
        ListView list = records.findViewById(R.id.Record_listview);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        // The ticket, opened last, comes first. Its row hides the cart button Record_gwc, which
        // the goods row in the next test uses.
        assertEquals("温泉单人票", ((TextView) first.findViewById(R.id.Record_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.Record_gwc).getVisibility());

        // item_left opens the ticket's own page type, StoreTicketingDetailsActivity, with bid 5.
        Browse.click(first.findViewById(R.id.item_left));
        Intent opened = Browse.started(records);
        assertEquals(StoreTicketingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("bid"));
    }

    @Test
    public void recordsAddToTheCartDeleteOneAndClear() {
        // Item 19 is seeded as newest, so row 0 is item 19. Adding it to the cart makes a line for
        // pid 122 with quantity 1.
        browsed(19, 2, 1);
        BrowsingRecordsActivity records = records();
        ListView list = records.findViewById(R.id.Record_listview);
        assertEquals(3, list.getAdapter().getCount());

        Browse.click(row(list, 0).findViewById(R.id.Record_gwc));
        Browse.waitFor("the cart", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LocalServer.obj("uid", uid, "pid", 122, "num", 1), server.list("carts").get(0));

        // Deleting row 1 (item 2) leaves 2 rows, and item 1, 单人洗浴票, moves up to position 1.
        Browse.click(row(list, 1).findViewById(R.id.item_right_txt1));
        Browse.waitFor("one less", () -> ((ListView) records.findViewById(R.id.Record_listview)).getAdapter().getCount() == 2);
        assertEquals("单人洗浴票", ((TextView) row(list, 1).findViewById(R.id.Record_title)).getText().toString());

        // refund_type clears the whole history. The empty view shows and no records remain on the
        // server.
        Browse.click(records.findViewById(R.id.refund_type));
        Browse.waitFor("the empty history", () -> records.findViewById(R.id.ll_null_Record).getVisibility() == View.VISIBLE);
        assertEquals(0, server.list("history").size());
    }

    @Test
    public void aDeletedRecordWhoseReloadFailsLeavesNoRows() {
        browsed(19, 2);
        BrowsingRecordsActivity records = records();
        ListView list = records.findViewById(R.id.Record_listview);
        String historyList = ServerApi.getHistoryList;
        // getHistoryList is a static URL, pointed here at a path the server does not answer so the
        // reload after a delete fails. The finally block restores it for later tests.
        ServerApi.getHistoryList = server.url("offline");
        try {
            Browse.click(row(list, 0).findViewById(R.id.item_right_txt1));
            Backend.waitFor("the failed reload", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            ServerApi.getHistoryList = historyList;
        }
        // The failed reload must leave no rows: both the adapter and the ListView count 0 instead
        // of keeping the 2 rows from before.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, list.getCount());
    }

    @Test
    public void newHistoryOpensAddsToTheCartAndClears() {
        // Item 21 is newest, so row 0 opens the new item page with bid 21. Its goods have a
        // minimum of 2.
        browsed(21, 2);
        NewBrowsingHistoryActivity history = Browse.open(new Intent(RuntimeEnvironment.getApplication(), NewBrowsingHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recycle_history);
        Browse.waitFor("the history", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        Browse.click(Browse.row(list, 0).findViewById(R.id.item_ll_history));
        Intent opened = Browse.started(history);
        assertEquals(NewCommodityDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("21", opened.getStringExtra("bid"));

        // The goods' minimum is 2: one alone is refused, and the server's message is shown.
        Browse.click(Browse.row(list, 0).findViewById(R.id.item_rl_his_gwc));
        Browse.waitFor("the refusal", () -> "最少购买2件".equals(ShadowToast.getTextOfLatestToast()));
        // The refused add leaves no cart line on the server.
        assertEquals(0, server.list("carts").size());

        // The clear button of the new screen empties the server's history and shows the same empty
        // view id as the old screen.
        Browse.click(history.findViewById(R.id.tv_new_history_qingkong));
        Browse.waitFor("the empty history", () -> server.list("history").size() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_null_Record).getVisibility());
    }

    /** Notes items in the user's history as the item pages do, the first given the newest. */
    private void browsed(int... items) {
        for (int item : items) {
            // Records are appended in argument order, and the screens show them from the top in
            // that order.
            server.list("history").add(LocalServer.obj("uid", uid, "itemid", item));
        }
    }

    /**
     * Opens the old history screen and waits for its adapter, so callers can read rows right away.
     */
    private static BrowsingRecordsActivity records() {
        BrowsingRecordsActivity records = Browse.open(new Intent(RuntimeEnvironment.getApplication(), BrowsingRecordsActivity.class));
        ListView list = records.findViewById(R.id.Record_listview);
        Browse.waitFor("the history", () -> list.getAdapter() != null);
        return records;
    }

    private static View row(ListView list, int position) {
        // A null convertView asks the adapter for a row with no reuse. Clicks on that row act
        // through whatever listeners the adapter set on it.
        return list.getAdapter().getView(position, null, list);
    }
}
