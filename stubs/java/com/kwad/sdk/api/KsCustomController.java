// Stand-in for the Kuaishou (KS) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.kwad.sdk.api;

public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseNetworkState();

    public abstract boolean canUseOaid();

    public abstract boolean canUsePhoneState();

    public abstract String getImei();

    public abstract boolean canReadInstalledPackages();

    public abstract String getAndroidId();

    public abstract String getMacAddress();

    public abstract boolean canUseStoragePermission();
}
