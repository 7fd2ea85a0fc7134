// Stand-in for the TopOn/AnyThink (Taku) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatus;

public class ATSplashAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchTimeout) {
        this.listener = listener;
    }

    /** Loads without showing. */
    public void loadAd() {
        // fetchTimeout is ignored here; the real SDK reports loads slower than it.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(false));
    }

    public ATAdStatus checkAdStatus() {
        return new ATAdStatus();
    }

    public void onDestory() {
    }
}
