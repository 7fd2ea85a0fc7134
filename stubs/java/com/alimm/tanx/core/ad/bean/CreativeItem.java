// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.ad.bean;

public class CreativeItem {
    private final String pid;

    public CreativeItem(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return "Tanx广告 " + pid;
    }

    public String getDescription() {
        return "Tanx广告位 " + pid;
    }

    public String getImageUrl() {
        return "";
    }

    public String getAdvLogo() {
        return "";
    }

    public String getAdvName() {
        return "Tanx";
    }
}
