/*
 * A plain FrameLayout with the code and XML inflation constructors. It adds nothing, so how the
 * host's views are laid out inside it is up to the host.
 */
package com.open.ad.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The inner container of a self-rendered native ad: it holds the host's ad views and is moved
 * into the network's ad root (GDT NativeAdContainer, BWT UnifiedADContainer...) when the ad is
 * bound. See NativeSelfRenderAdContainer.
 */
public class NativeSelfRenderAdInnerContainer extends FrameLayout {

    public NativeSelfRenderAdInnerContainer(Context context) {
        super(context);
    }

    public NativeSelfRenderAdInnerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
