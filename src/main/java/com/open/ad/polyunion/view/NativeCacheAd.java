/*
 * Prefetches native ads for a slot into AdCache so a later request can use them. startCache stores
 * the config, raises its timeout to at least 10000 ms and asks AdRequestHandler for the channel
 * config. onDspInfosBack keeps or clears the returned group sets and walks the tiers of the first
 * set with adIterator. requestAllAds loads every channel of a tier through AdCacheLoader, whose
 * answers come back to setCache, cacheSuccess and cacheFailure. pendingCount counts the loads
 * still open, so a tier only moves on once each of them has answered. The walk ends in
 * finishCache, which sets finished.
 */
package com.open.ad.polyunion.view;

import android.content.Context;

import com.open.ad.polyunion.AdCallbacks;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdCache;
import com.open.ad.polyunion.AdRequestHandler;
import com.open.ad.polyunion.AdSdkInitializer;
import com.open.ad.polyunion.AdCacheLoader;
import com.open.ad.polyunion.CacheEntry;
import com.open.ad.polyunion.ChannelUtil;
import com.open.ad.polyunion.DspResult;
import com.open.ad.polyunion.listener.CacheListener;
import com.open.ad.polyunion.listener.InitCallback;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * NativeCacheAd 信息流缓存
 */

public class NativeCacheAd implements AdCallbacks.DspLoadListener, CacheListener{

    /**
     * The type given to startCache. With type 4, a slot not listed by Util.getIsCacheSlotIds has
     * its groups cleared, so nothing is cached.
     */
    public int cacheType;//缓存类型

    /**
     * Lets cacheSuccess move on to the next group set only once per instance.
     */
    public boolean recursed;

    public int pendingCount;
    public Context context;
    public AdRequestConfig config;
    public DspResult dspInfo;
    public AdRequestHandler requester;
    public Iterator<List<AdChannelConfig.AdChannel>> adIterator;
    /**
     * Group sets, each a list of tiers; adIterator walks the tiers of the set at index 0.
     */
    public List<List<List<AdChannelConfig.AdChannel>>> cacheGroups;
    public AdCache adCache;
    public ArrayList<AdReportItem> failedInfos;
    public boolean finished;//缓存流程是否已结束

    public NativeCacheAd(Context context) {
        failedInfos = new ArrayList<>();
        finished = false;

        if (context == null) {
            return;
        }
        // The tracker's context is used when present, otherwise the argument's application
        // context. A null argument leaves context null, and requestAllAds then finishes at once.
        this.context = (AdEventTracker.getContext()!=null)?AdEventTracker.getContext():context.getApplicationContext();
        this.recursed = false;
    }

    @Override
    public void setCache(List<NativeAdsResponse> responses, AdChannelConfig.AdChannel ad, Float maxPrice) {
        // Only non-empty answers are stored, under the config's slot and the given price.
        if (responses != null && responses.size() > 0) {
            Log.i("NativeCacheAd saveAds: " + maxPrice);
            adCache.saveAds(config.getSlotId(), responses, maxPrice);
        }
    }

    @Override
    public void onDspFail(int code, String msg, DspResult dspInfo) {
        this.dspInfo = dspInfo;
        // Code 40000 leaves the run open, while any other code finishes it.
        if (code != 40000){
            finishCache();
        }
    }

