/*
 * Runs as a state machine on the main thread. The config is fetched in the background, and every
 * callback is posted back to the UI thread, so pending, succeeded, levels and finished are only
 * touched there. Each round sets pending to its channel count, and each channel's single outcome
 * lowers it through channelDone; reaching zero, or the total timeout, calls decide. Only win and
 * fail set finished, and every entry point checks it, so nothing runs after the outcome is
 * settled. Loaders whose ads went into the slot cache survive; win and fail destroy the others.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.open.ad.polyunion.listener.DspInfoBack;
import com.open.ad.polyunion.listener.InitCallback;
import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.view.AdRequestConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一次激励视频请求的编排：从信号接口取广告位的渠道配置，未初始化的广告网络先初始化，再由
 * RewardVideoManager 逐个渠道加载。竞价渠道（bidding[]）与瀑布流第一层同时请求；一轮全部返回后若有成功的，
 * 价格最高者胜出，否则请求瀑布流的下一层。胜出前与本广告位的缓存比价，未胜出但加载成功的广告放进缓存
 * （AdCacheManager / AdCacheHolder），供下次请求使用。胜出后回调媒体的 onAdReady 与 onVideoCached，
 * showRewardVideoAd 展示胜出的广告。所有回调都在主线程。
 */
public class DspRequester {

    /**
     * 请求类型：瀑布流与竞价一起请求
     */
    public static final int REQUEST_TYPE = 1;

    /**
     * 一个渠道的加载结果：candidate 为 null 表示失败，msg 为原因
     */
    public interface DspRequestListener {
        /**
         * The listener in loadChannel reads only candidate and msg; ecpm, timedOut and seq are
         * passed but not used there.
         */
        void onAdResult(AdSourceGroup.AdCandidate candidate, float ecpm, String msg, boolean timedOut, int seq);
    }

    private final Context context;
    private final AdRequestConfig requestConfig;
    private final RewardVideoListener rewardListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdCacheManager cacheManager = new AdCacheManager();
    /**
     * Given to every RewardVideoManager and also filled by addRecord for channels that never got a
     * loader; the copy-on-write list can be added to while it is iterated.
     */
    private final List<AdReportItem> adRecords = new CopyOnWriteArrayList<>();
    /**
     * Successes from all rounds of this request; decide picks the best and sends the rest to the
     * cache.
     */
    private final List<AdSourceGroup.AdCandidate> succeeded = new ArrayList<>();
    /**
     * Every loader created, kept so that win and fail can destroy those whose ads were not cached.
     */
    private final List<RewardVideoManager> loaders = new ArrayList<>();

    private AdChannelConfig config;
    /**
     * Waterfall levels come from the first ad group only.
     */
    private List<List<AdChannelConfig.AdChannel>> levels = new ArrayList<>();
    /**
     * Index of the next waterfall level; onConfig uses level 0 in the first round, so this starts
     * at 1 when levels exist.
     */
    private int nextLevel;
    /**
     * Channels in the current round still waiting for an outcome.
     */
    private int pending;
    private boolean finished;
    private AdSourceGroup.AdCandidate winner;
    private final Runnable totalTimeout = new Runnable() {
        @Override
        public void run() {
            // decide(true) always ends in win or fail and starts no further level, so channel
            // results that arrive later are dropped through finished.
            if (!finished) {
                Log.i("DspRequester 总超时");
                pending = 0;
                decide(true);
            }
        }
    };

    public DspRequester(Context context, AdRequestConfig requestConfig, RewardVideoListener rewardListener) {
        this.context = context;
        this.requestConfig = requestConfig;
        this.rewardListener = rewardListener;
    }

    private String slotId() {
        return requestConfig.getSlotId();
    }

