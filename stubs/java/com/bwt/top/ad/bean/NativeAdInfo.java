// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.bean;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bwt.top.ad.listener.NativeAdListener;

/** A template ad; AdUtil.showNaiveAd puts its view in a container, and rendering reports the exposure. */
public class NativeAdInfo {
    private final String adId;
    private final NativeAdListener listener;

    public NativeAdInfo(String adId, NativeAdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    /** The title made from the ad id (stand-in plumbing, read by AdUtil). */
    public String title() {
        return "广告 " + adId;
    }

    public void render(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdExpose(NativeAdInfo.this);
                }
            }
        });
    }
}
