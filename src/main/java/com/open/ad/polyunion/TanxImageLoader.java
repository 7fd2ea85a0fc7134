/*
 * Implements the ad SDK's ILoader image interface by delegating to Glide. load fetches a URL as a
 * Bitmap and reports it through the bitmap callback. loadGif loads either a URL or a resource id
 * straight into the configured view.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alimm.tanx.core.image.ILoader;
import com.alimm.tanx.core.image.util.GifConfig;
import com.alimm.tanx.core.image.util.ImageConfig;
import com.alimm.tanx.core.utils.LogUtils;
import com.alimm.tanx.ui.image.glide.Glide;
import com.alimm.tanx.ui.image.glide.load.engine.DiskCacheStrategy;
import com.alimm.tanx.ui.image.glide.request.animation.GlideAnimation;
import com.alimm.tanx.ui.image.glide.request.target.SimpleTarget;

public class TanxImageLoader implements ILoader {

    @Override
    public void preload(Context context, String url, ILoader.DownloadCallback downloadCallback) {
    }

    @Override
    public void load(ImageConfig config, final ImageConfig.ImageBitmapCallback bitmapCallback) {
        // Glide binds the request to the config's context and delivers the bitmap asynchronously;
        // a null callback is skipped.
        Glide.with(config.getContext())
                .load(config.getUrl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (bitmapCallback != null) {
                            bitmapCallback.onSuccess(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (bitmapCallback != null) {
                            // The failure carries the exception's stack trace as text rather than
                            // the exception itself.
                            bitmapCallback.onFailure(LogUtils.getStackTraceMessage(e));
                        }
                    }
                });
    }

    @Override
    public void loadGif(GifConfig config, ImageConfig.GifCallback callback) {
        // A missing config or view fails at once without touching Glide.
        if (config == null || config.getGifView() == null) {
            if (callback != null) {
                callback.onFailure("imageView对象为空");
            }
            return;
        }
        // A non-empty URL takes precedence over the resource id, and -1 marks no resource; with
        // neither, the callback gets an empty failure message.
        if (!TextUtils.isEmpty(config.getGifUrl())) {
            // RESULT caches the decoded, transformed image on disk rather than the original
            // source.
            Glide.with(config.getGifView().getContext()).load(config.getGifUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(config.getGifView());
            // Success is reported as soon as the request is handed to Glide, before the GIF is
            // fetched or shown, so it does not confirm that the GIF loaded.
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (config.getGifRes() != -1) {
            Glide.with(config.getGifView().getContext()).load(config.getGifRes()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(config.getGifView());
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure("");
            }
        }
    }
}
