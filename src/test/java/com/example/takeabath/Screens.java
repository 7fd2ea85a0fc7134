/*
 * Helps tests move from screen to screen as the system would. A tap idles the main looper, the
 * intent a screen started is read off its shadow, and the next activity is built and resumed from
 * that intent. It also answers the photo picker with JPEG files written to the cache directory and
 * seeds the LocalServer with a received order and its reviews. It sends touch events to star bars,
 * shown words and text fields. The mine tab helpers wait for the tab's phone number before
 * tapping.
 */
package com.example.takeabath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Fragment.MineFragment;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qw.soul.permission.InitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;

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
        // Waiting for a non-empty phone number keeps the tap from landing before the tab has
        // loaded.
        Backend.waitFor("the mine tab", () -> text(tab, R.id.tv_mine_phone).length() > 0);
        click(tab.findViewById(entry));
        return started(main);
    }

    /** Opens the mine tab and taps the entry of its control grid that shows the label. */
    public static Intent fromMineTabGrid(String label) {
        MainActivity main = MainActivityTest.start("4", true);
        View tab = MainActivityTest.tab(main, MineFragment.class).getView();
        Backend.waitFor("the mine tab", () -> text(tab, R.id.tv_mine_phone).length() > 0);
        RecyclerView grid = tab.findViewById(R.id.rv_mine_control);
        // Only laid-out children of the grid are searched; a label that isn't among them ends in
        // the assertion error naming it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Backend.texts(grid.getChildAt(i)).contains(label)) {
                click(grid.getChildAt(i));
                return started(main);
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** The intent that the activity started last (one must have been started). */
    public static Intent started(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call gives the one started after
        // it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** The screen that the activity started, of the given class, created and resumed. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = started(from);
        // The class is checked before building, so a wrong screen fails with both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A screen created and resumed from the intent a caller put together. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles again so that work posted during setup has run before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap, then the main looper idled (ButterKnife and the app debounce taps). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The permissions that the review screens ask before the picker, granted; and the permission
     * helper's provider started, as the system starts the providers of the manifest.
     */
    public static void grantPhotoPermissions() {
        // The permission helper's provider is set up by hand, as the system would start it from
        // the manifest.
        Robolectric.setupContentProvider(InitProvider.class, "com.example.takeabath.soulpermission");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Answers the image picker that the activity opened (the Matisse stand-in's system picker)
     * with that many new JPEG files, as the picker hands them back.
     */
    public static void pickPhotos(Activity activity, int count) {
        // Other screens started for a result are on the same record: the picker is the one asking for content.
        ShadowActivity.IntentForResult picker = null;
        // Drains every screen started for a result and keeps the first that asks for content, so
        // later reads never see the picker again.
        for (ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult(); next != null;
                next = shadowOf(activity).getNextStartedActivityForResult()) {
            if (picker == null && Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                picker = next;
            }
        }
        assertNotNull("no picker was opened", picker);
        // Empties the plain started list as well, so a later started or next returns only what the
        // answer causes.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // The picker is answered here; the screens started next are the ones to look at.
        }
        Intent data = new Intent();
        ClipData clip = null;
        // Each photo is a new file: the first makes the ClipData and the rest are added to it;
        // with count 0 the clip stays null and the answer carries no photos.
        for (int i = 0; i < count; i++) {
            Uri photo = Uri.fromFile(photo(activity, i));
            if (clip == null) {
                clip = ClipData.newRawUri("photo", photo);
            } else {
                clip.addItem(new ClipData.Item(photo));
            }
        }
        data.setClipData(clip);
        // The answer is tied to the picker's intent, so the activity receives it as the reply to
        // that request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File photo(Context context, int index) {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        // One white pixel at (index, index) makes each image differ; index must stay under the
        // height of 24, or setRGB throws.
        image.setRGB(index, index, 0xffffff);
        // nanoTime in the name keeps the files of separate calls and tests apart.
        File file = new File(context.getCacheDir(), "photo-" + System.nanoTime() + "-" + index + ".jpg");
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** An order of the user, received and so to review, with lines of [pid, num] pairs at the spec's price. */
    public static JsonObject receivedOrder(LocalServer server, String uid, int... pidsAndNums) {
        JsonArray lines = new JsonArray();
        double total = 0;
        // pidsAndNums alternates pid and count. Each line takes the item and spec price found by
        // pid and adds price × num to the total: two of a spec at 12.50 add 25.00.
        for (int i = 0; i < pidsAndNums.length; i += 2) {
            JsonObject[] found = item(server, pidsAndNums[i]);
            lines.add(LocalServer.obj("itemid", found[0].get("id"), "pid", pidsAndNums[i], "num", pidsAndNums[i + 1],
                    "price", found[1].get("price")));
            total += found[1].get("price").getAsDouble() * pidsAndNums[i + 1];
        }
        // The id comes from the server's counter, and onum pads it to four digits, so id 7 gives
        // XZQ0007.
        int id = server.nextId("orders");
        // allprice is formatted with Locale.ROOT so its decimal point is a dot whatever the
        // default locale.
        JsonObject order = LocalServer.obj("id", id, "onum", String.format("XZQ%04d", id), "uid", uid, "lines", lines,
                "allprice", String.format(Locale.ROOT, "%.2f", total), "state", "received", "otime", "2025-05-01 10:00",
                "paytime", "2025-05-01 10:01", "payname", "微信");
        server.list("orders").add(order);
        return order;
    }

    /** A review written by the order's user of one of its lines, as the server keeps it (the order stays as it is). */
    public static JsonObject review(LocalServer server, JsonObject order, int line, double grade, String txt, String time) {
        // line indexes the order's lines; the review copies that line's itemid and pid so it
        // belongs to it.
        JsonObject orderLine = order.getAsJsonArray("lines").get(line).getAsJsonObject();
        // A review starts with no images, no views and no likes.
        JsonObject comment = LocalServer.obj("id", server.nextId("comments"), "uid", order.get("uid").getAsInt(),
                "orderid", order.get("id"), "line", line, "itemid", orderLine.get("itemid"), "pid", orderLine.get("pid"),
                "grade", grade, "txt", txt, "imgs", new JsonArray(), "time", time, "views", 0, "likes", new JsonArray());
        server.list("comments").add(comment);
        return comment;
    }

    private static JsonObject[] item(LocalServer server, int pid) {
        for (JsonElement element : server.list("items")) {
            // The pid is compared as a string against each item's specs, and the first item with a
            // matching spec wins.
            JsonObject spec = LocalServer.find(element.getAsJsonObject().getAsJsonArray("specs"), "pid", String.valueOf(pid));
            if (spec != null) {
                return new JsonObject[]{element.getAsJsonObject(), spec};
            }
        }
        throw new IllegalArgumentException("no spec " + pid);
    }

    /** Touches a star bar (five stars, a fifth of a star between them) where it gives that rating. */
    public static void rate(View stars, float rating) {
        // Five stars with a fifth of a star between each: 5 + 4 × 0.2 = 5.8 star widths, and a
        // star with its gap spans 1.2.
        float star = stars.getWidth() / 5.8f;
        float whole = (float) Math.ceil(rating);
        // Touches 95% across the last star for a whole rating and 45% for a half. Rating 3.5 on a
        // 116-pixel bar gives star 20 and whole 4, so x = 3 × 20 × 1.2 + 20 × 0.45 = 81.
        float x = (whole - 1) * star * 1.2f + star * (whole == rating ? 0.95f : 0.45f);
        // Down at time 0 and up at 10 ms, both halfway down the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down and lifted at the centre of the word shown under root, as the window hands the touch on. */
    public static void tap(View root, String word) {
        TextView shown = find(root, word);
        assertNotNull("no " + word, shown);
        int[] at = new int[2];
        // Window coordinates, because the events are sent to the root view; x and y are the centre
        // of the text view.
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent to the root, so every parent's touch handling runs, as on a real tap.
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View root, String word) {
        // Depth first, and the first exact whole-text match wins; a longer text that contains the
        // word does not match.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(word)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into a text field as a user does: a touch on it first, then the text. */
    public static void typeInto(TextView field, String text) {
        // A touch at (1, 1) comes first so the field reacts as to a user's touch; only then is the
        // text set.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list shown at a position (laid out first). */
    public static View row(RecyclerView list, int position) {
        // Idles first so a pending layout has placed the row; a position not laid out gives no
        // holder, and this line then throws NullPointerException.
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
