/*
 * Shows the user agreement page in a WebView with JavaScript enabled, and a back button that
 * closes the screen. The page is loaded once in setView, which also installs the WebView clients
 * and the back handler.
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

public class UserAgreementActivity extends AppCompatActivity {

    private RelativeLayout rl_xy_fanhui;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        /*
          获取UI资源
         */
        setView();

    }

    private void setView() {

        rl_xy_fanhui = (RelativeLayout) findViewById(R.id.rl_xy_fanhui);
        webView = (WebView) findViewById(R.id.webView);//实例化
        webView.loadUrl("https://docs.example/about/agreement.html");
        //设置webViewClient类
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true after loading the URL in the same view keeps tapped links inside this
        // WebView instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击页面上的超链接时回调的方法
                view.loadUrl(url);
                return true;
            }
        });
        // This client cancels the load when a certificate error is reported, so a page with a bad
        // certificate is not shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  // 证书错误时取消加载
            }
        });


        /**
         * 返回键
         */
        rl_xy_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the agreement screen and goes back to the previous screen.
                finish();
            }
        });
    }
}
