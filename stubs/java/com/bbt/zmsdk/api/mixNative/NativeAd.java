// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.api.mixNative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Rendering keeps the ad view; preparing it reports the impression. */
public class NativeAd {
    private final NativeMaterial material;
    private NativeEventListener listener;
    private NativeAdView adView;

    public NativeAd(Context context, String slotId) {
        material = new NativeMaterial(context, slotId);
    }

    public NativeMaterial getAdMaterial() {
        return material;
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public double getECPM() {
        return 0;
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(NativeAdView adView, View closeView) {
        this.adView = adView;
    }

    public void prepare(NativePrepareInfo info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpressed(adView);
                }
            }
        });
    }
}
