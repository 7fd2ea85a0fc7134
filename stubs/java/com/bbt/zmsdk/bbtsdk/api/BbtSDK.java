// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.bbtsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bbt.zmsdk.api.AdParams;
import com.bbt.zmsdk.api.mixNative.NativeAd;
import com.bbt.zmsdk.api.mixNative.NativeLoadListener;

public class BbtSDK {

    public static void loadMixNative(Context context, AdParams params, final NativeLoadListener listener) {
        final NativeAd ad = new NativeAd(context, params.slotId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoaded(ad);
            }
        });
    }
}
