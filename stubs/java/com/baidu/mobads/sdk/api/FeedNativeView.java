// Stand-in for the Baidu Mobads ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a loaded ad by its title. */
public class FeedNativeView extends FrameLayout {
    private final TextView title;

    public FeedNativeView(Context context) {
        super(context);
        title = new TextView(context);
        addView(title);
    }

    public void setAdData(XAdNativeResponse response) {
        title.setText(response.getTitle());
    }

    public void changeViewLayoutParams(StyleParams params) {
    }
}
