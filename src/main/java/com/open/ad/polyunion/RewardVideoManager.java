/*
 * Loads one reward-video ad from whichever ad network the channel's source names, races that load
 * against a countdown, and later shows the ad and passes its playback events to the app.
 * prepareLoad marks the channel requested, starts the countdown, then on the UI thread dispatches
 * through loadByPlatform to one network loader. Each loader keeps that network's ad object in its
 * own field and reports to loadCallback with either a candidate wrapping this manager or a null
 * plus an error text. Every onAdResult call here passes requestSeq and then increments it, and the
 * timedOut flag set by the countdown makes most later callbacks stop reporting. In bidding mode
 * the returned price is checked against the channel's minimum and floor before the ad is offered,
 * and isAdReady, showAd and destroy each test the ad fields in a fixed else-if order.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bwt.top.ad.bean.AdInfo;
import com.bwt.top.ad.listener.RewardVideoAdListener;
import com.bwt.top.exception.AdError;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.cloooud.api.listener.CRewardVideoListener;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qy.sdk.ads.QYError;
import com.qy.sdk.ads.rewardvideo.QYRewardVideo;
import com.qy.sdk.ads.rewardvideo.QYRewardVideoEventListener;
import com.shu.priory.IFLYVideoAd;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.conn.VideoDataRef;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYVideoListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.zj.zjsdk.api.bid.BidFailedReason;
import com.zj.zjsdk.api.bid.BidSuccessInfo;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAd;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdInteractionListener;
import com.zj.zjsdk.api.v2.rewarded.ZJRewardedAdLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import static com.open.ad.polyunion.EcpmUtil.*;

/**
 * Fields are public because candidate code reads them back through getLoader(); the loaders below
 * do this themselves when they test cloooudAdView, ksAd, toutiaoAd or baiduAd before attaching the
 * channel to a candidate.
 */
public class RewardVideoManager {
    /**
     * Result log passed in by the caller and appended to by addAdRecord, one entry per outcome, as
     * long as the timeout has not fired. It must be a mutable list.
     */
    public List<AdReportItem> adRecords;
    public CAdView cloooudAdView;
    /**
     * Receives show, click, close, completion and reward events for the app. Several callbacks
     * call it without a null check, so it should be set, here or through setRewardListener, before
     * showAd.
     */
    public RewardVideoListener rewardListener;
    public Context context;
    /**
     * Channel configuration for this request. Loaders write price, title, icon, description and
     * bid status back into it, and the trackers, records and notifyShow read those values from it
     * later.
     */
    public AdChannelConfig.AdChannel adInfo;
    /**
     * Ad handles, one per network. A loader fills only its own field, and isAdReady, showAd and
     * destroy act on the first non-null field in their own fixed order.
     */
    public RewardVideoAD gdtAd;
    public KsRewardVideoAd ksAd;
    public TTRewardVideoAd toutiaoAd;
    public RewardVideoAd baiduAd;
    public IFLYVideoAd iflyAd;
    public ITanxRewardExpressAd tanxAd;
    public IMultiAdObject qmAd;
    /**
     * Set to false when the Baidu load starts and to true only after the video download succeeds
     * and passes any bid check. isAdReady needs both this flag and the SDK's isReady().
     */
    public boolean baiduReady;
    /**
     * Kept so the Tanx bidding results can be sent back through the same loader, and so destroy
     * can release it.
     */
    public ITanxAdLoader tanxAdLoader;
    public QYRewardVideo qyAd;
    public WindRewardVideoAd windAd;
    public com.bwt.top.ad.impl.RewardVideoAd bwtAd;
    public ATRewardVideoAd takuAd;
    /**
     * Gets every load outcome as (candidate or null, ecpm, message, current timedOut value,
     * sequence number). The countdown's timeout result goes through it as well.
     */
    public DspRequester.DspRequestListener loadCallback;
    /**
     * Set once by the countdown's onFinish and never cleared here. Most load callbacks return
     * early when it is true, so a late network answer after the timeout result is not reported
     * again.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * True only after the IFLY video has been cached. It is the readiness test for that network in
     * isAdReady, and loadIfly resets it.
     */
    public boolean iflyCached = false;
    /**
     * Passed to each onAdResult call and then incremented, so the results from this manager, the
     * timeout included, carry increasing numbers. A result posted through runOnUiThread takes its
     * number when the runnable runs, not when it is posted.
     */
    public int requestSeq = 0;
    /**
     * Price and tracking handle from the IFLY load. Exposure and clicks are forwarded to it with
     * the dialog view, and showAd reads its image URL.
     */
    public VideoDataRef iflyVideoRef;
    /**
     * Built by showIflyInteraction. Until then the IFLY exposure and click callbacks skip
     * forwarding to iflyVideoRef.
     */
    public InteractionDialog interactionDialog;
    /**
     * Set only after a non-null ZJ load. Its interaction callbacks are attached in showAd, not at
     * load time.
     */
    public ZJRewardedAd zjAd;
    /**
     * 请求配置参数
     */
    public AdRequestConfig requestConfig;

    /**
     * Runs one loader chosen by the channel's source. An exception thrown synchronously by a
     * loader, for example from Long.parseLong on a non-numeric Kuaishou slot id, is only printed.
     * The countdown is not cancelled in that case, so the caller still gets the timeout result.
     */
    public final void loadByPlatform() {
        try {
            // Each case calls a loader that starts an asynchronous request. Results arrive later
            // through that network's listener, not as a return value.
            switch (adInfo.getSource()) {
                case TANX:
                    loadTanx();
                    break;
                case CLOOOUD:
                    loadCloooud();
                    break;
                case KUAISHOU:
                    loadKuaishou();
                    break;
                case GDT:
                    loadGdt();
                    break;
                case BAIDU:
                    loadBaidu();
                    break;
                case TOUTIAO:
                    loadToutiao();
                    break;
                case IFLY:
                    loadIfly();
                    break;
                case QM:
                    loadQm();
                    break;
                case ZJ:
                    loadZj();
                    break;
                case MX:
                    loadMx();
                    break;
                case TAKU:
                    loadTaku();
                    break;
                case BWT:
                    loadBwt();
                    break;
                case WIND:
                    loadWind();
                    break;
                default:
                    // An unsupported source ends the request at once: the timer is cancelled and a
                    // 40006 result is sent, unless the timeout has already fired.
                    cancelTimer();
                    if (timedOut.get()) {
                        return;
                    }
                    loadCallback.onAdResult(null, 0.0f, "40006 不可用的dsp广告位",timedOut.get(),requestSeq++);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the readiness of the first non-null ad field in the order below, and false if an
     * exception is thrown. Toutiao, QY and QM count as ready as soon as their object exists. A ZJ
     * ad that is not valid falls through to the later checks, and the presence of tanxAd is the
     * last test.
     */
    public boolean isAdReady() {
        boolean flag = false;
        try {
            if (gdtAd != null) {
                if (!gdtAd.hasShown()) {
                    Log.e("GDT RewardVideo is expire");
                    // An unshown GDT ad is ready only while the SDK says it is valid. An ad that
                    // has already been shown logs and falls through to return flag, which is
                    // false.
                    return gdtAd.isValid();
                }
                Log.e("RewardVideo has Shown!");
            } else if (cloooudAdView != null) {
                return cloooudAdView.isVideoAdOk();
            } else if (toutiaoAd != null) {
                return true;
            } else if (qyAd != null) {
                return true;
            } else if (ksAd != null) {
                return ksAd.isAdEnable();
            } else if (baiduAd != null) {
                if (baiduReady && baiduAd.isReady()) {
                    flag = true;
                }
                return flag;
            } else if (iflyAd != null) {
                return iflyCached;
            } else if (zjAd != null && zjAd.isValid()) {
                return true;
            } else if (qmAd != null) {
                return true;
            } else if (takuAd != null) {
                return takuAd.isAdReady();
            } else if (bwtAd != null) {
                return !bwtAd.isShow();
            } else if (windAd != null) {
                return windAd.isReady();
            } else return tanxAd != null;
        } catch (Throwable e) {
        }
        return flag;
    }

    /**
     * Only stores the collaborators. Nothing is requested until prepareLoad.
     */
    public RewardVideoManager(Context context, RewardVideoListener rewardListener, DspRequester.DspRequestListener loadCallback, AdRequestConfig reqConfig, AdChannelConfig.AdChannel adInfo, List<AdReportItem> adRecords) {
        this.rewardListener = rewardListener;
        this.context = context;
        this.loadCallback = loadCallback;
        this.requestConfig = reqConfig;
        this.adInfo = adInfo;
        this.adRecords = adRecords;
    }

    /**
     * Starts a load. A null channel makes this a no-op with no callback at all.
     */
    public void prepareLoad() {
        if (adInfo == null) {
            return;
        }
        // The countdown starts on the calling thread before the request is posted, so the timeout
        // covers the wait for the UI thread as well as the network call.
        adInfo.markRequested();
        // 开始超时倒计时
        startTimeout(adInfo);
        // All loaders start on the UI thread, and any exception they throw synchronously is caught
        // in loadByPlatform.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadByPlatform();
            }
        });
    }

