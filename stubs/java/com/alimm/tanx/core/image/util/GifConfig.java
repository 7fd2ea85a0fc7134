// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.image.util;

import android.widget.ImageView;

/** A gif the SDK asks the media's loader to show in a view, by url or by resource (-1 for none). */
public class GifConfig {
    private final ImageView gifView;
    private final String gifUrl;
    private final int gifRes;

    public GifConfig(ImageView gifView, String gifUrl, int gifRes) {
        this.gifView = gifView;
        this.gifUrl = gifUrl;
        this.gifRes = gifRes;
    }

    public ImageView getGifView() {
        return gifView;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGifRes() {
        return gifRes;
    }
}
