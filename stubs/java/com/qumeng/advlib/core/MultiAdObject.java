// Stand-in for the Qumeng (QM) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad a request loads: a text ad built from the slot id, with no images and no video. Binding
 * reports the exposure; showing a splash or a reward video reports what a user who watches it to
 * its end sees.
 */
class MultiAdObject implements IMultiAdObject {
    private final String slotId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    MultiAdObject(String slotId) {
        this.slotId = slotId;
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "广告 " + slotId;
    }

    @Override
    public String getDesc() {
        return "广告位 " + slotId;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    /** 1: opens a page. */
    @Override
    public int getInteractionType() {
        return 1;
    }

    /** 1: a single image. */
    @Override
    public int getMaterialType() {
        return 1;
    }

    /** The ad has no video. */
    @Override
    public View getVideoView(Context context) {
        return null;
    }

    /**
     * The listener is dropped, so no state events ever arrive.
     */
    @Override
    public void setADStateListener(ADStateListener listener) {
    }

    /** Puts a TextView with the title in the container and reports the exposure. */
    @Override
    public void bindView(ViewGroup container, final ADEventListener listener) {
        container.addView(titleView(container));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    @Override
    public void bindEvent(ViewGroup container, List<View> clickViews, final ADEventListener listener) {
        // Nothing is added to the container and no click handlers are set, so onAdClick never
        // fires.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    @Override
    public void showSplashView(ViewGroup container, final SplashEventListener listener) {
        container.addView(titleView(container), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onObShow();
                listener.onObTimeOver();
            }
        });
    }

    @Override
    public void showRewardVideo(Activity activity, final AdRequestParam.ADRewardVideoListener listener) {
        // Nothing is drawn on the activity; all four events come back in one main-looper turn,
        // with empty bundles.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(new Bundle());
                listener.onVideoComplete(new Bundle());
                listener.onReward(new Bundle());
                listener.onAdClose(new Bundle());
            }
        });
    }

    @Override
    public void winNotice(int price) {
    }

    @Override
    public void destroy() {
    }

    private TextView titleView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText(getTitle());
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
