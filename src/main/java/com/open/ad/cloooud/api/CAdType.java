/*
 * Each constant carries a fixed int that getValue returns; CAdView copies it to adSize and sends
 * it when it requests a bid.
 */
package com.open.ad.cloooud.api;

/**
 * The Cloooud ad formats a CAdView can hold. The value is the ad type sent with the SSP bid
 * request (imp.adType): 2 and 5 ask for video material, 2 for a full-screen ad.
 */
public enum CAdType {
    Banner(1),
    SplashAd(2),
    InterstitialAd(3),
    VideoAd(5);

    private final int value;

    CAdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
