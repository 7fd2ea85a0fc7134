// The start command's runner (README, "Start"), not a test: it starts the local server, points the
// app's settings at it and starts the app under Robolectric, its host, as a user starts it: the
// launcher WelcomeActivity, its timer through to MainActivity, the consent dialog (ticked and
// agreed) and the first tab. It prints the visible texts of each screen and saves a screenshot of
// the last one as target/start-screen.png.
package com.example.takeabath.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.WelcomeActivity;
import com.example.takeabath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start();
        System.setProperty("takeabath.server", server.url());
        System.setProperty("takeabath.adserver", server.url());
        System.setProperty("takeabath.images", server.url() + "img");
        System.out.println("== local server " + server.url());

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        print("WelcomeActivity", welcome.getWindow().getDecorView());
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            idle(20);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        Dialog consent = ShadowDialog.getLatestDialog();
        print("consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.iv_yinsi).performClick();
        idle(400);
        consent.findViewById(R.id.del_tongyi).performClick();
        View loading = main.findViewById(R.id.main_viewpager).findViewById(R.id.loading_rl);
        for (int i = 0; i < 500 && loading.getVisibility() != View.GONE; i++) {
            idle(20);
        }
        idle(2000);
        print("MainActivity", main.getWindow().getDecorView());

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot target/start-screen.png");
        server.stop();
    }

    /** Lets time pass: the main thread runs what the server's answers and the timers posted. */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        printTexts(root);
    }

    /** The texts on screen, in layout order. */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
