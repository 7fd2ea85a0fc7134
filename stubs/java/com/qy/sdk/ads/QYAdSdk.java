// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads;

import android.content.Context;

public class QYAdSdk {

    public static void init(Context context, QYSdkConfig config) {
    }
}
