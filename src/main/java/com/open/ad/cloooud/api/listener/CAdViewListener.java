/*
 * Callbacks CAdView raises; for a splash, onAdReady precedes onAdShow, and the run ends with
 * onAdSkip or onAdDismissed.
 */
package com.open.ad.cloooud.api.listener;

import com.open.ad.polyunion.CAdReadyInfo;

/**
 * Events of a Cloooud splash, interstitial or banner ad held by a CAdView.
 */
public interface CAdViewListener {
    void onAdReady(CAdReadyInfo readyInfo);

    void onAdShow();

    void onAdClick(String actionResult);

    void onAdFailed(String msg);

    void onAdDismissed();

    void onAdSkip();

    void onAdSwitch();

    void onPlayCompleted();
}
