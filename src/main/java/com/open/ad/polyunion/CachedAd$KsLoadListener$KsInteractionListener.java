package com.open.ad.polyunion;

import static com.open.ad.polyunion.CachedAd.getChannel;
import static com.open.ad.polyunion.CachedAd.getListener;
import static com.open.ad.polyunion.CachedAd.showAd;

import com.kwad.sdk.api.KsInterstitialAd;
import com.open.ad.polyunion.util.Log;

/**
 * Display callbacks for a loaded KS interstitial. Each one reaches the CachedAd's show listener
 * directly, without CallbackPoster.
 */
public class CachedAd$KsLoadListener$KsInteractionListener implements KsInterstitialAd.AdInteractionListener {
    public final CachedAd$KsLoadListener parent;

    public CachedAd$KsLoadListener$KsInteractionListener(CachedAd$KsLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClicked() {
        Log.i("KS interstialAd onAdClicked 点击");
        AdEventTracker.getInstance().reportAdClick(getChannel(parent.cachedAd));
        if (getListener(parent.cachedAd) != null) {
            getListener(parent.cachedAd).onAdClick();
        }
    }

    /**
     * Close is only logged here. Close reporting and the dismissed callback happen in
     * onPageDismiss.
     */
    @Override
    public void onAdClosed() {
        Log.i("KS interstitialAD onAdClosed 关闭");
    }

    @Override
    public void onAdShow() {
        Log.i("KS interstialAd onAdPresent 展示");
        AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(parent.cachedAd));
        if (getListener(parent.cachedAd) != null) {
            showAd(parent.cachedAd, parent.context, getChannel(parent.cachedAd), getListener(parent.cachedAd));
        }
    }

    @Override
    public void onSkippedAd() {
        Log.i("KS interstialAd onSkippedAd");
    }

    @Override
    public void onVideoPlayEnd() {

    }

    /**
     * Playback errors go to the show listener as onAdFailed with both codes joined by "---", e.g.
     * codes 3 and 7 end the message with "3---7".
     */
    @Override
    public void onVideoPlayError(int i, int i1) {
        if (getListener(parent.cachedAd) != null) {
            getListener(parent.cachedAd).onAdFailed("KS interstialAd onVideoPlayError: " + i + "---" + i1);
        }
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onPageDismiss() {
        Log.i("KS interstitialAD onPageDismiss");
        AdEventTracker.getInstance().reportAdClose(getChannel(parent.cachedAd));
        if (getListener(parent.cachedAd) != null) {
            getListener(parent.cachedAd).onAdDismissed("");
        }
    }
}
