/*
 * success returns the channel whose SDK was started; fail gives an error code and message instead.
 */
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.AdChannelConfig;

/**
 * 一个广告网络 SDK 的初始化结果（AdSdkInitializer.initSdk）
 */
public interface InitCallback {
    void success(AdChannelConfig.AdChannel channel);

    void fail(int errorCode, String errorMsg);
}
