/*
 * Loads ads for the cache path by overriding the NativeAdLoader hooks, so each ad channel goes to
 * the matching per-source load method and the result goes to a CacheListener instead of being
 * shown. The inherited loaders call back into onAdsReady or onLoadFailed. Both of those first
 * cancel the inherited timeout, then write the outcome into the AdReportItem token, then notify
 * the listener. On success the ads are handed to setCache under the channel's cache key before
 * cacheSuccess fires.
 */
package com.open.ad.polyunion;

import android.content.Context;

import com.open.ad.polyunion.listener.CacheListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.NativeAdLoader;
import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.List;

/**
 * 缓存广告加载者
 */
public class AdCacheLoader extends NativeAdLoader {

    /**
     * 缓存广告监听者
     */
    public final CacheListener cacheListener;

    /**
     * Every callback in this class null-checks cacheListener, so a null listener only means nobody
     * hears the results.
     */
    public AdCacheLoader(CacheListener cacheListener, AdRequestConfig config) {
        super(config, null, true);
        this.cacheListener = cacheListener;
    }

    /**
     * Picks a loader from the channel's source, then from its render type and ad type. A source
     * not listed here fails at once through cacheFailure. An exception thrown while starting a
     * load is only printed and is not passed to the listener.
     */
    @Override
    public void loadAdInternal(final Context context, final AdChannelConfig.AdChannel adChannel, int requestNum, AdReportItem requestInfo) {
        try {
            Log.i("mChannel.getAdSource()" + adChannel.getAdSource().getName());
            switch (adChannel.getAdSource()) {
                case JD:
                    // Render type 0 selects the feed loader and any other value the native loader;
                    // the JD and QM loaders take no boolean flag.
                    if (adChannel.getRenderType() == 0) {
                        loadJdFeedAd(context, adChannel, requestInfo, requestNum);
                    } else {
                        loadJdNativeAd(context, adChannel, requestInfo, requestNum);
                    }
                    break;
                case TOUTIAO:
                    // Ad type 1 selects the draw feed loader whatever the render type. Otherwise
                    // render type 0 selects express and anything else the feed loader. Example:
                    // render 0 with ad type 1 goes to loadTtDrawFeedAd.
                    if (adChannel.getRenderType() == 0 && adChannel.getAdType() != 1) {
                        loadTtExpressAd(context, adChannel, requestInfo, true, requestNum);
                    } else if (adChannel.getAdType() == 1) {
                        loadTtDrawFeedAd(context, adChannel, requestInfo, true, requestNum);
                    } else {
                        loadTtFeedAd(context, adChannel, requestInfo, true, requestNum);
                    }
                    break;
                case GDT:
                    if (adChannel.getRenderType() == 0) {
                        loadGdtExpressAd(context, adChannel, requestInfo, true, requestNum);
                    } else {
                        loadGdtUnifiedAd(context, adChannel, requestInfo, true, requestNum);
                    }
                    break;
                case KUAISHOU:
                    // Same rule as the source above: ad type 1 goes to the draw loader, then
                    // render type 0 to the feed loader, else the native loader.
                    if (adChannel.getRenderType() == 0 && adChannel.getAdType() != 1) {
                        loadKsFeedAd(context, adChannel, requestInfo, true, requestNum);
                    } else if (adChannel.getAdType() == 1) {
                        loadKsDrawAd(context, adChannel, requestInfo, true, requestNum);
                    } else {
                        loadKsNativeAd(context, adChannel, requestInfo, true, requestNum);
                    }
                    break;
                // This source has one loader, whatever the render or ad type.
                case CLOOOUD:
                    loadCNativeVideoAd(context, adChannel, requestInfo, true, requestNum);
                    break;
                case QM:
                    // The mapping is reversed from JD: render type 0 selects the native loader,
                    // anything else the feed loader.
                    if (adChannel.getRenderType() == 0) {
                        loadQmNativeAd(context, adChannel, requestInfo, requestNum);
                    } else {
                        loadQmFeedAd(context, adChannel, requestInfo, requestNum);
                    }
                    break;
                case IFLY:
                    loadIFlyAd(context, adChannel, requestInfo, true, requestNum);
                    break;
                case BAIDU:
                    if (adChannel.getRenderType() == 0) {
                        loadBaiduExpressAd(context, adChannel, requestInfo, requestNum);
                    } else {
                        loadBaiduFeedAd(context, adChannel, requestInfo, true, requestNum);
                    }
                    break;
                case TANX:
                    if (adChannel.getRenderType() == 0) {
                        loadTanxExpressAd(context, adChannel, requestInfo, requestNum);
                    } else {
                        loadTanxFeedAd(context, adChannel, requestInfo, true, requestNum);
                    }
                    break;
                // An unlisted source never starts a request, so the failure is reported here right
                // away.
                default:
                    if (cacheListener != null) {
                        cacheListener.cacheFailure(requestInfo, "Request data is null");
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the timeout, then stores the cause in the token field so the report item carries it to
     * the listener. A null report item still produces one cacheFailure call, with null and a fixed
     * message.
     */
    @Override
    public void onLoadFailed(AdReportItem requestInfo, String cause) {
        cancelTimeout();
        if (requestInfo == null) {
            if (cacheListener != null) {
                cacheListener.cacheFailure(null, "requestInfo data is null");
            }
            return;
        }
        requestInfo.setToken(cause);
        if (cacheListener != null) {
            cacheListener.cacheFailure(requestInfo, cause);
        }
    }


    /**
     * Runs when a loader has ads. The token becomes "Timeout" if the inherited timedOut flag is
     * already set, else "success". This happens before the input is checked, so an empty result
     * reaches cacheFailure with that token still set.
     */
    @Override
    public void onAdsReady(Context context, AdReportItem requestInfo, List<NativeAdsResponse> nativeAds, int requestNum, AdChannelConfig.AdChannel channel, int adCount) {
        cancelTimeout();
        if (timedOut.get()) {
            requestInfo.setToken("Timeout");
        } else {
            requestInfo.setToken("success");// 缓存请求返回成功
        }
        if (context == null || nativeAds == null || nativeAds.size() == 0 || channel == null) {
            if (cacheListener != null) {
                cacheListener.cacheFailure(requestInfo, "nativeAdsResponses data is null");
            }
            return;
        }
        // The channel remark is copied onto the report item and the inherited onAdsLoaded runs
        // before the ads are stored. setCache is called before cacheSuccess, so the success
        // callback runs only after the cache write call has returned.
        requestInfo.setRemark(channel.getRemark());
        onAdsLoaded(context, nativeAds);
        if (cacheListener != null) {
            Log.i("cache cacheSuccess: " + channel.getCacheKey());
            cacheListener.setCache(nativeAds, channel, channel.getCacheKey());
        }

        if (cacheListener != null) {
            cacheListener.cacheSuccess(requestInfo);
        }


    }
}
