/*
 * Posts the bank request to its URL in a WebView with JavaScript on and keeps every followed link
 * inside that WebView. Every exit returns one fixed cancel result.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;

/**
 * The China Merchants Bank H5 payment page, opened by OrderPaymentActivity when the bank's app is
 * not installed. The extra "requestData" ("jsonRequestData=...") is posted to the extra "url".
 * Leaving the page hands back a result Intent with the int extra "respCode" and the String extra
 * "respMsg", which the bank SDK in OrderPaymentActivity.onActivityResult reads; the page reports
 * no payment to the app, so the result is the unpaid one.
 */
public class PbWebviewActivity extends AppCompatActivity {

    private RelativeLayout pb_fanhui;
    private WebView pb_webView;
    private String url;
    private String requestData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_webview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        requestData = intent.getStringExtra("requestData");
        setView();
    }

    private void setView() {
        pb_fanhui = (RelativeLayout) findViewById(R.id.pb_fanhui);
        pb_webView = (WebView) findViewById(R.id.pb_webView);
        pb_webView.getSettings().setJavaScriptEnabled(true);
        pb_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the payment flow's redirects in
                // this WebView instead of an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        // The bank's H5 page takes the request as a form post.
        pb_webView.postUrl(url, requestData.getBytes());

        pb_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so the cancel result is set.
                finish();
            }
        });
    }

    /**
     * Every way out of the page (back arrow, back key) answers "not paid": respCode -1.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("respCode", -1);
        data.putExtra("respMsg", "支付取消");
        // RESULT_OK even on cancel, because the outcome is carried only by respCode, which is -1
        // here.
        setResult(RESULT_OK, data);
        // setResult has to come before super.finish, or the caller receives no data.
        super.finish();
    }
}
