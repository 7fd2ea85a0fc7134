/*
 * Walks each log-in route of LoginActivity under Robolectric, with LocalServer as the back end and
 * the outside SDKs primed through their static setNext hooks. Each test sets the stored
 * LoginSmsType through open and ticks the consent box when the route needs it. It judges success
 * by the screen finishing and by the logInfo preferences holding the server's user id and phone.
 * Phone log-in runs through the captcha dialog to SMSverificationActivity, whose code smsCode
 * reads back from the server's log. WeChat log-in leaves as an intent to the WeChat package and
 * returns through WXEntryActivity, with the log-in screen paused and stopped in between.
 * passCaptcha, smsCode and typeCode are package-visible so other tests in the package can reuse
 * them.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.tool.TencentSmsJsBridge;
import com.example.takeabath.utils.SPUtils;
import com.example.takeabath.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.netease.nis.quicklogin.QuickLogin;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Log-in: phone and SMS code (LoginActivity → captcha → SMSverificationActivity), the log-in state
 * that offers one-tap log-in, one-tap, WeChat and QQ log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13812345678";
    private LocalServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // Every test starts with type 1 stored in the yinsi preferences, committed before any
        // screen opens.
        app.getSharedPreferences("yinsi", Context.MODE_PRIVATE).edit().putString("type", "1").commit();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        // LoginSmsType 1 keeps the phone button usable; with 0 it is hidden, as
        // loginStateOffHidesPhoneAndOneTapLogIn shows.
        LoginActivity login = open(1).get();
        tick(login);
        typePhoneAndPassCaptcha(login, PHONE);

        // The SMS screen is started for a result, so it is read as the next started-for-result
        // intent, not through getNextStartedActivity.
        Intent toSms = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(PHONE, toSms.getStringExtra("phone"));
        assertEquals("1", toSms.getStringExtra("type"));
        // The SMS screen is built from that very intent so it receives the phone and type extras.
        SMSverificationActivity sms = Robolectric.buildActivity(SMSverificationActivity.class, toSms).setup().get();
        assertTrue(Backend.texts(sms.getWindow().getDecorView()).contains(PHONE));
        typeCode(sms, smsCode(server, PHONE));
        Backend.waitFor("the log-in", sms::isFinishing);

        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // The log-in screen behind the SMS screen must finish too.
        assertTrue(login.isFinishing());
        JsonObject user = LocalServer.find(server.list("users"), "phone", PHONE);
        assertEquals(user.get("id").getAsString(), logInfo().getString("userid", ""));
        assertEquals(PHONE, logInfo().getString("phone", ""));
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessageThenANewCodeAfterTheCountdown() {
        LoginActivity login = open(1).get();
        tick(login);
        typePhoneAndPassCaptcha(login, PHONE);
        SMSverificationActivity sms = Robolectric.buildActivity(SMSverificationActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        String code = smsCode(server, PHONE);
        // Only the sixth character is changed (0 becomes 1, anything else becomes 0), so the code
        // keeps its length but is wrong; for example, 123456 becomes 123450.
        typeCode(sms, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        Backend.waitFor("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(sms.isFinishing());
        assertFalse(login.isFinishing());
        // A failed code stores nothing: userid is still absent and reads as the default.
        assertEquals("", logInfo().getString("userid", ""));

        // A new code can be asked for once the 60 s countdown is over; it logs in.
        View resend = sms.findViewById(R.id.tv_cx);
        assertFalse(resend.isEnabled());
        // Advancing the main looper's clock 61 s, one past the countdown, runs the re-enable of
        // the resend view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        click(resend);
        // Resending goes through the captcha again before the new SMS is requested, and the view
        // is disabled again at once.
        passCaptcha();
        assertFalse(resend.isEnabled());
        // Two sms lines for this phone mean the second code went out; smsCode then returns that
        // later code, because it keeps the last matching line.
        Backend.waitFor("the second SMS", () -> server.log.stream().filter(line -> line.startsWith("sms " + PHONE + " ")).count() == 2);
        typeCode(sms, smsCode(server, PHONE));
        Backend.waitFor("the log-in", sms::isFinishing);
        assertEquals(PHONE, logInfo().getString("phone", ""));
    }

    @Test
    public void phoneLoginNeedsElevenDigitsAndTheConsentTick() {
        LoginActivity login = open(1).get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("1381234567");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login.findViewById(R.id.bt_login));
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Without the consent tick there is only the toast, no captcha dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginStateOffersOneTapLogIn() {
        // The onepass record uses the same token and access code that QuickLogin is primed to hand
        // out next, so the server can turn the one-tap answer into this phone.
        server.list("onepass").add(LocalServer.obj("token", "yd-1", "accesscode", "ac-1", "phone", PHONE));
        QuickLogin.setNextMobileNumber("yd-1", "138****5678");
        QuickLogin.setNextToken("yd-1", "ac-1");
        // Starting MainActivity stores the server's log-in state in LoginSmsType; the wait keys on
        // that stored value becoming 1.
        MainActivityTest.start(null, true);
        Backend.waitFor("the log-in state", () -> (int) SPUtils.get("LoginSmsType", 0) == 1);

        // open(-1) keeps what MainActivity stored; with it the screen logs in by one tap without
        // any click.
        LoginActivity login = open(-1).get();
        Backend.waitFor("the one-tap log-in", login::isFinishing);

        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.user(PHONE).get("id").getAsString(), logInfo().getString("userid", ""));
        assertEquals(PHONE, logInfo().getString("phone", ""));
    }

    @Test
    public void loginStateOffHidesPhoneAndOneTapLogIn() {
        // The stored state starts at 1 while the server's smsauto is 0, so reaching 0 proves
        // MainActivity overwrote it.
        SPUtils.put("LoginSmsType", 1);
        server.data.getAsJsonObject("settings").addProperty("smsauto", 0);
        MainActivityTest.start(null, true);
        Backend.waitFor("the log-in state", () -> (int) SPUtils.get("LoginSmsType", 0) == 0);

        LoginActivity login = open(-1).get();
        shadowOf(Looper.getMainLooper()).idle();

        // The phone button is INVISIBLE rather than GONE, the title reads 用户登录, and the screen
        // stays open.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.bt_login).getVisibility());
        assertEquals("用户登录", ((TextView) login.findViewById(R.id.tv_qita)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLogInThroughWxEntryActivity() {
        ActivityController<LoginActivity> controller = open(0);
        LoginActivity login = controller.get();
        tick(login);
        SendAuth.Req req = askWeChat(login);
        assertEquals("snsapi_userinfo", req.scope);

        weChatAnswers(controller, req, "wx-code-1", "o-1");
        Backend.waitFor("the WeChat log-in", login::isFinishing);

        JsonObject user = LocalServer.find(server.list("users"), "wxopenid", "o-1");
        assertEquals(user.get("id").getAsString(), logInfo().getString("userid", ""));
        assertEquals("", logInfo().getString("phone", ""));
        // No phone on the account yet: the phone is bound next.
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ChangeTheMobilePhone.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedWeChatCodeIsNotResentAndARetryLogsIn() {
        ActivityController<LoginActivity> controller = open(0);
        LoginActivity login = controller.get();
        tick(login);
        // WeChat's code is not known to the server (expired): refused.
        weChatAnswers(controller, askWeChat(login), "wx-old", null);
        Backend.waitFor("the refusal", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // weChatAnswers has checked that WXEntryActivity stored the code under logcode; after the
        // refusal it must be empty again, so the same code is not sent a second time.
        assertEquals("", app.getSharedPreferences("logcode", Context.MODE_PRIVATE).getString("code", ""));
        assertFalse(login.isFinishing());
        // No screen is started after a refusal, neither the phone binding nor any other.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", logInfo().getString("userid", ""));

        // The retry makes a new request and a code the server knows, and logs in.
        weChatAnswers(controller, askWeChat(login), "wx-new", "o-2");
        Backend.waitFor("the WeChat log-in", login::isFinishing);
        JsonObject user = LocalServer.find(server.list("users"), "wxopenid", "o-2");
        assertEquals(user.get("id").getAsString(), logInfo().getString("userid", ""));
    }

    @Test
    public void qqLogIn() throws Exception {
        LoginActivity login = open(0).get();
        tick(login);
        click(login.findViewById(R.id.qqlogin));
        // With no result primed, the first QQ tap ends in the 授权取消 toast and no log-in.
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());

        // Priming Tencent and UserInfo gives the second tap an openid, token and nickname; the
        // server creates the user with that nickname, which is also stored in logInfo.
        Tencent.setNextResult(new JSONObject().put("openid", "qq-1").put("access_token", "t-1").put("expires_in", "7776000"));
        UserInfo.setNextResult(new JSONObject().put("nickname", "小鱼").put("figureurl_qq_1", "http://qq.example/1.png"));
        click(login.findViewById(R.id.qqlogin));
        Backend.waitFor("the QQ log-in", login::isFinishing);

        JsonObject user = LocalServer.find(server.list("users"), "qqopenid", "qq-1");
        assertEquals("小鱼", user.get("nickname").getAsString());
        assertEquals(user.get("id").getAsString(), logInfo().getString("userid", ""));
        assertEquals("小鱼", logInfo().getString("nickname", ""));
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ChangeTheMobilePhone.class.getName(), next.getComponent().getClassName());
    }

    // ---- as the user and the outside services act ----

    /** LoginActivity as the screens open it; loginSmsType: the stored log-in state (-1: as it is). */
    private ActivityController<LoginActivity> open(int loginSmsType) {
        // A negative value leaves the stored state untouched, which the one-tap tests need after
        // MainActivity wrote it.
        if (loginSmsType >= 0) {
            SPUtils.put("LoginSmsType", loginSmsType);
        }
        // Every test opens the screen with pd_log set to "2".
        Intent intent = new Intent(app, LoginActivity.class).putExtra("pd_log", "2");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void tick(LoginActivity login) {
        // Tapping iv_yinsi ticks the consent box; without it the phone route is refused, as
        // phoneLoginNeedsElevenDigitsAndTheConsentTick shows.
        click(login.findViewById(R.id.iv_yinsi));
    }

    private static void click(View view) {
        view.performClick();
        // Idling after every click lets posted UI work and toasts settle before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone, taps log-in and passes the captcha. */
    private static void typePhoneAndPassCaptcha(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login.findViewById(R.id.bt_login));
        passCaptcha();
    }

    /** The captcha dialog's page passes the check (the page stand-in hands this answer to jsBridge). */
    static void passCaptcha() {
        // The captcha is taken as the latest dialog; checking that its WebView loaded the bundled
        // captcha page makes sure it is the dialog the log-in tap just showed.
        Dialog captcha = ShadowDialog.getLatestDialog();
        WebView page = captcha.findViewById(R.id.dialogWebView);
        assertEquals("file:///android_asset/captcha.html", shadowOf(page).getLastLoadedUrl());
        ((TencentSmsJsBridge) shadowOf(page).getJavascriptInterface("jsBridge"))
                .onVerifyResult("{\"ret\":0,\"ticket\":\"t-1\",\"randstr\":\"r-1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(captcha.isShowing());
    }

    /** The code that the server's SMS gateway sent to the phone (from its log). */
    static String smsCode(LocalServer server, String phone) {
        // A one-element array lets the lambda keep its match, since a lambda cannot assign a local
        // variable.
        String[] sent = new String[1];
        Backend.waitFor("the SMS code", () -> {
            // Reads a snapshot from toArray and keeps overwriting sent[0], so the last matching
            // line wins. The trailing space in the prefix stops one phone from matching another
            // that merely starts with it. The code is the text after the line's last space.
            for (String line : server.log.toArray(new String[0])) {
                if (line.startsWith("sms " + phone + " ")) {
                    sent[0] = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
            return sent[0] != null;
        });
        return sent[0];
    }

    static void typeCode(SMSverificationActivity sms, String code) {
        ((EditText) sms.findViewById(R.id.newinputbox)).setText(code);
    }

    /** Taps the WeChat button (WeChat installed); the request that the WeChat app gets. */
    private SendAuth.Req askWeChat(LoginActivity login) {
        // Installing a package named com.tencent.mm in the shadow package manager makes WeChat
        // count as installed, so the tap sends an intent to that package.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(login.findViewById(R.id.wx_login));
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertNotNull(toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras, so its scope and state are the ones the
        // screen sent.
        return new SendAuth.Req(toWeChat.getExtras());
    }

    /**
     * The WeChat app grants the log-in: WeChat's server issues the code (openid null: it does not
     * know the code), the app sends the answer to WXEntryActivity, and the user comes back.
     */
    private void weChatAnswers(ActivityController<LoginActivity> controller, SendAuth.Req req, String code, String openid) {
        if (openid != null) {
            // Only a known code gets an entry for the server to match; with a null openid the code
            // is refused.
            server.list("wxcodes").add(LocalServer.obj("code", code, "openid", openid, "nickname", "微信用户"));
        }
        // The log-in screen is paused and stopped while away, and is restarted and resumed only
        // after WXEntryActivity has stored the code.
        controller.pause().stop();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = req.state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        // MMessageActV2.send hands the bundle to this app as a started intent; WXEntryActivity is
        // then built from that intent and handles the answer.
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The answer must have reached WXEntryActivity, which keeps the code in the logcode
        // preferences.
        assertEquals(code, app.getSharedPreferences("logcode", Context.MODE_PRIVATE).getString("code", ""));
        controller.restart().resume();
    }

    private SharedPreferences logInfo() {
        return app.getSharedPreferences("logInfo", Context.MODE_PRIVATE);
    }
}
