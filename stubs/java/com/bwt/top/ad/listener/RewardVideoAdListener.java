// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.listener;

import com.bwt.top.ad.bean.AdInfo;
import com.bwt.top.exception.AdError;

/** A class, not an interface: com.open.ad's listener calls super.onAdReward(). */
public abstract class RewardVideoAdListener {
    public abstract void onAdReceive(AdInfo adInfo);

    public abstract void onAdFailed(AdError error);

    public abstract void onAdExpose(AdInfo adInfo);

    public abstract void onAdClick(AdInfo adInfo);

    public abstract void onAdClose(AdInfo adInfo);

    public void onAdReward() {
    }
}
