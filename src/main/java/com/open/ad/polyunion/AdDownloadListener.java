/*
 * Turns a WebView download request into an ad click-through. It reads the ad metadata from the
 * extras JSON and parses the tracking link arrays. It then passes the download URL to
 * AdUtil2.openUrl with open type 2 and signals the owner through the handler with message 0.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.os.Handler;
import android.webkit.DownloadListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WebView download listener that handles ad downloads.
 */
public class AdDownloadListener implements DownloadListener {

    public Context context;
    public JSONObject extras = new JSONObject();
    public Handler handler;

    public AdDownloadListener(Context context, JSONObject extras, Handler handler) {
        this.context = context;
        // A null extras argument keeps the empty object, so the optString lookups below return
        // their defaults instead of throwing.
        if (extras != null) this.extras = extras;
        this.handler = handler;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        String pkgName = extras.optString("pkg", "");
        String adId = extras.optString("adid", "");

        String title = extras.optString("title", "");

        // Parse the tracking link arrays; malformed data is only logged
        try {
            // A missing key defaults to "[]", which parses to an empty array and so never reaches
            // the catch.
            JSONArray dArr = new JSONArray(extras.optString("durl", "[]"));
            JSONArray iArr = new JSONArray(extras.optString("iurl", "[]"));
            JSONArray aArr = new JSONArray(extras.optString("aurl", "[]"));
        } catch (Exception ee) {
            Logger.logErrorThrowable(ee);
        }

        JSONObject extraJson = null;
        int openType = 2;
        AdUtil2.openUrl(context, url, openType, extraJson);
        // Sent after openUrl returns, whether or not the arrays parsed, so the owner is notified
        // on every download start.
        handler.sendEmptyMessage(0);
    }

}
