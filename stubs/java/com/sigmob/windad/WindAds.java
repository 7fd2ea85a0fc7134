// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.windad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /**
     * Ignores its arguments and always succeeds; Sigmob's init uses the app id and key.
     */
    public void init(Context context, WindAdOptions options, final OnInitializationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess();
            }
        });
    }

    public void start(final OnStartListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartSuccess();
            }
        });
    }
}
