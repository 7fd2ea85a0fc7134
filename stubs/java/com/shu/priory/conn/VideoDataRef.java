// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory.conn;

import android.view.View;

public class VideoDataRef {
    private final String adUnitId;
    private final double price;

    public VideoDataRef(String adUnitId, double price) {
        this.adUnitId = adUnitId;
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public String getImgUrl() {
        return "";
    }

    public void onBiddingFailure(int reason, String message) {
    }

    public boolean onExposure(View view) {
        return true;
    }

    public boolean onClick(View view) {
        return true;
    }
}
