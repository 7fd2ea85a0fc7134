// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.api.mixNative;

import com.bbt.zmsdk.config.exception.BbtError;

public interface NativeLoadListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailed(BbtError error);
}
