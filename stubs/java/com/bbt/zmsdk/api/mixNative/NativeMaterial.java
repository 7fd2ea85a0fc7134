// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.api.mixNative;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A text ad built from the slot id: no images; its media view is a TextView with the title. */
public class NativeMaterial {
    private final String slotId;
    private final TextView mediaView;

    NativeMaterial(Context context, String slotId) {
        this.slotId = slotId;
        mediaView = new TextView(context);
        mediaView.setText(getTitle());
    }

    public String getTitle() {
        return "广告 " + slotId;
    }

    public String getDescription() {
        return "广告位 " + slotId;
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public List<String> getImageUrlList() {
        return new ArrayList<>();
    }

    public View getAdMediaView() {
        return mediaView;
    }
}
