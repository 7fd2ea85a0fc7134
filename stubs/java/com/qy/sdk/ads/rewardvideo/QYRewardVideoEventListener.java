// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.rewardvideo;

import com.qy.sdk.ads.QYError;

public interface QYRewardVideoEventListener {
    void onADLoaded();

    void onADExposed();

    void onADError(QYError error);

    void onADFailed(QYError error);

    void onVideoComplete();

    void onADClicked();

    void onRewards();

    void onADClosed();
}
