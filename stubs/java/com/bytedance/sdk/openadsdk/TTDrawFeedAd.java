// Stand-in for the Pangle/CSJ (TT) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** A draw ad rendered by the network: its view is a frame holding the title. */
public class TTDrawFeedAd extends TTFeedAd {
    private final FrameLayout adView;
    private MediationExpressRenderListener renderListener;

    TTDrawFeedAd(Context context, String codeId) {
        super(context, codeId);
        adView = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(getTitle());
        adView.addView(title);
    }

    @Override
    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(true);
    }

    @Override
    public View getAdView() {
        return adView;
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /** Rendering succeeds at once and the ad counts as shown. */
    public void render() {
        // Render always succeeds here and onRenderFail and onAdClick never fire, unlike the real
        // SDK, which can fail to render and reports taps.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(adView, -1, -2, true);
                renderListener.onAdShow();
            }
        });
    }
}
