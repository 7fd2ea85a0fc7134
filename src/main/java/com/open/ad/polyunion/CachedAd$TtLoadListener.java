package com.open.ad.polyunion;

import static com.open.ad.polyunion.CachedAd.getChannel;
import static com.open.ad.polyunion.CachedAd.getLoadListener;
import static com.open.ad.polyunion.CachedAd.getLoadedAd;
import static com.open.ad.polyunion.CachedAd.getRequestIndex;
import static com.open.ad.polyunion.CachedAd.getTtAd;
import static com.open.ad.polyunion.CachedAd.notifyLoadFailed;
import static com.open.ad.polyunion.CachedAd.setAdLoaded;
import static com.open.ad.polyunion.CachedAd.setTtAd;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.open.ad.polyunion.util.Log;

/**
 * Handles the TT full-screen video load for one CachedAd. Each outcome cancels the timeout first.
 * Once finished is set, failures are tracked but the load listener is not called.
 */
public class CachedAd$TtLoadListener implements TTAdNative.FullScreenVideoAdListener {
        public final CachedAd cachedAd;
        public final Context context;

        public CachedAd$TtLoadListener(CachedAd cachedAd, Context context) {
            this.cachedAd = cachedAd;
            this.context = context;
        }
    @Override
    public void onError(int i, String s) {
        Log.i("TT InterstialAd 请求失败" + i + s);
        cachedAd.cancelTimeout();
        AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onError: " + i + s);
        if (cachedAd.finished.get()) {
            return;
        }
        notifyLoadFailed(cachedAd, getChannel(cachedAd), "onError: " + i + s);
        if (getLoadListener(cachedAd) != null) {
            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, "TT onError: " + i + s, cachedAd.finished.get(), getRequestIndex(cachedAd));
        }
    }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            cachedAd.cancelTimeout();
            // A null ad is reported as a failure, with 40010 leading the load message.
            if (ttFullScreenVideoAd == null) {
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onNativeExpressAdLoad: ads null");
                if (cachedAd.finished.get()) {
                    return;
                }
                notifyLoadFailed(cachedAd, getChannel(cachedAd), "onNativeExpressAdLoad: ads null");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, "40010 onNativeExpressAdLoad: ads null", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }
            setTtAd(cachedAd, ttFullScreenVideoAd);
            if (getTtAd(cachedAd) == null) {
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onNativeExpressAdLoad: ads null");
                if (cachedAd.finished.get()) {
                    return;
                }
                notifyLoadFailed(cachedAd, getChannel(cachedAd), "onNativeExpressAdLoad: ads null");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, "40010 onNativeExpressAdLoad: ads null", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }

            if (getChannel(cachedAd).getBiddingType() == 2) {
                int settleType = getChannel(cachedAd).getSettleType();
                if (settleType == 1) {

                    // The bid price comes from the best eCPM string. An empty string leaves it at
                    // 0, which then fails the bid. A non-numeric string makes parseFloat throw
                    // NumberFormatException.
                    float price = 0;
                    if (!TextUtils.isEmpty(getTtAd(cachedAd).getMediationManager().getBestEcpm().getEcpm())) {
                        price = Float.parseFloat(getTtAd(cachedAd).getMediationManager().getBestEcpm().getEcpm());
                    }

                    // The price is stored divided by 100, so "850" becomes 8.5. Because price is a
                    // float, price / 100 is float division and matches price / 100f.
                    getChannel(cachedAd).setPrice(price / 100f);
                    // Both comparisons are strict, so a tie with the floor or with the minimum
                    // eCPM loses.
                    if (price / 100 > getChannel(cachedAd).getBidFloor() && price / 100 > getChannel(cachedAd).getMinEcpm()) {
                        getChannel(cachedAd).setAdLoaded(true);
                    } else {
                        String errMsg = "Bidding failure";
                        // The below-floor text is used only for a price strictly under the floor.
                        if (price / 100f < getChannel(cachedAd).getBidFloor()) {
                            errMsg = "Bidding failure :竞价价格小于最低价";
                        }
                        AdEventTracker.getInstance().reportSourceResponse(getChannel(cachedAd));
                        if (cachedAd.finished.get()) {
                            return;
                        }
                        notifyLoadFailed(cachedAd, getChannel(cachedAd), errMsg);
                        Log.i("KS interstialAd onNoAD" + errMsg);
                        if (getLoadListener(cachedAd) != null) {
                            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                                    "KS interstialAd onNoAD: " + errMsg, cachedAd.finished.get(), getRequestIndex(cachedAd));
                        }
                        return;
                    }
                }
            }

            Log.i("TT InterstialAd onAdReady 请求成功" + getChannel(cachedAd).getPrice());
            notifyLoadFailed(cachedAd, getChannel(cachedAd), "success");
            AdEventTracker.getInstance().reportSourceResponse(getChannel(cachedAd));
            setAdLoaded(cachedAd,true);
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), getLoadedAd(cachedAd), "", cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
            // The interaction listener is attached only after the load listener has been told
            // about the ad.
            getTtAd(cachedAd).setFullScreenVideoAdInteractionListener(new CachedAd$TtLoadListener$TtInteractionListener(this));
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

        }

        @Override
        public void onFullScreenVideoCached() {

        }
    }
