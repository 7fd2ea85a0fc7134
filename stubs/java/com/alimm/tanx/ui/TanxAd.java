// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.HashMap;

/** One loaded ad, whatever the format asked for; its view shows a title made from the placement id. */
class TanxAd implements ITanxFeedAd, ITanxFeedExpressAd, ITanxRewardExpressAd, ITanxRewardVideoAd, ITanxSplashExpressAd {
    private final Context context;
    private final TanxBidInfo bidInfo;
    private TanxBiddingInfo biddingInfo = new TanxBiddingInfo();
    private OnRewardAdListener rewardListener;
    private OnSplashAdListener splashListener;

    TanxAd(Context context, String pid) {
        this.context = context;
        this.bidInfo = new TanxBidInfo(pid);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    @Override
    public TanxBidInfo getBidInfo() {
        return bidInfo;
    }

    @Override
    public TanxBiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    @Override
    public void setBiddingResult(TanxBiddingInfo biddingInfo) {
        this.biddingInfo = biddingInfo;
    }

    /** The ad's view; for a splash, handing it out counts as showing it, which runs to its end. */
    @Override
    public View getAdView() {
        TextView view = new TextView(context);
        view.setText(bidInfo.getCreativeItem().getTitle());
        post(() -> {
            if (splashListener != null) {
                splashListener.onAdShow();
                splashListener.onAdFinish();
            }
        });
        return view;
    }

    /** Binding counts as showing the ad. */
    @Override
    public void bindFeedAdView(TanxAdView adView, ViewGroup container, View closeView, ITanxFeedInteractionListener listener) {
        post(() -> listener.onAdShow(this));
    }

    /** Registering the listener counts as showing the ad. */
    @Override
    public void setOnFeedAdListener(OnFeedAdListener listener) {
        post(() -> listener.onAdShow(this));
    }

    @Override
    public void setOnRewardAdListener(OnRewardAdListener listener) {
        this.rewardListener = listener;
    }

    /** Plays the video to its end: show, reward, completion, close. */
    @Override
    public void showAd(Activity activity) {
        post(() -> {
            if (rewardListener == null) {
                return;
            }
            rewardListener.onAdShow(this);
            rewardListener.onRewardArrived(true, 0, new HashMap<String, Object>());
            rewardListener.onVideoComplete();
            rewardListener.onAdClose();
        });
    }

    @Override
    public void setOnSplashAdListener(OnSplashAdListener listener) {
        this.splashListener = listener;
    }
}
