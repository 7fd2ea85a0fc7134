// Stand-in for the Pangle/CSJ (TT) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

/**
 * A loaded splash. Its view holds a title; attaching the view to a window counts as showing it:
 * the show and then the close are reported, as a user who watches the splash to its end would.
 */
public class CSJSplashAd {
    private final Context context;
    private SplashAdListener listener;
    private View splashView;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public int getInteractionType() {
        // Always 3 in this stub, whatever was requested; the SDK reports the loaded ad's own
        // interaction type.
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public MediationManager getMediationManager() {
        return new MediationManager();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            TextView view = new TextView(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (listener == null) {
                            return;
                        }
                        listener.onSplashAdShow(CSJSplashAd.this);
                        listener.onSplashAdClose(CSJSplashAd.this, 1);
                    });
                }
            };
            view.setText("开屏广告");
            view.setGravity(Gravity.CENTER);
            splashView = view;
        }
        return splashView;
    }
}
