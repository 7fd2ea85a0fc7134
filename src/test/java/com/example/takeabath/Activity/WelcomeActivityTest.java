/*
 * Checks the launcher's timed hand-over on the wall clock. The splash is created, and the test
 * sleeps until just before the expected delay and asserts nothing has started yet. It then polls
 * until MainActivity is started and the splash is finishing. The two tests differ only in whether
 * weltype_sy is stored, which shortens the delay.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;

/** The launcher: it hands over to MainActivity after 5 s, or 3 s once "weltype" is stored. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartOpensMainAfterFiveSeconds() throws Exception {
        assertHandOver(4500, 6500);
    }

    @Test
    public void storedWeltypeOpensMainAfterThreeSeconds() throws Exception {
        // commit writes synchronously, so the value is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("weltype", Context.MODE_PRIVATE).edit()
                .putString("weltype_sy", "0").commit();
        assertHandOver(2500, 4500);
    }

    /**
     * Nothing is opened before the first time after onCreate; MainActivity is, and the splash
     * closes, by the second. The timer is a real one, so this waits on the wall clock.
     */
    private static void assertHandOver(long notBefore, long by) throws Exception {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).create();
        long created = now();
        WelcomeActivity welcome = controller.start().postCreate(null).resume().visible().get();
        // Sleeps out the rest of notBefore, counted from creation. Math.max keeps a slow start
        // from passing a negative time to sleep.
        Thread.sleep(Math.max(0, created + notBefore - now()));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        Intent next = null;
        // Polls every 50 ms until both the start and the finish have been seen or the deadline
        // passes. The intent is taken only once because getNextStartedActivity removes it.
        while ((next == null || !welcome.isFinishing()) && now() < created + by) {
            Thread.sleep(50);
            if (next == null) {
                next = shadowOf(welcome).getNextStartedActivity();
            }
        }
        // With no start, the failure reads "expected MainActivity, got null" rather than throwing
        // NullPointerException.
        assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** The wall clock (java.time's, which Robolectric's paused clock does not replace). */
    private static long now() {
        return Instant.now().toEpochMilli();
    }
}
