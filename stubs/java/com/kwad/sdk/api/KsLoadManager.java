// Stand-in for the Kuaishou (KS) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loads ads for the position id of the scene: each load hands its listener one ad at once. */
public class KsLoadManager {
    /** The eCPM every stand-in KS ad reports, in cents. */
    static final int ECPM = 1000;

    KsLoadManager() {
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public String getBidRequestToken(KsScene scene) {
        return "ks-token-" + scene.posId;
    }

    /**
     * Every load here succeeds with a single ad and never calls onError. The real manager reports
     * onError when a request fails or returns no ad. adNum and the bid response on the scene are
     * not used.
     */
    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        post(() -> listener.onFeedAdLoad(new ArrayList<>(Collections.singletonList(new KsFeedAd(scene.posId)))));
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        post(() -> listener.onDrawAdLoad(new ArrayList<>(Collections.singletonList(new KsDrawAd(scene.posId)))));
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        post(() -> listener.onNativeAdLoad(new ArrayList<>(Collections.singletonList(new KsNativeAd(scene.posId)))));
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(new ArrayList<>(Collections.singletonList(new KsInterstitialAd())));
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        post(() -> {
            List<KsRewardVideoAd> ads = new ArrayList<>(Collections.singletonList(new KsRewardVideoAd(scene.posId)));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }
}
