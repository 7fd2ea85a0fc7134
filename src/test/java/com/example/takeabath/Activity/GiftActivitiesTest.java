/*
 * Robolectric tests cover the two new-user gift screens against a LocalServer reset before each
 * test. NewGiftBagActivity shows its coupons and best sellers in two ListViews.
 * NewPeopleWelfareActivity shows its coupons in a RecyclerView with one claim button. Claims go
 * through a dialog whose code field and confirm button claim() fills and taps. A user must log in
 * before the screen opens for a claim to reach the server; otherwise the tap starts the log-in
 * screen.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.R;
import com.example.takeabath.ZzkActivity.NewPeopleWelfareActivity;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The new-user gifts: NewGiftBagActivity and NewPeopleWelfareActivity list the new-user and code
 * coupons with best sellers, and claim a coupon with a code behind the log-in gate.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftActivitiesTest {
    /**
     * Reset before each test; tests read "usercoupons" to see what a claim stored and change
     * "coupons" and "orders" to set up a case.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void giftBagClaimsACouponWithItsCode() {
        // Log in before opening, so the screen's claims are made for this uid.
        String uid = Backend.login("13800000001").get("id").getAsString();
        NewGiftBagActivity gifts = giftBag();
        ListView coupons = gifts.findViewById(R.id.listview_yhq);
        // Two coupons (the new-user one in row 0 and the coded one in row 1) and six best-selling
        // goods.
        assertEquals(2, coupons.getAdapter().getCount());
        assertEquals(6, ((ListView) gifts.findViewById(R.id.listview_sp)).getAdapter().getCount());

        // A wrong code is refused with the server's message and stores nothing.
        claim(row(coupons, 1), "XZQ2024");
        Browse.waitFor("the refusal", () -> "兑换码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code is accepted in lower case, while the redeem screen in the coupon tests uses the
        // upper-case form.
        claim(row(coupons, 1), "xzq2025");
        Browse.waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // Index 0 is the claimed coupon, because the refused attempt stored no row.
        JsonObject owned = server.list("usercoupons").get(0).getAsJsonObject();
        assertEquals(uid, owned.get("uid").getAsString());
        assertEquals(5, owned.get("cid").getAsInt());
        assertEquals(0, owned.get("state").getAsInt());
        // The list view is looked up again on each check because the screen reloads after a claim.
        // The claimed row then hides its claim button.
        Browse.waitFor("the claimed row", () -> row((ListView) gifts.findViewById(R.id.listview_yhq), 1)
                .findViewById(R.id.coupon_lq).getVisibility() == View.GONE);
    }

    @Test
    public void newUserCouponIsOnlyForUsersWithoutOrders() {
        String uid = Backend.login("13800000001").get("id").getAsString();
        // One order on record is enough to make the user no longer new.
        server.list("orders").add(LocalServer.obj("id", 1, "onum", "XZQ0001", "uid", uid, "lines", new Object[0],
                "allprice", "39.90", "state", "paid", "otime", "", "paytime", "", "payname", ""));
        NewGiftBagActivity gifts = giftBag();
        // Row 0 is the new-user coupon, which needs no code, so an empty code is typed.
        claim(row(gifts.findViewById(R.id.listview_yhq), 0), "");

        Browse.waitFor("the refusal", () -> "仅限新用户领取".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal stored nothing.
        assertEquals(0, server.list("usercoupons").size());
    }

    @Test
    public void loggedOutClaimsGoToTheLogIn() {
        // No login here, so a claim tap skips the dialog and starts LoginActivity.
        NewGiftBagActivity gifts = giftBag();
        Browse.click(row(gifts.findViewById(R.id.listview_yhq), 0).findViewById(R.id.coupon_lq));
        assertEquals(LoginActivity.class.getName(), Browse.started(gifts).getComponent().getClassName());

        NewPeopleWelfareActivity welfare = welfare();
        Browse.click(welfare.findViewById(R.id.rl_newpeople_lq));
        assertEquals(LoginActivity.class.getName(), Browse.started(welfare).getComponent().getClassName());
    }

    @Test
    public void welfareShowsEachCouponsPriceAndClaimsTheFirst() {
        // Changed before the screen opens, so the list shows the edited price.
        server.byId("coupons", "5").addProperty("price", "15.50");
        String uid = Backend.login("13800000001").get("id").getAsString();
        NewPeopleWelfareActivity welfare = welfare();
        RecyclerView coupons = welfare.findViewById(R.id.rl_newpeople_yhq);
        // The price is split over two TextViews; price() joins them, so coupon 1 reads "10.00" and
        // the edited coupon 5 reads "15.50".
        assertEquals("10.00", price(coupons, 0));
        assertEquals("15.50", price(coupons, 1));
        assertEquals(View.VISIBLE, welfare.findViewById(R.id.rl_newpeople_lq).getVisibility());

        // The welfare claim opens the same kind of code dialog; it is confirmed with no code
        // typed.
        Browse.click(welfare.findViewById(R.id.rl_newpeople_lq));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Browse.click(dialog.findViewById(R.id.Coupons_dh));
        // The claim button hides once the claim succeeds, and the stored row is coupon 1 for this
        // user.
        Browse.waitFor("the claimed coupon", () -> welfare.findViewById(R.id.rl_newpeople_lq).getVisibility() == View.GONE);
        assertEquals(1, server.list("usercoupons").get(0).getAsJsonObject().get("cid").getAsInt());
        assertEquals(uid, server.list("usercoupons").get(0).getAsJsonObject().get("uid").getAsString());
    }

    /**
     * Opens the gift bag and waits until its coupon adapter is set, which happens only after the
     * server answers.
     */
    private static NewGiftBagActivity giftBag() {
        NewGiftBagActivity gifts = Browse.open(new Intent(RuntimeEnvironment.getApplication(), NewGiftBagActivity.class));
        ListView coupons = gifts.findViewById(R.id.listview_yhq);
        Browse.waitFor("the gifts", () -> coupons.getAdapter() != null);
        return gifts;
    }

    /**
     * Same as giftBag() for the welfare screen, waiting on its RecyclerView's adapter.
     */
    private static NewPeopleWelfareActivity welfare() {
        NewPeopleWelfareActivity welfare = Browse.open(new Intent(RuntimeEnvironment.getApplication(), NewPeopleWelfareActivity.class));
        RecyclerView coupons = welfare.findViewById(R.id.rl_newpeople_yhq);
        Browse.waitFor("the welfare", () -> coupons.getAdapter() != null);
        return welfare;
    }

    /**
     * Inflates a fresh row from the adapter's current data with no recycled view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a coupon's claim, types the code in the dialog and confirms. */
    private static void claim(View coupon, String code) {
        Browse.click(coupon.findViewById(R.id.coupon_lq));
        // The claim tap opened this dialog; if the user isn't logged in no dialog opens and the
        // next line would fail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Coupons_et)).setText(code);
        Browse.click(dialog.findViewById(R.id.Coupons_dh));
    }

    /**
     * Joins the two TextViews that hold the coupon's price to give the full amount.
     */
    private static String price(RecyclerView coupons, int position) {
        View row = Browse.row(coupons, position);
        return ((TextView) row.findViewById(R.id.item_tv_newpeopele_yhq_price)).getText().toString()
                + ((TextView) row.findViewById(R.id.item_tv_newpeople_yhq_pricehou)).getText().toString();
    }
}
