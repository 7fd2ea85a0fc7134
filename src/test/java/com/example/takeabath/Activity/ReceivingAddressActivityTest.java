/*
 * Robolectric tests that add address records to the LocalServer's "addresses" list with address()
 * and open ReceivingAddressActivity with a "type" extra: "1" as the mine tab sends it, "0" when an
 * address is picked for an order. Each test waits for the ListView's adapter and then checks the
 * rows, the server records, and the "logaddress" preferences written when an address is picked.
 * setUp must run first, because address() reads both the fresh server and the logged-in user.
 * row() builds rows from the adapter; taps by text use the list's laid-out children instead.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My delivery addresses: the list from the mine tab, default and delete, picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressActivityTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        // A fresh server for each test; the asserts rely on the first address() call getting id 1
        // and the second id 2.
        server = Backend.reset();
        // This user's id is written as "uid" on every seeded address, so the screen lists them for
        // this login.
        user = Backend.login("13800000022");
    }

    @Test
    public void listsTheAddressesFromTheMineTabSetsTheDefaultAndDeletes() {
        address("张三", "和平区", 1);
        address("李四", "沈河区", 0);
        // Goes through the mine tab's address button to get the intent that tab really starts,
        // which must carry type "1".
        Intent opened = Screens.fromMineTab(R.id.btn_mine_address);
        assertEquals("1", opened.getStringExtra("type"));
        ReceivingAddressActivity addresses = Screens.open(ReceivingAddressActivity.class, opened);
        ListView list = addresses.findViewById(R.id.address_ListView);
        // The list loads asynchronously, and its adapter stays null until the response is in.
        Backend.waitFor("the addresses", () -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三", text(row(list, 0), R.id.tv_address_name));
        // The shown address joins province, city, area and details: 辽宁省 + 沈阳市 + 和平区 + 南京北街1号.
        assertEquals("辽宁省沈阳市和平区南京北街1号", text(row(list, 0), R.id.tv_address));
        // Row 0 is 张三, whose record has type 1 and so is labelled as the default.
        assertEquals("已设为默认", text(row(list, 0), R.id.tv_moren));
        assertEquals("设为默认地址", text(row(list, 1), R.id.tv_moren));

        // Makes 李四 (id 2) the default; the list then reloads with the new default on top.
        click(row(list, 1).findViewById(R.id.ll_mr));
        // Waiting on the count and the first name together means the reloaded list, not the old
        // one, is checked.
        Backend.waitFor("the new default", () -> list.getAdapter().getCount() == 2 && text(row(list, 0), R.id.tv_address_name).equals("李四"));
        // Only one default remains: 李四's type goes to 1 and 张三's drops to 0.
        assertEquals(1, server.byId("addresses", "2").get("type").getAsInt());
        assertEquals(0, server.byId("addresses", "1").get("type").getAsInt());

        // A finger on the word 删除 of the second row.
        Screens.tap(list.getChildAt(1), "删除");
        // After the reorder, row 1 is 张三, so the delete removes record 1 from the server.
        Backend.waitFor("the deletion", () -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.byId("addresses", "1"));
    }

    @Test
    public void pickingForAnOrderStoresTheChosenAddress() {
        address("张三", "和平区", 1);
        address("李四", "沈河区", 0);
        // Type "0" is the picking mode, in which tapping a row chooses that address.
        ReceivingAddressActivity addresses = open("0");
        ListView list = addresses.findViewById(R.id.address_ListView);
        Backend.waitFor("the addresses", () -> list.getAdapter() != null);

        // 编辑 opens the address to change and picks nothing.
        Screens.tap(list.getChildAt(1), "编辑");
        // 编辑 must not finish the screen, because nothing has been picked.
        assertFalse(addresses.isFinishing());
        Intent edit = Screens.started(addresses);
        assertEquals(ModifyAddressActivity.class.getName(), edit.getComponent().getClassName());
        // Row 1 is 李四, so the edit screen gets aid "2".
        assertEquals("2", edit.getStringExtra("aid"));

        // A row click in picking mode writes the address to "logaddress" and finishes the screen.
        list.performItemClick(row(list, 1), 1, 0);
        assertTrue(addresses.isFinishing());
        SharedPreferences chosen = addresses.getSharedPreferences("logaddress", Context.MODE_PRIVATE);
        assertEquals("李四", chosen.getString("uname", ""));
        assertEquals("2", chosen.getString("id", ""));
        assertEquals("辽宁省沈阳市沈河区南京北街2号", chosen.getString("address", ""));
        // The phone comes from address()'s format: "139" plus the id padded to 8 digits,
        // 13900000002 for id 2.
        assertEquals("13900000002", chosen.getString("phone", ""));
    }

    @Test
    public void onlyBackLeavesWithTheFirstAddress() {
        address("张三", "和平区", 1);
        ReceivingAddressActivity addresses = open("0");
        ListView list = addresses.findViewById(R.id.address_ListView);
        Backend.waitFor("the addresses", () -> list.getAdapter() != null);

        // A key other than back neither leaves the screen nor stores an address.
        addresses.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(addresses.isFinishing());
        assertEquals("", addresses.getSharedPreferences("logaddress", Context.MODE_PRIVATE).getString("uname", ""));

        // Back finishes the screen and stores the first listed address, here the only one, 张三.
        addresses.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(addresses.isFinishing());
        assertEquals("张三", addresses.getSharedPreferences("logaddress", Context.MODE_PRIVATE).getString("uname", ""));
    }

    @Test
    public void aChangeAfterLoadingMoreShowsTheFirstPageAgain() {
        // Twelve addresses with only 收件人1 as the default; the first page holds 10, so 2 are left
        // for load more.
        for (int i = 1; i <= 12; i++) {
            address("收件人" + i, "和平区", i == 1 ? 1 : 0);
        }
        ReceivingAddressActivity addresses = open("1");
        ListView list = addresses.findViewById(R.id.address_ListView);
        Backend.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((SmartRefreshLayout) addresses.findViewById(R.id.address_RefreshLayout)).autoLoadMore();
        // After load more the order is 收件人1 (the default), then 收件人12 down to 收件人2, so row 11 is
        // id 2.
        Backend.waitFor("the second page", () -> list.getAdapter().getCount() == 12);

        // The oldest address, last on the second page, becomes the default.
        click(row(list, 11).findViewById(R.id.ll_mr));
        // The count > 0 check keeps row(list, 0) from asking the adapter for a position it may not
        // have when polled.
        Backend.waitFor("the list again", () -> server.byId("addresses", "2").get("type").getAsInt() == 1
                && list.getAdapter().getCount() > 0 && text(row(list, 0), R.id.tv_address_name).equals("收件人2"));
        // The change reloads only the first page, 10 rows: 收件人2 as default, then the newest,
        // 收件人12.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("收件人12", text(row(list, 1), R.id.tv_address_name));
    }

    @Test
    public void noAddressShowsTheEmptyPanelAndTheServersMessage() {
        ReceivingAddressActivity addresses = open("1");
        // With no address the screen shows the ll_wsj panel and toasts the text the server sent.
        Backend.waitFor("the empty panel", () -> addresses.findViewById(R.id.ll_wsj).getVisibility() == View.VISIBLE);

        assertEquals("暂无收货地址", ShadowToast.getTextOfLatestToast());
    }

    private ReceivingAddressActivity open(String type) {
        // Opens the screen directly with the given mode instead of through the mine tab.
        return Screens.open(ReceivingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("type", type));
    }

    private void address(String name, String area, int type) {
        // Takes the server's next id, which also numbers the details street and the phone.
        int id = server.nextId("addresses");
        server.list("addresses").add(LocalServer.obj("id", id, "uid", user.get("id"), "province", "辽宁省", "city", "沈阳市",
                "area", area, "details", "南京北街" + id + "号", "name", name, "phone", String.format("139%08d", id), "type", type));
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so the check doesn't depend on
        // the ListView's layout.
        return list.getAdapter().getView(position, null, list);
    }
}
