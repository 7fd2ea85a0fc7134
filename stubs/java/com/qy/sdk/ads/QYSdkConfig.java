// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads;

import com.qy.sdk.ads.compliance.QYComplianceController;

public class QYSdkConfig {

    public void setAppId(String appId) {
    }

    public void setMultiProcess(boolean multiProcess) {
    }

    public void printLog(boolean printLog) {
    }

    public void complianceController(QYComplianceController controller) {
    }

    public void disableSafeMode() {
    }
}
