/*
 * Bridges one Cloooud splash view's callbacks to the SplashAdLoader that created it. A load
 * result, ready or failed, first cancels the loader's timeout and reports to AdEventTracker.
 * Unless the loader's timedOut flag is set, it then records the outcome and passes it to the
 * loader's callback with the next report sequence number. Show, click, dismiss and skip events go
 * to tracking and the host's ad listener without checking timedOut. onAdReady writes the ad's
 * price and material into the loader's shared slot info.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.text.TextUtils;

import com.open.ad.cloooud.api.listener.CAdViewListener;
import com.open.ad.polyunion.util.Log;

import java.util.ArrayList;

/**
 * The Cloooud splash (CAdView) result of one SplashAdLoader. The CAdView already sits in the
 * loader's container; a ready ad is handed to the loader's callback, and the view's show, click
 * and close reach the host's listener. Once the loader has timed out, outcomes are still tracked
 * but not reported.
 */
public class CloudSplashListener implements CAdViewListener {
    /**
     * Supplies the slot info, callback, container, ad view, timeout flag and sequence counter;
     * each callback reads them through the loader instead of keeping copies.
     */
    private final SplashAdLoader loader;
    private final Context context;

    public CloudSplashListener(SplashAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    /**
     * The price is in hundredths, so 1500 is stored as 15.0. In bidding (bid type 2, settle type 1)
     * it must beat the price to beat; a lost bid sends the loss URL once, with the raw price.
     */
    @Override
    public void onAdReady(CAdReadyInfo readyInfo) {
        Log.i("adx loadCloooudSplashAd 请求成功: " + readyInfo.price);
        // Runs before the timedOut check, so a result that arrives late still stops the timer and
        // still reaches the success report below.
        loader.cancelTimeout();
        AdChannelConfig.AdChannel slotInfo = loader.getSlotInfo();
        // The price is set before reportSourceSuccess, so the report carries the converted value
        // even when the result is dropped as late or as a lost bid.
        slotInfo.setEcpm(readyInfo.price / 100f);
        AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
        if (loader.timedOut.get()) {
            return;
        }
        if (slotInfo.getBidType() == 2 && slotInfo.getSettleType() == 1) {
            // Strictly greater, so a price equal to the minimum loses: raw 1500 becomes 15.0,
            // which wins against a minimum of 14.9 and loses against 15.0.
            if (slotInfo.getEcpm() > slotInfo.getMinPrice()) {
                slotInfo.setBidSuccess(true);
            } else {
                if (!TextUtils.isEmpty(readyInfo.lurl)) {
                    ArrayList<String> lossUrls = new ArrayList<>();
                    lossUrls.add(readyInfo.lurl);
                    // Only the dspId is filled in the action params; the other eight fields are
                    // zero.
                    AdUtil2.reportTrackingUrlsWithAction(context, lossUrls, String.valueOf(readyInfo.price),
                            new AdActionParams(readyInfo.dspId, 0, 0, 0, 0, 0, 0, 0, 0));
                }
                SplashAdLoader.recordOutcome(loader, slotInfo, "Bidding failure :竞价价格小于最低价");
                // A lost bid reaches the callback like a failure, with a null container and the
                // reason text.
                loader.getCallback().onAdResult(slotInfo, null, "onNoAD: Bidding failure :竞价价格小于最低价", loader.timedOut.get(), loader.nextReportSeq());
                return;
            }
        }
        slotInfo.setAdId(readyInfo.id);
        slotInfo.setTitle(readyInfo.title);
        slotInfo.setDescription(readyInfo.desc);
        // The cover URL is used only when imageUrl is null; an empty imageUrl is kept as it is.
        slotInfo.setImageUrl(readyInfo.imageUrl != null ? readyInfo.imageUrl : readyInfo.coverUrl);
        slotInfo.setVideoUrl(readyInfo.videoUrl);
        slotInfo.setTrackUrl(readyInfo.trackUrl);
        SplashAdLoader.recordOutcome(loader, slotInfo, "success");

        // The loader's container is passed as both the container view and the ad view, and the
        // CAdView is the ad object the host later uses.
        AdViewContainer splashAdContainer = new AdViewContainer();
        splashAdContainer.setLoader(loader.getSelf());
        splashAdContainer.setContainerView(loader.getContainer());
        splashAdContainer.setAdView(loader.getContainer());
        splashAdContainer.setAdObject(loader.getCloudAdView());
        loader.getCallback().onAdResult(slotInfo, splashAdContainer, "", loader.timedOut.get(), loader.nextReportSeq());
    }

    @Override
    public void onAdFailed(String message) {
        Log.i("adx loadCloooudSplashAd 请求失败: " + message);
        loader.cancelTimeout();
        // Failure is reported with code 40000 even when it arrives after the timeout, as onAdReady
        // does with success.
        AdEventTracker.getInstance().reportAdFailure(loader.getSlotInfo(), "40000", "onError: " + message);
        if (loader.timedOut.get()) {
            return;
        }
        SplashAdLoader.recordOutcome(loader, loader.getSlotInfo(), "onError: " + message);
        loader.getCallback().onAdResult(loader.getSlotInfo(), null, "onError: " + message, loader.timedOut.get(), loader.nextReportSeq());
    }

    @Override
    public void onAdShow() {
        Log.i("adx CloooudSplashAd onAdShow 展示");
        AdEventTracker.getInstance().reportAdExposeWithMaterial(loader.getSlotInfo());
        // The exposure report is sent first, then the loader forwards the show to the host's
        // listener.
        loader.notifyAdShow(context, loader.getSlotInfo(), loader.getAdListener());
    }

    @Override
    public void onAdClick(String url) {
        Log.i("adx CloooudSplashAd onAdClick 点击: " + url);
        AdEventTracker.getInstance().reportAdClick(loader.getSlotInfo());
        loader.getAdListener().onAdClick();
    }

    @Override
    public void onAdDismissed() {
        Log.i("adx CloooudSplashAd onAdDismissed 关闭");
        AdEventTracker.getInstance().reportAdClose(loader.getSlotInfo());
        // Dismiss passes an empty reason and skip passes "callback:onSkippedAd", so the host can
        // tell them apart; both send the same close report.
        loader.getAdListener().onAdDismissed("");
    }

    @Override
    public void onAdSkip() {
        Log.i("adx CloooudSplashAd onAdSkip 跳过");
        AdEventTracker.getInstance().reportAdClose(loader.getSlotInfo());
        loader.getAdListener().onAdDismissed("callback:onSkippedAd");
    }

    /**
     * Switch and play completion are only logged, with no report and no listener call.
     */
    @Override
    public void onAdSwitch() {
        Log.i("adx CloooudSplashAd onAdSwitch");
    }

    @Override
    public void onPlayCompleted() {
        Log.i("adx CloooudSplashAd onPlayCompleted");
    }
}
