/*
 * Carries one reward-video ad from RewardVideoView to CRewardVideoActivity as a mutable set of
 * public fields with getters and setters. The long constructor fills almost every field at once
 * and takes appBundle from the bid response; videoUrl is not a constructor argument. Setters and
 * the constructor store references unchanged, so every holder of the object shares, and can
 * change, the same bitmaps, JSON objects and view.
 */
package com.open.ad.polyunion;

import android.graphics.Bitmap;

import com.open.ad.cloooud.core.RewardVideoView;
import com.open.ad.cloooud.core.YunMobi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one Cloooud reward-video ad as RewardVideoView hands it to CRewardVideoActivity: the bid
 * response it came from, the video path and URL, its texts, app details and images, its tracking
 * arrays and action JSON, and the shake and voice settings.
 */
public class RewardVideoAdData {
    /**
     * These, like the other Bitmap fields, may be null, since the constructor stores whatever it
     * is given.
     */
    public Bitmap coverImage;
    public Bitmap displayImage;

    /**
     * extraType and extraFlag are stored as given and read back through getters; their range is
     * not checked here.
     */
    public int extraType;
    /**
     * The view passed to the constructor; setAdContainer can replace it.
     */
    public RewardVideoView adContainer;

    /**
     * Never null after construction, because the constructor reads the app bundle from it.
     */
    public YunMobi.BidResponseBid bidResponse;
    /**
     * The local path of the cached video. It is null when the ad was shown before caching had
     * finished; the player then falls back to videoUrl.
     */
    public String videoFilePath;

    public int extraFlag;

    /**
     * appBundle is taken from the bid response, not passed in. The other app-detail strings below
     * come straight from constructor arguments and may be null.
     */
    public String appBundle;
    public String developer;
    public String appName;
    public String appVersion;
    public String privacyPolicy;
    public String iconUrl;
    public String permissionsLink;
    public String desc;
    public String title;
    /**
     * Stays null until setVideoUrl is called.
     */
    public String videoUrl;
    /**
     * actionType and adSourceId are plain ints stored as given; their setters replace them.
     */
    public int actionType;
    public int adSourceId;
    /**
     * extraList and trackingEvents are held by reference, so adding to the array returned by a
     * getter changes this object's data.
     */
    public JSONArray extraList;

    public JSONArray trackingEvents;
    /**
     * extraJson and extra are separate fields with their own getters and setters; setting one
     * leaves the other as it was.
     */
    public JSONObject extraJson;
    /**
     * Whether a shake of the phone counts as a click. Starts false in the constructor. Only
     * setShakeEnable changes it afterwards.
     */
    public boolean shakeEnable;
    /**
     * The shake sensitivity handed to ShakeDetector. Defaults to 0 until setShakeLevel is called.
     */
    public int shakeLevel;
    /**
     * Defaults to false until setVoiceOn is called.
     */
    public boolean voiceOn;
    public Bitmap endCoverImage;
    public Bitmap mainImage;
    public Bitmap iconImage;


    /**
     * Stored separately from bidResponse and passed in on its own.
     */
    public String bidId;

