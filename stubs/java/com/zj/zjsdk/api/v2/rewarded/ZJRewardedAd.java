// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjsdk.api.bid.BidFailedReason;
import com.zj.zjsdk.api.bid.BidSuccessInfo;

/** Showing it reports show, reward and close, as a user who watches the video to its end sees. */
public class ZJRewardedAd {
    private ZJRewardedAdInteractionListener listener;

    private ZJRewardedAd() {
    }

    public static void loadAd(Activity activity, String slotId, String userId, final ZJRewardedAdLoadListener listener) {
        final ZJRewardedAd ad = new ZJRewardedAd();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getECPM() {
        return 0;
    }

    public boolean isValid() {
        return true;
    }

    public void onBidFailed(BidFailedReason reason) {
    }

    public void onBidSuccess(BidSuccessInfo info) {
    }

    public void setAdInteractionListener(ZJRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video screen opens in this stub. The activity goes unused, the reward comes at once with
     * an empty transId, and click and show errors never come.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedAdShow();
                listener.onRewardVerify("");
                listener.onRewardedAdClose();
            }
        });
    }
}
