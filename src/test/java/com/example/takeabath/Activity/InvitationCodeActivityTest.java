/*
 * Drives InvitationCodeActivity under Robolectric against the LocalServer that Backend.reset
 * rebuilds before each test. setUp turns one user into a promoter with a known code. Each test
 * then logs a second user in, opens the screen through open with a pasted code, and taps confirm.
 * The tests check the screen (the box contents, the toast, whether it finishes) and the logged-in
 * user's JsonObject from Backend.login, whose inner field is expected to change only after a
 * successful bind.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Binding the inviter's code: six boxes, a pasted code spreads over them. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeActivityTest {
    /**
     * Box ids in on-screen order; the joined expectation in the first test depends on this order,
     * one character per box.
     */
    private static final int[] BOXES = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4, R.id.et_code5, R.id.et_code6};
    private LocalServer server;
    private JsonObject inviter;

    @Before
    public void setUp() {
        server = Backend.reset();
        inviter = server.user("13700000007");
        // The promoter flag and code make this user the one the code XZ8K2M resolves to; the
        // second test uses a code no user has.
        inviter.addProperty("promoter", 1);
        inviter.addProperty("code", "XZ8K2M");
    }

    @Test
    public void pastedCodeSpreadsOverTheBoxesAndBindsTheInviter() {
        JsonObject user = Backend.login("13812345678");
        InvitationCodeActivity screen = open("XZ8K2M");
        // Each box is followed by a '|', so a box left empty would show up as two bars next to
        // each other instead of shifting the other characters.
        StringBuilder boxes = new StringBuilder();
        for (int box : BOXES) {
            boxes.append(((EditText) screen.findViewById(box)).getText()).append('|');
        }
        assertEquals("X|Z|8|K|2|M|", boxes.toString());

        screen.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes only when the bind succeeds, so isFinishing is the signal that the
        // server's answer has been handled.
        Backend.waitFor("the binding", screen::isFinishing);

        assertEquals("邀请码绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(inviter.get("id").getAsInt(), user.get("inner").getAsInt());
    }

    @Test
    public void unknownCodeShowsTheServerMessage() {
        JsonObject user = Backend.login("13812345678");
        InvitationCodeActivity screen = open("AB12CD");
        screen.findViewById(R.id.btn_confirm).performClick();
        // A refused code leaves the screen open, so this wait keys on the toast text instead of on
        // isFinishing.
        Backend.waitFor("the answer", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        // After the refusal, inner must still be 0; the server's user record was not changed.
        assertEquals(0, user.get("inner").getAsInt());
    }

    /** Opens the screen as the "mine" tab does (actionStart: no extras) and pastes the code into the first box. */
    private static InvitationCodeActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationCodeActivity.class);
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class, intent).setup().get();
        // The first idle runs the work that setup posted; the second, after setText, lets the work
        // posted by the text change run before the button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_code1)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button must be enabled after the paste; asserting it here stops a test
        // before the tap if the paste left it disabled.
        assertTrue(screen.findViewById(R.id.btn_confirm).isEnabled());
        return screen;
    }
}
