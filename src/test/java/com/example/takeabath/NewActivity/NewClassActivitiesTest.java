/*
 * Drives the category shop list screens under Robolectric against a backend that is reset before
 * each test. Each test opens a screen from a link made of a type and a target, then waits until
 * its shop list has rows. It then taps a filter, tab, icon or entry and checks either the rows of
 * the reloaded list or the intent the screen started. The private helpers share that pattern:
 * shops waits on the list, firstShop opens a link and reads the title of row 0, and title and text
 * read a TextView by id.
 */
package com.example.takeabath.NewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.R;
import com.example.takeabath.ZzkActivity.NewSerachAactivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The category shop lists of the new scenes (the NewClass* screens, NewClassificationActivity and
 * the car wash that ActivityIntent's type 15 opens): each scene's shops, the class drop-down, the
 * icon strip, the distance tab locating the device, the no-result notice, load more, the banner
 * and search entries.
 */
@RunWith(RobolectricTestRunner.class)
public class NewClassActivitiesTest {

    @Before
    public void setUp() {
        // A fresh backend for each test, so a filter or page loaded by one test never carries into
        // the next; the city is then fixed for every scene's listing.
        Backend.reset();
        Browse.locate("沈阳");
    }

    @Test
    public void eachSceneListsItsShopsOfTheCity() {
        // Each call is a link type and its target, and the expected title is row 0 of the list
        // that link opens; types 10 and 17 take an empty target.
        assertEquals("汤泉雅居洗浴中心", firstShop("10", ""));
        assertEquals("汤泉雅居洗浴中心", firstShop("11", "1"));
        assertEquals("童趣亲子乐园", firstShop("12", "32"));
        assertEquals("童趣亲子乐园", firstShop("13", "3"));
        assertEquals("老边饺子火锅", firstShop("14", "2"));
        assertEquals("洁亮洗车行", firstShop("16", "4"));
        assertEquals("童趣亲子乐园", firstShop("17", ""));
        // Type 15 opens a screen with its own list and row layout, so it can't go through
        // firstShop and is read by hand.
        Activity carWash = Browse.open(Browse.link("15", "41"));
        RecyclerView carShops = carWash.findViewById(R.id.xc_RecyclerView);
        // Waits only for an adapter to be set, not for the list to have rows.
        Browse.waitFor("the car shops", () -> carShops.getAdapter() != null);
        assertEquals("洁亮洗车行", ((TextView) Browse.row(carShops, 0).findViewById(R.id.tv_xc_title)).getText().toString());

        // A card opens the shop page.
        Activity spring = Browse.open(Browse.link("11", "1"));
        RecyclerView list = shops(spring);
        // Row 1 rather than row 0, so the extra checked below is that card's own shop id.
        Browse.row(list, 1).findViewById(R.id.ll_shop_item).performClick();
        Intent shop = Browse.started(spring);
        assertEquals(StoreDetailsNewActivity.class.getName(), shop.getComponent().getClassName());
        // dianpu carries the id of the tapped shop; the second shop of scene 11 has id 2.
        assertEquals("2", shop.getStringExtra("dianpu"));
    }

    @Test
    public void pickingASubCategoryReloadsAndNamesIt() {
        Activity spring = Browse.open(Browse.link("11", "1"));
        RecyclerView list = shops(spring);
        // Target 1 of scene 11 shows three shops, and the class label starts at 全部.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("全部", text(spring, R.id.tv_xia_fl));

        // Opens the class drop-down, whose rows sit in rv_folder.
        Browse.click(spring.findViewById(R.id.rl_fenlei1));
        RecyclerView folder = spring.findViewById(R.id.rv_folder);
        Browse.click(Browse.row(folder, 2).findViewById(R.id.ll_xunze));
        // The reload is not finished when the click returns, so the count is polled until it drops
        // to the one shop of row 2's class.
        Browse.waitFor("the 汗蒸 shops", () -> shops(spring).getAdapter().getItemCount() == 1);

        assertEquals("暖阳汗蒸馆", title(shops(spring), 0));
        assertEquals("汗蒸馆", text(spring, R.id.tv_xia_fl));
    }

    @Test
    public void theDistanceTabLocatesTheDeviceAndOpensTheDistances() {
        Activity spring = Browse.open(Browse.link("11", "1"));
        // Granted after the screen opens but before the tab is tapped, which is when the device
        // location is read.
        shadowOf(spring.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.75);
        here.setLongitude(123.4);
        // A last known GPS fix on the shadow location manager is what the tab picks up; its
        // numbers are the ones the stored preferences must hold.
        shadowOf((LocationManager) spring.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Browse.click(spring.findViewById(R.id.rl_table_fj));
        // The tap stores latitude, longitude and the located city as strings in the disc_address
        // preferences.
        SharedPreferences stored = spring.getSharedPreferences("disc_address", Context.MODE_PRIVATE);
        assertEquals("41.75", stored.getString("Latitude", ""));
        assertEquals("123.4", stored.getString("Longitude", ""));
        assertEquals("沈阳", stored.getString("city", ""));
        // The same tap shows the drop-down list.
        assertEquals(View.VISIBLE, spring.findViewById(R.id.rv_folder).getVisibility());
    }

    @Test
    public void anIconOfTheParentingStripPicksItsCategory() {
        Activity parenting = Browse.open(Browse.link("12", "32"));
        // Called for its wait only: the icon strip is read once the shops have loaded.
        shops(parenting);
        RecyclerView icons = parenting.findViewById(R.id.page_RecyclerView);
        assertEquals(2, icons.getAdapter().getItemCount());

        Browse.click(Browse.row(icons, 0).findViewById(R.id.page_item));
        // Icon 0 names its category in the class label, and the no-result notice rl_code3 shows as
        // well.
        Browse.waitFor("足疗按摩", () -> text(parenting, R.id.tv_xia_fl).equals("足疗按摩"));
        assertEquals(View.VISIBLE, parenting.findViewById(R.id.rl_code3).getVisibility());
    }

    @Test
    public void noShopOfTheCategoryShowsTheNoticeAndTheScenesShops() {
        Activity inspection = Browse.open(Browse.link("16", "42"));
        RecyclerView list = shops(inspection);

        // Target 42 matches no shop, so the notice shows while the list falls back to the scene's
        // own shops, here the car wash.
        assertEquals(View.VISIBLE, inspection.findViewById(R.id.rl_code3).getVisibility());
        assertEquals("洁亮洗车行", title(list, 0));
    }

    @Test
    public void allCategoriesLoadTheNextPage() {
        Activity all = Browse.open(Browse.link("10", ""));
        RecyclerView list = shops(all);
        // Page 1 of the all-categories list holds five shops.
        assertEquals(5, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) all.findViewById(R.id.page_RefreshLayout)).autoLoadMore();
        // Load more appends page 2 to page 1 rather than replacing it: 5 + 2 = 7 rows, and row 6
        // is the last shop of page 2.
        Browse.waitFor("page 2", () -> list.getAdapter().getItemCount() == 7);
        assertEquals("洗澡去好物店", title(list, 6));
    }

    @Test
    public void bannerAndSearchOpenTheirScreens() {
        Activity spring = Browse.open(Browse.link("11", "1"));
        // Waits for the shops before tapping the banner and the search entry.
        shops(spring);

        Browse.click(spring.findViewById(R.id.iv_class));
        Intent banner = Browse.started(spring);
        assertEquals(NewClassificationActivity.class.getName(), banner.getComponent().getClassName());
        // The banner passes the scene's target as classid.
        assertEquals("1", banner.getStringExtra("classid"));

        Browse.click(spring.findViewById(R.id.fenlei_ss));
        Intent search = Browse.started(spring);
        assertEquals(NewSerachAactivity.class.getName(), search.getComponent().getClassName());
        // Search passes type 2 and the scene's target as class.
        assertEquals("2", search.getStringExtra("type"));
        assertEquals("1", search.getStringExtra("class"));
    }

    /**
     * Returns the shop list only once its adapter has at least one row; every test that reads rows
     * goes through this wait.
     */
    private static RecyclerView shops(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.class_liebiao_RecyclerView);
        Browse.waitFor("the shops", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String firstShop(String linkType, String target) {
        return title(shops(Browse.open(Browse.link(linkType, target))), 0);
    }

    private static String title(RecyclerView list, int position) {
        // Reads the title of a row by its tuijian_title view, whether or not the row is laid out.
        return ((TextView) Browse.row(list, position).findViewById(R.id.tuijian_title)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
