// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.api.mixNative;

import com.bbt.zmsdk.config.exception.BbtError;

public interface NativeEventListener {
    void onAdImpressed(NativeAdView view);

    void onAdClicked(NativeAdView view);

    void onAdClose(NativeAdView view);

    void onAdFailed(NativeAdView view, BbtError error);

    void onAdVideoStart(NativeAdView view);

    void onAdVideoProgress(NativeAdView view, long progress);

    void onAdVideoEnd(NativeAdView view);
}
