/*
 * Each call delivers the pre-caching outcome of one channel; startCache begins a round for a
 * request config and a numeric type.
 */
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.List;

/**
 * 信息流预缓存的结果：一个渠道缓存成功（setCache + cacheSuccess）或失败（cacheFailure）
 */
public interface CacheListener {
    /**
     * price is a boxed Float and so may be null.
     */
    void setCache(List<NativeAdsResponse> ads, AdChannelConfig.AdChannel channel, Float price);

    void cacheSuccess(AdReportItem requestInfo);

    void cacheFailure(AdReportItem requestInfo, String cause);

    void startCache(AdRequestConfig adConfig, int type);
}
