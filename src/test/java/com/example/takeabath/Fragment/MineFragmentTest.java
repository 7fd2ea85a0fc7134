package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab: the user's figures, and the server's message when it answers with an error code. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void showsTheUsersFigures() {
        JsonObject user = Backend.login("13800000002");
        user.addProperty("gold", "88.00");
        user.addProperty("integral", 120);
        server.list("orders").add(LocalServer.obj("id", 1, "onum", "XZQ0001", "uid", user.get("id"), "lines", new Object[0],
                "allprice", "59.00", "state", "shipped", "otime", "", "paytime", "", "payname", ""));
        MainActivity main = MainActivityTest.start("4", true);
        View tab = MainActivityTest.tab(main, MineFragment.class).getView();
        Backend.waitFor("the figures", () -> text(tab, R.id.tv_mine_name).equals("用户0002"));

        assertEquals("13800000002", text(tab, R.id.tv_mine_phone));
        assertEquals("￥88.00", text(tab, R.id.tv_mine_card));
        assertEquals("120", text(tab, R.id.tv_mine_points));
        assertEquals("￥59.00", text(tab, R.id.tv_mine_price));
        assertEquals("1", text(tab, R.id.tv_mine_pending_receiving_count));
    }

    @Test
    public void errorCodeShowsTheServersMessage() {
        // A log-in that the server does not know (the user is gone).
        RuntimeEnvironment.getApplication().getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit()
                .putString("userid", "404").putString("phone", "13800000404").commit();
        MainActivityTest.start("4", true);
        Backend.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
