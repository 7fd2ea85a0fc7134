// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.express;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A template ad whose view is a TextView with a title made from the slot id. */
public class ZJNativeExpressAd {
    private final String slotId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ZJNativeExpressAdInteractionListener listener;
    private TextView view;

    private ZJNativeExpressAd(String slotId) {
        this.slotId = slotId;
    }

    /**
     * The activity and count are ignored here: there is always exactly one ad after one
     * main-thread post, and onError never comes.
     */
    public static void loadAd(Activity activity, String slotId, int count, final ZJNativeExpressAdLoadListener listener) {
        final List<ZJNativeExpressAd> ads = new ArrayList<>();
        ads.add(new ZJNativeExpressAd(slotId));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getECPM() {
        return 0;
    }

    public void setInteractionListener(ZJNativeExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering never fails in this stub: onNativeExpressAdShowError, click and close never reach
     * the listener.
     */
    public void render(Activity activity) {
        view = new TextView(activity);
        view.setText("广告 " + slotId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeExpressAdRenderSuccess(view);
                }
            }
        });
    }

    public void showAd(Activity activity, ViewGroup container, ViewGroup.LayoutParams params) {
        if (view == null) {
            view = new TextView(activity);
            view.setText("广告 " + slotId);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, params);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeExpressAdShow();
                }
            }
        });
    }
}
