/*
 * Turns one server reply for an ad slot into a tree of channel configs. The constructor stores the
 * request-level values first. It then wraps each bidding[] object in an AdChannel kept in a flat
 * list, and wraps each adSlot[] object the same way before sorting those by price into the levels
 * of one waterfall group. Each AdChannel holds a back-reference to this object and reads the slot
 * id, search id, shake and group values through it, so those values are shared rather than copied,
 * while its own keys come straight from its JSON object. Values set after construction reach
 * channels through the parent or, for the voice flag, through setVideoVoiceOn.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.view.AdRequestConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位的聚合配置：信号接口（Util.httpGetDspInfo）返回的 bidding[] 与 adSlot[] 两组渠道。
 * bidding[] 的渠道同时请求、按价格竞价；adSlot[] 是按价格分层的瀑布流，同价的渠道为一层。
 * <p>
 * Each channel object in bidding[] / adSlot[] carries the keys read in AdChannel(JSONObject, ...):
 * channel (source code, see AdSource), appId, appKey, appSecret, tanxAppId, slotId, price,
 * bidFloor, minEcpm, bidType, settleType, renderType, adType, adStyle, adCount, priceType,
 * priority, baseUrl, timeout, bidTimeout, priceStrategy, expire, bidToken, bidResponse,
 * codeType, adSlotScene, remark, statusFlag, limitFlag, ignoreTimeout.
 */
public class AdChannelConfig {

    private AdRequestConfig requestConfig;
    private String appName;
    private String appId;
    private String slotId;
    /**
     * Search id of this request; each channel reports it through getReqId.
     */
    private String searchId;
    private int appShowType;
    private int requestType;
    private int strategy;
    private int adCount;
    private int reservePrice;
    /**
     * Slot id that the request was made with. getSlotIds adds it when it differs from the slotId
     * the server returned.
     */
    private String requestSlotId;
    private int adSlotType;
    private boolean shakeEnable;
    private int shakeLevel;

    /**
     * This field and the ones down to coreType are not set by the constructor. Each stays 0 or
     * false until its setter is called.
     */
    private int totalTime;
    private double biddingTime;
    private double bidWaitTime;
    private int groupId;
    private int groupType;
    private int adxAppend;
    private int parallelNum;
    private boolean videoVoiceOn;
    private boolean biddingOnly;
    private int coreType;
    /**
     * Starts as the empty string and has no setter, so getSceneId never returns null.
     */
    private String sceneId = "";
    /**
     * Cloooud 核心广告配置（coreType 为 1 时由 BannerAd 使用），信号接口未下发时为 null。
     */
    public JSONObject coreConfig;

    /**
     * bidding[] 的渠道
     */
    private final List<AdChannel> channels = new ArrayList<>();
    /**
     * 分组 → 价格层 → 渠道。adSlot[] 按 price 从高到低分层，组成一组。
     */
    private final List<List<List<AdChannel>>> adGroups = new ArrayList<>();

