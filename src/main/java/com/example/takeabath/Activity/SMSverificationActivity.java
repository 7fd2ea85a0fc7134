/*
 * Verifies an SMS code either to rebind a phone number or to log in by phone, chosen by the type
 * extra. onCreate reads the stored userid and the phone and type extras, then setView starts both
 * countdown buttons and wires up the code input. When all digits are entered, type "0" sends the
 * code through SetUserPhone with the uid, and any other type sends it through PhoneLogin. Asking
 * for a new code first opens a WebView check dialog whose JS bridge hands back a ticket and
 * randstr, which GetSms forwards. A verify response with code 1 saves the returned user to the
 * logInfo preferences and finishes both the previous screen and this one.
 */
package com.example.takeabath.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.TencentSmsCheckBean;
import com.example.takeabath.Bean.phoneLoginBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.CountDownButton;
import com.example.takeabath.tool.CountDownButton1;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.NewInputBox;
import com.example.takeabath.tool.TencentSmsJsBridge;
import com.example.takeabath.tool.VerifyCodeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSverificationActivity extends AppCompatActivity {
    private RelativeLayout rl_dx_fanhui;
    private MyTextView tv_hsouji;
    private CountDownButton tv_cx;
    private CountDownButton1 tv_chongfa;
    private NewInputBox newinputbox;
    private VerifyCodeView Verticalcode;
    private String userid;
    private String phone;
    private String phone1;
    /**
     * "0" selects the rebind flow and closes ChangeTheMobilePhone. Any other value uses PhoneLogin
     * and closes LoginActivity. The value is also sent unchanged to GetSms.
     */
    private String type;
    /**
     * code and msg are shared by both verify callbacks and overwritten by each response.
     */
    private String code;
    private String msg;
    /**
     * Raw list that holds a single response string. String.valueOf on it wraps that string in
     * brackets, producing a one-element JSON array that Gson can read as a list.
     */
    ArrayList phonefanhui = new ArrayList();
    /**
     * Rebuilt on each non-failure response, and only element 0 is read afterwards.
     */
    private ArrayList<phoneLoginBean> ListphoneLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsverification);
        //        设置不可横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light status bar flag exists from API 23 (M), so older versions keep their default
        // status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("logInfo", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("userid", "");
        //接收
        Intent intent = getIntent();
        // The caller must supply phone and type. phone is shown and sent with every request, and
        // inputComplete calls equals on type.
        phone = intent.getStringExtra("phone");
        type = intent.getStringExtra("type");


        setView();
    }

    private void setView() {
        Verticalcode = findViewById(R.id.Verticalcode);
        newinputbox = findViewById(R.id.newinputbox);
        rl_dx_fanhui = findViewById(R.id.rl_dx_fanhui);
        tv_hsouji = findViewById(R.id.tv_hsouji);
        tv_cx = findViewById(R.id.tv_cx);
        tv_chongfa = findViewById(R.id.tv_chongfa);
        //进入后开始验证码倒计时
        tv_cx.startCount();
        tv_chongfa.startCount();

        //显示手机号
        tv_hsouji.setText(phone);


        //调用重获验证码接口
        tv_cx.setOnClickListener(v -> {
            // A new code is not requested directly. The check in the dialog must succeed first,
            // and its callback then calls GetSms and restarts both countdowns.
            showTencentSmsDialog();
        });

        //短信界面返回
        rl_dx_fanhui.setOnClickListener(v -> finish());
        //输入完验证码进行验证
        newinputbox.setInputCompleteListener(new NewInputBox.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // type "0" goes to the rebind endpoint, which also sends uid. Anything else goes
                // to the login endpoint, which sends only code and phone.
                if (type.equals("0")) {
                    SetUserPhone();
                } else {
                    PhoneLogin();
                }
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    //    换绑验证码验证接口
    private void SetUserPhone() {
        OkHttpUtils.post()
                .url(ServerApi.setUserPhone)
                .addParams("code", NewInputBox.getEditContent())
                .addParams("phone", phone)
                .addParams("uid", userid)
                .build()
                //回调方法
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            code = jsonObject.getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A missing code or "0" counts as failure, and the only effect is a toast
                        // with msg.
                        if (code == null || code.equals("0")) {
                            Toast.makeText(SMSverificationActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            phonefanhui.clear();
                            // Wraps the raw response for list parsing. For example, a response
                            // {"code":1,...} becomes "[{"code":1,...}]", which parses into one
                            // phoneLoginBean.
                            phonefanhui.add(response);
                            Gson gson = new Gson();
                            ListphoneLogin = new ArrayList<>();
                            ArrayList<phoneLoginBean> list1 = gson.fromJson(String.valueOf(phonefanhui), new TypeToken<ArrayList<phoneLoginBean>>() {
                            }.getType());
                            for (int i1 = 0; i1 < list1.size(); i1++) {
                                phoneLoginBean picDomin = list1.get(i1);
                                ListphoneLogin.add(new phoneLoginBean(picDomin.getCode(), picDomin.getMsg(), picDomin.getData()));
                            }
                            // Only code 1 saves the user. Other non-zero codes are parsed but
                            // change nothing.
                            if (ListphoneLogin.get(0).getCode() == 1) {
                                SharedPreferences.Editor editor = getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit();
                                editor.putString("userid", ListphoneLogin.get(0).getData().getUserid());
                                editor.putString("phone", ListphoneLogin.get(0).getData().getPhone());
                                editor.putString("nickname", ListphoneLogin.get(0).getData().getNickname());
                                editor.putString("headimg", ListphoneLogin.get(0).getData().getHeadimg());
                                // commit writes synchronously, so the new user values are stored
                                // before the screens close.
                                editor.commit();

                                if (type.equals("0")) {
                                    // Closes the screen that led here through its static mActivity
                                    // reference, picked by type to match the flow this screen was
                                    // opened for.
                                    ChangeTheMobilePhone.mActivity.finish();
                                } else {
                                    LoginActivity.mActivity.finish();
                                }

                                finish();
                            }
                        }
                    }
                });
    }


    //验证码发送接口
    private void GetSms(TencentSmsCheckBean bean) {
        // ticket and randstr come from the check page through the bridge. type and phone are the
        // extras read in onCreate.
        OkHttpUtils.post().url(ServerApi.getSms)
                .addParams("type", this.type)
                .addParams("phone", this.phone)
                .addParams("ticket", bean.getTicket())
                .addParams("randstr", bean.getRandstr())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both outcomes are only logged. The caller has already shown its toast
                        // and restarted the countdowns.
                        Log.e("GetSms", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("GetSms", response);
                    }
                });
    }

    private void showTencentSmsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SMSverificationActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog provides the container through setView.
        View dialogView = inflater.inflate(R.layout.sms_dialog_webview, null);
        WebView webView = dialogView.findViewById(R.id.dialogWebView);

        builder.setView(dialogView)
                .setPositiveButton("关闭", (dialog, which) -> dialog.dismiss())
                .setCancelable(true);

        AlertDialog dialog = builder.create();

        // 配置WebView
        configureWebView(webView, dialog);

        // 加载验证码页面
        webView.loadUrl("file:///android_asset/captcha.html");

        dialog.show();
    }

    private void configureWebView(WebView webView, AlertDialog dialog) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript, file access and DOM storage let the local check page run from the app's
        // assets.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 0 is a fully transparent color, so the dialog's own background shows behind the page.
        webView.setBackgroundColor(0);
        // Wide viewport and overview mode fit the page to the dialog's width, and LOAD_NO_CACHE
        // loads the page fresh each time.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        // 添加JS接口
        webView.addJavascriptInterface(new TencentSmsJsBridge(
                dialog,
                bean -> {
                    GetSms(bean);
                    Toast.makeText(SMSverificationActivity.this,
                            "信息已发送", Toast.LENGTH_SHORT).show();
                    tv_cx.startCount();
                    tv_chongfa.startCount();
                }
        ), "jsBridge");

        // Loading every link in this same WebView and returning true keeps navigation inside the
        // dialog instead of handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Same flow as SetUserPhone, but it sends no uid and shows a success toast before saving.
     */
    private void PhoneLogin() {
        OkHttpUtils.post()
                .url(ServerApi.phoneLogin)
                .addParams("code", NewInputBox.getEditContent())
                .addParams("phone", phone)
                .build()
                //回调方法
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            code = jsonObject.getString("code");
                            msg = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code == null || code.equals("0")) {
                            Toast.makeText(SMSverificationActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            phonefanhui.clear();
                            phonefanhui.add(response);
                            Gson gson = new Gson();
                            ListphoneLogin = new ArrayList<>();
                            ArrayList<phoneLoginBean> list1 = gson.fromJson(String.valueOf(phonefanhui), new TypeToken<ArrayList<phoneLoginBean>>() {
                            }.getType());
                            for (int i1 = 0; i1 < list1.size(); i1++) {
                                phoneLoginBean picDomin = list1.get(i1);
                                ListphoneLogin.add(new phoneLoginBean(picDomin.getCode(), picDomin.getMsg(), picDomin.getData()));
                            }
                            if (ListphoneLogin.get(0).getCode() == 1) {
                                Toast.makeText(SMSverificationActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                                SharedPreferences.Editor editor = getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit();
                                editor.putString("userid", ListphoneLogin.get(0).getData().getUserid());
                                editor.putString("phone", ListphoneLogin.get(0).getData().getPhone());
                                editor.putString("nickname", ListphoneLogin.get(0).getData().getNickname());
                                editor.putString("headimg", ListphoneLogin.get(0).getData().getHeadimg());
                                editor.commit();

                                // type is compared again here, so a screen opened with "0" closes
                                // ChangeTheMobilePhone even though it reached the login endpoint
                                // only for other types.
                                if (type.equals("0")) {
                                    ChangeTheMobilePhone.mActivity.finish();
                                } else {
                                    LoginActivity.mActivity.finish();
                                }

                                finish();
                            }
                        }
                    }
                });
    }

}
