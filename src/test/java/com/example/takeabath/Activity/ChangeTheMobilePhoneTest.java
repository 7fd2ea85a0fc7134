/*
 * Robolectric tests of rebinding the account's phone. Each test starts from the settings screen,
 * types a number and passes the captcha. It then either completes the SMS step or is refused
 * because the number already belongs to an account. The local server is reset per test, and the
 * SMS code is read from it through LoginActivityTest helpers.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding another phone to the account: ChangeTheMobilePhone → captcha → SMSverificationActivity (type "0"). */
@RunWith(RobolectricTestRunner.class)
public class ChangeTheMobilePhoneTest {
    private static final String OLD = "13800000001";
    private static final String NEW = "13900000002";
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void changesThePhoneWithItsSmsCode() {
        // The returned user is read again after the change and must then hold the new phone.
        JsonObject user = Backend.login(OLD);
        ChangeTheMobilePhone change = openFromSettings();
        assertTrue(Backend.texts(change.getWindow().getDecorView()).contains("换绑手机"));
        typePhoneAndPassCaptcha(change, NEW);
        // The SMS screen is started for a result, so the test waits until Robolectric records that
        // start.
        Backend.waitFor("the SMS screen", () -> shadowOf(change).peekNextStartedActivityForResult() != null);

        Intent toSms = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(NEW, toSms.getStringExtra("phone"));
        assertEquals("0", toSms.getStringExtra("type"));
        // Robolectric does not launch the started activity, so the test builds it from the
        // recorded intent.
        SMSverificationActivity sms = Robolectric.buildActivity(SMSverificationActivity.class, toSms).setup().get();
        LoginActivityTest.typeCode(sms, LoginActivityTest.smsCode(server, NEW));
        Backend.waitFor("the new phone", sms::isFinishing);

        // Completing the SMS step also closes the phone screen.
        assertTrue(change.isFinishing());
        assertEquals(NEW, user.get("phone").getAsString());
        // The local login record under logInfo is updated with the new phone and keeps the same
        // user id.
        assertEquals(NEW, RuntimeEnvironment.getApplication().getSharedPreferences("logInfo", Context.MODE_PRIVATE)
                .getString("phone", ""));
        assertEquals(user.get("id").getAsString(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("logInfo", Context.MODE_PRIVATE).getString("userid", ""));
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() {
        // Gives NEW to a second account before OLD logs in, which the screen must refuse.
        server.user(NEW);
        Backend.login(OLD);
        ChangeTheMobilePhone change = openFromSettings();
        typePhoneAndPassCaptcha(change, NEW);
        Backend.waitFor("the refusal", change::isFinishing);

        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any SMS screen starts, and OLD's record keeps its phone.
        assertNull(shadowOf(change).getNextStartedActivityForResult());
        assertEquals(OLD, server.user(OLD).get("phone").getAsString());
    }

    /** Settings → account: the phone screen. */
    private static ChangeTheMobilePhone openFromSettings() {
        SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_zhanghao).performClick();
        // Running the main looper lets the click's queued work start the account screen before its
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ChangeTheMobilePhone.class, intent).setup().get();
    }

    private static void typePhoneAndPassCaptcha(ChangeTheMobilePhone change, String phone) {
        ((EditText) change.findViewById(R.id.Mobile_Phone_phone)).setText(phone);
        change.findViewById(R.id.Mobile_Phone_login).performClick();
        // The looper is drained before passCaptcha, so the work posted by the login click has run.
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivityTest.passCaptcha();
    }
}
