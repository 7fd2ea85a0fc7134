/*
 * Robolectric tests of the list of a user's reviews of an order, of one review's page, and of the
 * two ways into the list: the review-success page and the review centre. setUp resets the server
 * and logs one user in; each test seeds a received order and reviews for that user, opens a
 * screen, and waits until an adapter is filled from the server. One test holds a request with
 * Backend.slow and swaps the static ServerApi.getItemInfo for an image path, restoring it in
 * finally because later tests share that static field. The last test seeds eleven reviews to reach
 * a second page.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My reviews of an order, from the success page or the review centre, and one review's page. */
@RunWith(RobolectricTestRunner.class)
public class UserEvaluationListActivityTest {
    private LocalServer server;
    /**
     * Owner of every order seeded in these tests.
     */
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        uid = Backend.login("13800000026").get("id").getAsString();
    }

    @Test
    public void showsMyReviewsFromTheSuccessPageAndBuysFromOne() {
        // Order lines are given as pairs of product id and count, here 101 × 1 and 122 × 2, as the
        // last test builds them.
        JsonObject order = Screens.receivedOrder(server, uid, 101, 1, 122, 2);
        // A review with empty text, which the list shows with the default line asserted below.
        Screens.review(server, order, 0, 4, "", "2025-05-02 10:00");
        JsonObject mine = Screens.review(server, order, 1, 3.5, "好用", "2025-05-02 10:01");
        EvaluateSuccessActivity success = Screens.open(EvaluateSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateSuccessActivity.class).putExtra("oid", order.get("id").getAsString()));
        click(success.findViewById(R.id.fh_sy));
        UserEvaluationListActivity reviews = Screens.next(success, UserEvaluationListActivity.class);
        ListView list = reviews.findViewById(R.id.evaluat_ListView);
        // The adapter stays null until the reviews answer is applied.
        Backend.waitFor("my reviews", () -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for reading.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("单人洗浴票", text(first, R.id.evaluat_title_zi));
        assertEquals("平日单人", text(first, R.id.evaluat_ftitle_zi));
        assertEquals("这家伙很懒什么也没留下!", text(first, R.id.evaluat_text));
        assertEquals("好用", text(list.getAdapter().getView(1, null, list), R.id.evaluat_text));

        // The reviewed goods are sold two at least.
        for (com.google.gson.JsonElement spec : Backend.server().byId("items", "19").getAsJsonArray("specs")) {
            spec.getAsJsonObject().addProperty("minlimit", 2);
        }
        // Clicks position 1, the review with text, which is the one returned as mine.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        EvaluationDetailsActivity detail = Screens.next(reviews, EvaluationDetailsActivity.class);
        // The detail page's oid extra carries the review's id, not the order's.
        assertEquals(mine.get("id").getAsString(), detail.getIntent().getStringExtra("oid"));
        Backend.waitFor("the review", () -> text(detail, R.id.pl_Det_text).equals("好用"));
        assertEquals("用户0026", text(detail, R.id.pl_Det_name));
        assertEquals("洗澡去沐浴露", text(detail, R.id.Det_title_zi));
        assertEquals("浏览1次", text(detail, R.id.pl_Det_ll));
        assertEquals("0人觉得很棒", text(detail, R.id.pl_Det_dz));

        // Buy the second size of the reviewed goods.
        click(detail.findViewById(R.id.bt_goumai));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The second child of the flow layout selects the second size, priced at 69.00.
        click(((ViewGroup) sheet.findViewById(R.id.lx_FlowLayout)).getChildAt(1));
        assertEquals("69.00", ((TextView) sheet.findViewById(R.id.tv_jiage)).getText().toString());
        click(sheet.findViewById(R.id.dialog_gm_bt));
        Intent confirm = Screens.started(detail);
        assertEquals(ConfirmTheOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The count after the colon is the minimum of 2 set above.
        assertEquals("123:2", confirm.getStringExtra("buystr"));
        assertEquals("0", confirm.getStringExtra("type"));
    }

    @Test
    public void aReviewsPageDropsAnItemThatIsNotJsonAndAnAnswerAfterItClosed() {
        JsonObject order = Screens.receivedOrder(server, uid, 101, 1);
        JsonObject mine = Screens.review(server, order, 0, 5, "好用", "2025-05-02 10:01");
        // The extra named uid carries the review's item id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationDetailsActivity.class)
                .putExtra("oid", mine.get("id").getAsString()).putExtra("uid", mine.get("itemid").getAsString());

        // Left before the item came.
        Backend.slow("getItemInfo", () -> Robolectric.buildActivity(EvaluationDetailsActivity.class, intent).setup().pause().stop().destroy());
        // The comment-detail request of the destroyed page must also have been answered and taken
        // without error.
        answered("bathapi/Comment/getCommentDetail");

        // Saved, since the swap below changes a static field shared by every test in the JVM.
        String itemInfo = ServerApi.getItemInfo;
        // The item request now returns an image, not JSON.
        ServerApi.getItemInfo = server.url("img/error.png");
        try {
            EvaluationDetailsActivity detail = Screens.open(EvaluationDetailsActivity.class, intent);
            answered("img/error.png");
            // After the non-JSON item answer the review text stays empty and nothing throws.
            assertEquals("", text(detail, R.id.pl_Det_text));
        } finally {
            // Restored even when an assertion fails, so later tests call the real item path.
            ServerApi.getItemInfo = itemInfo;
        }
    }

    /** Waits until the server has answered the path and the screens have taken the answer. */
    private void answered(String path) {
        // Both parts are needed: the server logged the path, and okhttp has no call still running,
        // so the callback has been posted; idle then runs it on the main looper.
        Backend.waitFor(path, () -> server.requests.contains(path) && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingMoreShowsTheNextPageFromTheReviewCentre() {
        // Eleven order lines as pairs: product ids 101 to 111, one of each.
        int[] lines = new int[22];
        for (int i = 0; i < 11; i++) {
            lines[2 * i] = 101 + i;
            lines[2 * i + 1] = 1;
        }
        JsonObject order = Screens.receivedOrder(server, uid, lines);
        for (int i = 0; i < 11; i++) {
            // One review per line, texts 第1条 to 第11条, so the eleventh is told apart on the second
            // page.
            Screens.review(server, order, i, 5, "第" + (i + 1) + "条", "2025-05-02 10:00");
        }
        // Marked done on the server so the order shows under the reviewed tab.
        order.addProperty("state", "done");
        EvaluationCenterActivity centre = Screens.open(EvaluationCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluationCenterActivity.class));
        ListView orders = centre.findViewById(R.id.center_listview);
        // Switches the centre to the reviewed orders.
        click(centre.findViewById(R.id.rl_ypj));
        Backend.waitFor("the reviewed order", () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        View row = orders.getAdapter().getView(0, null, orders);
        // The review button of the row is shown only for this reviewed order.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_ypj).getVisibility());
        click(row.findViewById(R.id.bt_ypj));
        UserEvaluationListActivity reviews = Screens.next(centre, UserEvaluationListActivity.class);
        ListView list = reviews.findViewById(R.id.evaluat_ListView);
        // The first page holds 10 of the 11 reviews.
        Backend.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        ((SmartRefreshLayout) reviews.findViewById(R.id.evaluat_RefreshLayout)).autoLoadMore();
        Backend.waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        // Position 10 is the eleventh review, which only the second page brings.
        assertEquals("第11条", text(list.getAdapter().getView(10, null, list), R.id.evaluat_text));
    }
}
