/*
 * Loads one iFlytek splash ad for a SplashAdLoader and routes its outcome back to that loader. run
 * checks the activity and then moves to the main thread, where load builds the IFLYSplashAd,
 * stores it on the loader and starts the request; SplashListener then receives the SDK's events.
 * The loader is the shared state. Any answer cancels its timeout, its timedOut flag decides
 * whether an answer is still reported, and each result goes to its callback with a new number from
 * nextReportSeq. After a result, exposure, click and close events are passed on to the loader's ad
 * listener.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.open.ad.polyunion.util.Log;
import com.shu.priory.IFLYSplashAd;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYAdListener;

/**
 * Requests the iFlytek splash of one SplashAdLoader. SplashAdLoader runs it on a background
 * thread; the ad view is built on the activity's main thread. A received splash is put in the
 * loader's container and handed to the loader's callback; attached to a window it shows itself.
 */
public class IflySplashTask implements Runnable {
    private final SplashAdLoader loader;
    private final Activity activity;

    public IflySplashTask(SplashAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing or finishing activity cannot host the ad view, so the request ends here as a
        // failure. The loader's timeout is cancelled first, just as when the SDK answers.
        if (activity == null || activity.isFinishing()) {
            loader.cancelTimeout();
            loader.reportFailure("IFly SplashAd onError: activity is finishing");
            return;
        }
        // The IFLYSplashAd is built with the activity and later added to a view, so construction
        // and loading run on the main thread; run itself returns at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    /**
     * settle_type is "1" only for settle type 1; the floor goes as text, e.g. 3.5 becomes "3.5".
     */
    private void load() {
        final AdChannelConfig.AdChannel slotInfo = loader.getSlotInfo();
        Log.i("IFly SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);
        IFLYSplashAd splashAd = new IFLYSplashAd(activity, slotInfo.getSlotId(), new SplashListener(slotInfo));
        // Stored on the loader before loadAd because onAdReceive reads the ad back through
        // getIflySplashAd, not from this local.
        loader.setIflySplashAd(splashAd);
        splashAd.setParameter("oaid", DeviceInfo.getOaid());
        // The download-confirmation setting comes from the loader's request config; when the SDK
        // asks for a dialog, onShowDownloadDialog below shows it.
        splashAd.setParameter("download_alert", loader.getRequestConfig().isShowDownloadConfirmDialog());
        splashAd.setParameter("settle_type", slotInfo.getSettleType() == 1 ? "1" : "0");
        splashAd.setParameter("bid_floor", slotInfo.getBidFloor() + "");
        splashAd.loadAd();
    }

    private class SplashListener implements IFLYAdListener {
        private final AdChannelConfig.AdChannel slotInfo;

        SplashListener(AdChannelConfig.AdChannel slotInfo) {
            this.slotInfo = slotInfo;
        }

        /**
         * iFly prices are used as they come, not divided by 100. In bidding (bid type 2, settle
         * type 1) the price must be above the floor.
         */
        @Override
        public void onAdReceive() {
            loader.cancelTimeout();
            IFLYSplashAd splashAd = loader.getIflySplashAd();
            // When getPrice is NaN the slot's ecpm is left as it was.
            if (!Double.isNaN(splashAd.getPrice())) {
                slotInfo.setEcpm((float) splashAd.getPrice());
            }
            // Success is reported to the tracker even after a timeout; in that case only the floor
            // check, the view and the callback are skipped.
            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
            if (loader.timedOut.get()) {
                return;
            }
            // Example with bid type 2, settle type 1 and floor 3.5: a price of 4.0 marks the bid
            // as won, while 3.5 fails because it only equals the floor.
            if (slotInfo.getBidType() == 2 && slotInfo.getSettleType() == 1) {
                if (slotInfo.getEcpm() > slotInfo.getBidFloor()) {
                    slotInfo.setBidSuccess(true);
                } else {
                    // recordOutcome gets the same text as the result message, but without the
                    // "onNoAD: " prefix.
                    SplashAdLoader.recordOutcome(loader, slotInfo, "Bidding failure :竞价价格小于最低价");
                    loader.getCallback().onAdResult(slotInfo, null, "onNoAD: Bidding failure :竞价价格小于最低价", loader.timedOut.get(), loader.nextReportSeq());
                    return;
                }
            }
            SplashAdLoader.recordOutcome(loader, slotInfo, "success");
            Log.i("IFly SplashAd onAdReceive 请求成功，ecpm:" + slotInfo.getEcpm());
            // The container is cleared before the splash is added at full size, so only this ad
            // fills it. The same container is then set as both the container view and the ad view,
            // and the IFLYSplashAd is set as the ad object.
            loader.getContainer().removeAllViews();
            loader.getContainer().addView(splashAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            AdViewContainer splashAdContainer = new AdViewContainer();
            splashAdContainer.setLoader(loader.getSelf());
            splashAdContainer.setContainerView(loader.getContainer());
            splashAdContainer.setAdView(loader.getContainer());
            splashAdContainer.setAdObject(splashAd);
            loader.getCallback().onAdResult(slotInfo, splashAdContainer, "", loader.timedOut.get(), loader.nextReportSeq());
        }

        @Override
        public void onAdExposure() {
            Log.i("IFly SplashAd onAdExposure 展示");
            AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);
            // The loader is told of the show with the activity that displayed the ad and the app's
            // listener.
            loader.notifyAdShow(activity, slotInfo, loader.getAdListener());
        }

        @Override
        public void onAdFailed(AdError adError) {
            Log.i("IFly SplashAd onAdFailed 请求失败" + adError.getErrorDescription());
            loader.cancelTimeout();
            // Code and SDK message are joined by a full-width colon, e.g. code 1 and "no fill"
            // give "1：no fill". The tracker always receives the fixed code "40000" with it.
            String msg = adError.getErrorCode() + "：" + adError.getMessage();
            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", msg);
            // After a timeout only the tracker hears of the failure; recordOutcome and the
            // callback are not called.
            if (loader.timedOut.get()) {
                return;
            }
            SplashAdLoader.recordOutcome(loader, slotInfo, "onError: " + msg);
            loader.getCallback().onAdResult(slotInfo, null, "onError: " + msg, loader.timedOut.get(), loader.nextReportSeq());
        }

        @Override
        public void onAdClick() {
            Log.i("IFly SplashAd onAdClick 点击");
            AdEventTracker.getInstance().reportAdClick(slotInfo);
            loader.getAdListener().onAdClick();
        }

        @Override
        public void onAdClose() {
            Log.i("IFly SplashAd onAdClose 关闭");
            AdEventTracker.getInstance().reportAdClose(slotInfo);
            loader.getAdListener().onAdDismissed("");
        }

        @Override
        public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
            // Always answers true after passing the SDK's dialog info and callback to
            // AdInfoHelper, which shows the dialog over the activity.
            AdInfoHelper.showDownloadDialog(activity, downloadDialogInfo, downLoadDialogCallback);
            return true;
        }

        @Override
        public void onDownloading() {
            Log.i("IFly SplashAd onDownloading");
        }

        @Override
        public void onConfirm() {
            Toast.makeText(activity, "开始下载...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Log.i("IFly SplashAd onCancel");
        }
    }
}
