package com.open.ad.polyunion;

import static com.open.ad.polyunion.CachedAd.getChannel;
import static com.open.ad.polyunion.CachedAd.getListener;
import static com.open.ad.polyunion.CachedAd.getLoadListener;
import static com.open.ad.polyunion.CachedAd.getLoadedAd;
import static com.open.ad.polyunion.CachedAd.getRequestIndex;
import static com.open.ad.polyunion.CachedAd.notifyLoadFailed;
import static com.open.ad.polyunion.CachedAd.showAd;

import android.content.Context;
import android.text.TextUtils;

import com.open.ad.cloooud.api.listener.CAdViewListener;
import com.open.ad.polyunion.util.Log;

import java.util.ArrayList;

/**
 * Receives the load and display callbacks for one Cloooud request and forwards them to the
 * CachedAd's channel, trackers and listeners. Once cachedAd.finished is set, load outcomes still
 * reach the trackers but no load callback fires.
 */
public class CachedAd$CloooudAdListener implements CAdViewListener {
    public final CachedAd cachedAd;
    public final Context context;

    public CachedAd$CloooudAdListener(CachedAd cachedAd, Context context) {
        this.cachedAd = cachedAd;
        this.context = context;
    }

    /**
     * The response price is in hundredths, so a price of 1500 is stored as 15.0. The timeout is
     * cancelled first so it cannot also report this request.
     */
    @Override
    public void onAdReady(AdResponse adResponse) {
        Log.i("adx loadCloooudInterstialAd 请求成功: " + adResponse.price);
        cachedAd.cancelTimeout();
        getChannel(cachedAd).setPrice(adResponse.price / 100f);

        // 如果是竞价，取出的价格大于最小的并且大于最低的价格
        if (getChannel(cachedAd).getBiddingType() == 2) {
            // The price check applies only when bidding type is 2 and settle type is 1. Every
            // other response is accepted at any price.
            int settleType = getChannel(cachedAd).getSettleType();
            if (settleType == 1) {
                getChannel(cachedAd).setPrice(adResponse.price / 100f);
                float price = adResponse.price / 100f;
                // Both comparisons are strict, so a price equal to the bid floor or to the minimum
                // eCPM loses the bid.
                if (price > getChannel(cachedAd).getBidFloor() && price > getChannel(cachedAd).getMinEcpm()) {
                    getChannel(cachedAd).setAdLoaded(true);
                } else {
                    String errMsg = "Bidding failure";
                    // The below-floor message is used only for a price strictly under the floor. A
                    // loss on minimum eCPM, or a tie, keeps the generic text.
                    if (price < getChannel(cachedAd).getBidFloor()) {
                        errMsg = "Bidding failure :竞价价格小于最低价";
                    }
                    // On a lost bid the track URL still gets one report. It carries the raw price,
                    // e.g. "1500", not the divided value.
                    if (!TextUtils.isEmpty(adResponse.trackUrl)) {
                        AdActionParams actionParams = new AdActionParams(adResponse.dspId, 0, 0, 0, 0, 0, 0, 0, 0);
                        ArrayList<String> trackingUrls = new ArrayList<>();
                        trackingUrls.add(adResponse.trackUrl);
                        NetworkUtil.reportTrackingUrlsWithAction(context, trackingUrls, String.valueOf(adResponse.price), actionParams);
                    }
                    AdEventTracker.getInstance().reportSourceResponse(getChannel(cachedAd));
                    // The source response and tracking are sent even after finished is set; only
                    // the load callbacks are skipped.
                    if (cachedAd.finished.get()) {
                        return;
                    }
                    notifyLoadFailed(cachedAd, getChannel(cachedAd), errMsg);
                    Log.i("Cloooud interstialAd onNoAD" + errMsg);
                    if (getLoadListener(cachedAd) != null) {
                        getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                                "Cloooud interstialAd onNoAD: " + errMsg, cachedAd.finished.get(), getRequestIndex(cachedAd));
                    }
                    return;
                }
            }
        }
        AdEventTracker.getInstance().reportSourceResponse(getChannel(cachedAd));
        getChannel(cachedAd).setMaterialUrl(adResponse.materialUrl);
        getChannel(cachedAd).setAdId(adResponse.adId);
        getChannel(cachedAd).setVideoUrl(adResponse.videoUrl);
        getChannel(cachedAd).setImageUrl(adResponse.imageUrl);
        getChannel(cachedAd).setTrackUrl(adResponse.trackUrl);
        getChannel(cachedAd).setDspId(adResponse.dspId);
        if (cachedAd.finished.get()) {
            return;
        }

        // Success is delivered through CallbackPoster, while failures are reported inline. The
        // posted task reads finished again when it runs.
        CallbackPoster.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(cachedAd, getChannel(cachedAd), "success");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), getLoadedAd(cachedAd), "", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
            }
        });
    }

    @Override
    public void onAdFailed(String s) {
        Log.i("adx loadCloooudInterstialAd 请求失败: " + s);
        cachedAd.cancelTimeout();
        // The failure is tracked with the fixed reason "dspInfo null", whatever s holds.
        AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "dspInfo null");
        if (cachedAd.finished.get()) {
            return;
        }
        notifyLoadFailed(cachedAd, getChannel(cachedAd), s);
        if (getLoadListener(cachedAd) != null) {
            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, " Interstial " + s, cachedAd.finished.get(), getRequestIndex(cachedAd));
        }
    }

    @Override
    public void onAdShow() {
        // The exposure report converts the price back to hundredths, so 15.0 is sent as "1500.0".
        if (!TextUtils.isEmpty(getChannel(cachedAd).getExposeUrl())) {
            AdActionParams actionParams = new AdActionParams(getChannel(cachedAd).getSlotKey(), 0, 0, 0, 0, 0, 0, 0, 0);
            ArrayList<String> trackingUrls = new ArrayList<>();
            trackingUrls.add(getChannel(cachedAd).getExposeUrl());
            NetworkUtil.reportTrackingUrlsWithAction(context, trackingUrls, String.valueOf(getChannel(cachedAd).getPrice() * 100), actionParams);
        }
        AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(cachedAd));
        CallbackPoster.post(new Runnable() {
            @Override
            public void run() {
                if (getListener(cachedAd) != null) {
                    showAd(cachedAd, context, getChannel(cachedAd), getListener(cachedAd));
                }
            }
        });
    }

    @Override
    public void onAdClick(String s) {
        AdEventTracker.getInstance().reportAdClick(getChannel(cachedAd));
        CallbackPoster.post(new Runnable() {
            @Override
            public void run() {
                if (getListener(cachedAd) != null) {
                    getListener(cachedAd).onAdClick();
                }
            }
        });
    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onAdDismissed() {
        AdEventTracker.getInstance().reportAdClose(getChannel(cachedAd));
        CallbackPoster.post(new Runnable() {
            @Override
            public void run() {
                if (getListener(cachedAd) != null) {
                    getListener(cachedAd).onAdDismissed("");
                }
            }
        });
    }
}
