// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.image.util;

import android.content.Context;
import android.graphics.Bitmap;

/** An image the SDK asks the media's loader for. */
public class ImageConfig {
    private final Context context;
    private final String url;

    public interface ImageBitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String message);
    }

    public interface GifCallback {
        void onSuccess();

        void onFailure(String message);
    }

    public ImageConfig(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }
}
