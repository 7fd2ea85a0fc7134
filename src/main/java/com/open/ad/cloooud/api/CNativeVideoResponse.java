/*
 * Holds one native ad built from a bid response and turns it into a ready-to-show Android view of
 * text, image, three-image or video form, chosen by native_type. The constructor copies the bid
 * fields. initNativeAdView then builds the view on the UI thread. setAdImpression arms visibility
 * tracking and touch capture. setAdClick reports the click with gesture and shake data and then
 * opens the action or a download dialog. For video ads, prepareVideoSource fetches or reuses a
 * cached file on a worker thread before the player is told to prepare. State is shared through
 * mutable fields: touch coordinates, times, shake values and the visibility flag, which several
 * callbacks read and write.
 */
package com.open.ad.cloooud.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.ad.R;
import com.open.ad.cloooud.api.listener.CNativeVideoActionListener;
import com.open.ad.cloooud.api.listener.NativeListener;
import com.open.ad.cloooud.core.YunMobi;
import com.open.ad.cloooud.core.BidCache;
import com.open.ad.cloooud.view.CDownloadConfirmDialog;
import com.open.ad.cloooud.view.CWebViewActivity;
import com.open.ad.cloooud.view.NativeVideoLayout;
import com.open.ad.polyunion.AdActionParams;
import com.open.ad.polyunion.DigestUtil;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.ShakeDetector;
import com.open.ad.polyunion.ApkCacheUtil;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.util.visib.VisibilityTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 原生广告承载数据对象
 */
public class CNativeVideoResponse {

    /**
     * Values for play_type, which starts at 1, the first-play value; this class only stores
     * play_type and never branches on it.
     */
    public static final int NATIVEVIDEO_PLAY_TYPE_FIRSTPLAY = 1;
    public static final int NATIVEVIDEO_PLAY_TYPE_RESUMEPLAY = 2;
    public static final int NATIVEVIDEO_PLAY_TYPE_REPLAY = 3;

    //原生广告-文字
    public static final int NATIVE_AD_MATERIAL_TYPE_TEXT = 0;
    //原生广告-大图
    public static final int NATIVE_AD_MATERIAL_TYPE_BIG_IMAGE = 1;
    //原生广告-小图
    public static final int NATIVE_AD_MATERIAL_TYPE_SMALL_IMAGE = 2;
    //原生广告-三图
    public static final int NATIVE_AD_MATERIAL_TYPE_TRI_IMAGE = 3;
    //原生广告-视频
    public static final int NATIVE_AD_MATERIAL_TYPE_VIDEO = 4;
    //原生广告-图文
    public static final int NATIVE_AD_MATERIAL_TYPE_IMAGE_TEXT = 5;
    //原生广告-未知
    public static final int NATIVE_AD_MATERIAL_TYPE_UNKNOWN = -1;


    /**
     * Defaults to the image-text value 5. initNativeAdView has no case for 5, so it falls through
     * to the text layout, and prepareVideoSource refuses any value but 4.
     */
    public int native_type = NATIVE_AD_MATERIAL_TYPE_IMAGE_TEXT;


    /**
     * When set, a fresh download in prepareVideoSource calls prepareVideoViewPlay on it; a cache
     * hit does not.
     */
    public CNativeVideoView mNativeVideoView;

    public List<String> imgUrls;
    public String title;
    public String desc;
    public String logo_url;
    public String img_url;

    /**
     * Filled from the bid's video in the full constructor. prepareVideoSource reports failure when
     * it is blank and otherwise hashes it with the search id to find the cache file.
     */
    public String videoUrl;
    public int videoDuration;
    /**
     * URL templates that sendVideoPlayEndMonitors fills with playback macros and requests.
     */
    public List<String> videoMonitorUrl;


    public Context mContext;
    /**
     * Filled from the bid's image URL list by the full constructor; imgUrls is a separate list
     * that only its setter fills.
     */
    public List<String> imageUrls;
    /**
     * Public and assigned only from outside this class; it goes into every AdActionParams and into
     * the impression report.
     */
    public String bidId;
    private String videoFilePath;

    private CNativeVideoActionListener mNativeVideoActionListener;

    public YunMobi.BidResponseBid getBidData() {
        return bidData;
    }

    /**
     * Must be set before setAdImpression, whose flushCache call sits outside its try block.
     * setAdClick also needs its getExtra result to be non-null before it does anything.
     */
    public BidCache adsResponseHelper;
    public YunMobi.BidResponseBid bidData;
    private Bitmap frameBitmap;

    /**
     * Stamped when the full constructor runs. setAdClick sends showSuccessTime minus this value,
     * e.g. built at 1000 ms and shown at 3500 ms gives 2500.
     */
    private long serverBackTime;
    public long showSuccessTime;
    /**
     * Written by the touch listener in setAdImpression. On ACTION_UP, setAdClick turns them into
     * coordinates and a press length.
     */
    public long down_time;
    public long up_time;
    public float down_x;
    public float down_y;
    public float up_x;
    public float up_y;

