// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bwt.top.ad.bean.AdInfo;
import com.bwt.top.ad.listener.SplashAdListener;

public class SplashAd {
    private SplashAdListener listener;

    public SplashAd(Activity activity, ViewGroup container, boolean fullScreen) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in never shows an ad on load, so this changes nothing. */
    public void doNoShow() {
    }

    public void loadAd() {
        final AdInfo adInfo = new AdInfo();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReceive(adInfo);
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getBidPrice() {
        return 0;
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(double price) {
    }
}
