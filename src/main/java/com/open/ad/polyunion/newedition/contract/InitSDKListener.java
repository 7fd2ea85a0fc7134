/*
 * Neither callback carries a reason, so a failure gives no code or message.
 */
package com.open.ad.polyunion.newedition.contract;

/**
 * AdView.initSDK 的结果
 */
public interface InitSDKListener {
    void initializeSucceed();

    void initializeFail();
}
