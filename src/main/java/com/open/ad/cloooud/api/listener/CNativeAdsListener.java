/*
 * Receives either the list of ready native ads or a failure message.
 */
package com.open.ad.cloooud.api.listener;

import com.open.ad.cloooud.core.NativeAdResponse;

import java.util.ArrayList;

public interface CNativeAdsListener {
    void onAdReady(ArrayList<NativeAdResponse> response);

    void onAdFailed(String msg);
}
