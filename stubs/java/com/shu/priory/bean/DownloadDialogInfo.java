// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory.bean;

/** The stand-in's ads download nothing, so it never hands one of these out. */
public class DownloadDialogInfo {

    public String getAppName() {
        return "";
    }

    public String getAppVer() {
        return "";
    }

    public String getDeveloperName() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }
}
