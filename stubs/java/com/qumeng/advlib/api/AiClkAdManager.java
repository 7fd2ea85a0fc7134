// Stand-in for the Qumeng (QM) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qumeng.advlib.api;

import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.MultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config is ignored here.
     */
    public void init(QMConfig config) {
    }

    public IMultiAdRequest createAdRequest() {
        return new MultiAdRequest();
    }
}
