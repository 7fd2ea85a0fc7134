// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Showing it reports exposure, completion, reward and close, as a user who watches to the end sees. */
public class QYRewardVideo {
    private final QYRewardVideoEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public QYRewardVideo(Activity activity, String slotId, QYRewardVideoEventListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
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

    public void showAD() {
        // No player opens: all four callbacks fire together on the main thread, where a real
        // reward video first plays full screen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
                listener.onVideoComplete();
                listener.onRewards();
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
    }
}
