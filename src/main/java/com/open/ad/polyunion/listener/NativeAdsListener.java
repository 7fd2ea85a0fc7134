/*
 * A request ends in either a list of loaded native ads or a failure message.
 */
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.List;

/**
 * 信息流广告请求的结果
 */
public interface NativeAdsListener {
    void onAdReady(List<NativeAdsResponse> ads);

    void onAdFailed(String message);
}
