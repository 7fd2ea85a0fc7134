// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bwt.top.ad.bean.NativeAdInfo;
import com.bwt.top.ad.listener.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private String adId;
    private NativeAdListener listener;

    public NativeAd(Activity activity) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final List<NativeAdInfo> ads = new ArrayList<>();
        ads.add(new NativeAdInfo(adId, listener));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReceive(ads);
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getBidPrice() {
        return 0;
    }

    public void sendLossNotice(int price) {
    }
}
