package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart tab: the logged-in user's cart by shop, or the empty cart with recommendations. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void showsTheCartOfTheLoggedInUser() {
        JsonObject user = Backend.login("13800000001");
        String uid = user.get("id").getAsString();
        server.list("carts").add(LocalServer.obj("uid", uid, "pid", 101, "num", 2));
        server.list("carts").add(LocalServer.obj("uid", uid, "pid", 122, "num", 1));
        server.list("carts").add(LocalServer.obj("uid", uid, "pid", 104, "num", 1));
        MainActivity main = MainActivityTest.start("3", true);
        View tab = MainActivityTest.tab(main, ShoppingCartFragment.class).getView();
        ListView shops = tab.findViewById(R.id.sp_listview_content);
        Backend.waitFor("the cart", () -> shops.getAdapter() != null && shops.getVisibility() == View.VISIBLE);

        assertEquals(2, shops.getAdapter().getCount());
        assertTrue(Backend.texts(tab).contains("汤泉雅居洗浴中心"));
        assertTrue(Backend.texts(tab).contains("洗澡去好物店"));
        assertEquals(View.GONE, tab.findViewById(R.id.gwc_null).getVisibility());
    }

    @Test
    public void loggedOutShowsTheEmptyCartAndRecommendations() {
        MainActivity main = MainActivityTest.start("3", true);
        View tab = MainActivityTest.tab(main, ShoppingCartFragment.class).getView();
        RecyclerView recommended = tab.findViewById(R.id.tuijian_RecyclerView);
        Backend.waitFor("the recommendations", () -> recommended.getAdapter() != null
                && tab.findViewById(R.id.gwc_null).getVisibility() == View.VISIBLE);

        assertTrue(Backend.texts(tab).contains("购物车还是空的"));
        assertEquals(11, recommended.getAdapter().getItemCount());
    }
}
