/*
 * Robolectric tests drive the add-address form against a local server; setUp resets the server and
 * logs a user into it. One test saves a complete address, reached from the address list, and
 * checks every stored field. The other presses save after each field in turn and expects the next
 * refusal toast, ending with a server-side phone check. pickRegion and type are package-visible
 * helpers that other tests can share.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new delivery address: the fields, the province → city → area picker, the default switch. */
@RunWith(RobolectricTestRunner.class)
public class AddReceivingAddressActivityTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        // A fresh server for each test, so the first stored address and the later empty list
        // belong to this test.
        server = Backend.reset();
        user = Backend.login("13800000023");
    }

    @Test
    public void addsAnAddressPickedInTheRegionDialog() {
        // Reached through the list screen with type "1", whose add button opens the form.
        ReceivingAddressActivity addresses = Screens.open(ReceivingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("type", "1"));
        click(addresses.findViewById(R.id.Mobile_Phone_add));
        AddReceivingAddressActivity add = Screens.next(addresses, AddReceivingAddressActivity.class);

        type(add, R.id.tv_name, "王五");
        type(add, R.id.tv_phone, "13912345678");
        type(add, R.id.tv_address, "中街路120号");
        pickRegion(add, "辽宁省", "沈阳市", "沈河区");
        assertEquals("辽宁省沈阳市沈河区", text(add, R.id.tv_suozaidiqv));
        // One tap on the default button; the stored record then carries type 0.
        click(add.findViewById(R.id.bt_moren));
        click(add.findViewById(R.id.bt_baocun));
        // Saving goes through the server, so the test waits for the form to close before reading
        // the toast.
        Backend.waitFor("the saved address", add::isFinishing);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.list("addresses").get(0).getAsJsonObject();
        assertEquals(user.get("id").getAsString(), saved.get("uid").getAsString());
        assertEquals("辽宁省", saved.get("province").getAsString());
        assertEquals("沈阳市", saved.get("city").getAsString());
        assertEquals("沈河区", saved.get("area").getAsString());
        assertEquals("中街路120号", saved.get("details").getAsString());
        assertEquals("13912345678", saved.get("phone").getAsString());
        assertEquals(0, saved.get("type").getAsInt());
    }

    @Test
    public void emptyFieldsAndAWrongPhoneAreRefused() {
        AddReceivingAddressActivity add = Screens.open(AddReceivingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddReceivingAddressActivity.class));
        assertRefused(add, "收件人姓名不能为空");
        type(add, R.id.tv_name, "王五");
        assertRefused(add, "手机号码不能为空");
        // Seven digits are not refused by the form, which asks for the region next; the server
        // rejects them at the end.
        type(add, R.id.tv_phone, "1391234");
        assertRefused(add, "地区不能为空");
        pickRegion(add, "北京市", "北京市", "海淀区");
        assertRefused(add, "地址不能为空");
        // A new province alone, then the dialog closed: the old city and area do not stand.
        pickRegion(add, "上海市");
        assertRefused(add, "地区不能为空");
        pickRegion(add, "北京市", "北京市", "海淀区");
        type(add, R.id.tv_address, "中关村大街1号");

        // The server checks the phone number.
        click(add.findViewById(R.id.bt_baocun));
        Backend.waitFor("the server's answer", () -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Nothing is stored when the server refuses.
        assertEquals(0, server.list("addresses").size());
    }

    /** Opens the region dialog and taps a province, a city and an area, each list as it loads; closes it after fewer. */
    static void pickRegion(Activity form, String... names) {
        click(form.findViewById(R.id.tv_suozaidiqv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialog_address_listview);
        for (String name : names) {
            // Tapped once shown: the list laid out with the rows of the level.
            Backend.waitFor(name, () -> position(list, name) >= 0 && list.getChildCount() == list.getAdapter().getCount());
            int at = position(list, name);
            list.performItemClick(list.getChildAt(at), at, 0);
        }
        // Tapping an area completes the choice and closes the dialog by itself. With fewer names
        // the close button is used, and either way the dialog must be gone.
        if (names.length < 3) {
            click(dialog.findViewById(R.id.iv_guanbi));
        }
        assertFalse(dialog.isShowing());
    }

    private static int position(ListView list, String name) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row from the adapter instead of reading child views, so a name is found
            // even before the list is laid out.
            if (text(list.getAdapter().getView(i, null, list), R.id.tv_chengshi2).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    static void type(Activity form, int field, String value) {
        ((TextView) form.findViewById(field)).setText(value);
    }

    private static void assertRefused(Activity form, String message) {
        // Every refusal must arrive as a toast while the form stays open.
        click(form.findViewById(R.id.bt_baocun));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
