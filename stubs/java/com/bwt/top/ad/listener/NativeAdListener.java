// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.listener;

import com.bwt.top.ad.bean.NativeAdInfo;
import com.bwt.top.exception.AdError;

import java.util.List;

public interface NativeAdListener {
    void onAdReceive(List<NativeAdInfo> ads);

    void onAdFailed(AdError error);

    void onRenderFailed(NativeAdInfo adInfo, AdError error);

    void onAdExpose(NativeAdInfo adInfo);

    void onAdClick(NativeAdInfo adInfo);

    void onAdClick(NativeAdInfo adInfo, String materialId);

    void onAdClose(NativeAdInfo adInfo);
}
