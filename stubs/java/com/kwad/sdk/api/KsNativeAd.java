// Stand-in for the Kuaishou (KS) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A self-rendered ad: an image ad (material type 2) that opens a web page, named after its position id. */
public class KsNativeAd {
    private final long posId;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayReady();
    }

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return KsLoadManager.ECPM;
    }

    public void setBidEcpm(int ecpm) {
    }

    public String getProductName() {
        return "快手广告 " + posId;
    }

    public String getAdDescription() {
        return "快手广告位 " + posId;
    }

    public String getActionDescription() {
        return "查看详情";
    }

    public String getAdSource() {
        return "快手";
    }

    public String getAppName() {
        return "";
    }

    public String getAppPackageName() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAppDownloadCountDes() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppVersion() {
        return "";
    }

    public String getCorporationName() {
        return "";
    }

    public String getPermissionInfoUrl() {
        return "";
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public int getInteractionType() {
        return 2;
    }

    public int getMaterialType() {
        return 2;
    }

    /**
     * Always empty here, so image-ad code gets no picture, while the real ad lists its image URLs.
     */
    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getVideoUrl() {
        return "";
    }

    public int getVideoDuration() {
        return 0;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new FrameLayout(context);
    }

    /**
     * Ignored here, and so is the download listener below, so no video or download callbacks ever
     * arrive, unlike the real ad.
     */
    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    /** Registering the views counts as showing the ad. */
    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickActionTypes,
                                           final AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }
}
