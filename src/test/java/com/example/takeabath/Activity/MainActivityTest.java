/*
 * Drives MainActivity under Robolectric against the server that Backend.reset returns, covering
 * the consent dialog, the ad SDK start-up, tab switching, the handling of scan results and the
 * double-back exit. The static helper start optionally seeds the consent preference and the
 * starting-tab extra, builds the activity and drains the main looper so queued UI work is done
 * before any assertion runs. The helper tab pulls a tab's fragment out of the activity's fragment
 * manager. Results that depend on requests are polled with Backend.waitFor. The private scan
 * helper plays the whole scan flow and returns the next screen the activity starts.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.takeabath.Backend;
import com.example.takeabath.Fragment.ClassificationFragment;
import com.example.takeabath.Fragment.HomePageFragment;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.server.OrderApi;
import com.example.takeabath.utils.SPUtils;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.open.ad.polyunion.QmSettings;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.view.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;

/** The main screen: consent, the ad SDK init, the tab bar, the scan result and the exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set in setUp and used by found and by tests that seed records before the activity starts.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        // Runs before each test, so every test seeds and reads its own server instance.
        server = Backend.reset();
    }

    /** Starts MainActivity as WelcomeActivity does (with the tab extra a caller passes, or none). */
    public static MainActivity start(String yema1, boolean consented) {
        // Only a consenting caller writes "type" = "1" into "yinsi", the same value the consent
        // test reads back after agreeing. Tests passing false rely on the consent dialog being
        // shown at start.
        if (consented) {
            // commit writes synchronously, so the value is stored before the activity is built
            // below.
            RuntimeEnvironment.getApplication().getSharedPreferences("yinsi", Context.MODE_PRIVATE).edit()
                    .putString("type", "1").commit();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null yema1 leaves the extra absent rather than putting a null value.
        if (yema1 != null) {
            intent.putExtra("yema1", yema1);
        }
        // setup() takes the activity through create, start, resume and visible, so views and
        // fragments exist on return.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the tasks posted to the main looper during start-up, such as dialogs and fragment
        // transactions, so callers see a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The fragment of a tab. */
    public static <F extends Fragment> F tab(MainActivity main, Class<F> type) {
        // Takes the first added fragment of the type. A missing one fails the test with
        // AssertionError instead of returning null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void tickAndAgreeStoresConsentAndStartsTheAdSdk() {
        AdView.upDeviceInfo = new DeniedUpDeviceInfo();
        MainActivity main = start(null, false);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(DeniedUpDeviceInfo.class, AdView.upDeviceInfo.getClass());
        // The tick must come before agreeing; without it agreeing only shows a toast, as
        // agreeWithoutTickShowsToastAndKeepsTheDialog checks.
        consent.findViewById(R.id.iv_yinsi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        consent.findViewById(R.id.del_tongyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(consent.isShowing());
        // The stored "1" is the same value that start(…, true) seeds.
        assertEquals("1", main.getSharedPreferences("yinsi", Context.MODE_PRIVATE).getString("type", ""));
        // The SDK was initialised with MainActivity's settings (reaching its platform is not needed).
        assertEquals(MainActivity.class, AdView.upDeviceInfo.getClass().getEnclosingClass());
        // The login-by-SMS switch fetched at start.
        Backend.waitFor("the SMS switch", () -> (int) SPUtils.get("LoginSmsType", 0) == 1);
    }

    @Test
    public void adSdkInitFetchesTheAppsChannelsStartsTheirNetworksAndSucceeds() {
        // The SDK's log (MainActivity's listener only comments on success) tells the outcome.
        QmSettings.logEnabled = true;
        // The finally resets the static log flag, so SDK logging stays off for the tests that
        // follow.
        try {
            // Starts without consent, so the SDK starts only after the tick and the agree click
            // below.
            start(null, false);
            Dialog consent = ShadowDialog.getLatestDialog();
            consent.findViewById(R.id.iv_yinsi).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            consent.findViewById(R.id.del_tongyi).performClick();
            // The platform is asked for the app's channels, without a slot.
            Backend.waitFor("the init's outcome", () -> found("adsignals", "appId", "YOUR_APP_ID") != null
                    && (sdkLogged("initSDK success") || sdkLogged("initSDK fail")));

            // Checked only after waiting for either outcome, so a failed init asserts here instead
            // of timing out.
            assertTrue(sdkLogged("initSDK success"));
            assertEquals("", found("adsignals", "appId", "YOUR_APP_ID").get("slotId").getAsString());
            // The app's networks on the platform are started, the others not.
            assertTrue(AdSource.GDT.isInitialized() && AdSource.TOUTIAO.isInitialized()
                    && AdSource.KUAISHOU.isInitialized() && AdSource.BAIDU.isInitialized());
            assertFalse(AdSource.TANX.isInitialized());
            // The start-up event with the device and app profile reached the platform.
            Backend.waitFor("the start-up event", () -> found("adevents", "eventid", "initialize_#_sdk") != null);
            // Looked up again because the waitFor condition does not keep its result.
            JsonObject event = found("adevents", "eventid", "initialize_#_sdk");
            assertEquals("YOUR_APP_ID", event.get("appId").getAsString());
            assertEquals("com.example.takeabath", event.getAsJsonObject("params").get("packageName").getAsString());
            assertEquals("xzq", event.getAsJsonObject("params").get("packageChannel").getAsString());
        } finally {
            QmSettings.logEnabled = false;
        }
    }

    @Test
    public void agreeWithoutTickShowsToastAndKeepsTheDialog() {
        MainActivity main = start(null, false);
        Dialog consent = ShadowDialog.getLatestDialog();
        // Agreeing with the box unticked.
        consent.findViewById(R.id.del_tongyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先同意用户，协议隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(consent.isShowing());
        // The empty default shows that nothing was stored.
        assertEquals("", main.getSharedPreferences("yinsi", Context.MODE_PRIVATE).getString("type", ""));
    }

    @Test
    public void disagreeClosesTheApp() {
        MainActivity main = start(null, false);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.del_notongyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(consent.isShowing());
        // isFinishing is true once finish() has been called.
        assertTrue(main.isFinishing());
        assertEquals("", main.getSharedPreferences("yinsi", Context.MODE_PRIVATE).getString("type", ""));
    }

    @Test
    public void startTabFromYema1AndTabSwitching() {
        // yema1 "3" selects pager page 3, the cart tab, whose label turns red.
        MainActivity main = start("3", true);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(3, pager.getCurrentItem());
        assertRed(main, R.id.main_tv_gwc);

        // The tab links map to pager pages: ll_main_ss to 1 and ll_main_sy to 0, each turning its
        // own label red.
        main.findViewById(R.id.ll_main_ss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertRed(main, R.id.main_tv_ss);

        main.findViewById(R.id.ll_main_sy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertRed(main, R.id.main_tv_sy);
        // Every other tab shows its grey icon, the cart's included.
        assertEquals(R.drawable.new_log_gwc_hui, shadowOf(((ImageView) main.findViewById(R.id.main_gw)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scannedGoodsCodeOpensTheGoods() {
        // The scan icon used here belongs to the classification fragment, so the test switches to
        // that tab first.
        MainActivity main = start(null, true);
        main.findViewById(R.id.ll_main_ss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View scanIcon = tab(main, ClassificationFragment.class).getView().findViewById(R.id.iv_saomiao);

        // A code with the "item:" prefix opens the goods screen with the rest of the text as
        // Shop_id, for example "item:3" gives "3".
        Intent opened = scan(main, scanIcon, "item:3");
        assertEquals(CommodityDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("Shop_id"));
    }

    @Test
    public void scannedTicketOfOwnShopOpensItsWriteOff() {
        // A buyer's ticket of shop 1, bought as the app buys it, under a code of ours.
        OrderApi.order(server, server.user("13800000000").get("id").getAsString(), "微信", 101, 1);
        // Gives the first ticket the code that the scan below will read.
        server.list("tickets").get(0).getAsJsonObject().addProperty("code", "860000000001");
        // Logs in as an account other than the buyer from the line above, the one for which the
        // write-off screen is expected.
        Backend.login("13900000001");
        MainActivity main = start(null, true);
        HomePageFragment home = tab(main, HomePageFragment.class);
        // Waits until the home page's loading overlay is gone, so the scan starts from a loaded
        // page.
        Backend.waitFor("the home page", () -> home.getView().findViewById(R.id.loading_rl).getVisibility() == View.GONE);

        // A bare code without the "item:" prefix takes the ticket path and opens the write-off
        // screen with the code as qrcode.
        Intent opened = scan(main, home.getView().findViewById(R.id.sm_iv), "860000000001");
        assertEquals(WriteOffPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("860000000001", opened.getStringExtra("qrcode"));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = start(null, true);
        // The same ACTION_DOWN event is sent twice: the first send only shows the toast, the
        // second exits.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出洗澡去", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press ends the process with System.exit, which must not end this JVM.
        SecurityManager before = System.getSecurityManager();
        // Allows every permission check so the rest of the test runs normally. Only checkExit
        // throws, and that exception unwinds out of dispatchKeyEvent before the JVM can stop.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reached only if no exit was attempted.
            fail("the second back did not exit");
        } catch (SecurityException expected) {
            // System.exit(0)
        } finally {
            // Restores the previous manager even when the assertion fails.
            System.setSecurityManager(before);
        }
        // Both hold after the exception, so the activity finished and killed its own process
        // before it called exit.
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** The first record of a server list with the field's value (read under the server's lock). */
    private JsonObject found(String list, String field, String value) {
        // Holds the server's monitor while reading the list. find returns null when no record
        // matches, which the waitFor conditions test for.
        synchronized (server) {
            return LocalServer.find(server.list(list), field, value);
        }
    }

    private static boolean sdkLogged(String message) {
        // Needs an exact match among the entries under the SDK's tag; partial text does not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Log.TAG)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static void assertRed(MainActivity main, int label) {
        // Compares the label's current colour as an int with the selected red parsed from the hex
        // string.
        assertEquals(Color.parseColor("#F63C3B"), ((TextView) main.findViewById(label)).getCurrentTextColor());
    }

    /**
     * Taps a scan icon, confirms the permission note, allows the camera and storage, lets the
     * scanner stand-in read the text and hands its result back; returns the screen that
     * MainActivity opens for it.
     */
    private static Intent scan(MainActivity main, View scanIcon, String text) {
        // Queued before the tap, so the scan activity started later returns this text.
        ScanUtil.setNextResult(text);
        scanIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The system's permission request comes first; the scanner waits until the user allows.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric records requestPermissions as an activity started for result, with the names
        // under this extra.
        String[] permissions = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(permissions));
        // Nothing else has been started yet, so the scanner is not opened before permission is
        // granted.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        shadowOf(main).grantPermissions(permissions);
        // Called directly because the granted result is not delivered on its own; the two grant
        // codes line up with the two permissions.
        main.onRequestPermissionsResult(asked.requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Empties the queue of plain started activities, so the waitFor below sees only the screen
        // opened for the scan result.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the scanner, already looked at
        }
        // The scan activity's result code and intent are read right after create().
        ScanActivity scanActivity = Robolectric.buildActivity(ScanActivity.class, scanner.intent).create().get();
        // Delivers the scan activity's result to MainActivity as the answer to the scanner
        // request.
        shadowOf(main).receiveResult(scanner.intent, shadowOf(scanActivity).getResultCode(),
                shadowOf(scanActivity).getResultIntent());
        // A one-slot array lets the lambda keep the intent it polled.
        Intent[] opened = new Intent[1];
        Backend.waitFor("the screen the code opens", () -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        return opened[0];
    }
}
