/*
 * Opens MainActivity on the classification tab and checks the category list and sub-category grid
 * against the seeded server. There are five categories, with the first one's three sub-categories
 * showing, and two sub-categories after a tap on the second category.
 */
package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Backend;
import com.example.takeabath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The classification tab: the category tree, and a category's sub-categories on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void showsTheTreeAndACategorysSubCategories() {
        MainActivity main = MainActivityTest.start(null, true);
        // Switches MainActivity to the classification tab before its view is read.
        main.findViewById(R.id.ll_main_ss).performClick();
        View tab = MainActivityTest.tab(main, ClassificationFragment.class).getView();
        ListView categories = tab.findViewById(R.id.fenlei_listview);
        GridView subCategories = tab.findViewById(R.id.fenlei_gridview);
        // The test treats the categories' adapter being set as the sign that the server's answer
        // has been bound.
        Backend.waitFor("the categories", () -> categories.getAdapter() != null);

        assertEquals(5, categories.getAdapter().getCount());
        assertEquals(3, subCategories.getAdapter().getCount());
        assertTrue(Backend.texts(tab).contains("洗浴中心"));

        // Selects position 1 (id 1), the second category. Idling then runs the grid update the
        // click posts.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, subCategories.getAdapter().getCount());
        assertTrue(Backend.texts(tab).contains("火锅"));
    }
}
