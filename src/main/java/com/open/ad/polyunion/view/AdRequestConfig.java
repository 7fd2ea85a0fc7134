/*
 * Holds the settings of one ad request. The nested Builder sets only the ad type, the slot id and
 * the download-confirm flag. Every other field keeps its initial value unless one of the few
 * setters changes it. Request code reads the settings through getters: isRewardVideo compares the
 * type with AD_TYPE_REWARD_VIDEO, anything else counts as native, and the Baidu parameters are
 * derived from the confirm flag.
 */
package com.open.ad.polyunion.view;

import com.baidu.mobads.sdk.api.RequestParameters;

/**
 * 一次广告请求的配置：广告类型、聚合平台的广告位 id 和展示选项。媒体用 Builder 创建。
 */
public class AdRequestConfig {
    /**
     * 激励视频的广告类型（媒体在 Builder.AdType 里传入）
     */
    public static final int AD_TYPE_REWARD_VIDEO = 20151021;

    /**
     * 信息流视频的自动播放策略
     */
    public enum VideoAutoPlayPolicy {
        ALWAYS, WIFI, NEVER
    }

    /**
     * Starts at 0, so a config built without AdType is treated as native, not as reward video. A
     * config is reward video only when AdType was given exactly AD_TYPE_REWARD_VIDEO.
     */
    private int adType;
    /**
     * Empty rather than null by default; it becomes null only if slotId or setSlotId is passed
     * null.
     */
    private String slotId = "";
    private boolean showDownloadConfirmDialog;
    private int widthDp;
    private int heightDp;
    /**
     * One ad per request; no setter or builder method changes it.
     */
    private int requestAdCount = 1;
    /**
     * Defaults to 5000. Unlike most fields, it can be changed after build through
     * setRequestTimeout.
     */
    private long requestTimeout = 5000L;
    private int toutiaoSplashTimeoutMillis = 3600;
    private VideoAutoPlayPolicy videoAutoPlayPolicy = VideoAutoPlayPolicy.ALWAYS;
    private boolean videoVoiceOn;
    private boolean cache;
    /**
     * The detail page and duplicate removal default to on; the other boolean flags default to off.
     */
    private boolean adDetailPageEnabled = true;
    private boolean adNeedRemoveDuplicates = true;
    private boolean gdtDownloadPause;

    public int getAdType() {
        return adType;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public boolean isShowDownloadConfirmDialog() {
        return showDownloadConfirmDialog;
    }

    /**
     * 非 Wi-Fi 下下载前确认，与 isShowDownloadConfirmDialog 同一开关
     */
    public boolean confirmDownloadWhenNoWifi() {
        return showDownloadConfirmDialog;
    }

    public boolean isRewardVideo() {
        return adType == AD_TYPE_REWARD_VIDEO;
    }

    /**
     * 除激励视频外的请求都按信息流（原生）处理
     */
    public boolean isNativeAd() {
        return !isRewardVideo();
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getRequestAdCount() {
        return requestAdCount;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public int getToutiaoSplashTimeoutMillis() {
        return toutiaoSplashTimeoutMillis;
    }

    public VideoAutoPlayPolicy getVideoAutoPlayPolicy() {
        return videoAutoPlayPolicy;
    }

    public boolean isVideoVoiceOn() {
        return videoVoiceOn;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isAdDetailPageEnabled() {
        return adDetailPageEnabled;
    }

    public boolean isAdNeedRemoveDuplicates() {
        return adNeedRemoveDuplicates;
    }

    public boolean isGDTDownloadPause() {
        return gdtDownloadPause;
    }

    /**
     * 百度信息流请求参数：需要下载确认时弹窗（策略 2），否则直接下载（策略 1）
     */
    public RequestParameters getBaiduNativeRequestParameters() {
        // A fresh RequestParameters is built on each call from the current value of the flag.
        return new RequestParameters.Builder()
                .downloadAppConfirmPolicy(showDownloadConfirmDialog ? 2 : 1)
                .build();
    }

    public static class Builder {
        /**
         * build returns this same instance, so builder calls made after build still change the
         * returned config.
         */
        private final AdRequestConfig config = new AdRequestConfig();

        public Builder AdType(int adType) {
            config.adType = adType;
            return this;
        }

        public Builder slotId(String slotId) {
            config.slotId = slotId;
            return this;
        }

        public Builder showDownloadConfirmDialog(boolean show) {
            config.showDownloadConfirmDialog = show;
            return this;
        }

        public AdRequestConfig build() {
            return config;
        }
    }
}
