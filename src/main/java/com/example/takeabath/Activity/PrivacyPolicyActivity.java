/*
 * Shows a fixed privacy policy page inside the app. onCreate locks the screen to portrait, darkens
 * the status bar icons and calls setView. setView sets up a WebView that keeps every followed link
 * inside itself and stops loading on any certificate error, then loads the page. The back row just
 * finishes the screen.
 */
package com.example.takeabath.Activity;

import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;

/**
 * Shows the privacy policy page in a WebView, held in portrait; the companion of
 * UserAgreementActivity.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    private RelativeLayout rl_ys_fanhui;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        // The light status bar flag exists only from API 23, so older devices keep their default
        // status bar icons.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setView();
    }

    private void setView() {
        rl_ys_fanhui = (RelativeLayout) findViewById(R.id.rl_ys_fanhui);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is off by default in a WebView, so the page's scripts run only because of
        // this line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            //点击页面上的超链接时在本页面内打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation on this
                // screen instead of handing the link to a browser app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load, so a page with a certificate error stays
                // blank rather than showing.
                handler.cancel();  // 证书错误时取消加载
            }
        });
        webView.loadUrl("https://docs.example/about/privacy.html");

        /**
         * 返回键
         */
        rl_ys_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
