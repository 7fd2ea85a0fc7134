/*
 * Requests native video ads for one slot on a background pool thread as soon as an instance is
 * built, and reports the outcome through the listener of the CNativeVideoAd passed in. The request
 * runnable calls AdUtil2.requestBid with the slot, the layout type and the dp size converted to
 * pixels. It then turns each returned bid into a CNativeVideoResponse carrying text, images, app
 * dialog data, tracking URLs and video settings. A bid is kept only if its cover bitmap downloads;
 * the kept list goes to onAdReady, and otherwise onAdFailed gets a message. The requestRunning
 * flag lets only one request per instance run at a time.
 */
package com.open.ad.cloooud.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.open.ad.cloooud.core.BidCache;
import com.open.ad.cloooud.core.YunMobi;
import com.open.ad.polyunion.QmSettings;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.HttpClientHolder;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.MessageQueue;
import com.open.ad.polyunion.DebugLogWriter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CNativeVideo {

    public Runnable mNativeVideoThread;
    public CNativeVideoAd mNativeVideoAd;
    public Context mContext;
    public String mAppId;
    public String mSlotId;
    private int mLayoutType;
    /**
     * Ad size in dp; the constructor replaces these defaults, and the values are converted to
     * pixels for the request and for the ad view.
     */
    public int width = 1080; //单位 dp
    public int height = 560; //单位 dp
    /**
     * Set while a request is in flight so that a second run of mNativeVideoThread returns at once
     * instead of sending a parallel request; the finally block clears it.
     */
    public AtomicBoolean requestRunning = new AtomicBoolean(false);
    public static final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One BidCache shared by every response this instance builds; it is attached to each response
     * and filled from each bid whose bitmap loaded.
     */
    public BidCache responseHelper = new BidCache();
    /**
     * Stops the DebugLogWriter once it is idle and the MessageQueue is empty; any exception here
     * is logged rather than thrown.
     */
    public Runnable removeWriteQueue = new Runnable() {
        @Override
        public void run() {
            try {
                if (DebugLogWriter.getInstance(mContext.getApplicationContext()).isIdle() && MessageQueue.getInstance().isEmpty()) {
                    DebugLogWriter.getInstance(mContext.getApplicationContext()).stop();
                    Logger.logWarn(" write runable has removed now!!");
                } else {
                    CNativeVideoAd nativeVideoAd = mNativeVideoAd;
                    if (nativeVideoAd != null) {
                        nativeVideoAd.mHandler.postDelayed(this, 5000L);
                        mNativeVideoAd.mHandler.removeCallbacks(this);
                    }
                }
            } catch (Exception e) {
                Logger.logErrorThrowable(e);
            }
        }
    };

    /**
     * Stores the arguments and only then submits the request to CAdView.MTHREADPOOL, so the
     * runnable sees the final context, slot, layout type and size; width and height are in dp.
     */
    public CNativeVideo(Context context, CNativeVideoAd nativeVideoAd, String slotId, int type,int width,int height) {
        mNativeVideoThread = new Runnable() {
            @Override
            public void run() {
                // getAndSet checks and claims the flag in one atomic step, so two threads can't
                // both pass; a run that returns here leaves the flag to the run that owns it.
                if (requestRunning.getAndSet(true)) {
                    return;
                }
                try {
                    Context ctx = mContext.getApplicationContext();
                        // Blocking network call, which is why this runs on the pool thread; a null
                        // result is reported as a failed request.
                        YunMobi.BidResponse bidResponse = AdUtil2.requestBid(ctx, QmSettings.getAdUrl(), mSlotId, mLayoutType,AdUtil2.dpToPx(mContext, width),AdUtil2.dpToPx(mContext, height));
                        if (bidResponse!=null) {
                            // A response with no seat bid or an empty bid list is reported as a
                            // failure, and no ad is built.
                            if(bidResponse.getSeatBid()!=null&&bidResponse.getSeatBid().getBidList().size()>0){
                            ArrayList<CNativeVideoResponse> arrayList = new ArrayList<>();
                                for (int i = 0; i < bidResponse.getSeatBid().getBidList().size(); i++) {
                                    YunMobi.BidResponseBid bidRespData = bidResponse.getSeatBid().getBidList().get(i);
                                    CNativeVideoResponse nativeVideoAdResponse = new CNativeVideoResponse(mContext);
                                    // Every response from one request gets the same bid-level id,
                                    // while bidData keeps the per-bid fields.
                                    nativeVideoAdResponse.bidId=bidResponse.getBidId();//bidbody id
                                    nativeVideoAdResponse.bidData = bidRespData;
                                    nativeVideoAdResponse.setPrice(bidRespData.getPrice());
                                    nativeVideoAdResponse.setDesc(bidRespData.getDesc());//描述
                                    nativeVideoAdResponse.setTitle(bidRespData.getTitle());//标题
                                    //获取封面图
                                    String coverUrl = "";
                                    // The image URL prefers the video cover, then the first image,
                                    // then an empty string; the same choice is made again below
                                    // for the bitmap download.
                                    nativeVideoAdResponse.setImg_url(!bidRespData.getVideo().getCoverUrl().isEmpty() ? bidRespData.getVideo().getCoverUrl()
                                            : !bidRespData.getImagesList().isEmpty() ? bidRespData.getImagesList().get(0).getUrl() : "");
                                    List<String> images = new ArrayList<>();
                                    for(YunMobi.BidResponseBidImage img:bidRespData.getImagesList()){
                                        images.add(img.getUrl());
                                    }
                                    nativeVideoAdResponse.setImgUrls(images);
                                    nativeVideoAdResponse.setLogo_url(bidRespData.getLogo());//广告图标
                                    nativeVideoAdResponse.setSearchId(bidRespData.getImpId());//广告素材 id
                                    nativeVideoAdResponse.setServerBackTime(System.currentTimeMillis());
                                    nativeVideoAdResponse.setAdsResponseHelper(responseHelper);
                                    // Only an action value of 1 marks the ad as an app ad; the raw
                                    // value is also passed on with the download dialog data.
                                    int actValue = bidRespData.getActionValue();
                                    nativeVideoAdResponse.setAppAd(actValue==1);
                                    nativeVideoAdResponse.setDialogInformation(actValue,bidRespData.getApp().getName(),bidRespData.getApp().getVersion(),bidRespData.getApp().getDeveloper(),bidRespData.getApp().getPrivatePolicy(),bidRespData.getApp().getIconUrl(),bidRespData.getApp().getPermissionsLink());
                                    List<String> startMonitorUrl = new ArrayList<>();
                                    List<String> endMonitorUrl = new ArrayList<>();
                                    // URLs from every tracking entry with a matching event are
                                    // merged into one list; entries with any other event are
                                    // dropped.
                                    for(YunMobi.BidResponseBidTrackings tt:bidRespData.getTrackingsList()){
                                        if(tt.getEvent()==100){
                                            //startplay
                                            startMonitorUrl.addAll(tt.getUrlsList());
                                        }else if(tt.getEvent()==104){
                                            //play complete
                                            endMonitorUrl.addAll(tt.getUrlsList());
                                        }
                                    }
                                    nativeVideoAdResponse.setStartPlayMonitors(startMonitorUrl);
                                    nativeVideoAdResponse.setPlayCompleteMonitors(endMonitorUrl);//播放完成监播地址
                                    if(!bidRespData.getVideo().getCoverUrl().isEmpty()){
                                        coverUrl = bidRespData.getVideo().getCoverUrl();
                                    }else if(!bidRespData.getImagesList().isEmpty()){
                                        coverUrl = bidRespData.getImagesList().get(0).getUrl();
                                    }

                                    // Downloads the cover synchronously on this thread; when the
                                    // result is null the bid is skipped entirely and never reaches
                                    // the listener.
                                    Bitmap bitmap = AdUtil2.loadBitmapFromUrl(coverUrl, HttpClientHolder.getDefaultClient());
                                    if (null != bitmap) {
                                        responseHelper.fillExtra(bidRespData);
                                        nativeVideoAdResponse.setAdsResponseHelper(responseHelper);

                                        nativeVideoAdResponse.setFrameBitmap(bitmap);//视频贴片图。可以是视频第一帧

                                        // isAutoPlay and isVoiceOn are read when each bid is
                                        // parsed, so later changes on mNativeVideoAd do not reach
                                        // responses already built.
                                        nativeVideoAdResponse.setAutoPlay(mNativeVideoAd.isAutoPlay);//是否自动播放，否则点击后才播放视频
                                        nativeVideoAdResponse.setVideoVoiceOn(mNativeVideoAd.isVoiceOn);//是否开启声音播放。默认关闭声音，点击之后才播放视频
                                        nativeVideoAdResponse.setVideoUrl(bidRespData.getVideo().getUrl());//视频地址url
                                        nativeVideoAdResponse.setVideoMonitorUrl(startMonitorUrl);//视频播放，视频监测地址
                                        nativeVideoAdResponse.setVideoDuration(bidRespData.getVideo().getDuration());//视频长度
                                        nativeVideoAdResponse.setLayoutType(mLayoutType);
                                        // getNativeType picks the layout class from this
                                        // instance's dp size and the bid's media.
                                        nativeVideoAdResponse.setNative_type(getNativeType(bidRespData));
                                        nativeVideoAdResponse.setShakeEnable(mNativeVideoAd.isShakeEnable());//ture表示 该广告可以响应摇一摇
                                        nativeVideoAdResponse.setShakeLevel(mNativeVideoAd.getShakeLevel());
                                        // The ad view is built here on the pool thread, at the
                                        // same pixel size that was sent with the request.
                                        nativeVideoAdResponse.initNativeAdView(AdUtil2.dpToPx(mContext, width),AdUtil2.dpToPx(mContext, height));
                                        arrayList.add(nativeVideoAdResponse);
                                    }
                                }
                            // The listener is called on the pool thread, not the main thread, so
                            // any UI work has to be handed over by the listener itself.
                            if (arrayList.size() > 0) {
                                mNativeVideoAd.getListener().onAdReady(arrayList);
                            } else {
                                mNativeVideoAd.getListener().onAdFailed("NativeAd 解析失败");
                            }
                            } else {
                                mNativeVideoAd.getListener().onAdFailed("request NativeVideoAd return null,error_code:null ");
                            }
                        } else {
                            mNativeVideoAd.getListener().onAdFailed("request NativeVideoAd failed,error_code: null");
                        }

                } catch (Exception e) {
                    // Any exception aborts the whole batch: responses already parsed are discarded
                    // and only onAdFailed is called.
                    Logger.logErrorThrowable(e);
                    mNativeVideoAd.getListener().onAdFailed("request NativeVideoAd catch Exception,msg: " + e.getMessage());
                    return;
                } finally {
                    // Runs on every path once the flag was claimed, so a failed request never
                    // blocks later ones.
                    requestRunning.set(false);
                }
            }
        };
        mContext = context;
        mNativeVideoAd = nativeVideoAd;
        mLayoutType = type;
        mSlotId = slotId;
        this.width = width;
        this.height = height;
        CAdView.MTHREADPOOL.execute(mNativeVideoThread);
    }

    /**
     * 2:三开大图
     * 4:视频
     * 3:组图(三张小图)
     * 1:单图
     * 0:原生文字
     */
    private int getNativeType(YunMobi.BidResponseBid resBid) {
        int aspectRatio = 0;
        // Without a positive width and height the division is skipped and type 1 is returned.
        if (this.width>0 && height>0) {
            // Integer division: the default 1080 by 560 gives 1, so it falls through to the media
            // checks; only a width of at least three times the height, e.g. 1800 by 560 giving 3,
            // selects type 2 whatever the media.
            aspectRatio = this.width / height;
            if (aspectRatio > 2) {
                return 2;
            } else if (!TextUtils.isEmpty(resBid.getVideo().getUrl())) {
                return 4;
            } else if (resBid.getImagesList().isEmpty()) {
                return 0;
            } else if (resBid.getImagesList().size() >= 3) {
                return 3;
            } else {
                return 1;
            }
        }
        return 1;

    }
}
