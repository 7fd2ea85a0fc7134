/*
 * Declares two listener contracts: one receives the outcome of fetching a slot's channel config,
 * the other the per-channel, per-tier and bidding results of a real-time request.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Callbacks of the native request flow: the slot config fetched by AdRequestHandler, and the
 * per-channel results of a waterfall tier loaded by RealTimeAdRequest. NativeAd implements both;
 * NativeCacheAd only the first.
 */
public interface AdCallbacks {

    /**
     * 广告位配置请求结果
     */
    interface DspLoadListener {

        /**
         * @param dspInfos 广告位的渠道配置
         * @param time     配置请求耗时(ms)
         * @param msg      服务端的 dspErrCode
         * @param dspInfo  配置请求的结果信息
         */
        void onDspInfosBack(AdChannelConfig dspInfos, long time, String msg, DspResult dspInfo);

        /**
         * Called in place of onDspInfosBack when the config fetch fails.
         */
        void onDspFail(int code, String msg, DspResult dspInfo);
    }

    /**
     * 实时请求(瀑布流/竞价)各渠道的结果
     */
    interface RealTimeListener {

        /**
         * 发起请求, type 1 瀑布流, 3 竞价
         */
        void NativeRequest(int type);

        /**
         * currentPrice is a boxed Float, so implementations should check it for null before
         * unboxing.
         */
        void realTimeRequestSucceed(List<NativeAdsResponse> res, AdReportItem failInfo, Float currentPrice, boolean isBidding);

        void realTimeRequestFailure(AdReportItem failInfo, String msg);

        /**
         * 当前层全部返回后, 按价格输出结果
         */
        void realTimeRequestOutput(ConcurrentHashMap<Float, List<NativeAdsResponse>> resultsByPrice, Float maxPrice);

        void biddingFailure(String msg);
    }
}
