/*
 * Hosts ad HTML in a WebView in one of two modes. The CAdView constructor enables JavaScript,
 * storage, zoom and geolocation, exposes a JsBridge to page scripts and loads its initial HTML.
 * Later ads are pushed in through refresh, which injects the content through a javascript: URL and
 * records the start time that getLoadDuration compares with onPageFinished. The Context
 * constructor builds a plain landing-page browser that reports back and forward state to a
 * NavigationListener. The attached flag is set once, either by the first layout or by an attach
 * while an ancestor is GONE.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.open.ad.cloooud.api.CAdView;

/**
 * Android system WebView based ad container.
 */
public final class AdWebView extends WebView {
    public CAdView adView;
    public String loadedUrl = "";
    public String refreshScript = "javascript:refreshIframe(\"%s\")";
    public String imageScript = "javascript:setImg(\"%s\")";
    public long refreshStartTime;
    public long loadFinishTime;
    public BannerAdData adData = null;
    public final JsBridge jsBridge;
    public boolean attached = false;

    public AdWebView(CAdView adView, JsonResponseCallback jsonResponseCallback) {
        super(adView.getContext());
        this.adView = adView;
        setBackgroundColor(0);
        // Only non-video containers take focus, requesting it downward at construction; video
        // containers are made unfocusable.
        if (adView.adSize != QmSettings.FORMAT_VIDEO) {
            setFocusable(true);
            requestFocus(View.FOCUS_DOWN);
        } else {
            setFocusable(false);
        }

        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        int sdkVersion = Build.VERSION.SDK_INT;

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSavePassword(false);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);

        // The app-private "database" directory backs both the web database and the geolocation
        // database.
        String ANDROID_APP_DATABASE_DIR = adView.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabasePath(ANDROID_APP_DATABASE_DIR);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(ANDROID_APP_DATABASE_DIR);
        setVerticalScrollBarEnabled(false);
        setWebChromeClient(new WebChromeClient());

