package com.open.ad.polyunion;

import static com.open.ad.polyunion.CachedAd.getChannel;
import static com.open.ad.polyunion.CachedAd.getDownloadDialog;
import static com.open.ad.polyunion.CachedAd.getIflyAd;
import static com.open.ad.polyunion.CachedAd.getListener;
import static com.open.ad.polyunion.CachedAd.getLoadListener;
import static com.open.ad.polyunion.CachedAd.getRequestIndex;
import static com.open.ad.polyunion.CachedAd.notifyLoadFailed;
import static com.open.ad.polyunion.CachedAd.setAdLoaded;
import static com.open.ad.polyunion.CachedAd.showAd;

import android.widget.Toast;

import com.open.ad.polyunion.util.Log;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYAdListener;

/**
 * Load and display callbacks for one IFly interstitial. closed makes onAdClose act once per
 * exposure.
 */
public class CachedAd$IflyLoadTask$IflyAdListener implements IFLYAdListener {
        public final CachedAd$IflyLoadTask parent;
        public boolean closed;

        public CachedAd$IflyLoadTask$IflyAdListener(CachedAd$IflyLoadTask parent) {
            this.parent = parent;
            closed = false;
        }

        /**
         * IFly prices are used as they come, without the division by 100 the other networks apply.
         * A NaN price leaves the channel price unchanged. The source response is reported before
         * the bid check, so it is sent for lost bids too.
         */
        @Override
        public void onAdReceive() {
            Log.i("IFly loadInterstitial 请求成功:" + getIflyAd(parent.cachedAd).getPrice());
            parent.cachedAd.cancelTimeout();
            if (!Double.isNaN(getIflyAd(parent.cachedAd).getPrice())) {
                getChannel(parent.cachedAd).setPrice((float) getIflyAd(parent.cachedAd).getPrice());
            }
            AdEventTracker.getInstance().reportSourceResponse(getChannel(parent.cachedAd));
            if (getChannel(parent.cachedAd).getBiddingType() == 2) {
                if (getChannel(parent.cachedAd).getSettleType() == 1) {
                    // Only the bid floor is compared here, strictly. Minimum eCPM is not checked,
                    // and a price equal to the floor loses.
                    if (getChannel(parent.cachedAd).getPrice() > getChannel(parent.cachedAd).getBidFloor()) {
                        getChannel(parent.cachedAd).setAdLoaded(true);
                    } else {
                        if (parent.cachedAd.finished.get()) {
                            return;
                        }
                        notifyLoadFailed(parent.cachedAd, getChannel(parent.cachedAd), "Bidding failure :竞价价格小于最低价");
                        if (getLoadListener(parent.cachedAd) != null) {
                            getLoadListener(parent.cachedAd).onAdLoadResult(getChannel(parent.cachedAd), null,
                                    "IFly Interstial onNoAD: Bidding failure :竞价价格小于最低价", parent.cachedAd.finished.get(), getRequestIndex(parent.cachedAd));
                        }
                        return;
                    }
                }
            }
            notifyLoadFailed(parent.cachedAd, getChannel(parent.cachedAd), "success");
            // Success is reported without checking finished, and the CachedAd itself is passed as
            // the loaded ad. setAdLoaded follows the callback.
            getLoadListener(parent.cachedAd).onAdLoadResult(getChannel(parent.cachedAd), parent.cachedAd, "", parent.cachedAd.finished.get(), getRequestIndex(parent.cachedAd));
            setAdLoaded(parent.cachedAd, true);
        }

        @Override
        public void onAdExposure() {
            Log.i("IFly loadInterstitial onAdExposure");
            // A new exposure reopens the close guard, so the close that follows it is reported.
            closed = false;
            AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(parent.cachedAd));
            if (getListener(parent.cachedAd) != null) {
                showAd(parent.cachedAd, parent.context, getChannel(parent.cachedAd), getListener(parent.cachedAd));
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            Log.i("IFly loadInterstitial  请求失败: " + adError.getErrorDescription());
            parent.cachedAd.cancelTimeout();
            String str = adError.getErrorCode() + "：" + adError.getMessage();
            AdEventTracker.getInstance().reportAdFailure(getChannel(parent.cachedAd), "40000", str);
            if (parent.cachedAd.finished.get()) {
                return;
            }
            notifyLoadFailed(parent.cachedAd, getChannel(parent.cachedAd), str);
            if (getLoadListener(parent.cachedAd) != null) {
                getLoadListener(parent.cachedAd).onAdLoadResult(getChannel(parent.cachedAd), null, " Interstial " + str, parent.cachedAd.finished.get(), getRequestIndex(parent.cachedAd));
            }
        }

        @Override
        public void onAdClick() {
            Log.i("IFly loadInterstitial onAdClick");
            AdEventTracker.getInstance().reportAdClick(getChannel(parent.cachedAd));
            if (getListener(parent.cachedAd) != null) {
                getListener(parent.cachedAd).onAdClick();
            }

        }

        @Override
        public void onAdClose() {
            // Close callbacks after the first are ignored until the next exposure.
            if (closed) return;
            closed = true;
            Log.d("IFly loadInterstitial onAdClose");
            // A download dialog that is still open is dismissed and cancelled together with the
            // ad.
            if (getDownloadDialog(parent.cachedAd) != null) {
                getDownloadDialog(parent.cachedAd).dismiss();
                getDownloadDialog(parent.cachedAd).cancel();
            }
            AdEventTracker.getInstance().reportAdClose(getChannel(parent.cachedAd));
            if (getListener(parent.cachedAd) != null) {
                getListener(parent.cachedAd).onAdDismissed("");
            }
        }

        /**
         * Always returns true after handing the dialog to AdInfoHelper.
         */
        @Override
        public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
            Log.i("IFly loadInterstitial onShowDownloadDialog");
          AdInfoHelper.showDownloadDialog(parent.context, downloadDialogInfo, downLoadDialogCallback);
            return true;
        }

        @Override
        public void onDownloading() {

        }

        @Override
        public void onConfirm() {
            Toast.makeText(parent.context, "开始下载...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {

        }
    }
