/*
 * A plain FrameLayout with the code and XML inflation constructors and no behaviour of its own.
 * Its role comes only from its type and from the inner container placed as its first child.
 */
package com.open.ad.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The host's outer container for a self-rendered native ad. Its first child is a
 * NativeSelfRenderAdInnerContainer holding the host's own views (title, image, button...);
 * NativeAdsResponse re-wraps that inner container in each network's required ad root when it
 * binds the ad.
 */
public class NativeSelfRenderAdContainer extends FrameLayout {

    public NativeSelfRenderAdContainer(Context context) {
        super(context);
    }

    public NativeSelfRenderAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
