// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class QYNativeExpress {
    private final Activity activity;
    private final String slotId;
    private final QYNativeExpressLoadListener listener;

    public QYNativeExpress(Activity activity, String slotId, QYNativeExpressLoadListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadExpressAD() {
        final List<QYNativeExpressData> ads = new ArrayList<>();
        // Always exactly one ad and never onFailed, where the real SDK requests its ads over the
        // network.
        ads.add(new QYNativeExpressData(activity, slotId));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(ads);
            }
        });
    }
}
