// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

import com.qy.sdk.ads.QYError;

import java.util.List;

public interface QYNativeExpressLoadListener {
    void onADLoaded(List<QYNativeExpressData> ads);

    void onFailed(QYError error);
}
