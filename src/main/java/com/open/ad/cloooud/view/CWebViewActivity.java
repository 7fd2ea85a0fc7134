package com.open.ad.cloooud.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.open.ad.polyunion.LandingPageView;

/**
 * Shows an ad's landing page, privacy policy or permission list: the URL in the extra
 * WEB_URL_KEY, in a LandingPageView (title bar with close button, progress bar, WebView). Back
 * goes back in the page history first.
 */
public class CWebViewActivity extends Activity {
    public static final String WEB_URL_KEY = "WEB_URL_KEY";

    private LandingPageView landingPageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(WEB_URL_KEY);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        landingPageView = new LandingPageView(this, new Handler(Looper.getMainLooper()), url, null, null);
        setContentView(landingPageView);
    }

    @Override
    public void onBackPressed() {
        if (landingPageView != null && landingPageView.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (landingPageView != null) {
            landingPageView.webView.destroy();
        }
        super.onDestroy();
    }
}
