/*
 * Robolectric tests of the points screen, NewMyIntegral, against the local server. setUp logs in a
 * fixed user and sets their points to 260. Each test then writes intlog rows through log, using
 * type 0 for points earned and type 1 for points spent, opens the screen and checks the balance,
 * the two tabs, the empty panel and the rules dialog. The third test points the static
 * ServerApi.getMyInt at a path that fails, and restores it in finally so later tests get the real
 * path.
 */
package com.example.takeabath.ZzkActivity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.row;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.ServerApi;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My points from the mine tab: the balance, the rules, the earned and the spent log. */
@RunWith(RobolectricTestRunner.class)
public class NewMyIntegralTest {
    private LocalServer server;
    /**
     * The logged-in user's record; its integral of 260 is the balance the first test expects.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        server = Backend.reset();
        user = Backend.login("13800000017");
        user.addProperty("integral", 260);
    }

    @Test
    public void showsTheBalanceTheRulesAndTheLogFromTheMineTab() {
        for (int i = 1; i <= 11; i++) {
            // Eleven earned rows, +10 up to +110, dated May 1 to 11. Newest first puts +110 (i =
            // 11) on top, and with ten rows to a page the list shows 10, then 11 after loading
            // more.
            log(0, "+" + i * 10, "看视频得积分", String.format("2025-05-%02d 09:00", i));
        }
        // The only spent row, so the spent tab later shows exactly this one.
        log(1, "-50", "下单抵扣", "2025-05-20 12:00");
        // The intent comes from tapping ll_mine_points on the mine tab, so this also checks that
        // the tab opens this screen.
        Intent opened = Screens.fromMineTab(R.id.ll_mine_points);
        NewMyIntegral points = Screens.open(NewMyIntegral.class, opened);
        RecyclerView list = points.findViewById(R.id.recycle_new_integral);
        Backend.waitFor("the balance and the log", () -> text(points, R.id.tv_new_integral_jifen).equals("260")
                && list.getAdapter() != null);

        // Earned first, newest first, a page of ten.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("+110", text(row(list, 0), R.id.item_tv_newintegral_fenshu));
        assertEquals("看视频得积分", text(row(list, 0), R.id.item_tv_newintegral_title));
        ((SmartRefreshLayout) points.findViewById(R.id.point_RefreshLayout)).autoLoadMore();
        Backend.waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);

        click(points.findViewById(R.id.rl_new_integral_xiaohao));
        // The tab switch replaces the earned rows, so the count drops from 11 to 1.
        Backend.waitFor("the spent log", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("-50", text(row(list, 0), R.id.item_tv_newintegral_fenshu));

        click(points.findViewById(R.id.tv_newintegral_guize));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        // The dialog must show the seed's rules.integral text exactly.
        assertEquals(server.data.getAsJsonObject("rules").get("integral").getAsString(), 
                ((TextView) rules.findViewById(R.id.tv_jf_sm)).getText().toString());
    }

    @Test
    public void nothingSpentShowsTheEmptyPanel() {
        // Only an earned row, so the spent tab has nothing to show.
        log(0, "+10", "签到", "2025-05-01 09:00");
        NewMyIntegral points = Screens.open(NewMyIntegral.class, new Intent(RuntimeEnvironment.getApplication(), NewMyIntegral.class));
        RecyclerView list = points.findViewById(R.id.recycle_new_integral);
        Backend.waitFor("the earned log", () -> list.getAdapter() != null);
        click(points.findViewById(R.id.rl_new_integral_xiaohao));
        Backend.waitFor("the empty panel", () -> points.findViewById(R.id.rl_new_integral_zanmwu).getVisibility() == View.VISIBLE);

        // The empty panel takes the list's place; the refresh layout is hidden, not left empty on
        // screen.
        assertEquals(View.GONE, points.findViewById(R.id.point_RefreshLayout).getVisibility());
    }

    @Test
    public void withoutTheBalanceTheTabsAndTheBackButtonStillWork() {
        log(1, "-50", "下单抵扣", "2025-05-20 12:00");
        String myInt = ServerApi.getMyInt;
        // The balance request goes to "offline", which the server records in its requests but does
        // not answer with a balance.
        ServerApi.getMyInt = server.url("offline");
        try {
            NewMyIntegral points = Screens.open(NewMyIntegral.class, new Intent(RuntimeEnvironment.getApplication(), NewMyIntegral.class));
            // This waits until the failed call has reached the server and no OkHttp call is still
            // running. The looper idle that follows then runs the callbacks that were posted to
            // the main thread.
            Backend.waitFor("the failed balance", () -> server.requests.contains("offline")
                    && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = points.findViewById(R.id.recycle_new_integral);
            click(points.findViewById(R.id.rl_new_integral_xiaohao));
            Backend.waitFor("the spent log", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

            // With no balance loaded, the balance text stays empty.
            assertEquals("", text(points, R.id.tv_new_integral_jifen));
            click(points.findViewById(R.id.iv_new_integral_fanhui));
            assertTrue(points.isFinishing());
        } finally {
            // ServerApi.getMyInt is static, so without this restore later tests would keep the
            // failing path.
            ServerApi.getMyInt = myInt;
        }
    }

    private void log(int type, String num, String title, String time) {
        // num is kept as the signed text the row displays, e.g. "+10" or "-50", and uid is copied
        // from the logged-in user.
        server.list("intlog").add(LocalServer.obj("uid", user.get("id"), "type", type, "num", num, "title", title, "time", time));
    }

}