    public Bitmap getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Bitmap coverImage) {
        this.coverImage = coverImage;
    }

    public void setEndCoverImage(Bitmap endCoverImage) {
        this.endCoverImage = endCoverImage;
    }

    public void setDisplayImage(Bitmap displayImage) {
        this.displayImage = displayImage;
    }

    public void setMainImage(Bitmap mainImage) {
        this.mainImage = mainImage;
    }

    public void setIconImage(Bitmap iconImage) {
        this.iconImage = iconImage;
    }


    /**
     * Set in the constructor like the other fields, even though it is declared after the methods
     * above.
     */
    public JSONObject extra;


    /**
     * All arguments are stored as given, with no copying or validation. bidResponse must be
     * non-null and must return a non-null app, or the last line throws a NullPointerException.
     */
    public RewardVideoAdData(YunMobi.BidResponseBid bidResponse, String bidId, String videoFilePath, String desc, String title, int actionType, int adSourceId, JSONObject extra,
                   Bitmap mainImage, Bitmap iconImage, Bitmap displayImage, Bitmap coverImage, Bitmap endCoverImage, JSONArray trackingEvents, JSONArray extraList, JSONObject extraJson, RewardVideoView adContainer, int extraType, int extraFlag, String appName, String appVersion, String developer,
                   String privacyPolicy, String iconUrl, String permissionsLink) {
        // Set to false explicitly; shakeLevel and voiceOn get no assignment here and keep their
        // default values.
        this.shakeEnable = false;
        this.bidResponse = bidResponse;
        this.bidId = bidId;
        this.videoFilePath = videoFilePath;
        this.desc = desc;
        this.title = title;
        this.actionType = actionType;
        this.adSourceId = adSourceId;
        this.extra = extra;
        this.mainImage = mainImage;
        this.iconImage = iconImage;
        this.displayImage = displayImage;
        this.coverImage = coverImage;
        this.endCoverImage = endCoverImage;
        this.trackingEvents = trackingEvents;
        this.extraList = extraList;
        this.extraJson = extraJson;
        this.adContainer = adContainer;
        this.extraType = extraType;
        this.extraFlag = extraFlag;
        this.appName = appName;
        this.appVersion = appVersion;
        this.developer = developer;
        this.privacyPolicy = privacyPolicy;
        this.iconUrl = iconUrl;
        this.permissionsLink = permissionsLink;
        // appBundle is taken from the bid response; setAppBundle can override this value later.
        this.appBundle = bidResponse.getApp().getBundle();
    }

    /**
     * Returns null unless setVideoUrl was called, because the constructor never sets videoUrl.
     */
    public String getVideoUrl() {
        return this.videoUrl;
    }

    public JSONObject getExtraJson() {
        return this.extraJson;
    }

    public boolean isShakeEnable() {
        return this.shakeEnable;
    }

    public boolean isVoiceOn() {
        return this.voiceOn;
    }

    /**
     * Overrides the bundle taken from the bid response in the constructor.
     */
    public void setAppBundle(String appBundle) {
        this.appBundle = appBundle;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public String getDeveloper() {
        return this.developer;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getPermissionsLink() {
        return this.permissionsLink;
    }

    public String getAppBundle() {
        return this.appBundle;
    }

    public YunMobi.BidResponseBid getBidResponse() {
        return this.bidResponse;
    }

    public String getBidId() {
        return this.bidId;
    }

    public JSONObject getExtra() {
        return this.extra;
    }

    public RewardVideoView getAdContainer() {
        return this.adContainer;
    }

    public String getDesc() {
        return this.desc;
    }

    public Bitmap getEndCoverImage() {
        return this.endCoverImage;
    }

    public Bitmap getDisplayImage() {
        return this.displayImage;
    }

    public int getExtraFlag() {
        return this.extraFlag;
    }

    public Bitmap getMainImage() {
        return this.mainImage;
    }

    public int getExtraType() {
        return this.extraType;
    }

    public int getShakeLevel() {
        return this.shakeLevel;
    }

    public Bitmap getIconImage() {
        return this.iconImage;
    }

    public JSONArray getTrackingEvents() {
        return this.trackingEvents;
    }

    public JSONArray getExtraList() {
        return this.extraList;
    }

    public String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoFilePath() {
        return this.videoFilePath;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    public void setShakeLevel(int shakeLevel) {
        this.shakeLevel = shakeLevel;
    }

    /**
     * Replaces the video path that the constructor stored in this field.
     */
    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The parameter is a RewardVideoView despite its name viewGroup; it replaces the container set
     * by the constructor.
     */
    public void setAdContainer(RewardVideoView viewGroup) {
        this.adContainer = viewGroup;
    }

    public void setExtraList(JSONArray extraList) {
        this.extraList = extraList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingEvents(JSONArray trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getAdSourceId() {
        return this.adSourceId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAdSourceId(int adSourceId) {
        this.adSourceId = adSourceId;
    }

    /**
     * Replaces the extra object set by the constructor; extraJson is left unchanged.
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }
}
