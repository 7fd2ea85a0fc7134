/*
 * Bridges the native network's event callbacks to this SDK. Impressions and clicks are reported to
 * AdEventTracker for the listener's channel, then passed on to the first response that
 * NativeAdLoader holds for that loader. Video start, progress and end are ignored.
 */
package com.open.ad.polyunion.view;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.open.ad.polyunion.AdEventTracker;

/**
 * Relays impression and click events from the network to the first response in the loader's list.
 */
class TakuNativeEventListener implements ATNativeEventListener {
    /**
     * Supplies the channel for reports and the loader whose responses receive the events.
     */
    private final NativeNetworkListener networkListener;

    public TakuNativeEventListener(NativeNetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    /**
     * Each check calls getAdsResponses again instead of keeping the list, so it reads the loader's
     * current responses.
     */
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {

        // The exposure is reported even when the loader has no responses. The guard below covers
        // only the response callback.
        AdEventTracker.getInstance().reportAdExposeWithMaterial(networkListener.channel);
        if (NativeAdLoader.getAdsResponses(networkListener.loader) != null && NativeAdLoader.getAdsResponses(networkListener.loader).size() > 0) {
            NativeAdsResponse customNetWorkAd = NativeAdLoader.getAdsResponses(networkListener.loader).get(0);
            // The response is passed its own action listener, read again from element 0 of the
            // list.
            customNetWorkAd.adShow(networkListener.channel, NativeAdLoader.getAdsResponses(networkListener.loader).get(0).getNativeActionListener());
        }
    }

    /**
     * Video playback events are not forwarded anywhere.
     */
    @Override
    public void onAdVideoStart(ATNativeAdView view) {
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {

    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        // Clicks are reported and forwarded only when at least one response is loaded.
        if (NativeAdLoader.getAdsResponses(networkListener.loader) != null && NativeAdLoader.getAdsResponses(networkListener.loader).size() > 0) {
            AdEventTracker.getInstance().reportAdClick(networkListener.channel);
            NativeAdsResponse customNetWorkAd = NativeAdLoader.getAdsResponses(networkListener.loader).get(0);
            // Only element 0 is told of the click, however many responses the loader holds.
            customNetWorkAd.getNativeActionListener().onAdClick();
        }
    }


}
