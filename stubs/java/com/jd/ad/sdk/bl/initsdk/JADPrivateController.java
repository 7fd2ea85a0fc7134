// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.bl.initsdk;

import com.jd.ad.sdk.dl.baseinfo.JADLocation;

public abstract class JADPrivateController {
    public abstract boolean isCanUseLocation();

    public abstract JADLocation getLocation();

    public abstract String getOaid();

    public abstract boolean canUsePhoneState();

    public abstract String getDevImei();
}
