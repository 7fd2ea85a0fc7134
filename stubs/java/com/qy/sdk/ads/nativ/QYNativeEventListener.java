// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

import com.qy.sdk.ads.QYError;

public interface QYNativeEventListener {
    void onADExposed();

    void onStatusChanged();

    void onADClicked();

    void onError(QYError error);
}
