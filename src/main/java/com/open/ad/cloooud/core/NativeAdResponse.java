/*
 * Holds the data of one native ad and touch data from the view it is shown in. Plain fields carry
 * URLs, text, times and the app-ad flag, while title and package name are read on demand from the
 * JSON extra of the attached BidCache. bindView records when the ad view was bound and tracks
 * where and when the user pressed and released on it.
 */
package com.open.ad.cloooud.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.Logger;

import java.util.List;

public class NativeAdResponse {
    public static final int TYPE_CODE = 74;

    public View adView;
    public String url;//目标地址
    public long serverBackTime;//服务器返回广告数据的时间
    public Context context;
    public boolean appAd = false;//是否app广告
    /**
     * Lets callers show the download dialog only once per ad; only setDialogShown changes it.
     */
    public boolean dialogShown = false;//是否显示过 下载对话框

    public String iconUrl;//icon地址，app广告
    public BidCache responseHelper;
    /**
     * viewTime is the bind time; downTime and upTime, together with the coordinates, describe the
     * last touch in milliseconds and view-local pixels.
     */
    public long viewTime;
    public long downTime;
    public long upTime;
    public float upX;
    public float upY;
    public float downX;
    public float downY;

    public String description;//描述(文字广告)
    public List<String> imageUrls;//广告图片地址列表（图文广告）

    public String logoUrl;//广告平台logo地址

    public NativeAdResponse(Context context) {
        this.context = context;
    }


    public void setServerBackTime(long serverBackTime) {
        this.serverBackTime = serverBackTime;
    }


    public String actionUrl;

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public long getServerBackTime() {
        return serverBackTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setDialogShown(boolean shown) {
        this.dialogShown = shown;
    }

    /**
     * Returns the pkg value from the extra object only for app ads with a BidCache; for other ads,
     * or when the lookup throws, the result is the string error, so callers must check for it.
     */
    public String getPackageName() {
        try {
            if (isAppAd() && responseHelper != null) {
                return AdUtil2.optStringSafe(responseHelper.getExtra().optJSONObject("extra"), "pkg");
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return "error";
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAppAd(boolean appAd) {
        this.appAd = appAd;
    }

    /**
     * Unlike the other fields, the title is read from the BidCache extra rather than a stored
     * field, and only app ads get it; every other case returns error.
     */
    public String getTitle() {
        try {
            if (isAppAd() && responseHelper != null) {
                return AdUtil2.optStringSafe(responseHelper.getExtra().optJSONObject("extra"), "title");
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return "error";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setAdsResponseHelper(BidCache respHelper) {
        this.responseHelper = respHelper;
    }

    public void bindView(final View view) {
        // viewTime is updated even when view is null.
        viewTime = System.currentTimeMillis();
        if (null != view) {
            this.adView = view;
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            downTime = System.currentTimeMillis();
                            // Returning false on DOWN leaves the gesture to the view, so UP only
                            // reaches this listener when the view itself keeps the gesture, for
                            // example because it is clickable.
                            return false;
                        case MotionEvent.ACTION_UP:
                            upX = event.getX();
                            upY = event.getY();
                            upTime = System.currentTimeMillis();
                            break;
                    }
                    // The listener never consumes an event, so clicks on the view still work.
                    return false;
                }
            });

        }
    }

}
