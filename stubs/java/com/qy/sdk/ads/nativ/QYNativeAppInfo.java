// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.nativ;

/** App details for download ads; the stand-in's ads have none, so it never hands one out. */
public class QYNativeAppInfo {

    public String getAppName() {
        return "";
    }

    public String getAuthorName() {
        return "";
    }

    public String getVersionName() {
        return "";
    }

    public String getPermissionsUrl() {
        return "";
    }

    public String getPrivacyAgreementUrl() {
        return "";
    }
}
