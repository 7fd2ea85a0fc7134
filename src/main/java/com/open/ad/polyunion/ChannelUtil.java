/*
 * Stores the app settings taken from an InitSDKConfig in static fields, so every caller shares one
 * copy; until init runs, the getters return the empty-string, 1 and false defaults.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.view.InitSDKConfig;

/**
 * 初始化时媒体传入的应用信息（AdView.initSDK 保存）：聚合平台的应用 id、应用名、渠道号、激励视频方向
 * 和调试开关。
 */
public class ChannelUtil {
    public static String appId = "";
    public static String appName = "";
    /**
     * 媒体的渠道号（InitSDKConfig.Builder.setChannel）
     */
    public static String packageChannel = "";
    /**
     * 激励视频方向：1 竖屏，其他横屏
     */
    public static int rewardVideoDirection = 1;
    public static boolean debug;

    public static void init(InitSDKConfig config) {
        // A null value from the config is stored as an empty string, so init never leaves these
        // three fields null.
        appId = config.getAppId() == null ? "" : config.getAppId();
        appName = config.getAppName() == null ? "" : config.getAppName();
        packageChannel = config.getChannel() == null ? "" : config.getChannel();
        // Direction and debug are copied without any check, and each call to init overwrites all
        // five fields.
        rewardVideoDirection = config.getRewardVideoScreenDirection();
        debug = config.isDebug();
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getPackageChannel() {
        return packageChannel;
    }

    public static int getRewardVideoDirection() {
        return rewardVideoDirection;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 穿山甲落地页标题栏主题：0 浅色
     */
    public static int getTitleBarTheme() {
        // Constant; init does not affect it.
        return 0;
    }

    /**
     * 穿山甲允许直接下载的网络：4 为 Wi-Fi
     */
    public static int getDownloadNetworkType() {
        return 4;
    }
}
