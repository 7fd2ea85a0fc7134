package com.open.ad.polyunion;

import static com.open.ad.polyunion.CachedAd.getChannel;
import static com.open.ad.polyunion.CachedAd.getListener;
import static com.open.ad.polyunion.CachedAd.getTtAd;
import static com.open.ad.polyunion.CachedAd.showAd;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Display callbacks for a loaded TT full-screen video. They call the show listener directly.
 */
public class CachedAd$TtLoadListener$TtInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public final CachedAd$TtLoadListener parent;

        public CachedAd$TtLoadListener$TtInteractionListener(CachedAd$TtLoadListener parent) {
            this.parent = parent;
        }

        @Override
        public void onAdShow() {
            // When the show eCPM is present and non-empty, it replaces the load price before
            // exposure is reported, e.g. "850" gives 8.5. Otherwise the stored price is kept. A
            // non-numeric string makes parseFloat throw NumberFormatException.
            float price = getChannel(parent.cachedAd).getPrice();
            if (getTtAd(parent.cachedAd) != null) {
                if (getTtAd(parent.cachedAd).getMediationManager().getShowEcpm() != null) {
                    if (!TextUtils.isEmpty(getTtAd(parent.cachedAd).getMediationManager().getShowEcpm().getEcpm())) {
                        price = Float.parseFloat(getTtAd(parent.cachedAd).getMediationManager().getShowEcpm().getEcpm());
                        getChannel(parent.cachedAd).setPrice(price / 100f);
                    }
                }
            }
            AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(parent.cachedAd));
            if (getListener(parent.cachedAd) != null) {
                showAd(parent.cachedAd, parent.context, getChannel(parent.cachedAd), getListener(parent.cachedAd));
            }
        }

        @Override
        public void onAdVideoBarClick() {
            AdEventTracker.getInstance().reportAdClick(getChannel(parent.cachedAd));
            if (getListener(parent.cachedAd) != null) {
                getListener(parent.cachedAd).onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdEventTracker.getInstance().reportAdClose(getChannel(parent.cachedAd));
            if (getListener(parent.cachedAd) != null) {
                getListener(parent.cachedAd).onAdDismissed("");
            }
        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onSkippedVideo() {

        }
    }
