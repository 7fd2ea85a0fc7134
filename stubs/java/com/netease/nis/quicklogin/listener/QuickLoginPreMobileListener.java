// Stand-in for the NetEase quick-login SDK (com.netease.nis.quicklogin), which no registry serves.
// Told whether the carrier's masked phone number could be fetched.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
