/*
 * Exercises the mine tab against the local server. It covers the figures shown for a logged-in
 * user whose server record the test edits, and the recommended goods with a load more and a reload
 * on return. It also covers the toast for a server error and the order entries that open
 * MyOrderActivity on a named tab. The user and order JsonObjects are the server's own, so edits
 * made before the screen loads are what it shows.
 */
package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Activity.MyOrderActivity;
import com.example.takeabath.Backend;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mine tab: the user's figures and recommended goods, and the server's message when it answers with an error code. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void showsTheUsersFiguresAndRecommendedGoods() {
        JsonObject user = Backend.login("13800000002");
        // A balance of 48.10 plus the 39.90 refund below gives the ￥88.00 shown. The refund does
        // not count as a recharge, which stays at 0.00.
        user.addProperty("gold", "48.10");
        user.addProperty("integral", 120);
        // One shipped order of 59.00 gives both the ￥59.00 figure and a pending-receiving count of
        // 1.
        server.list("orders").add(LocalServer.obj("id", 1, "onum", "XZQ0001", "uid", user.get("id"), "lines", new Object[0],
                "allprice", "59.00", "state", "shipped", "otime", "", "paytime", "", "payname", ""));
        // Coins back from a refund, as the refunds book them: in the balance, but no recharge.
        server.coins(user, 39.90, "订单退款 XZQ0000");
        // "4" opens the mine tab. The nickname 用户0002 appearing marks the figures as loaded.
        MainActivity main = MainActivityTest.start("4", true);
        View tab = MainActivityTest.tab(main, MineFragment.class).getView();
        Backend.waitFor("the figures", () -> text(tab, R.id.tv_mine_name).equals("用户0002"));

        assertEquals("13800000002", text(tab, R.id.tv_mine_phone));
        assertEquals("￥88.00", text(tab, R.id.tv_mine_card));
        assertEquals("0.00", text(tab, R.id.tv_mine_card_recharge));
        assertEquals("120", text(tab, R.id.tv_mine_points));
        assertEquals("￥59.00", text(tab, R.id.tv_mine_price));
        assertEquals("1", text(tab, R.id.tv_mine_pending_receiving_count));
        // Each opens as goods: the goods only, best sellers first.
        RecyclerView list = tab.findViewById(R.id.rv_mine_recommend);
        List<String> titles = new ArrayList<>();
        // Binds each position through Orders.row, so every title is read whether or not its row is
        // laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(Orders.row(list, i), R.id.item_my_title));
        }
        assertEquals(Arrays.asList("洗澡去沐浴露", "竹纤维浴巾", "洗护旅行套装"), titles);
    }

    @Test
    public void comingBackAfterALoadMoreShowsTheFirstPageAndFreshFigures() {
        JsonObject user = Backend.login("13800000002");
        // More goods than a page: shop 1's and 2's tickets sold as goods.
        for (int id = 1; id <= 7; id++) {
            // Items 1 to 7 switched to goods give more than one page, so a load more has a second
            // page to fetch.
            server.byId("items", String.valueOf(id)).addProperty("kind", "goods");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("yinsi", Context.MODE_PRIVATE).edit().putString("type", "1").commit();
        // Built by hand to keep the controller for the return later. yema1 "4" opens the mine tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yema1", "4"));
        View tab = MainActivityTest.tab(controller.setup().get(), MineFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rv_mine_recommend);
        Backend.waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
        int firstPage = list.getAdapter().getItemCount();
        // A pull down at the top, which the tab does not refresh on, leaves nothing refreshing.
        SmartRefreshLayout layout = tab.findViewById(R.id.sfl_mine);
        long now = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 400, 200 ms later, is a pull down from the top.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A load more must start, and the list must then grow past the first page's count.
        assertTrue(layout.autoLoadMore());
        Backend.waitFor("the second page", () -> list.getAdapter().getItemCount() > firstPage);

        // A recharge elsewhere, then back to the tab.
        user.addProperty("gold", "188.00");
        // The return path: the figures must show the new gold, and the list must be back to the
        // first page's size.
        controller.pause().stop().restart().resume();
        Backend.waitFor("the fresh figures", () -> text(tab, R.id.tv_mine_card).equals("￥188.00"));
        assertEquals(firstPage, list.getAdapter().getItemCount());
    }

    @Test
    public void errorCodeShowsTheServersMessage() {
        // A log-in that the server does not know (the user is gone).
        RuntimeEnvironment.getApplication().getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit()
                .putString("userid", "404").putString("phone", "13800000404").commit();
        // No user 404 exists on the server. The message from its error answer must appear as the
        // latest toast.
        MainActivityTest.start("4", true);
        Backend.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachOrderEntryOpensTheTabOfItsName() {
        Backend.login("13800000002");
        MainActivity main = MainActivityTest.start("4", true);
        View tab = MainActivityTest.tab(main, MineFragment.class).getView();
        tab.findViewById(R.id.rl_mine_pending_receiving).performClick();
        // Each entry opens MyOrderActivity, and the underline of the tab named in the trailing
        // comment must be visible.
        assertEquals(View.VISIBLE, orders(main).findViewById(R.id.view_dsh).getVisibility());   // 待收获
        tab.findViewById(R.id.ll_mine_completed).performClick();
        assertEquals(View.VISIBLE, orders(main).findViewById(R.id.view_ywc).getVisibility());   // 已完成
    }

    /** My orders, as the tab just opened it. */
    private static MyOrderActivity orders(MainActivity main) {
        // Takes the intent the tab just started, removing it, and sets up MyOrderActivity from it.
        return Robolectric.buildActivity(MyOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
