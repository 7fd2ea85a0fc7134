// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.ui.image.glide.request.target;

import android.graphics.drawable.Drawable;

import com.alimm.tanx.ui.image.glide.request.animation.GlideAnimation;

/** Where a loaded image is delivered. */
public abstract class SimpleTarget<Z> {
    public abstract void onResourceReady(Z resource, GlideAnimation<? super Z> animation);

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }
}
