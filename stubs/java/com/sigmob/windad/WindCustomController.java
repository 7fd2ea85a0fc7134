// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.windad;

import android.content.pm.PackageInfo;
import android.location.Location;

import java.util.List;

public interface WindCustomController {
    boolean isCanUseLocation();

    Location getLocation();

    boolean isCanUsePhoneState();

    String getDevImei();

    boolean isCanUseAndroidId();

    String getAndroidId();

    boolean isCanUseOaid();

    String getDevOaid();

    boolean isCanUseAppList();

    List<PackageInfo> getInstallPackageInfoList();

    boolean isCanUseSimOperator();

    String getDevSimOperatorName();

    String getDevSimOperatorCode();
}
