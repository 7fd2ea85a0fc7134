// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
