// Stand-in for the NetEase quick-login SDK (com.netease.nis.quicklogin), which no registry serves.
// Told whether the one-tap sign-in gave an access code.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, int errorCode, String msg);
}
