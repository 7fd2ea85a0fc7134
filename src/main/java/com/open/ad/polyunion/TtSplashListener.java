/*
 * Turns each CSJ load callback for one splash request into a single report to SplashAdLoader's
 * callback. Every path first cancels the loader's timeout. Failures are sent to AdEventTracker
 * even after a timeout, but once timedOut is set the outcome record and the callback are skipped.
 * On success the ad's show, click and close events are wired to the host listener before the
 * splash view goes into the loader's container.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.open.ad.polyunion.util.Log;

/**
 * The CSJ (TT) splash result of one SplashAdLoader. A loaded splash view is put in the loader's
 * container and handed to the loader's callback; its show, click and close reach the host's
 * listener. Once the loader has timed out, outcomes are still tracked but not reported.
 */
public class TtSplashListener implements TTAdNative.SplashAdListener {
    private final SplashAdLoader loader;
    private final Context context;

    public TtSplashListener(SplashAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        Log.i("TT SplashAd onError 请求失败" + code + message);
        loader.cancelTimeout();
        // This is reported before the timeout check, so the tracker hears of every error, late or
        // not.
        AdEventTracker.getInstance().reportAdFailure(loader.getSlotInfo(), "40000", "onError: " + code + message);
        if (loader.timedOut.get()) {
            return;
        }
        SplashAdLoader.recordOutcome(loader, loader.getSlotInfo(), "onError: " + code + message);
        loader.getCallback().onAdResult(loader.getSlotInfo(), null, "onError: " + code + message, loader.timedOut.get(), loader.nextReportSeq());
    }

    /**
     * In bidding (bid type 2, settle type 1) the mediation's best eCPM, in cents, must beat the
     * price to beat; otherwise the splash is dropped as a lost bid.
     */
    @Override
    public void onSplashAdLoad(final CSJSplashAd splashAd) {
        loader.cancelTimeout();
        final AdChannelConfig.AdChannel slotInfo = loader.getSlotInfo();
        // The tracker gets code "40000", while the host's message is prefixed with "40004".
        if (splashAd == null || context == null) {
            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onSplashAdLoad: null");
            if (loader.timedOut.get()) {
                return;
            }
            SplashAdLoader.recordOutcome(loader, slotInfo, "onSplashAdLoad: null");
            loader.getCallback().onAdResult(slotInfo, null, "40004 onSplashAdLoad: null", loader.timedOut.get(), loader.nextReportSeq());
            return;
        }
        // The best eCPM arrives as a string; an empty one leaves the slot's existing eCPM
        // untouched.
        String ecpm = splashAd.getMediationManager().getBestEcpm().getEcpm();
        if (!TextUtils.isEmpty(ecpm)) {
            // For example "1250" becomes 12.5.
            slotInfo.setEcpm(Float.parseFloat(ecpm) / 100f);
        }
        if (slotInfo.getBidType() == 2 && slotInfo.getSettleType() == 1) {
            // The test is strictly greater: an eCPM of 12.5 against a minPrice of 12.5 loses the
            // bid.
            if (slotInfo.getEcpm() > slotInfo.getMinPrice()) {
                slotInfo.setBidSuccess(true);
            } else {
                // A lost bid still counts as a source success for the tracker, while the host gets
                // a null ad and the bidding-failure message.
                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                if (loader.timedOut.get()) {
                    return;
                }
                SplashAdLoader.recordOutcome(loader, slotInfo, "Bidding failure :竞价价格小于最低价");
                loader.getCallback().onAdResult(slotInfo, null, "onNoAD: Bidding failure :竞价价格小于最低价", loader.timedOut.get(), loader.nextReportSeq());
                return;
            }
        }
        // Unlike the failure paths, a late success is dropped before any tracker report or outcome
        // record.
        if (loader.timedOut.get()) {
            return;
        }
        SplashAdLoader.recordOutcome(loader, slotInfo, "success");
        AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
        Log.i("TT SplashAd onSplashAdLoad 请求成功，ecpm:" + slotInfo.getEcpm());

        loader.bindDownloadListener(splashAd);
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.i("TT SplashAd onSplashAdShow 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);
                loader.notifyAdShow(context, slotInfo, loader.getAdListener());
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.i("TT SplashAd onSplashAdClick 点击");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                loader.getAdListener().onAdClick();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.i("TT SplashAd onSplashAdClose 关闭 " + closeType);
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                // Every close, whatever closeType holds, reaches the host as a dismissal with an
                // empty message.
                loader.getAdListener().onAdDismissed("");
            }
        });

        View splashView = splashAd.getSplashView();
        // A view that still has a parent cannot be added to another ViewGroup, so it is detached
        // first.
        if (splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        loader.getContainer().removeAllViews();
        loader.getContainer().addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The click-eye setup needs an Activity; with any other Context it is skipped.
        if (context instanceof Activity) {
            loader.setupSplashClickEye((Activity) context, splashAd, splashView);
        }

        AdViewContainer splashAdContainer = new AdViewContainer();
        splashAdContainer.setLoader(loader.getSelf());
        splashAdContainer.setContainerView(loader.getContainer());
        // The loader's container serves as both the container view and the ad view, and the CSJ ad
        // object is kept with it.
        splashAdContainer.setAdView(loader.getContainer());
        splashAdContainer.setAdObject(splashAd);
        // Unlike the failure calls, the result here is a non-null container with an empty message.
        loader.getCallback().onAdResult(slotInfo, splashAdContainer, "", loader.timedOut.get(), loader.nextReportSeq());
    }
}
