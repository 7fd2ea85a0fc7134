// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

/** A splash rendered by the network: its view shows a title made from the slot id. */
public class JADSplash {
    private final Activity activity;
    private final JADSlot slot;

    public JADSplash(Activity activity, JADSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    /** Loads and renders at once; once its view is on screen the splash is shown to its end. */
    public void loadAd(final JADSplashListener listener) {
        // Never reports failure, click or skip, so onLoadFailure and onRenderFailure are never
        // called, unlike the real SDK, where a request can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView view = new TextView(activity);
            view.setText(getJADMaterialData().getTitle());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onExposure();
                    listener.onClose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onLoadSuccess();
            listener.onRenderSuccess(view);
        });
    }

    public JADExtra getJADExtra() {
        return new JADExtra();
    }

    public JADMaterialData getJADMaterialData() {
        return new JADMaterialData(slot.getSlotID());
    }

    public void destroy() {
    }
}
