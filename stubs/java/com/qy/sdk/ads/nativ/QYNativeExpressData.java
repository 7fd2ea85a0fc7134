// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * A template ad whose view is a TextView with a title made from the slot id. Registering the event
 * listener counts as rendering and showing it.
 */
public class QYNativeExpressData {
    private final TextView view;

    QYNativeExpressData(Context context, String slotId) {
        view = new TextView(context);
        view.setText("广告 " + slotId);
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getECPM() {
        return 0;
    }

    public View getExpressView() {
        return view;
    }

    public void setNativeExpressEventListener(final QYNativeExpressEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess();
                listener.onADExposed();
            }
        });
    }

    /** The ad has no video, so no media callback comes. */
    public void setNativeExpressMediaListener(QYNativeExpressMediaListener listener) {
    }

    public void destroy() {
    }
}
