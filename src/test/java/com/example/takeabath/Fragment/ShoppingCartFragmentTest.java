/*
 * Drives the cart tab of MainActivity against a LocalServer that is reset before each test,
 * seeding cart rows for a logged-in user and reading the tab's views after real clicks. The cart()
 * helper seeds pid and num pairs, starts MainActivity on tab "3" and waits until the shop list has
 * an adapter and is visible, so every later lookup finds rows. click() performs a click and then
 * idles the main looper, so posted UI work has run before an assertion reads a total or a box.
 * shop() and line() index the visible children of the outer shop list and of each shop's inner
 * list, so positions follow the fragment's grouping by shop. cartPids() reads the server's rows,
 * which lets a test check that a UI action reached the server.
 */
package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.ConfirmTheOrderActivity;
import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab: the logged-in user's cart by shop, or the empty cart with recommendations; selecting
 * lines, shops and all with their totals, quantities within their limits, a line's spec, deleting
 * and checking out.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {
    /**
     * The LocalServer from Backend.reset(); its "carts" list is both seeded by the tests and read
     * back by cartPids().
     */
    private LocalServer server;
    /**
     * Set only by cart(); the checkout test reads the activity started from it, so that test must
     * go through cart() first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // A fresh server per test keeps cart rows and logins from one test out of the next.
        server = Backend.reset();
    }

    @Test
    public void showsTheCartOfTheLoggedInUser() {
        // Logging in before the start makes the tab load this user's rows instead of the empty
        // cart.
        JsonObject user = Backend.login("13800000001");
        String uid = user.get("id").getAsString();
        server.list("carts").add(LocalServer.obj("uid", uid, "pid", 101, "num", 2));
        server.list("carts").add(LocalServer.obj("uid", uid, "pid", 122, "num", 1));
        server.list("carts").add(LocalServer.obj("uid", uid, "pid", 104, "num", 1));
        MainActivity main = MainActivityTest.start("3", true);
        View tab = MainActivityTest.tab(main, ShoppingCartFragment.class).getView();
        ListView shops = tab.findViewById(R.id.sp_listview_content);
        // The cart arrives asynchronously; asserting before the adapter is set and the list shown
        // would find nothing.
        Backend.waitFor("the cart", () -> shops.getAdapter() != null && shops.getVisibility() == View.VISIBLE);

        // Three rows make two shops: 101 and 104 share one, and 122 sits alone, as the delete
        // test's second shop also shows.
        assertEquals(2, shops.getAdapter().getCount());
        assertTrue(Backend.texts(tab).contains("汤泉雅居洗浴中心"));
        assertTrue(Backend.texts(tab).contains("洗澡去好物店"));
        // gwc_null is the empty-cart panel, hidden whenever the cart has rows.
        assertEquals(View.GONE, tab.findViewById(R.id.gwc_null).getVisibility());
    }

    @Test
    public void loggedOutShowsTheEmptyCartAndRecommendations() {
        // No login here, so the tab falls back to the empty panel with recommendations.
        MainActivity main = MainActivityTest.start("3", true);
        View tab = MainActivityTest.tab(main, ShoppingCartFragment.class).getView();
        RecyclerView recommended = tab.findViewById(R.id.tuijian_RecyclerView);
        Backend.waitFor("the recommendations", () -> recommended.getAdapter() != null
                && tab.findViewById(R.id.gwc_null).getVisibility() == View.VISIBLE);

        assertTrue(Backend.texts(tab).contains("购物车还是空的"));
        assertEquals(11, recommended.getAdapter().getItemCount());
    }

    @Test
    public void selectsLinesShopsAndAllWithinTheLimitsAndChecksOut() {
        // Shop 0 holds 101 ×2 and 104 ×1; shop 1 holds 125 ×2.
        View tab = cart(101, 2, 104, 1, 125, 2);

        // Ticking 101 ×2 gives 79.80, two at 39.90; the title counts ticked lines, not units.
        click(line(tab, 0, 0).findViewById(R.id.rl_cb));
        assertEquals("¥ 79.80", text(tab, R.id.tv_heji));
        assertEquals("购物车（1）", text(tab, R.id.tv_title_size));
        // Ticking shop 1 adds 125 ×2: 139.60 − 79.80 = 59.80, two at 29.90; the button now counts
        // two ticked lines.
        click(shop(tab, 1).findViewById(R.id.ll_dianpu));
        assertEquals("¥ 139.60", text(tab, R.id.tv_heji));
        assertEquals("去结算（2）", text(tab, R.id.bt_tj));

        // 洗护旅行套装 comes in twos, from 2 to 20.
        click(line(tab, 1, 0).findViewById(R.id.rl_jian));
        // At the lower limit of 2, minus is refused with this toast and the quantity stays 2.
        assertEquals("不能在减少啦", ShadowToast.getTextOfLatestToast());
        // Plus steps by two, 2 → 4.
        click(line(tab, 1, 0).findViewById(R.id.rl_jia));
        assertEquals("4", ((TextView) line(tab, 1, 0).findViewById(R.id.car_gm_size)).getText().toString());
        // 79.80 + 4 × 29.90 = 199.40, so the total follows the new quantity at once.
        assertEquals("¥ 199.40", text(tab, R.id.tv_heji));

        // Select all adds the last line, 104 ×1: 258.40 − 199.40 = 59.00.
        click(tab.findViewById(R.id.main_list_item_checkBox1));
        assertEquals("¥ 258.40", text(tab, R.id.tv_heji));
        assertEquals("购物车（3）", text(tab, R.id.tv_title_size));
        click(tab.findViewById(R.id.bt_tj));

        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmTheOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // One pid:num pair per ticked line in shop and line order, carrying the raised 4 for 125.
        assertEquals("101:2,104:1,125:4", checkout.getStringExtra("buystr"));
        assertEquals("1", checkout.getStringExtra("type"));
    }

    @Test
    public void changesALinesSpecOnTheServer() {
        View tab = cart(101, 2);
        // The line is ticked first, so the total then follows the spec picked in the dialog.
        click(line(tab, 0, 0).findViewById(R.id.rl_cb));
        click(line(tab, 0, 0).findViewById(R.id.rl_guige));
        // The spec dialog shows only after its data loads, so it is awaited before use.
        Backend.waitFor("the specs", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog specs = ShadowDialog.getLatestDialog();

        // 周末单人 at 49.90, one of it: the total follows, in yuan and fen.
        click(((ViewGroup) specs.findViewById(R.id.lx_FlowLayout)).getChildAt(1));
        assertEquals("¥ 49.90", text(tab, R.id.tv_heji));
        // Confirming changes the row on the server to pid 102, and the tab reloads with the new
        // spec's name.
        click(specs.findViewById(R.id.dialog_gm_bt));
        Backend.waitFor("the cart again", () -> cartPids().contains("102") && texts(tab).contains("周末单人"));

        // The spec change replaces the row instead of adding one.
        assertEquals(1, cartPids().size());
        // After the reload nothing is ticked, so the total is back to zero.
        assertEquals("¥ 0.00", text(tab, R.id.tv_heji));
    }

    @Test
    public void deletesBySwipeAndInBulk() {
        View tab = cart(101, 1, 104, 1, 122, 1);
        click(line(tab, 1, 0).findViewById(R.id.rl_cb));
        // 122 alone costs 39.90.
        assertEquals("¥ 39.90", text(tab, R.id.tv_heji));

        // The selected line of the last shop goes, and its price with it.
        click(line(tab, 1, 0).findViewById(R.id.item_right_txt));
        // item_right_txt is the swipe menu's delete action; the wait lasts until the server's
        // carts no longer hold 122.
        Backend.waitFor("the server's cart", () -> !cartPids().contains("122"));
        assertEquals("¥ 0.00", text(tab, R.id.tv_heji));
        // With no line ticked the title drops its count, and the shop left with no lines
        // disappears.
        assertEquals("购物车", text(tab, R.id.tv_title_size));
        assertFalse(texts(tab).contains("洗澡去好物店"));

        // Manage mode turns the checkout button into delete.
        click(tab.findViewById(R.id.tv_title_guanli));
        assertEquals("删除", text(tab, R.id.bt_tj));
        // Select all then delete removes every remaining row, after which the tab flips to the
        // empty panel.
        click(tab.findViewById(R.id.main_list_item_checkBox1));
        click(tab.findViewById(R.id.bt_tj));
        Backend.waitFor("the empty cart", () -> tab.findViewById(R.id.gwc_null).getVisibility() == View.VISIBLE);
        assertTrue(cartPids().isEmpty());
    }

    @Test
    public void aBoxIsTickedOnlyForWhatIsChosen() {
        View tab = cart(101, 1, 104, 1, 122, 1);
        // At first every box shows the unticked image: the line, the shop and select all.
        assertEquals(R.drawable.xuanze_false, box(line(tab, 0, 0), R.id.main_list_item_checkBox_car_zi));
        assertEquals(R.drawable.xuanze_false, box(shop(tab, 0), R.id.main_list_item_checkBox_car));
        assertEquals(R.drawable.xuanze_false, box(tab, R.id.main_list_item_checkBox1));

        click(shop(tab, 0).findViewById(R.id.ll_dianpu));
        assertEquals(R.drawable.xuanze_true, box(shop(tab, 0), R.id.main_list_item_checkBox_car));
        assertEquals(R.drawable.xuanze_true, box(line(tab, 0, 1), R.id.main_list_item_checkBox_car_zi));
        assertEquals(R.drawable.xuanze_false, box(line(tab, 1, 0), R.id.main_list_item_checkBox_car_zi));

        // Select all ticks the lines of every shop and its own box.
        click(tab.findViewById(R.id.main_list_item_checkBox1));
        assertEquals(R.drawable.xuanze_true, box(line(tab, 1, 0), R.id.main_list_item_checkBox_car_zi));
        assertEquals(R.drawable.xuanze_true, box(tab, R.id.main_list_item_checkBox1));
    }

    /** Puts pid, num pairs in the logged-in user's cart and opens the cart tab. */
    private View cart(int... pidsAndNums) {
        JsonObject user = Backend.login("13800000001");
        // Steps by two, pid then num; an odd number of arguments would throw
        // ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < pidsAndNums.length; i += 2) {
            server.list("carts").add(LocalServer.obj("uid", user.get("id").getAsString(), "pid", pidsAndNums[i], "num", pidsAndNums[i + 1]));
        }
        // Kept in the field so a test can read the activities this screen starts.
        main = MainActivityTest.start("3", true);
        View tab = MainActivityTest.tab(main, ShoppingCartFragment.class).getView();
        ListView shops = tab.findViewById(R.id.sp_listview_content);
        Backend.waitFor("the cart", () -> shops.getAdapter() != null && shops.getVisibility() == View.VISIBLE);
        return tab;
    }

    /**
     * Reads the server's rows directly, as strings in list order, independent of what the tab
     * shows.
     */
    private List<String> cartPids() {
        List<String> pids = new ArrayList<>();
        for (JsonElement line : server.list("carts")) {
            pids.add(line.getAsJsonObject().get("pid").getAsString());
        }
        return pids;
    }

    private static View shop(View tab, int shop) {
        // getChildAt gives only attached children by visible position, null when there is none, so
        // the index must be a shop on screen.
        return ((ListView) tab.findViewById(R.id.sp_listview_content)).getChildAt(shop);
    }

    private static View line(View tab, int shop, int line) {
        return ((ListView) shop(tab, shop).findViewById(R.id.car_shope_listview)).getChildAt(line);
    }

    /** The image that a check box shows (its button drawable in its current state). */
    private static int box(View root, int id) {
        // getCurrent() picks the drawable for the box's present state and getCreatedFromResId()
        // gives its resource, so the check is on the image shown, not on isChecked().
        return shadowOf(((CheckBox) root.findViewById(id)).getButtonDrawable().getCurrent()).getCreatedFromResId();
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted, so views show the new state before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View tab) {
        return Backend.texts(tab);
    }
}
