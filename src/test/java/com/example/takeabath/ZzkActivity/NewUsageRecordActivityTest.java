/*
 * Checks the bath-coin log, reached as a user would through the records button on the bath-coin
 * screen. The log opens on recharges, newest first in pages of ten, and a tab switches it to
 * spending. Entries are put straight into the server's goldlog list, except in one test, where
 * spending comes from paying an order in coins. When the recharge side is empty, a placeholder
 * replaces the list.
 */
package com.example.takeabath.ZzkActivity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.row;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.NewActivity.BathCoinActivity;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.server.OrderApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bath-coin log from the bath-coin screen: recharges and spending, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NewUsageRecordActivityTest {
    private LocalServer server;
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        uid = Backend.login("13800000015").get("id").getAsString();
        server.user("13800000016");
    }

    @Test
    public void listsRechargesPageByPageThenSpending() {
        for (int i = 1; i <= 12; i++) {
            // Twelve recharges of +10 to +120, a day apart. The newest is +120, and the first page
            // holds ten of the twelve.
            log(uid, 0, "+" + (i * 10), String.format("2025-03-%02d 10:00", i));
        }
        log(uid, 1, "-20", "2025-04-01 18:30");
        // A spending entry under uid 2, not the logged-in user's id. The spending list's count of
        // 1 depends on it being left out.
        log("2", 1, "-99", "2025-04-02 18:30");
        NewUsageRecordActivity records = open();
        RecyclerView list = records.findViewById(R.id.recycle_usage);
        Backend.waitFor("the recharges", () -> list.getAdapter() != null);

        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("+120", text(row(list, 0), R.id.tv_new_usage_shu));
        assertEquals("2025-03-12 10:00", text(row(list, 0), R.id.tv_new_usage_date));
        ((SmartRefreshLayout) records.findViewById(R.id.page_RefreshLayout)).autoLoadMore();
        // The last two recharges arrive with the second page.
        Backend.waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);

        click(records.findViewById(R.id.rl_new_usage_consumption));
        Backend.waitFor("the spending", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("-20", text(row(list, 0), R.id.tv_new_usage_shu));
    }

    @Test
    public void anOrderPaidInCoinsShowsInTheSpending() {
        // 100.00 coins cover one unit of spec 101, which costs 39.90, so the coin payment below
        // can be made.
        server.byId("users", uid).addProperty("gold", "100.00");
        OrderApi.order(server, uid, "洗澡币", 101, 1);
        NewUsageRecordActivity records = open();
        RecyclerView list = records.findViewById(R.id.recycle_usage);
        // There are no recharges, so the recharge side shows the placeholder; seeing it also means
        // the first load has finished.
        Backend.waitFor("no recharges", () -> records.findViewById(R.id.ll_new_usage_placeholder).getVisibility() == View.VISIBLE);

        click(records.findViewById(R.id.rl_new_usage_consumption));
        Backend.waitFor("the spending", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The spending entry is the order's amount of 39.90 with a minus sign.
        assertEquals("-39.90", text(row(list, 0), R.id.tv_new_usage_shu));
    }

    @Test
    public void noRecordsShowsThePlaceholder() {
        // Only spending exists and the screen opens on recharges, so the placeholder shows.
        log(uid, 1, "-20", "2025-04-01 18:30");
        NewUsageRecordActivity records = open();
        Backend.waitFor("the placeholder", () -> records.findViewById(R.id.ll_new_usage_placeholder).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, records.findViewById(R.id.page_RefreshLayout).getVisibility());
    }

    /** Opened from the bath-coin screen's "records" button. */
    private NewUsageRecordActivity open() {
        BathCoinActivity coin = Screens.open(BathCoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BathCoinActivity.class).putExtra("pd_log", "2"));
        // The records button is tapped only after the coin screen's total shows, which means its
        // first load has finished.
        Backend.waitFor("the packages", () -> text(coin, R.id.tv_heji).length() > 0);
        click(coin.findViewById(R.id.tv_user_jilu));
        return Screens.next(coin, NewUsageRecordActivity.class);
    }

    private void log(String uid, int type, String gold, String time) {
        // txt follows type: 0 is a recharge, and any other value is spending.
        server.list("goldlog").add(LocalServer.obj("uid", uid, "type", type, "gold", gold, "time", time, "txt", type == 0 ? "充值" : "消费"));
    }

}
