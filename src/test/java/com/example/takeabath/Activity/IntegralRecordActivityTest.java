/*
 * Robolectric tests cover IntegralRecordActivity, which lists the logged-in user's points log from
 * the server's "intlog" list, ten entries per page, newest first. Each test resets the server and
 * logs a user in. log() then seeds entries for that user before the screen opens, and num() reads
 * the points text of a freshly inflated row. One test walks through paging and the earned filter;
 * the other checks the panel shown when the log is empty.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older points log (no caller in the app): all, earned and spent, page by page. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRecordActivityTest {
    private LocalServer server;
    /**
     * The logged-in user's id; log() stores entries under it.
     */
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        uid = Backend.login("13800000018").get("id").getAsString();
    }

    @Test
    public void listsAllThenEarnedPageByPage() {
        // Ten earned entries, "+1" on the 1st of the month up to "+10" on the 10th. With the spent
        // entry below there are 11, one more than a page.
        for (int i = 1; i <= 10; i++) {
            // %02d pads the day, so day 1 becomes "2025-06-01 08:00" and sorts correctly as text.
            log(0, "+" + i, String.format("2025-06-%02d 08:00", i));
        }
        log(1, "-30", "2025-06-30 20:00");
        IntegralRecordActivity record = open();
        ListView list = record.findViewById(R.id.point_listview);
        // The first page stops at 10 of the 11 entries.
        Backend.waitFor("the log", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        // Spent in red, earned in green, newest first.
        assertEquals("-30", num(list, 0).getText().toString());
        // The spent "-30" entry has the latest time, so it is row 0, in red; row 1 is the newest
        // earned entry, "+10", in green.
        assertEquals(Color.parseColor("#f22514"), num(list, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#07D8A5"), num(list, 1).getCurrentTextColor());
        ((SmartRefreshLayout) record.findViewById(R.id.point_RefreshLayout)).autoLoadMore();
        // Load-more adds the one remaining entry.
        Backend.waitFor("the second page", () -> list.getAdapter().getCount() == 11);

        click(record.findViewById(R.id.rl_hq));
        // The earned tab drops the spent entry, leaving exactly the ten earned ones with "+10"
        // first.
        Backend.waitFor("the earned log", () -> list.getAdapter().getCount() == 10 && num(list, 0).getText().toString().equals("+10"));
    }

    @Test
    public void noPointsShowsTheEmptyPanel() {
        IntegralRecordActivity record = open();
        // With no entries, the empty panel shows and the list's refresh layout is hidden.
        Backend.waitFor("the empty panel", () -> record.findViewById(R.id.points_ll).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, record.findViewById(R.id.point_RefreshLayout).getVisibility());
    }

    private IntegralRecordActivity open() {
        return Screens.open(IntegralRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntegralRecordActivity.class));
    }

    /**
     * Seeds one entry for the user: type 0 is an earned 签到 entry and type 1 a spent 兑换 entry.
     */
    private void log(int type, String num, String time) {
        server.list("intlog").add(LocalServer.obj("uid", uid, "type", type, "num", num, "title", type == 0 ? "签到" : "兑换", "time", time));
    }

    /**
     * Inflates a fresh row each call so its colour and text come from the adapter's current data.
     */
    private static TextView num(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.tv_point_num);
    }
}
