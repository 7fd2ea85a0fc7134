/*
 * Turns a picture file into a compact Base64 JPEG string for upload.
 */
package com.example.takeabath.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Picture conversions for uploads.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * Reads the picture file at path, scaled down by powers of two until no side exceeds 1280
     * pixels, and returns it as a JPEG (quality 80) in Base64; "" when the file is no picture.
     */
    public static String bitmapToString(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: 4000 by 3000 needs a sample of 4, giving 1000 by 750. An unreadable file
        // reports sizes of -1, so sample stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Once compressed the bitmap is no longer needed, so its pixels are freed at once.
        bitmap.recycle();
        // NO_WRAP leaves out line breaks, giving one unbroken string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
