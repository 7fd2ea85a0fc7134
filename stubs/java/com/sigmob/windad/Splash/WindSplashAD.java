// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoadSuccess(request.placementId);
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public String getEcpm() {
        return "0";
    }
}
