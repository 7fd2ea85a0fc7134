// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class QYNativeRender {
    private final Context context;
    private final String slotId;
    private final QYNativeLoadListener listener;

    public QYNativeRender(Context context, String slotId, QYNativeLoadListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void setDownloadConfirmStatus(int status) {
    }

    public void loadFeedAD() {
        final List<QYNativeRenderData> ads = new ArrayList<>();
        // Always exactly one ad and never onFailed, where the real SDK requests its ads over the
        // network.
        ads.add(new QYNativeRenderData(context, slotId));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(ads);
            }
        });
    }
}
