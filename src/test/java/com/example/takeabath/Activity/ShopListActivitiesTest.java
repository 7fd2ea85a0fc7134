/*
 * Robolectric tests of the category shop lists, opened through Browse.link with a link type: "5"
 * opens DiscountTicketsActivity and "6" FoodColumnActivity. setUp locates the user in 沈阳, so each
 * list shows that city's shops. The tests cover load more, the distance and sort drop-downs, and a
 * keyword handed over through the "disc_sousuo" preferences, which a list reads when onStart runs.
 * tickets() and firstShop() open a screen and wait for the adapter; pick() works a drop-down's
 * shared rv_folder list.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The category shop lists of the old scenes (DiscountTickets, FoodColumn, QualityLife, CarWash):
 * each scene's shops, load more, the distance and sort drop-downs, a keyword from the search
 * screen, the no-result hint.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListActivitiesTest {

    @Before
    public void setUp() {
        Backend.reset();
        Browse.locate("沈阳");
    }

    @Test
    public void eachSceneListsItsShopsOfTheCity() {
        // Each scene has exactly one shop in 沈阳, as firstShop asserts.
        assertEquals("老边饺子火锅", firstShop("6", R.id.xc_RecyclerView, R.id.tv_xc_title));
        assertEquals("童趣亲子乐园", firstShop("7", R.id.qua_RecyclerView, R.id.tv_qua_title));
        assertEquals("洁亮洗车行", firstShop("8", R.id.xc_RecyclerView, R.id.tv_xc_title));
        // Opening a card opens the shop.
        Activity carWash = Browse.open(Browse.link("8", ""));
        RecyclerView list = carWash.findViewById(R.id.xc_RecyclerView);
        Browse.waitFor("the shops", () -> list.getAdapter() != null);
        Browse.row(list, 0).performClick();
        Intent shop = Browse.started(carWash);
        assertEquals(StoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The card opens StoreDetailsActivity with the shop's id in the "dianpu" extra, here "6".
        assertEquals("6", shop.getStringExtra("dianpu"));
    }

    @Test
    public void ticketsLoadMoreAppendsTheNextPage() {
        DiscountTicketsActivity tickets = tickets();
        RecyclerView list = tickets.findViewById(R.id.disc_RecyclerView);
        // The first page holds five shops.
        assertEquals(5, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) tickets.findViewById(R.id.disc_smart_ly)).autoLoadMore();
        // Page 2 adds three, so the list grows to 8 instead of being replaced.
        Browse.waitFor("page 2", () -> list.getAdapter().getItemCount() == 8);
        assertEquals("洗澡去好物店", title(list, 7));
    }

    @Test
    public void distanceAndSortReloadFromPageOne() {
        DiscountTicketsActivity tickets = tickets();
        RecyclerView list = tickets.findViewById(R.id.disc_RecyclerView);
        // Entry 2 of the distance drop-down is 3km, which leaves four shops.
        pick(tickets, R.id.rl_fujin, 2);   // 3km
        Browse.waitFor("the near shops", () -> list.getAdapter().getItemCount() == 4);
        pick(tickets, R.id.rl_zhineng, 1);   // nearest first
        // Entry 1 of the sort drop-down puts the nearest first.
        Browse.waitFor("the nearest first", () -> title(list, 0).equals("暖阳汗蒸馆"));

        assertEquals("老边饺子火锅", title(list, 1));
        // Sorting keeps the distance filter: still the same four shops.
        assertEquals(4, list.getAdapter().getItemCount());
        // The tab's label shows the chosen distance.
        assertEquals("3km", ((TextView) tickets.findViewById(R.id.tv_fujin)).getText().toString());
    }

    @Test
    public void keywordFromTheSearchScreenFiltersTheShops() {
        DiscountTicketsActivity tickets = tickets();
        Browse.click(tickets.findViewById(R.id.rl_sousuo));
        SearchActivity search = Browse.open(Browse.started(tickets));
        TextView box = search.findViewById(R.id.et_ss);
        box.setText("温泉");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // From a list, entering a term finishes the search screen instead of opening results.
        assertTrue(search.isFinishing());

        RecyclerView list = tickets.findViewById(R.id.disc_RecyclerView);
        // Back on the list: it reads the keyword when it starts again.
        tickets.onStart();
        // The keyword 温泉 leaves two shops.
        Browse.waitFor("the hot spring shops", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("北陵温泉会馆", title(list, 0));
        assertEquals("星海湾温泉", title(list, 1));
    }

    @Test
    public void noMatchShowsTheHintAndTheScenesShops() {
        FoodColumnActivity food = Browse.open(Browse.link("6", ""));
        RecyclerView list = food.findViewById(R.id.xc_RecyclerView);
        Browse.waitFor("the shops", () -> list.getAdapter() != null);
        // Back from the search screen with a keyword that finds no food shop.
        RuntimeEnvironment.getApplication().getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE).edit()
                .putString("title", "桑拿").commit();
        food.onStart();
        // A keyword that matches nothing shows the rl_tishi1 hint.
        Browse.waitFor("the hint", () -> food.findViewById(R.id.rl_tishi1).getVisibility() == View.VISIBLE);

        // With no match the list falls back to the scene's own shop.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("老边饺子火锅", ((TextView) Browse.row(list, 0).findViewById(R.id.tv_xc_title)).getText().toString());
    }

    @Test
    public void ticketCardsShowTheItemTitlesAsTheyAre() {
        RecyclerView list = tickets().findViewById(R.id.disc_RecyclerView);
        View card = Browse.row(list, 0);

        assertEquals("单人洗浴票", ((TextView) card.findViewById(R.id.tv_item1_title)).getText().toString());
        // Prices are shown with two decimals after ¥.
        assertEquals("¥39.90", ((TextView) card.findViewById(R.id.tv_item1_price)).getText().toString());
    }

    private static DiscountTicketsActivity tickets() {
        DiscountTicketsActivity tickets = Browse.open(Browse.link("5", ""));
        RecyclerView list = tickets.findViewById(R.id.disc_RecyclerView);
        // The adapter is null until the first page arrives.
        Browse.waitFor("the shops", () -> list.getAdapter() != null);
        return tickets;
    }

    private static String firstShop(String linkType, int listId, int titleId) {
        Activity screen = Browse.open(Browse.link(linkType, ""));
        RecyclerView list = screen.findViewById(listId);
        Browse.waitFor("the shops", () -> list.getAdapter() != null);
        // Fails if the scene lists anything other than its single shop.
        assertEquals(1, list.getAdapter().getItemCount());
        return ((TextView) Browse.row(list, 0).findViewById(titleId)).getText().toString();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) Browse.row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens a drop-down and picks its entry at the position. */
    private static void pick(Activity screen, int tab, int position) {
        Browse.click(screen.findViewById(tab));
        // The drop-down's entries are in rv_folder; the entry reacts to taps on its ll_xunze part.
        RecyclerView folder = screen.findViewById(R.id.rv_folder);
        Browse.click(Browse.row(folder, position).findViewById(R.id.ll_xunze));
    }
}
