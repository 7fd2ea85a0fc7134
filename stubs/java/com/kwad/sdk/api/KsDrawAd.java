// Stand-in for the Kuaishou (KS) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/** A draw ad rendered by the network: its view shows a title made from the position id. */
public class KsDrawAd {
    private final long posId;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError();

        void onVideoPlayEnd();
    }

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return KsLoadManager.ECPM;
    }

    /**
     * Ignored here, though the real ad passes the bid price on to the network.
     */
    public void setBidEcpm(int ecpm) {
    }

    public View getDrawView(Context context) {
        TextView view = new TextView(context);
        view.setText("快手广告 " + posId);
        return view;
    }

    /** Registering the listener counts as showing the ad, which plays to its end. */
    public void setAdInteractionListener(final AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
        });
    }
}
