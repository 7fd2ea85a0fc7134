/*
 * Robolectric tests of the reviews screen, run against a LocalServer that is reset before each
 * test, with one viewer logged in. Each test seeds the server first, so the first load already
 * holds what the assertions expect. It then opens the screen through open(), which passes the
 * extras the goods page would and waits until the list exists. Rows are read through row(), and
 * every asynchronous load is awaited with Backend.waitFor, because replies arrive after the tap or
 * lifecycle step that asked for them.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An item's reviews as its goods page opens them: page by page, likes, a review's page, buying. */
@RunWith(RobolectricTestRunner.class)
public class CommodityEvaluationActivityTest {
    /**
     * Fresh in each test from Backend.reset(). It is seeded with orders and reviews, then queried
     * for the stored likes.
     */
    private LocalServer server;
    /**
     * The logged-in viewer's id; the like must be recorded under it.
     */
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        uid = Backend.login("13800000027").get("id").getAsString();
    }

    @Test
    public void listsTheReviewsPageByPageAndLikesOne() {
        // Eleven reviews from eleven distinct buyers is one more than a page of ten, so the second
        // page holds exactly one review.
        for (int i = 1; i <= 11; i++) {
            // For i = 11 the phone ends in 0011, and the row's nickname later shows those same
            // last four digits.
            String buyer = server.user(String.format("1370000%04d", i)).get("id").getAsString();
            Screens.review(server, Screens.receivedOrder(server, buyer, 122, 1), 0, 5, "评价" + i, String.format("2025-05-%02d 10:00", i));
        }
        ActivityController<CommodityEvaluationActivity> controller = open();
        CommodityEvaluationActivity reviews = controller.get();
        ListView list = reviews.findViewById(R.id.eval_listview);
        // The adapter can exist before its data arrives, so the wait also checks the count;
        // stopping at 10 shows the page size caps the first load.
        Backend.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        // Row 0 holds the last review written, so the list runs newest first.
        View newest = row(list, 0);
        assertEquals("评价11", text(newest, R.id.pl_com_text));
        assertEquals("用户0011", text(newest, R.id.pl_pl_com_name));
        assertEquals("2025-05-11 10:00 | 500ml", text(newest, R.id.pl_pl_com_time));
        ((SmartRefreshLayout) reviews.findViewById(R.id.eval_RefreshLayout)).autoLoadMore();
        // Loading more appends rather than replaces: 10 + 1 = 11, with the oldest review at the
        // end.
        Backend.waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        assertEquals("评价1", text(row(list, 10), R.id.pl_com_text));

        click(row(list, 0).findViewById(R.id.iv_pl_com_dz));
        // The like count text changes only once the server replies, so the wait comes before
        // checking the toast and the stored like.
        Backend.waitFor("the like", () -> text(row(list, 0), R.id.pl_pl_com_dz).equals("1"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Review 11 is the one shown first, and its likes array holds exactly the viewer's id.
        assertEquals(uid, server.byId("comments", "11").getAsJsonArray("likes").get(0).getAsString());
        // A second tap on the same review is answered with a refusal toast.
        click(row(list, 0).findViewById(R.id.iv_pl_com_dz));
        Backend.waitFor("the refusal", () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));

        // Row 1 is the review written tenth. Its order id comes through as "10", and the uid extra
        // as the 19 the screen was opened with.
        list.performItemClick(row(list, 1), 1, 0);
        Intent detail = Screens.started(reviews);
        assertEquals(EvaluationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("oid"));
        assertEquals("19", detail.getStringExtra("uid"));
        // Back on this screen, the reviews are the first page once more, each once.
        controller.pause().stop().restart().resume();
        // A count of 10 rather than 21 shows that the reload replaces the list and starts again at
        // page one.
        Backend.waitFor("the list again", () -> list.getAdapter().getCount() == 10);
        assertEquals("评价11", text(row(list, 0), R.id.pl_com_text));
    }

    @Test
    public void buyNowTakesTheChosenSize() {
        CommodityEvaluationActivity reviews = open().get();
        ListView list = reviews.findViewById(R.id.eval_listview);
        Backend.waitFor("the reviews", () -> list.getAdapter() != null);

        // Buy-now opens a sheet of sizes, which is the latest dialog.
        click(reviews.findViewById(R.id.bt_goumai));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Taps the second size chip; the order string later names 123 for it.
        click(((ViewGroup) sheet.findViewById(R.id.lx_FlowLayout)).getChildAt(1));
        click(sheet.findViewById(R.id.dialog_gm_bt));
        Intent confirm = Screens.started(reviews);
        assertEquals(ConfirmTheOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Sold two at least: the chosen size keeps that minimum.
        assertEquals("123:2", confirm.getStringExtra("buystr"));
    }

    /** Opened with the extras that the goods page puts. */
    private ActivityController<CommodityEvaluationActivity> open() {
        // Both bid and id are 19, and minlimit 2 sets the quantity that buy-now keeps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityEvaluationActivity.class)
                .putExtra("bid", "19").putExtra("Wltype", "1").putExtra("addnum", "1").putExtra("maxlimit", "20")
                .putExtra("minlimit", "2").putExtra("id", "19");
        ActivityController<CommodityEvaluationActivity> controller = Robolectric.buildActivity(CommodityEvaluationActivity.class, intent).setup();
        Backend.waitFor("the screen", () -> controller.get().findViewById(R.id.eval_listview) != null);
        return controller;
    }

    private static View row(ListView list, int position) {
        // Builds a detached view on each call, so every read sees the adapter's current data
        // rather than a recycled child.
        return list.getAdapter().getView(position, null, list);
    }
}