    /**
     * Prefixed to videoUrl before hashing, so the same video under another search id maps to
     * another cache entry; empty by default.
     */
    private String searchId = "";
    /**
     * Set once the first eligible prepareVideoSource call starts, and never cleared.
     */
    private boolean hasprepareVideoSource = false;
    public boolean isAppAd = false;/** 判断是否为应用分发广告*/
    /**
     * The full constructor sets these to muted and autoplay; the short constructor leaves both
     * false.
     */
    private boolean isVideoVoiceOn = false;
    private boolean isAutoPlay = false;

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideoVoiceOn() {
        return isVideoVoiceOn;
    }

    public void setVideoVoiceOn(boolean videoVoiceOn) {
        isVideoVoiceOn = videoVoiceOn;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public boolean isAppAd() {
        return isAppAd;
    }

    public void setAppAd(boolean appAd) {
        isAppAd = appAd;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public void setFrameBitmap(Bitmap frameBitmap) {
        this.frameBitmap = frameBitmap;
    }

    /**
     * When no listener is registered, a fresh do-nothing listener is returned on every call and
     * not stored, so callers may invoke callbacks without null checks.
     */
    public CNativeVideoActionListener getmNativeVideoActionListener() {
        if (mNativeVideoActionListener == null) {
            return new CNativeVideoActionListener() {
                @Override
                public void onVideoReadyPlay() {

                }

                @Override
                public void onVideoStartPlay() {

                }

                @Override
                public void onVideoPlayPause() {

                }

                @Override
                public void onVideoResumePlay() {

                }

                @Override
                public void onVideoPlayComplete() {

                }

                @Override
                public void onVideoError(String msg) {

                }

                @Override
                public void onVideoSourceSuccess() {

                }

                @Override
                public void onVideoSourceFailed(String msg) {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick(String param) {

                }
            };
        }
        return mNativeVideoActionListener;
    }

    public void setNativeVideoActionListener(CNativeVideoActionListener nativeVideoActionListener) {
        mNativeVideoActionListener = nativeVideoActionListener;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public List<String> getVideoMonitorUrl() {
        return videoMonitorUrl;
    }

    public void setVideoMonitorUrl(List<String> videoMonitorUrl) {
        this.videoMonitorUrl = videoMonitorUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getImg_url() {
        return img_url;
    }

    private View nativeAdView;

    public View getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Copies display text, price, images, video and app details out of the bid. privacyFile and
     * interactionType are not set here; only setDialogInformation sets them.
     */
    public CNativeVideoResponse(Context context, YunMobi.BidResponseBid bidData, Bitmap frameBitmap, String videoFilePath) {
        mContext = context;
        this.videoFilePath = videoFilePath;
        desc = bidData.getDesc();
        price = bidData.getPrice();
        title = bidData.getTitle();
        imageUrls = bidData.getImageUrlListList();
        // Takes the first image URL only when the video has no cover URL and the bid has images;
        // otherwise it is "". A bid with a cover URL therefore gets "" even if it has images.
        img_url = bidData.getVideo().getCoverUrl().isEmpty() && !bidData.getImagesList().isEmpty()
                ? bidData.getImageUrlListList().get(0) : "";
        serverBackTime = System.currentTimeMillis();
        this.frameBitmap = frameBitmap;
        // Video defaults: autoplay on, sound off.
        isAutoPlay = true;
        isVideoVoiceOn = false;
        videoUrl = bidData.getVideo().getUrl();
        this.bidData = bidData;
        appDetailName = bidData.getApp().getName();
        appDetailVersion = bidData.getApp().getVersion();
        appIconUrl = bidData.getApp().getIconUrl();
        appDownLoadUrl = bidData.getApp().getDownUrl();
        privacyLink = bidData.getApp().getPrivatePolicyLink();
        appPermission = bidData.getApp().getPermissionsLink();
        appDetailDev = bidData.getApp().getDeveloper();
        appIntroLink = bidData.getApp().getIntroLink();
    }

    /**
     * Leaves bidData null, so the view builders, setAdClick and getTrackingList need the public
     * bidData field set first.
     */
    public CNativeVideoResponse(Context context) {
        mContext = context;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setimageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public List<String> getStartPlayMonitors() {
        return startPlayMonitors;
    }

    public void setStartPlayMonitors(List<String> startPlayMonitors) {
        this.startPlayMonitors = startPlayMonitors;
    }

    public List<String> getPlayCompleteMonitors() {
        return playCompleteMonitors;
    }

    public void setPlayCompleteMonitors(List<String> playCompleteMonitors) {
        this.playCompleteMonitors = playCompleteMonitors;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getServerBackTime() {
        return serverBackTime;
    }

    public void setServerBackTime(long serverBackTime) {
        this.serverBackTime = serverBackTime;
    }

    private String getSearchId() {
        return searchId;
    }

    /**
     * Its width and height go into click parameters, and 0 is sent when it is null.
     */
    public View impressionView;

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /**
     * The method is synchronized and the flag is set before the background work starts, so only
     * the first call on a video ad does anything. A failed download is not retried by a later
     * call. A non-video call returns before the flag is set, so calling again after switching to
     * type 4 still works.
     */
    public synchronized void prepareVideoSource() {
        if (hasprepareVideoSource) {
            //避免重复调用
            return;
        }
        //如果不是播放视频类的原声广告样式
        if (native_type != CNativeVideoResponse.NATIVE_AD_MATERIAL_TYPE_VIDEO) {
            Logger.logError("图文类原生广告请勿调用该接口");
            return;
        }
        hasprepareVideoSource = true;

        // Runs on a shared pool, so every source callback below arrives on that worker thread and
        // not on the UI thread.
        CAdView.MTHREADPOOL.execute(new Runnable() {
            @Override
            public void run() {
                if (!AdUtil2.isNotBlank(videoUrl)) {
                    getmNativeVideoActionListener().onVideoSourceFailed("video url is null");
                    return;
                }
                // Looks up the cache entry for the hashed key. The map's Boolean decides the path:
                // false downloads into that file's location, and true uses the file as it is.
                HashMap<File, Boolean> videoFileMap = ApkCacheUtil.getCachedFiles(mContext, DigestUtil.digest(getSearchId() + videoUrl));
                Logger.logError("get VideoFile");
                if (videoFileMap != null) {
                    Set<File> set = videoFileMap.keySet();
                    // Exactly one file is expected; an empty map or more than one entry is
                    // reported as a file error.
                    if (set != null && set.size() == 1) {
                        for (File file : set) {
                            if (!videoFileMap.get(file)) {
                                // Downloads into the cached file's own directory and name, so the
                                // path stored on success is the same file the cache lookup
                                // returned.
                                boolean success = AdUtil2.downloadVideo(videoUrl, file.getParentFile().getAbsolutePath(), file.getName());
                                if (success) {
                                    setVideoFilePath(file.getAbsolutePath());
                                    if (mNativeVideoView != null)
                                        mNativeVideoView.prepareVideoViewPlay();
                                    getmNativeVideoActionListener().onVideoSourceSuccess();
                                } else {
                                    getmNativeVideoActionListener().onVideoSourceFailed("video download failed");
                                }
                            } else {
                                setVideoFilePath(file.getAbsolutePath());
                                getmNativeVideoActionListener().onVideoSourceSuccess();
                            }
                        }
                    } else {
                        getmNativeVideoActionListener().onVideoSourceFailed("video file error!!!");
                    }
                } else {
                    getmNativeVideoActionListener().onVideoSourceFailed("video file error!!!");
                }
            }
        });
    }

    /**
     * Tracking is started on mContext and not on the context argument. The show time is stamped
     * here, a touch listener is installed, and the win URL is reported. Any error in these steps
     * is swallowed, but flushCache still runs afterwards.
     */
    public void setAdImpression(final View impressionView, final Context context) {
        try {
            if (impressionView != null) {
                startVisibilityTracking(mContext, impressionView);
                this.impressionView = impressionView;
                showSuccessTime = System.currentTimeMillis();
                // Returning true keeps this view receiving the gesture after ACTION_DOWN, which is
                // what lets ACTION_UP arrive and fire the click.
                impressionView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                down_x = event.getX();
                                down_y = event.getY();
                                down_time = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                                up_x = event.getX();
                                up_y = event.getY();
                                up_time = System.currentTimeMillis();

                                // Every ACTION_UP counts as a click, with no check of distance or
                                // duration.
                                setAdClick(context);
                                break;
                        }
                        return true;
                    }
                });

                // The dialog is built early only for an Activity context;
                // showDownloadConfirmDialog builds one from mContext otherwise.
                if (context != null && context instanceof Activity) {
                    if (downloadConfirmDialog == null) {
                        downloadConfirmDialog = new CDownloadConfirmDialog(context);
                    }
                }
            }
            Logger.logInfo("竞价成功 url = " + getBidData().getNurl() + "\n" + getBidData().getLurl());
            if (!TextUtils.isEmpty(getBidData().getNurl())) {
                // The win report has no gesture data, so all eight numeric fields are 0.
                AdActionParams adClickObj = new AdActionParams(getBidId(), 0, 0, 0, 0, 0, 0, 0, 0);
                ArrayList<String> nUrls = new ArrayList<>();
                nUrls.add(getBidData().getNurl());
                AdUtil2.reportTrackingUrlsWithAction(context, nUrls, String.valueOf(getPrice()), adClickObj);
            }
        } catch (Throwable e) {

        }

        // Runs even when the block above failed.
        getAdsResponseHelper().flushCache(mContext);
    }

    /**
     * Returns the result of handleActionUrlWithTracking when the action is opened directly, and ""
     * when the download dialog is shown, when getExtra returns null or when an exception is
     * logged. The listener is notified before anything is reported.
     */
    public String setAdClick(final Context context) {
        try {
            JSONObject clickJsonObject = getAdsResponseHelper().getExtra();
            if (clickJsonObject != null) {
                if (mNativeListener != null) {
                    mNativeListener.onAdClick();
                }
                // The float coordinates are truncated, e.g. a touch at 120.7 is sent as 120. The
                // last two values are press length (up_time minus down_time) and the delay from
                // construction to show.
                AdActionParams adClickObj = new AdActionParams(bidId,
                        (int) down_x, (int) down_y, (int) up_x, (int) up_y,
                        impressionView != null ? impressionView.getWidth() : 0,
                        impressionView != null ? impressionView.getHeight() : 0,
                        up_time - down_time, showSuccessTime - serverBackTime);
                // Shake readings are scaled by 100 and truncated, e.g. 1.234 becomes 123. The
                // values are cleared after use, so only the click the shake caused carries them.
                if (shakeTriggered && shakeValues != null) {
                    adClickObj.setShakeFlag(1);
                    adClickObj.setShakeX((int) (shakeValues[0] * 100));
                    adClickObj.setShakeY((int) (shakeValues[1] * 100));
                    adClickObj.setShakeZ((int) (shakeValues[2] * 100));
                    shakeValues = null;
                }

                List<String> trackings = new ArrayList<>();
                // Collects every entry with event 11 as is and every entry with event 104 with
                // "&ishc=1" appended; all other events are ignored.
                for (YunMobi.BidResponseBidTrackings tracking : bidData.getTrackingsList()) {
                    if (tracking.getEvent() == 11) {
                        trackings.addAll(tracking.getUrlsList());
                    } else if (tracking.getEvent() == 104) {
                        for (String s : tracking.getUrlsList()) {
                            trackings.add(s + "&ishc=1");
                        }
                    }
                }
                AdUtil2.reportTrackingUrlsWithAction(context, trackings, price + "", adClickObj);
                // Shows the confirmation dialog only when interactionType is 1 and the bundle is
                // not installed; in every other case the click action is handled directly.
                if (interactionType == 1 &&
                        !AdUtil2.isAppInstalled(context, bidData.getApp().getBundle())) {
                    showDownloadConfirmDialog(clickJsonObject, adClickObj);
                } else {
                    return AdUtil2.handleActionUrlWithTracking(context, clickJsonObject, price + "", adClickObj);
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return "";
    }

    private BidCache getAdsResponseHelper() {
        return adsResponseHelper;
    }

    public void setAdsResponseHelper(BidCache adsResponseHelper) {
        this.adsResponseHelper = adsResponseHelper;
    }

    /**
     * Stops at the first entry whose event matches, so a second entry with the same event is
     * ignored; returns an empty list when none match.
     */
    public List<String> getTrackingList(int event) {
        List<String> list = new ArrayList<>();
        for (YunMobi.BidResponseBidTrackings tracking : bidData.getTrackingsList()) {
            if (tracking.getEvent() == event) {
                list.addAll(tracking.getUrlsList());
                break;
            }
        }
        return list;
    }

    /**
     * Dialog work must happen on the UI thread, and setAdClick may be reached from the shake
     * callback. The dialog receives privacyFile, not privacyLink.
     */
    private void showDownloadConfirmDialog(final JSONObject clickJsonObject, final AdActionParams adClickObj) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadConfirmDialog == null) {
                    downloadConfirmDialog = new CDownloadConfirmDialog(mContext);
                }
                downloadConfirmDialog.setAppInfo(appDetailName, appDetailVersion, appDetailDev,
                        privacyFile, appIconUrl, appPermission)
                        .setClickInfo(clickJsonObject, adClickObj)
                        .show();
            }
        });
    }

    private CDownloadConfirmDialog downloadConfirmDialog;

    public int getInteractionType() {
        return interactionType;
    }

    public String getAppDetailName() {
        return appDetailName;
    }

    public String getAppDetailVersion() {
        return appDetailVersion;
    }

    public String getAppDetailDev() {
        return appDetailDev;
    }

    public String getPrivacyFile() {
        return privacyFile;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppPermission() {
        return appPermission;
    }

    /**
     * Overwrites the app details copied by the constructor. It is the only place that sets
     * interactionType and privacyFile.
     */
    public void setDialogInformation(int interactionType, String appDetailName, String appDetailVersion, String appDetailDev, String privacyFile, String appIconUrl, String appPermission) {
        this.interactionType = interactionType;
        this.appDetailName = appDetailName;
        this.appDetailVersion = appDetailVersion;
        this.appDetailDev = appDetailDev;
        this.privacyFile = privacyFile;
        this.appIconUrl = appIconUrl;
        this.appPermission = appPermission;
    }

    /**
     * 应用相关信息
     */
    public int interactionType = -1;
    /**
     * Default to "" so the dialog and download panel show empty text instead of null when a value
     * is never supplied.
     */
    public String appDetailName = "", appDetailVersion = "", appDetailDev = "", privacyFile = "", privacyLink = "", appIconUrl = "", appPermission = "";
    public String appDownLoadUrl = "", appIntroLink = "";

    /**
     * 监听相关
     */
    public List<String> startPlayMonitors = new ArrayList<>();//视频开始播放时需监听的URL
    public List<String> playCompleteMonitors = new ArrayList<>();//视频播放完成时需监听的URL
    /**
     * Copied from the bid and sent as a string with every click, win and impression report.
     */
    public int price;//广告价格
    public int play_type = 1;
    /**
     * May stay null; every use checks it first.
     */
    private NativeListener mNativeListener;//原生广告控件监听

    public void setNativeListener(NativeListener nativeListener) {

        mNativeListener = nativeListener;
    }

    private boolean shakeEnable = false;//是否开启摇一摇
    private int shakeLevel;//摇一摇灵敏度
    private ShakeDetector shakeManager;//摇一摇管理对象
    /**
     * Only ever set to true, so at most one shake-driven click happens per response.
     */
    private boolean shakeTriggered;//摇一摇是否被触发
    private float[] shakeValues;//摇一摇参数值
    /**
     * The shake hint view for the current layout, hidden once a shake fires.
     */
    private View shakeView;


    public void setShakeEnable(boolean enable) {

        shakeEnable = enable;
    }

    public boolean isShakeEnable() {

        return shakeEnable;
    }

    public void setShakeLevel(int level) {
        shakeLevel = level;
    }

    /**
     * Called when a shake-enabled view attaches. The detector is created once and reused, and it
     * does nothing after the shake has fired or when shaking is off.
     */
    private void setShakeListener() {
        if (!shakeEnable) {
            return;
        }
        if (shakeTriggered) {
            return;
        }
        if (shakeManager == null) {
            shakeManager = new ShakeDetector(mContext, shakeLevel);
            shakeManager.setOnShakeListener(new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake(boolean isShake, float[] values) {
                    // A shake before the ad has been seen, or after one already fired, stops the
                    // detector; it restarts only when the view attaches again.
                    if (!isVisibility.get() || shakeTriggered) {
                        shakeManager.stop();
                        return;
                    }
                    if (shakeView != null) shakeView.setVisibility(View.GONE);
                    shakeManager.stop();
                    shakeValues = values;
                    shakeTriggered = true;
                    // Uses mContext, since the listener has no other context.
                    setAdClick(mContext);
                }
            });
        }
        shakeManager.start();
    }

    /**
     * Stops the detector on detach while keeping it for a later attach.
     */
    private void removeShakeListener() {
        if (!shakeEnable) {
            return;
        }
        if (shakeManager == null) {
            return;
        }
        shakeManager.stop();
    }

    //1为大图，2为小图，3为三图，4为视频，其余为文字
    private View createTextAdView() {
        // Maps the text layout; text ads have no image and no shake hint.
        View textAdView = LayoutInflater.from(mContext).inflate(R.layout.c_native_text_ad, null);
        TextView titleView = (TextView) textAdView.findViewById(R.id.native_text_title);
        titleView.setText(title);

        TextView descView = (TextView) textAdView.findViewById(R.id.native_text_desc);
        // Only the text layout caps the description, at 4 lines.
        descView.setMaxLines(4);
        descView.setText(desc);

        final TextView downBtn = (TextView) textAdView.findViewById(R.id.native_text_down_btn);
        createDownLoadView(textAdView, downBtn);
        return textAdView;
    }

    private View createSmallImgAdView(int width, int height) {
        View smallImgAdView = LayoutInflater.from(mContext).inflate(R.layout.c_native_small_img_ad, null);
        TextView titleView = (TextView) smallImgAdView.findViewById(R.id.native_small_img_title);
        titleView.setText(title);

        TextView descView = (TextView) smallImgAdView.findViewById(R.id.native_small_img_desc);
        descView.setText(desc);
        ImageView imgPic = (ImageView) smallImgAdView.findViewById(R.id.native_small_img_pic);
        // Shows only the first bid image; with no images, the picture view is left empty.
        if (!bidData.getImagesList().isEmpty()) {
            YunMobi.BidResponseBidImage ri = bidData.getImagesList().get(0);
            Glide.with(mContext).load(ri.getUrl()).into(imgPic);
        }
        // The attach and detach listener ties the detector's life to the view's window, so sensors
        // stop while the ad is off screen.
        if (shakeEnable) {
            final ImageView shakeImg = (ImageView) smallImgAdView.findViewById(R.id.native_shake_img);
            shakeView = shakeImg;
            shakeView.setVisibility(View.VISIBLE);
            smallImgAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ShakeDetector.startShakeAnimation(shakeImg);
                    setShakeListener();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    removeShakeListener();
                }
            });
        }
        final TextView downBtn = (TextView) smallImgAdView.findViewById(R.id.native_small_img_down_btn);
        createDownLoadView(smallImgAdView, downBtn);
        return smallImgAdView;
    }

    private View createBigImgAdView(int width, int height) {
        View bigImgAdView = LayoutInflater.from(mContext).inflate(R.layout.c_native_big_img_ad, null);
        TextView titleView = (TextView) bigImgAdView.findViewById(R.id.native_big_img_title);
        titleView.setText(title);

        TextView descView = (TextView) bigImgAdView.findViewById(R.id.native_big_img_desc);
        descView.setText(desc);
        ImageView imgPic = (ImageView) bigImgAdView.findViewById(R.id.native_big_img_pic);
        if (!bidData.getImagesList().isEmpty()) {
            YunMobi.BidResponseBidImage ri = bidData.getImagesList().get(0);
            Glide.with(mContext).load(ri.getUrl()).into(imgPic);
        }
        final TextView downBtn = (TextView) bigImgAdView.findViewById(R.id.native_big_img_down_btn);

        if (shakeEnable) {
            // Here the whole shake layout is the hidden view, not just the icon as in the
            // small-image form.
            shakeView = bigImgAdView.findViewById(R.id.native_big_img_shake_layout);
            shakeView.setVisibility(View.VISIBLE);

            final ImageView shakeImg = (ImageView) bigImgAdView.findViewById(R.id.native_shake_img);
            bigImgAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ShakeDetector.startShakeAnimation(shakeImg);
                    setShakeListener();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    removeShakeListener();
                }
            });
        }
        createDownLoadView(bigImgAdView, downBtn);

        // With no height given, the picture area gets a fixed 170dp at full width; otherwise the
        // whole ad view takes the given height.
        if (height <= 0) {
            FrameLayout frameLayout = (FrameLayout) bigImgAdView.findViewById(R.id.native_big_img_pic_layout);
            frameLayout.getLayoutParams().height = AdUtil2.dpToPx(mContext, 170);
            frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            bigImgAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return bigImgAdView;
    }

    private View createTriImgAdView(int width, int height) {
        View triImgAdView = LayoutInflater.from(mContext).inflate(R.layout.c_native_tri_img_ad, null);
        TextView titleView = (TextView) triImgAdView.findViewById(R.id.native_tri_img_title);
        titleView.setText(title);

        TextView descView = (TextView) triImgAdView.findViewById(R.id.native_tri_img_desc);
        descView.setText(desc);
        ImageView imgPic_1 = (ImageView) triImgAdView.findViewById(R.id.native_tri_img_pic_1);
        ImageView imgPic_2 = (ImageView) triImgAdView.findViewById(R.id.native_tri_img_pic_2);
        ImageView imgPic_3 = (ImageView) triImgAdView.findViewById(R.id.native_tri_img_pic_3);
        LinearLayout picLayout = (LinearLayout) triImgAdView.findViewById(R.id.native_tri_img_pic_layout);
        final TextView downBtn = (TextView) triImgAdView.findViewById(R.id.native_tri_img_down_btn);

        if (shakeEnable) {
            final ImageView shakeImg = (ImageView) triImgAdView.findViewById(R.id.native_shake_img);
            shakeView = shakeImg;
            shakeView.setVisibility(View.VISIBLE);
            triImgAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ShakeDetector.startShakeAnimation(shakeImg);
                    setShakeListener();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    removeShakeListener();
                }
            });
        }
        createDownLoadView(triImgAdView, downBtn);

        // With no images, the picture row is hidden and the ad shows as text only.
        if (bidData.getImagesList().isEmpty()) {//错误类型，不予显示
            picLayout.setVisibility(View.GONE);
        } else {
            // With no height given, the picture row gets a fixed 120dp; otherwise the whole ad
            // view takes the given height.
            if (height <= 0) {
                int maxHeight = 0;
                for (int i = 0; i < Math.min(3, bidData.getImagesList().size()); i++) {
                    maxHeight = Math.max(maxHeight, bidData.getImages(i).getHeight());
                }
                picLayout.getLayoutParams().height = AdUtil2.dpToPx(mContext, 120);
            } else {
                triImgAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            // Fills three slots from what is there: 2 images give first, second, first; 1 image
            // repeats it three times; 3 or more show the first three.
            switch (bidData.getImagesList().size()) {
                case 2:
                    Glide.with(mContext).load(bidData.getImages(0).getUrl()).into(imgPic_1);
                    Glide.with(mContext).load(bidData.getImages(1).getUrl()).into(imgPic_2);
                    Glide.with(mContext).load(bidData.getImages(0).getUrl()).into(imgPic_3);
                    break;
                case 1:
                    Glide.with(mContext).load(bidData.getImages(0).getUrl()).into(imgPic_1);
                    Glide.with(mContext).load(bidData.getImages(0).getUrl()).into(imgPic_2);
                    Glide.with(mContext).load(bidData.getImages(0).getUrl()).into(imgPic_3);
                    break;
                default:
                    Glide.with(mContext).load(bidData.getImages(0).getUrl()).into(imgPic_1);
                    Glide.with(mContext).load(bidData.getImages(1).getUrl()).into(imgPic_2);
                    Glide.with(mContext).load(bidData.getImages(2).getUrl()).into(imgPic_3);
                    break;
            }
        }
        return triImgAdView;
    }

    private View createVideoAdView(int width, int height) {
        View videoAdView = LayoutInflater.from(mContext).inflate(R.layout.c_native_video_ad, null);
        final NativeVideoLayout videoLayout = videoAdView.findViewById(R.id.native_video_root_view);
        // Passes the sequence index captured in initNativeAdView, plus this response, so the
        // player can call back into it.
        videoLayout.setNumber(index);
        videoLayout.setVideoResponse(this);
        videoLayout.setVideoUrl(videoUrl);

        if (shakeEnable) {
            shakeView = videoAdView.findViewById(R.id.native_shake_layout);
            shakeView.setVisibility(View.VISIBLE);
            final ImageView shakeImg = (ImageView) videoAdView.findViewById(R.id.native_shake_img);
            videoAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ShakeDetector.startShakeAnimation(shakeImg);
                    setShakeListener();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    removeShakeListener();
                }
            });
        }


        TextView titleView = (TextView) videoAdView.findViewById(R.id.native_video_title);
        titleView.setText(title);

        TextView descView = (TextView) videoAdView.findViewById(R.id.native_video_desc);
        descView.setText(desc);

        ImageView coverView = (ImageView) videoAdView.findViewById(R.id.native_video_cover);
        // The cover comes straight from the bid's video, not from frameBitmap or img_url.
        Glide.with(mContext).load(bidData.getVideo().getCoverUrl()).
                into(coverView);
        coverView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        coverView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        final TextView downBtn = (TextView) videoAdView.findViewById(R.id.native_video_down_btn);
        createDownLoadView(videoAdView, downBtn);

        // With no height given, the player is 180dp tall at full width; otherwise the ad view
        // takes the given height and the player fills it.
        if (height <= 0) {
            videoLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.getLayoutParams().height = AdUtil2.dpToPx(mContext, 180);
        } else {
            videoAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            videoLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return videoAdView;
    }

    /**
     * Wires close to onAdClose in every layout. An action value of 1 shows the app panel and
     * routes the button through setAdClick. Any other value hides the panel and opens the landing
     * page directly, without the click reporting in setAdClick.
     */
    private void createDownLoadView(View adView, TextView downBtn) {
        View downLayout = adView.findViewById(R.id.c_native_down_layout);
        View close = adView.findViewById(R.id.c_native_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNativeListener != null) {
                    mNativeListener.onAdClose();
                }
            }
        });
        if (bidData.getActionValue() == 1) {
            downLayout.setVisibility(View.VISIBLE);
            TextView versionText = (TextView) adView.findViewById(R.id.native_down_version);
            // The label text is Chinese for "Version:".
            versionText.setText("版本：" + appDetailVersion);
            TextView developText = (TextView) adView.findViewById(R.id.native_down_developer);
            developText.setText(appDetailDev);
            adView.findViewById(R.id.native_down_intro).setOnClickListener(v -> skipWebpage(mContext, appIntroLink));
            adView.findViewById(R.id.native_down_privacy).setOnClickListener(v -> skipWebpage(mContext, privacyLink));
            adView.findViewById(R.id.native_down_permission).setOnClickListener(v -> skipWebpage(mContext, appPermission));
            downBtn.setText("立即下载");
            downBtn.setOnClickListener(v -> setAdClick(mContext));
        } else {
            downLayout.setVisibility(View.GONE);
            downBtn.setText("查看详情");
            downBtn.setOnClickListener(v -> skipWebpage(mContext, bidData.getLanding()));
        }
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on Android.
     */
    public void skipWebpage(Context context, String url) {
        Intent intent = new Intent(context, CWebViewActivity.class);
        intent.putExtra(CWebViewActivity.WEB_URL_KEY, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public int getNative_type() {
        return native_type;
    }

    public void setNative_type(int native_type) {
        this.native_type = native_type;
    }

    /**
     * Sent as a macro value in sendVideoPlayEndMonitors.
     */
    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    private int layoutType;

    /**
     * Copy of the static counter taken when this ad's view was built, e.g. the third build in the
     * process gets 2.
     */
    private int index;

    /**
     * Becomes true the first time the ad view is reported visible. It gates shake clicks and stops
     * tracking from being started a second time.
     */
    private AtomicBoolean isVisibility = new AtomicBoolean(false);

    /**
     * The type is read now, but the view is built later on the UI thread, so getNativeAdView
     * returns null until that runnable has run. Nothing is built when the context is null or a
     * destroyed Activity.
     */
    public void initNativeAdView(final int width, final int height) {
        final int type = getNative_type();
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                    return;
                }
                // Reads and then increments the shared counter on the UI thread, so each built
                // view gets the next number.
                index = CNativeVideoResponse.number;
                switch (type) {
                    case NATIVE_AD_MATERIAL_TYPE_TEXT:
                        nativeAdView = createTextAdView();

                        break;
                    case NATIVE_AD_MATERIAL_TYPE_SMALL_IMAGE:
                        nativeAdView = createSmallImgAdView(width, height);

                        break;
                    case NATIVE_AD_MATERIAL_TYPE_BIG_IMAGE:
                        nativeAdView = createBigImgAdView(width, height);

                        break;
                    case NATIVE_AD_MATERIAL_TYPE_TRI_IMAGE:
                        nativeAdView = createTriImgAdView(width, height);

                        break;
                    case NATIVE_AD_MATERIAL_TYPE_VIDEO:
                        nativeAdView = createVideoAdView(width, height);

                        break;
                    default:
                        nativeAdView = createTextAdView();

                        break;
                }
                number++;
            }
        });
    }


    /**
     * Shared by all instances; only initNativeAdView changes it.
     */
    public static int number = 0;


    private VisibilityTracker visibilityTracker;

    /**
     * Arms a one-shot check. The first time the view is visible, it is removed from the tracker,
     * the flag is set, onAdShow fires, the URLs of the first event-10 entry are reported with the
     * view size, and the tracker is destroyed.
     */
    public void startVisibilityTracking(Context context, final View adView) {
        try {
            if (isVisibility.get()) {
                return;
            }
            VisibilityTracker.VisibilityTrackerListener mListener;
            // Uses the application context so the tracker does not hold on to an Activity.
            visibilityTracker = new VisibilityTracker(context.getApplicationContext());
            visibilityTracker.addView(adView, 0, null);
            mListener = new VisibilityTracker.VisibilityTrackerListener() {
                @Override
                public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
                    if (visibleViews == null) {
                        return;
                    }
                    try {
                        for (int i = 0; i < visibleViews.size(); i++) {
                            if (visibleViews.get(i) == adView) {
                                // A second visible report after destroy finds the tracker null and
                                // does nothing, so the show is reported once.
                                if (visibilityTracker != null) {
                                    visibilityTracker.removeView(adView);
                                    isVisibility.set(true);
                                    if (mNativeListener != null) {
                                        mNativeListener.onAdShow();
                                    }
                                    List<String> trackings = new ArrayList<>();
                                    for (YunMobi.BidResponseBidTrackings tracking : bidData.getTrackingsList()) {
                                        if (tracking.getEvent() == 10) {
                                            trackings.addAll(tracking.getUrlsList());
                                            break;
                                        }
                                    }
                                    AdUtil2.reportTrackingUrls(mContext, trackings, bidId, price + "", adView.getWidth(), adView.getHeight());
                                    destroy();
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            };
            visibilityTracker.setVisibilityTrackerListener(mListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the tracker after the first impression; startVisibilityTracking creates a new one
     * if it runs again before visibility is set.
     */
    private void destroy() {
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker = null;
        }
    }

    public String getBidId() {
        return bidId;
    }

    /**
     * Replaces macros in each URL, skips blank results and sends a GET. An exception ends the
     * loop, so later URLs are not sent.
     */
    public void sendPlayCompleteMonitors() {
        try {
            if (playCompleteMonitors != null && playCompleteMonitors.size() > 0) {
                for (int i = 0; i < playCompleteMonitors.size(); i++) {
                    String url = playCompleteMonitors.get(i);
                    url = AdUtil2.replaceUrlMacros(mContext, url);
                    if (AdUtil2.isNotBlank(url)) {
                        AdUtil2.httpGet(mContext, url, false);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    /**
     * Same flow as sendPlayCompleteMonitors, for the start-of-play list.
     */
    public void sendStartPlayMonitors() {
        try {
            if (startPlayMonitors != null && startPlayMonitors.size() > 0) {
                for (int i = 0; i < startPlayMonitors.size(); i++) {
                    String url = startPlayMonitors.get(i);
                    url = AdUtil2.replaceUrlMacros(mContext, url);
                    if (AdUtil2.isNotBlank(url)) {
                        AdUtil2.httpGet(mContext, url, false);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    /**
     * 播放结束上报
     *
     * @param duration    -进度
     * @param isCompleted -是否播放完成
     */
    public void sendVideoPlayEndMonitors(int duration, boolean isCompleted, int mXDis, int mYDis) {
        // Each URL is filled with total length, layout type, progress, a state of 1 for completed
        // or 2 otherwise, and the two offsets. Unlike the other senders, blank results are not
        // skipped.
        try {
            List<String> urls = getVideoMonitorUrl();
            if (urls != null) {
                for (int i = 0; i < urls.size(); i++) {
                    String url = AdUtil2.replaceVideoMacros(urls.get(i), getVideoDuration(),
                            getLayoutType(), duration, isCompleted ? 1 : 2, mXDis, mYDis);
                    Logger.logError("NativeVideo HttpGet VideoMonitor：" + url);
                    AdUtil2.httpGet(mContext, url, false);
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }
}
