/*
 * Receives splash-ad load results from KsLoadManager and turns them into a result for the owning
 * SplashAdLoader. An error or a null ad is reported as a failure, recorded, and passed on to the
 * callback with no container. On a loaded ad, the description, app name, first image and eCPM are
 * copied into the slot info and an optional bidding check is applied. The ad view then goes into
 * the loader's container, which is wrapped in an AdViewContainer, faded in, and delivered through
 * onAdResult. Every path cancels the loader's timeout first. Failure paths stop before the
 * callback once the loader has timed out.
 */
package com.open.ad.polyunion;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.open.ad.polyunion.util.Log;

public class KsSplashListener implements KsLoadManager.SplashScreenAdListener {
    /**
     * All loader state goes through SplashAdLoader's static accessors: slot info, callback,
     * container and report sequence.
     */
    private final SplashAdLoader loader;
    /**
     * Needed to build the ad view. When it is null, a loaded ad is dropped with no callback.
     */
    private final Context context;

    public KsSplashListener(SplashAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onError(int code, String msg) {
        Log.i("KS SplashAd onError 请求失败" + msg);
        this.loader.cancelTimeout();
        // The failure reaches the tracker even after a timeout. Only recording and the callback
        // are skipped then.
        AdEventTracker.getInstance().reportAdFailure(SplashAdLoader.getSlotInfoOf(loader), "40000", "onError: " + code + msg);
        if (this.loader.timedOut.get()) {
            return;
        }
        SplashAdLoader.recordOutcome(loader, SplashAdLoader.getSlotInfoOf(loader), "onError: " + code + msg);
        // The timedOut flag passed here is always false, because the check above already returned.
        SplashAdLoader.getCallback(this.loader).onAdResult(SplashAdLoader.getSlotInfoOf(loader), null, "onError: " + code + msg, loader.timedOut.get(), SplashAdLoader.nextReportSeq(loader));
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        this.loader.cancelTimeout();
        // The timeout is already cancelled at this point, so a null context ends the load with no
        // report and no callback.
        if (context == null) {
            return;
        }
        if (splashScreenAd == null) {
            AdEventTracker.getInstance().reportAdFailure(SplashAdLoader.getSlotInfoOf(loader), "40000", "onSplashScreenAdLoad: null");
            if (this.loader.timedOut.get()) {
                return;
            }
            SplashAdLoader.recordOutcome(loader, SplashAdLoader.getSlotInfoOf(loader), "onSplashScreenAdLoad: null");
            SplashAdLoader.getCallback(this.loader).onAdResult(SplashAdLoader.getSlotInfoOf(loader), null, "40004 onSplashScreenAdLoad: null", loader.timedOut.get(), SplashAdLoader.nextReportSeq(loader));
            return;
        }

        if (splashScreenAd.getKSAdInfoData() != null) {
            SplashAdLoader.getSlotInfoOf(loader).setDescription(splashScreenAd.getKSAdInfoData().getAdDescription());
            SplashAdLoader.getSlotInfoOf(loader).setAppName(splashScreenAd.getKSAdInfoData().getAppName());
            // Only the first image URL is kept, or "" when the list is null or empty.
            SplashAdLoader.getSlotInfoOf(loader).setImageUrl(splashScreenAd.getKSAdInfoData().getImageUrlArray() != null && splashScreenAd.getKSAdInfoData().getImageUrlArray().size() > 0 ? splashScreenAd.getKSAdInfoData().getImageUrlArray().get(0) : "");
        }
        // The SDK's eCPM is divided by 100, so 1250 becomes 12.5. A value of 0 or less leaves the
        // existing eCPM unchanged.
        if (splashScreenAd.getECPM() > 0) {
            SplashAdLoader.getSlotInfoOf(loader).setEcpm(splashScreenAd.getECPM() / 100.0F);
        }

        // Bidding applies only when bidType is 2 and sourceMode is 1. In that case the eCPM is
        // overwritten even when it is 0.
        if (SplashAdLoader.getSlotInfoOf(loader).getBidType() == 2) {//竞价
            if (SplashAdLoader.getSlotInfoOf(loader).getSourceMode() == 1) {
                SplashAdLoader.getSlotInfoOf(loader).setEcpm(splashScreenAd.getECPM() / 100.0F);
                // Winning needs a strictly higher price: 12.5 against a minimum of 12.5 loses, and
                // against 10 it wins and bids (int)(12.5 × 100) = 1250.
                if (splashScreenAd.getECPM() / 100.0F > SplashAdLoader.getSlotInfoOf(loader).getMinPrice()) {//赢得竞价
                    splashScreenAd.setBidEcpm((int) (SplashAdLoader.getSlotInfoOf(loader).getEcpm() * 100));
                    SplashAdLoader.getSlotInfoOf(loader).setBidSuccess(true);
                } else {//竞价失败
                    // A lost bid still counts as a source success for the tracker before the
                    // failure result is sent.
                    AdEventTracker.getInstance().reportSourceSuccess(SplashAdLoader.getSlotInfoOf(loader));
                    if (this.loader.timedOut.get()) {
                        return;
                    }
                    SplashAdLoader.recordOutcome(loader, SplashAdLoader.getSlotInfoOf(loader), "Bidding failure :竞价价格小于最低价");
                    if (SplashAdLoader.getCallback(loader) != null) {
                        SplashAdLoader.getCallback(loader).onAdResult(SplashAdLoader.getSlotInfoOf(loader), null, "onNoAD: Bidding failure :竞价价格小于最低价", loader.timedOut.get(), SplashAdLoader.nextReportSeq(loader));
                    }
                    return;
                }
            }
        }

        // The success path never checks timedOut, so the callback below still fires after a
        // timeout, with the flag set to true.
        SplashAdLoader.recordOutcome(loader, SplashAdLoader.getSlotInfoOf(loader), "success");
        AdEventTracker.getInstance().reportSourceSuccess(SplashAdLoader.getSlotInfoOf(loader));
        Log.i("KS SplashAd onSplashScreenAdLoad 请求成功，ecpm:" + SplashAdLoader.getSlotInfoOf(loader).getEcpm() + "----" + SplashAdLoader.getSlotInfoOf(loader).getDebugInfo());
        View splashAdView =
                splashScreenAd.getView(context, new KsSplashScreenAd.SplashADListener() {
                    @Override
                    public void onAdShowError(int code, String msg) {

                    }

                    @Override
                    public void onAdClicked() {
                        AdEventTracker.getInstance().reportAdClick(SplashAdLoader.getSlotInfoOf(loader));
                    }

                    @Override
                    public void onAdShowStart() {
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(SplashAdLoader.getSlotInfoOf(loader));
                    }

                    @Override
                    public void onAdShowEnd() {
                    }

                    @Override
                    public void onSkippedAd() {
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }
                });

        Log.i("KS SplashAd onSplashScreenAdLoad22222222222 请求成功，ecpm:" + SplashAdLoader.getSlotInfoOf(loader).getEcpm() + "----" + SplashAdLoader.getSlotInfoOf(loader).getDebugInfo());
        // Clearing the container first leaves this ad's view, sized to fill the parent, as its
        // only child.
        SplashAdLoader.getContainer(loader).removeAllViews();
        splashAdView
                .setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SplashAdLoader.getContainer(loader).addView(splashAdView);

        // Bundles the loader, the container and the ad view for the receiver of the result.
        AdViewContainer splash = new AdViewContainer();
        splash.setLoader(SplashAdLoader.getSelf(loader));
        splash.setContainerView(SplashAdLoader.getContainer(loader));
        splash.setAdView(splashAdView);

        // Fades the container's alpha from 0 to 1 over 200 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(SplashAdLoader.getContainer(loader), "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(200);
        fadeIn.start();

        // An empty message marks success. Failures always carry text and a null container.
        SplashAdLoader.getCallback(loader).onAdResult(SplashAdLoader.getSlotInfoOf(loader), splash, "", loader.timedOut.get(), SplashAdLoader.nextReportSeq(loader));


    }

}
