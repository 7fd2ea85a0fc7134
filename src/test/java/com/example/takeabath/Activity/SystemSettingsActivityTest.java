/*
 * Robolectric tests of the settings screen: the push switch, clearing the cache, log-out, deleting
 * the account and the About pages. setUp resets the server and resumes JPush, whose state is
 * process-wide, so no test inherits stopped push. Each test seeds the shared-preference files the
 * screen reads before opening it. Rows are clicked through click(), which drains the main looper
 * so toasts, prefs and started screens are recorded before the asserts. next() follows a started
 * screen by building a new activity from the recorded intent, because Robolectric only records
 * starts.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.tool.HistorySearchUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: the push switch, clearing the cache, log-out, deleting the account, the About pages. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsActivityTest {
    /**
     * The server reset in setUp; the account test reads it to see the user gone.
     */
    private LocalServer server;
    /**
     * The application context, used for the prefs files and for JPush.
     */
    private Context app;

    @Before
    public void setUp() {
        server = Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // Without this, a test that leaves push stopped would make the next switch test start from
        // the wrong state.
        JPushInterface.resumePush(app);
    }

    @Test
    public void pushSwitchStopsAndResumesPush() {
        // Push is on after a log-in (typemes "0").
        app.getSharedPreferences("messageInfo", Context.MODE_PRIVATE).edit().putString("typemes", "0").commit();
        // Opened after the pref is written, so the screen reads push as on.
        SystemSettingsActivity settings = open();
        // getCreatedFromResId names the drawable resource behind the switch's background, which is
        // how its state shows.
        assertEquals(R.drawable.iv_open, shadowOf(settings.findViewById(R.id.iv_message_close).getBackground()).getCreatedFromResId());

        // First click: push off, the pref becomes "1" and the icon changes.
        click(settings, R.id.iv_message_close);
        assertTrue(JPushInterface.isPushStopped(app));
        assertEquals("1", app.getSharedPreferences("messageInfo", Context.MODE_PRIVATE).getString("typemes", ""));
        assertEquals(R.drawable.iv_colse, shadowOf(settings.findViewById(R.id.iv_message_close).getBackground()).getCreatedFromResId());

        // Second click toggles back, undoing both the JPush state and the pref.
        click(settings, R.id.iv_message_close);
        assertFalse(JPushInterface.isPushStopped(app));
        assertEquals("0", app.getSharedPreferences("messageInfo", Context.MODE_PRIVATE).getString("typemes", ""));
    }

    @Test
    public void clearCacheEmptiesTheTicketSearchHistory() {
        // One stored search entry gives the clear-cache row something to remove.
        HistorySearchUtil.getInstance(app).putNewSearchJILU("温泉");
        SystemSettingsActivity settings = open();
        click(settings, R.id.rl_huancun);

        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertTrue(HistorySearchUtil.getInstance(app).queryHistorySearchListJILU().isEmpty());
    }

    @Test
    public void logOutBlanksTheLogIn() {
        Backend.login("13812345678");
        // A stored log-in code as well, so the test can check that log-out blanks it too.
        app.getSharedPreferences("logcode", Context.MODE_PRIVATE).edit().putString("code", "wx-code-1").commit();
        SystemSettingsActivity settings = open();
        click(settings, R.id.rl_edit);

        assertEquals("已退出登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        SharedPreferences logInfo = app.getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        // The default of null tells a blanked value from a removed key: log-out leaves the keys
        // holding empty strings.
        assertEquals("", logInfo.getString("userid", null));
        assertEquals("", logInfo.getString("phone", null));
        assertEquals("", app.getSharedPreferences("logcode", Context.MODE_PRIVATE).getString("code", null));
    }

    @Test
    public void deletingTheAccountAfterConfirming() {
        String uid = Backend.login("13812345678").get("id").getAsString();
        SystemSettingsActivity settings = open();
        click(settings, R.id.rl_useroff);
        // The confirm row opens a dialog; it is the most recent one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // texts walks the dialog's view tree, collecting the non-empty text of shown text views.
        assertTrue(Backend.texts(confirm.getWindow().getDecorView()).contains("注销后无法恢复，确认要注销吗？"));
        confirm.findViewById(R.id.qr_confirm).performClick();
        // Deleting goes through the server, so the test waits for the answer's toast rather than
        // idling once.
        Backend.waitFor("the answer", () -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(confirm.isShowing());
        // The user record is gone from the server's users list.
        assertNull(server.byId("users", uid));
        // The deleted account is logged out, as by the log-out row.
        assertEquals("", app.getSharedPreferences("logInfo", Context.MODE_PRIVATE).getString("userid", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutOpensTheAgreementAndThePrivacyPolicy() {
        SystemSettingsActivity settings = open();
        click(settings, R.id.rl_about);
        // next() asserts the class and builds the About screen from the intent it was started
        // with.
        AboutTakingABathActivity about = next(settings, AboutTakingABathActivity.class);

        click(about, R.id.rl_xieyi);
        UserAgreementActivity agreement = next(about, UserAgreementActivity.class);
        // The agreement page loads its address into the web view; the shadow remembers the last
        // one loaded.
        assertEquals("https://docs.example/about/agreement.html", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        click(about, R.id.rl_yinsi);
        PrivacyPolicyActivity privacy = next(about, PrivacyPolicyActivity.class);
        assertEquals("https://docs.example/about/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        // The back row of the privacy page finishes it.
        click(privacy, R.id.rl_ys_fanhui);
        assertTrue(privacy.isFinishing());
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    private static SystemSettingsActivity open() {
        return Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
    }

    private static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        // Runs posted main-looper work; it does not wait for network answers, which tests wait for
        // with Backend.waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the given one started (for a result), started. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // Consumes the recorded start, so a second call sees the next screen started, not the same
        // one.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity gets the same intent, so its extras are read as in the app.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
