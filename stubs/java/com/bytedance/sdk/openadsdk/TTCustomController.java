// Stand-in for the Pangle/CSJ (TT) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract String getAndroidId();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseLocation();

    public abstract boolean alist();

    public abstract boolean isCanUsePermissionRecordAudio();

    public abstract String getDevOaid();

    public abstract String getMacAddress();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseWriteExternal();
}
