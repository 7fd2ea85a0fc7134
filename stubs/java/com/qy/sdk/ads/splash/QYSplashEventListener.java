// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.splash;

import com.qy.sdk.ads.QYError;

public interface QYSplashEventListener {
    void onADLoaded();

    void onADPresent();

    void onADFailed(QYError error);

    void onADExposed();

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onDismissed();
}
