/*
 * Shows the page given in the "url" extra under the heading given in the "title" extra. Every
 * followed link stays inside the same WebView, and the back row finishes the screen.
 */
package com.example.takeabath.Activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;

/**
 * Shows a web page inside the app: the extra "url" is loaded and the extra "title" heads the
 * screen. Banners, icons and entries of type 4 open it.
 */
public class ZSWebViewActivity extends AppCompatActivity {

    private RelativeLayout zs_fanhui;
    private MyTextView zs_title;
    private WebView zs_webView;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_web_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Both extras are read once here and used only by setView, so the page is fixed for the
        // life of the screen.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setView();
    }

    private void setView() {
        zs_fanhui = (RelativeLayout) findViewById(R.id.zs_fanhui);
        zs_title = (MyTextView) findViewById(R.id.zs_title);
        zs_webView = (WebView) findViewById(R.id.zs_webView);

        zs_title.setText(title);
        // JavaScript is off by default in a WebView; enabling it lets the page's scripts run.
        zs_webView.getSettings().setJavaScriptEnabled(true);
        zs_webView.setWebViewClient(new WebViewClient() {
            //点击页面上的超链接时在本页面内打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation on this screen instead
                // of a browser app. Unlike the privacy page, certificate errors are left to the
                // WebView's default handling.
                view.loadUrl(url);
                return true;
            }
        });
        zs_webView.loadUrl(url);

        zs_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is the only way back; the WebView's own page history is not walked.
                finish();
            }
        });
    }
}
