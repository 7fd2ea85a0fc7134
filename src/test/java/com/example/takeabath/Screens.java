package com.example.takeabath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Fragment.MineFragment;

import org.robolectric.Robolectric;

/**
 * Test support for the screens that open one another: the intent a screen (or the mine tab)
 * started, and the screen built from it as the system would.
 */
public final class Screens {
    private Screens() {
    }

    /** Opens the mine tab (logged in, its figures loaded), taps an entry and answers the intent it started. */
    public static Intent fromMineTab(int entry) {
        MainActivity main = MainActivityTest.start("4", true);
        View tab = MainActivityTest.tab(main, MineFragment.class).getView();
        Backend.waitFor("the mine tab", () -> text(tab, R.id.tv_mine_phone).length() > 0);
        click(tab.findViewById(entry));
        return started(main);
    }

    /** The intent that the activity started last (one must have been started). */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** The screen that the activity started, of the given class, created and resumed. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A screen created and resumed from the intent a caller put together. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap, then the main looper idled (ButterKnife and the app debounce taps). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list shown at a position (laid out first). */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
