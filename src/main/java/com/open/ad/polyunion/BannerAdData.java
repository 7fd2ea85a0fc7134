/*
 * The content is fixed at construction; createTime starts at 0 and stays 0 until setCreateTime is
 * called.
 */
package com.open.ad.polyunion;

/**
 * One HTML banner creative queued by BannerAdManager and shown by AdWebView.refresh.
 */
public class BannerAdData {
    private final String content;
    private long createTime;

    public BannerAdData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
