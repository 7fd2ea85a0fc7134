/*
 * Three callbacks without arguments, one for each event of the view.
 */
package com.open.ad.cloooud.api.listener;

/**
 * Show, click and close of a Cloooud native ad view.
 */
public interface NativeListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
