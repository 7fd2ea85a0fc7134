/*
 * Runs the app's login screen: carrier one-pass phone login, SMS login behind a web captcha,
 * WeChat login and QQ login, all gated on agreeing to the user agreement and privacy policy.
 * onCreate shows a consent dialog until the "yinsi" preferences hold a type. It then binds views,
 * registers with WeChat and sets up the one-pass SDK. Depending on the stored LoginSmsType, it
 * either shows the phone form and prefetches the number or hides that form. Each login path posts
 * to a server endpoint, wraps the reply into a one-element JSON array for Gson and, on success,
 * writes the user's id, phone, nickname and head image into the "logInfo" preferences. QQ results
 * arrive through BaseUiListener and onActivityResult, and WeChat results through a code that
 * onResume reads from the "logcode" preferences.
 */
package com.example.takeabath.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.Bean.QqLoginUserInfo;
import com.example.takeabath.Bean.TencentSmsCheckBean;
import com.example.takeabath.Bean.phoneLoginBean;
import com.example.takeabath.Bean.qqloginBean;
import com.example.takeabath.Bean.wxLoginBean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.tool.Captcha;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.TencentSmsJsBridge;
import com.example.takeabath.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate; PhoneLogin
     * finishes the activity through this reference when type is not "0".
     */
    public static Activity mActivity;
    private static final String TAG = "LoginActivity";
    private Button del_tongyi;
    private Button del_notongyi;
    /**
     * Checkbox state of the consent dialog: 1 means unticked and 2 means ticked. The dialog's
     * agree button only records consent when this is 2.
     */
    private int chose = 1;
    private TextView tv_yinsi;
    private TextView tv_nrong2;
    private ImageView iv_yinsi;
    private ImageView iv_yinsi2;
    private TextView tv_nierong1;

    private Button bt_login;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    private LinearLayout wx_login;
    private String responseInfo;//获取code
    private String nickname;
    /**
     * Parsed WeChat and QQ replies, rebuilt on every response; index 0 is the entry read as the
     * login result.
     */
    private ArrayList<wxLoginBean> Listwxlogin;
    private ArrayList<qqloginBean> qqLogin;
    private String SCOPE = "all";
    private UserInfo mUserInfo;
    private Tencent mTencent;
    /**
     * Created anew on each QQ button press and reused by onActivityResult, which hands QQ's result
     * to it; it stays null until the first press.
     */
    private BaseUiListener mIUiListener;

    private LinearLayout qqlogin;
    private String openID;
    private String nickname_qq;
    private String figureurl_qq;
    private ImageView iv_code;

    private RelativeLayout login_fanhui;
    private String msg;
    private EditText et_code;
    private EditText et_phone;
    private String code;
    private String headimgurl;
    private String unionid;
    private String openida;
    private MyTextView tv_xieyi;
    private MyTextView yinsi;
    /**
     * Read only in weixinlogin's success branch, where null or any value other than "2" closes the
     * screen.
     */
    private String pd_log;

    private MyTextView tv_login_title;
    private LinearLayout ll_login_phone;
    private View line_login_phone;
    private MyTextView tv_qita;
    private Captcha mCaptcha;

    private QuickLogin quickLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        // On API 23 and up, asks for dark status bar icons so they stay readable over a light
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Set before anything else so that PhoneLogin can later finish this instance through the
        // static field.
        mActivity = this;
        // One Tencent instance serves both the QQ button and BaseUiListener, which stores the
        // openid and token on it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());


        // Consent is stored as type "1" in the "yinsi" preferences. getString's default "" means
        // no decision yet, so the dialog appears on first launch or after the preferences are
        // cleared. The value is read once here, so later writes during this run do not change the
        // field.
        type = getSharedPreferences("yinsi", Context.MODE_PRIVATE).getString("type", "");
        if (type.equals("")||type == null) {
            dialogueBoxdel();
        }
        // A LoginSmsType of 1 turns on the phone form and one-pass login. The default 0, or any
        // other value, hides the form and relabels tv_qita.
        int login_type = (int) SPUtils.get("LoginSmsType", 0);
        regToWx();
        // setView must run before initView, because initView attaches listeners to the views that
        // setView looks up. In the reverse order those fields would still be null.
        setView();
        initView();
        quickLogin = QuickLogin.getInstance();
        // The SDK is initialised here, ahead of the prefetch call in the branch below.
        quickLogin.init(this, "YOUR_QUICKLOGIN_BUSINESS_ID");
        if (login_type == 1){
            tv_login_title.setVisibility(View.VISIBLE);
            ll_login_phone.setVisibility(View.VISIBLE);
            line_login_phone.setVisibility(View.VISIBLE);
            bt_login.setVisibility(View.VISIBLE);
            tv_qita.setText("其他登录方式");
            // The prefetch only decides whether to open the one-pass screen: the returned number
            // is not kept, and success calls login(). On error, only a log line is written and the
            // user can still type a number.
            quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
                @Override
                public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                    Log.e(TAG, "YDToken:" + YDToken);
                    login();
                }

                @Override
                public void onGetMobileNumberError(String YDToken, String msg) {
                    Log.e(TAG, "onGetMobileNumberError");
                }
            });
        }else {
            tv_login_title.setVisibility(View.INVISIBLE);
            ll_login_phone.setVisibility(View.INVISIBLE);
            line_login_phone.setVisibility(View.INVISIBLE);
            bt_login.setVisibility(View.INVISIBLE);
            tv_qita.setText("用户登录");
        }
    }

    /**
     * Consent marker read in onCreate. PhoneLogin also reads it, finishing ChangeTheMobilePhone's
     * static activity when it equals "0".
     */
    private String type;


    /**
     * Builds and shows the first-run consent dialog. Declining closes the dialog and this
     * activity. Accepting requires ticking iv_yinsi first, then commits type "1" to "yinsi"
     * synchronously before dismissing, so the choice is written before the dialog goes away. The
     * two agreement titles are tappable links, and the long notices get bold underlined ranges.
     */
    private void dialogueBoxdel() {
        Dialog dialog = new Dialog(this, R.style.common_dialog_style1);
        View view = View.inflate(this, R.layout.dialog_yinsi, null);
        dialog.setContentView(view);
        tv_yinsi = (TextView) view.findViewById(R.id.tv_yinsi);
        tv_nrong2 = (TextView) view.findViewById(R.id.tv_nrong2);
        iv_yinsi = (ImageView) view.findViewById(R.id.iv_yinsi);
        tv_nierong1 = (TextView) view.findViewById(R.id.tv_nierong1);
        del_notongyi = (Button) view.findViewById(R.id.del_notongyi);
        del_tongyi = (Button) view.findViewById(R.id.del_tongyi);


        // Flips chose between its only two values, 1 and 2, and swaps the checkbox drawable to
        // match.
        iv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chose == 1) {
                    iv_yinsi.setBackgroundResource(R.drawable.xuanze_true);
                    chose = 2;
                } else {
                    iv_yinsi.setBackgroundResource(R.drawable.xuanze_false);
                    chose = 1;
                }
            }
        });

        // Declining also finishes the activity, so the screen cannot be used without a decision.
        del_notongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        del_tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chose == 2) {
                    SharedPreferences preferences = getSharedPreferences("yinsi", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("type", "1");
                    editor.commit();
                    dialog.dismiss();
                } else {
                    Toast.makeText(LoginActivity.this, "请先同意用户，协议隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Worked ranges for this text: the lead "点击同意即表示您已阅读并同意" fills indices 0 to 13, the first
        // bracketed title fills 14 to 24, "与" sits at 25, the second title runs from 26 to 34, and
        // the full stop is at 35, for a length of 36. Changing the wording means recomputing every
        // index used below.
        SpannableStringBuilder builder = new SpannableStringBuilder("点击同意即表示您已阅读并同意《洗澡去用户注册协议》与《洗澡去隐私协议》。");

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(foregroundColorSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//把之前的页面移除
                // Request code 3 is not handled in onActivityResult, so nothing comes back from
                // the agreement screen.
                LoginActivity.this.startActivityForResult(intent, 3);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the links as blue underlined text on white instead of the default link
                // look; clearShadowLayer drops any shadow on the paint.
                ds.bgColor = Color.parseColor("#ffffff");
                ds.setColor(Color.parseColor("#4B83D7"));//设置文本颜色
                ds.setUnderlineText(true);//设置下划线
                ds.clearShadowLayer();
            }

        };

        builder.setSpan(foregroundColorSpan, 25, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //实现跳转
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//把之前的页面移除
                LoginActivity.this.startActivityForResult(intent, 4);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.bgColor = Color.parseColor("#ffffff");
                ds.setColor(Color.parseColor("#4B83D7"));//设置文本颜色
                ds.setUnderlineText(true);//设置下划线
                ds.clearShadowLayer();
            }

        };
        // The user-agreement link covers indices 14 to 24, and the privacy link covers 26 to 35,
        // which includes the closing full stop. INCLUSIVE_INCLUSIVE lets each span grow when text
        // is inserted at either end.
        builder.setSpan(clickableSpan, 14, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(clickableSpan2, 26, 36, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        tv_yinsi.setText(builder);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links would
        // be styled but would not respond.
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());


        SpannableStringBuilder style3 = new SpannableStringBuilder("【请您注意】如果您不同意上述西医或其中任何条款约定，请您停止注册。您停止注册后将仅可以浏览我们的商品信息但无法享受我们的产品或服务。如您按照注册流程提示填写信息、阅读并点击同意上述协议且完成全部注册流程后，即表示您已充分阅读、理解并接受协议的全部内容;并表明您也同意洗澡去可以依据以上的隐私政策那内容来处理您的个人信息。如您对以上协议内容有任何疑问，您可随时与洗澡去客服联系。");

        // This span and clickableSpan4 have empty onClick bodies and are used only for their bold,
        // underlined drawing.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#000000"));//设置文本颜色
                ds.setFakeBoldText(true);//设置加粗
                ds.setUnderlineText(true);//设置下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        };

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The first 160 characters of the notice are drawn bold and underlined, and the rest up to
        // index 188 in plain black. These bounds must be adjusted if the text is reworded.
        style3.setSpan(clickableSpan3, 0, 160, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style3.setSpan(foregroundColorSpan1, 160, 188, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_nrong2.setText(style3);

        SpannableStringBuilder style2 = new SpannableStringBuilder("在您注册成为洗澡去用户的过程中，您需要完成我们的注册流程并通过点击同意的形式在线签署以下协议。请您务必仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体并下划线标识的条款，因为这些条款可能回明确您应履行的义务或对您的权力有所限制）：");
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#000000"));//设置文本颜色
                ds.setFakeBoldText(true);//设置加粗
                ds.setUnderlineText(true);//设置下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        };

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#000000"));
        style2.setSpan(foregroundColorSpan2, 0, 47, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Characters 0 to 46 are plain black, and 47 to 120 are bold and underlined to mark the
        // clause about the listed agreements.
        style2.setSpan(clickableSpan4, 47, 121, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_nierong1.setText(style2);

        dialog.show();
    }

    /**
     * Configures and opens the one-pass login screen. The "手机号码登录" button only closes that screen,
     * leaving the manual form behind it. The WeChat and QQ icons close it and, 500 ms later, click
     * this activity's own wx_login or qqlogin, so those listeners and their consent check handle
     * the login. When a token arrives, the screen closes and PhoneLogin sends the access code and
     * token to the server; on error the screen simply closes.
     */
    private void login() {
        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder();

        builder.setSloganSize(10);
        builder.setPrivacyBottomYOffset(35);
        builder.setPrivacyMarginLeft(32);
        builder.setPrivacyMarginRight(32);

        builder.addCustomView(OtherButton(), "other_button", 2, (context, view, s) -> quickLogin.quitActivity());
        builder.addCustomView(WeChatButton(), "wechat_button", 2, (context, view, s) ->{
            quickLogin.quitActivity();
            wx_login.postDelayed(()->{
                wx_login.performClick();
            },500);
        });
        builder.addCustomView(QQButton(), "qq_button", 2, (context, view, s) ->{
            quickLogin.quitActivity();
            qqlogin.postDelayed(()->{
                qqlogin.performClick();
            },500);
        });

        // Context.getDrawable(int) exists only from API 21, so older devices keep the library's
        // default login button.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setLoginBtnBackgroundDrawable(getDrawable(R.drawable.button_login_selector));
        }

        quickLogin.setUnifyUiConfig(builder.build(this));
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                quickLogin.quitActivity();
                Log.e(TAG, "YDToken:" + YDToken + "accessCode:" + accessCode);
                PhoneLogin(accessCode,YDToken);
            }

            @Override
            public void onGetTokenError(String YDToken, int errorCode, String msg) {
                quickLogin.quitActivity();
            }
        });
    }

    /**
     * Builds the text button for the one-pass screen: 240 by 42 dp, centred horizontally and 290
     * dp from the top of its RelativeLayout parent.
     */
    private View OtherButton() {
        TextView otherButton = new TextView(this);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayoutParams.setMargins(0, dp2px(290), 0, 0);
        otherButton.setWidth(dp2px(240));
        otherButton.setHeight(dp2px(42));
        otherButton.setGravity(Gravity.CENTER);
        otherButton.setLayoutParams(textLayoutParams);
        otherButton.setText("手机号码登录");
        otherButton.setTextSize(16);
        otherButton.setTextColor(Color.BLACK);
        otherButton.setBackgroundResource(R.drawable.button_login_other_selector);
        return otherButton;
    }



    /**
     * WeChat icon, 50 dp square, pinned to the start edge with a 100 dp start margin and 380 dp
     * from the top. QQButton mirrors it from the end edge, so the two sit symmetrically.
     */
    private View WeChatButton() {
        ImageView weChatButton = new ImageView(this);
        RelativeLayout.LayoutParams weChatButtonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        weChatButtonParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        weChatButtonParams.setMargins(dp2px(100), dp2px(380), 0, 0);
        weChatButton.setImageResource(R.drawable.ishare_1);
        weChatButtonParams.width = dp2px(50);
        weChatButtonParams.height = dp2px(50);
        weChatButton.setLayoutParams(weChatButtonParams);
        return weChatButton;
    }

    private View QQButton() {
        ImageView qqButton = new ImageView(this);
        RelativeLayout.LayoutParams QQButtonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        QQButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        QQButtonParams.setMargins(0, dp2px(380), dp2px(100), 0);
        qqButton.setImageResource(R.drawable.qq);
        QQButtonParams.width = dp2px(50);
        QQButtonParams.height = dp2px(50);
        qqButton.setLayoutParams(QQButtonParams);
        return qqButton;
    }

    /**
     * Converts dp to pixels by multiplying by the display density and truncating. For example, 50
     * dp at density 2.75 gives 137.5, which is cast down to 137 px.
     */
    private int dp2px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dip);
    }


    /**
     * Sends the one-pass token and access code to the login endpoint and handles the reply.
     * Network errors are ignored. A raw code of "0" shows the server's msg. Any other code is
     * parsed into beans, and only a bean code of 1 saves the user and closes screens.
     */
    private void PhoneLogin(String accessCode,String token) {
        OkHttpUtils.post().url(ServerApi.login)
                .addParams("token",token)
                .addParams("accessToken",accessCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // If parsing fails, code and msg keep whatever earlier replies left in these
                    // fields, and the check below uses those values.
                    JSONObject jsonObject = new JSONObject(response);
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code.equals("0")) {
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    // Writes the same consent marker the dialog writes, so the dialog is skipped
                    // on the next launch.
                    SharedPreferences preferences = getSharedPreferences("yinsi", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("type", "1");
                    editor.commit();
                    // The reply is one JSON object. Adding it to a list and calling String.valueOf
                    // yields "[" + reply + "]", which Gson reads as an array; for example
                    // {"code":1,...} becomes [{"code":1,...}]. phonefanhui is not cleared first,
                    // so element 0 is the first reply added during this activity's life.
                    phonefanhui.add(response);
                    Gson gson = new Gson();
                    ListphoneLogin = new ArrayList<>();
                    ArrayList<phoneLoginBean> list = gson.fromJson(String.valueOf(phonefanhui), new TypeToken<ArrayList<phoneLoginBean>>() {
                    }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        phoneLoginBean bean = list.get(i);
                        // ListphoneLogin is rebuilt on every reply with copies of the parsed
                        // beans.
                        ListphoneLogin.add(new phoneLoginBean(bean.getCode(), bean.getMsg(), bean.getData()));
                    }

                    if (ListphoneLogin.get(0).getCode() == 1) {
                        Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editorr = getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit();
                        editorr.putString("userid",ListphoneLogin.get(0).getData().getUserid());
                        editorr.putString("phone",ListphoneLogin.get(0).getData().getPhone());
                        editorr.putString("nickname",ListphoneLogin.get(0).getData().getNickname());
                        editorr.putString("headimg", ListphoneLogin.get(0).getData().getHeadimg());
                        editorr.commit();
                        // type still holds the value read in onCreate. "0" finishes the
                        // ChangeTheMobilePhone instance held in its static field; otherwise the
                        // static LoginActivity reference is finished. Then finish() closes this
                        // instance as well.
                        if (type.equals("0")){
                            ChangeTheMobilePhone.mActivity.finish();
                        }else {
                            LoginActivity.mActivity.finish();
                        }
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Raw reply bodies for PhoneLogin, kept in an untyped list so that String.valueOf can turn
     * them into a JSON array.
     */
    ArrayList phonefanhui = new ArrayList();
    private ArrayList<phoneLoginBean> ListphoneLogin;


    /**
     * Wires the screen's buttons and draws the first captcha image. The phone button, WeChat and
     * QQ all refuse to start until chose2 is 2, meaning the on-screen checkbox is ticked.
     */
    private void initView() {
        // Each tap on the image replaces it with a newly generated captcha.
        iv_code.setOnClickListener(v -> {
            iv_code.setImageBitmap(mCaptcha.create());
        });
        login_fanhui.setOnClickListener(view -> {
            finish();
        });
        bt_login.setOnClickListener(view -> {
           // Only the length is checked here: the phone field must hold exactly 11 characters.
           if (!et_phone.getText().toString().equals("")&&et_phone.getText().toString().length()==11){
               if (chose2==1){
                   Toast.makeText(this, "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
               }else {
                   showTencentSmsDialog();
               }
           }else {
               Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
           }
        });
        wx_login.setOnClickListener(view -> {
            // The WeChat install check comes before the consent check, so without the app the
            // consent toast never appears.
            if (!api.isWXAppInstalled()) {
                Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            }else {
                if (chose2==1){
                    Toast.makeText(this, "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                }else {
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo requests access to the user's WeChat profile. This class
                    // later picks up the returned code in onResume from the "logcode" preferences.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
            }
        });
        qqlogin.setOnClickListener(view -> {
            if (chose2==1){
                Toast.makeText(this, "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            }else {
                mIUiListener = new BaseUiListener();
                // QQ's answer comes back through onActivityResult with request code 11101, which
                // passes it to the listener created just above.
                mTencent.login(LoginActivity.this, SCOPE, mIUiListener);
            }
        });

        // The captcha is four characters on a white background, size 200 by 80, with 8 noise lines
        // and font size 50.
        mCaptcha = Captcha.getInstance().setType(Captcha.TYPE.CHARS).setSize(200, 80)
                .setBackgroundColor(0xffffffff).setLength(4).setLineNumber(8).setFontSize(50)
                .setFontPadding(20, 20, 45, 15);
        iv_code.setImageBitmap(mCaptcha.create());
    }

    //腾讯验证码
    private void showTencentSmsDialog() {
        // Shows the captcha in a dialog whose WebView loads the bundled captcha.html. The page
        // reports its result through the jsBridge object configured in configureWebView, and only
        // then is an SMS requested.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflate布局
        View dialogView = getLayoutInflater().inflate(R.layout.sms_dialog_webview, null);

        // 找到WebView控件
        WebView webView = dialogView.findViewById(R.id.dialogWebView);

        // 设置对话框
        builder.setView(dialogView)
                .setPositiveButton("关闭", (di, i) -> di.dismiss())
                .setCancelable(true);

        AlertDialog dialog = builder.create();

        // 配置WebView
        configureWebView(webView, dialog);

        // 加载验证页面
        webView.loadUrl("file:///android_asset/captcha.html");

        dialog.show();
    }

    /**
     * JavaScript has to be enabled for the page to call the bridge exposed under the name
     * "jsBridge". When the bridge delivers a TencentSmsCheckBean, GetSms sends its ticket and
     * randstr, and SMSverificationActivity opens at once with the phone and type "1" under request
     * code 2, without waiting for the SMS request to return.
     */
    private void configureWebView(WebView webView, AlertDialog dialog) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new TencentSmsJsBridge(dialog,bean -> {
            GetSms(bean);
            Intent intent = new Intent(this, SMSverificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//把之前的页面移除
            intent.putExtra("phone", et_phone.getText().toString());
            intent.putExtra("type", "1");
            startActivityForResult(intent, 2);
        }), "jsBridge");

        // Every navigation stays inside this WebView: the URL is loaded here and true is returned,
        // rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Asks the server to send an SMS code to the entered phone, passing type "1" plus the
     * captcha's ticket and randstr. Both the error and success callbacks are empty, so this method
     * gives the user no feedback.
     */
    private void GetSms(TencentSmsCheckBean bean) {
        OkHttpUtils.post().url(ServerApi.getSms)
                .addParams("type", "1")
                .addParams("phone", et_phone.getText().toString())
                .addParams("ticket", bean.getTicket())
                .addParams("randstr", bean.getRandstr())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }


    //qq登录授权
    private class BaseUiListener implements IUiListener {
        /**
         * Handles QQ's authorisation result. The openid, access token and expiry are stored in
         * mTencent, so the follow-up UserInfo request runs with that session. When the profile
         * arrives, its nickname and figureurl_qq_1 go into fields that qqLogin posts along with
         * the openid. A missing key makes getString throw JSONException, which is only printed, so
         * no server login is sent.
         */
        @Override
        public void onComplete(Object response) {
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "response:" + response);
            JSONObject obj = (JSONObject) response;
            try {
                openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        //将获取到的用户数据解析成Bean
                        Gson gson = new Gson();
                        QqLoginUserInfo userInfoBean = gson.fromJson(response.toString(), QqLoginUserInfo.class);
                        figureurl_qq = userInfoBean.getFigureurl_qq_1();
                        nickname_qq = userInfoBean.getNickname();
                        qqLogin();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e(TAG, "登录失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Creates the WeChat API handle and registers the app id. wx_login's listener calls api, so
     * this must run in onCreate before any click can happen.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.registerApp(APP_ID);
    }

    @Override
    protected void onResume() {
        // Runs each time the activity comes back to the foreground. A non-empty "logcode" value
        // triggers the WeChat server login. The string is parsed as JSON into nickname, but
        // weixinlogin posts the whole stored string as "code", and a parse failure does not stop
        // the request.
        super.onResume();

        responseInfo = getSharedPreferences("logcode", MODE_PRIVATE).getString("code", "");
        if (!responseInfo.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(responseInfo);
                nickname = jsonObject.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            weixinlogin();
            // The "logcode" preferences are cleared right after the request starts, without
            // waiting for its response.
            SharedPreferences preferences = getSharedPreferences("logcode", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // After clearing, a later onResume reads an empty string and does not post the same
            // value again.
            editor.clear();
            editor.commit();
        }
    }

    //微信登录接口
    private void weixinlogin() {
        // Posts the stored WeChat value to the server and handles the reply; network errors are
        // ignored. A bean code other than 1 shows a failure toast and returns before anything is
        // saved. On success the screen finishes unless pd_log is "2". Because finish() only
        // schedules closing, the code after the loop still runs: an empty phone opens
        // ChangeTheMobilePhone with pd_log "2", and the user data and typemes are saved.
        OkHttpUtils.post().url(ServerApi.wxLogin)
                .addParams("code", responseInfo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                // The field list holds only the latest response, so element 0 is this one.
                wxlogin.clear();
                wxlogin.add(response);
                Gson gson = new Gson();
                Listwxlogin = new ArrayList<>();
                // This uses the same array-wrapping as PhoneLogin: the single reply becomes a
                // one-element JSON array, so the loop body runs once.
                ArrayList<wxLoginBean> list = gson.fromJson(String.valueOf(wxlogin), new TypeToken<ArrayList<wxLoginBean>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    wxLoginBean bean = list.get(i);
                    Listwxlogin.add(new wxLoginBean(bean.getCode(), bean.getMsg(), bean.getData()));
                    if (Listwxlogin.get(i).getCode() == 1) {
                        if (pd_log==null){
                            finish();
                        }else {
                            if (pd_log.equals("1")) {
                                finish();
                            } else if (pd_log.equals("2")) {

                            } else {
                                finish();
                            }
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // An empty phone in the reply means the account has no number yet, so the user is
                // sent to ChangeTheMobilePhone under request code 2.
                if (Listwxlogin.get(0).getData().getPhone().equals("")) {
                    Intent intent = new Intent(LoginActivity.this, ChangeTheMobilePhone.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//把之前的页面移除
                    intent.putExtra("pd_log", "2");
                    startActivityForResult(intent, 2);
                }
                SharedPreferences.Editor editorr = getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit();
                editorr.putString("userid",Listwxlogin.get(0).getData().getUserid());
                editorr.putString("phone",Listwxlogin.get(0).getData().getPhone());
                editorr.putString("nickname",Listwxlogin.get(0).getData().getNickname());
                editorr.putString("headimg",Listwxlogin.get(0).getData().getHeadimg());
                editorr.commit();
                // typemes "0" is written after every successful WeChat or QQ login response.
                SharedPreferences.Editor edito = getSharedPreferences("messageInfo", Context.MODE_PRIVATE).edit();
                edito.putString("typemes", "0");
                edito.commit();
            }
        });
    }

    /**
     * Holds the WeChat reply; it is cleared before each use so that index 0 is the latest body.
     */
    ArrayList wxlogin = new ArrayList();

    //qq登录接口
    private void qqLogin() {
        // Sends the QQ openid, nickname and avatar URL to the server, wrapping and parsing the
        // reply the same way as weixinlogin. Network errors are ignored.
        OkHttpUtils.post().url(ServerApi.qqLogin)
                .addParams("openid", openID)
                .addParams("nickname", nickname_qq)
                .addParams("headimg", figureurl_qq)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                qqfanhui.clear();
                qqfanhui.add(response);
                Gson gson = new Gson();
                qqLogin = new ArrayList<>();
                ArrayList<qqloginBean> list = gson.fromJson(String.valueOf(qqfanhui), new TypeToken<ArrayList<qqloginBean>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    qqloginBean bean = list.get(i);
                    qqLogin.add(new qqloginBean(bean.getCode(), bean.getMsg(), bean.getData()));
                }
                // Only code 1 continues; any other code shows a failure toast and leaves the
                // stored login data untouched.
                if (qqLogin.get(0).getCode() != 1) {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (qqLogin.get(0).getData().getPhone().equals("")) {
                    Intent intent = new Intent(LoginActivity.this, ChangeTheMobilePhone.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//把之前的页面移除
                    intent.putExtra("pd_log", "2");
                    startActivityForResult(intent, 2);
                }
                SharedPreferences.Editor editorr = getSharedPreferences("logInfo", Context.MODE_PRIVATE).edit();
                // The QQ data exposes the id through getUid, and it is saved under the same
                // "userid" key that the phone and WeChat paths use.
                editorr.putString("userid",qqLogin.get(0).getData().getUid());
                editorr.putString("phone",qqLogin.get(0).getData().getPhone());
                editorr.putString("nickname",qqLogin.get(0).getData().getNickname());
                editorr.putString("headimg",qqLogin.get(0).getData().getHeadimg());
                editorr.commit();
                SharedPreferences.Editor edito = getSharedPreferences("messageInfo", Context.MODE_PRIVATE).edit();
                edito.putString("typemes", "0");
                edito.commit();
                // Unlike the WeChat path, QQ login always finishes this screen after a successful
                // response.
                finish();
            }
        });
    }

    /**
     * QQ reply holder, cleared before each use so that index 0 is the latest body.
     */
    ArrayList qqfanhui = new ArrayList();

    //qq登录结果回调，11101为QQ登录请求码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ request code is forwarded here. Codes 2, 3 and 4, used by the other screens
        // started from this activity, go to the superclass with no handling in this class.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the activity's views and wires the consent checkbox and the two policy links.
     * iv_yinsi2 uses the same id as the dialog's checkbox but is found in the activity layout, so
     * the two are separate views with separate flags.
     */
    private void setView() {
        tv_login_title = (MyTextView) findViewById(R.id.tv_login_title);
        ll_login_phone = (LinearLayout) findViewById(R.id.ll_login_phone);
        line_login_phone = (View) findViewById(R.id.line_login_phone);
        tv_qita = (MyTextView) findViewById(R.id.tv_qita);
        wx_login = (LinearLayout) findViewById(R.id.wx_login);

        iv_yinsi2 = (ImageView) findViewById(R.id.iv_yinsi);
        qqlogin = (LinearLayout) findViewById(R.id.qqlogin);
        bt_login = (Button) findViewById(R.id.bt_login);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_xieyi = (MyTextView) findViewById(R.id.tv_xieyi);
        login_fanhui = (RelativeLayout) findViewById(R.id.login_fanhui);
        et_code = (EditText) findViewById(R.id.et_code);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        yinsi = (MyTextView) findViewById(R.id.yinsi);
        // Flips chose2 between 1 and 2 and updates the drawable. The login actions check this
        // flag, not chose.
        iv_yinsi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chose2 == 1) {
                    iv_yinsi2.setBackgroundResource(R.drawable.xuanze_true);
                    chose2 = 2;
                } else {
                    iv_yinsi2.setBackgroundResource(R.drawable.xuanze_false);
                    chose2 = 1;
                }
            }
        });

        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//把之前的页面移除
                LoginActivity.this.startActivityForResult(intent, 4);
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//把之前的页面移除
                LoginActivity.this.startActivityForResult(intent, 3);
            }
        });

    }

    /**
     * Consent flag for the main screen: 1, unticked, by default and 2 when ticked. It is not
     * persisted, so it starts at 1 every time the activity is created.
     */
    private int chose2 = 1;

}
