/*
 * Static bitmap helpers: encode a bitmap as Base64 JPEG text and decode such text back, shrink a
 * bitmap's JPEG to about 500 KB and write it to a timestamp-named file in external storage,
 * recycle bitmaps, and expose a PNG encoding as an InputStream. compressImage recycles its input
 * through recycleBitmap, so callers must not use that bitmap afterwards.
 */
package com.example.takeabath.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**bitmap to base64
 *
 */

public class Base64BitmapUtil {
    public Base64BitmapUtil() {
    }

    /**
     * Returns null for a null bitmap or on an IOException. Flag 0 is Base64.DEFAULT, so the text
     * contains line breaks. The second close in finally has no effect on a ByteArrayOutputStream.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;

        try {
            if(bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }
    /**
     * Base64.decode throws IllegalArgumentException on malformed text. BitmapFactory returns null
     * when the bytes are not a decodable image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Starting at quality 100, the loop re-encodes at 10 points lower while the size in whole KB
     * exceeds 500. For example, 1200 KB at 100 is retried at 90, 80 and so on until it fits.
     * Integer division lets up to 512,999 bytes pass.
     */
    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        while ( baos.toByteArray().length / 1024>500) {

            baos.reset();

            options -= 10;

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);

            int length = baos.toByteArray().length;
        }

        //生成图片名
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentTime = new Date(System.currentTimeMillis());
        String str = formatter.format(currentTime);

        // The name has one-second resolution, so two calls in the same second write to the same
        // file.
        File fulFile = new File(Environment.getExternalStorageDirectory(), str+".png");

        FileOutputStream fos;
        //新建图片
        try {
            fos = new FileOutputStream(fulFile);
            try {
                // 存储content
                fos.write(baos.toByteArray());
                // 提交
                fos.flush();
                //关闭流
                fos.close();
            } catch (IOException e) {
                Log.e("tag1",e.getMessage());

                e.printStackTrace();
                fulFile.delete();
                fulFile = null;
            }
        } catch (FileNotFoundException e) {
            // On either failure null is returned instead of the File.
            Log.e("tag",e.getMessage());
            e.printStackTrace();
            fulFile = null;
        }
        // Runs on success and failure alike, so the input bitmap is always recycled.
        recycleBitmap(image);
        return fulFile;

    }

    //回收Bitmap
    public static void recycleBitmap(Bitmap... bitmaps) {
        // Skips null entries and bitmaps that are already recycled, so calling it twice on the
        // same bitmap is harmless.
        if (bitmaps==null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * PNG is lossless, so the quality argument has no effect. The whole encoding is held in memory
     * before the stream is made.
     */
    public static InputStream bitmapToIS(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }
}
