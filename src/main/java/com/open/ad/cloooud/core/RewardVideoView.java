/*
 * Requests one reward-video bid as soon as the view is built, fills the view's public fields from
 * each returned bid, and later launches a proxy activity to play it. The constructor queues
 * loadTask on CAdView.MTHREADPOOL. That task does the network request, starts video caching and
 * loads bitmaps on the worker thread, then posts adReady and onAdReady to the UI thread.
 * showRewardVideo checks isPlayable and the manager state, packs the fields into a
 * RewardVideoAdData for RewardVideoManager, and starts the activity by class name. release cancels
 * caching and removes the cached file; the static get/set helpers only read or write the fields
 * named in them.
 */
package com.open.ad.cloooud.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.polyunion.QmSettings;
import com.open.ad.polyunion.RewardVideoAdData;
import com.open.ad.polyunion.AdRequestParams;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.CAdReadyInfo;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.VideoCache;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are written from the worker thread in loadTask and read on whatever thread calls
 * showRewardVideo; adReady is the only gate between the two.
 */
public class RewardVideoView extends RelativeLayout {
    public Activity activity;
    public String adPositionId;
    public int adHeight;
    public int adWidth;
    public CAdView adView;
    /**
     * Holds the last bid handled by loadTask's loop, because each iteration overwrites it along
     * with the other bid-derived fields.
     */
    public YunMobi.BidResponseBid bidItem;
    public String bidId;
    /**
     * Wall-clock milliseconds taken when a bid is processed; isPlayable measures ad age from this
     * value.
     */
    public long bidTime;
    /**
     * Stays -1 until a bid is processed, then copies the bid's action value, the same value stored
     * in extraType.
     */
    public int actionType = -1;
    public int adSourceId;
    /**
     * Set to true only inside the UI-thread runnable posted by loadTask, so isPlayable returns
     * false before that point.
     */
    public boolean adReady = false;

    public Bitmap mainImage;
    public Bitmap iconBitmap;
    /**
     * Starts as mainImage; on API 29 and above a background thread may replace it with a video
     * frame at any later time.
     */
    public Bitmap displayBitmap = null;
    public String title = "";
    public String desc = "";
    /**
     * Created lazily by loadTask; buildTrackingEvents appends to it and never clears it.
     */
    public JSONArray trackingEvents;
    public JSONArray extraList;
    public JSONObject extraJson;
    /**
     * fillExtra is called once per bid in loadTask, and showRewardVideo reads the result through
     * getExtra.
     */
    public BidCache extraBuilder = new BidCache();
    public int extraType;
    public int extraFlag;

    public String appName;
    public String appVersion;
    public String developer;
    public String privacyPolicy;
    public String iconUrl;
    public String permissionsLink;

    public String videoUrl;
    public VideoCache videoCacher;
    public String videoFilePath;
    public boolean videoIsPlayed;
    public boolean showDownloadDialog;
    public boolean shakeEnable;
    public int shakeLevel;
    public boolean voiceOn;

    public int playMode = 1;
    public Bitmap coverBitmap;
    public Bitmap endCoverBitmap;
    public JSONObject trackingConfig;
    /**
     * Any value other than 0 makes showRewardVideo log and return without starting the activity.
     */
    public int rewardVideoOrientation = 0;
    public int videoDuration;
    public LinearLayout layout;
    public static final int ADSOURCE_ID_ZERO = 0;

    /**
     * These four codes become the tracking_event values of the entries built in
     * buildTrackingEvents.
     */
    public static  final  int TRACKING_UNMUTE = 888;
    public static  final  int TRACKING_MUTE = 999;
    public static  final  int TRACKING_VIDEO_CLOSE = 10;
    public static  final  int TRACKING_ERROR = 11;
    public static final long VIDEO_EXPIRE_MILLIS = 360 * 1000L;//0
    /**
     * 30 * 60 * 1000 = 1 800 000 is computed in int arithmetic, which fits without overflow, and
     * is then widened to long.
     */
    public static final long PLAYABLE_EXPIRE_MILLIS = 30 * 60 * 1000;//54

