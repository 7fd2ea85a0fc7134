// Stand-in for the QQ connect SDK (com.tencent.connect), which no registry serves.
// The app id, openid and access token of a QQ sign-in.
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public final String openId;
    public final String accessToken;

    public QQToken(String appId, String openId, String accessToken) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
