/*
 * Robolectric tests for the two search screens, opened through Browse with a "type" extra, and for
 * NewSerachAactivity also a "class" extra. setUp stores 沈阳 as the chosen city in the "dwcity"
 * preferences, which the screens read for their hot terms; a test can choose another city before
 * opening a screen. enter() types a term and presses enter, and the test reads the started
 * ProductListActiviyt intent from Browse.started. Opening a screen again checks that the term was
 * kept in the history and can be cleared.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.R;
import com.example.takeabath.ZzkActivity.NewSerachAactivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screens: SearchActivity (the home tab's) and NewSerachAactivity (the classification
 * tab's): hot terms of the chosen city, the search history (kept, cleared) and the results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivitiesTest {

    @Before
    public void setUp() {
        // Clears the server and any search history kept by an earlier test.
        Backend.reset();
        chooseCity("沈阳");
    }

    @Test
    public void typedTermOpensItsResultsAndStaysInTheHistory() {
        SearchActivity search = Browse.open(search(SearchActivity.class).putExtra("type", "0"));
        RecyclerView hot = search.findViewById(R.id.rm_recycle);
        Browse.waitFor("the hot terms", () -> hot.getAdapter() != null);
        // 沈阳 has six hot terms on the server.
        assertEquals(6, hot.getAdapter().getItemCount());

        enter(search.findViewById(R.id.et_ss), "火锅");
        // Entering a term starts ProductListActiviyt with the term as its title.
        Intent opened = Browse.started(search);
        assertEquals(ProductListActiviyt.class.getName(), opened.getComponent().getClassName());
        assertEquals("火锅", opened.getStringExtra("title"));
        ProductListActiviyt results = Browse.open(opened);
        RecyclerView goods = results.findViewById(R.id.ss_tv_RV);
        Browse.waitFor("the results", () -> goods.getAdapter() != null);
        // Two goods match 火锅.
        assertEquals(2, goods.getAdapter().getItemCount());

        SearchActivity again = Browse.open(search(SearchActivity.class).putExtra("type", "0"));
        TagFlowLayout history = again.findViewById(R.id.lx1_FlowLayout);
        // A new screen shows the term from the previous search as the only history tag.
        assertEquals(1, history.getChildCount());
        Browse.click(again.findViewById(R.id.ss_del));
        // Clearing hides the history layout, not just its tags.
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void hotTermsFollowTheChosenCity() {
        // Overrides setUp's 沈阳 before the screen reads the city.
        chooseCity("大连");
        // As the classification tab's search bar opens it.
        NewSerachAactivity search = Browse.open(search(NewSerachAactivity.class).putExtra("type", "2").putExtra("class", ""));
        TagFlowLayout hot = search.findViewById(R.id.FlowLayout_newsearch_fx);
        Browse.waitFor("the hot terms", () -> hot.getChildCount() > 0);
        // 大连 has a single hot term.
        assertEquals(1, hot.getChildCount());

        Browse.click(hot.getChildAt(0));
        Intent opened = Browse.started(search);
        assertEquals(ProductListActiviyt.class.getName(), opened.getComponent().getClassName());
        assertEquals("温泉", opened.getStringExtra("title"));
        // The screen's type "2" is passed on to the results screen.
        assertEquals("2", opened.getStringExtra("type"));
    }

    @Test
    public void newSearchKeepsAndClearsTheHistory() {
        NewSerachAactivity search = Browse.open(search(NewSerachAactivity.class).putExtra("type", "2").putExtra("class", ""));
        enter(search.findViewById(R.id.et_newsearch_sousuo), "洗车");
        assertEquals("洗车", Browse.started(search).getStringExtra("title"));

        NewSerachAactivity again = Browse.open(search(NewSerachAactivity.class).putExtra("type", "2").putExtra("class", ""));
        TagFlowLayout history = again.findViewById(R.id.FlowLayout_rm);
        assertEquals(View.VISIBLE, history.getVisibility());
        // One tag, the 洗车 searched on the screen before.
        assertEquals(1, history.getChildCount());
        Browse.click(again.findViewById(R.id.iv_search_shanchu));
        assertEquals(View.GONE, history.getVisibility());
    }

    /** The city as SelectCityActivity saves it. */
    private static void chooseCity(String city) {
        // commit() writes at once, so the next screen to open reads this city.
        RuntimeEnvironment.getApplication().getSharedPreferences("dwcity", Context.MODE_PRIVATE).edit()
                .putString("city", city).commit();
    }

    private static Intent search(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void enter(EditText box, String term) {
        box.setText(term);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Runs the work posted by the enter key, such as starting the results screen, before the
        // test reads the started intent.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
