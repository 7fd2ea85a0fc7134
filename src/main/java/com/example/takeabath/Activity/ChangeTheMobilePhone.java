/*
 * Lets the user bind a phone number, or rebind it if one is already stored, using a captcha
 * followed by an SMS code. onCreate reads the user id and stored phone from the "logInfo"
 * preferences, and the title text depends on whether that phone is empty. Pressing the button with
 * a non-empty number opens a dialog whose WebView loads a local captcha page. A JavaScript bridge
 * is built with that dialog and GetSms as a callback taking a TencentSmsCheckBean. GetSms posts
 * the typed phone with the bean's ticket and randstr; then a "0" code shows the message and closes
 * this screen, and any other code opens SMSverificationActivity.
 */
package com.example.takeabath.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.TencentSmsCheckBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.ActivityCollector;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.TencentSmsJsBridge;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTheMobilePhone extends AppCompatActivity {
    private RelativeLayout Mobile_Phone_fanhui;
    /**
     * Static; it is assigned in onCreate to the most recently created instance.
     */
    public static Activity mActivity;//存储当前Activity
    private Button Mobile_Phone_login;
    private EditText Mobile_Phone_phone;
    /**
     * Overwritten by each getSms response and then used to choose between closing and moving on to
     * SMS verification.
     */
    private String code,msg;
    private String userid;
    private MyTextView phone_title;
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_the_mobile_phone);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定竖屏，禁止横屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 只有在Android 6.0及以上版本才执行此代码
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏深色文字图标
        }
        SharedPreferences sharedPreferences = getSharedPreferences("logInfo", 0);
        userid = sharedPreferences.getString("userid", "");//用户ID
        phone = sharedPreferences.getString("phone", "");//手机号

        mActivity = this;//存储当前Activity
        ActivityCollector.addActivity(this);//加入Activity栈
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);//移除Activity栈
    }

    private void setView() {
        Mobile_Phone_fanhui = findViewById(R.id.Mobile_Phone_fanhui);
        Mobile_Phone_phone = findViewById(R.id.Mobile_Phone_phone);
        Mobile_Phone_login = findViewById(R.id.Mobile_Phone_login);
        phone_title = findViewById(R.id.phone_title);
        // An empty stored phone gives the "bind phone" title; any stored value gives the "rebind
        // phone" title.
        if (phone.equals("")){
            phone_title.setText("绑定手机");
        }else {
            phone_title.setText("换绑手机");
        }
        //返回
        Mobile_Phone_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击登录
        Mobile_Phone_login.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Only emptiness is checked here. Any non-empty text goes on to the captcha dialog
                // without format validation.
                if (Mobile_Phone_phone.getText().toString().equals("")){
                    Toast.makeText(ChangeTheMobilePhone.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {
                    showTencentSmsDialog();
                }
            }
        });

    }
    /**
     * 验证码
     */
    private void GetSms(TencentSmsCheckBean bean) {
        // Posts type "0", the user id and the number currently in the input field. The ticket and
        // randstr come from the bean handed over through the bridge callback.
        OkHttpUtils.post()
                .url(ServerApi.getSms)
                .addParams("type","0")
                .addParams("uid",userid)
                .addParams("phone",Mobile_Phone_phone.getText().toString())
                .addParams("ticket", bean.getTicket())
                .addParams("randstr",bean.getRandstr())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // If parsing fails, the response is dropped and nothing further
                            // happens.
                            code = new JSONObject(response).getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Code "0" shows the server message and closes this screen. Any other code
                        // opens the SMS verification screen with the phone and type "0", using
                        // request code 2.
                        if (code.equals("0")){
                            Toast.makeText(ChangeTheMobilePhone.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            Intent intent = new Intent(ChangeTheMobilePhone.this, SMSverificationActivity.class);
                            // 关闭与目标Activity类名相匹配的Activity
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("phone", Mobile_Phone_phone.getText().toString());
                            intent.putExtra("type", "0");
                            startActivityForResult(intent, 2);
                        }
                    }
                });

    }



    @SuppressLint("SetJavaScriptEnabled")
    private void showTencentSmsDialog() {
        // 1. 创建 AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 2. 加载自定义布局
        View dialogView = getLayoutInflater().inflate(R.layout.sms_dialog_webview, null);

        // 3. 配置 WebView
        WebView webView = dialogView.findViewById(R.id.dialogWebView);

        // 4. 设置 Dialog 属性
        builder.setView(dialogView)
                .setPositiveButton("关闭", (dialog, which) -> {
                    // 关闭 Dialog
                    dialog.dismiss();
                })
                .setCancelable(true);

        // 5. 创建并显示 Dialog
        AlertDialog dialog = builder.create();
        // Setup runs before loadUrl, so the bridge and the WebViewClient are in place when the
        // captcha page starts running.
        configureWebView(webView, dialog); // 传递 dialog 引用给 WebView 配置方法
        webView.loadUrl("file:///android_asset/captcha.html");
        dialog.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView, AlertDialog dialog) {
        // WebSettings 配置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A transparent background lets the dialog layout show through the page.
        webView.setBackgroundColor(0x00000000);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, each opening of the dialog loads the captcha page's resources again
        // instead of from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        settings.setJavaScriptEnabled(true);
        // Exposed to the page's JavaScript under the name "jsBridge". It receives the dialog and
        // GetSms, so a result from the page can start the SMS request.
        webView.addJavascriptInterface(
                new TencentSmsJsBridge(dialog, this::GetSms),
                "jsBridge"
        );
        // WebViewClient 处理页面加载，始终在当前 WebView 中打开 URL
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and reported as handled, so
                // links stay inside the dialog.
                view.loadUrl(url);
                return true; // 强制 WebView 加载 URL
            }
        });
    }
}
