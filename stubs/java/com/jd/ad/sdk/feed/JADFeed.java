// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

/** A feed ad rendered by the network: its view shows a title made from the slot id. */
public class JADFeed {
    private final Context context;
    private final JADSlot slot;

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** Loads and renders at once; the ad counts as exposed once its view is on screen. */
    public void loadAd(final JADFeedListener listener) {
        // Never calls onLoadFailure or onRenderFailure, while the real SDK can when a request
        // fails or returns no ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView view = new TextView(context);
            view.setText("京东广告 " + slot.getSlotID());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onExposure();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onLoadSuccess();
            listener.onRenderSuccess(view);
        });
    }

    public JADExtra getExtra() {
        return new JADExtra();
    }

    public void destroy() {
    }
}
