// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.core.request.TanxAdSlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TanxSdk {
    private static final Manager MANAGER = new Manager();

    /** What getSDKManager() hands back: the factory of ad loaders. */
    public static final class Manager {
        public ITanxAdLoader createAdLoader(Context context) {
            return new Loader(context);
        }
    }

    /** Loads ads for the placement id of the slot: each load hands its listener one ad at once. */
    private static final class Loader implements ITanxAdLoader {
        private final Context context;

        Loader(Context context) {
            this.context = context;
        }

        private <T> List<T> one(TanxAdSlot slot) {
            @SuppressWarnings("unchecked")
            T ad = (T) new TanxAd(context, slot.getPid());
            return new ArrayList<>(Collections.singletonList(ad));
        }

        private static void post(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }

        @Override
        public void request(TanxAdSlot slot, ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd> listener) {
            post(() -> listener.onSuccess(this.<ITanxFeedAd>one(slot)));
        }

        @Override
        public void loadFeedAd(TanxAdSlot slot, OnAdLoadListener<ITanxFeedExpressAd> listener) {
            post(() -> listener.onLoaded(this.<ITanxFeedExpressAd>one(slot)));
        }

        @Override
        public void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener) {
            post(() -> listener.onLoaded(this.<ITanxSplashExpressAd>one(slot)));
        }

        @Override
        public void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener, long timeoutMillis) {
            post(() -> {
                List<ITanxRewardExpressAd> ads = this.<ITanxRewardExpressAd>one(slot);
                listener.onLoaded(ads);
                listener.onRewardVideoCached(ads.get(0));
            });
        }

        /** Every ad handed in goes on to be shown. */
        @Override
        public <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener) {
            post(() -> listener.onResult(ads));
        }

        @Override
        public void destroy() {
        }
    }

    public static void init(Application application, TanxConfig config, TanxInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.succ());
    }

    public static Manager getSDKManager() {
        return MANAGER;
    }
}
