package com.open.ad.polyunion;

import android.graphics.Bitmap;

import com.open.ad.cloooud.core.RewardVideoView;
import com.open.ad.cloooud.core.YunMobi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one ad returned for a placement: the bid response it came from, its creative text, URLs
 * and images, its tracking URL arrays, and state flags set while it is shown and reported.
 */
public class AdData2 {
    public Bitmap logoImage;
    public Bitmap coverImage;

    public int adType;
    public RewardVideoView adContainer;

    /**
     * Never null after construction, because the constructor reads the app bundle from it.
     */
    public YunMobi.BidResponseBid bidResponse;
    /**
     * Set from the constructor's appPackageName argument, so it holds a package name unless
     * setAdKey replaces it.
     */
    public String adKey;

    public int templateType;

    public String appBundle;
    public String buttonText;
    public String appName;
    public String description;
    public String landingUrl;
    public String imageUrl;
    public String iconUrl;
    public String sourceName;
    public String networkName;
    public String errorMsg;
    public int width;
    public int height;
    public JSONArray impressionUrls;

    public JSONArray clickUrls;
    public JSONObject jsonData;
    /**
     * Starts false in the constructor. Only setFinished changes it afterwards.
     */
    public boolean finished;
    /**
     * Defaults to 0 until setRank is called.
     */
    public int rank;
    /**
     * Defaults to false until setReported is called.
     */
    public boolean reported;
    public Bitmap thumbImage;
    public Bitmap mainImage;
    public Bitmap iconImage;


    public String placementId;

    public Bitmap getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(Bitmap logoImage) {
        this.logoImage = logoImage;
    }

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setCoverImage(Bitmap coverImage) {
        this.coverImage = coverImage;
    }

    public void setMainImage(Bitmap mainImage) {
        this.mainImage = mainImage;
    }

    public void setIconImage(Bitmap iconImage) {
        this.iconImage = iconImage;
    }


    public JSONObject extraJson;


    /**
     * All arguments are stored as given, with no copying or validation. bidResponse must be
     * non-null and must return a non-null app, or the last line throws a NullPointerException.
     */
    public AdData2(YunMobi.BidResponseBid bidResponse, String placementId, String appPackageName, String sourceName, String networkName, int width, int height, JSONObject extraJson,
                   Bitmap mainImage, Bitmap iconImage, Bitmap coverImage, Bitmap logoImage, Bitmap thumbImage, JSONArray clickUrls, JSONArray impressionUrls, JSONObject jsonData, RewardVideoView adContainer, int adType, int templateType, String appName, String description, String buttonText,
                   String landingUrl, String imageUrl, String iconUrl) {
        this.finished = false;
        this.bidResponse = bidResponse;
        this.placementId = placementId;
        this.adKey = appPackageName;
        this.sourceName = sourceName;
        this.networkName = networkName;
        this.width = width;
        this.height = height;
        this.extraJson = extraJson;
        this.mainImage = mainImage;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.thumbImage = thumbImage;
        this.clickUrls = clickUrls;
        this.impressionUrls = impressionUrls;
        this.jsonData = jsonData;
        this.adContainer = adContainer;
        this.adType = adType;
        this.templateType = templateType;
        this.appName = appName;
        this.description = description;
        this.buttonText = buttonText;
        this.landingUrl = landingUrl;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        // appBundle is taken from the bid response, not from appPackageName. The two can differ,
        // and setAppBundle can override this value later.
        this.appBundle = bidResponse.getApp().getBundle();
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public JSONObject getJsonData() {
        return this.jsonData;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isReported() {
        return this.reported;
    }

    /**
     * Overrides the bundle taken from the bid response in the constructor.
     */
    public void setAppBundle(String appBundle) {
        this.appBundle = appBundle;
    }

    public void setJsonData(JSONObject jsonObject) {
        this.jsonData = jsonObject;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getAppBundle() {
        return this.appBundle;
    }

    public YunMobi.BidResponseBid getBidResponse() {
        return this.bidResponse;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public JSONObject getExtraJson() {
        return this.extraJson;
    }

    public RewardVideoView getAdContainer() {
        return this.adContainer;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public Bitmap getThumbImage() {
        return this.thumbImage;
    }

    public Bitmap getCoverImage() {
        return this.coverImage;
    }

    public int getTemplateType() {
        return this.templateType;
    }

    public Bitmap getMainImage() {
        return this.mainImage;
    }

    public int getAdType() {
        return this.adType;
    }

    public int getRank() {
        return this.rank;
    }

    public Bitmap getIconImage() {
        return this.iconImage;
    }

    public JSONArray getClickUrls() {
        return this.clickUrls;
    }

    public JSONArray getImpressionUrls() {
        return this.impressionUrls;
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public String getAdKey() {
        return this.adKey;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Replaces the package name that the constructor stored in this field.
     */
    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setAdContainer(RewardVideoView viewGroup) {
        this.adContainer = viewGroup;
    }

    public void setImpressionUrls(JSONArray impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setClickUrls(JSONArray clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }
}
