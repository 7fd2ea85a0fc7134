package com.open.ad.polyunion;

import static com.open.ad.polyunion.CachedAd.getChannel;
import static com.open.ad.polyunion.CachedAd.getKsAd;
import static com.open.ad.polyunion.CachedAd.getLoadListener;
import static com.open.ad.polyunion.CachedAd.getLoadedAd;
import static com.open.ad.polyunion.CachedAd.getRequestIndex;
import static com.open.ad.polyunion.CachedAd.notifyLoadFailed;
import static com.open.ad.polyunion.CachedAd.setAdLoaded;
import static com.open.ad.polyunion.CachedAd.setKsAd;

import android.content.Context;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.open.ad.polyunion.util.Log;

import java.util.List;

/**
 * Handles the KS interstitial load result for one CachedAd. Every outcome cancels the timeout
 * first. After finished is set, failures are still tracked but no load callback fires.
 */
public class CachedAd$KsLoadListener implements KsLoadManager.InterstitialAdListener {
    public final CachedAd cachedAd;
    public final Context context;

    public CachedAd$KsLoadListener(CachedAd cachedAd, Context context) {
        this.cachedAd = cachedAd;
        this.context = context;
    }

    @Override
    public void onError(int i, String s) {
        cachedAd.cancelTimeout();
        AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onError: " + i + s);
        if (cachedAd.finished.get()) {
            return;
        }
        Log.i("KS interstialAd onError:失败 " + i + "-" + s);
        notifyLoadFailed(cachedAd, getChannel(cachedAd), "KS interstialAd onError: " + i + "-" + s);
        if (getLoadListener(cachedAd) != null) {
            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                    "Ks Interstial onError: " + i + s, cachedAd.finished.get(), getRequestIndex(cachedAd));
        }
    }

    @Override
    public void onRequestResult(int i) {
        Log.i("KS interstialAd onRequestResult" + i);
    }

    /**
     * Only the first ad in the list is used. A null or empty list ends the request as a failure.
     */
    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        cachedAd.cancelTimeout();
        if (list == null || list.size() == 0) {
            AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "KS interstialAd list null or empty");
            if (cachedAd.finished.get()) {
                return;
            }
            notifyLoadFailed(cachedAd, getChannel(cachedAd), "KS interstialAd list null or empty");
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                        "40010 KS interstialAd list null or empty", cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
            return;
        }
        setKsAd(cachedAd, list.get(0));
        if (getKsAd(cachedAd) == null) {
            AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "KS interstialAd return null");
            if (cachedAd.finished.get()) {
                return;
            }
            notifyLoadFailed(cachedAd, getChannel(cachedAd), "KS interstialAd return null");
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                        "40010KS interstialAd return null", cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
            return;
        }
        // Outside the bidding path the eCPM replaces the configured price only when it is
        // positive, e.g. 1234 becomes 12.34.
        if(getKsAd(cachedAd).getECPM() >0){
            getChannel(cachedAd).setPrice(getKsAd(cachedAd).getECPM() / 100.f);
        }

        if (getChannel(cachedAd).getBiddingType() == 2) {
            int settleType = getChannel(cachedAd).getSettleType();
            if (settleType == 1) {
                // In the bidding path the price is set even when eCPM is 0. It then becomes 0 and
                // fails the strict comparison unless both thresholds are negative.
                getChannel(cachedAd).setPrice(getKsAd(cachedAd).getECPM() / 100.f);
                float price = getKsAd(cachedAd).getECPM() / 100.f;
                if (price > getChannel(cachedAd).getBidFloor() && price > getChannel(cachedAd).getMinEcpm()) {
                    getChannel(cachedAd).setAdLoaded(true);
                    // The accepted price goes back to the ad in hundredths, and the int cast drops
                    // any fraction.
                    getKsAd(cachedAd).setBidEcpm((int) (getChannel(cachedAd).getPrice() * 100));
                } else {
                    String errMsg = "Bidding failure";
                    // The below-floor text is used only for a price strictly under the floor.
                    if (price < getChannel(cachedAd).getBidFloor()) {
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

        Log.i("KS interstialAd 请求成功" + getChannel(cachedAd).getPrice());
        notifyLoadFailed(cachedAd, getChannel(cachedAd), "success");
        AdEventTracker.getInstance().reportSourceResponse(getChannel(cachedAd));
        // The interaction listener is attached before setAdLoaded and before the load callback.
        getKsAd(cachedAd).setAdInteractionListener(new CachedAd$KsLoadListener$KsInteractionListener(this));
        setAdLoaded(cachedAd,true);
        if (getLoadListener(cachedAd) != null) {
            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), getLoadedAd(cachedAd), "", cachedAd.finished.get(), getRequestIndex(cachedAd));
        }
    }


}