        Logger.logDebug("AdContainer.type=" + adView.adSize);
        jsBridge = new JsBridge(this, adView.mHandler, adView, jsonResponseCallback);
        // Page scripts reach the bridge as the global object named cloooud; it is registered
        // before any HTML is loaded.
        addJavascriptInterface(jsBridge, "cloooud");
        Logger.logDebug("AdContainer.constructor" + " " + "threadid:" + Thread.currentThread().getId());
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                Logger.logDebug("onLoadResource:", url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                loadFinishTime = recordFinishTime(AdWebView.this, System.currentTimeMillis());
                Logger.logDebug("zzb::WebViewClient::onPageFinished");
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Logger.logDebug("AdContainer onReceivedError", errorCode + description + failingUrl);
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling makes the WebView abort the load that hit the certificate error
                // instead of continuing it.
                handler.cancel();
                Logger.logDebug("AdContainer ssl error & cancel!");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logDebug("AdContainer shouldOverrideUrlLoading", url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        setWebViewClient(webViewClient);

        loadHtmlData(AdWebView.this, AdWebView.this.loadedUrl);
    }

    /**
     * A landing-page browser (LandingPageView): no ad view and no JS bridge; after each page it
     * tells the navigation listener whether back and forward are possible. Links with a scheme
     * other than http(s) are handed to the apps that handle them.
     */
    public AdWebView(Context context, Handler handler) {
        super(context);
        this.jsBridge = null;
        this.handler = handler;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links return false, so this WebView loads them itself and they
                // enter the history that notifyNavigation checks.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is needed because this context need not be an Activity, and
                    // starting an activity from a non-Activity context without the flag throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    // A scheme that no installed app handles ends here; true is still returned, so
                    // the WebView never tries to load the link itself.
                    Logger.logErrorThrowable(e);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                notifyNavigation();
            }
        });
    }

    public Handler handler;
    public NavigationListener navigationListener;

    /** Back/forward state of a landing page, for its title bar. */
    public interface NavigationListener {
        void setBackButtonEnable(boolean enable);

        void setForwardButtonEnable(boolean enable);

        void setFirstPage(boolean firstPage);
    }

    public void setRefrash(NavigationListener listener) {
        this.navigationListener = listener;
    }

    private void notifyNavigation() {
        // The listener is copied into a final local, so the posted Runnable uses the one that was
        // set at notify time even if setRefrash replaces it first.
        final NavigationListener listener = navigationListener;
        if (listener == null) {
            return;
        }
        Runnable update = new Runnable() {
            @Override
            public void run() {
                listener.setBackButtonEnable(canGoBack());
                listener.setForwardButtonEnable(canGoForward());
                listener.setFirstPage(!canGoBack());
            }
        };
        // With a handler, the update runs on that handler's thread; without one, it runs
        // synchronously inside the page-finished callback.
        if (handler != null) {
            handler.post(update);
        } else {
            update.run();
        }
    }

    /**
     * Walks up the parent chain and returns true at the first ancestor whose visibility is GONE. A
     * parent that is not a View makes the cast throw, and the catch then returns false.
     */
    public final boolean isParentGone() {
        try {
            View pp = (View) getParent();
            while (pp != null) {
                if (pp.getVisibility() == View.GONE) {
                    return true;
                }
                pp = (View) pp.getParent();
            }
            return false;
        } catch (Exception e) {
            Logger.logDebug("hasParentGoneSetting", "AdContainer没有设置为Gone的父控件");
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached works as a one-way latch: once an earlier attach or layout has set it, later
        // attaches do nothing.
        if (this.attached) {
            return;
        }
        boolean isGone = isParentGone();
        Logger.logDebug("AdContainer.onAttachedToWindow" + ":" + isGone);
        if (isGone) {
            this.attached = true;

            Logger.logDebug("AdContainer.Constructor.onAttachedToWindow Load from", loadedUrl);

        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.logDebug(" AdContainer.Constructor.onLayout" + changed
                + l + t + r + b + this.attached);
        if (this.attached) {
            return;
        }
        this.attached = true;

    }

    public void refresh(BannerAdData adData) {
        // Null or empty content is ignored, leaving the current ad and its timing untouched.
        if (adData == null || adData.getContent() == null || adData.getContent().equals("")) {
            return;
        }
        // A zero createTime is stamped once with the current time; a time that is already set is
        // kept across repeated refreshes.
        if (adData.getCreateTime() == 0) {
            adData.setCreateTime(System.currentTimeMillis());
        }
        Logger.logDebug("AdContainer," + "refresh html: " + adData.getContent());
        refreshStartTime = System.currentTimeMillis();
        // The content is escaped before it goes inside the double quotes of refreshIframe(...), so
        // quotes or line breaks in the HTML cannot end the string literal early.
        this.loadUrl(String.format(this.refreshScript, escapeJsString(adData.getContent())));
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '%' || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Example: a refresh at 10000 ms and a page finish at 10350 ms give 350. loadFinishTime
     * changes only in onPageFinished, so if no page has finished since the last refresh the result
     * can be zero or negative.
     */
    public long getLoadDuration() {
        return loadFinishTime - refreshStartTime;
    }

    /**
     * Stores the time on the given view and also returns it, so the caller can assign and use it
     * in one expression.
     */
    public static long recordFinishTime(AdWebView adWebView, long time) {
        adWebView.loadFinishTime = time;
        return time;
    }

    /**
     * Loads the string as inline text/html in UTF-8 into the given WebView, which need not be this
     * one. A null view is skipped, and exceptions are only logged.
     */
    public final void loadHtmlData(WebView adWebView, String html) {
        try {
            if (adWebView != null) {
                Logger.logDebug("AdContainer.Constructor Load data:", html);
                adWebView.loadData(html, "text/html", "UTF-8");
            }
        } catch (Exception e) {
            Logger.logDebug("AdContainer:error in loadUrl");
        }

    }
}
