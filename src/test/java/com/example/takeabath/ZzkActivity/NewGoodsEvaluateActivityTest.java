/*
 * Robolectric tests of the review list screen, NewGoodsEvaluateActivity, and the single review
 * screen, NewEvaluationDetails, run against the local server. Each test first seeds reviews
 * through write, which makes a finished order for a buyer and then reviews it. It then opens the
 * list with a "bid" or "sid" extra and polls with Backend.waitFor until the adapter holds the
 * expected rows. setUp resets the server and logs in before every test, so each test builds only
 * on its own seeded reviews.
 */
package com.example.takeabath.ZzkActivity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.row;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.tool.ActivityCollector;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** All reviews of a goods item (bid) or of a shop (sid), page by page, and one review's page. */
@RunWith(RobolectricTestRunner.class)
public class NewGoodsEvaluateActivityTest {
    /**
     * Set anew in each setUp; write reads users from it and the first test edits a stored comment
     * through it.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
        Backend.login("13800000029");
    }

    @Test
    public void listsAnItemsReviewsPageByPageAndOpensOne() {
        // Eleven reviews of pid 122, one per buyer; for example, i = 3 gives phone "13600000003"
        // and date 2025-06-03. With ten rows to a page, the first page shows 10 reviews and
        // loading more adds the 11th.
        for (int i = 1; i <= 11; i++) {
            write(String.format("1360000%04d", i), 122, 4, "第" + i + "条", String.format("2025-06-%02d 09:00", i));
        }
        // A review of pid 124; the counts of 10 and then 11 show it is left off item 19's list.
        write("13600009999", 124, 5, "别的商品", "2025-07-01 09:00");
        // Comment "1" is the first review written; the detail checks below, with Cid "1" and
        // "第1条", confirm this. Its two image paths should give two images in its list row and two
        // on its detail page.
        JsonObject first = server.byId("comments", "1");
        first.getAsJsonArray("imgs").add("img/comment/1-1.jpg");
        first.getAsJsonArray("imgs").add("img/comment/1-2.jpg");
        NewGoodsEvaluateActivity reviews = open("bid", "19");
        RecyclerView list = reviews.findViewById(R.id.rl_goods_recycler);
        // The adapter stays null until the first answer arrives, so the null check must come
        // before the count.
        Backend.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Row 0 is the review dated June 11, the last one written, so the list runs newest first.
        // The nickname ends with the last four digits of the phone 13600000011.
        View newest = row(list, 0);
        assertEquals("用户0011", text(newest, R.id.item_tv_goods_title));
        assertEquals("第11条", text(newest, R.id.item_tv_goods_pinglun));
        assertEquals("2025-06-11 09:00", text(newest, R.id.item_tv_goods_date));
        // The row draws a grade of 4 with the new_start_8 background.
        assertEquals(R.drawable.new_start_8, shadowOf(newest.findViewById(R.id.item_iv_goods_xing).getBackground()).getCreatedFromResId());
        ((SmartRefreshLayout) reviews.findViewById(R.id.srl_goods)).autoLoadMore();
        // The load-more request brings in the one review left for page two.
        Backend.waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);

        // Scrolling first lays out position 10, so that row can read a bound view.
        list.scrollToPosition(10);
        View oldest = row(list, 10);
        assertEquals(2, ((RecyclerView) oldest.findViewById(R.id.item_rl_goods_iamge)).getAdapter().getItemCount());
        click(oldest.findViewById(R.id.ll_goods_pj));
        // The detail screen must be the activity started from the list, and it gets the review's
        // id as the "Cid" extra.
        NewEvaluationDetails detail = Screens.next(reviews, NewEvaluationDetails.class);
        assertEquals("1", detail.getIntent().getStringExtra("Cid"));
        Backend.waitFor("the review", () -> text(detail, R.id.item_tv_evaluation_deatils_pinglun).equals("第1条"));
        assertEquals("用户0001", text(detail, R.id.item_tv_evaluation_deatils_title));
        assertEquals("2025-06-01 09:00", text(detail, R.id.item_tv_evaluation_deatils_date));
        assertEquals(2, ((ListView) detail.findViewById(R.id.rf_evaluation_image)).getAdapter().getCount());
    }

    @Test
    public void aShopsReviewsCoverItsItems() {
        // Reviews of pids 101, 104 and 106. Shop 1 lists only two of them, so the 106 review must
        // belong to another shop.
        write("13600000001", 101, 5, "洗浴票不错", "2025-06-01 09:00");
        write("13600000002", 104, 3, "搓澡一般", "2025-06-02 09:00");
        write("13600000003", 106, 5, "别家温泉", "2025-06-03 09:00");
        NewGoodsEvaluateActivity reviews = open("sid", "1");
        RecyclerView list = reviews.findViewById(R.id.rl_goods_recycler);
        Backend.waitFor("the shop's reviews", () -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getItemCount());
        // 搓澡一般 (June 2) comes before 洗浴票不错 (June 1), so shop lists are also newest first.
        assertEquals("搓澡一般", text(row(list, 0), R.id.item_tv_goods_pinglun));
        assertEquals("洗浴票不错", text(row(list, 1), R.id.item_tv_goods_pinglun));
    }

    @Test
    public void anUnknownReviewShowsTheServersMessage() {
        // "404" is the id of no seeded review, so the server answers with its error message and
        // the screen shows it as a toast.
        ActivityController<NewEvaluationDetails> detail = Robolectric.buildActivity(NewEvaluationDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), NewEvaluationDetails.class).putExtra("Cid", "404")).setup();
        Backend.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("评价不存在", ShadowToast.getTextOfLatestToast());
        // Closed, the screen is no longer held for ActivityCollector.finishAll.
        detail.pause().stop().destroy();
        // Reads ActivityCollector's private static list named "activities" by reflection, so
        // renaming that field breaks this test.
        assertFalse(((List<?>) ReflectionHelpers.getStaticField(ActivityCollector.class, "activities")).contains(detail.get()));
    }

    private NewGoodsEvaluateActivity open(String key, String id) {
        // The intent carries a single extra: the key "bid" or "sid" with the id as a string.
        return Screens.open(NewGoodsEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGoodsEvaluateActivity.class).putExtra(key, id));
    }

    /** A buyer's review of a spec, through a done order of their own. */
    private void write(String phone, int pid, double grade, String txt, String time) {
        // The buyer's server id is looked up by phone; the order and the review are both made for
        // that id.
        String buyer = server.user(phone).get("id").getAsString();
        Screens.review(server, Screens.receivedOrder(server, buyer, pid, 1), 0, grade, txt, time);
    }
}
