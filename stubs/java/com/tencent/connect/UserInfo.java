// Stand-in for the QQ connect SDK (com.tencent.connect), which no registry serves. The QQ profile
// service is not rebuilt: getUserInfo answers with an error (IUiListener.onError) on the main
// thread.
//
// For tests: UserInfo.setNextResult(JSONObject) makes the next getUserInfo complete with that
// object (e.g. {"nickname":..., "figureurl_qq_1":...}) instead; it is used once.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private static JSONObject nextResult;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public static synchronized void setNextResult(JSONObject userInfo) {
        nextResult = userInfo;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject result;
        synchronized (UserInfo.class) {
            result = nextResult;
            nextResult = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onComplete(result);
                } else {
                    listener.onError(new UiError(-1, "QQ service not available", "openid=" + token.openId));
                }
            }
        });
    }
}
