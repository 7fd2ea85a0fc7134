/*
 * Mutable record of one ad request and its result, filled in by the caller and read back when the
 * request is reported. The constructor sets the request fields. Status, source and group fields
 * start at their defaults and are filled through setters, and every field is public, so it can
 * also be written directly.
 */
package com.open.ad.polyunion;

/**
 * 请求普通分层信息
 */
public class AdReportItem {

    /**
     * 广告流水号
     */
    public String token;
    /**
     * 广告AppId
     */
    public String appId;
    /**
     * 广告PosId
     */
    public String posId;
    /**
     * 广告请求个数
     */
    public int count;
    /**
     * 价格
     */
    public float price;
    /**
     * 广告类型
     */
    public int type = 0;
    /**
     * 备注
     */
    public String remark = "";
    /**
     * 广告请求index
     */
    public int index;
    /**
     * 请求广告的扩展参数
     */
    public String extra;

    /**
     * 请求结果：1 成功，0 失败
     */
    public int status;
    /**
     * 渠道编号（AdSource 的 code）
     */
    public int sourceId;
    /**
     * 渠道名称
     */
    public String sourceName = "";
    /**
     * 广告网络名称
     */
    public String platformName = "";
    /**
     * 来源类型（竞价 1 / 瀑布流）
     */
    public int sourceType;
    /**
     * 分组 id
     */
    public String groupId = "";
    /**
     * 结果说明
     */
    public String message = "";
    /**
     * Fields not passed here keep their defaults: type, status, sourceId and sourceType are 0, and
     * remark, sourceName, platformName, groupId and message are empty strings.
     */
    public AdReportItem(String appId, String posId, String token, String extra, int count, int index, float price) {
        this.appId = appId;
        this.posId = posId;
        this.token = token;
        this.extra = extra;
        this.count = count;
        this.index = index;
        this.price = price;
    }

    /**
     * Besides the serial number, AdCacheLoader overwrites this with the outcome: "success",
     * "Timeout" or the failure cause.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * AdCacheLoader copies the channel remark here once ads arrive; until then the value is an
     * empty string.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public String getRemark() {
        return remark;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getExtra() {
        return extra;
    }

    public float getPrice() {
        return price;
    }


    /**
     * Stored as given, with no range check.
     */
    public void setStatus(int status) {
        this.status = status;
    }


    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }


    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }


    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public void setMessage(String message) {
        this.message = message;
    }
}
