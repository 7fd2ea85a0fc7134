// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top;

import android.content.Context;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void setBaseHttp(String baseUrl) {
    }

    public void init(Context context, String appId) {
    }
}
