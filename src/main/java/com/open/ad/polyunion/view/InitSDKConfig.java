/*
 * Carries the values the host passes to initSDK, set through the nested Builder. There are no
 * setters, so after build the values change only through the builder, whose build returns its own
 * instance.
 */
package com.open.ad.polyunion.view;

import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;

/**
 * SDK 初始化参数：聚合平台的应用 id、应用名、渠道号、激励视频方向（1 竖屏，其他横屏）、调试开关和
 * 设备信息授权。
 */
public class InitSDKConfig {
    /**
     * Strings start empty, not null, and an empty app id makes initSDK fail.
     */
    private String appId = "";
    private String appName = "";
    private String channel = "";
    private int rewardVideoScreenDirection = 1;
    private boolean debug;
    private DeniedUpDeviceInfo deniedUpDeviceInfo = new DeniedUpDeviceInfo();

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public int getRewardVideoScreenDirection() {
        return rewardVideoScreenDirection;
    }

    public boolean isDebug() {
        return debug;
    }

    public DeniedUpDeviceInfo getDeniedUpDeviceInfo() {
        return deniedUpDeviceInfo;
    }

    public static class Builder {
        private final InitSDKConfig config = new InitSDKConfig();

        /**
         * The string setters store null as given; only the privacy object is checked for null.
         */
        public Builder AppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder RewardVideoScreenDirection(int direction) {
            config.rewardVideoScreenDirection = direction;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setDeniedUpDeviceInfo(DeniedUpDeviceInfo deniedUpDeviceInfo) {
            // Null is ignored and the default object is kept. getDeniedUpDeviceInfo therefore
            // never returns null, and initSDK never sets AdView.upDeviceInfo to null from it.
            if (deniedUpDeviceInfo != null) {
                config.deniedUpDeviceInfo = deniedUpDeviceInfo;
            }
            return this;
        }

        public InitSDKConfig build() {
            return config;
        }
    }
}
