/*
 * Both helpers are static with no shared state. ImageObject builds a webpage message and hands it
 * to the WeChat app for a chat share. Its result is not reported here, because the SDK delivers
 * WeChat's answer to the app's entry screen instead.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sharing a page to a WeChat chat through the WeChat SDK.
 */
public class WxShare {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;

    /**
     * Shares the web page url with its title and description to a WeChat chat, with the bitmap
     * (the page's icon, fetched before with getBitmap) as the thumbnail when there is one. Without
     * WeChat installed it only says so.
     */
    public static void ImageObject(Context context, String url, String title, String description, String icon, Bitmap bitmap) {
        // A new API object is created on each call. The third argument turns on the SDK's
        // signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registers the app id with WeChat before sending, as the SDK expects.
        api.registerApp(APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            // The thumbnail is scaled to a fixed 120x120 whatever the source's aspect ratio, so a
            // wide icon is squashed.
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string identifies this request in the response; the time suffix makes it
        // differ per share.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat, not to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Downloads the picture at url; null when it cannot be fetched. Does network work, so it is
     * called off the main thread.
     */
    public static Bitmap getBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 5 seconds. A timeout lands in the catch below
            // and yields null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null when the data is not an image, so null covers both
                // fetch and decode failures.
                return BitmapFactory.decodeStream(in);
            } finally {
                // try-with-resources closes the stream before this finally runs, so the connection
                // is dropped only after the stream is closed.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
