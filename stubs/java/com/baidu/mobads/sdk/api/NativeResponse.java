// Stand-in for the Baidu Mobads ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** One loaded ad: a single-image ad (normal material) titled after its ad place id. */
public class NativeResponse {
    /** The eCPM every stand-in Baidu ad reports, in cents. */
    static final String ECPM_LEVEL = "1000";

    final String placeId;

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public interface AdDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface AdPrivacyListener {
        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADFunctionClick();
    }

    public enum MaterialType {
        NORMAL, VIDEO, HTML;

        /** The type named by the text, ignoring case; NORMAL for anything else. */
        public static MaterialType parse(String type) {
            for (MaterialType value : values()) {
                if (value.name().equalsIgnoreCase(type)) {
                    return value;
                }
            }
            return NORMAL;
        }
    }

    NativeResponse(String placeId) {
        this.placeId = placeId;
    }

    public String getTitle() {
        return "百度广告 " + placeId;
    }

    public String getDesc() {
        return "百度广告位 " + placeId;
    }

    public String getBrandName() {
        return "百度";
    }

    public String getPublisher() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    /**
     * Returns an empty string here, as do the other URL getters; the real SDK returns the URLs of
     * the ad's material.
     */
    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getVideoUrl() {
        return "";
    }

    public int getDuration() {
        return 0;
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getAdMaterialType() {
        return "normal";
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    public String getAppPackage() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public long getAppSize() {
        return 0;
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public String getAppPermissionLink() {
        return "";
    }

    public int getDownloadStatus() {
        return -1;
    }

    public String getECPMLevel() {
        return ECPM_LEVEL;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }

    /** Registering the views counts as showing the ad. */
    public void registerViewForInteraction(View container, List<View> views, List<View> clickViews,
                                           final AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onADExposed());
    }
}
