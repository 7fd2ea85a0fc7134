// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;

import java.util.HashMap;
import java.util.Map;

public class IFLYNativeAd {
    private final String adUnitId;
    private final IFLYBaseAdListener<NativeDataRef> listener;
    private final Map<String, Object> parameters = new HashMap<>();

    public IFLYNativeAd(Context context, String adUnitId, IFLYBaseAdListener<NativeDataRef> listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    /**
     * Unlike the real SDK's network request, this always succeeds, posting one ad priced at its
     * bid_floor parameter.
     */
    public void loadAd() {
        final NativeDataRef ad = new NativeDataRef(adUnitId, IFLYAdSDK.bidFloor(parameters));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }
}
