// Stand-in for the Kuaishou (KS) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.kwad.sdk.api.model;

import java.util.ArrayList;
import java.util.List;

public class KSAdInfoData {
    private final long posId;

    public KSAdInfoData(long posId) {
        this.posId = posId;
    }

    public String getAppName() {
        return "快手广告 " + posId;
    }

    public String getAdDescription() {
        return "快手广告位 " + posId;
    }

    public String getAppIconUrl() {
        return "";
    }

    public List<String> getImageUrlArray() {
        return new ArrayList<>();
    }
}
