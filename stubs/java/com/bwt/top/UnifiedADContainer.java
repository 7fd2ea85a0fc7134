// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedADContainer extends FrameLayout {
    public UnifiedADContainer(Context context) {
        super(context);
    }
}
