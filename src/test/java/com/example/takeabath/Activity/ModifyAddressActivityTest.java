/*
 * Drives the address editor through the local server. Each test seeds one default address for a
 * logged-in user and reaches the editor either from the address list or directly by the address
 * id. It then checks both the screen's texts and the stored record. The test holds the very object
 * it put into the server's address list, so assertions on it read whatever the server wrote on
 * save.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Activity.AddReceivingAddressActivityTest.pickRegion;
import static com.example.takeabath.Activity.AddReceivingAddressActivityTest.type;
import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowToast;

/** Editing a delivery address: its fields, a new region, the default switch. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAddressActivityTest {
    private LocalServer server;
    /**
     * The seeded record, shared with the server list: id 1 is what the direct open's "aid" extra
     * points at, and type 1 is the value the default switch turns to 0.
     */
    private JsonObject address;

    @Before
    public void setUp() {
        server = Backend.reset();
        JsonObject user = Backend.login("13800000024");
        address = LocalServer.obj("id", 1, "uid", user.get("id"), "province", "辽宁省", "city", "沈阳市", "area", "和平区",
                "details", "南京北街1号", "name", "张三", "phone", "13900000001", "type", 1);
        server.list("addresses").add(address);
    }

    @Test
    public void editsTheAddressOpenedFromTheList() {
        // The list screen gets a "type" extra of "1". The row's edit button then starts
        // ModifyAddressActivity, which Screens.next picks up from this screen.
        ReceivingAddressActivity addresses = Screens.open(ReceivingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("type", "1"));
        ListView list = addresses.findViewById(R.id.address_ListView);
        // The adapter is only there once the load has finished, so reading row 0 before this wait
        // would find no list to read.
        Backend.waitFor("the addresses", () -> list.getAdapter() != null);
        click(ReceivingAddressActivityTest.row(list, 0).findViewById(R.id.tv_address_xg));
        ModifyAddressActivity modify = Screens.next(addresses, ModifyAddressActivity.class);
        // Waiting on the name means the editor has filled its fields, so the phone, detail and
        // region checks below don't race its load.
        Backend.waitFor("the address", () -> text(modify, R.id.tv_name).equals("张三"));

        assertEquals("13900000001", text(modify, R.id.tv_phone));
        assertEquals("南京北街1号", text(modify, R.id.tv_address));
        // The region line joins province, city and area with no separator: 辽宁省 + 沈阳市 + 和平区.
        assertEquals("辽宁省沈阳市和平区", text(modify, R.id.tv_suozaidiqv));
        type(modify, R.id.tv_name, "张三丰");
        pickRegion(modify, "上海市", "上海市", "徐汇区");
        // One tap turns the default off.
        click(modify.findViewById(R.id.bt_moren));
        click(modify.findViewById(R.id.bt_baocun));
        Backend.waitFor("the saved address", modify::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // These values are read from the server's own record, so they prove the save reached it
        // and not just the screen.
        assertEquals("张三丰", address.get("name").getAsString());
        assertEquals("上海市", address.get("province").getAsString());
        assertEquals("徐汇区", address.get("area").getAsString());
        // type was 1 in setup; the single tap on bt_moren made it 0.
        assertEquals(0, address.get("type").getAsInt());
    }

    @Test
    public void anEmptiedFieldIsRefused() {
        // Opening by "aid" skips the list; "1" matches the seeded record's id.
        ModifyAddressActivity modify = Screens.open(ModifyAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyAddressActivity.class).putExtra("aid", "1"));
        Backend.waitFor("the address", () -> text(modify, R.id.tv_name).equals("张三"));
        // Only the detail line is cleared; every other field still holds its loaded value.
        type(modify, R.id.tv_address, "");
        click(modify.findViewById(R.id.bt_baocun));

        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // The save is refused, the screen stays open and the stored details keep their old value.
        assertEquals("南京北街1号", address.get("details").getAsString());
    }
}
