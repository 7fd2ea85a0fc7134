/*
 * A process-wide singleton. setSplashInfo snapshots the splash view's screen position and size at
 * the moment of the call, and clearCSJSplashStaticData empties every field, so the state is either
 * the latest snapshot or nothing. The splash ad itself is held strongly until the next clear.
 */
package com.open.ad.polyunion.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * Keeps what a CSJ splash's "click eye" (the small window that can stay over the app after the
 * splash) needs: the splash ad, its view and where that view sat on screen, and the decor view it
 * would shrink into. SplashAdLoader registers a loaded splash here and clears it when the splash
 * is destroyed. Views are held weakly so a finished activity is not kept alive.
 */
public class SplashClickEyeManager {
    private static volatile SplashClickEyeManager instance;

    /**
     * Off by default; until it is set to true, setSplashInfo only clears.
     */
    private boolean supportSplashClickEye;
    private CSJSplashAd splashAd;
    private WeakReference<View> splashView;
    private WeakReference<View> decorView;
    /**
     * Top-left x and y on screen, filled in place by getLocationOnScreen.
     */
    private final int[] splashLocation = new int[2];
    private int splashWidth;
    private int splashHeight;

    private SplashClickEyeManager() {
    }

    /**
     * The context is not used; every caller gets the same instance.
     */
    public static SplashClickEyeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    /**
     * Records the splash and the screen rectangle its view occupies now; nothing is kept while
     * the click eye is turned off.
     */
    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView, Activity activity) {
        // A missing or finishing activity also clears the state, so an old splash is not kept for
        // a screen that is going away.
        if (!supportSplashClickEye || activity == null || activity.isFinishing()) {
            clearCSJSplashStaticData();
            return;
        }
        this.splashAd = splashAd;
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
        // These are read now, so the view must already be laid out; before layout its width and
        // height read as 0.
        splashView.getLocationOnScreen(splashLocation);
        splashWidth = splashView.getWidth();
        splashHeight = splashView.getHeight();
    }

    public void clearCSJSplashStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
        splashLocation[0] = 0;
        splashLocation[1] = 0;
        splashWidth = 0;
        splashHeight = 0;
    }
}
