/*
 * Checks where taps in the home, classification and video tabs lead, each test reading the intent
 * that MainActivity, or a page opened from it, started next. home() starts MainActivity, waits for
 * the home page's loading panel to be gone and drains the started-activity queue. After that, each
 * assertOpened reads the intent produced by the click just before it. assertOpened pops exactly
 * one intent per call, so clicks and assertions must stay paired one to one. Link targets come
 * from the server's banners, which a test may edit before the activity loads them.
 */
package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.takeabath.Activity.CarWashActivity;
import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Activity.DiscountTicketsActivity;
import com.example.takeabath.Activity.FoodColumnActivity;
import com.example.takeabath.Activity.GoodValueGoodsActivity;
import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Activity.ProductListActiviyt;
import com.example.takeabath.Activity.QualityLifeActivity;
import com.example.takeabath.Activity.SelectCityActivity;
import com.example.takeabath.Activity.StoreDetailsActivity;
import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.NewActivity.NewClassSpringActivity;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/**
 * Where the tabs lead: the home tab's banners, icons, promotion and middle images by link type,
 * its tickets, picks and city entries; a category of the classification tab to its goods, its
 * banners to every category scene; a video of the video tab played.
 */
@RunWith(RobolectricTestRunner.class)
public class TabTargetsTest {
    /**
     * Kept so a test can change a banner on the server before the home page reads it.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void homeBannersAndIconsOpenTheirLinks() {
        MainActivity main = home();
        View home = MainActivityTest.tab(main, HomePageFragment.class).getView();
        ViewPager banners = home.findViewById(R.id.Viewpager_sy1);
        // The first banner page links to a product with Shop_id 1.
        tap(banners);
        assertOpened(main, CommodityDetailsActivity.class, "Shop_id", "1");
        // Moving to page 1 without animation makes the next tap hit the second banner, a shop
        // link.
        banners.setCurrentItem(1, false);
        tap(banners);
        assertOpened(main, StoreDetailsActivity.class, "dianpu", "2");

        RecyclerView icons = home.findViewById(R.id.page_RecyclerView);
        // Icon row 0 opens a product list for class 11.
        Browse.click(Browse.row(icons, 0).findViewById(R.id.page_item));
        assertOpened(main, ProductListActiviyt.class, "classid", "11");
        // 美食, 亲子, 洗车, 好物: the channels they name.
        Class<?>[] named = {FoodColumnActivity.class, QualityLifeActivity.class, CarWashActivity.class, GoodValueGoodsActivity.class};
        // Rows 3 to 6, in order, open the four classes named above; only the opened class is
        // checked, not extras.
        for (int i = 0; i < named.length; i++) {
            Browse.click(Browse.row(icons, 3 + i).findViewById(R.id.page_item));
            assertOpened(main, named[i], null, null);
        }

        Browse.click(home.findViewById(R.id.iv_midet1));
        // Each middle image, the promotion and the ticket entry opens its own screen, checked in
        // the order the clicks happen.
        assertOpened(main, DiscountTicketsActivity.class, null, null);
        Browse.click(home.findViewById(R.id.iv_midet2));
        assertOpened(main, StoreDetailsActivity.class, "dianpu", "1");
        Browse.click(Browse.outside(home, R.id.iv_page));
        assertOpened(main, GoodValueGoodsActivity.class, null, null);
        Browse.click(home.findViewById(R.id.tv_yk));
        assertOpened(main, DiscountTicketsActivity.class, null, null);
    }

    @Test
    public void promotionOfACategoryOpensItsOwnCategory() {
        // Making the "show" banner a type 2 link to 21 turns the same promotion click, which
        // otherwise opens GoodValueGoodsActivity, into a product list for class 21.
        JsonObject show = LocalServer.find(server.list("banners"), "place", "show");
        show.addProperty("type", 2);
        show.addProperty("target", "21");
        MainActivity main = home();
        Browse.click(Browse.outside(MainActivityTest.tab(main, HomePageFragment.class).getView(), R.id.iv_page));

        assertOpened(main, ProductListActiviyt.class, "classid", "21");
    }

    @Test
    public void cityEntryOpensTheCityPickerInsteadOfTheMainScreen() {
        MainActivity main = home();
        Browse.click(MainActivityTest.tab(main, HomePageFragment.class).getView().findViewById(R.id.LL_sy));

        assertOpened(main, SelectCityActivity.class, null, null);
        // MainActivity finishes itself once the picker is opened.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSubCategoryOpensItsGoodsAndTheBannersEveryScene() {
        MainActivity main = MainActivityTest.start(null, true);
        // Starting without a tab, then clicking ll_main_ss, switches to the classification tab.
        main.findViewById(R.id.ll_main_ss).performClick();
        View tab = MainActivityTest.tab(main, ClassificationFragment.class).getView();
        GridView subCategories = tab.findViewById(R.id.fenlei_gridview);
        Browse.waitFor("the categories", () -> subCategories.getAdapter() != null);

        // performItemClick needs a view, so item 1's view is built from the adapter; it links to
        // class 12.
        subCategories.performItemClick(subCategories.getAdapter().getView(1, null, subCategories), 1, 1);
        Intent opened = assertOpened(main, ProductListActiviyt.class, "classid", "12");
        ProductListActiviyt goods = Browse.open(opened);
        RecyclerView list = goods.findViewById(R.id.ss_tv_RV);
        Browse.waitFor("the goods", () -> list.getAdapter() != null);
        // Class 12 has three goods on the server.
        assertEquals(3, list.getAdapter().getItemCount());

        Browse.click(tab.findViewById(R.id.iv_fenli));
        assertOpened(main, NewClassSpringActivity.class, "classid", "1");

        // Each category's banner, then the banner of each scene it opens, until one comes again.
        ListView categories = tab.findViewById(R.id.fenlei_listview);
        // reached holds the scene classes visited; add() returns false on a repeat, which ends the
        // inner loop even when banners link in a cycle.
        Set<String> reached = new HashSet<>();
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            // A null view is enough to select category i in the list.
            categories.performItemClick(null, i, i);
            Browse.click(tab.findViewById(R.id.iv_fenli));
            Intent scene = shadowOf(main).getNextStartedActivity();
            while (reached.add(scene.getComponent().getClassName())) {
                Activity page = Browse.open(scene);
                RecyclerView shops = page.findViewById(R.id.class_liebiao_RecyclerView);
                // A scene without the class list has no banner to follow, so the chain stops
                // there.
                if (shops == null) {
                    break;
                }
                View banner = page.findViewById(R.id.iv_class);
                // The banner becomes visible only after the scene's data loads.
                Browse.waitFor("the scene's banner", () -> banner.getVisibility() == View.VISIBLE);
                Browse.click(banner);
                scene = Browse.started(page);
            }
        }
        // Every code from 10 to 18 must have been reached; Browse.link turns each code into its
        // target intent, and the message shows the code and what was reached.
        for (int code = 10; code <= 18; code++) {
            assertTrue(code + " " + reached, reached.contains(Browse.link(String.valueOf(code), "").getComponent().getClassName()));
        }
    }

    @Test
    public void aVideoPlaysInItsRow() {
        MainActivity main = MainActivityTest.start("2", true);
        RecyclerView videos = MainActivityTest.tab(main, VideoFragment.class).getView().findViewById(R.id.video_RecyclerView);
        Browse.waitFor("the videos", () -> videos.getAdapter().getItemCount() > 0);
        // Robolectric does not lay out views by itself; a 1080 × 1920 measure and layout creates
        // the row holders that findViewHolderForAdapterPosition needs.
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 1920);
        JZVideoPlayer player = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jz_video);
        // On failure the message shows the player's data sources.
        assertTrue(String.valueOf(player.dataSourceObjects), player.getCurrentUrl().toString().endsWith("video/1.mp4"));

        Browse.click(player.startButton);
        Dialog network = ShadowDialog.getLatestDialog();
        if (network instanceof AlertDialog && network.isShowing()) {
            // Not on Wi-Fi: the player asks first.
            Browse.click(((AlertDialog) network).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // The started player becomes the current one and is still preparing, since nothing is ever
        // served to it.
        assertSame(player, JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // Releasing the player reaches android.support.v7 classes that are not served: forget it.
        JZVideoPlayerManager.setFirstFloor(null);
    }

    private static MainActivity home() {
        MainActivity main = MainActivityTest.start(null, true);
        View home = MainActivityTest.tab(main, HomePageFragment.class).getView();
        // The home page is ready once loading_rl is gone.
        Browse.waitFor("the home page", () -> home.findViewById(R.id.loading_rl).getVisibility() == View.GONE);
        // Each call pops one started intent, and the loop stops at null, so nothing left by the
        // start is read as a click's result.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // nothing opened yet; drop what the start left
        }
        return main;
    }

    /** A quick touch, as a tap on the banner. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the same point, with the up 50 ms later, so the
        // pager sees a tap and not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs the click handling posted by the touch before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent assertOpened(MainActivity main, Class<?> screen, String extra, String value) {
        // With nothing started, opened is null and the next line throws a NullPointerException
        // instead of failing the assertion.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // A null extra skips the extra check and checks only the opened class.
        if (extra != null) {
            assertEquals(value, opened.getStringExtra(extra));
        }
        return opened;
    }
}
