/*
 * Reward video callbacks; CAdView itself raises onAdFailed when the context is not an Activity or
 * the video is not loaded.
 */
package com.open.ad.cloooud.api.listener;

import com.open.ad.polyunion.CAdReadyInfo;

/**
 * Events of a Cloooud reward video held by a CAdView.
 */
public interface CRewardVideoListener {
    void onAdReady(CAdReadyInfo readyInfo);

    void onAdShow();

    void onAdClick(String actionResult);

    void onAdFailed(String msg);

    void onAdSkip();

    void onPlayCompleted();

    void onAdDismiss();
}
