/*
 * Only getters are declared, so a host can read the shown ad's details but not change them.
 */
package com.open.ad.polyunion.bean;

/**
 * 展示回调（onAdShow）交给媒体的广告信息：广告网络的广告位 id、网络编号（AdSource 的 code）
 * 和按结算比例折算后的 eCPM（分/千次）。
 */
public interface CAdInfo {
    String getAdsourceId();

    int getNetworkFirmId();

    int getEcpm();
}
