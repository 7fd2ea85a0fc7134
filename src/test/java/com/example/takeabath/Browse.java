/*
 * A test usually stores a position with locate, gets an intent from link or started, brings its
 * screen up with open, then reads it with row and outside and drives it with click and waitFor.
 * All of it runs on Robolectric's main looper. The helpers idle that looper after a start or a
 * click, so posted work has run before the test reads views.
 */
package com.example.takeabath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.tool.ActivityIntent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test support for the browsing screens: the device's location as the app stores it, the screen
 * a server link opens, starting a screen from the intent its caller built, and list rows.
 */
public final class Browse {
    /** 沈阳's centre, the position the tests stand at. */
    public static final String LAT = "41.8057";
    /**
     * Kept as strings because locate stores them with putString.
     */
    public static final String LNG = "123.4315";

    private Browse() {
    }

    /** Stores the located city and position as the location code does ("disc_address"). */
    public static void locate(String city) {
        RuntimeEnvironment.getApplication().getSharedPreferences("disc_address", Context.MODE_PRIVATE).edit()
                .putString("city", city).putString("Latitude", LAT).putString("Longitude", LNG).commit();
    }

    /** The intent of the screen that a link of this type and target opens (tool/ActivityIntent). */
    public static Intent link(String type, String target) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bare host exists only to receive the start; the intent is taken back from its
        // shadow.
        ActivityIntent.Intent1(host, type, target, "");
        return shadowOf(host).getNextStartedActivity();
    }

    /** Starts the screen that an intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        try {
            // The cast is unchecked, so a caller's A that differs from the component's class fails
            // with ClassCastException where the result is assigned.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the activity started last (and forgets the others). */
    public static Intent started(Activity activity) {
        // Each call removes the intent it returns, so a second call yields the one started before
        // it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row view of a list position, bound by the list's adapter as the list binds it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds a fresh holder for the position's view type instead of reading a laid-out child,
        // so off-screen positions can be read too. bindViewHolder binds it as the list would.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The view with the id that lies outside any list's rows (rows may reuse the id). */
    public static View outside(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        // RecyclerViews are skipped, so an id also used in list rows still finds the screen-level
        // view. The search is depth-first, the first match wins, and it returns null when nothing
        // matches.
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = outside(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Backend.waitFor, for a condition that reads a list which the screen empties while it
     * fetches it again (reading it then throws IndexOutOfBoundsException: not yet).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Keeps Backend.waitFor's 10 s limit but treats IndexOutOfBoundsException as "not ready".
        // Any other exception still propagates.
        Backend.waitFor(what, () -> {
            try {
                return condition.getAsBoolean();
            } catch (IndexOutOfBoundsException refetching) {
                return false;
            }
        });
    }

    /** Clicks and lets the main looper run what the click posts. */
    public static void click(View view) {
        view.performClick();
        // idle runs only tasks already due on the looper clock; delayed posts still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
