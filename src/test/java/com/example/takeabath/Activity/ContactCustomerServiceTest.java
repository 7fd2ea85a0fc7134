/*
 * Robolectric test of the customer-service screen, opened as the "mine" tab opens it with a
 * nickname and an avatar URL. It waits until the service contacts have loaded into the window's
 * texts, then checks the greeting built from the nickname. It then checks that the call button
 * dials the loaded service number.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.example.takeabath.Backend;
import com.example.takeabath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Customer service: how to reach it (getKefuInfo) and calling it. */
@RunWith(RobolectricTestRunner.class)
public class ContactCustomerServiceTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void showsTheServiceContactsAndDialsThePhone() {
        // The screen needs a logged-in user before it asks the server for the contacts.
        Backend.login("13812345678");
        // As the "mine" tab opens it, with the user's nickname and avatar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactCustomerService.class)
                .putExtra("name", "用户5678").putExtra("showimg", Backend.server().url("img/user/1.png"));
        ContactCustomerService screen = Robolectric.buildActivity(ContactCustomerService.class, intent).setup().get();
        // The contacts arrive asynchronously, so the wait is for the phone line to appear among
        // the view texts.
        Backend.waitFor("the service contacts",
                () -> Backend.texts(screen.getWindow().getDecorView()).contains("客服电话：400-800-0000"));

        List<String> texts = Backend.texts(screen.getWindow().getDecorView());
        assertTrue(texts.contains("您好，用户5678"));
        assertTrue(texts.contains("客服微信：xizaoqu_kefu"));
        assertTrue(texts.contains("服务时间：09:00-21:00"));
        screen.findViewById(R.id.bt_kf_call).performClick();
        // Idling the main looper runs whatever the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler and needs no call permission; the number comes
        // from the loaded contacts.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-0000"), dial.getData());
    }
}
