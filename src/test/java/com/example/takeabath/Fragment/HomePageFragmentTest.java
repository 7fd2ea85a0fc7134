/*
 * Starts MainActivity on its home tab and, once the loading overlay is gone, checks the index page
 * against the seeded server. It expects the default city, three banner pages, seven icons, five
 * categories and the first category's items.
 */
package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Backend;
import com.example.takeabath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab: the city's index page (banners, icons, categories, item lists) from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void showsTheIndexOfTheDefaultCity() {
        MainActivity main = MainActivityTest.start(null, true);
        View home = MainActivityTest.tab(main, HomePageFragment.class).getView();
        // loading_rl turning GONE is what the test takes as the index having been bound.
        Backend.waitFor("the home page", () -> home.findViewById(R.id.loading_rl).getVisibility() == View.GONE);

        assertTrue(Backend.texts(home).contains("沈阳"));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.Viewpager_sy1)).getAdapter().getCount());
        assertEquals(7, count(home, R.id.page_RecyclerView));
        assertEquals(5, count(home, R.id.page_fl_recvirepager));
        // The first category's first page in 沈阳: 8 of its 10 items.
        assertEquals(8, count(home, R.id.fl_tuijian_RecyclerView));
        assertTrue(Backend.texts(home).contains("单人洗浴票"));
    }

    /**
     * Counts through the adapter, not child views, so rows that were never laid out still count.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }
}
