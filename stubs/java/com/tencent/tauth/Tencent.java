// Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry serves. QQ sign-in is a
// service that is not rebuilt: login answers "cancelled" (IUiListener.onCancel) on the main thread.
//
// For tests: Tencent.setNextResult(JSONObject) makes the next login complete with that object
// (e.g. {"openid":..., "access_token":..., "expires_in":...}) instead; it is used once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    private static JSONObject nextResult;
    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized void setNextResult(JSONObject loginResponse) {
        nextResult = loginResponse;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject result;
        synchronized (Tencent.class) {
            result = nextResult;
            nextResult = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onComplete(result);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /** The answer is handed over in login itself, so there is nothing left to read here. */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is dropped here, while the SDK keeps the expiry with the token.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, openId, accessToken);
    }
}