    @Override
    public void onDspInfosBack(AdChannelConfig dspInfos, long time, String msg, DspResult dspInfo) {
        try {
            this.dspInfo = dspInfo;
            Log.i("NativeCacheAd onDspInfosBack: ");
            boolean isCacheSlotId = Util.getIsCacheSlotIds(dspInfos.getSlotId());
            // Groups are kept for listed slots, when there are no groups, or when the type is not
            // 4. A type-4 run on an unlisted slot clears them and marks the result as not
            // cacheable.
            if (isCacheSlotId || dspInfos.getAdGroups() == null || cacheType != 4) {
                NativeCachedAdUtil.getInstance().updateSceneSlotMap(dspInfos.getSceneId(), dspInfos.getSlotId());
            } else {
                dspInfos.getAdGroups().clear();
                dspInfo.setMessage("无法缓存广告");
                NativeCachedAdUtil.getInstance().updateSceneSlotMap(dspInfos.getSceneId(), dspInfos.getSlotId());
            }
            if (dspInfos.getAdGroups() != null && !dspInfos.getAdGroups().isEmpty() && dspInfos.getAdGroups().size() > 0) {
                cacheGroups = dspInfos.getAdGroups();
                adIterator = cacheGroups.get(0).iterator();
                cacheNext();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void cacheNext() {
        if (cacheGroups == null || cacheGroups.isEmpty()) {
            finishCache();
            return;
        }
        Log.i("NativeCacheAd doAdCache: ");
        if (adIterator == null) {
            adIterator = cacheGroups.get(0).iterator();
        }

        // Requests the next tier of the current set. When that set runs out, it is dropped and the
        // next set's tiers follow; when none are left, the run finishes.
        if (adIterator.hasNext()) {
            requestAllAds(adIterator.next());
        } else if (cacheGroups.size() > 0) {
            cacheGroups.remove(0);
            if (cacheGroups.size() > 0) {
                adIterator = cacheGroups.get(0).iterator();
                cacheNext();
            } else {
                finishCache();
            }
        } else {
            finishCache();
        }
    }

    public final void requestAllAds(List<AdChannelConfig.AdChannel> adChannels) {
        if (adChannels == null || adChannels.size() == 0 || context == null) {
            finishCache();
            return;
        }
        // Set before any load starts, so answers that arrive during the loop are counted against
        // the full tier.
        pendingCount = adChannels.size();
        Log.i("NativeCacheAd requestAllAd: " + adChannels.size());
        for (int i = 0; i < adChannels.size(); i++) {
            AdCacheLoader cacheLoader = new AdCacheLoader(this, config);
            // Records each channel's cache info by price in the slot's map; a second channel at
            // the same price replaces the first.
            saveAdToMap(adChannels.get(i), config);
            AdChannelConfig.AdChannel dspInfo = adChannels.get(i);
            AdReportItem failInfo = new AdReportItem(dspInfo.getAppId(), dspInfo.getSlotId(), "", "" + dspInfo.getDspId(),
                    dspInfo.getAdCount(), i, dspInfo.getPrice());
            cacheWhenInitialized(context, cacheLoader, failInfo, dspInfo, i);
        }
    }

    public final void cacheWhenInitialized(Context context, NativeAdLoader adLoader, AdReportItem failInfo,
                                      AdChannelConfig.AdChannel dspInfo, int sequence) {
        if (dspInfo == null || context == null) {
            return;
        }
        // An initialized ad source loads at once; otherwise its SDK is initialized first and the
        // load follows on success.
        if (dspInfo.getAdSource().isInitialized()) {
            dspInfo.setInitialized(true);
            adLoader.loadAd(context, dspInfo, failInfo, sequence);
        } else {
            initializeAndCache(context, adLoader, dspInfo, failInfo, sequence);
        }
    }

    public final void initializeAndCache(Context context, NativeAdLoader adLoader, AdChannelConfig.AdChannel dspInfo,
                                    AdReportItem failInfo, int sequence) {
        AdSdkInitializer.getInstance().initSdk(context, dspInfo, new InitCallback() {
            @Override
            public void success(AdChannelConfig.AdChannel data) {
                dspInfo.setInitialized(true);
                adLoader.loadAd(context, dspInfo, failInfo, sequence);
            }

            // A failed SDK init counts as a failed load, so pendingCount still reaches 0 and the
            // group can complete.
            @Override
            public void fail(int code, String dspId) {
                NativeCacheAd.this.cacheFailure(failInfo, code + " init fail " + dspId);
            }
        });
    }

    public final void saveAdToMap(AdChannelConfig.AdChannel ad, AdRequestConfig adConfig) {
        if(ad == null || NativeCachedAdUtil.getInstance().getAdsMap() == null){
            return;
        }
        // A new price map is used when the slot has none yet, and it is stored back under the slot
        // below.
        ConcurrentHashMap<Float, CacheEntry> priceAdMap = new ConcurrentHashMap<>();
        if (NativeCachedAdUtil.getInstance().getAdsMap().get(adConfig.getSlotId()) != null) {
            priceAdMap = NativeCachedAdUtil.getInstance().getAdsMap().get(adConfig.getSlotId());
            if (priceAdMap == null) {
                return;
            }
        }
        priceAdMap.put(ad.getPrice(), new CacheEntry(adConfig, ad.getCacheInfo()));

        NativeCachedAdUtil.getInstance().getAdsMap().put(adConfig.getSlotId(), priceAdMap);
    }

    public void finishCache() {
        Log.e("NativeCacheAd sendRealResMonitor: ");
        // Takes effect only once, and only after a config answer has set dspInfo.
        if (dspInfo == null || finished) {
            return;
        }
        finished = true;
    }

    @Override
    public void cacheSuccess(AdReportItem failInfo) {
        pendingCount--;
        failedInfos.add(failInfo);
        if (pendingCount > 0) {
            return;
        }
        // For example, with two sets left, the last success of a tier drops the first set and
        // restarts on the second. Because recursed is then true, a later success finishes instead.
        if (!recursed && cacheGroups != null && cacheGroups.size() > 0) {
            recursed = true;
            cacheGroups.remove(0);
            if (adCache != null) {
                if (cacheGroups.size() > 0) {
                    Log.e("NativeCacheAd 迭代器回归起点: ");
                    adCache.setGroups(cacheGroups);
                    if (cacheGroups.get(0).size() > 0) {
                        Log.e("NativeCacheAd 迭代器回归起点: " + cacheGroups.get(0).size());
                        adIterator = cacheGroups.get(0).iterator();
                        cacheNext();
                        return;
                    }
                }
            }
        }
        finishCache();
    }

    @Override
    public void cacheFailure(AdReportItem failInfo, String msg) {
        pendingCount--;
        if (failInfo != null) {
            failedInfos.add(failInfo);
        }
        if (pendingCount > 0) {
            return;
        }
        Log.i("NativeCacheAd cacheFailure: ");
        cacheNext();
    }

    @Override
    public void startCache(AdRequestConfig adConfig, int type) {
        if (adCache == null) {
            adCache = new AdCache();
        }
        cacheType = type;
        config = adConfig;
        // For example, a 3000 ms timeout becomes 10000 ms, while 15000 ms stays as it is.
        if (config.getRequestTimeout() < 10000L) {
            config.setRequestTimeout(10000L);
        }
        requestData(type);
    }

    private void requestData(int type) {
        if (!Util.checkStringAvailable(ChannelUtil.getAppId())) {
            // Before any groups exist, cacheFailure reaches cacheNext, which goes straight to
            // finishCache.
            cacheFailure(null, "40003 应用ID为空");
            return;
        }
        String slot = config.getSlotId();
        try {
            if (requester == null) {
                requester = new AdRequestHandler();
            }
            float localAdPrice = NativeCachedAdUtil.getInstance().getCachedAdPrice(slot);
            JSONObject adSize = NativeCachedAdUtil.getInstance().getCachedAdSize(slot);
            // The config answer comes back through onDspInfosBack or onDspFail on this object.
            requester.requestDspInfos(context, config, type, localAdPrice, adSize, this);
        } catch (Exception e) {
            Log.e(e);
        }
    }

}
