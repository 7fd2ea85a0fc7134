// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.rewarded;

public interface ZJRewardedAdInteractionListener {
    void onRewardedAdShow();

    void onRewardVerify(String transId);

    void onRewardedAdShowError(int code, String message);

    void onRewardedAdClick();

    void onRewardedAdClose();
}
