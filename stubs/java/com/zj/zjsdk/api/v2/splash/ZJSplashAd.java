// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjsdk.api.bid.BidFailedReason;
import com.zj.zjsdk.api.bid.BidSuccessInfo;

/** Showing it puts a TextView with the slot's title in the container, then reports show and close. */
public class ZJSplashAd {
    private final String slotId;
    private ZJSplashAdInteractionListener listener;

    private ZJSplashAd(String slotId) {
        this.slotId = slotId;
    }

    public static void loadAd(Activity activity, String slotId, final ZJSplashAdLoadListener listener) {
        final ZJSplashAd ad = new ZJSplashAd(slotId);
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

    public void onBidFailed(BidFailedReason reason) {
    }

    public void onBidSuccess(BidSuccessInfo info) {
    }

    public void setAdInteractionListener(ZJSplashAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Close follows show in the same post here, with no countdown or skip as in the SDK; click and
     * show errors never come.
     */
    public void show(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告 " + slotId);
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onSplashAdShow();
                listener.onSplashAdClose();
            }
        });
    }
}
