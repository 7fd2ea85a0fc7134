// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.listener;

import com.bwt.top.ad.bean.UnifiedAdInfo;
import com.bwt.top.exception.AdError;

public interface UnifiedADListener {
    void onADLoaded(UnifiedAdInfo adInfo);

    void onAdFailed(AdError error);

    void onAdExpose(UnifiedAdInfo adInfo);

    void onAdClick(UnifiedAdInfo adInfo);

    void onAdClick(UnifiedAdInfo adInfo, String materialId);

    void onAdClose(UnifiedAdInfo adInfo);
}
