/*
 * A plain mutable holder filled through setters. Only the ad view and the ad object have getters,
 * so the loader and the container are stored here but not read back.
 */
package com.open.ad.polyunion;

import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded splash as SplashAdLoader hands it to its AdLoadListener: the loader that got it, the
 * view to show (the loader's container, or the network's own splash view), the container it sits
 * in, and the network's ad object.
 */
public class AdViewContainer {
    private SplashAdLoader loader;
    private View adView;
    private ViewGroup containerView;
    /**
     * Typed as Object because each network returns its own ad class; whoever reads it must cast
     * it.
     */
    private Object adObject;

    public void setLoader(SplashAdLoader loader) {
        this.loader = loader;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public void setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }
}
