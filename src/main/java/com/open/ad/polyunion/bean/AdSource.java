/*
 * Each constant pairs a fixed code with a name and carries one mutable flag. Since each enum
 * constant is a single instance, a flag set anywhere is seen by every user of that network.
 */
package com.open.ad.polyunion.bean;

/**
 * 广告来源（聚合的广告网络）。code 即信号接口里渠道的 "channel" 值，也是 CAdInfo.getNetworkFirmId()。
 * 每个网络的 SDK 在进程内只初始化一次，isInitialized 记录这一点。
 */
public enum AdSource {
    CLOOOUD(1, "cloooud"),
    GDT(2, "gdt"),
    TOUTIAO(3, "toutiao"),
    KUAISHOU(4, "kuaishou"),
    BAIDU(5, "baidu"),
    TANX(6, "tanx"),
    QM(7, "qm"),
    ZJ(8, "zj"),
    MX(9, "mx"),
    TAKU(10, "taku"),
    BWT(11, "bwt"),
    WIND(12, "wind"),
    JD(13, "jd"),
    BBS(14, "bbs"),
    IFLY(15, "ifly");

    private final int code;
    private final String name;
    /**
     * Starts false; volatile so that a value set after init on one thread is read correctly on
     * others.
     */
    private volatile boolean initialized;

    AdSource(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * 按渠道编号取来源；未知编号返回 null
     */
    public static AdSource fromCode(int code) {
        // Codes are unique, so the first match is the only one: 3 gives TOUTIAO and 0 gives null.
        for (AdSource source : values()) {
            if (source.code == code) {
                return source;
            }
        }
        return null;
    }
}
