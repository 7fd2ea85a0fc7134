// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.utils;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bwt.top.ad.bean.NativeAdInfo;

public class AdUtil {

    /** The stand-in's template view has no close button, so this changes nothing. */
    public static void setIsViewBottomCloseView(boolean show) {
    }

    /** Puts the template ad's view, a TextView with its title, in the container. */
    public static void showNaiveAd(ViewGroup container, NativeAdInfo adInfo) {
        TextView view = new TextView(container.getContext());
        view.setText(adInfo.title());
        container.addView(view);
    }
}