    /**
     * Runs on CAdView.MTHREADPOOL, so its blocking network request and bitmap loads stay off the
     * UI thread, but its onAdFailed calls are made from that worker thread.
     */
    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Width and height are stored in dp and converted to pixels for the request, e.g.
                // 360 dp at density 3.0 becomes 1080 px.
                YunMobi.BidResponse response = AdUtil2.requestBid(adView.getMyContext().getApplicationContext(),
                        QmSettings.getAdUrl(), getAdPositionId(RewardVideoView.this), CAdType.VideoAd.getValue(), AdUtil2.dpToPx(getActivity(RewardVideoView.this), getAdWidth(RewardVideoView.this)), AdUtil2.dpToPx(getActivity(RewardVideoView.this), getAdHeight(RewardVideoView.this)));
                // A null response fails the load immediately and nothing further is stored.
                if (response==null){
                    adView.getRewardListener().onAdFailed("request ad failed,error_code: 10001 reason: BidList is empty");
                    return;
                }

                // A missing seat bid or an empty bid list goes to the "bidResponse is empty"
                // failure in the else branch.
                if (null != response.getSeatBid() && response.getSeatBid().getBidList().size() > 0) {
                    Logger.logError("data success");
                    // Every bid in the list is handled in turn, and each one overwrites the same
                    // fields and posts its own onAdReady. With two bids, the listener is called
                    // twice and the view is left holding the second bid.
                    for (int i=0; i<response.getSeatBid().getBidList().size(); i++){
                        YunMobi.BidResponseBid bidItem = response.getSeatBid().getBidList().get(i);
                        setBidItem(RewardVideoView.this, bidItem);
                        setBidId(RewardVideoView.this,response.getBidId());
                        setBidTime(RewardVideoView.this, System.currentTimeMillis());
                        // The source id is always set to 0 here; isPlayable checks expiry for
                        // ids 0 (ADSOURCE_ID_ZERO) and 54.
                        setAdSourceId(RewardVideoView.this, ADSOURCE_ID_ZERO);
                        setAppName(RewardVideoView.this, bidItem.getApp().getName());
                        setAppVersion(RewardVideoView.this, bidItem.getApp().getVersion());
                        setDeveloper(RewardVideoView.this, bidItem.getApp().getDeveloper());
                        setPrivacyPolicy(RewardVideoView.this, bidItem.getApp().getPrivatePolicy());
                        setIconUrl(RewardVideoView.this, bidItem.getApp().getIconUrl());
                        setPermissionsLink(RewardVideoView.this, bidItem.getApp().getPermissionsLink());
                        setExtraType(RewardVideoView.this, bidItem.getActionValue());
                        setExtraFlag(RewardVideoView.this, 0);
                        // Called again for every bid, so the extra data follows whatever fillExtra
                        // does with repeated input.
                        extraBuilder.fillExtra(bidItem);
                        setVideoUrl(RewardVideoView.this, bidItem.getVideo().getUrl());
                        Logger.logInfo("视频网络地址videoUrl : "+ getVideoUrl(RewardVideoView.this));
                        //预缓存视频
                        setVideoCacher(RewardVideoView.this, new VideoCache());
                        // Caching runs asynchronously; videoFilePath stays null until onCached
                        // fires, so a show that starts before then passes a null path into
                        // RewardVideoAdData.
                        getVideoCacher(RewardVideoView.this).load(getActivity(RewardVideoView.this), getVideoUrl(RewardVideoView.this), new VideoCache.CacheListener(){

                            @Override
                            public void onCached(String filepath) {
                                setVideoFilePath(RewardVideoView.this, filepath);
                                Logger.logInfo("视频本地缓存地址 video_filepath : "+ getVideoFilePath(RewardVideoView.this));
                            }});

                        //广告素材
                        String iconUrl = bidItem.getApp().getIconUrl();
                        // The main image comes from the video cover URL if it is non-empty,
                        // otherwise from the first image in the list. If both are missing,
                        // imageUrl stays empty and mainImage keeps its previous value, which is
                        // null on the first bid.
                        String imageUrl = "";
                        if (!bidItem.getVideo().getCoverUrl().isEmpty()) {
                            imageUrl = bidItem.getVideo().getCoverUrl();
                        } else if (bidItem.getImagesCount()>0) {
                            imageUrl = bidItem.getImagesList().get(0).getUrl();
                        }
                        if (AdUtil2.isNotBlank(imageUrl)) {
                            mainImage = AdUtil2.loadBitmap(imageUrl);
                        }
                        if (AdUtil2.isNotBlank(iconUrl)) {
                            iconBitmap = AdUtil2.loadBitmap(iconUrl);
                        }
                        // Without the API 29 branch below, the main image is what is displayed.
                        displayBitmap = mainImage;
                        // On API 29 and above, a separate task decodes a frame straight from the
                        // remote video URL. Any exception is swallowed and leaves displayBitmap as
                        // mainImage. The task is not awaited, so the frame may arrive after
                        // onAdReady or after show.
                        if (android.os.Build.VERSION.SDK_INT >= 29) {
                            ThreadUtil.execute(new Runnable(){
                                @Override
                                public void run() {
                                    try {
                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                        retriever.setDataSource(getVideoUrl(RewardVideoView.this));
                                        // getFrameAtTime takes microseconds, so 1 * 1000 asks for
                                        // the frame nearest 1 ms into the video.
                                        displayBitmap = retriever.getFrameAtTime(1 * 1000);
                                        retriever.release();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                        title = bidItem.getTitle();
                        desc = bidItem.getDesc();
                        actionType = bidItem.getActionValue();
                        setVideoDuration(RewardVideoView.this, bidItem.getVideo().getDuration());
                        // The array is created only once, so for later bids buildTrackingEvents
                        // appends to the existing entries.
                        if ( trackingEvents == null ) {
                            trackingEvents = new JSONArray();
                        }
                        // Adds entries only when trackingConfig is non-null; otherwise
                        // trackingEvents stays an empty array.
                        initTrackingEvents(RewardVideoView.this);

                        // Cover and end-cover bitmaps are loaded separately from mainImage, so a
                        // cover URL is downloaded twice when it is also the main image source.
                        String coverUrl = bidItem.getVideo().getCoverUrl();
                        String endCoverUrl = bidItem.getVideo().getEndCoverUrl();
                        if(AdUtil2.isNotBlank(coverUrl)){
                            coverBitmap = AdUtil2.loadBitmap(coverUrl);
                        }
                        if (AdUtil2.isNotBlank(endCoverUrl)) {
                            endCoverBitmap = AdUtil2.loadBitmap(endCoverUrl);
                        }

                        // Switching to the main thread makes the adReady flip and the onAdReady
                        // callback happen there. The price, title, desc, lurl, nurl and id are
                        // read from the view's bidItem field when this runnable runs, while
                        // coverUrl uses the loop's local bid.
                        ThreadUtil.runOnUiThread(new Runnable(){//主线程
                            @Override
                            public void run() {
                                adReady = true;
                                CAdReadyInfo rewardAd = new CAdReadyInfo();
                                rewardAd.price = getBidItem(RewardVideoView.this).getPrice();
                                rewardAd.coverUrl = bidItem.getVideo().getCoverUrl();
                                rewardAd.title = getBidItem(RewardVideoView.this).getTitle();
                                rewardAd.desc = getBidItem(RewardVideoView.this).getDesc();
                                rewardAd.lurl = getBidItem(RewardVideoView.this).getLurl();
                                rewardAd.nurl = getBidItem(RewardVideoView.this).getNurl();
                                rewardAd.id = getBidItem(RewardVideoView.this).getId();
                                adView.getRewardListener().onAdReady(rewardAd);
                            }
                        });
                    }
                } else{
                    adView.getRewardListener().onAdFailed("no ad returned,error_code: 10001 reason: bidResponse is empty");
                }
            } catch (Exception e) {
                // Any exception during request or parsing ends the load. The callback is skipped
                // when adView is null, and the throwable is always logged.
                if (adView != null)
                    adView.getRewardListener().onAdFailed("no ad returned!!");
                Logger.logErrorThrowable(e);
            }
        }
    };
    /**
     * Only 0 allows showRewardVideo to start the activity.
     */
    public void setRewardVideoOrientation(int hands){
        rewardVideoOrientation = hands;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setShakeLevel(int shakeLevel) {
        this.shakeLevel = shakeLevel;
    }

    public void setShowDownLoadDialog(boolean showDownloadDialog) {
        this.showDownloadDialog = showDownloadDialog;
    }

    public void setVideoIsPlayed(boolean videoIsPlayed) {
        this.videoIsPlayed = videoIsPlayed;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }


    /**
     * Loading starts here; there is no separate load call. The constructor first makes adView fill
     * its parent and sets a white background. It then sets the static
     * AdRequestParams.screenOrientation before queueing loadTask.
     */
    public RewardVideoView(Activity activity, CAdView adView, String adPositionId, int adWidth, int adHeight) {
        super(activity);
        this.activity = activity;
        this.adPositionId = adPositionId;
        this.adHeight = adHeight;
        this.adWidth = adWidth;
        this.adView = adView;
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        int ori = adView.cur_ori;
        // A cur_ori of 0 or 1 is copied as-is; any other value, e.g. -1, is replaced by the
        // orientation read from the current configuration.
        if(ori != 0 && ori != 1){
            getScreenOri();
        }else {
            AdRequestParams.screenOrientation =ori;
        }

        CAdView.MTHREADPOOL.execute(loadTask);
    }

    // Maps the device orientation to the ad request's convention: 1 = landscape, 0 = portrait
    private void getScreenOri() {
        // Orientations other than landscape or portrait leave the static value as it was.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AdRequestParams.screenOrientation = 1;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            AdRequestParams.screenOrientation = 0;
        }
    }

    /**
     * Cancels any caching still in progress, then deletes the cached file if one was recorded.
     * videoFilePath keeps the deleted path afterwards.
     */
    public void release(){
        if (videoCacher != null){
            videoCacher.cancel();
        }
        if (!TextUtils.isEmpty(videoFilePath)){
            File fFile = new File(videoFilePath);
            if (fFile.exists()){
                fFile.delete();
            }
        }
    }

    /**
     * The checks run in this order: not playable or expired returns silently with no callback, and
     * an already-played video is only logged. Screen off and a busy RewardVideoManager report
     * onAdFailed. videoIsPlayed is not set here; it changes only through setVideoIsPlayed.
     */
    public void showRewardVideo(){
        if (!isPlayable()){
            return;
        }
        if (videoIsPlayed) {
            Logger.logError("can not play current RewardVideo again");
            return;
        } else if (!AdUtil2.isScreenOn(activity)) {
            Logger.logError("screen off,RewardVideo play error!");
            adView.getRewardListener().onAdFailed("screen off,RewardVideo play error!");
            return;
        } else if (!RewardVideoManager.isIdle()) {
            Logger.logError("There's already an RewardVideoAd Activity playing");
            adView.getRewardListener().onAdFailed("There's already an RewardVideoAd Activity playing.");
            return;
        }
        // The listener and ad data are handed to the shared RewardVideoManager before the activity
        // is started, so the activity can read them from there.
        RewardVideoManager.getInstance().setRewardListener(adView.getRewardListener());
        JSONObject extra = extraBuilder.getExtra();
        // Stops caching before the data snapshot. The remote URL is passed separately through
        // setVideoUrl, so the player can still use it when no local file path was recorded.
        if (videoCacher != null){
            videoCacher.cancel();
        }
        RewardVideoAdData rewardVideo = new RewardVideoAdData(bidItem, bidId, videoFilePath, desc, title, actionType, adSourceId, extra, mainImage, iconBitmap, displayBitmap, coverBitmap, endCoverBitmap, trackingEvents, extraList, extraJson, this, extraType, extraFlag, appName, appVersion, developer, privacyPolicy, iconUrl, permissionsLink);
        rewardVideo.setShakeEnable(shakeEnable);
        rewardVideo.setVideoUrl(videoUrl);
        rewardVideo.setShakeLevel(shakeLevel);
        rewardVideo.setVoiceOn(voiceOn);
        RewardVideoManager.getInstance().setAdData(rewardVideo);

        if(activity != null){
            // If orientation is non-zero or the proxy activity is not declared, this only logs and
            // returns. No failure callback is made, and the ad data is left set in the manager.
            if(rewardVideoOrientation != 0 || !AdUtil2.hasProxyActivity(activity,"cloooud.view.CRewardVideoActivity"))
            {
            Logger.logError("No Activity found:com.com.adx.union.RewardVideoActivity or com.com.yun.ads.CRewardVideoActivity!!");
            return;
            }
            Intent intent = new Intent();
            // The target class is the proxy package name from CAdView plus the fixed suffix
            // "cloooud.view.CRewardVideoActivity".
            intent.setClassName(activity, CAdView.getProxyPackName() + "." + "cloooud.view.CRewardVideoActivity");
            // FLAG_ACTIVITY_NEW_TASK makes the start go through as a new-task launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

    }
    /**
     * Returns false until onAdReady has been posted; afterwards the ad counts as stale once 360
     * 000 ms (6 minutes) pass for source id 0, or 1 800 000 ms (30 minutes) for source id 54,
     * measured from bidTime.
     */
    public boolean isPlayable(){
        if (!this.adReady) {
            return false;
        } else {
            long time = System.currentTimeMillis();
            if (adSourceId == ADSOURCE_ID_ZERO) {
                if (time - bidTime >= VIDEO_EXPIRE_MILLIS) {
                    Logger.logInfo("AdSource ID 0 video is expire");

                    return false;
                }            }else if (adSourceId == 54){
                if (time - bidTime >= PLAYABLE_EXPIRE_MILLIS){
                    Logger.logInfo("AdSource ID 54 video is expire");
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The static helpers below take the view as an explicit argument and read a single field
     * without any checks.
     */
    public static String getAdPositionId(RewardVideoView rewardVideoView) {
        return rewardVideoView.adPositionId;
    }

    public static int getAdHeight(RewardVideoView rewardVideoView) {
        return rewardVideoView.adHeight;
    }

    public static int getAdWidth(RewardVideoView rewardVideoView) {
        return rewardVideoView.adWidth;
    }

    public static YunMobi.BidResponseBid getBidItem(RewardVideoView rewardVideoView) {
        return rewardVideoView.bidItem;
    }

    public static Activity getActivity(RewardVideoView rewardVideoView) {
        return rewardVideoView.activity;
    }
    /**
     * Delegates to buildTrackingEvents on the given view, which appends to its trackingEvents
     * array.
     */
    public static void initTrackingEvents(RewardVideoView rewardVideoView) {
        rewardVideoView.buildTrackingEvents();
    }

    public static String getVideoUrl(RewardVideoView rewardVideoView){
        return rewardVideoView.videoUrl;
    }
    public static VideoCache getVideoCacher(RewardVideoView rewardVideoView){
        return rewardVideoView.videoCacher;
    }
    public static String getVideoFilePath(RewardVideoView rewardVideoView){
        return rewardVideoView.videoFilePath;
    }
    //设置bidid
    public static String setBidId(RewardVideoView rewardVideoView, String bidId){
        return rewardVideoView.bidId = bidId;
    }
    //设置bidtime
    public static long setBidTime(RewardVideoView rewardVideoView, long bidTime){
        return rewardVideoView.bidTime = bidTime;
    }
    //设置广告数据源id
    public static int setAdSourceId(RewardVideoView rewardVideoView, int adSourceId){
        return rewardVideoView.adSourceId = adSourceId;
    }
    //设置appname
    public static String setAppName(RewardVideoView rewardVideoView, String appName){
        return rewardVideoView.appName = appName;
    }
    //设置appversion
    public static String setAppVersion(RewardVideoView rewardVideoView, String appVersion){
        return rewardVideoView.appVersion = appVersion;
    }
    //设置开发者
    public static String setDeveloper(RewardVideoView rewardVideoView, String developer){
        return rewardVideoView.developer = developer;
    }
    //设置隐私政策链接
    public static String setPrivacyPolicy(RewardVideoView rewardVideoView, String privacyPolicy){
        return rewardVideoView.privacyPolicy = privacyPolicy;
    }
    //设置图标链接
    public static String setIconUrl(RewardVideoView rewardVideoView, String iconUrl){
        return rewardVideoView.iconUrl = iconUrl;
    }
    //设置权限合规链接
    public static String setPermissionsLink(RewardVideoView rewardVideoView, String permissionsLink){
        return rewardVideoView.permissionsLink = permissionsLink;
    }
    //设置extratype
    public static int setExtraType(RewardVideoView rewardVideoView, int extraType){
        return rewardVideoView.extraType = extraType;
    }
    //设置extraflag
    public static int setExtraFlag(RewardVideoView rewardVideoView, int extraFlag){
        return rewardVideoView.extraFlag = extraFlag;
    }

    public static String setVideoUrl(RewardVideoView rewardVideoView, String videoUrl){
        return rewardVideoView.videoUrl = videoUrl;
    }
    public static VideoCache setVideoCacher(RewardVideoView rewardVideoView, VideoCache videoCacher){
        return rewardVideoView.videoCacher = videoCacher;
    }
    public static String setVideoFilePath(RewardVideoView rewardVideoView, String videoFilePath){
        return rewardVideoView.videoFilePath = videoFilePath;
    }

    public static int setVideoDuration(RewardVideoView rewardVideoView, int videoDuration){
        return rewardVideoView.videoDuration = videoDuration;
    }
    public static YunMobi.BidResponseBid setBidItem(RewardVideoView rewardVideoView, YunMobi.BidResponseBid bidItem) {
        return rewardVideoView.bidItem = bidItem;
    }

    /**
     * Builds four entries, each of the form {"tracking_event": code, "tracking_url": array},
     * taking the arrays from the "unmute", "mute", "videoclose" and "error" keys of
     * trackingConfig. optJSONArray returns null for a missing or non-array key, and org.json's put
     * with a null value leaves that key out. trackingEvents must already exist; any exception is
     * logged and the remaining entries are not added. Each call appends four more entries without
     * checking for duplicates.
     */
    public final void buildTrackingEvents() {
        try {
            if (trackingConfig != null) {
                JSONObject unmuteTracking = new JSONObject()
                        .put("tracking_event", TRACKING_UNMUTE)
                        .put("tracking_url", trackingConfig.optJSONArray("unmute"));
                JSONObject muteTracking = new JSONObject()
                        .put("tracking_event", TRACKING_MUTE)
                        .put("tracking_url", trackingConfig.optJSONArray("mute"));
                JSONObject videoCloseTracking = new JSONObject()
                        .put("tracking_event", TRACKING_VIDEO_CLOSE)
                        .put("tracking_url", trackingConfig.optJSONArray("videoclose"));
                JSONObject errorTracking = new JSONObject()
                        .put("tracking_event", TRACKING_ERROR)
                        .put("tracking_url", trackingConfig.optJSONArray("error"));
                trackingEvents.put(unmuteTracking);
                trackingEvents.put(muteTracking);
                trackingEvents.put(videoCloseTracking);
                trackingEvents.put(errorTracking);
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

}
