/*
 * Collects helpers for the order screen tests: a logged-in user with set balance fields, and an
 * intent built from name and value pairs. Others start a screen and wait for its loading overlay
 * to go, read rows of list and recycler views, and tap with the main looper drained. The rest wait
 * for a dialog or for the next started screen. Every wait goes through Backend.waitFor, so a
 * screen's asynchronous answer has settled before a test reads it.
 */
package com.example.takeabath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test support for the cart, order, payment and ticket screens: starting them and their rows. */
public final class Orders {
    private Orders() {
    }

    /** A logged-in user with this balance (bath coins), pay password ("" for none) and points. */
    public static JsonObject user(String phone, String gold, String pwd, int integral) {
        // The three values are set on the object that login returned.
        JsonObject user = Backend.login(phone);
        user.addProperty("gold", gold);
        user.addProperty("pwd", pwd);
        user.addProperty("integral", integral);
        return user;
    }

    /** An intent for a screen with name, value extras. */
    public static Intent intent(Class<? extends Activity> screen, String... namesAndValues) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Names and values are read two at a time; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            intent.putExtra(namesAndValues[i], namesAndValues[i + 1]);
        }
        return intent;
    }

    /** Starts a screen as its caller does and waits until its loading overlay is gone. */
    public static <A extends Activity> ActivityController<A> start(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        View loading = controller.get().findViewById(R.id.loading_rl);
        // A screen without a loading_rl view counts as loaded at once.
        Backend.waitFor(screen.getSimpleName() + "'s answer", () -> loading == null || loading.getVisibility() == View.GONE);
        return controller;
    }

    /** A row of a list: the laid-out child, else the adapter's view for it. */
    public static View row(AdapterView<?> list, int position) {
        // getChildAt takes an index among the laid-out children, so the first visible position is
        // subtracted: position 7 with row 5 first is child 2. Off screen it is null and the
        // adapter builds an unattached view.
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, list);
    }

    /** A row of a recycler view: the laid-out one, else one the adapter binds for it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        // Null when the row is not laid out; a holder is then created and bound off screen,
        // without being attached to the list.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    public static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        // Waits for a dialog that is showing, not just one that was created.
        Backend.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the activity started, waiting for it. */
    public static Intent next(Activity from) {
        // A one-slot array lets the lambda keep what it polled; getNextStartedActivity consumes
        // the intent, so it must be captured on the poll that finds it.
        Intent[] next = new Intent[1];
        Backend.waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
