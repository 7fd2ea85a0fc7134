package com.open.ad.polyunion;

import com.open.ad.polyunion.listener.AdViewListener;

public interface AdLoadCallbacks {
    interface AdLoadListener  extends AdViewListener {
        void onAdLoaded(AdChannelConfig.AdChannel adChannel, AdViewContainer splash);
        void onAdFailed(AdChannelConfig.AdChannel adChannel, AdViewContainer splash, String errorMessage, boolean isTimeout, int isReportTimeout);
        void onAdReady();
        void setListener(AdViewListener adViewListener);
        long getFetchTimeout();
    }
}
