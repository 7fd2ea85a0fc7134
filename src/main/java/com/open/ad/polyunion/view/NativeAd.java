/*
 * Runs one native ad request for a slot and delivers the chosen ads, or a failure message, to the
 * listener. setListener starts the flow, either through the slot cache or through NativeRequest,
 * which asks AdRequestHandler for the channel config. onDspInfosBack then sets up tiers
 * (requestType 1) or a single bidding list (type 3), and requestAds has AdLoader load every
 * channel of the current tier. Channel answers come back to realTimeRequestSucceed and
 * realTimeRequestFailure, which count them in responseCount and keep them by price in
 * resultsByPrice. realTimeRequestOutput and requestNextDsp then either deliver the best result,
 * try the next tier, fall back to AdCache, or fail. The finished flag ends the request once, and
 * with caching on a NativeCacheAd run of type 4 refills the cache afterwards.
 */
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdCallbacks;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdCache;
import com.open.ad.polyunion.AdInfoHelper;
import com.open.ad.polyunion.AdRequestHandler;
import com.open.ad.polyunion.ChannelUtil;
import com.open.ad.polyunion.DspResult;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.listener.NativeAdsListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.PermissionsDialog;
import com.open.ad.polyunion.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class NativeAd implements NativeAdsListener, AdCallbacks.DspLoadListener, AdCallbacks.RealTimeListener {
    public AdChannelConfig dspInfos;
    public AdRequestConfig adConfig;

    public boolean destroyed = false;

    public Context context;
    public NativeAdsListener listener;
    public DspResult dspInfo;

    /**
     * Waterfall tiers in request order. All channels of one tier are loaded together, and
     * currentGroupIndex points at the tier in flight.
     */
    public List<List<AdChannelConfig.AdChannel>> adGroups = new ArrayList<>();
    /**
     * Channels of the tier in flight; its size is the number of answers a tier needs before
     * realTimeRequestFailure and realTimeRequestSucceed act on it.
     */
    public List<AdChannelConfig.AdChannel> currentAds = new ArrayList<>();
    public AdChannelConfig.AdChannel currentAd;
    public AdLoader adLoader;
    public AdCache adCache;
    public int currentGroupIndex = 0;
    /**
     * 1 takes the tiered path in handleAdGroups and 3 takes the path in handleDspInfos. After a
     * whole tier fails, 3 goes to biddingFailure and any other value goes to requestNextDsp.
     */
    public int requestType = 1;
    public AdRequestHandler requester;
    /**
     * Price passed to reportResult, taken from a channel whose price type is 1 or 3.
     */
    public float price = 0.0F;
    /**
     * Highest currentPrice seen in realTimeRequestSucceed, used as the key for the best entry in
     * resultsByPrice.
     */
    public float maxPrice = 0.0F;

    /**
     * Answers received for the current tier; requestAds sets it back to 0 for each new tier.
     */
    public int responseCount = 0;
    public ArrayList<AdReportItem> failedInfos = new ArrayList<>(); //瀑布流失败上报
    /**
     * Best result of an earlier tier, held while a later tier is tried and compared by price
     * against it.
     */
    public List<NativeAdsResponse> lastResults = new ArrayList<>();
    public BannerAd cloudCore;
    public boolean finished = false;//当前实例请求结束(成功或者失败) true:结束 false:未结束 防止重复回调
    /**
     * Channel answers keyed by their price; answers at an equal price are appended to one list.
     */
    public final ConcurrentHashMap<Float, List<NativeAdsResponse>> resultsByPrice = new ConcurrentHashMap<>();

    /**
     * 构造器
     *
     * @param context 上下文
     * @param config  请求配置
     */
    public NativeAd(Context context, AdRequestConfig config) {
        this.context = context;

        adConfig = config;
    }

    /**
     * The dialog needs an Activity context, so any other context only logs an error.
     */
    public static void CSJPermissionSkip(Context context, Map<String, String> permissions) {
        if (context instanceof Activity) {
            new PermissionsDialog(context, permissions).show();
        } else {
            Log.e("Context != Activity");
        }
    }

    /**
     * 信息流广告类型
     */
    @Override
    public void NativeRequest(int type) {
        // Stored before anything else so that onDspInfosBack and the report calls use the type of
        // this request.
        requestType = type;
        // A missing app id ends the request at once through notifyFailure.
        if (!Util.checkStringAvailable(ChannelUtil.getAppId())) {
            notifyFailure(true, "40003 应用ID为空");
            return;
        }
        String slot = adConfig.getSlotId();
        try {
            if (requester == null) {
                requester = new AdRequestHandler();
            }
            // The slot's cached ad price and size are sent along with the config request.
            float localAdPrice = NativeCachedAdUtil.getInstance().getCachedAdPrice(slot);
            JSONObject adSize = NativeCachedAdUtil.getInstance().getCachedAdSize(slot);
            // The config answer comes back to this object through onDspInfosBack or onDspFail.
            requester.requestDspInfos(context, adConfig, type, localAdPrice, adSize, this);
        } catch (Exception e) {
            notifyFailure(true, " Interface request error");
        }
    }

    @Override
    public void onDspFail(int code, String msg, DspResult dspInfo) {
        this.dspInfo = dspInfo;
        // Code 40000 fails at once, while any other code first tries ads in AdCache. Both failures
        // pass false, so no result report is sent.
        if (code == 40000) {
            notifyFailure(false, "广告数据为空");
        } else {
            if (adLoader != null && adCache != null && adCache.getCachedAds().size() > 0) {
                onAdReady(adCache.getCachedAds());
                return;
            }
            notifyFailure(false, "广告数据为空");
        }
    }

    /**
     * @description: 通知开发者请求完成，失败原因
     */
    public final void notifyFailure(boolean isShowEvent, String msg) {
        // finished is shared with onAdReady, so of all success and failure paths only the first
        // one reaches the listener.
        if (finished) {
            return;
        }
        finished = true;
        if (requester != null) {
            requester.cancel();
        }
        if (adLoader != null && isShowEvent) {
            adLoader.reportResult(requestType, failedInfos, dspInfo, price);
        }
        // onAdFailed is only reached after setListener has created adLoader and set a listener.
        if (adLoader != null && listener != null) {
            onAdFailed(msg);
        }

    }

    /**
     * Sets up the tiered path. Only the first element of getAdGroups is used, as the list of
     * tiers. With strategy 2, the extra channels are appended to the first tier and also added as
     * a last tier.
     */
    public final void handleAdGroups(AdChannelConfig dspInfos) {
        if (dspInfos.getAdGroups() != null && dspInfos.getAdGroups().size() > 0) {
            adGroups = dspInfos.getAdGroups().get(0);
            if (adGroups.size() > 0 && adGroups.get(0).size() > 0) {
                // currentGroupIndex is reset to 0 in onDspInfosBack, so this selects the first tier.
                currentAds = adGroups.get(currentGroupIndex);
                if (dspInfos.getStrategy() == 2 && dspInfos.getChannels() != null && dspInfos.getChannels().size() > 0) {
                    // currentAds is the same list object as adGroups.get(0) here, so this addAll
                    // also grows that tier.
                    currentAds.addAll(dspInfos.getChannels());
                    adGroups.add(dspInfos.getChannels());
                }
            } else {
                if (dspInfos.getChannels() != null && dspInfos.getChannels().size() > 0) {
                    adGroups.add(dspInfos.getChannels());
                }
            }
            // price comes from the first channel of the last tier when its price type is 1 or 3.
            // An empty last tier makes get(0) throw, and the catch in onDspInfosBack turns that
            // into a failure.
            if (adGroups.get(adGroups.size() - 1).get(0).getPriceType() == 1
                    || adGroups.get(adGroups.size() - 1).get(0).getPriceType() == 3) {
                price = adGroups.get(adGroups.size() - 1).get(0).getPrice();
            }
            requestAds();
        } else {
            // Without tiers, strategy-2 channels are added to whatever currentAds already holds.
            // Otherwise the listener is told directly through onAdFailed, which leaves finished
            // unchanged.
            if (dspInfos.getStrategy() == 2 && dspInfos.getChannels() != null
                    && dspInfos.getChannels().size() > 0 && currentAds != null) {
                currentAds.addAll(dspInfos.getChannels());
                requestAds();
            } else {
                onAdFailed("返回数据为空");
            }
        }
    }

    /**
     * Path for requestType 3. Strategy 2 loads every channel at once. Otherwise only the first
     * channel is loaded, and only when its status and limit flags are both "0"; in any other case
     * the request falls back to the cache or fails.
     */
    public final void handleDspInfos(AdChannelConfig dspInfos) {
        if (currentAds == null) {
            currentAds = new ArrayList<>();
        }
        currentAds.clear();
        if (dspInfos.getStrategy() == 2 && dspInfos.getChannels() != null && dspInfos.getChannels().size() > 0) {
            currentAd = dspInfos.getChannels().get(0);
            currentAds.addAll(dspInfos.getChannels());
            requestAds();
        } else {
            if (dspInfos.getChannels() != null && dspInfos.getChannels().size() > 0) {
                if (dspInfos.getChannels().get(0) != null && dspInfos.getChannels().get(0).getStatusFlag().equals("0")
                        && dspInfos.getChannels().get(0).getLimitFlag().equals("0")) {
                    currentAd = dspInfos.getChannels().get(0);
                    price = currentAd.getPrice();
                    currentAds.add(currentAd);
                    requestAds();
                    return;
                }
            }
            fallbackToCache();
        }
    }

    /**
     * On timeout it also adds a failure entry for currentAd, so the timeout shows up in the next
     * reportResult.
     */
    public final boolean isTimeout() {
        if (requester.isTimeout()) {
            if (currentAd != null) {
                AdReportItem failInfo = new AdReportItem(ChannelUtil.getAppId(), adConfig.getSlotId(), "合并接口调用超时",
                        "CloooudSDK", currentAd.getAdCount(), currentAd.getPriority(), currentAd.getPrice());
                failedInfos.add(failInfo);
            }
            return true;
        }
        return false;

    }

    @Override
    public void onDspInfosBack(AdChannelConfig dspInfos, long time, String msg, DspResult dspInfo) {
        try {
            this.dspInfos = dspInfos;
            this.dspInfo = dspInfo;
            // Reset for each config answer, so a restart after message 900011 begins again at the
            // first tier with price 0.
            currentGroupIndex = 0;
            price = 0;
            // Caching stays off unless Util.getIsCacheSlotIds lists the returned slot.
            adConfig.setCache(false);//默认关闭预缓存
            NativeCachedAdUtil.getInstance().updateSceneSlotMap(dspInfos.getSceneId(), dspInfos.getSlotId());
            if (Util.getIsCacheSlotIds(dspInfos.getSlotId())) {
                adConfig.setCache(true);
            }
            adConfig.setSlotId(dspInfos.getSlotId());
            // For message value 900011, the collected failures are reported, the type is forced to
            // 1 and prepareAd starts over. Because caching may have just been switched on, that
            // restart can take the cache path.
            if (!TextUtils.isEmpty(msg) && msg.equals("900011")) {
                adLoader.reportResult(requestType, failedInfos, dspInfo, price);
                requestType = 1;
                prepareAd();
                return;
            }
            // Any requestType other than 1 or 3 starts no loads here.
            switch (requestType) {
                case 1:
                    handleAdGroups(dspInfos);
                    break;
                case 3:
                    handleDspInfos(dspInfos);
                    break;
            }
            // The object built here is attached to the first delivered result in onAdReady.
            if (dspInfos.getCoreType() == 1) {
                cloudCore = new BannerAd(context, dspInfos.coreConfig, adConfig.getWidthDp(), adConfig.getHeightDp());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            notifyFailure(true, "返回数据为空");
        }
    }

    /**
     * @description: 设置广告监听
     * @params: listener
     * @return: void
     */
    public void setListener(NativeAdsListener listener) {
        // Only the first listener counts. Later calls return early, so the request starts only
        // once.
        if (this.listener != null) {
            return;
        }
        this.listener = listener;
        if (adLoader == null) {
            adLoader = new AdLoader();
        }
        if (adCache == null) {
            adCache = new AdCache();
        }
        prepareAd();
    }

    public void prepareAd() {
        try {
            String adSlotId = adConfig.getSlotId();
            // Without caching or a slot id, a fresh type-1 request is made. Otherwise adCache is
            // asked for the slot's ads, with this object as the callback.
            if (!adConfig.isCache() || TextUtils.isEmpty(adSlotId)) {
                NativeRequest(1);
            } else {
                adConfig.setSlotId(adSlotId);
                adCache.requestCache(adConfig.getSlotId(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description: 返回广告资源
     * @return: AdSource
     */
    public AdSource getAdSource() {
        if (currentAd != null) {
            return currentAd.getAdSource();
        }
        return null;
    }

    @Override
    public void onAdFailed(String msg) {
        // The listener hears first; then, when caching is on, a type-4 cache run refills the slot
        // for later requests.
        if (listener != null) {
            listener.onAdFailed(msg);
        }

        if (!adConfig.isCache()) {
            return;
        }
        if (context != null) {
            NativeCacheAd ad = new NativeCacheAd(context);
            ad.startCache(adConfig, 4);
        }
    }

    @Override
    public void onAdReady(List<NativeAdsResponse> res) {

        try {
            Log.i("realTimeRequestSucceed zxccz ");
            // A null listener (never set, or cleared by onDestroy) or an earlier result stops
            // delivery here.
            if (listener == null || finished) {
                return;
            }
            Log.i("realTimeRequestSucceed asdffdd ");
            finished = true;
            if (requester != null) {
                requester.cancel();
            }
            if (res != null && res.size() > 0) {
                if (res.get(0).getCurrentChannel().getPriceType() == 1
                        || res.get(0).getCurrentChannel().getPriceType() == 3) {
                    price = res.get(0).getCurrentChannel().getPrice();
                }
                if (currentAds != null) {
                    if (adLoader != null) {
                        adLoader.reportResult(requestType, failedInfos, dspInfo, price);
                    }
                }
                if (res.get(0).getCurrentChannel() != null) {
                    AdEventTracker.getInstance().reportAdTimeout(res.get(0).getCurrentChannel());
                }
                Log.i("realTimeRequestSucceed zxcvvcx ");
                List<NativeAdsResponse> result = new ArrayList<>();
                // When more than one ad is wanted, res itself is not added. The list comes from
                // mergeCachedAds, which starts from an empty list and resultsByPrice.
                if (dspInfos != null && dspInfos.getAdCount() > 1) {
                    result = mergeCachedAds(result);
                } else {
                    if (res.size() > 0) {
                        result.add(res.get(0));
                    }
                }
                if (adConfig.isAdNeedRemoveDuplicates()) {
                    result = AdInfoHelper.removeDuplicates(result);
                }
                if (result.size() > 0) {
                    result.get(0).setcAds(cloudCore);
                }

                Log.i("realTimeRequestSucceed zxcfgg 111111");
                // Results are cut to adCount only when adCount is above 1. For example, with
                // adCount 3 and 5 merged results, the first 3 are delivered.
                if (dspInfos != null && result.size() > dspInfos.getAdCount() && dspInfos.getAdCount() > 1) {
                    Log.i("realTimeRequestSucceed asddfghhh 233");
                    listener.onAdReady(result.subList(0, dspInfos.getAdCount()));
                } else {
                    Log.i("realTimeRequestSucceed asddfghh1111 ");
                    listener.onAdReady(result);
                }
            }
            // The cached ads are dropped when the delivered price is below the cached price. For
            // example, price 2.0 against cached 5.0 clears the cache.
            if (adCache != null) {
                if (price < adCache.getCachedPrice()) {
                    adCache.clear();
                }
            }

            if (adConfig.isCache()) {
                if (context != null) {
                    new NativeCacheAd(context).startCache(adConfig, 4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener makes later onAdReady calls return early, and a null context makes
     * requestAds and requestNextDsp fail.
     */
    public void onDestroy() {
        if (lastResults != null) {
            lastResults.clear();
        }
        if (requester != null) {
            requester.cancel();
        }
        listener = null;
        context = null;
        destroyed = true;
    }

    @Override
    public void realTimeRequestOutput(ConcurrentHashMap<Float, List<NativeAdsResponse>> resultsByPrice, Float maxPrice) {
        Log.i("realTimeRequestSucceed qqqwww ");
        List<NativeAdsResponse> realTimeRes = resultsByPrice.get(maxPrice);
        if (resultsByPrice.size() > 1) {
            onAdReady(realTimeRes);
        } else {
            Log.i("realTimeRequestSucceed sssss ");
            if (realTimeRes != null && realTimeRes.size() > 0) {
                Log.i("realTimeRequestSucceed asasas ");
                // The result is held in lastResults, and the next tier runs only while tiers
                // remain after currentGroupIndex.
                if ((realTimeRes.get(0).getCurrentChannel().getPriceType() == 1
                        || realTimeRes.get(0).getCurrentChannel().getPriceType() == 3)
                        && adGroups.size() - 1 > currentGroupIndex) {
                    lastResults = realTimeRes;
                    requestNextDsp("Request data is null");
                } else {
                    Log.i("realTimeRequestSucceed asdfsfff ");
                    // For example, a held result at 5.0 beats a type-1 answer at 3.0, so the held
                    // one is delivered and price becomes 5.0.
                    if (lastResults != null && lastResults.size() > 0
                            && (realTimeRes.get(0).getCurrentChannel().getPriceType() == 1
                            || realTimeRes.get(0).getCurrentChannel().getPriceType() == 3)
                            && lastResults.get(0).getCurrentChannel().getPrice() > realTimeRes.get(0).getCurrentChannel().getPrice()) {
                        price = lastResults.get(0).getCurrentChannel().getPrice();
                        realTimeRes = lastResults;
                    }
                    onAdReady(realTimeRes);
                }
            }
        }
    }

    /**
     * Bidding answers with ads deliver the highest-priced list at once; other answers wait until
     * the whole tier has answered. Being synchronized, only one callback at a time updates the
     * counters and the map.
     */
    @Override
    public synchronized void realTimeRequestSucceed(List<NativeAdsResponse> res, AdReportItem failInfo,
                                                    Float currentPrice, boolean isBidding) {
        // An answer after the timeout ends the request with a failure (once: notifyFailure does
        // nothing after a first result).
        if (requester.isTimeout()) {
            notifyFailure(true, "Timeout or abnormal condition");
            return;
        }
        if (finished) {
            return;
        }
        Log.i("realTimeRequestSucceed  " + currentPrice);
        // maxPrice only rises. For example, answers at 3.0 and then 2.5 leave it at 3.0.
        if (maxPrice < currentPrice) {
            maxPrice = currentPrice;
        }
        if (isBidding && res != null && res.size() > 0) {
            resultsByPrice.put(currentPrice, res);
            // maxPrice may come from an earlier answer that stored nothing, in which case this
            // lookup is empty and the request fails.
            List<NativeAdsResponse> adsResponses = resultsByPrice.get(maxPrice);
            if (adsResponses == null || adsResponses.size() == 0) {
                notifyFailure(true, "data is null");
                return;
            }
            onAdReady(adsResponses);
            return;
        }

        // Only non-bidding answers add their entry to failedInfos here.
        if (!isBidding) {
            failedInfos.add(failInfo);
        }
        Log.i("realTimeRequestSucceed wwww " + currentPrice);
        responseCount++;
        if (isTimeout()) {
            notifyFailure(true, "Timeout or abnormal condition");
            return;
        }
        Log.i("realTimeRequestSucceed 112ws " + currentPrice);
        if (res != null && res.size() > 0) {
            List<NativeAdsResponse> responses = resultsByPrice.get(currentPrice);
            if (responses == null) {
                resultsByPrice.put(currentPrice, res);
            } else {
                responses.addAll(res);
            }
            // For example, in a tier of 3 channels, the third answer with ads triggers
            // realTimeRequestOutput.
            boolean flag = responseCount >= currentAds.size();
            Log.i("realTimeRequestSucceedqwer  " + currentPrice + flag);
            if (flag) {
                Log.i("realTimeRequestSucceed qqqwww " + currentPrice);
                realTimeRequestOutput(resultsByPrice, maxPrice);
            }
        } else {
            realTimeRequestFailure(failInfo, "Request data is null");
        }
    }

    @Override
    public void realTimeRequestFailure(AdReportItem failInfo, String msg) {
        // Once the request has timed out or finished, notifyFailure is called; it does nothing if
        // a result was already given.
        if (requester.isTimeout() || finished) {
            notifyFailure(true, "Timeout or abnormal condition");
            return;
        }
        responseCount++;
        failedInfos.add(failInfo);
        // Returns until every channel of the tier has answered.
        if (responseCount < currentAds.size()) {
            return;
        }
        // Any stored answer wins over moving on. Without one, type 3 ends the request and other
        // types try the next tier.
        if (resultsByPrice != null && resultsByPrice.size() > 0) {
            realTimeRequestOutput(resultsByPrice, maxPrice);
        } else if (requestType == 3) {
            biddingFailure(msg);
        } else {
            requestNextDsp(msg);
        }
    }

    @Override
    public void biddingFailure(String msg) {
        if (requester.isTimeout()) {
            return;
        }
        if (adLoader != null) {
            // Only type 3 falls back to cached ads; otherwise the request fails with msg.
            if (requestType == 3 && adCache != null && adCache.getCachedAds().size() > 0) {
                onAdReady(adCache.getCachedAds());
                return;
            }
            notifyFailure(true, msg);
        }
    }

    /**
     * 请求下一个广告
     */
    public void requestNextDsp(String msg) {
        if (requester.isTimeout()) {
            return;
        }
        // The index moves first, so the size check below tests whether any tier remains after the
        // one that failed.
        currentGroupIndex++;

        if (context == null || adGroups == null || adGroups.size() == 0 || isTimeout()) {
            notifyFailure(true, msg);
        } else if (adGroups.size() > currentGroupIndex) {
            currentAds = adGroups.get(currentGroupIndex);
            // A held type-1 result priced above the next tier's first channel is delivered instead
            // of loading that tier. For example, 5.0 held against 4.0 delivers.
            if (lastResults != null && lastResults.size() > 0 && lastResults.get(0).getCurrentChannel() != null) {
                if (lastResults.get(0).getCurrentChannel().getPriceType() == 1
                        && lastResults.get(0).getCurrentChannel().getPrice() > currentAds.get(0).getPrice()) {
                    onAdReady(lastResults);
                    return;
                }
            }
            requestAds();
        } else {
            // When no tiers are left, the order is: a held type-1 result, then ads in AdCache,
            // then failure.
            if (lastResults != null && lastResults.size() > 0 && lastResults.get(0).getCurrentChannel() != null) {
                if (lastResults.get(0).getCurrentChannel().getPriceType() == 1) {
                    onAdReady(lastResults);
                    return;
                }
            }

            if (adLoader != null && adCache != null && adCache.getCachedAds().size() > 0) {
                onAdReady(adCache.getCachedAds());
                return;
            }
            notifyFailure(true, msg);
        }
    }

    /**
     * 请求当前分组中所有的广告
     */
    public final void requestAds() {
        if (isTimeout()) {
            notifyFailure(true, "Timeout or abnormal condition");
            return;
        }
        if (context == null || currentAds.size() == 0) {
            notifyFailure(true, "Timeout or abnormal condition");
            return;
        }
        // currentAd is the tier's first channel, which isTimeout reports and getAdSource returns.
        responseCount = 0;
        currentAd = currentAds.get(0);
        if (adLoader != null) {
            // The cached price is passed along with the tier; results come back to
            // realTimeRequestSucceed and realTimeRequestFailure.
            adLoader.loadAds(context, adConfig, currentAds, adCache.getCachedPrice(), requestType, this);
        }
    }

    public final void fallbackToCache() {
        if (adLoader != null && adCache != null && adCache.getCachedAds().size() > 0) {
            onAdReady(adCache.getCachedAds());
            return;
        }
        // When no cached ads exist, the request fails, and with caching on a type-4 cache run
        // starts afterwards.
        notifyFailure(true, "广告数据为空");
        if (adConfig.isCache() && context != null) {
            new NativeCacheAd(context).startCache(adConfig, 4);
            return;
        }
        Log.e("cacheCall: 缓存未成功");
    }

    //合并缓存处理
    public final List<NativeAdsResponse> mergeCachedAds(List<NativeAdsResponse> nativeAdsResponses) {
        try {
            if (dspInfos != null) {
                return NativeCachedAdUtil.getInstance().getCacheAd(adConfig.getSlotId(),
                        dspInfos.getAdCount(), nativeAdsResponses, resultsByPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nativeAdsResponses;
    }


}
