// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.splash;

public interface ZJSplashAdInteractionListener {
    void onSplashAdShow();

    void onSplashAdShowError(int code, String message);

    void onSplashAdClick();

    void onSplashAdClose();
}
