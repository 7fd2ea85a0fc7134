/*
 * Walks the review flow as a user meets it. The review centre lists received orders still to
 * review, and a row's button opens the writing screen. There each ordered item takes its own
 * stars, text and photos, and submitting stores one review per item and opens a success page.
 * Orders are made on the server before each screen opens, and photos go through addPhotos, which
 * taps the last photo tile and answers the picker. The last test starts from a review already on
 * the server and reads it back through the centre's reviewed tab.
 */
package com.example.takeabath.ZzkActivity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.row;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.EvaluateSuccessActivity;
import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My reviews from the mine tab: an order to review, written with stars, text and photos; a review read back. */
@RunWith(RobolectricTestRunner.class)
public class NewProductReviewsTest {
    private LocalServer server;
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        // The logged-in user's id owns every order made below.
        uid = Backend.login("13800000028").get("id").getAsString();
        Screens.grantPhotoPermissions();
    }

    @Test
    public void reviewsAnOrderFromMyReviewsOnTheMineTab() {
        // Two units of spec 101, received and so waiting for a review.
        JsonObject order = Screens.receivedOrder(server, uid, 101, 2);
        Intent opened = Screens.fromMineTabGrid("我的评价");
        NewEvaluationCenter centre = Screens.open(NewEvaluationCenter.class, opened);
        RecyclerView orders = centre.findViewById(R.id.recycle_pjzx);
        Backend.waitFor("the orders to review", () -> orders.getAdapter() != null);
        // One order is waiting, so the pending tab's label counts 1.
        assertEquals("待评价(1)", text(centre, R.id.tv_newevaluation_dpj));
        assertEquals("汤泉雅居洗浴中心", text(row(orders, 0), R.id.item_tv_pj_dianpu));

        click(row(orders, 0).findViewById(R.id.rl_pj_anniuda));
        NewProductReviews review = Screens.next(centre, NewProductReviews.class);
        RecyclerView products = review.findViewById(R.id.recycle_sppl);
        Backend.waitFor("the products", () -> products.getAdapter() != null);
        View product = row(products, 0);
        assertEquals("单人洗浴票", text(product, R.id.item_tv_pl_title));
        assertEquals("平日单人", text(product, R.id.item_tv_pl_guige));
        // Four stars for this item, later read back as a grade of 4.0.
        Screens.rate(product.findViewById(R.id.star), 4);
        Screens.typeInto(product.findViewById(R.id.item_et_pl_shuru), "环境干净");
        // A photo, then one more: both are shown, and both are sent.
        addPhotos(review, product, 1);
        addPhotos(review, product, 1);
        // Three tiles: the two picked photos and the + tile, which stays last.
        assertEquals(3, ((RecyclerView) product.findViewById(R.id.recycle_tianjiatupian)).getAdapter().getItemCount());
        click(review.findViewById(R.id.button_newproduct_tijiao));
        // The success page is started only after the submit has been answered, so its start marks
        // the review as stored.
        Backend.waitFor("the success page", () -> shadowOf(review).peekNextStartedActivity() != null);

        // The comments list was empty before, so the new review is at index 0.
        JsonObject comment = server.list("comments").get(0).getAsJsonObject();
        assertEquals(4.0, comment.get("grade").getAsDouble(), 0);
        assertEquals("环境干净", comment.get("txt").getAsString());
        assertEquals(2, comment.getAsJsonArray("imgs").size());
        EvaluateSuccessActivity success = Screens.next(review, EvaluateSuccessActivity.class);
        // The success page gets the order's id as oid and the new review's id as cid.
        assertEquals(order.get("id").getAsString(), success.getIntent().getStringExtra("oid"));
        assertEquals(comment.get("id").getAsString(), success.getIntent().getStringExtra("cid"));
    }

    @Test
    public void aRemovedPhotoIsNotSent() {
        JsonObject order = Screens.receivedOrder(server, uid, 124, 1);
        NewProductReviews review = Screens.open(NewProductReviews.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProductReviews.class).putExtra("oid", order.get("id").getAsString()));
        RecyclerView products = review.findViewById(R.id.recycle_sppl);
        Backend.waitFor("the products", () -> products.getAdapter() != null);
        View product = row(products, 0);
        // Two photos give three tiles, with the + tile last.
        addPhotos(review, product, 2);
        RecyclerView photos = product.findViewById(R.id.recycle_tianjiatupian);
        // Removing the first photo leaves one photo and the + tile.
        click(row(photos, 0).findViewById(R.id.rl_new_product_cha));
        assertEquals(2, photos.getAdapter().getItemCount());
        click(review.findViewById(R.id.button_newproduct_tijiao));
        Backend.waitFor("the review", () -> server.list("comments").size() == 1);

        JsonArray sent = server.list("comments").get(0).getAsJsonObject().getAsJsonArray("imgs");
        assertEquals(1, sent.size());
        // No stars were set, yet the stored grade is 5.0.
        assertEquals(5.0, server.list("comments").get(0).getAsJsonObject().get("grade").getAsDouble(), 0);
    }

    @Test
    public void eachItemKeepsItsOwnStarsAndPhotos() {
        // One order with two items, spec 101 and spec 124, one unit each.
        JsonObject order = Screens.receivedOrder(server, uid, 101, 1, 124, 1);
        NewProductReviews review = Screens.open(NewProductReviews.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProductReviews.class).putExtra("oid", order.get("id").getAsString()));
        RecyclerView products = review.findViewById(R.id.recycle_sppl);
        Backend.waitFor("the products", () -> products.getAdapter() != null);
        // Only the first item gets stars and a photo; the second is left untouched.
        Screens.rate(row(products, 0).findViewById(R.id.star), 4);
        addPhotos(review, row(products, 0), 1);
        // The rows are bound again, as when they scroll back into view; then the second one is scrolled to.
        products.getAdapter().notifyDataSetChanged();
        // The rebinding that notifyDataSetChanged asks for runs on the main looper, so the looper
        // is idled before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        products.scrollToPosition(1);
        // One tile means the second item shows only its + tile, so the first item's photo has not
        // moved into its row.
        assertEquals(1, ((RecyclerView) row(products, 1).findViewById(R.id.recycle_tianjiatupian)).getAdapter().getItemCount());
        click(review.findViewById(R.id.button_newproduct_tijiao));
        // Two items, so two reviews.
        Backend.waitFor("the reviews", () -> server.list("comments").size() == 2);

        JsonObject first = server.list("comments").get(0).getAsJsonObject();
        // The stored reviews follow the items' order: the first carries the 4 stars and one photo,
        // and the second carries no photo.
        assertEquals(4.0, first.get("grade").getAsDouble(), 0);
        assertEquals(1, first.getAsJsonArray("imgs").size());
        assertEquals(0, server.list("comments").get(1).getAsJsonObject().getAsJsonArray("imgs").size());
    }

    @Test
    public void theReviewedTabOpensMyReview() {
        JsonObject order = Screens.receivedOrder(server, uid, 104, 1);
        // A grade-3.5 review with empty text, given one image. The order is marked done so that it
        // leaves the pending list.
        JsonObject mine = Screens.review(server, order, 0, 3.5, "", "2025-05-03 11:00");
        mine.getAsJsonArray("imgs").add("img/comment/1-1.jpg");
        order.addProperty("state", "done");
        NewEvaluationCenter centre = Screens.open(NewEvaluationCenter.class, new Intent(RuntimeEnvironment.getApplication(), NewEvaluationCenter.class));
        RecyclerView orders = centre.findViewById(R.id.recycle_pjzx);
        // The pending count reaching 0 shows that the first load has finished before the reviewed
        // tab is tapped.
        Backend.waitFor("the first answer", () -> text(centre, R.id.tv_newevaluation_dpj).equals("待评价(0)"));
        click(centre.findViewById(R.id.rl_newevaluation_ypj));
        Backend.waitFor("the reviewed order", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);

        RecyclerView items = row(orders, 0).findViewById(R.id.recycle_pjxinxi);
        // The reviewed order's row holds its own list of items, and tapping the first one opens
        // the review's page.
        click(row(items, 0).findViewById(R.id.ll_cenbter_ord));
        NewUserEvaluationDetails detail = Screens.next(centre, NewUserEvaluationDetails.class);
        // Here the extra named oid carries the review's id, not the order's.
        assertEquals(mine.get("id").getAsString(), detail.getIntent().getStringExtra("oid"));
        RecyclerView shown = detail.findViewById(R.id.recycle_user_pjxq);
        Backend.waitFor("my review", () -> shown.getAdapter() != null);
        View review = row(shown, 0);
        // The empty review text is shown as this placeholder.
        assertEquals("这家伙很懒什么也没留下!", text(review, R.id.item_tv_user_evalution_content));
        assertEquals("2025-05-03 11:00", text(review, R.id.item_tv_user_evalution_date));
        assertEquals("洗浴+搓澡套餐", text(review, R.id.item_tv_user_evalution_title));
        ImageView stars = review.findViewById(R.id.item_iv_user_evalution_xing);
        // The star drawable expected for a grade of 3.5.
        assertEquals(R.drawable.new_start_7, shadowOf(stars.getDrawable()).getCreatedFromResId());
        assertEquals(1, ((RecyclerView) review.findViewById(R.id.recycle_user_pjtp)).getAdapter().getItemCount());
    }

    /** Taps the "+" tile of a product's photos and picks photos. */
    private static void addPhotos(NewProductReviews review, View product, int count) {
        // The + tile is the last row of the photo list, so it is read at count - 1.
        RecyclerView photos = product.findViewById(R.id.recycle_tianjiatupian);
        View add = row(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.rl_add_image);
        // The + tile must be visible to be tapped, so the test fails here if it is hidden.
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        // Answers the picker that the tap opened with count photos.
        Screens.pickPhotos(review, count);
    }
}
