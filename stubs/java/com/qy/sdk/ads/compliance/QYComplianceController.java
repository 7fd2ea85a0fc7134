// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads.compliance;

public interface QYComplianceController {
    boolean canUseLocation();

    boolean canUseOaid();

    String getDevOaid();

    boolean canUsePhoneState();

    String getDevImei();

    boolean canUseInstalledPackages();

    boolean canUseBootId();
}