    public AdChannelConfig(AdRequestConfig requestConfig, String appName, String appId, String slotId, String searchId,
                           int appShowType, JSONArray bidding, JSONArray adSlot, int requestType, int strategy,
                           int adCount, int reservePrice, String requestSlotId, int adSlotType, boolean shakeEnable,
                           int shakeLevel) {
        // Request-level fields are assigned before any channel is built, because each AdChannel
        // constructor reads parent.adCount and parent.videoVoiceOn. videoVoiceOn is still false at
        // this point, so every channel starts with voice off.
        this.requestConfig = requestConfig;
        this.appName = appName;
        this.appId = appId;
        this.slotId = slotId;
        this.searchId = searchId;
        this.appShowType = appShowType;
        this.requestType = requestType;
        this.strategy = strategy;
        this.adCount = adCount;
        this.reservePrice = reservePrice;
        this.requestSlotId = requestSlotId;
        this.adSlotType = adSlotType;
        this.shakeEnable = shakeEnable;
        this.shakeLevel = shakeLevel;
        // A null bidding array leaves channels empty. optJSONObject returns null for entries that
        // are not objects, and those entries are skipped.
        if (bidding != null) {
            for (int i = 0; i < bidding.length(); i++) {
                JSONObject item = bidding.optJSONObject(i);
                if (item != null) {
                    channels.add(new AdChannel(item, this));
                }
            }
        }
        List<List<AdChannel>> levels = new ArrayList<>();
        if (adSlot != null) {
            List<AdChannel> waterfall = new ArrayList<>();
            for (int i = 0; i < adSlot.length(); i++) {
                JSONObject item = adSlot.optJSONObject(i);
                if (item != null) {
                    waterfall.add(new AdChannel(item, this));
                }
            }
            // 按价格从高到低排序，同价格的渠道放在同一层
            java.util.Collections.sort(waterfall, new java.util.Comparator<AdChannel>() {
                @Override
                public int compare(AdChannel o1, AdChannel o2) {
                    // The arguments are reversed so the sort runs from the highest eCPM to the
                    // lowest.
                    return Float.compare(o2.getEcpm(), o1.getEcpm());
                }
            });
            List<AdChannel> level = null;
            for (AdChannel channel : waterfall) {
                // A new level starts whenever the price differs from that of the level's first
                // channel: prices 30, 20, 20, 10 give the levels [30], [20, 20], [10]. The
                // comparison is exact, so 20.0 and 20.01 land in separate levels.
                if (level == null || level.get(0).getEcpm() != channel.getEcpm()) {
                    level = new ArrayList<>();
                    levels.add(level);
                }
                level.add(channel);
            }
        }
        // When adSlot is null or holds no objects, no group is added, so adGroups stays empty
        // rather than holding an empty group. The constructor adds at most one group.
        if (!levels.isEmpty()) {
            adGroups.add(levels);
        }
    }

    /**
     * 所有渠道：先 bidding[]，再瀑布流各层
     */
    public List<AdChannel> getAllChannels() {
        // Builds a new list on each call, with the bidding channels first and then the waterfall
        // from the highest level down. Adding to this list does not change the config, though the
        // channel objects in it are shared.
        List<AdChannel> all = new ArrayList<>(channels);
        for (List<List<AdChannel>> group : adGroups) {
            for (List<AdChannel> level : group) {
                all.addAll(level);
            }
        }
        return all;
    }

    /**
     * Returns the live list, so any change the caller makes alters this config.
     */
    public List<AdChannel> getChannels() {
        return channels;
    }

    /**
     * Also the live list, nested three deep: group, then price level, then channels.
     */
    public List<List<List<AdChannel>>> getAdGroups() {
        return adGroups;
    }

