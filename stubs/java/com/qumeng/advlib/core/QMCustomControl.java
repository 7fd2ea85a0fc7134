// Stand-in for the Qumeng (QM) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qumeng.advlib.core;

import android.content.pm.PackageInfo;

import java.util.List;

public interface QMCustomControl {
    boolean isCanUseAppList();

    List<PackageInfo> getAppList();

    boolean isCanUseAndroidId();

    String getAndroidId();

    boolean isCanUsePhoneState();

    String getDevImei();

    String getMacAddress();

    String getDevImsi();

    boolean isCanUseOaid();

    String getOaid();

    IQLocation getQLocation();
}
