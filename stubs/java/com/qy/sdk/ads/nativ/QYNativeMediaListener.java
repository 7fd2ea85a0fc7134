// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

import com.qy.sdk.ads.QYError;

public interface QYNativeMediaListener {
    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoError(QYError error);

    void onVideoComplete();
}