    public AdRequestConfig getRequestConfig() {
        return requestConfig;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getSearchId() {
        return searchId;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getStrategy() {
        return strategy;
    }

    public int getAdCount() {
        return adCount;
    }


    public int getAdSlotType() {
        return adSlotType;
    }

    /**
     * 广告位 id 列表：返回的 slotId 与请求时的 slotId（不同时两个都有）
     */
    public List<String> getSlotIds() {
        List<String> ids = new ArrayList<>();
        // Example: slotId "a" with requestSlotId "b" gives [a, b]; equal ids give [a]; an empty
        // slotId gives just the request id; both empty give an empty list.
        if (slotId != null && slotId.length() > 0) {
            ids.add(slotId);
        }
        if (requestSlotId != null && requestSlotId.length() > 0 && !requestSlotId.equals(slotId)) {
            ids.add(requestSlotId);
        }
        return ids;
    }

    /**
     * 广告位类型（slotConfig.adSlotType），以字符串形式作为缓存表的值
     */
    public String getSlotType() {
        // An adSlotType of 3 yields "3", and the default 0 yields "0".
        return String.valueOf(adSlotType);
    }

    public int getCoreType() {
        return coreType;
    }

    public void setCoreType(int coreType) {
        this.coreType = coreType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public boolean isShakeEnable() {
        return shakeEnable;
    }

    public int getShakeLevel() {
        return shakeLevel;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }


    public void setBiddingTime(double biddingTime) {
        this.biddingTime = biddingTime;
    }


    public void setBidWaitTime(double bidWaitTime) {
        this.bidWaitTime = bidWaitTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }


    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }


    public void setAdxAppend(int adxAppend) {
        this.adxAppend = adxAppend;
    }


    public void setParallelNum(int parallelNum) {
        this.parallelNum = parallelNum;
    }

    public boolean isVideoVoiceOn() {
        return videoVoiceOn;
    }

    /**
     * Each channel copied the flag when it was built, and the flag was false at that time. So the
     * new value is pushed into every channel's Strategy, waterfall channels included; the
     * enclosing class may write Strategy's private field directly.
     */
    public void setVideoVoiceOn(boolean videoVoiceOn) {
        this.videoVoiceOn = videoVoiceOn;
        for (AdChannel channel : getAllChannels()) {
            channel.getStrategy().voiceOn = videoVoiceOn;
        }
    }


    public void setBiddingOnly(boolean biddingOnly) {
        this.biddingOnly = biddingOnly;
    }

    /**
     * 渠道的超时与出价策略（秒）。getConfig/getStrategy/getTimeoutConfig 都返回它。
     */
    public static class Strategy {
        /**
         * Written only inside AdChannelConfig, by AdChannel's constructor and setVideoVoiceOn.
         * Strategy has no setters, so other code can only read these fields.
         */
        private double timeout;
        private double bidTimeout;
        private int priceStrategy;
        private boolean voiceOn;

        public double getTimeout() {
            return timeout;
        }

        public double getBidTimeout() {
            return bidTimeout;
        }

        /**
         * Same value as getBidTimeout.
         */
        public double getBiddingTimeout() {
            return bidTimeout;
        }

        public int getPriceStrategy() {
            return priceStrategy;
        }

        public boolean isVoiceOn() {
            return voiceOn;
        }
    }

    /**
     * 一个渠道（一个广告网络的一个广告位）的配置，以及这次请求的结果（价格、素材、竞价结果）。
     * <p>
     * Several members of this class have more than one name. Each idea has one field; the other
     * names delegate to the canonical accessor:
     * getAdSource ← getSource, getPlatform; getEcpm/setEcpm ← getPrice/setPrice, getCacheKey;
     * getMinEcpm ← getBidPrice, getCompetingPrice, getMinPrice; getBidFloor ← getFloorPrice;
     * getBidType ← getBiddingType, getBidMode; getSettleType ← getSourceMode;
     * setBidSuccess ← setBidWin, setBidWon, setAdLoaded; isShakeEnable ← isShakeEnabled;
     * getStrategy ← getConfig, getTimeoutConfig; getSlotId ← getAdUnitId, getPlacementId,
     * getPositionId, getSourceSlotId, getAdSourceId, getSlotKey;
     * getAppId ← getChannelId; getAdType ← getStyleType, getAdTypeCode; getAdStyle ← getStyle,
     * getBaiduStyle; getChannel ← getSourceId; getTrackUrl ← getShowUrl, getExposeUrl;
     * setDescription ← setDesc; setImageUrl sets picture; markRequested ← markLoadStart,
     * markRequestStart; getReqType ← getRequestType (as text).
     */
    public static class AdChannel {
        /**
         * May be null. Every getter that reads the parent falls back to a fixed value in that
         * case, and the constructor handles a null parent too.
         */
        private final AdChannelConfig parent;

        // 服务端下发的渠道配置
        private int channel;
        private AdSource adSource;
        private String appId = "";
        private String appKey = "";
        private String appSecret = "";
        private String tanxAppId = "";
        private String slotId = "";
        private String baseUrl = "";
        private float bidFloor;
        private float minEcpm;
        private int bidType;
        private int settleType;
        private int renderType;
        private int adType;
        private int adStyle;
        private int adCount = 1;
        private int priceType;
        private int priority;
        private int expireSeconds;
        private int codeType;
        private String adSlotScene = "";
        private String bidToken = "";
        private String bidResponse = "";
        private String remark = "";
        private String statusFlag = "0";
        private String limitFlag = "0";
        private boolean ignoreTimeout;
        private final Strategy strategy = new Strategy();

        // 这次请求的结果
        private float ecpm;
        private boolean bidSuccess;
        private long loadTime;
        private boolean shown;
        private String adId = "";
        private String title = "";
        private String describe = "";
        private String picture = "";
        private String video = "";
        private String iconUrl = "";
        private String trackUrl = "";
        private String actionUrl = "";
        private String materialUrl = "";
        private String dspId = "";
        private String appName = "";

        public AdChannel(JSONObject json, AdChannelConfig parent) {
            this.parent = parent;
            channel = json.optInt("channel", 0);
            // The numeric code is kept in channel alongside the mapped source. getSourceName and
            // setInitialized both guard against a null source.
            adSource = AdSource.fromCode(channel);
            appId = json.optString("appId", "");
            appKey = json.optString("appKey", "");
            appSecret = json.optString("appSecret", "");
            tanxAppId = json.optString("tanxAppId", "");
            slotId = json.optString("slotId", "");
            // An absent baseUrl key falls back to QmSettings.baseUrl, while a key that is present
            // with an empty value stays empty.
            baseUrl = json.optString("baseUrl", QmSettings.baseUrl);
            // The configured price seeds ecpm, and that value decides the channel's waterfall
            // level. A later setEcpm with the loaded price does not move the channel to another
            // level.
            ecpm = (float) json.optDouble("price", 0);
            bidFloor = (float) json.optDouble("bidFloor", 0);
            minEcpm = (float) json.optDouble("minEcpm", 0);
            bidType = json.optInt("bidType", 0);
            settleType = json.optInt("settleType", 0);
            renderType = json.optInt("renderType", 0);
            adType = json.optInt("adType", 0);
            adStyle = json.optInt("adStyle", 0);
            // Without an adCount key, the parent's count is used, raised to at least 1: parent 0
            // gives 1, parent 3 gives 3, and no parent gives 1. A value present under the key is
            // taken as is, so 0 stays 0.
            adCount = json.optInt("adCount", parent == null ? 1 : Math.max(1, parent.adCount));
            priceType = json.optInt("priceType", 0);
            priority = json.optInt("priority", 0);
            // Given in seconds, with a default of 1800. To compare it with loadTime, which is in
            // milliseconds, multiply it by 1000: 1800 s is 1,800,000 ms.
            expireSeconds = json.optInt("expire", 1800);
            codeType = json.optInt("codeType", 0);
            adSlotScene = json.optString("adSlotScene", "");
            bidToken = json.optString("bidToken", "");
            bidResponse = json.optString("bidResponse", "");
            remark = json.optString("remark", "");
            statusFlag = json.optString("statusFlag", "0");
            limitFlag = json.optString("limitFlag", "0");
            // Only the exact value 1 turns this on; 0, 2 or a missing key all leave it off.
            ignoreTimeout = json.optInt("ignoreTimeout", 0) == 1;
            // A missing timeout or bidTimeout reads as 0 in Strategy.
            strategy.timeout = json.optDouble("timeout", 0);
            strategy.bidTimeout = json.optDouble("bidTimeout", 0);
            strategy.priceStrategy = json.optInt("priceStrategy", 0);
            // Copied from the parent once, here. Later changes arrive only through
            // AdChannelConfig.setVideoVoiceOn.
            strategy.voiceOn = parent != null && parent.videoVoiceOn;
        }

        public AdChannelConfig getParent() {
            return parent;
        }

        // ---- 来源 ----

        public AdSource getAdSource() {
            return adSource;
        }

        public AdSource getSource() {
            return getAdSource();
        }

        public AdSource getPlatform() {
            return getAdSource();
        }

        /**
         * 渠道编号（AdSource 的 code）
         */
        public int getChannel() {
            return channel;
        }

        public int getSourceId() {
            return getChannel();
        }

        public String getSourceName() {
            return adSource == null ? "" : adSource.getName();
        }

        /**
         * 来源类型：1 为竞价渠道，其他为瀑布流渠道（即 bidType）
         */
        public int getSourceType() {
            return bidType;
        }

        public void setInitialized(boolean initialized) {
            // Does nothing when the channel code mapped to no source.
            if (adSource != null) {
                adSource.setInitialized(initialized);
            }
        }

        // ---- 广告网络的账号与广告位 ----

        public String getAppId() {
            return appId;
        }

        public String getChannelId() {
            return getAppId();
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getTanxAppId() {
            return tanxAppId;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        /**
         * 广告网络的广告位 id
         */
        public String getSlotId() {
            return slotId;
        }

        public String getAdUnitId() {
            return getSlotId();
        }

        public String getPlacementId() {
            return getSlotId();
        }

        public String getPositionId() {
            return getSlotId();
        }


        public String getSourceSlotId() {
            return getSlotId();
        }

        public String getAdSourceId() {
            return getSlotId();
        }

        public String getSlotKey() {
            return getSlotId();
        }

        // ---- 聚合平台的请求信息（来自所属的 AdChannelConfig） ----

        /**
         * 聚合平台的广告位 id
         */
        public String getAdSlotId() {
            // The parent-backed getters read the parent's current value on each call, so setters
            // called on the config after this channel was built, such as setGroupId, show up here.
            return parent == null ? "" : parent.slotId;
        }

        /**
         * 聚合平台的应用 id
         */
        public String getAdAppId() {
            return parent == null ? "" : parent.appId;
        }

        public String getReqId() {
            return parent == null ? "" : parent.searchId;
        }

        public int getReqType() {
            // Without a parent, the request type is 0, which getRequestType turns into "0".
            return parent == null ? 0 : parent.requestType;
        }

        public String getRequestType() {
            return String.valueOf(getReqType());
        }

        public int getAdSlotType() {
            return parent == null ? 0 : parent.adSlotType;
        }

        public String getAdSlotScene() {
            return adSlotScene;
        }

        public String getGroupId() {
            // Returned as text: a groupId of 12 gives "12", and the result is "0" without a
            // parent.
            return parent == null ? "0" : String.valueOf(parent.groupId);
        }

        public int getCodeType() {
            return codeType;
        }

        public boolean isShakeEnable() {
            return parent != null && parent.shakeEnable;
        }

        public boolean isShakeEnabled() {
            return isShakeEnable();
        }

        public int getShakeLevel() {
            // Defaults to 1 without a parent, even though isShakeEnable is then false.
            return parent == null ? 1 : parent.shakeLevel;
        }

        // ---- 样式 ----

        public int getRenderType() {
            return renderType;
        }

        public int getAdType() {
            return adType;
        }

        public int getStyleType() {
            return getAdType();
        }

        public int getAdTypeCode() {
            return getAdType();
        }

        public int getAdStyle() {
            return adStyle;
        }

        public int getStyle() {
            return getAdStyle();
        }

        public int getBaiduStyle() {
            return getAdStyle();
        }

        public int getAdCount() {
            return adCount;
        }

        // ---- 价格与竞价 ----

        /**
         * 渠道价格（元/千次）。瀑布流为配置价，竞价渠道加载后为广告返回的价格。
         */
        public float getEcpm() {
            return ecpm;
        }

        /**
         * This also changes getPrice, getCacheKey and getCacheInfo, which all read this field.
         */
        public void setEcpm(float ecpm) {
            this.ecpm = ecpm;
        }

        public float getPrice() {
            return getEcpm();
        }

        public void setPrice(float price) {
            setEcpm(price);
        }

        /**
         * 缓存表里以价格为键
         */
        public Float getCacheKey() {
            // Boxed so it can key a map; two channels with the same price produce equal keys.
            return getEcpm();
        }

        public String getCacheInfo() {
            // Example: slot id "s1" at price 15.5 gives "s1_15.5". A whole price keeps its
            // decimal, so 20 gives "s1_20.0".
            return getSlotId() + "_" + getEcpm();
        }

        /**
         * 竞价底价：广告价格低于它时竞价失败
         */
        public float getBidFloor() {
            return bidFloor;
        }

        public float getFloorPrice() {
            return getBidFloor();
        }

        /**
         * 需要胜出的最低价（竞争价）：广告价格低于它时竞价失败
         */
        public float getMinEcpm() {
            return minEcpm;
        }

        public float getBidPrice() {
            return getMinEcpm();
        }

        public float getCompetingPrice() {
            return getMinEcpm();
        }

        public float getMinPrice() {
            return getMinEcpm();
        }

        public int getBidType() {
            return bidType;
        }

        public int getBiddingType() {
            return getBidType();
        }

        public int getBidMode() {
            return getBidType();
        }

        public int getSettleType() {
            return settleType;
        }

        public int getSourceMode() {
            return getSettleType();
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public int getPriority() {
            return priority;
        }

        public String getBidToken() {
            return bidToken;
        }

        public String getBidResponse() {
            return bidResponse;
        }


        /**
         * setBidWin, setBidWon and setAdLoaded all write this same flag, so a loaded ad and a won
         * bid cannot be told apart here.
         */
        public void setBidSuccess(boolean bidSuccess) {
            this.bidSuccess = bidSuccess;
        }

        public void setBidWin(boolean bidWin) {
            setBidSuccess(bidWin);
        }

        public void setBidWon(boolean bidWon) {
            setBidSuccess(bidWon);
        }

        public void setAdLoaded(boolean adLoaded) {
            setBidSuccess(adLoaded);
        }

        // ---- 超时与缓存 ----

        public Strategy getStrategy() {
            return strategy;
        }

        public Strategy getConfig() {
            return getStrategy();
        }

        public Strategy getTimeoutConfig() {
            return getStrategy();
        }

        public boolean ignoresTimeout() {
            return ignoreTimeout;
        }

        public int getExpireSeconds() {
            return expireSeconds;
        }

        /**
         * 开始请求的时间，缓存过期从这里算起
         */
        public long getLoadTime() {
            return loadTime;
        }

        public void markRequested() {
            // Wall-clock milliseconds. loadTime stays 0 until this runs, and calling it again
            // restarts the expiry window.
            loadTime = System.currentTimeMillis();
        }

        public void markLoadStart() {
            markRequested();
        }

        public void markRequestStart() {
            markRequested();
        }


        public void markShown() {
            // Only ever set to true; nothing in this class clears it.
            shown = true;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatusFlag() {
            return statusFlag;
        }

        public String getLimitFlag() {
            return limitFlag;
        }

        // ---- 素材（上报用） ----

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescription(String description) {
            // Stored in describe, which getDescribe returns; setDesc writes the same field.
            this.describe = description;
        }

        public void setDesc(String desc) {
            setDescription(desc);
        }

        public String getPicture() {
            return picture;
        }

        public void setImageUrl(String imageUrl) {
            // Stored in picture, which getPicture reads back.
            this.picture = imageUrl;
        }

        public String getVideo() {
            return video;
        }

        public void setVideoUrl(String videoUrl) {
            this.video = videoUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * 曝光监测地址
         */
        public String getTrackUrl() {
            return trackUrl;
        }

        public void setTrackUrl(String trackUrl) {
            this.trackUrl = trackUrl;
        }

        public String getShowUrl() {
            return getTrackUrl();
        }

        public String getExposeUrl() {
            return getTrackUrl();
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public void setDspId(String dspId) {
            this.dspId = dspId;
        }

        public String getDspId() {
            return dspId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getDebugInfo() {
            // With no source and nothing set, this reads "source=, slotId=s1, ecpm=0.0, bidType=0,
            // settleType=0, appName=", and appName stays empty until setAppName runs.
            return "source=" + getSourceName() + ", slotId=" + slotId + ", ecpm=" + ecpm + ", bidType=" + bidType
                    + ", settleType=" + settleType + ", appName=" + appName;
        }
    }
}
