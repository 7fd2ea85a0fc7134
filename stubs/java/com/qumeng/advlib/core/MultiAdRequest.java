// Stand-in for the Qumeng (QM) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qumeng.advlib.core;

import android.os.Handler;
import android.os.Looper;

/** The request AiClkAdManager hands out (stand-in plumbing): it loads one ad at once. */
public class MultiAdRequest implements IMultiAdRequest {

    @Override
    public void invokeADV(final AdRequestParam param) {
        // Built locally and never failing, unlike the real SDK's network request.
        final IMultiAdObject ad = new MultiAdObject(param.slotId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                param.loadListener.onADLoaded(ad);
            }
        });
    }
}
