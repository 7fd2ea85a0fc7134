/*
 * Robolectric tests of reviewing orders, from the review centre's list through the per-product
 * form to the success page. Each test seeds orders, and sometimes tickets, straight into the reset
 * LocalServer. It then opens the centre or the review screen and drives the rows with the Screens
 * helpers. Photo permissions are granted up front, but the screen's own explanatory dialog still
 * has to be accepted in addPhotos before the picker runs. After submitting, the tests check the
 * stored comments, the order's new state and the next screen.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reviewing an order from the review centre: stars, text and photos per product, then the success page. */
@RunWith(RobolectricTestRunner.class)
public class CommodityReviewActivityTest {
    /**
     * Fresh in each test; orders and tickets are added to its lists directly, and its comments are
     * read after submitting.
     */
    private LocalServer server;
    /**
     * The logged-in reviewer, who owns every seeded order and ticket.
     */
    private String uid;

    @Before
    public void setUp() {
        server = Backend.reset();
        uid = Backend.login("13800000025").get("id").getAsString();
        // Granting permissions here means the photo picker can open once the screen's own note is
        // accepted.
        Screens.grantPhotoPermissions();
    }

    @Test
    public void reviewsAnOrderFromTheCentreWithStarsTextAndAPhoto() {
        // One order line of product 122, quantity 2. It still shows as a single product row to
        // review.
        JsonObject order = Screens.receivedOrder(server, uid, 122, 2);
        EvaluationCenterActivity centre = Screens.open(EvaluationCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluationCenterActivity.class));
        ListView orders = centre.findViewById(R.id.center_listview);
        Backend.waitFor("the orders to review", () -> orders.getAdapter() != null);
        // The centre's tab title carries the pending count, which is 1 for this single received
        // order.
        assertEquals("待评价（1）", text(centre, R.id.tv_dpj));
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("洗澡去好物店", text(row, R.id.center_tv_title));

        // The row's review button starts the review screen with the order id as the oid extra.
        click(row.findViewById(R.id.bt_pj));
        CommodityReviewActivity review = Screens.next(centre, CommodityReviewActivity.class);
        assertEquals(order.get("id").getAsString(), review.getIntent().getStringExtra("oid"));
        ListView products = review.findViewById(R.id.my_comm_listview);
        // The product rows appear only after the order's lines load, so the wait checks the child
        // count.
        Backend.waitFor("the products", () -> products.getChildCount() == 1);
        View product = products.getChildAt(0);
        assertEquals("洗澡去沐浴露", text(product, R.id.tv_com_zi));
        assertEquals("500ml", text(product, R.id.tv_comft_zi));

        // Half stars are kept: the stored grade is 4.5, not a rounded value.
        Screens.rate(product.findViewById(R.id.star), 4.5f);
        Screens.typeInto(product.findViewById(R.id.et_comm), "很好用，味道清爽");
        addPhotos(review, product, 2);
        // The photo strip is shown only once photos were picked.
        assertEquals(View.VISIBLE, product.findViewById(R.id.ll_tupian).getVisibility());
        click(review.findViewById(R.id.bt_fb));
        // Submitting posts asynchronously, so the wait is for the next started activity rather
        // than for the toast.
        Backend.waitFor("the success page", () -> shadowOf(review).peekNextStartedActivity() != null);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject comment = server.list("comments").get(0).getAsJsonObject();
        assertEquals(4.5, comment.get("grade").getAsDouble(), 0);
        assertEquals("很好用，味道清爽", comment.get("txt").getAsString());
        assertEquals(2, comment.getAsJsonArray("imgs").size());
        assertEquals(122, comment.get("pid").getAsInt());
        // The seeded order object is the server's own record, so its state changes in place to
        // done.
        assertEquals("done", order.get("state").getAsString());
        EvaluateSuccessActivity success = Screens.next(review, EvaluateSuccessActivity.class);
        assertEquals(order.get("id").getAsString(), success.getIntent().getStringExtra("oid"));
        RecyclerView liked = success.findViewById(R.id.success_RecyclerView);
        // The success page loads a guess-you-like list after it opens; a non-empty adapter shows
        // that load ran.
        Backend.waitFor("guess you like", () -> liked.getAdapter() != null && liked.getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachProductKeepsItsOwnStarsAndPhotos() {
        // Two lines, products 122 and 124, so the form has two rows.
        JsonObject order = Screens.receivedOrder(server, uid, 122, 1, 124, 1);
        CommodityReviewActivity review = open(order);
        ListView products = review.findViewById(R.id.my_comm_listview);
        Backend.waitFor("the products", () -> products.getChildCount() > 0);

        View first = products.getChildAt(0);
        // Only the first product is rated and given a photo, so the second shows the defaults it
        // is submitted with.
        Screens.rate(first.findViewById(R.id.star), 3);
        addPhotos(review, first, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_tupian).getVisibility());
        // Scrolled down to the second product and back up: the first is drawn again.
        products.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        products.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(review.findViewById(R.id.bt_fb));
        // Both products are submitted as separate comments, so the wait is for two.
        Backend.waitFor("the reviews", () -> server.list("comments").size() == 2);

        JsonObject one = server.list("comments").get(0).getAsJsonObject();
        JsonObject two = server.list("comments").get(1).getAsJsonObject();
        assertEquals(122, one.get("pid").getAsInt());
        assertEquals(3.0, one.get("grade").getAsDouble(), 0);
        assertEquals(1, one.getAsJsonArray("imgs").size());
        // The untouched product is stored with 5.0 stars and an empty image array.
        assertEquals(5.0, two.get("grade").getAsDouble(), 0);
        assertEquals(new JsonArray(), two.getAsJsonArray("imgs"));
    }

