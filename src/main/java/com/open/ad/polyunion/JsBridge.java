/*
 * Exposes onClick to JavaScript in an AdWebView and passes each click on to the
 * JsonResponseCallback. The call arrives on a WebView thread, not the main thread, so the work is
 * posted to the given handler. There the view's current size and load time are read into
 * AdActionParams.
 */
package com.open.ad.polyunion;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.open.ad.cloooud.api.CAdView;

import org.json.JSONObject;

/**
 * The "cloooud" JavaScript object of an HTML banner (AdWebView): the creative calls
 * cloooud.onClick(json) with the click JSON of the ad ({"url": ..., "extra": {...}}), which is
 * handed, on the ad view's handler thread, to the view's JsonResponseCallback together with the
 * banner's size and load time.
 */
public class JsBridge {
    public final AdWebView webView;
    public final Handler handler;
    public final CAdView adView;
    public final JsonResponseCallback callback;

    public JsBridge(AdWebView webView, Handler handler, CAdView adView, JsonResponseCallback callback) {
        this.webView = webView;
        this.handler = handler;
        this.adView = adView;
        this.callback = callback;
    }

    @JavascriptInterface
    public void onClick(final String clickJson) {
        Logger.logDebug("JsBridge.onClick", clickJson);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only width, height and load duration carry values; the string stays empty
                    // and the other numbers stay zero.
                    AdActionParams params = new AdActionParams("", 0, 0, 0, 0, webView.getWidth(), webView.getHeight(),
                            0L, webView.getLoadDuration());
                    callback.onResponse(new JSONObject(clickJson), params);
                } catch (Exception e) {
                    Logger.logErrorThrowable(e);
                }
            }
        });
    }
}
