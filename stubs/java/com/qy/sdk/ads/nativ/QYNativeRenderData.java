// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A self-render text ad built from the slot id: no images, no video, no app to download. */
public class QYNativeRenderData {
    private final Context context;
    private final String slotId;
    private QYNativeEventListener listener;

    QYNativeRenderData(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getECPM() {
        return 0;
    }

    public String getTitle() {
        return "广告 " + slotId;
    }

    public String getDescription() {
        return "广告位 " + slotId;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    /** 2: opens a page. */
    public int getInteractionType() {
        return 2;
    }

    /** 1: a single image. */
    public int getMaterialType() {
        return 1;
    }

    public int getAppStatus() {
        return 0;
    }

    public QYNativeAppInfo getNativeAppInfo() {
        return null;
    }

    /** The ad has no video. */
    public View getMediaView(Context context) {
        return null;
    }

    public void setNativeEventListener(QYNativeEventListener listener) {
        this.listener = listener;
    }

    /** The ad has no video, so no media callback comes. */
    public void setNativeMediaListener(QYNativeMediaListener listener) {
    }

    /** Wraps the ad's view in a plain FrameLayout and reports the exposure. */
    public View bindAdToView(View adView, List<View> clickViews) {
        // clickViews is ignored here, so onADClicked never comes, whereas the real SDK makes these
        // views report clicks on the ad.
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(adView);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }
        });
        return wrapper;
    }
}
