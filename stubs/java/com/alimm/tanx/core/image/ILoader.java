// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.image;

import android.content.Context;

import com.alimm.tanx.core.image.util.GifConfig;
import com.alimm.tanx.core.image.util.ImageConfig;

/** The image loader the media hands to the SDK. */
public interface ILoader {

    interface DownloadCallback {
    }

    void preload(Context context, String url, DownloadCallback callback);

    void load(ImageConfig config, ImageConfig.ImageBitmapCallback callback);

    void loadGif(GifConfig config, ImageConfig.GifCallback callback);
}
