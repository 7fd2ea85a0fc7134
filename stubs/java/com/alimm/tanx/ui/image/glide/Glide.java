// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.ui.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.alimm.tanx.ui.image.glide.load.engine.DiskCacheStrategy;
import com.alimm.tanx.ui.image.glide.request.target.SimpleTarget;

/** The image loader bundled with the SDK. Nothing is fetched: a load into a target fails at once. */
public class Glide {

    /** What with() hands back. */
    public static final class Requests {
        public Request load(String url) {
            return new Request();
        }

        public Request load(int resourceId) {
            return new Request();
        }
    }

    /** What load() hands back. */
    public static final class Request {
        public Request diskCacheStrategy(DiskCacheStrategy strategy) {
            return this;
        }

        public BitmapRequest asBitmap() {
            return new BitmapRequest();
        }

        /**
         * Leaves the view as it is in this stub, unlike Glide, which loads the image and sets it
         * on the view.
         */
        public void into(ImageView view) {
        }
    }

    /** What asBitmap() hands back. */
    public static final class BitmapRequest {
        public void into(final SimpleTarget<Bitmap> target) {
            new Handler(Looper.getMainLooper()).post(
                    () -> target.onLoadFailed(new Exception("images are not fetched"), null));
        }
    }

    public static Requests with(Context context) {
        return new Requests();
    }
}
