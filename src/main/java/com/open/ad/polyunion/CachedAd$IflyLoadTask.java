package com.open.ad.polyunion;

import static com.open.ad.polyunion.CachedAd.getChannel;
import static com.open.ad.polyunion.CachedAd.getContainer;
import static com.open.ad.polyunion.CachedAd.getIflyAd;
import static com.open.ad.polyunion.CachedAd.getIflyConfig;
import static com.open.ad.polyunion.CachedAd.getLoadListener;
import static com.open.ad.polyunion.CachedAd.getRequestIndex;
import static com.open.ad.polyunion.CachedAd.notifyLoadFailed;
import static com.open.ad.polyunion.CachedAd.setContainer;
import static com.open.ad.polyunion.CachedAd.setIflyAd;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.open.ad.polyunion.util.Log;
import com.shu.priory.IFLYInterstitialAd;

/**
 * Creates and starts the IFly interstitial request for one CachedAd when run.
 */
public class CachedAd$IflyLoadTask implements Runnable {
        public final CachedAd cachedAd;
        public final Context context;

        public CachedAd$IflyLoadTask(CachedAd cachedAd, Context context) {
            this.cachedAd = cachedAd;
            this.context = context;
        }

        @Override
        public void run() {
            Log.i("IFly loadInterstitial 开始请求: " + getChannel(cachedAd).getPlacementId());
            AdEventTracker.getInstance().reportSourceRequest(getChannel(cachedAd));
            // The container is built before the ad: full width, wrapping its height, centred. The
            // ad view is added into it before loadAd.
            setContainer(cachedAd, new RelativeLayout(context));
            getContainer(cachedAd).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getContainer(cachedAd).setGravity(Gravity.CENTER);

            setIflyAd(cachedAd, IFLYInterstitialAd.createInterstitialAd(context, getChannel(cachedAd).getPlacementId()));
            // A null ad from createInterstitialAd ends the request. The timeout is cancelled and
            // the failure tracked, and the load listener is told unless finished is set.
            if (getIflyAd(cachedAd) == null) {
                Log.i("IFLY loadBanner " + "创建广告失败，配置不正确----" + getChannel(cachedAd).getPlacementId());
                cachedAd.cancelTimeout();
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "IFly配置不正确，请参考文档");
                if (cachedAd.finished.get()) {
                    return;
                }
                notifyLoadFailed(cachedAd, getChannel(cachedAd), "IFly配置不正确，请参考文档");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, " Interstial " + "IFly配置不正确，请参考文档", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }
            getIflyAd(cachedAd).setParameter("oaid", DeviceIdProvider.getOaid());
            getIflyAd(cachedAd).setParameter("download_alert", getIflyConfig(cachedAd).isShowDownloadConfirmDialog());
            // settle_type is "1" only for settle type 1; any other value sends "0". The floor is
            // sent as a string, e.g. 3.5 becomes "3.5".
            getIflyAd(cachedAd).setParameter("settle_type", getChannel(cachedAd).getSettleType() == 1 ? "1" : "0");
            getIflyAd(cachedAd).setParameter("bid_floor", getChannel(cachedAd).getBidFloor() + "");
            getContainer(cachedAd).addView(getIflyAd(cachedAd));
            getIflyAd(cachedAd).loadAd(new CachedAd$IflyLoadTask$IflyAdListener(this));
        }
    }
