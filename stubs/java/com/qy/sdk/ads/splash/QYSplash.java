// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class QYSplash {
    private final QYSplashEventListener listener;

    public QYSplash(Activity activity, String slotId, QYSplashEventListener listener) {
        this.listener = listener;
    }

    /** Loads without showing. */
    public void fetchOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded();
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getECPM() {
        return 0;
    }
}
