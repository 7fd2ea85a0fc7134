package com.example.takeabath;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;
import com.open.ad.polyunion.AdCacheHolder;
import com.open.ad.polyunion.bean.AdSource;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Test support: the local server that the app talks to in tests, a logged-in user and waiting for
 * the server's answers. Call reset() first in each test (a @Before): it starts the server on first
 * use and points the settings takeabath.server / takeabath.adserver / takeabath.images at it before
 * any app class reads them. The server is kept in a static field, so there is one per JVM (one per
 * Robolectric sandbox, should test classes need different sandboxes).
 */
public final class Backend {
    private static LocalServer server;

    private Backend() {
    }

    /** The running server, started on first use. */
    public static synchronized LocalServer server() {
        if (server == null) {
            try {
                server = LocalServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("local server did not start", e);
            }
            System.setProperty("takeabath.server", server.url());
            System.setProperty("takeabath.adserver", server.url());
            System.setProperty("takeabath.images", server.url() + "img");
            // ServerApi reads the setting once, when first loaded: load it now, and check.
            if (!ServerApi.getIndexInfo.startsWith(server.url())) {
                throw new IllegalStateException("ServerApi was loaded before Backend: " + ServerApi.getIndexInfo);
            }
        }
        return server;
    }

    /**
     * The server, back in its seeded state. The ad SDK's process-wide state goes back to a fresh
     * start too: no ad network started, no cached ad.
     */
    public static LocalServer reset() {
        try {
            server().reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (AdSource source : AdSource.values()) {
            source.setInitialized(false);
        }
        AdCacheHolder.getInstance().cachedGroups.clear();
        return server;
    }

    /** Logs a user in as the log-in screens do: the server's user and the "logInfo" prefs. */
    public static JsonObject login(String phone) {
        JsonObject user = server().user(phone);
        RuntimeEnvironment.getApplication().getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit()
                .putString("userid", user.get("id").getAsString())
                .putString("phone", phone)
                .putString("nickname", user.get("nickname").getAsString())
                .putString("headimg", server.url(user.get("headimg").getAsString()))
                .commit();
        return user;
    }

    /**
     * Lets time pass (the looper clock with the wall clock, 20 ms a step, at most 10 s) until the
     * condition holds: the server's answers arrive from okhttp's threads.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Takes the steps while the app's requests to paths that end so wait, as on a slow network;
     * then lets them go and waits until their answers have reached the app.
     */
    public static void slow(String path, Runnable steps) {
        OkHttpClient plain = OkHttpUtils.getOkHttpClient();
        CountDownLatch held = new CountDownLatch(1);
        OkHttpUtils.initClient(plain.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith(path)) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            steps.run();
        } finally {
            held.countDown();
            OkHttpUtils.initClient(plain);
        }
        waitFor("the held answers", () -> plain.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
