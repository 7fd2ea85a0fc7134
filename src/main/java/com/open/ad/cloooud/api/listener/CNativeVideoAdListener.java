/*
 * Receives either a list of ready ad responses or a failure message for one native request.
 */
package com.open.ad.cloooud.api.listener;

import com.open.ad.cloooud.api.CNativeVideoResponse;

import java.util.ArrayList;

/**
 * Result of a Cloooud native (video) ad request made through CNativeVideoAd.
 */
public interface CNativeVideoAdListener {
    void onAdReady(ArrayList<CNativeVideoResponse> responses);

    void onAdFailed(String msg);
}