    /**
     * Loads through a CAdView that both fetches the video and later plays it. The view stays in
     * cloooudAdView so isAdReady, showAd and destroy can reach it. Size, shake and voice options
     * come from the request config and the channel.
     */
    public final void loadCloooud() {
        Log.i("adx loadCloooudRewardVideoAd 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        // Width and height are the request config's dp values, passed as they are.
        cloooudAdView = new CAdView(context, CAdType.VideoAd, adInfo.getSlotId(),requestConfig.getWidthDp(),requestConfig.getHeightDp());
        cloooudAdView.setRewardVideoOrientation(0);
        cloooudAdView.setShakeEnable(adInfo.isShakeEnable());
        cloooudAdView.setShakeLevel(adInfo.getShakeLevel());
        cloooudAdView.setVoiceOn(adInfo.getConfig().isVoiceOn());
        cloooudAdView.setRewardVideoListener(new CRewardVideoListener() {
            @Override
            public void onAdClick(String url) {
                // Tracking is reported on the callback thread, while the app listener is called on
                // the UI thread.
                AdEventTracker.getInstance().reportAdClick(adInfo);
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        rewardListener.onAdClick(url);
                    }
                });
            }

            @Override
            public void onAdDismiss() {
                AdEventTracker.getInstance().reportAdClose(adInfo);
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        rewardListener.onAdClose();
                    }
                });
            }

            @Override
            public void onAdFailed(final String s) {
                Log.i("adx loadCloooudRewardVideoAd 请求失败 " + s);
                // The countdown is cancelled first so it cannot report as well. If the timeout
                // already fired, only the failure tracking is sent.
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: " + s);
                // The early return still comes after the tracking call, so failures are tracked
                // even when they arrive late.
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, s,timedOut.get(),requestSeq++);
                    }
                });
            }

            @Override
            public void onAdReady(CAdReadyInfo readyInfo) {
                // A ready ad that arrives after the timeout is dropped: onAdFailed returns early
                // because timedOut is set, and then the view is destroyed.
                if (timedOut.get()) {
                    onAdFailed("Time out");
                    cloooudAdView.onDestroyAd();
                    return;
                }
                Log.i("adx loadCloooudRewardVideoAd 请求成功 " + readyInfo.price);
                cancelTimer();
                // The price is divided by 100, so a price of 350 becomes an ecpm of 3.5.
                adInfo.setEcpm(readyInfo.price / 100f);
                // Bidding branch for bid type 2 with settle type 1, entered only when ksAd is
                // non-null. The ksAd price divided by 100 must reach both the channel minimum and
                // the floor. For example, 280 gives 2.8, which fails against a minimum of 3.0, and
                // the message gets the floor suffix only if 2.8 is also below the floor.
                if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && ksAd != null) {
                    // 竞价情况，判断是否需要托底
                    if (ksAd.getECPM() / 100.0f < adInfo.getMinEcpm() || ksAd.getECPM() / 100.0f < adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if ((ksAd.getECPM() / 100.0f) < adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        // On a lost bid, the ad's trackUrl, when present, is fired with the raw
                        // price and the actionUrl before the failure is recorded.
                        if (!TextUtils.isEmpty(readyInfo.trackUrl)) {
                            AdActionParams params = new AdActionParams(readyInfo.actionUrl,0,0,0,0,0,0,0,0);
                            ArrayList<String> trackUrl = new ArrayList<>();
                            trackUrl.add(readyInfo.trackUrl);
                            AdUtil2.reportTrackingUrlsWithAction(context,trackUrl,String.valueOf(readyInfo.price),params);
                        }
                        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        // This check comes after the source tracking, so a lost bid is tracked
                        // even when the timeout has already fired.
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(adInfo, failedStr);
                        loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                    }
                }
                // Material fields are copied into the channel so trackers and later callbacks such
                // as onAdShow can read them. The ecpm is set again from the same price.
                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                adInfo.setTitle(readyInfo.title);
                adInfo.setIconUrl(readyInfo.iconUrl);
                adInfo.setDescription(readyInfo.desc);
                adInfo.setTrackUrl(readyInfo.trackUrl);
                adInfo.setVideoUrl(readyInfo.videoUrl);
                adInfo.setActionUrl(readyInfo.actionUrl);
                adInfo.setEcpm(readyInfo.price / 100f);
                // The candidate is delivered on the UI thread. Its loader is this manager, and the
                // channel is attached only if cloooudAdView is still set. Otherwise a null result
                // with the text "null" is sent.
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                        adCd.setSource(adInfo.getSource());
                        adCd.setToken(adInfo.getSlotId());
                        adCd.setLoader(RewardVideoManager.this);
                        // Reads the field back through the candidate. Both references point to
                        // this same manager.
                        if (adCd.getLoader().cloooudAdView != null) {
                            adCd.setChannel(adInfo);
                            addAdRecord(adInfo, "success");
                            loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                        } else {
                            loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                // Exposure is tracked first. Then the channel's showUrl, if present, is fired with
                // ecpm times 100 as text (3.5 is sent as "350.0"), and finally the app is told
                // through notifyShow.
                AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                if (!TextUtils.isEmpty(adInfo.getShowUrl())) {
                    AdActionParams params = new AdActionParams(adInfo.getIconUrl(),0,0,0,0,0,0,0,0);
                    ArrayList<String> trackUrl = new ArrayList<>();
                    trackUrl.add(adInfo.getShowUrl());
                    AdUtil2.reportTrackingUrlsWithAction(context,trackUrl,String.valueOf(adInfo.getEcpm() * 100),params);
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        notifyShow(context,adInfo,rewardListener);
                    }
                });
            }

            // A skip reaches the app as a close. The app listener is posted before the close is
            // tracked.
            @Override
            public void onAdSkip() {
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        rewardListener.onAdClose();
                    }
                });
                AdEventTracker.getInstance().reportAdClose(adInfo);
            }

            // Completion also counts as the reward here: onVideoComplete and onAdReward fire
            // together, in that order.
            @Override
            public void onPlayCompleted() {
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        rewardListener.onVideoComplete();
                        rewardListener.onAdReward();
                    }
                });
            }
        });
    }

    /**
     * Wind needs an Activity context. Otherwise the request fails at once with code 4000 and never
     * reaches the SDK.
     */
    public final void loadWind() {
        Log.i("wind loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        // This Activity guard is repeated in the BWT, Taku, MX and ZJ loaders. In each one the
        // countdown is cancelled and the failure is reported synchronously.
        if (!(context instanceof Activity)) {
            Log.i("wind RewardVideoAd  请求失败 mContext is no Activity");
            cancelTimer();
            AdEventTracker.getInstance().reportAdFailure(adInfo, "4000", "onError:  mContext is no Activity");
            if (timedOut.get()) {
                return;
            }
            loadCallback.onAdResult(null, 0.0F, " mContext is no Activity",timedOut.get(),requestSeq++);
            return;
        }
        // The request is built from the slot id alone. The listener is attached before loadAd, so
        // no callback can be missed.
        WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(adInfo.getSlotId(), "", null);
        windAd = new WindRewardVideoAd(windRewardAdRequest);
        windAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            public void onRewardAdClosed(String placementId) {
                AdEventTracker.getInstance().reportAdClose(adInfo);
                rewardListener.onAdClose();
            }

            public void onRewardAdClicked(String placementId) {
                Log.i("wind RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportAdClick(adInfo);
                rewardListener.onAdClick("");
            }

            // A reward is forwarded only when the SDK's reward info says isReward. The app then
            // gets both the reward and completion.
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
                if (windRewardInfo.isReward()) {
                    Log.i("wind RewardVideoAd onReward 激励");
                    rewardListener.onAdReward();
                    rewardListener.onVideoComplete();
                }
            }

            public void onRewardAdPlayEnd(String placementId) {

            }

            public void onRewardAdPreLoadSuccess(String placementId) {
            }

            public void onRewardAdPreLoadFail(String placementId) {
            }

            // The SDK price arrives as a string. An empty string leaves ecpm at 0 and keeps the
            // channel's earlier ecpm, while a non-numeric string makes Integer.parseInt throw a
            // NumberFormatException.
            public void onRewardAdLoadSuccess(String placementId) {
                cancelTimer();
                int ecpm = 0;
                if (!TextUtils.isEmpty(windAd.getEcpm())) {
                    ecpm = Integer.parseInt(windAd.getEcpm());
                }
                if (ecpm > 0) {
                    adInfo.setEcpm(ecpm);
                }
                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                // Bid check for bid type 2 with settle type 1. The integer price divided by 100
                // must reach both the minimum and the floor; for example, 250 gives 2.5.
                if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1) {
                    // 竞价情况，判断是否需要托底
                    if (ecpm / 100.0f < adInfo.getMinEcpm() || ecpm / 100.0f < adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if (ecpm < adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(adInfo, failedStr);
                        loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                        Log.i("wind rewardVideo onADLoad For successful");
                    }
                }
                // The candidate is built and delivered on the SDK callback thread, not posted to
                // the UI thread.
                AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                adCd.setSource(adInfo.getSource());
                adCd.setToken(adInfo.getSlotId());
                adCd.setLoader(RewardVideoManager.this);
                Log.i("wind rewardVideo onADLoad 请求成功 ecpm:" + adInfo.getEcpm());
                addAdRecord(adInfo, "success");
                // A null windAd here gives a null result with the text "null" instead of a
                // candidate.
                if (windAd != null) {
                    adCd.setChannel(adInfo);
                    loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                } else {
                    if (timedOut.get()) {
                        return;
                    }
                    loadCallback.onAdResult(null, 0.0f, "null",timedOut.get(),requestSeq++);
                }
            }

            // A load error ends the load: the countdown is cancelled, the failure is tracked, and
            // unless timed out a null result with the SDK message is posted to the UI thread.
            public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                Log.i("wind RewardVideoAd  请求失败 " + windAdError.getMessage());
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "" + windAdError.getErrorCode(), "onError: " + windAdError.getMessage());
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, windAdError.getMessage(),timedOut.get(),requestSeq++);
                    }
                });
            }

            public void onRewardAdPlayStart(String placementId) {
                Log.i("wind RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                notifyShow(context,adInfo,rewardListener);
            }

            // Play errors take the same path as load errors. They go to loadCallback, not to
            // rewardListener.
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                Log.i("wind RewardVideoAd  请求失败 " + windAdError.getMessage());
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "" + windAdError.getErrorCode(), "onError: " + windAdError.getMessage());
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, windAdError.getMessage(),timedOut.get(),requestSeq++);
                    }
                });
            }
        });
        if (windAd != null) {
            windAd.loadAd();
        }
    }

    /**
     * BWT also needs an Activity, because the SDK object is built from it. doNoShow is called
     * before the listener is set and the load starts.
     */
    public final void loadBwt() {
        Log.i("BWT loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        if (!(context instanceof Activity)) {
            Log.i("BWT RewardVideoAd  请求失败 mContext is no Activity");
            cancelTimer();
            AdEventTracker.getInstance().reportAdFailure(adInfo, "4000", "onError:  mContext is no Activity");
            if (timedOut.get()) {
                return;
            }
            loadCallback.onAdResult(null, 0.0F, " mContext is no Activity",timedOut.get(),requestSeq++);
            return;
        }
        // The ad is built from the Activity cast of context. That cast only succeeds because of
        // the guard above.
        bwtAd = new com.bwt.top.ad.impl.RewardVideoAd((Activity) context);
        bwtAd.setAdId(adInfo.getSlotId());
        bwtAd.doNoShow();
        bwtAd.setAdListener(new RewardVideoAdListener() {
            @Override
            public void onAdFailed(AdError adError) {
                Log.i("BWT RewardVideoAd  请求失败 " + adError.getMessage());
                cancelTimer();
                // The error's cause is used as the failure code, converted to text.
                AdEventTracker.getInstance().reportAdFailure(adInfo, "" + adError.getCause(), "onError: " + adError.getMessage());
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, adError.getMessage(),timedOut.get(),requestSeq++);
                    }
                });
            }

            // Inside this listener the parameter named adInfo hides the channel field, so the
            // channel is reached through RewardVideoManager.this.adInfo.
            @Override
            public void onAdReceive(AdInfo adInfo) {
                cancelTimer();
                // A positive bid price replaces the channel ecpm. A price of 0 or less keeps the
                // configured value.
                int adBwtPrice = bwtAd.getBidPrice();
                if (adBwtPrice > 0) {
                    RewardVideoManager.this.adInfo.setEcpm(adBwtPrice);
                }
                AdEventTracker.getInstance().reportSourceSuccess(RewardVideoManager.this.adInfo);
                // This bid check runs only when bid type is 2, settle type is 1 and qyAd is
                // non-null. The BWT price divided by 100 is compared with the minimum and the
                // floor.
                if (RewardVideoManager.this.adInfo.getBidType() == 2 && RewardVideoManager.this.adInfo.getSettleType() == 1 && qyAd != null) {
                    // 竞价情况，判断是否需要托底
                    if (adBwtPrice / 100.0f < RewardVideoManager.this.adInfo.getMinEcpm() || adBwtPrice / 100.0f < RewardVideoManager.this.adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if (adBwtPrice < RewardVideoManager.this.adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        // Loss notice: the cast binds before the multiplication, so a minimum of
                        // 2.7 becomes 2 * 100 = 200.
                        bwtAd.sendLossNotice((int) RewardVideoManager.this.adInfo.getMinEcpm() * 100);
                        AdEventTracker.getInstance().reportSourceSuccess(RewardVideoManager.this.adInfo);
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(RewardVideoManager.this.adInfo, failedStr);
                        loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        RewardVideoManager.this.adInfo.setBidSuccess(true);
                        Log.i("BWT rewardVideo onADLoad For successful");
                    }
                }
                // Success path: the candidate always carries this manager as loader, and the
                // channel is attached only while bwtAd is set.
                AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                adCd.setSource(RewardVideoManager.this.adInfo.getSource());
                adCd.setToken(RewardVideoManager.this.adInfo.getSlotId());
                adCd.setLoader(RewardVideoManager.this);
                Log.i("BWT rewardVideo onADLoad 请求成功 ecpm:" + RewardVideoManager.this.adInfo.getEcpm());
                addAdRecord(RewardVideoManager.this.adInfo, "success");
                if (bwtAd != null) {
                    adCd.setChannel(RewardVideoManager.this.adInfo);
                    loadCallback.onAdResult(adCd, RewardVideoManager.this.adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                } else {
                    if (timedOut.get()) {
                        return;
                    }
                    loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                }
            }

            @Override
            public void onAdExpose(AdInfo adInfo) {
                // A win notice is sent at each exposure with ecpm times 100, truncated. For
                // example, 3.456 becomes 345.
                bwtAd.sendWinNotice((int) (RewardVideoManager.this.adInfo.getEcpm() * 100));
                Log.i("BWT RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(RewardVideoManager.this.adInfo);
                notifyShow(context,RewardVideoManager.this.adInfo,rewardListener);
            }

            @Override
            public void onAdClick(AdInfo adInfo) {
                Log.i("BWT RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportAdClick(RewardVideoManager.this.adInfo);
                rewardListener.onAdClick("");
            }

            @Override
            public void onAdClose(AdInfo adInfo) {
                AdEventTracker.getInstance().reportAdClose(RewardVideoManager.this.adInfo);
                rewardListener.onAdClose();
            }

            @Override
            public void onAdReward() {
                super.onAdReward();
                Log.i("BWT RewardVideoAd onReward 激励");
                rewardListener.onAdReward();
                rewardListener.onVideoComplete();
            }
        });
        bwtAd.loadAd();

    }

    /**
     * The ATRewardVideoAd is created once per manager and reused by later calls to this method.
     * load() is called first, then the listener is set.
     */
    public final void loadTaku() {
        Log.i("TAKU loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        if (!(context instanceof Activity)) {
            Log.i("TAKU RewardVideoAd  请求失败 mContext is no Activity");
            cancelTimer();
            AdEventTracker.getInstance().reportAdFailure(adInfo, "4000", "onError:  mContext is no Activity");
            if (timedOut.get()) {
                return;
            }
            loadCallback.onAdResult(null, 0.0F, " mContext is no Activity",timedOut.get(),requestSeq++);
            return;
        }
        if (takuAd == null){
            takuAd = new ATRewardVideoAd(context, adInfo.getSlotId());
        }

        takuAd.load();
        takuAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                cancelTimer();
                // The ecpm comes from the top ad info of checkAdStatus(). A positive value is
                // stored as a float without dividing by 100, and the bid check below also compares
                // it without dividing.
                double ecpm = takuAd.checkAdStatus().getATTopAdInfo().getEcpm();
                if (ecpm > 0){
                    adInfo.setEcpm((float) ecpm);
                }
                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                // Bid check gated on bid type 2, settle type 1 and a non-null qyAd. Failing the
                // minimum or floor gives a null result with the "Bidding failure" text.
                if (RewardVideoManager.this.adInfo.getBidType() == 2 && RewardVideoManager.this.adInfo.getSettleType() == 1 && qyAd != null) {
                    // 竞价情况，判断是否需要托底
                    if ((float) ecpm < RewardVideoManager.this.adInfo.getMinEcpm() || (float) ecpm < RewardVideoManager.this.adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if ((float) ecpm < RewardVideoManager.this.adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        AdEventTracker.getInstance().reportSourceSuccess(RewardVideoManager.this.adInfo);
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(adInfo, failedStr);
                        loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                        Log.i("TAKU rewardVideo onADLoad For successful");
                    }
                }

                AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                adCd.setSource(adInfo.getSource());
                adCd.setToken(adInfo.getSlotId());
                adCd.setLoader(RewardVideoManager.this);
                Log.i("TAKU rewardVideo onADLoad 请求成功 ecpm:" + adInfo.getEcpm());
                addAdRecord(adInfo, "success");
                if (takuAd != null) {
                    adCd.setChannel(adInfo);
                    loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                } else {
                    if (timedOut.get()) {
                        return;
                    }
                    loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(com.anythink.core.api.AdError adError) {
                Log.i("TAKU RewardVideoAd  请求失败 " + adError.getDesc());
                cancelTimer();
                // The Taku error code is passed through unchanged as the failure code.
                AdEventTracker.getInstance().reportAdFailure(adInfo, adError.getCode(), "onError: " + adError.getDesc());
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, adError.getDesc(),timedOut.get(),requestSeq++);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Log.i("taku RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                notifyShow(context,adInfo,rewardListener);
            }

            // Play end is reported only as completion. The reward comes separately, through
            // onReward.
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Log.i("taku RewardVideoAd onVideoComplete 播放完成");
                rewardListener.onVideoComplete();
            }

            // A play failure after loading is reported through loadCallback, the same way as a
            // load failure.
            @Override
            public void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError adError, ATAdInfo atAdInfo) {
                Log.i("TAKU RewardVideoAd  请求失败 " + adError.getDesc());
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, adError.getCode(), "onError: " + adError.getDesc());
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, adError.getDesc(),timedOut.get(),requestSeq++);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.i("taku RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportAdClick(adInfo);
                rewardListener.onAdClick("");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Log.i("taku RewardVideoAd onADClose 关闭");
                AdEventTracker.getInstance().reportAdClose(adInfo);
                rewardListener.onAdClose();
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.i("taku RewardVideoAd onReward 激励");
                rewardListener.onAdReward();
            }
        });
    }

    /**
     * Loads through QYRewardVideo, which needs an Activity. The listener is passed in the
     * constructor, and loadAD starts the request.
     */
    public final void loadMx() {
        Log.i("MX loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        if (!(context instanceof Activity)) {
            Log.i("MX RewardVideoAd  请求失败 mContext is no Activity");
            cancelTimer();
            AdEventTracker.getInstance().reportAdFailure(adInfo, "4000", "onError:  mContext is no Activity");
            if (timedOut.get()) {
                return;
            }
            loadCallback.onAdResult(null, 0.0F, " mContext is no Activity",timedOut.get(),requestSeq++);
            return;
        }
        qyAd = new QYRewardVideo((Activity) context, adInfo.getSlotId(), new QYRewardVideoEventListener() {
            @Override
            public void onADLoaded() {
                // Price divided by 100 becomes the channel ecpm; for example, 420 gives 4.2.
                cancelTimer();
                if (qyAd != null) {
                    adInfo.setEcpm(qyAd.getECPM() / 100f);
                }
                // Bid check for bid type 2 with settle type 1. The same scaled price must reach
                // the minimum and the floor, or the load ends with a "Bidding failure" result.
                if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && qyAd != null) {
                    // 竞价情况，判断是否需要托底
                    if (qyAd.getECPM() / 100.0f < adInfo.getMinEcpm() || qyAd.getECPM() / 100.0f < adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if ((qyAd.getECPM() / 100.0f) < adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(adInfo, failedStr);
                        loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                        Log.i("MX rewardVideo onADLoad For successful");
                    }
                }
                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                adCd.setSource(adInfo.getSource());
                adCd.setToken(adInfo.getSlotId());
                adCd.setLoader(RewardVideoManager.this);
                Log.i("MX rewardVideo onADLoad 请求成功 ecpm:" + adInfo.getEcpm());
                addAdRecord(adInfo, "success");
                // qyAd was assigned when the constructor returned, before any load callback, so
                // this check normally takes the success branch.
                if (qyAd != null) {
                    adCd.setChannel(adInfo);
                    loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                } else {
                    if (timedOut.get()) {
                        return;
                    }
                    loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                }

            }

            @Override
            public void onADExposed() {
                Log.i("MX RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                notifyShow(context,adInfo,rewardListener);
            }

            // onADError and onADFailed share the same failure path, so either one ends the load.
            public void onADError(final QYError error) {
                Log.i("MX RewardVideoAd  请求失败 " + error.getErrorMsg());
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "" + error.getErrorCode(), "onError: " + error.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, error.getErrorMsg(),timedOut.get(),requestSeq++);
                    }
                });
            }

            @Override
            public void onADFailed(final QYError error) {
                Log.i("MX RewardVideoAd  请求失败 " + error.getErrorMsg());
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "" + error.getErrorCode(), "onError: " + error.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, error.getErrorMsg(),timedOut.get(),requestSeq++);
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                Log.i("MX RewardVideoAd onVideoComplete 播放完成");
                rewardListener.onVideoComplete();
            }

            @Override
            public void onADClicked() {
                Log.i("MX RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportAdClick(adInfo);
                rewardListener.onAdClick("");
            }

            // The reward and completion come through separate callbacks here, so the app may get
            // them in either order.
            @Override
            public void onRewards() {
                Log.i("MX RewardVideoAd onReward 激励");
                rewardListener.onAdReward();
            }

            @Override
            public void onADClosed() {
                Log.i("MX RewardVideoAd onADClose 关闭");
                AdEventTracker.getInstance().reportAdClose(adInfo);
                rewardListener.onAdClose();
            }
        });
        qyAd.loadAD();

    }

    /**
     * ZJ loads through a static loadAd that hands back the ad object in a callback. The object is
     * kept in zjAd only after the null check in handleAdLoaded.
     */
    public final void loadZj(){
        Log.i("ZJ loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        // Without an Activity the load fails at once with code 40000 and a context message.
        if (!(context instanceof Activity)) {
            Log.i("ZJ SplashAd onError 请求失败");
            cancelTimer();
            AdEventTracker.getInstance().reportAdFailure(adInfo,"40000","onError: context is no Activity");
            if (timedOut.get()) {
                return;
            }
            loadCallback.onAdResult(null,0,"onError: context is no Activity",timedOut.get(),requestSeq++);
            return;
        }
        ZJRewardedAd.loadAd((Activity) context, adInfo.getSlotId(), "", new ZJRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(Object o) {
                // The SDK passes an Object that is cast to ZJRewardedAd. An object of another type
                // would throw a ClassCastException here.
                handleAdLoaded((ZJRewardedAd) o);
            }

            public void handleAdLoaded(ZJRewardedAd zjAdObject) {
                cancelTimer();
                // A null ad counts as a failure, and the returned message carries the 40010
                // prefix.
                if (zjAdObject == null) {
                    AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "QM onRewardVideoAdLoad ad null");
                    if (timedOut.get()) {
                        return;
                    }
                    addAdRecord(adInfo, "QM onRewardVideoAdLoad ad null");
                    loadCallback.onAdResult(null, 0, "40010 onRewardVideoAdLoad ad null",timedOut.get(),requestSeq++);
                    return;
                }
                zjAd = zjAdObject;
                if (zjAd.getECPM() > 0) {
                    adInfo.setEcpm(zjAd.getECPM() / 100.0F);
                }
                // Bid check for bid type 2 with settle type 1. When the SDK price is positive,
                // backupEcpm is that raw price, for example 500, and 500 / 100 = 5.0 is compared
                // with the minimum and the floor.
                if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && zjAd != null) {
                    // 竞价情况，判断是否需要托底
                    float backupEcpm = adInfo.getEcpm();
                    if (zjAd.getECPM() > 0) {
                        backupEcpm = zjAd.getECPM();
                        adInfo.setEcpm(backupEcpm / 100.0F);
                    }
                    if (backupEcpm / 100 < adInfo.getMinEcpm() || backupEcpm / 100 < adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if ((backupEcpm / 100) < adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        // On a lost bid the SDK is told through onBidFailed, with the channel
                        // floor, before the failure is recorded.
                        zjAd.onBidFailed(new BidFailedReason(101, adInfo.getFloorPrice()));

                        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(adInfo, failedStr);
                        loadCallback.onAdResult(null, 0, failedStr, timedOut.get(), requestSeq++);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                    }
                }
                // Success path: record, source tracking and candidate are all produced on the SDK
                // callback thread.
                Log.i("ZJ RewardVideo onRewardVideoAdLoad 请求成功 ecpm:" + adInfo.getEcpm());
                addAdRecord(adInfo, "success");
                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                adCd.setSource(adInfo.getSource());
                adCd.setToken(adInfo.getSlotId());
                adCd.setLoader(RewardVideoManager.this);
                adCd.setChannel(adInfo);
                loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
            }

            @Override
            public void onError(int code, String message) {
                Log.i("ZJ RewardVideoAd  请求失败 " + message);
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "" + code, "onError: " + message);
                if (timedOut.get()) {
                    return;
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        loadCallback.onAdResult(null, 0.0F, message,timedOut.get(),requestSeq++);
                    }
                });
            }
        });
    }

    /**
     * Builds a request for ad type 4 with the load listener inside it. The request is sent only if
     * AiClkAdManager returns a request object. Otherwise nothing is sent, and only the countdown
     * ends this load.
     */
    public final void loadQm() {
        Log.i("QM loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        AdRequestParam request = new AdRequestParam.Builder()
                .adslotID(adInfo.getSlotId())
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        cancelTimer();
                        // A null ad object is a failure with the 40010 prefix in the returned
                        // message.
                        if (adObject == null) {
                            AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "QM onRewardVideoAdLoad ad null");
                            if (timedOut.get()) {
                                return;
                            }
                            addAdRecord(adInfo, "QM onRewardVideoAdLoad ad null");
                            loadCallback.onAdResult(null, 0, "40010 onRewardVideoAdLoad ad null",timedOut.get(),requestSeq++);
                            return;
                        }
                        // qmAd is stored before the bid check, so it stays set even when the bid
                        // is lost.
                        qmAd = adObject;
                        if (qmAd.getECPM() > 0) {
                            adInfo.setEcpm(qmAd.getECPM() / 100.0F);
                        }
                        if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && qmAd != null) {
                            // 竞价情况，判断是否需要托底
                            float backupEcpm = adInfo.getEcpm();
                            // Same scaling as ZJ: a positive raw price such as 300 becomes the
                            // channel ecpm 3.0 and the value compared in the check below.
                            if (adObject.getECPM() > 0) {
                                backupEcpm = adObject.getECPM();
                                adInfo.setEcpm(backupEcpm / 100.0F);
                            }
                            if (backupEcpm / 100 < adInfo.getMinEcpm() || backupEcpm / 100 < adInfo.getFloorPrice()) {
                                String failedStr = "Bidding failure";
                                if ((backupEcpm / 100) < adInfo.getFloorPrice()) {
                                    failedStr += " :竞价价格小于最低价";
                                }
                                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                                if (timedOut.get()) {
                                    return;
                                }
                                addAdRecord(adInfo, failedStr);
                                loadCallback.onAdResult(null, 0, failedStr,timedOut.get(),requestSeq++);
                                return;
                            } else {
                                adInfo.setBidSuccess(true);
                            }
                        }
                        Log.i("QM RewardVideo onRewardVideoAdLoad 请求成功 ecpm:" + adInfo.getEcpm());
                        addAdRecord(adInfo, "success");
                        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                        adCd.setSource(adInfo.getSource());
                        adCd.setToken(adInfo.getSlotId());
                        adCd.setLoader(RewardVideoManager.this);
                        adCd.setChannel(adInfo);
                        loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                    }
                    @Override
                    public void onAdFailed(String s) {
                        Log.i("QM RewardVideoAd  请求失败 " + s);
                        cancelTimer();
                        AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: " + s);
                        if (timedOut.get()) {
                            return;
                        }
                        ThreadUtil.runOnUiThread(new Runnable() {
                            public void run() {
                                loadCallback.onAdResult(null, 0.0F, s,timedOut.get(),requestSeq++);
                            }
                        });
                    }
                })
                .build();
        // The request is built first and then sent through the manager's request object. The
        // listener inside it answers later.
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(request);
        }

    }

    /**
     * Kuaishou needs a numeric slot id, parsed with Long.parseLong. A null load manager ends the
     * load at once with 40007.
     */
    public final void loadKuaishou() {
        Log.i("KsRewardVideo 开始请求: ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        KsLoadManager mKsLoadManager = KsAdSDK.getLoadManager();
        if (mKsLoadManager != null) {
            SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
            splashAdExtraData.setDisableShakeStatus(adInfo.isShakeEnable());
            KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getSlotId()))
                    .setSplashExtraData(splashAdExtraData)
                    .build();
            // A server bid response, when present, is attached to the scene before the load.
            if (!TextUtils.isEmpty(adInfo.getBidResponse())) {
                scene.setBidResponse(adInfo.getBidResponse());
            }
            mKsLoadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The failure code sent to the tracker is always 40000. The SDK code and
                    // message are folded into the text.
                    Log.i("KsRewardVideo onVideoPlayError:请求失败 " + code + "---" + msg);
                    cancelTimer();
                    AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: " + code + msg);
                    if (timedOut.get()) {
                        return;
                    }
                    addAdRecord(adInfo, "onError: " + code + msg);
                    loadCallback.onAdResult(null, 0.0F, "onError: " + code + msg,timedOut.get(),requestSeq++);
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    cancelTimer();
                    // Only the first ad in the list is used. Its first KSAdInfoData, when present,
                    // supplies title, icon and description.
                    if (adList != null && adList.size() != 0) {
                        ksAd = adList.get(0);
                        if (ksAd != null) {
                            if (ksAd.getKSAdInfoDatas() != null && ksAd.getKSAdInfoDatas().size()>0) {
                                adInfo.setTitle(ksAd.getKSAdInfoDatas().get(0).getAppName());
                                adInfo.setIconUrl(ksAd.getKSAdInfoDatas().get(0).getAppIconUrl());
                                adInfo.setDescription(ksAd.getKSAdInfoDatas().get(0).getAdDescription());
                            }
                            if (ksAd.getECPM() > 0) {
                                adInfo.setEcpm(ksAd.getECPM() / 100.0F);
                            }
                        }
                        // In bidding mode the ecpm is overwritten with the ad's price divided by
                        // 100, even when that price is 0, and then checked against the minimum and
                        // the floor.
                        if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && ksAd != null) {
                            // 竞价情况，判断是否需要托底
                            adInfo.setEcpm(ksAd.getECPM() / 100.0F);
                            if (ksAd.getECPM() / 100.0f < adInfo.getMinEcpm() || ksAd.getECPM() / 100.0f < adInfo.getFloorPrice()) {
                                String failedStr = "Bidding failure";
                                if ((ksAd.getECPM() / 100.0f) < adInfo.getFloorPrice()) {
                                    failedStr += " :竞价价格小于最低价";
                                }
                                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                                if (timedOut.get()) {
                                    return;
                                }
                                addAdRecord(adInfo, failedStr);
                                loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                                return;
                            } else {
                                // A winning ad gets its own price back as the bid ecpm.
                                ksAd.setBidEcpm(ksAd.getECPM());
                                adInfo.setBidSuccess(true);
                            }
                        }
                        if (ksAd != null) {
                            // The interaction callbacks are attached before the candidate is
                            // delivered, and each call into rewardListener is null-checked.
                            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    Log.i("KsRewardVideo onAdClicked:点击 ");
                                    if (rewardListener != null) {
                                        rewardListener.onAdClick("");
                                    }
                                    AdEventTracker.getInstance().reportAdClick(adInfo);
                                }

                                @Override
                                public void onPageDismiss() {
                                    if (rewardListener != null) {
                                        rewardListener.onAdClose();
                                    }
                                    AdEventTracker.getInstance().reportAdClose(adInfo);
                                }

                                // Playback errors go to the app's onAdFailed, not to loadCallback,
                                // because the load has already been reported.
                                @Override
                                public void onVideoPlayError(int what, int extra) {
                                    Log.i("KsRewardVideo onVideoPlayError: 加载失败" + what + "---" + extra);
                                    if (rewardListener != null) {
                                        rewardListener.onAdFailed("KsRewardVideo onVideoPlayError: " + what + "---" + extra);
                                    }
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    Log.i("KsRewardVideo onVideoPlayEnd 播放结束");
                                    if (rewardListener != null) {
                                        rewardListener.onVideoComplete();
                                    }
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    Log.i("KsRewardVideo onVideoPlayStart");
                                }

                                @Override
                                public void onRewardVerify() {
                                    Log.i("KsRewardVideo onRewardVerify 激励");
                                    if (rewardListener != null) {
                                        rewardListener.onAdReward();
                                    }
                                }

                                @Override
                                public void onExtraRewardVerify(int rewardType) {

                                }

                                @Override
                                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                                }

                                // A skip to the end counts as completion. The reward comes only
                                // from the no-argument onRewardVerify().
                                @Override
                                public void onVideoSkipToEnd(long playDuration) {
                                    Log.i("KsRewardVideo onVideoSkipToEnd 播放结束");
                                    if (rewardListener != null) {
                                        rewardListener.onVideoComplete();
                                    }
                                }

                                @Override
                                public void onRewardVerify(Map<String, Object> map) {

                                }
                            });
                            Log.i("KsRewardVideo 请求成功 ecpm:" + adInfo.getEcpm());
                            addAdRecord(adInfo, "success");
                            AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                            adCd.setSource(adInfo.getSource());
                            adCd.setToken(adInfo.getSlotId());
                            adCd.setLoader(RewardVideoManager.this);
                            // The candidate carries the channel only if ksAd is still set. Source
                            // success is tracked after onAdResult on either branch, unless the
                            // null branch returns on timeout.
                            if (adCd.getLoader().ksAd != null) {
                                adCd.setChannel(adInfo);
                                loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                            } else {
                                if (timedOut.get()) {
                                    return;
                                }
                                loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                            }
                            // Unlike most loaders, the success tracking here comes after the
                            // result has been delivered.
                            AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        } else {
                            AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onRewardVideoAdLoad mKsRewardVideo null");
                            if (timedOut.get()) {
                                return;
                            }
                            addAdRecord(adInfo, "onRewardVideoAdLoad mKsRewardVideo null");
                            loadCallback.onAdResult(null, 0.0F, "40010 onRewardVideoAdLoad mKsRewardVideo null",timedOut.get(),requestSeq++);
                        }
                        return;
                    }
                    // Reached when the list is null or empty.
                    AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onRewardVideoAdLoad adList null");
                    if (timedOut.get()) {
                        return;
                    }
                    addAdRecord(adInfo, "onRewardVideoAdLoad adList null");
                    loadCallback.onAdResult(null, 0.0F, "40010 onRewardVideoAdLoad adList null",timedOut.get(),requestSeq++);
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> list) {

                }
            });
        } else {
            // Without a load manager no request is made, and the load fails synchronously with
            // 40007.
            cancelTimer();
            if (timedOut.get()) {
                return;
            }
            loadCallback.onAdResult(null, 0.0F, "40007 KsAdSDK.getAdManager() == null",timedOut.get(),requestSeq++);
        }
    }

    /**
     * Requests a single Toutiao ad, with deep links allowed and an empty user id and media extra.
     */
    public final void loadToutiao() {
        Log.i("TT RewardVideo 开始请求: ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        DisplayMetrics displayMetrics = DeviceInfo.getRealDisplayMetrics(context);
        // The accepted image size is in pixels: dp values times the real display density, so 360 x
        // 640 dp at density 3.0 gives 1080 x 1920. Orientation is 1 when the reward-video
        // direction is 1, and 2 otherwise.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // 穿山甲广告请求参数
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                // 广告代码位id
                .setCodeId(adInfo.getSlotId())
                .setSupportDeepLink(true)
                // 请求广告的数量
                .setAdCount(1)
                // 定向广告宽高（单位：px）
                .setImageAcceptedSize((int) (requestConfig.getWidthDp()* displayMetrics.density) , (int) (requestConfig.getHeightDp()* displayMetrics.density))
                .setUserID("")
                // 广告方向,横屏视频或竖屏视频
                .setOrientation(ChannelUtil.getRewardVideoDirection() == 1 ? 1 : 2)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setSplashShakeButton(adInfo.isShakeEnable())
                        .build())
                .setMediaExtra("");
        // Render type 0 also sets a 500 x 500 express view size.
        if (adInfo.getRenderType() == 0) {
            adSlotBuilder.setExpressViewAcceptedSize(500,500);
        }
        AdSlot adSlot = adSlotBuilder.build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i("TT RewardVideo onError: 请求失败" + code + msg);
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: " + code + msg);
                if (timedOut.get()) {
                    return;
                }
                addAdRecord(adInfo, "TT RewardVideo onError: " + code + msg);
                loadCallback.onAdResult(null, 0.0F, "onError: " + code + msg,timedOut.get(),requestSeq++);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(final TTRewardVideoAd ad) {
                Log.i("TT RewardVideo onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // A NumberFormatException from parsing a mediation ecpm string ends the load with
                // a null result. Other exceptions are not caught here.
                try {
                    cancelTimer();
                    if (ad == null) {
                        AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onRewardVideoAdLoad ad null");
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(adInfo, "onRewardVideoAdLoad ad null");
                        loadCallback.onAdResult(null, 0.0F, "40010 onRewardVideoAdLoad ad null",timedOut.get(),requestSeq++);
                        return;
                    }
                    // Bid check, gated on bid type 2, settle type 1 and a non-null ksAd.
                    // backupEcpm starts as the channel ecpm and is replaced by the mediation best
                    // ecpm when that is present.
                    if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && ksAd != null) {
                        // 竞价情况，判断是否需要托底
                        float backupEcpm = adInfo.getEcpm();
                        // The mediation best ecpm is a string. When it is present, it becomes
                        // backupEcpm and the channel ecpm is set to it divided by 100, so "850"
                        // gives 8.5.
                        if (ad.getMediationManager().getBestEcpm() != null && !TextUtils.isEmpty(ad.getMediationManager().getBestEcpm().getEcpm())) {
                            backupEcpm = Float.parseFloat(ad.getMediationManager().getBestEcpm().getEcpm());
                            adInfo.setEcpm(backupEcpm / 100.0F);
                        }
                        if (backupEcpm / 100 < adInfo.getMinEcpm() || backupEcpm / 100 < adInfo.getFloorPrice()) {
                            String failedStr = "Bidding failure";
                            if ((backupEcpm / 100) < adInfo.getFloorPrice()) {
                                failedStr += " :竞价价格小于最低价";
                            }
                            AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                            if (timedOut.get()) {
                                return;
                            }
                            addAdRecord(adInfo, failedStr);
                            loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                            return;
                        } else {
                            adInfo.setBidSuccess(true);
                        }
                    }
                    Log.i("TT RewardVideo onRewardVideoAdLoad 请求成功 ecpm:" + adInfo.getEcpm());
                    addAdRecord(adInfo, "success");
                    AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                    // toutiaoAd is assigned only after the bid check passes, so a lost bid leaves
                    // it null and isAdReady does not see it.
                    toutiaoAd = ad;
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // At show time the mediation show ecpm, when present, overwrites the
                            // channel ecpm (divided by 100) before exposure is tracked and
                            // notifyShow reads it.
                            float reportEcpm = adInfo.getEcpm();
                            if (ad != null && ad.getMediationManager().getShowEcpm() != null && !TextUtils.isEmpty(ad.getMediationManager().getShowEcpm().getEcpm())) {
                                reportEcpm = Float.parseFloat(ad.getMediationManager().getShowEcpm().getEcpm());
                                adInfo.setEcpm(reportEcpm / 100);
                            }
                            Log.i("TT RewardVideo onAdShow 展示");
                            AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                            notifyShow(context, adInfo, rewardListener);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.i("TT RewardVideo onAdVideoBarClick 点击");
                            AdEventTracker.getInstance().reportAdClick(adInfo);
                            rewardListener.onAdClick("");
                        }

                        @Override
                        public void onAdClose() {
                            Log.i("TT RewardVideo onAdClose 关闭");
                            AdEventTracker.getInstance().reportAdClose(adInfo);
                            rewardListener.onAdClose();
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.i("TT RewardVideo onVideoComplete 完成");
                            rewardListener.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            Log.i("TT RewardVideo onVideoError 播放错误");
                            rewardListener.onAdFailed("TT RewardVideo onVideoError");
                        }

                        // This callback only logs. The reward reaches the app through
                        // onRewardArrived, and only when isRewardValid is true.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            Log.i("TT RewardVideo onRewardVerify:激励 " + rewardVerify + "," + rewardAmount + "," + rewardName);
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            Log.i("TT RewardVideo onRewardVerify:激励 " + isRewardValid + ",");
                            if (isRewardValid) {
                                rewardListener.onAdReward();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.i("TTRewardVideo Ad onSkippedVideo");
                        }
                    });
                    // The download listener has only empty methods, so download progress is not
                    // reported anywhere.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                    AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                    adCd.setSource(adInfo.getSource());
                    adCd.setToken(adInfo.getSlotId());
                    adCd.setLoader(RewardVideoManager.this);
                    if (adCd.getLoader().toutiaoAd != null) {
                        adCd.setChannel(adInfo);
                        loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                    } else {
                        if (timedOut.get()) {
                            return;
                        }
                        loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                    }
                } catch (NumberFormatException e) {
                    loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                }
            }
        });
    }

    /**
     * Baidu readiness is tied to the video download, not to onAdLoaded, which only logs. The ad
     * object is created with this listener and loaded at the end of the method.
     */
    public final void loadBaidu() {
        Log.i("BaiduSDK RewardAd 开始请求");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        // Reset first, so a manager that is loaded again is not ready until the new video has
        // downloaded.
        baiduReady = false;
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BaiduSDK RewardVideoAd onAdLoaded: ");
            }

            @Override
            public void onAdShow() {
                Log.i("BaiduSDK RewardAd onAdShow 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                if (null == rewardListener) {
                    return;
                }
                notifyShow(context,adInfo,rewardListener);
            }

            @Override
            public void onVideoDownloadSuccess() {
                try {
                    cancelTimer();
                    try {
                        // The ECPM level is a string divided by 100. A parse failure is swallowed
                        // by the inner catch, and the channel ecpm stays unchanged.
                        if (baiduAd != null && !TextUtils.isEmpty(baiduAd.getECPMLevel())) {
                            adInfo.setEcpm(Float.parseFloat(baiduAd.getECPMLevel()) / 100.0F);
                        }
                    } catch (Throwable e) {
                    }
                    // Bid check for bid type 2 with settle type 1, done only when the level string
                    // is non-empty. The level divided by 100 must reach both the minimum and the
                    // floor.
                    if (RewardVideoManager.this.adInfo.getBidType() == 2 && RewardVideoManager.this.adInfo.getSettleType() == 1
                            && baiduAd != null && !TextUtils.isEmpty(baiduAd.getECPMLevel())) {
                        // 竞价情况，判断是否需要托底
                        if (Float.parseFloat(baiduAd.getECPMLevel()) / 100.0f < adInfo.getMinEcpm()
                                || Float.parseFloat(baiduAd.getECPMLevel()) / 100.0f < adInfo.getFloorPrice()) {
                            String failedStr = "Bidding failure";
                            if ((Float.parseFloat(baiduAd.getECPMLevel()) / 100.0f) < adInfo.getFloorPrice()) {
                                failedStr += " :竞价价格小于最低价";
                            }
                            // The loss report map carries the channel minimum as ecpm, with adn 1
                            // and reason "203" as given. The listener lambda ignores the answer.
                            LinkedHashMap<String, Object> lossMap = new LinkedHashMap<String, Object>();
                            lossMap.put("ecpm", adInfo.getMinEcpm());
                            lossMap.put("adn", 1);
                            lossMap.put("reason", "203");
                            BiddingListener listener = (result, msg, extra) -> {};
                            baiduAd.biddingFail(lossMap, listener);
                            AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                            if (timedOut.get()) {
                                return;
                            }
                            addAdRecord(adInfo, failedStr);
                            loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                            return;
                        } else {
                            adInfo.setBidSuccess(true);
                            // The win report passes the level string unchanged as ecpm, again with
                            // a listener that does nothing.
                            LinkedHashMap<String, Object> winMap = new LinkedHashMap<String, Object>();
                            winMap.put("ecpm", baiduAd.getECPMLevel());
                            BiddingListener listener = (result, msg, extra) -> {};
                            baiduAd.biddingSuccess(winMap, listener);
                            Log.i("bdu RewardVideoAd onADLoad For successful");
                        }
                    }
                    Log.i("BaiduSDK RewardAd onVideoDownloadSuccess 请求成功" + adInfo.getEcpm());
                    // This is the only place the flag is set, so isAdReady stays false after a
                    // lost bid or a failure.
                    baiduReady = true;
                    addAdRecord(adInfo, "success");
                    AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                    AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                    adCd.setSource(adInfo.getSource());
                    adCd.setToken(adInfo.getSlotId());
                    adCd.setLoader(RewardVideoManager.this);
                    if (adCd.getLoader().baiduAd != null) {
                        adCd.setChannel(adInfo);
                        loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                    } else {
                        if (timedOut.get()) {
                            return;
                        }
                        loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                    }
                } catch (Throwable e) {
                    // Any throwable in this callback, including a parse failure in the bid check,
                    // gives a null result with the text "null".
                    loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                }
            }

            @Override
            public void onAdFailed(String message) {
                // A null message becomes "onAdFailed null" and any other message is prefixed. The
                // same text is tracked, recorded and returned.
                if (message == null) {
                    message = "onAdFailed null";
                } else {
                    message = "onAdFailed: " + message;
                }
                Log.i("BaiduSDK RewardAd onAdFailed: 请求失败 " + message);
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", message);
                if (timedOut.get()) {
                    return;
                }
                addAdRecord(adInfo, message);
                loadCallback.onAdResult(null, 0.0F, message,timedOut.get(),requestSeq++);
            }

            @Override
            public void onAdClick() {
                Log.i("BaiduSDK RewardAd onAdClick 点击");
                AdEventTracker.getInstance().reportAdClick(adInfo);
                if (rewardListener != null) {
                    rewardListener.onAdClick("");
                }
            }

            @Override
            public void onRewardVerify(boolean success) {
                Log.i("BaiduSDK RewardVideoAd onRewardVerify: " + success);
            }

            // The float argument is only logged. Close and skip below are both reported as an app
            // close.
            @Override
            public void onAdClose(float v) {
                Log.i("BaiduSDK RewardAd onAdClose: 关闭 " + v);
                AdEventTracker.getInstance().reportAdClose(adInfo);
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
            }

            @Override
            public void onAdSkip(float v) {
                Log.i("BaiduSDK RewardVideoAd onSkippedAd: " + v);
                AdEventTracker.getInstance().reportAdClose(adInfo);
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // If the video download fails, the load fails as well, because readiness depends
                // on the download.
                Log.i("BaiduSDK RewardAd onVideoDownloadFailed");
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onVideoDownloadFailed");
                if (timedOut.get()) {
                    return;
                }
                addAdRecord(adInfo, "BaiduSDK RewardAd onVideoDownloadFailed");
                loadCallback.onAdResult(null, 0.0F, "onVideoDownloadFailed",timedOut.get(),requestSeq++);
            }

            // Play completion also counts as the reward, and completion is sent first.
            @Override
            public void playCompletion() {
                Log.i("BaiduSDK RewardAd playCompletion");
                if (rewardListener != null) {
                    rewardListener.onVideoComplete();
                    rewardListener.onAdReward();
                }
            }
        };
        baiduAd = new RewardVideoAd(context, adInfo.getSlotId(), listener, true);
        baiduAd.load();
    }

    /**
     * Builds a GDT reward ad with this listener; the loadAD call at the end starts the request.
     */
    public final void loadGdt() {
        Log.i("GDT RewardVideoAd 开始请求");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The SDK price divided by 100 becomes the channel ecpm, and the download
                // confirmation listener is set only when requestConfig asks for it.
                cancelTimer();
                if (gdtAd != null) {
                    adInfo.setEcpm(gdtAd.getECPM() / 100.0F);
                    if (requestConfig.isShowDownloadConfirmDialog()){
                        gdtAd.setDownloadConfirmListener(DownloadConfirmHelper.CONFIRM_LISTENER);
                    }
                }
                // Bid check for bid type 2 with settle type 1. The GDT price divided by 100 must
                // reach both the minimum and the floor.
                if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && gdtAd != null) {
                    // 竞价情况，判断是否需要托底
                    if (gdtAd.getECPM() / 100.0f < adInfo.getMinEcpm() || gdtAd.getECPM() / 100.0f < adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if ((gdtAd.getECPM() / 100.0f) < adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        // The loss notice sends the channel ecpm truncated to an int, so 2.9
                        // becomes 2, with reason 1 and a fixed winner id string.
                        gdtAd.sendLossNotification((int) adInfo.getEcpm(), 1, "WinAdnID");
                        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        if (timedOut.get()) {
                            return;
                        }
                        addAdRecord(adInfo, failedStr);
                        loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                        return;
                    } else {
                        adInfo.setBidSuccess(true);
                        // On a win, the SDK gets its own raw price back in the win notice.
                        gdtAd.sendWinNotification(gdtAd.getECPM());
                        Log.i("GDT RewardVideoAd onADLoad For successful");
                    }
                }
                // The bid ecpm handed back to the SDK is the channel ecpm in hundredths; see
                // setGdtBidEcpm.
                if (gdtAd != null) {
                    setGdtBidEcpm(gdtAd, adInfo.getEcpm());
                }
                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                adCd.setSource(adInfo.getSource());
                adCd.setToken(adInfo.getSlotId());
                adCd.setLoader(RewardVideoManager.this);
                Log.i("GDT RewardVideoAd onADLoad 请求成功 ecpm:" + adInfo.getEcpm());
                addAdRecord(adInfo, "success");
                if (gdtAd != null) {
                    adCd.setChannel(adInfo);
                    loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                } else {
                    if (timedOut.get()) {
                        return;
                    }
                    loadCallback.onAdResult(null, 0.0F, "null",timedOut.get(),requestSeq++);
                }
            }

            @Override
            public void onVideoCached() {
                Log.i("GDT RewardVideoAd onVideoCached");
            }

            // onADShow only logs. Exposure tracking and notifyShow happen in onADExpose.
            @Override
            public void onADShow() {
                Log.i("GDT RewardVideoAd onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i("GDT RewardVideoAd onADExpose 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                notifyShow(context,adInfo,rewardListener);
            }

            // The reward map from the SDK is ignored. Only the reward event itself is forwarded.
            @Override
            public void onReward(Map<String, Object> map) {
                Log.i("GDT RewardVideoAd onReward 激励");
                rewardListener.onAdReward();
            }

            @Override
            public void onADClick() {
                Log.i("GDT RewardVideoAd onADClick 点击");
                AdEventTracker.getInstance().reportAdClick(adInfo);
                rewardListener.onAdClick("");
            }

            @Override
            public void onVideoComplete() {
                Log.i("GDT RewardVideoAd onVideoComplete 播放完成");
                rewardListener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                Log.i("GDT RewardVideoAd onADClose 关闭");
                AdEventTracker.getInstance().reportAdClose(adInfo);
                rewardListener.onAdClose();
            }

            @Override
            public void onError(com.qq.e.comm.util.AdError adError) {
                cancelTimer();
                // In bidding mode an error also sends a loss notice, with reason 2, before the
                // failure is reported.
                if (adInfo.getBidType() == 2 && gdtAd != null) {
                    gdtAd.sendLossNotification((int) adInfo.getEcpm(), 2, "WinAdnID");
                }
                // Tracking happens before the timeout check, and the SDK error code and message
                // are joined into the text.
                AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: " + adError.getErrorCode() + adError.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                Log.i("GDT RewardVideoAd onError 请求失败" + adError.getErrorCode());
                addAdRecord(adInfo, "GDT RewardVideoAd onError" + adError.getErrorCode());
                loadCallback.onAdResult(null, 0.0F, "onError: " + adError.getErrorCode() + adError.getErrorMsg(),timedOut.get(),requestSeq++);
            }
        };
        // A server bid response selects the constructor that takes it. Voice follows requestConfig
        // and is off when requestConfig is null.
        if (!TextUtils.isEmpty(adInfo.getBidResponse())) {
            gdtAd = new RewardVideoAD(context, adInfo.getSlotId(), listener, requestConfig != null && requestConfig.isVideoVoiceOn(), adInfo.getBidResponse());
        } else {
            gdtAd = new RewardVideoAD(context, adInfo.getSlotId(), listener, requestConfig != null && requestConfig.isVideoVoiceOn());
        }
        // The shake preference goes through GlobalSetting's extra user data, as "1" or "0", before
        // loadAD. It is a global setting, not a per-ad one.
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("shakable", adInfo.isShakeEnable() ? "1" : "0");
        GlobalSetting.setExtraUserData(extraInfo);
        gdtAd.loadAD();
    }

    /**
     * Posts the whole setup to the UI thread again, though prepareLoad has already done so.
     */
    public final void loadIfly() {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reset first, so a reloaded ad is not ready until its new video is cached.
                iflyCached = false;
                AdEventTracker.getInstance().reportSourceRequest(adInfo);
                iflyAd = new IFLYVideoAd(context, adInfo.getSlotId(), 1, new IFLYVideoListener() {
                    @Override
                    public void onAdLoaded(Object data) {
                        handleAdLoaded((VideoDataRef) data);
                    }

                    public void handleAdLoaded(VideoDataRef videoDataRef) {
                        // Kept for exposure and click forwarding and for the dialog's image URL.
                        // It is stored before the price check, so it is set even when the bid is
                        // lost.
                        iflyVideoRef = videoDataRef;
                        Log.i("IFly RewardVideoAd  onAdLoaded 请求成功" + videoDataRef.getPrice());
                        try {
                            cancelTimer();
                            // A NaN price keeps the channel ecpm. Any other price is used as it
                            // is, without dividing by 100.
                            if (!Double.isNaN(videoDataRef.getPrice())) {
                                adInfo.setEcpm((float) videoDataRef.getPrice());
                            }
                            // This floor check runs for every IFLY load, whatever the bid and
                            // settle types, and compares the channel ecpm directly with the
                            // minimum and the floor.
                            if (adInfo.getEcpm() < adInfo.getMinEcpm() || adInfo.getEcpm() < adInfo.getFloorPrice()) {
                                String failedStr = "Bidding failure";
                                if (adInfo.getEcpm() < adInfo.getFloorPrice()) {
                                    failedStr += " :竞价价格小于最低价";
                                }
                                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                                // The loss is reported to the video data handle, with code 101 and
                                // the failure text.
                                videoDataRef.onBiddingFailure(101, failedStr);
                                if (timedOut.get()) {
                                    return;
                                }
                                addAdRecord(adInfo, failedStr);
                                loadCallback.onAdResult(null, 0.0f, failedStr,timedOut.get(),requestSeq++);
                                return;
                            } else {
                                adInfo.setBidSuccess(true);
                            }
                            AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                            // No result is sent to loadCallback here. The candidate is delivered
                            // from onVideoCached once caching finishes.
                            iflyAd.cacheVideo();
                            addAdRecord(adInfo, "success");
                        } catch (Throwable e) {
                            // The error result is sent only when rewardListener is non-null, and
                            // its text starts with "onNoAD: ".
                            if (rewardListener != null) {
                                loadCallback.onAdResult(null, 0.0f, "onNoAD: " + e.getMessage(),timedOut.get(),requestSeq++);
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(com.shu.priory.config.AdError error) {
                        Log.i("IFly RewardVideoAd  请求失败 " + error.getErrorDescription());
                        cancelTimer();

                        final String errMsg = error.getErrorCode() + "：" + error.getMessage();
                        AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: " + errMsg);
                        if (timedOut.get()) {
                            return;
                        }
                        ThreadUtil.runOnUiThread(new Runnable() {
                            public void run() {
                                // The error text is the SDK code and message joined by a
                                // full-width colon.
                                loadCallback.onAdResult(null, 0.0F, errMsg,timedOut.get(),requestSeq++);
                            }
                        });
                    }

                    @Override
                    public void onVideoCached() {
                        Log.i("IFly  RewardVideoAd onVideoCached");
                        // Caching marks the ad ready and delivers the candidate with the current
                        // timedOut value. This is the IFLY success result.
                        iflyCached = true;
                        // 上层回调
                        AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
                        adCd.setSource(adInfo.getSource());
                        adCd.setToken(adInfo.getSlotId());
                        adCd.setLoader(RewardVideoManager.this);
                        adCd.setChannel(adInfo);
                        loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
                    }

                    @Override
                    public void onVideoStart() {
                        Log.i("IFly  RewardVideoAd onVideoStart");
                        // Playback starts muted through setVolume(false). Exposure goes to
                        // iflyVideoRef with the dialog view when the dialog exists.
                        iflyAd.setVolume(false);
                        if (interactionDialog != null) {
                            iflyVideoRef.onExposure(interactionDialog.getView());
                        }
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                        if (null == rewardListener) {
                            return;
                        }
                        notifyShow(context,adInfo,rewardListener);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("IFly  RewardVideoAd onVideoComplete");
                        if (rewardListener != null) {
                            rewardListener.onVideoComplete();
                            rewardListener.onAdReward();
                        }
                        // The dialog is told about completion after the app gets completion and
                        // reward.
                        if (interactionDialog != null) {
                            interactionDialog.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoReplay() {
                        Log.i("IFly  RewardVideoAd onVideoReplay");
                        if (interactionDialog != null) {
                            interactionDialog.onVideoReplay();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("IFly RewardVideoAd onADClick");
                        // Clicks from the SDK are forwarded to iflyVideoRef only while the dialog
                        // exists.
                        if (interactionDialog != null) {
                            iflyVideoRef.onClick(interactionDialog.getView());
                        }
                        AdEventTracker.getInstance().reportAdClick(adInfo);
                        if (rewardListener != null) {
                            rewardListener.onAdClick("");
                        }

                    }

                    @Override
                    public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
                        Log.i("IFly RewardVideoAd onShowDownloadDialog");
                        // The download dialog is shown by AdInfoHelper with the SDK's callback,
                        // and the method returns true.
                        AdInfoHelper.showDownloadDialog(context, downloadDialogInfo, downLoadDialogCallback);
                        return true;
                    }

                    @Override
                    public void onDownloading() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Confirming a download shows a short toast on the stored context.
                        Toast.makeText(context, "开始下载...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdPlayError() {
                        Log.i("IFly  RewardVideoAd onAdPlayError");
                    }
                });
                // Parameters are set after the listener and before loadAd: the device OAID, the
                // download confirmation flag, the settle type as "1" or "0", the floor price as a
                // string, and the shake switch.
                iflyAd.setParameter("oaid", DeviceInfo.getOaid());
                iflyAd.setParameter("download_alert", requestConfig.isShowDownloadConfirmDialog());
                // 结算方式
                iflyAd.setParameter("settle_type", adInfo.getSettleType() == 1 ? "1" : "0");
                // 最低出价
                iflyAd.setParameter("bid_floor", adInfo.getFloorPrice() + "");
                // 控制是否开启摇一摇，true表示关闭，false表示开启
                iflyAd.setParameter("splash_interaction_disable", adInfo.isShakeEnable());
                iflyAd.loadAd();
            }
        });
    }

    /**
     * Builds a Tanx slot from the slot id and a fixed media user id, creates a loader kept in
     * tanxAdLoader, and passes 3000 as the last argument of loadRewardAd.
     */
    public final void loadTanx() {

        Log.i("tanx loadTanxSucceed 开始请求 ");
        AdEventTracker.getInstance().reportSourceRequest(adInfo);
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                // 广告位id
                .pid(adInfo.getSlotId())
                // 自己平台的用户id
                .setMediaUid("测试demo")
                .build();

        // The loader is created on every call, replacing any earlier one in the field.
        tanxAdLoader = TanxSdk.getSDKManager().createAdLoader(context);
        tanxAdLoader.loadRewardAd(adSlot, new ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd>() {
            @Override
            public void onError(TanxError error) {
                cancelTimer();
                AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: " + error.getMessage());
                if (timedOut.get()) {
                    return;
                }
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onError" + error.getMessage());
                addAdRecord(adInfo, "iTanxRewardVideoExpressAd RewardVideoAd onError" + error.getMessage());
                loadCallback.onAdResult(null, 0.0f, "onError: " + error.getMessage(),timedOut.get(),requestSeq++);
            }

            // This callback only logs. The manager's own countdown decides the timeout result.
            @Override
            public void onTimeOut() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onTimeOut");
            }

            @Override
            public void onLoaded(List<ITanxRewardExpressAd> adList) {
                Log.i("iTanxAdLoader RewardVideoAd onADLoad");
                cancelTimer();
                // A null or empty list goes through reportFailure, which does nothing once the
                // timeout has fired.
                if (adList == null || adList.size() == 0) {
                    reportFailure(0.0f, "adList null");
                    return;
                }
                tanxAd = adList.get(0);
                if (tanxAd != null && tanxAd.getBidInfo() != null) {
                    // The bid price divided by 100 becomes the ecpm. The creative item, when
                    // present, supplies title, image and description.
                    adInfo.setEcpm(tanxAd.getBidInfo().getBidPrice() / 100f);
                    if (tanxAd.getBidInfo().getCreativeItem() != null) {
                        adInfo.setTitle(tanxAd.getBidInfo().getCreativeItem().getTitle());
                        adInfo.setIconUrl(tanxAd.getBidInfo().getCreativeItem().getImageUrl());
                        adInfo.setDescription(tanxAd.getBidInfo().getCreativeItem().getDescription());
                    }
                }
                // Bidding branch for bid type 2 with settle type 1. A lost bid tracks source
                // success and reports failure. A won bid marks each ad's bidding info, sends it
                // back through the loader, and waits for that callback before delivering.
                if (adInfo.getBidType() == 2 && adInfo.getSettleType() == 1 && tanxAd != null) {
                    // 竞价情况，判断是否需要托底
                    if (tanxAd.getBidInfo().getBidPrice() / 100.0f < adInfo.getMinEcpm()
                            || tanxAd.getBidInfo().getBidPrice() / 100.0f < adInfo.getFloorPrice()) {
                        String failedStr = "Bidding failure";
                        if ((tanxAd.getBidInfo().getBidPrice() / 100.0f) < adInfo.getFloorPrice()) {
                            failedStr += " :竞价价格小于最低价";
                        }
                        // The lost-bid path tracks source success before reporting failure, as the
                        // other loaders do.
                        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                        reportFailure(0.0f, failedStr);
                        return;
                    } else {
                        Log.i("iTanxRewardVideoExpressAd RewardVideoAd onADLoad For successful");
                        // Every returned ad gets its bidding info set back, whether or not it was
                        // marked as a winner.
                        for (ITanxRewardExpressAd ad : adList) {
                            TanxBiddingInfo biddingInfo = ad.getBiddingInfo();
                            // An ad is marked as a winner when its bid price divided by 100
                            // reaches the floor. Ads below the floor keep the bidding info as it
                            // was returned.
                            if (ad.getBidInfo().getBidPrice() / 100L >= adInfo.getFloorPrice()) {
                                biddingInfo.setBidResult(true);
                            }
                            ad.setBiddingResult(biddingInfo);
                        }
                        // Only the first ad in the loader's answer is kept and delivered. An empty
                        // or null answer counts as a failure.
                        tanxAdLoader.biddingResult(adList, tanxAds -> {
                            if (tanxAds != null && tanxAds.size() != 0) {
                                adInfo.setBidSuccess(true);
                                tanxAd = tanxAds.get(0);
                                handleTanxAd(tanxAd);
                            } else {
                                AdEventTracker.getInstance().reportSourceSuccess(adInfo);
                                reportFailure(0.0f, "adList null");
                            }
                        });
                        return;
                    }
                } else {
                    // Outside bidding mode the first ad goes straight to handleTanxAd, which also
                    // handles a null element.
                    handleTanxAd(tanxAd);
                }
            }

            @Override
            public void onRewardVideoCached(ITanxRewardExpressAd adList) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onRewardVideoCached");
            }
        }, 3000L);
    }

    /**
     * Shared failure path for the Tanx loader. It does nothing once timed out; otherwise it
     * records the message and sends a null candidate with the given ecpm.
     */
    public final void reportFailure(float ecpm, String errorMsg) {
        if (timedOut.get()) {
            return;
        }
        Log.i("iTanxTableScreenExpressAd onNoAD" + errorMsg);
        addAdRecord(adInfo, errorMsg);
        loadCallback.onAdResult(null, ecpm, errorMsg,timedOut.get(),requestSeq++);
    }

    /**
     * Attaches the playback callbacks to the ad, then tracks source success and delivers the
     * candidate. A null ad is tracked as a failure and reported through reportFailure.
     */
    public final void handleTanxAd(final ITanxRewardExpressAd ad) {
        if (ad == null) {
            AdEventTracker.getInstance().reportAdFailure(adInfo, "40000", "onError: ad null");
            reportFailure(0.0f, "onError: ad null");
            return;
        }
        // The callbacks are attached before the candidate is delivered, so the ad can be shown as
        // soon as the caller gets it.
        ad.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {

            @Override
            public void onAdShow(ITanxRewardVideoAd iTanxRewardVideoAd) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onAdShow");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                notifyShow(context,adInfo,rewardListener);
            }

            @Override
            public void onVideoComplete() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onVideoComplete");
                rewardListener.onVideoComplete();
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd iTanxRewardVideoAd) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onADClick");
                AdEventTracker.getInstance().reportAdClick(adInfo);
                rewardListener.onAdClick("");
            }

            @Override
            public void onAdClose() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onADClose");
                AdEventTracker.getInstance().reportAdClose(adInfo);
                rewardListener.onAdClose();
            }

            // Video errors and ad errors after loading only log. The app listener is not told.
            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onVideoError");
            }

            @Override
            public void onRewardArrived(boolean b, int i, Map<String, Object> map) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onReward");
                rewardListener.onAdReward();
            }

            @Override
            public void onSkippedVideo() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onSkippedVideo");
            }

            @Override
            public void onError(TanxError tanxError) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onError");
            }
        });
        // On this success path the candidate is sent without a timedOut check, though addAdRecord
        // still skips recording after a timeout.
        AdEventTracker.getInstance().reportSourceSuccess(adInfo);
        Log.i("adx loadTanxSucceed 请求 成功");
        AdSourceGroup.AdCandidate adCd = new AdSourceGroup.AdCandidate();
        adCd.setSource(adInfo.getSource());
        adCd.setToken(adInfo.getSlotId());
        adCd.setLoader(RewardVideoManager.this);
        addAdRecord(adInfo, "success");
        adCd.setChannel(adInfo);
        loadCallback.onAdResult(adCd, adInfo.getEcpm(), "",timedOut.get(),requestSeq++);
    }

    /**
     * Releases only the first non-null handle in this order, then cancels the countdown. Some
     * branches only drop the reference, and the Tanx loader branch runs only when tanxAd is
     * already null. Exceptions are swallowed, so cancelTimer is still reached.
     */
    public void destroy() {
        try {
            if (gdtAd != null) {
                gdtAd = null;
            } else if (cloooudAdView != null){
                cloooudAdView.onDestroyAd();
            } else if (toutiaoAd != null) {
                toutiaoAd = null;
            } else if (ksAd != null) {
                ksAd = null;
            } else if (baiduAd != null) {
                baiduAd = null;
            } else if (tanxAd != null) {
                tanxAd = null;
            } else if (tanxAdLoader != null) {
                tanxAdLoader.destroy();
                tanxAd = null;
            } else if (iflyAd != null) {
                iflyAd.release();
                // If showAd never built the dialog, interactionDialog is null here and the
                // exception is swallowed by the catch below, after iflyAd has been released.
                interactionDialog.cancel();
                interactionDialog = null;
            } else if (qmAd != null) {
                qmAd.destroy();
                qmAd = null;
            } else if (bwtAd != null) {
                bwtAd = null;
            } else if (qyAd != null) {
                qyAd.destroy();
            }
        } catch (Throwable e) {
        }
        cancelTimer();
    }

    /**
     * 停止倒计时
     */
    public void cancelTimer() {
        // Cancels and clears the timer, so the later calls to cancelTimer from loaders do nothing.
        // Cancelling does not set timedOut.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public AdChannelConfig.AdChannel getAdInfo(){
        return adInfo;
    }

    /**
     * Countdown for the current load. startTimeout creates it and cancelTimer clears it.
     */
    public CountDownTimer timeoutTimer;

    /**
     * 超时检测
     */
    public final void startTimeout(final AdChannelConfig.AdChannel channel) {
        // The timeout is taken in seconds from the channel config, using the bid timeout when
        // settle type is 1. A null channel starts no timer.
        if (channel == null) {
            return;
        }
        double timeOut = channel.getConfig().getTimeout();
        if (channel.getSettleType() == 1){
            timeOut = channel.getConfig().getBidTimeout();
        }
        // A value of 0 means 2000 ms. Anything else is seconds times 1000, truncated, so 1.5 gives
        // 1500 ms and 0.25 gives 250 ms.
        long countDownTime = timeOut == 0 ? 2000 : (long) (timeOut * 1000);
        timeoutTimer = new CountDownTimer(countDownTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The order matters: the Timeout record is added before timedOut is set, because
                // addAdRecord ignores records once the flag is true. The timeout result then goes
                // out with the flag true.
                addAdRecord(channel, "Timeout");
                timedOut.set(true);
                // With no callback the flag is still set, so later network answers are still
                // suppressed.
                if (null == loadCallback) {
                    return;
                }
                loadCallback.onAdResult(null, 0.0f, "40000Timeout",timedOut.get(),requestSeq++);
            }
        };
        timeoutTimer.start();
    }

    public void setRewardListener(RewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Does nothing once timed out. The record takes the channel's ecpm at this moment, which is
     * why loaders set ecpm before recording.
     */
    public final void addAdRecord(AdChannelConfig.AdChannel channel, String msg) {
        if (timedOut.get()) {
            return;
        }
        AdReportItem record = new AdReportItem(channel.getChannelId(),
                channel.getRequestType(), msg, channel.getSource().getName(), channel.getAdTypeCode(),
                channel.getPriority(), channel.getEcpm());
        // Status is 1 only for the exact text "success". Anything else, bid failures included, is
        // 0.
        record.setStatus(msg.equals("success") ? 1 : 0);
        record.setPosId(channel.getSlotId());
        adRecords.add(record);
    }

    public List<AdReportItem> getAdRecords() {
        return adRecords;
    }

    /**
     * Converts the channel ecpm back to an integer in hundredths by truncation: 2.5 becomes 250,
     * and 3.456 becomes 345.
     */
    public final void setGdtBidEcpm(RewardVideoAD adObject, float bidPrice) {
        if (adObject != null) {
            adObject.setBidECPM((int) (bidPrice * 100));
        }
    }

    /**
     * Hands the app a CAdInfo whose getters read the channel at call time, so later changes to its
     * ecpm show up.
     */
    public final void notifyShow(Context context, final AdChannelConfig.AdChannel channel, RewardVideoListener listener) {
        listener.onAdShow(new CAdInfo() {
            @Override
            public String getAdsourceId() {
                return channel.getSlotId();
            }

            @Override
            public int getNetworkFirmId() {
                return channel.getSource().getCode();
            }

            @Override
            public int getEcpm() {
                // Combines ecpm * 100 with EcpmUtil.calcEcpm(context) / 100 through EcpmUtil's
                // mul, div and mulInt. The context is the one passed in, which after showAd is the
                // application context.
                return mulInt(mul(channel.getEcpm(), 100.0), div(EcpmUtil.calcEcpm(context), 100.0));
            }
        });
    }

    /**
     * Shows the loaded ad on the given activity. A null activity, or an ad that is not ready,
     * returns without any callback.
     */
    public void showAd(Activity activity) {
        if (null == activity) {
            return;
        }
        // context is replaced with the application context before showing. Every later callback
        // that reads the field, including listeners attached during loading, sees that context.
        context = activity.getApplicationContext();

        try {
            // isAdReady is a precondition. Its order differs from the branch order below, but both
            // pick the first non-null handle among those they test.
            if (!isAdReady()) {
                Log.e("RewardVideo is not OK!");
                return;
            }
            if (gdtAd != null) {
                gdtAd.showAD();
            } else if (cloooudAdView != null){
                cloooudAdView.showVideoAd();
            } else if (toutiaoAd != null) {
                toutiaoAd.showRewardVideoAd(activity);
            } else if (ksAd != null) {
                // Kuaishou plays with a landscape config unless the direction is 1, in which case
                // null is passed. Exposure and notifyShow are sent here, right after the show
                // call, not from an SDK callback.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(true)
                        .build();
                // For direction 1 (portrait) the default play config is passed as null. Otherwise a landscape
                // config is used.
                ksAd.showRewardVideoAd(activity, ChannelUtil.getRewardVideoDirection()==1 ? null : config);
                if (adInfo != null) {
                    AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                }
                Log.i("mKsRewardVideo RewardVideoAd 展示");
                notifyShow(context,adInfo,rewardListener);
            } else if (baiduAd != null) {
                // Baidu show is reached only when isAdReady found baiduReady and the SDK's isReady
                // both true.
                baiduAd.show();
            } else if (qyAd != null) {
                qyAd.showAD();
            } else if (tanxAd != null) {
                tanxAd.showAd(activity);
            } else if (takuAd != null) {
                // Taku enters the scenario with the fixed ids shown, then shows only if the ad is
                // still ready.
                String yourScenarioID = "your scenarioID";
                ATRewardVideoAd.entryAdScenario("your rv placementID", yourScenarioID);

                if (takuAd.isAdReady()) {
                    takuAd.show(activity, yourScenarioID);
                }
            } else if (bwtAd != null) {
                bwtAd.showAd();
            } else if (zjAd != null){
                // The ZJ callbacks are attached at show time. On show, a win notice is sent at
                // ecpm times 90, truncated, so 3.0 gives 270.
                zjAd.setAdInteractionListener(new ZJRewardedAdInteractionListener() {
                    @Override
                    public void onRewardedAdShow() {
                        Log.i("ZJ RewardAd onAdShow 展示");
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                        if (null != rewardListener) {
                            notifyShow(context,adInfo,rewardListener);
                        }
                        zjAd.onBidSuccess(new BidSuccessInfo((int) (adInfo.getEcpm() * 90.0F)));
                    }

                    // Reward verification is reported as both completion and reward, each guarded
                    // by its own null check.
                    @Override
                    public void onRewardVerify(String s) {
                        if (null != rewardListener) {
                            rewardListener.onVideoComplete();
                        }
                        if (null != rewardListener) {
                            rewardListener.onAdReward();
                        }
                    }

                    @Override
                    public void onRewardedAdShowError(int i, String s) {

                    }

                    @Override
                    public void onRewardedAdClick() {
                        AdEventTracker.getInstance().reportAdClick(adInfo);
                        if (null != rewardListener) {
                            rewardListener.onAdClick("");
                        }
                    }

                    @Override
                    public void onRewardedAdClose() {
                        Log.i("ZJ RewardVideoAd onADClose");
                        AdEventTracker.getInstance().reportAdClose(adInfo);
                        if (null != rewardListener) {
                            rewardListener.onAdClose();
                        }
                    }
                });
                zjAd.show(activity);
            } else if (qmAd != null) {
                // The QM show listener is passed with the show call itself. Exposure, completion,
                // close, click and reward are relayed from it.
                qmAd.showRewardVideo(activity, new AdRequestParam.ADRewardVideoListener() {
                    @Override
                    public void onAdShow(Bundle data) {
                        Log.i("QM RewardAd onAdShow 展示");
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(adInfo);
                        if (null != rewardListener) {
                            notifyShow(context,adInfo,rewardListener);
                        }
                        if (qmAd != null) {
                            // The QM win notice is the ad's price minus 100; for example, 500
                            // gives 400.
                            qmAd.winNotice(qmAd.getECPM() - 100);
                        }
                    }

                    @Override
                    public void onVideoComplete(Bundle data) {
                        if (null != rewardListener) {
                            rewardListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onAdClose(Bundle data) {
                        Log.i("qmAd RewardVideoAd onADClose");
                        AdEventTracker.getInstance().reportAdClose(adInfo);
                        if (null != rewardListener) {
                            rewardListener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdClick(Bundle data) {
                        AdEventTracker.getInstance().reportAdClick(adInfo);
                        if (null != rewardListener) {
                            rewardListener.onAdClick("");
                        }
                    }

                    @Override
                    public void onReward(Bundle data) {
                        if (null != rewardListener) {
                            rewardListener.onAdReward();
                        }
                    }

                    @Override
                    public void onVideoError(Bundle data) {

                    }

                    @Override
                    public void onSkippedVideo(Bundle data) {

                    }

                });
            } else if (iflyAd != null) {
                // IFLY plays inside an InteractionDialog built with the image URL of the loaded
                // video data.
                showIflyInteraction(activity, iflyVideoRef.getImgUrl());
            } else if (windAd != null) {
                // Wind shows with an empty option map.
                windAd.show(new HashMap<>());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the dialog that hosts the IFLY video. Its listener turns close and skip
     * into an app close, and a click into an app click.
     */
    public final void showIflyInteraction(Activity activity, String imageUrl) {
        // The listener reads interactionDialog at call time, after the assignment has finished.
        interactionDialog = new InteractionDialog(activity, iflyAd, imageUrl, new InteractionDialog.InteractionListener() {
            @Override
            public void onClose() {
                interactionDialog.dismiss();
                AdEventTracker.getInstance().reportAdClose(adInfo);
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
            }

            @Override
            public void onAdClick() {
                Log.i("IFly RewardVideoAd onADClick");
                AdEventTracker.getInstance().reportAdClick(adInfo);
                if (iflyAd != null) {
                    // A click pauses playback before it is forwarded to iflyVideoRef with the
                    // dialog view.
                    iflyAd.onPause();
                }
                if (iflyVideoRef != null) {
                    iflyVideoRef.onClick(interactionDialog.getView());
                }
                if (rewardListener != null) {
                    rewardListener.onAdClick("");
                }

            }

            // Skip dismisses the dialog, skips the ad and reports a close. No reward is sent from
            // here.
            @Override
            public void onSkip() {
                interactionDialog.dismiss();
                AdEventTracker.getInstance().reportAdClose(adInfo);
                if (iflyAd != null) {
                    iflyAd.skipAd();
                }
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
            }
        });
        // The dialog is shown right after it is built. Playback events then come through the IFLY
        // listener set in loadIfly.
        interactionDialog.show();
    }
}
