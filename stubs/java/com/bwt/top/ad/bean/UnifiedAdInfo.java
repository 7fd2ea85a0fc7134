// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bwt.top.ad.listener.UnifiedADListener;

import java.util.ArrayList;
import java.util.List;

/** A self-render text ad built from the ad id: no images. Binding it to a view reports the exposure. */
public class UnifiedAdInfo {
    private final String adId;
    private final UnifiedADListener listener;

    public UnifiedAdInfo(String adId, UnifiedADListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public String getTitle() {
        return "广告 " + adId;
    }

    public String getDesc() {
        return "广告位 " + adId;
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdExpose(UnifiedAdInfo.this);
                }
            }
        });
    }
}