    /**
     * 开始请求
     */
    public void load() {
        // Expired entries are purged before the cached floor price is read on the next line.
        AdSourceGroup cached = AdCacheHolder.getInstance().cachedGroups.get(slotId());
        if (cached != null) {
            cacheManager.purgeExpired(cached);
        }
        // The best cached price is sent with the config request.
        float cachedPrice = AdCacheHolder.getInstance().getCachedAds(slotId()).getFloorPrice();
        Util.httpGetDspInfo(context, ChannelUtil.getAppName(), ChannelUtil.getAppId(), requestConfig, slotId(),
                REQUEST_TYPE, cachedPrice, new DspInfoBack() {
                    @Override
                    public void onDspInfosBack(final AdChannelConfig dspInfos, long costTime, String errCode) {
                        // Both config outcomes are posted to the UI thread so that all state
                        // changes happen on one thread.
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onConfig(dspInfos);
                            }
                        });
                    }

                    @Override
                    public void onError(final String message, final String searchId, final int code, final String errCode,
                                        long costTime, int type, int groupId, int groupType) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("DspRequester 获取配置失败: " + message + ", code: " + code);
                                AdEventTracker.getInstance().reportRequestFail(searchId, slotId(), "", errCode, message);
                                // A failed config request still falls back to a cached ad;
                                // onAdFailed is sent only when nothing usable is cached.
                                if (!useCachedAd()) {
                                    fail("" + code + " " + message);
                                }
                            }
                        });
                    }
                });
    }

    private void onConfig(AdChannelConfig dspInfos) {
        if (finished) {
            return;
        }
        config = dspInfos;
        AdEventTracker.getInstance().reportAdRequest(slotId(), ChannelUtil.getAppId(), REQUEST_TYPE, "", dspInfos.getSearchId());
        // With no ad groups there is no waterfall, and the first round holds the bidding channels
        // alone.
        levels = dspInfos.getAdGroups().isEmpty() ? new ArrayList<List<AdChannelConfig.AdChannel>>()
                : dspInfos.getAdGroups().get(0);
        nextLevel = 0;
        // Round one is the bidding channels plus waterfall level 0; e.g. 2 bidding channels and a
        // 3-channel first level make a 5-channel round with pending 5.
        List<AdChannelConfig.AdChannel> first = new ArrayList<>(dspInfos.getChannels());
        if (!levels.isEmpty()) {
            first.addAll(levels.get(nextLevel++));
        }
        if (first.isEmpty()) {
            AdEventTracker.getInstance().reportRequestFail(dspInfos.getSearchId(), slotId(), "", "40006", "no channel");
            if (!useCachedAd()) {
                fail("40006 不可用的dsp广告位");
            }
            return;
        }
        int totalTime = dspInfos.getTotalTime();
        // The total timeout is the config's value when it is at least 1000 ms, otherwise 10000 ms;
        // e.g. 800 becomes 10000 and 3000 stays 3000.
        mainHandler.postDelayed(totalTimeout, totalTime >= 1000 ? totalTime : 10000);
        startRound(first);
    }

    private void startRound(List<AdChannelConfig.AdChannel> channels) {
        // Set before any channel starts, because a channel with no source calls channelDone inside
        // this loop and must not bring the count to zero early.
        pending = channels.size();
        for (final AdChannelConfig.AdChannel channel : channels) {
            if (channel.getAdSource() == null) {
                addRecord(channel, "40006 unknown source");
                channelDone();
            } else if (channel.getAdSource().isInitialized()) {
                loadChannel(channel);
            } else {
                // Both init outcomes are posted to the UI thread; a failure counts the channel at
                // once, and a success counts it later through the loader's result.
                AdSdkInitializer.getInstance().initSdk(context, channel, new InitCallback() {
                    @Override
                    public void success(final AdChannelConfig.AdChannel initialized) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadChannel(channel);
                            }
                        });
                    }

                    @Override
                    public void fail(final int errorCode, final String errorMsg) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("DspRequester " + channel.getSourceName() + " 初始化失败: " + errorCode + " " + errorMsg);
                                addRecord(channel, "init fail " + errorCode);
                                channelDone();
                            }
                        });
                    }
                });
            }
        }
    }

    private void loadChannel(AdChannelConfig.AdChannel channel) {
        if (finished) {
            return;
        }
        // A one-element final array lets the anonymous listener change the flag.
        final boolean[] reported = new boolean[1];
        RewardVideoManager loader = new RewardVideoManager(context, rewardListener, new DspRequestListener() {
            @Override
            public void onAdResult(final AdSourceGroup.AdCandidate candidate, float ecpm, final String msg, boolean timedOut, int seq) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A channel counts once: a late success after its timeout is not taken.
                        if (reported[0]) {
                            return;
                        }
                        reported[0] = true;
                        if (candidate != null) {
                            succeeded.add(candidate);
                        } else {
                            Log.i("DspRequester 渠道失败: " + msg);
                        }
                        channelDone();
                    }
                });
            }
        }, requestConfig, channel, adRecords);
        loaders.add(loader);
        loader.prepareLoad();
    }

    private void addRecord(AdChannelConfig.AdChannel channel, String msg) {
        AdReportItem record = new AdReportItem(channel.getAppId(), channel.getSlotId(), msg, channel.getSourceName(),
                channel.getAdCount(), channel.getPriority(), channel.getEcpm());
        record.setStatus(0);
        adRecords.add(record);
    }

    private void channelDone() {
        if (finished) {
            return;
        }
        pending--;
        // Using <= instead of == still ends the round if the count drops below zero.
        if (pending <= 0) {
            decide(false);
        }
    }

    /**
     * 一轮结束：有成功的就选价格最高的；否则请求瀑布流下一层；都没有时用缓存或失败
     */
    private void decide(boolean timeUp) {
        if (finished) {
            return;
        }
        AdSourceGroup.AdCandidate best = null;
        for (AdSourceGroup.AdCandidate candidate : succeeded) {
            // Strictly greater keeps the earliest success on a tie: of two candidates at 12.0, the
            // one added first wins.
            if (best == null || candidate.getChannel().getEcpm() > best.getChannel().getEcpm()) {
                best = candidate;
            }
        }
        // A new level starts only when this round had no success, time is left and levels remain;
        // any success ends the search, so levels are never compared with each other.
        if (best == null && !timeUp && nextLevel < levels.size()) {
            startRound(levels.get(nextLevel++));
            return;
        }
        AdSourceGroup cached = AdCacheHolder.getInstance().cachedGroups.get(slotId());
        // The new best wins when no cache exists or its price is at least the cache floor: 10.0
        // against a floor of 10.0 wins, while against 12.0 it is cached and the cached ad is
        // tried.
        if (best != null && (cached == null || best.getChannel().getEcpm() >= cached.getFloorPrice())) {
            for (AdSourceGroup.AdCandidate candidate : succeeded) {
                if (candidate != best) {
                    cacheCandidate(candidate);
                }
            }
            win(best);
            return;
        }
        // The losing new ads are cached before useCachedAd, so if the higher cached ad is no
        // longer ready, one of them can still be taken from the cache.
        if (best != null) {
            cacheCandidate(best);
        }
        for (AdSourceGroup.AdCandidate candidate : succeeded) {
            if (candidate != best) {
                cacheCandidate(candidate);
            }
        }
        if (!useCachedAd()) {
            String searchId = config == null ? "" : config.getSearchId();
            AdEventTracker.getInstance().reportRequestFail(searchId, slotId(), "", "40001", "no fill");
            fail("40001 无广告填充");
        }
    }

    private void cacheCandidate(AdSourceGroup.AdCandidate candidate) {
        AdSourceGroup group = AdCacheHolder.getInstance().getCachedAds(slotId());
        float price = candidate.getChannel().getEcpm();
        cacheManager.cacheAd(AdCacheHolder.getInstance().cachedGroups, group, candidate, slotId(), price);
        AdSourceGroup stored = AdCacheHolder.getInstance().cachedGroups.get(slotId());
        // Raises the floor to this price when it was lower, so the floor is at least the highest
        // price cached here; useCachedAd reads the floor first.
        if (stored != null && stored.getFloorPrice() < price) {
            stored.setFloorPrice(price);
        }
    }

    /**
     * 取缓存里价格最高且仍可展示的广告（取出即从缓存移除）；没有时返回 false
     */
    private boolean useCachedAd() {
        AdSourceGroup group = AdCacheHolder.getInstance().cachedGroups.get(slotId());
        int guard = 0;
        // guard stops the loop after 100 tries even if consumeCachedAd leaves the group non-empty.
        while (group != null && group.getAdsByPrice() != null && !group.getAdsByPrice().isEmpty() && guard++ < 100) {
            List<AdSourceGroup.AdCandidate> list = group.getAdsByPrice().get(group.getFloorPrice());
            AdSourceGroup.AdCandidate candidate = list == null || list.isEmpty() ? null : list.get(0);
            // Removes that candidate and moves the floor to the highest remaining price.
            cacheManager.consumeCachedAd(group, slotId(), true);
            // Ads that are no longer ready are thrown away and the next price is tried; e.g. with
            // floors 15 and 12, if the ad at 15 is not ready, the ad at 12 is tried.
            if (candidate != null && candidate.getLoader() != null && candidate.getLoader().isAdReady()) {
                // The cached loader is pointed at this request's listener before it wins, since it
                // may have been created for an earlier request.
                candidate.getLoader().setRewardListener(rewardListener);
                win(candidate);
                return true;
            }
        }
        return false;
    }

    private void win(AdSourceGroup.AdCandidate candidate) {
        // finished is set before any callback runs, so anything those callbacks start finds the
        // request already settled.
        finished = true;
        mainHandler.removeCallbacks(totalTimeout);
        winner = candidate;
        AdChannelConfig.AdChannel channel = candidate.getChannel();
        Log.i("DspRequester 胜出: " + channel.getSourceName() + ", ecpm: " + channel.getEcpm());
        AdEventTracker.getInstance().reportRequestSuccess(channel.getReqId(), slotId(), channel.getAdSlotScene());
        for (RewardVideoManager loader : loaders) {
            // The winner's loader and cached loaders are kept alive; the cached ones serve later
            // requests for this slot.
            if (loader != candidate.getLoader() && !isCached(loader)) {
                loader.destroy();
            }
        }
        if (rewardListener != null) {
            // onAdReady and onVideoCached are sent together, because the winner has already
            // loaded.
            rewardListener.onAdReady(channel.getExpireSeconds());
            rewardListener.onVideoCached();
        }
    }

    private boolean isCached(RewardVideoManager loader) {
        AdSourceGroup group = AdCacheHolder.getInstance().cachedGroups.get(slotId());
        if (group == null || group.getAdsByPrice() == null) {
            return false;
        }
        // Compares loaders by identity across every cached price list; win and fail call this once
        // per loader.
        for (List<AdSourceGroup.AdCandidate> list : group.getAdsByPrice().values()) {
            for (AdSourceGroup.AdCandidate candidate : list) {
                if (candidate.getLoader() == loader) {
                    return true;
                }
            }
        }
        return false;
    }

    private void fail(String message) {
        finished = true;
        mainHandler.removeCallbacks(totalTimeout);
        for (RewardVideoManager loader : loaders) {
            if (!isCached(loader)) {
                loader.destroy();
            }
        }
        if (rewardListener != null) {
            rewardListener.onAdFailed(message);
        }
    }

    /**
     * 展示胜出的广告；没有可展示的广告时回调 onAdFailed
     */
    public void showAd(Activity activity) {
        if (winner != null && winner.getLoader() != null && winner.getLoader().isAdReady()) {
            RewardVideoManager loader = winner.getLoader();
            // winner is cleared before showing, so a second showAd call gets onAdFailed instead of
            // showing the same ad twice.
            winner = null;
            loader.showAd(activity);
        } else if (rewardListener != null) {
            rewardListener.onAdFailed("激励视频广告未准备好");
        }
    }
}