    @Test
    public void onlyReceivedGoodsAndUsedTicketsAreToReview() {
        // A paid ticket order whose ticket is used (state 1) counts as reviewable.
        JsonObject used = Screens.receivedOrder(server, uid, 101, 1);
        used.addProperty("state", "paid");
        ticket(used, 1);
        // A paid ticket order whose ticket is still unused (state 0) does not count.
        JsonObject usable = Screens.receivedOrder(server, uid, 104, 1);
        usable.addProperty("state", "paid");
        ticket(usable, 0);
        // A goods order that is only shipped does not count either, which leaves one entry.
        JsonObject shipped = Screens.receivedOrder(server, uid, 122, 1);
        shipped.addProperty("state", "shipped");
        EvaluationCenterActivity centre = Screens.open(EvaluationCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluationCenterActivity.class));
        ListView orders = centre.findViewById(R.id.center_listview);
        Backend.waitFor("the orders to review", () -> orders.getAdapter() != null);

        assertEquals("待评价（1）", text(centre, R.id.tv_dpj));
        assertEquals(1, orders.getAdapter().getCount());
        // Each centre row nests its own list of order lines; its first line shows the ticket
        // product.
        ListView lines = orders.getAdapter().getView(0, null, orders).findViewById(R.id.center_tv_order_zi);
        assertEquals("单人洗浴票", text(lines.getAdapter().getView(0, null, lines), R.id.center_title_zi));
        // A goods order not received yet cannot be reviewed.
        open(shipped);
        Backend.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单完成后才能评价", ShadowToast.getTextOfLatestToast());
    }

    private CommodityReviewActivity open(JsonObject order) {
        return Screens.open(CommodityReviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommodityReviewActivity.class)
                .putExtra("oid", order.get("id").getAsString()));
    }

    private void ticket(JsonObject order, int state) {
        // The ticket takes its itemid and pid from the order's first line, so it matches what the
        // centre lists.
        JsonObject line = order.getAsJsonArray("lines").get(0).getAsJsonObject();
        // The id comes from the server's own counter, so seeded tickets never collide. The ticket
        // code ends with the order id.
        server.list("tickets").add(LocalServer.obj("id", server.nextId("tickets"), "code", "86000000000" + order.get("id").getAsString(),
                "uid", uid, "orderid", order.get("id"), "itemid", line.get("itemid"), "pid", line.get("pid"), "state", state, "usetime", ""));
    }

    /** Taps a product's "add photos", agrees to the permission note, and picks photos. */
    private static void addPhotos(CommodityReviewActivity review, View product, int count) {
        // The photo button first shows an AlertDialog note; the picker starts only after its
        // positive button is pressed.
        click(product.findViewById(R.id.iv_photo));
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted, so the picker has been started
        // before pickPhotos answers it.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.pickPhotos(review, count);
    }
}
