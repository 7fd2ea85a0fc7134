/*
 * Callback contract between an ad loader and the code awaiting it: load, result and ready
 * notifications, plus a fetch timeout.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.listener.AdViewListener;

public interface AdLoadCallbacks {
    interface AdLoadListener  extends AdViewListener {
        void onAdLoaded(AdChannelConfig.AdChannel adChannel, AdViewContainer splash);
        /**
         * KsSplashListener passes a null container and an error text on failure, and a container
         * with "" on success.
         */
        void onAdResult(AdChannelConfig.AdChannel adChannel, AdViewContainer splash, String errorMessage, boolean isTimeout, int reportSeq);
        void onAdReady();
        void setListener(AdViewListener adViewListener);
        long getFetchTimeout();
    }
}
