// Stand-in for the Baidu Mobads ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    public String getECPMLevel() {
        return NativeResponse.ECPM_LEVEL;
    }
}
