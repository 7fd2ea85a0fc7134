// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bwt.top.ad.bean.AdInfo;
import com.bwt.top.ad.listener.RewardVideoAdListener;

/** Showing it reports exposure, reward and close, as a user who watches the video to its end sees. */
public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdInfo adInfo = new AdInfo();
    private RewardVideoAdListener listener;
    private boolean shown;

    public RewardVideoAd(Activity activity) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in never shows an ad on load, so this changes nothing. */
    public void doNoShow() {
    }

    public void loadAd() {
        handler.post(new Runnable() {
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

    public boolean isShow() {
        return shown;
    }

    public void showAd() {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExpose(adInfo);
                listener.onAdReward();
                listener.onAdClose(adInfo);
            }
        });
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price) {
    }
}
