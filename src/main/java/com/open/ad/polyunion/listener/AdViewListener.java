/*
 * onAdShow hands over the ad's details, while dismissal and failure carry only a text message.
 */
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.bean.CAdInfo;

/**
 * 插屏、开屏等视图类广告的回调
 */
public interface AdViewListener {
    void onAdShow(CAdInfo adInfo);

    void onAdClick();

    void onAdDismissed(String message);

    void onAdFailed(String message);
}
