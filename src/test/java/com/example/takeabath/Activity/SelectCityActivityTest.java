/*
 * Robolectric test of picking a city from the home page. It starts MainActivity, taps the home
 * page's city bar, and gets the SelectCityActivity intent that MainActivity started for a result.
 * It then waits for the hot cities from the server and picks one, which saves the city in the
 * "dwcity" preferences and starts MainActivity again with yema1 "0". A second MainActivity built
 * from that intent must load the new city's home page.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.example.takeabath.Backend;
import com.example.takeabath.Fragment.HomePageFragment;
import com.example.takeabath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Picking the city from the home page: the hot cities from the server; the home page then loads that city. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void pickedCityIsTheOneTheHomePageLoads() {
        MainActivity main = MainActivityTest.start(null, true);
        View home = MainActivityTest.tab(main, HomePageFragment.class).getView();
        home.findViewById(R.id.LL_sy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the city bar finishes MainActivity as well as starting the picker.
        assertTrue(main.isFinishing());

        Intent toCities = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, toCities).setup().get();
        GridView grid = cities.findViewById(R.id.gv_hot_city);
        Backend.waitFor("the hot cities", () -> grid.getAdapter() != null);
        // Makes the grid create its item views, so they can be read and getChildAt(1) exists.
        shadowOf(grid).populateItems();
        assertEquals(Arrays.asList("沈阳", "大连", "北京", "上海"), Backend.texts(grid));
        // The picker shows the city saved earlier, the default 沈阳.
        assertTrue(Backend.texts(cities.getWindow().getDecorView()).contains("当前城市：沈阳"));
        // Position 1 is 大连.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        assertEquals("大连", RuntimeEnvironment.getApplication().getSharedPreferences("dwcity", Context.MODE_PRIVATE)
                .getString("city", ""));
        Intent back = shadowOf(cities).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // yema1 "0" reopens the home tab.
        assertEquals("0", back.getStringExtra("yema1"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        View newHome = MainActivityTest.tab(again, HomePageFragment.class).getView();
        // 海景温泉票 is on the home page only once 大连's data has loaded.
        Backend.waitFor("the home page of 大连", () -> Backend.texts(newHome).contains("海景温泉票"));
        assertTrue(Backend.texts(newHome).contains("大连"));
    }
}
