// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bwt.top.ad.bean.UnifiedAdInfo;
import com.bwt.top.ad.listener.UnifiedADListener;

public class UnifiedAD {
    private String adId;
    private UnifiedADListener listener;

    public UnifiedAD(Activity activity) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(UnifiedADListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final UnifiedAdInfo ad = new UnifiedAdInfo(adId, listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(ad);
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getBidPrice() {
        return 0;
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price) {
    }
}
