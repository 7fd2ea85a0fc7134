// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.listener;

import com.bwt.top.ad.bean.AdInfo;
import com.bwt.top.exception.AdError;

public interface SplashAdListener {
    void onAdReceive(AdInfo adInfo);

    void onAdFailed(AdError error);

    void onAdExpose(AdInfo adInfo);

    void onAdTick(long millisUntilFinished);

    void onAdClick(AdInfo adInfo);

    void onAdSkip(AdInfo adInfo);

    void onAdClose(AdInfo adInfo);
}
