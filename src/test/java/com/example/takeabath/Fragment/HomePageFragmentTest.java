/*
 * Robolectric test of the home tab: it starts MainActivity through MainActivityTest's helpers,
 * waits until the loading overlay is gone, then checks the counts of the adapters filled from the
 * default city's index answer. It then loads one more page of items and checks that the first page
 * is kept. Every count and text comes from the local server's seed data, restored in setUp.
 */
package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab: the city's index page (banners, icons, categories, item lists) from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @Before
    public void setUp() {
        // Restores the seed data that the counts below depend on.
        Backend.reset();
    }

    @Test
    public void showsTheIndexOfTheDefaultCity() {
        MainActivity main = MainActivityTest.start(null, true);
        View home = MainActivityTest.tab(main, HomePageFragment.class).getView();
        // The loading overlay turning GONE is the sign that the index answer has been applied.
        Backend.waitFor("the home page", () -> home.findViewById(R.id.loading_rl).getVisibility() == View.GONE);

        assertTrue(Backend.texts(home).contains("沈阳"));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.Viewpager_sy1)).getAdapter().getCount());
        // Seven icons and five categories in the seeded index.
        assertEquals(7, count(home, R.id.page_RecyclerView));
        assertEquals(5, count(home, R.id.page_fl_recvirepager));
        // The first page of 沈阳's items.
        assertEquals(8, count(home, R.id.fl_tuijian_RecyclerView));
        assertTrue(Backend.texts(home).contains("单人洗浴票"));

        // Load more before a category is chosen keeps the first page and adds the next.
        RecyclerView grid = home.findViewById(R.id.fl_tuijian_RecyclerView);
        ((SmartRefreshLayout) home.findViewById(R.id.page_RefreshLayout)).autoLoadMore();
        // Only growth past 8 is required, not a fixed size of the second page.
        Backend.waitFor("the next page", () -> grid.getAdapter().getItemCount() > 8);
        // Row 0 is unchanged after loading more, so the next page is appended rather than
        // replacing the first.
        assertEquals("单人洗浴票", ((TextView) Browse.row(grid, 0).findViewById(R.id.like_recler_title)).getText().toString());
    }

    /**
     * Reads the count from the adapter of the recycler view with that id.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }
}
