// Stand-in for the Pangle/CSJ (TT) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A self-rendered ad: a single-image ad (image mode 3) titled after its code id. */
public class TTNativeAd {
    final Context context;
    final String codeId;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public String getTitle() {
        return "穿山甲广告 " + codeId;
    }

    public String getDescription() {
        return "穿山甲广告位 " + codeId;
    }

    public String getSource() {
        return "穿山甲";
    }

    public TTImage getIcon() {
        return new TTImage("");
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 3;
    }

    public int getAppSize() {
        return 0;
    }

    public int getAppScore() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public ComplianceInfo getComplianceInfo() {
        return new ComplianceInfo(getTitle());
    }

    public View getAdView() {
        return new FrameLayout(context);
    }

    /** Registering the views counts as showing the ad. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        // Click views are never wired here, so onAdClicked and onAdCreativeClick never fire,
        // unlike the real SDK, which reports taps on them.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }
}
