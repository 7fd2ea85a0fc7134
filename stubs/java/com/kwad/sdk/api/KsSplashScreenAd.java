// Stand-in for the Kuaishou (KS) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.api.model.KSAdInfoData;

public class KsSplashScreenAd {
    private final long posId;

    public interface SplashADListener {
        void onAdShowError(int code, String msg);

        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return KsLoadManager.ECPM;
    }

    public void setBidEcpm(int ecpm) {
    }

    public boolean isAdEnable() {
        return true;
    }

    public boolean isVideo() {
        return false;
    }

    public int getInteractionType() {
        return 2;
    }

    public int getMaterialType() {
        return 2;
    }

    public KSAdInfoData getKSAdInfoData() {
        return new KSAdInfoData(posId);
    }

    /** The splash view; handing it out counts as showing the splash, which runs to its end. */
    public View getView(Context context, final SplashADListener listener) {
        TextView view = new TextView(context);
        view.setText("快手广告 " + posId);
        // Start and end arrive together right after getView, while the real splash shows for its
        // duration and can report a skip, a click or onAdShowError.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShowStart();
            listener.onAdShowEnd();
        });
        return view;
    }
}
