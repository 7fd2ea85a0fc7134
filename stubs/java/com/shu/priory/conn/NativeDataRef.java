// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory.conn;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A text ad built from the request: title and description from the ad unit id, no images. */
public class NativeDataRef {
    private final String adUnitId;
    private final double price;

    public NativeDataRef(String adUnitId, double price) {
        this.adUnitId = adUnitId;
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return "广告 " + adUnitId;
    }

    public String getDesc() {
        return "广告位 " + adUnitId;
    }

    public String getBrand() {
        return "讯飞";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    /** 1: opens a page. */
    public int getActionType() {
        return 1;
    }

    public boolean onExposure(View view) {
        return true;
    }

    public boolean onClick(View view) {
        return true;
    }
}
