/*
 * Forwards a close-button click on a Taku native ad view to the first response held by the loader
 * of the NativeNetworkListener it was built with. NativeNetworkListener attaches it to the native
 * ad after onAdsReady.
 */
package com.open.ad.polyunion.view;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.open.ad.polyunion.AdEventTracker;

class NativeDislikeListener extends ATNativeDislikeListener {

    private final NativeNetworkListener networkListener;

    public NativeDislikeListener(NativeNetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
        // The close is reported to the tracker, and onAdClose receives an empty reason string.
        if (NativeAdLoader.getAdsResponses(networkListener.loader) != null && NativeAdLoader.getAdsResponses(networkListener.loader).size() > 0) {
            // Nothing happens when the loader holds no responses; otherwise only the first
            // response is closed.
            AdEventTracker.getInstance().reportAdClose(networkListener.channel);
            NativeAdsResponse customNetWorkAd = NativeAdLoader.getAdsResponses(networkListener.loader).get(0);
            customNetWorkAd.getNativeActionListener().onAdClose("");
        }
    }

}
