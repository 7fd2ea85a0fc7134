// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    private final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    /** The placement the request is for (stand-in plumbing, read by WindSplashAD). */
    public String placementId() {
        return placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
