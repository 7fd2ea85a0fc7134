/*
 * Requests one splash ad from whichever third-party SDK the slot's AdSource names. It turns that
 * SDK's callbacks into reports to AdEventTracker, entries in reportItems and calls to
 * callback.onAdResult. The constructor starts a CountDownTimer, then posts initView to the UI
 * thread, which builds an empty FrameLayout and dispatches to one load method. Each load callback
 * in this class cancels the timer before it reports, and the shared timedOut flag, set only when
 * the timer fires, gates most later reports. A success wraps the loaded SDK object and a view in
 * an AdViewContainer, display events go to adListener, and destroyAds releases the SDK objects
 * that were created.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.core.api.ATAdInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bbt.zmsdk.base.interfaces.AdViewSpreadListener;
import com.bbt.zmsdk.base.interfaces.SpreadLoadListener;
import com.bbt.zmsdk.bbtsdk.BbtSpread;
import com.bbt.zmsdk.config.exception.BbtError;
import com.bwt.top.ad.bean.AdInfo;
import com.bwt.top.ad.listener.SplashAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.AdViewListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.SplashClickEyeManager;
import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qy.sdk.ads.QYError;
import com.qy.sdk.ads.splash.QYSplash;
import com.qy.sdk.ads.splash.QYSplashEventListener;
import com.shu.priory.IFLYSplashAd;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.zj.zjsdk.api.bid.BidFailedReason;
import com.zj.zjsdk.api.bid.BidSuccessInfo;
import com.zj.zjsdk.api.v2.splash.ZJSplashAd;
import com.zj.zjsdk.api.v2.splash.ZJSplashAdInteractionListener;
import com.zj.zjsdk.api.v2.splash.ZJSplashAdLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import static com.open.ad.polyunion.EcpmUtil.*;

/**
 * Loads one splash ad from a single ad source, picked by the slot's AdSource, and reports every
 * outcome through one callback. Success and failure both go through callback.onAdResult; a success
 * passes a filled AdViewContainer and an empty message, a failure passes a null container and a
 * reason. Each call to it also passes reportSeq++, so every report from this loader carries a
 * fresh sequence number.
 */
public class SplashAdLoader {
    /**
     * Per-source SDK handles. The load methods in this class assign only the handle for their own
     * source, so for a given slot most of these stay null, and destroyAds checks each one before
     * releasing it.
     */
    public SplashAd baiduSplashAd;
    public IFLYSplashAd iflySplashAd;
    public ITanxAdLoader tanxAdLoader;
    public ZJSplashAd zjSplashAd;
    public TTAdNative ttAdNative;
    public SplashAD gdtSplashAd;
    public CAdView cloudAdView;
    public BbtSpread bbsSpread;
    public JADSplash jdSplash;
    public QYSplash mxSplashAd;
    public ATSplashAd takuSplashAd;
    public WindSplashAD windSplashAd;

    /**
     * In this class it changes only through setDownloadStatus, called from the listener that
     * bindDownloadListener attaches to a download-type ad.
     */
    public int downloadStatus = AdConstants.FLAG_BIT_0;
    /**
     * Post-incremented on every callback.onAdResult call and by nextReportSeq, so the first report
     * carries 0, the next 1 and so on, whichever path sends it.
     */
    public int reportSeq = 0;
    /**
     * Set once by the timeout timer and never cleared. Every load callback checks it before it
     * reports, so once the timer fires, late source results are still sent to AdEventTracker but
     * never reach callback or reportItems.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * Null before startTimeout runs, after cancelTimeout, and when the CountDownTimer could not be
     * constructed; cancelTimeout depends on that null check.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Receives display-time events: shows through notifyAdShow, clicks and dismissals; load
     * results never go here but through callback.
     */
    public AdViewListener adListener;
    /**
     * Shared with the caller and written by the load callbacks (ecpm, bid-won flag, title, image
     * URL, description), and the same object is passed back in every onAdResult, so the caller
     * sees those writes.
     */
    public AdChannelConfig.AdChannel slotInfo;
    /**
     * Supplied by the caller and appended to in place by addReportItem; when it is null,
     * addReportItem creates a new list that the caller reaches only through getReportItems.
     */
    public List<AdReportItem> reportItems;
    /**
     * Built in initView on the UI thread, so it is null until that posted Runnable runs. Most
     * sources return it empty for later display, while loadCloudSplash and showTanxSplash put the
     * ad view into it at once.
     */
    public FrameLayout container;
    /**
     * Gets every load outcome, including the Timeout from the timer; it also supplies the fetch
     * timeout that loadGdtSplash passes to SplashAD.
     */
    public AdLoadCallbacks.AdLoadListener callback;
    public AdRequestConfig requestConfig;
    /**
     * Separate from slotInfo.setBidWon, which is what the load callbacks set on a winning bid; in
     * this class biddingWon changes only through setBiddingWon.
     */
    public boolean biddingWon;
    /**
     * Equal to this once the constructor passes its guard; the anonymous listeners and the helper
     * listener classes use it for AdViewContainer.setLoader and recordOutcome. It stays null when
     * the constructor returns early.
     */
    public SplashAdLoader self;


    /**
     * Returns before storing anything when the activity is null or finishing or slotInfo is null,
     * so no timer starts and callback is never called for such a loader. Otherwise the timer is
     * started on the calling thread before initView is posted, so the wait for the UI thread
     * already counts against the timeout.
     */
    public SplashAdLoader(Activity activity, AdLoadCallbacks.AdLoadListener callback, AdRequestConfig adRequestConfig, AdChannelConfig.AdChannel slotInfo, List<AdReportItem> reportItems, AdViewListener listener) {
        if (activity == null || activity.isFinishing() || slotInfo == null) {
            return;
        }
        this.callback = callback;
        this.requestConfig = adRequestConfig;
        this.adListener = listener;
        this.slotInfo = slotInfo;
        this.reportItems = reportItems;
        slotInfo.markLoadStart();
        self = this;
        startTimeout(slotInfo);
        // initView creates Views and starts the source request, so it runs on the UI thread; every
        // load method therefore runs after container has been assigned.
        ThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                initView(activity);
            }
        });

    }

    /**
     * Stops the pending onFinish and drops the timer so a source that answers in time produces no
     * Timeout report as well. After the first call, further calls find null and do nothing.
     */
    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Builds the SplashAD listener first, then creates SplashAD, passing the bid token when the
     * slot has one, and calls fetchAdOnly, which loads without showing. With a null context it
     * returns before any request, leaving the timer to report Timeout.
     */
    public final void loadGdtSplash(Context context) {
        Log.i("gdt splashad 开始请求----" + slotInfo.getSlotId());
        // The request is tracked before the context check below, so a null context still shows up
        // as a request in AdEventTracker.
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);
        SplashADListener splashADListener = new SplashADListener() {
            // 广告关闭
            public void onADDismissed() {
                Log.i("gdt splashad onAdDismissed 关闭");
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                // adListener hears of the dismissal 30 ms after the close is tracked. new
                // Handler() binds to the looper of the thread running this callback, so that
                // thread needs one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdDismissed("");
                    }
                }, 30L);
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i("gdt splashad 请求失败----" + slotInfo.getSlotId());
                cancelTimeout();
                // With settle type 2 a loss notice goes to SplashAD before the failure is tracked;
                // sendBiddingNotice sends slotInfo's current ecpm in cents.
                if (slotInfo.getSettleType() == 2) {
                    sendBiddingNotice(false, 2);
                }

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onNoAD: " + error.getErrorCode() + error.getErrorMsg());

                // The failure still goes to AdEventTracker above, but once the timer has fired
                // the callback is skipped so the slot is not reported twice.
                if (timedOut.get()) {
                    return;
                }
                // recordOutcome and callback are reached only when the timer has not fired, so
                // both carry the same onNoAD text built from the SDK error code and message.
                recordOutcome(self, slotInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                callback.onAdResult(slotInfo, null, "onNoAD: " + error.getErrorCode() + error.getErrorMsg(), timedOut.get(), reportSeq++);
            }

            @Override
            public void onADPresent() {
                Log.i("gdt splashad onADPresent");
            }

            @Override
            public void onADTick(long l) {

            }

            public void onADLoaded(long l) {
                cancelTimeout();
                // getECPM is read in cents and stored as a float divided by 100, e.g. 1550 gives
                // 15.5; a value of 0 or less leaves slotInfo's ecpm as it was.
                if (getGdtSplashAd() != null && getGdtSplashAd().getECPM() > 0) {
                    slotInfo.setEcpm(getGdtSplashAd().getECPM() / 100f);
                }

                // Only settle type 2 with bid mode 1 compares the price with the floor, and the
                // price must be strictly above it: 15.5 against a floor of 15.5 loses.
                if (slotInfo.getSettleType() == 2 && slotInfo.getBidMode() == 1) {
                    if (getGdtSplashAd().getECPM() / 100f > slotInfo.getFloorPrice()) {
                        slotInfo.setBidWon(true);
                    } else {
                        // On a loss the source still counts as a successful fill in
                        // AdEventTracker, while callback gets a failure.
                        sendBiddingNotice(false, 2);
                        AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                        if (timedOut.get()) {
                            return;
                        }

                        recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                        if (callback != null) {
                            callback.onAdResult(
                                    slotInfo,
                                    null,
                                    "onNoAD: Bidding failure :竞价价格小于最低价",
                                    timedOut.get(),
                                    reportSeq++
                            );
                        }
                        return;
                    }
                } else {
                    // In every other case slotInfo's ecpm is sent back to SplashAD in cents
                    // through an int cast, e.g. 15.5 becomes 1550.
                    getGdtSplashAd().setBidECPM((int) (slotInfo.getEcpm() * 100));
                }
                Log.i("gdt splashad 请求成功 ecpm：" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                // This success path has no timedOut check: after the timer fires recordOutcome
                // adds nothing, yet callback is still called, with timedOut true as its fourth
                // argument.
                recordOutcome(self, slotInfo, "success");
                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                AdViewContainer splashAdContainer = new AdViewContainer();
                splashAdContainer.setLoader(self);
                splashAdContainer.setAdView(container);
                // The SplashAD object travels with the still-empty container, so whatever shows
                // the ad later has both.
                splashAdContainer.setAdObject(getGdtSplashAd());
                if (getGdtSplashAd() != null) {
                    Log.i("GDT SplashAd ecpm: " + slotInfo.getEcpm());
                    // The download-confirm listener is attached only when the request config asks
                    // for the confirm dialog.
                    if (getGdtSplashAd() != null && getRequestConfig().isShowDownloadConfirmDialog()) {
                        getGdtSplashAd().setDownloadConfirmListener(DownloadConfirmHelper.CONFIRM_LISTENER);
                    }
                }
                callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);

            }


            public void onADExposure() {
                Log.i("gdt splashad onADExposure 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);
                notifyAdShow(context, slotInfo, adListener);
            }

            public void onADClicked() {
                Log.i("gdt splashad onADClicked 点击");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }
        };
        if (context == null) {
            return;
        }
        // The fetch timeout from callback is narrowed to int before it reaches SplashAD, so any
        // fraction is dropped.
        int adTimeOut = (int) callback.getFetchTimeout();
        if (!TextUtils.isEmpty(slotInfo.getBidToken())) {
            gdtSplashAd = new SplashAD(context, slotInfo.getSlotId(), splashADListener, adTimeOut, slotInfo.getBidToken());
        } else {
            gdtSplashAd = new SplashAD(context, slotInfo.getSlotId(), splashADListener, adTimeOut);
        }

        Map<String, String> extraData = new HashMap<>();
        // The shake choice goes to the static GlobalSetting as the string "1" or "0" before
        // fetchAdOnly starts the request.
        if (slotInfo.isShakeEnabled()) {
            extraData.put("shakable", "1");
        } else {
            extraData.put("shakable", "0");
        }
        GlobalSetting.setExtraUserData(extraData);

        gdtSplashAd.fetchAdOnly();
    }

    /**
     * Builds a KsScene from the slot id, shake data and optional bid token and hands it to the
     * load manager; results are handled by KsSplashListener, which is given this loader and the
     * context.
     */
    public final void loadKsSplash(final Context context) {
        Log.i("KS SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);
        KsLoadManager mKsAdApi = KsAdSDK.getLoadManager();
        if (mKsAdApi != null) {
            SplashAdExtraData extraData = new SplashAdExtraData();
            extraData.setDisableShakeStatus(slotInfo.isShakeEnabled());
            // The slot id must parse as a long; otherwise Long.parseLong throws
            // NumberFormatException, initView's catch prints it, and the slot is then reported
            // only when the timer fires.
            KsScene scene = new KsScene.Builder(Long.parseLong(slotInfo.getSlotId())).setSplashExtraData(extraData).build();
            if (!TextUtils.isEmpty(slotInfo.getBidToken())) {
                // The bid token is attached only when non-empty; without it the scene is requested
                // by slot id alone.
                scene.setBidResponse(slotInfo.getBidToken());
            }
            mKsAdApi.loadSplashScreenAd(scene, new KsSplashListener(self, context));
        } else {
            // Without a load manager no request is made and the failure is reported at once.
            cancelTimeout();

            // The tracker message reads Timeout when the timer has already fired, otherwise the
            // null-manager text.
            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", timedOut.get() ? "Timeout" : "KsAdSDK.getAdManager() == null");

            // This path has no timedOut check: after a timeout addReportItem drops its item, yet
            // callback is still called.
            addReportItem(slotInfo, " KsAdSDK.getAdManager() == null");
            callback.onAdResult(slotInfo, null, "40007 KsAdSDK.getAdManager() == null", timedOut.get(), reportSeq++);
        }
    }

    /**
     * Needs an Activity; any other context, null included, fails at once without a request.
     * Otherwise a QYSplash is built with an anonymous listener and fetchOnly loads it without
     * showing.
     */
    public final void loadMxSplash(Context context) {
        Log.i("MX SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);


        if (!(context instanceof Activity)) {
            Log.i("MX SplashAd onError 请求失败");
            cancelTimeout();

            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: context is no Activity");
            // Once the timer has fired only the tracker hears of this failure; the report item and
            // callback are skipped.
            if (timedOut.get()) {
                return;
            }

            addReportItem(slotInfo, "onError: context is no Activity");
            callback.onAdResult(slotInfo, null, "onError: context is no Activity", timedOut.get(), reportSeq++);
            return;
        }
        mxSplashAd = new QYSplash((Activity) context, slotInfo.getSlotId(), new QYSplashEventListener() {


            @Override
            public void onADLoaded() {
                cancelTimeout();
                // onADLoaded reads the ad through the mxSplashAd field; a null field is reported
                // as an empty load, with 40004 in front of the callback message.
                if (getMxSplashAd() == null) {
                    AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onSplashScreenAdLoad: null");
                    if (timedOut.get()) {
                        return;
                    }


                    recordOutcome(self, slotInfo, "onSplashScreenAdLoad: null");
                    callback.onAdResult(slotInfo, null, "40004 onSplashScreenAdLoad: null", timedOut.get(), reportSeq++);
                    return;
                }

                // getECPM is divided by 100 to get the slot's ecpm; a price of 0 or less leaves
                // slotInfo as it was outside bid mode.
                if (getMxSplashAd().getECPM() > 0) {
                    slotInfo.setEcpm(getMxSplashAd().getECPM() / 100);
                }
                // In settle type 2 with bid mode 1 the divided price is written again and must be
                // strictly above the floor to win.
                if (slotInfo.getSettleType() == 2) {
                    if (slotInfo.getBidMode() == 1) {
                        slotInfo.setEcpm(getMxSplashAd().getECPM() / 100);
                        if (getMxSplashAd().getECPM() / 100 > slotInfo.getFloorPrice()) {
                            slotInfo.setBidWon(true);
                        } else {
                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                            if (timedOut.get()) {
                                return;
                            }

                            recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                            if (callback != null) {
                                callback.onAdResult(
                                        slotInfo,
                                        null,
                                        "onNoAD: Bidding failure :竞价价格小于最低价",
                                        timedOut.get(),
                                        reportSeq++
                                );
                            }
                            return;
                        }
                    }
                }
                recordOutcome(self, slotInfo, "success");
                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                Log.i("MX SplashAd onSplashScreenAdLoad 请求成功，ecpm:" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                // The container is cleared before it is handed back, so no view from earlier stays
                // in it.
                getContainer().removeAllViews();


                AdViewContainer splashAdContainer = new AdViewContainer();
                splashAdContainer.setLoader(self);
                splashAdContainer.setAdView(container);

                // The QYSplash object goes back with the container; showing it happens outside
                // this loader.
                splashAdContainer.setAdObject(getMxSplashAd());
                callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADFailed(QYError qyError) {
                Log.i("MX SplashAd onError 请求失败" + qyError.getErrorMsg());
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + qyError.getErrorCode() + qyError.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + qyError.getErrorCode() + qyError.getErrorMsg());
                callback.onAdResult(slotInfo, null, "onError: " + qyError.getErrorCode() + qyError.getErrorMsg(), timedOut.get(), reportSeq++);
            }

            @Override
            public void onADExposed() {
                Log.i("MX SplashAd: onAdShowStart 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                // notifyAdShow passes the Activity given to this method, which the CAdInfo later
                // uses to read the settle rate.
                notifyAdShow(context, slotInfo, adListener);
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADClicked() {
                Log.i("MX SplashAd: onAdClicked 点击");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }

            @Override
            public void onDismissed() {
                Log.i("MX SplashAd: onAdShowEnd");
                getAdListener().onAdDismissed("");
            }
        });

        mxSplashAd.fetchOnly();

    }

    /**
     * Same Activity requirement and failure path as loadMxSplash. ATSplashAd also gets 5000 as its
     * own load timeout, but onAdLoadTimeout reports nothing, so the slot then ends only through
     * onNoAdError or this loader's timer.
     */
    public final void loadTakuSplash(Context context) {
        Log.i("taku SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        if (!(context instanceof Activity)) {
            Log.i("taku SplashAd onError 请求失败");
            cancelTimeout();

            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "taku onError: context is no Activity");
            if (timedOut.get()) {
                return;
            }

            addReportItem(slotInfo, "taku onError: context is no Activity");
            callback.onAdResult(slotInfo, null, "taku onError: context is no Activity", timedOut.get(), reportSeq++);
            return;
        }
        takuSplashAd = new ATSplashAd(context, slotInfo.getSlotId(), new ATSplashAdListener() {

            @Override
            public void onAdLoaded(boolean b) {
                cancelTimeout();
                if (getTakuSplashAd() == null) {
                    AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "taku onSplashScreenAdLoad: null");
                    if (timedOut.get()) {
                        return;
                    }

                    recordOutcome(self, slotInfo, "taku onSplashScreenAdLoad: null");
                    callback.onAdResult(slotInfo, null, "40004 taku onSplashScreenAdLoad: null", timedOut.get(), reportSeq++);
                    return;
                }

                // The price comes from checkAdStatus().getATTopAdInfo(); outside bid mode a
                // positive value is stored divided by 100, e.g. 1550.0 gives 15.5.
                double ecpm = getTakuSplashAd().checkAdStatus().getATTopAdInfo().getEcpm();
                if (ecpm > 0) {
                    slotInfo.setEcpm((float) (ecpm / 100.0));
                }
                if (slotInfo.getSettleType() == 2) {
                    if (slotInfo.getBidMode() == 1) {
                        // In bid mode the value read above overwrites ecpm without the division
                        // and is the value compared with the floor, which it must exceed.
                        slotInfo.setEcpm((float) (ecpm));
                        if ((ecpm) > slotInfo.getFloorPrice()) {
                            slotInfo.setBidWon(true);
                        } else {
                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                            if (timedOut.get()) {
                                return;
                            }

                            recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                            if (callback != null) {
                                callback.onAdResult(
                                        slotInfo,
                                        null,
                                        "onNoAD: Bidding failure :竞价价格小于最低价",
                                        timedOut.get(),
                                        reportSeq++
                                );
                            }
                            return;
                        }
                    }
                }
                recordOutcome(self, slotInfo, "success");
                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                Log.i("taku SplashAd onSplashScreenAdLoad 请求成功，ecpm:" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                // As in the other sources, the container is emptied before it goes back with the
                // ATSplashAd.
                getContainer().removeAllViews();


                AdViewContainer splashAdContainer = new AdViewContainer();
                splashAdContainer.setLoader(self);
                splashAdContainer.setAdView(container);

                splashAdContainer.setAdObject(getTakuSplashAd());
                callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onNoAdError(com.anythink.core.api.AdError adError) {
                Log.i("taku SplashAd onError 请求失败" + adError.getDesc());
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + adError.getCode() + adError.getDesc());
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + adError.getCode() + adError.getDesc());
                callback.onAdResult(slotInfo, null, "onError: " + adError.getCode() + adError.getDesc(), timedOut.get(), reportSeq++);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i("taku SplashAd: onAdShowStart 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                notifyAdShow(context, slotInfo, adListener);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Log.i("taku SplashAd: onAdShowEnd");
                getAdListener().onAdDismissed("");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.i("taku SplashAd: onAdClicked 点击");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }
        }, 5000);

        // loadAd starts the request; every outcome arrives in the listener passed to the
        // constructor above.
        takuSplashAd.loadAd();

    }

    /**
     * Creates a TTAdNative for the context, turns off the click-eye support on
     * SplashClickEyeManager, and loads with an AdSlot sized from the request config; results go to
     * TtSplashListener with this loader.
     */
    public final void loadTtSplash(Context context) {
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);
        Log.i("TT splash ad 开始请求" + slotInfo.getSlotId());
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        SplashClickEyeManager.getInstance(context).setSupportSplashClickEye(false);

        //获取屏幕宽高
        DisplayMetrics displayMetrics = DeviceInfo.getRealDisplayMetrics(context);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(slotInfo.getSlotId())
                .setImageAcceptedSize((int) (requestConfig.getWidthDp() *
                        displayMetrics.density), (int) (requestConfig.getHeightDp() * displayMetrics.density))
                .setExpressViewAcceptedSize(requestConfig.getWidthDp(), requestConfig.getHeightDp())
                .setSupportDeepLink(true) // 表示支持 Deeplink
                .setAdCount(1)
                .setUserID("")
                .setMediaExtra("") // 附加参数
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setSplashShakeButton(slotInfo.isShakeEnabled())
                        .build())
                .build();
        // The SDK timeout comes from the request config, with 3600 used when there is none.
        ttAdNative.loadSplashAd(slot, new TtSplashListener(self, context), requestConfig == null ? 3600 : requestConfig.getToutiaoSplashTimeoutMillis());
    }

    /**
     * Same Activity requirement as the other sources. The WindSplashAdRequest disables auto-hide
     * and sets a fetch delay of 5; results and show events all arrive in the one
     * WindSplashADListener.
     */
    public final void loadWindSplash(Context context) {
        Log.i("wind SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        if (!(context instanceof Activity)) {
            Log.i("wind SplashAd onError 请求失败");
            cancelTimeout();

            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "wind onError: context is no Activity");
            if (timedOut.get()) {
                return;
            }

            addReportItem(slotInfo, "wind onError: context is no Activity");
            callback.onAdResult(slotInfo, null, "wind onError: context is no Activity", timedOut.get(), reportSeq++);
            return;
        }
        WindSplashAdRequest request = new WindSplashAdRequest(slotInfo.getSlotId(), "", null);
        request.setDisableAutoHideAd(true);
        request.setFetchDelay(5);
        windSplashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                cancelTimeout();
                // A null windSplashAd field at load success is reported as an empty load with
                // 40004 in the callback message.
                if (getWindSplashAd() == null) {
                    AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "wind onSplashScreenAdLoad: null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordOutcome(self, slotInfo, "wind onSplashScreenAdLoad: null");
                    callback.onAdResult(slotInfo, null, "40004 wind onSplashScreenAdLoad: null", timedOut.get(), reportSeq++);
                    return;
                }

                double ecpm = 0;
                // getEcpm is a string: an empty one leaves ecpm at 0, so slotInfo keeps its old
                // value outside bid mode; otherwise Integer.parseInt reads it, e.g. "1550" gives
                // 15.5 after the division below.
                if (!TextUtils.isEmpty(getWindSplashAd().getEcpm())) {
                    ecpm = Integer.parseInt(getWindSplashAd().getEcpm());
                }
                if (ecpm > 0) {
                    slotInfo.setEcpm((float) (ecpm / 100.0));
                }
                if (slotInfo.getSettleType() == 2) {
                    if (slotInfo.getBidMode() == 1) {
                        // In bid mode the parsed value is stored without the division and must be
                        // strictly above the floor.
                        slotInfo.setEcpm((float) (ecpm));
                        if ((ecpm) > slotInfo.getFloorPrice()) {
                            slotInfo.setBidWon(true);
                        } else {
                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                            if (timedOut.get()) {
                                return;
                            }

                            recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                            if (callback != null) {
                                callback.onAdResult(
                                        slotInfo,
                                        null,
                                        "onNoAD: Bidding failure :竞价价格小于最低价",
                                        timedOut.get(),
                                        reportSeq++
                                );
                            }
                            return;
                        }
                    }
                }
                recordOutcome(self, slotInfo, "success");
                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                Log.i("wind SplashAd onSplashScreenAdLoad 请求成功，ecpm:" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                getContainer().removeAllViews();


                AdViewContainer splashAdContainer = new AdViewContainer();
                splashAdContainer.setLoader(self);
                splashAdContainer.setAdView(container);

                splashAdContainer.setAdObject(getWindSplashAd());
                callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
            }

            @Override
            public void onSplashAdLoadFail(WindAdError adError, String placementId) {
                Log.i("wind SplashAd onError 请求失败" + adError.getMessage());
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + adError.getMessage() + adError.getMessage());
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + adError.getMessage() + adError.getMessage());
                callback.onAdResult(slotInfo, null, "onError: " + adError.getMessage() + adError.getMessage(), timedOut.get(), reportSeq++);
            }

            // A show error takes the same path as a load failure, so after a successful load it
            // can send callback a second result with a null container.
            @Override
            public void onSplashAdShowError(WindAdError adError, String placementId) {
                Log.i("wind SplashAd onError 请求失败" + adError.getMessage());
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + adError.getMessage() + adError.getMessage());
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + adError.getMessage() + adError.getMessage());
                callback.onAdResult(slotInfo, null, "onError: " + adError.getMessage() + adError.getMessage(), timedOut.get(), reportSeq++);
            }

            @Override
            public void onSplashAdShow(String placementId) {
                Log.i("wind SplashAd: onAdShowStart 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                // Exposure is tracked before adListener hears of it through notifyAdShow.
                notifyAdShow(context, slotInfo, adListener);
            }

            @Override
            public void onSplashAdSkip(String placementId) {

            }

            @Override
            public void onSplashAdClose(String placementId) {
                Log.i("wind SplashAd: onAdShowEnd");
                getAdListener().onAdDismissed("");
            }

            @Override
            public void onSplashAdClick(String placementId) {
                Log.i("wind SplashAd: onAdClicked 点击");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }
        });

        windSplashAd.loadAd();
    }

    /**
     * Same Activity requirement. The static ZJSplashAd.loadAd hands the loaded ad to onAdLoaded,
     * which stores it with setZjSplashAd; showZjSplash later depends on that field.
     */
    public final void loadZjSplash(Context context) {
        Log.i("ZJ SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        if (!(context instanceof Activity)) {
            Log.i("ZJ SplashAd onError 请求失败");
            cancelTimeout();

            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: context is no Activity");
            if (timedOut.get()) {
                return;
            }

            addReportItem(slotInfo, "onError: context is no Activity");
            callback.onAdResult(slotInfo, null, "onError: context is no Activity", timedOut.get(), reportSeq++);
            return;
        }


        ZJSplashAd.loadAd((Activity) context, slotInfo.getSlotId(), new ZJSplashAdLoadListener() {
            @Override
            public void onAdLoaded(ZJSplashAd zjSplashAd) {
                cancelTimeout();
                if (zjSplashAd == null) {
                    AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onSplashScreenAdLoad: null");
                    if (timedOut.get()) {
                        return;
                    }


                    recordOutcome(self, slotInfo, "onSplashScreenAdLoad: null");
                    callback.onAdResult(slotInfo, null, "40004 onSplashScreenAdLoad: null", timedOut.get(), reportSeq++);
                    return;
                }
                // The ad is stored before pricing because the lines below read it back through
                // getZjSplashAd.
                setZjSplashAd(zjSplashAd);

                // getECPM is divided by 100 for the slot's ecpm; in bid mode the result must be
                // strictly above the floor.
                if (zjSplashAd.getECPM() > 0) {
                    slotInfo.setEcpm(getZjSplashAd().getECPM() / 100);
                }
                if (slotInfo.getSettleType() == 2) {
                    if (slotInfo.getBidMode() == 1) {
                        slotInfo.setEcpm(zjSplashAd.getECPM() / 100);
                        if (zjSplashAd.getECPM() / 100 > slotInfo.getFloorPrice()) {
                            slotInfo.setBidWon(true);
                        } else {
                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                            if (timedOut.get()) {
                                return;
                            }

                            // The loss notice, with code 101 and the floor price, goes to the ad
                            // only when the timer has not fired, while the tracker success above
                            // is sent either way.
                            getZjSplashAd().onBidFailed(new BidFailedReason(101, slotInfo.getFloorPrice()));
                            recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                            if (callback != null) {
                                callback.onAdResult(
                                        slotInfo,
                                        null,
                                        "onNoAD: Bidding failure :竞价价格小于最低价",
                                        timedOut.get(),
                                        reportSeq++
                                );
                            }
                            return;
                        }
                    }
                }
                recordOutcome(self, slotInfo, "success");
                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                Log.i("ZJ SplashAd onSplashScreenAdLoad 请求成功，ecpm:" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                getContainer().removeAllViews();


                AdViewContainer splashAdContainer = new AdViewContainer();
                splashAdContainer.setLoader(self);
                splashAdContainer.setAdView(container);

                // The ad itself, not the zjSplashAd field, is the ad object; both refer to the
                // same instance after setZjSplashAd.
                splashAdContainer.setAdObject(zjSplashAd);
                callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
            }

            @Override
            public void onError(int code, String msg) {
                Log.i("ZJ SplashAd onError 请求失败" + msg);
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + code + msg);
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + code + msg);
                callback.onAdResult(slotInfo, null, "onError: " + code + msg, timedOut.get(), reportSeq++);
            }
        });


    }

    /**
     * Releases whichever SDK objects exist: SplashAD and TTAdNative are only dropped, the Tanx and
     * JD objects are destroyed and nulled, and others are destroyed but kept. One catch wraps
     * every step, so a throw from any destroy call skips the rest, cancelTimeout included.
     */
    public void destroyAds(Context context) {
        try {
            if (cloudAdView != null) {
                cloudAdView.onDestroyAd();
            }
            if (gdtSplashAd != null) {
                gdtSplashAd = null;
            }
            if (ttAdNative != null) {
                ttAdNative = null;
            }
            if (baiduSplashAd != null) {
                baiduSplashAd.destroy();
            }
            if (tanxAdLoader != null) {
                tanxAdLoader.destroy();
                tanxAdLoader = null;
            }
            if (jdSplash != null) {
                jdSplash.destroy();
                jdSplash = null;
            }
            if (iflySplashAd != null) {
                iflySplashAd.destroy();
            }
            if (bbsSpread != null) {
                bbsSpread.destroy();
            }
            if (takuSplashAd != null) {
                takuSplashAd.onDestory();
            }
            cancelTimeout();
            // The static CSJ splash data on SplashClickEyeManager is cleared for the given context
            // as the last step.
            SplashClickEyeManager.getInstance(context).clearCSJSplashStaticData();
        } catch (Throwable e) {
        }
    }

    /**
     * Seconds come from the slot's timeout config, or its bid timeout when bid mode is 1. A value
     * of 0 means 2000 ms, otherwise seconds times 1000, e.g. 3.5 gives 3500 ms; the 100 ms ticks
     * are ignored.
     */
    public final void startTimeout(final AdChannelConfig.AdChannel adSlot) {
        if (adSlot == null) {
            return;
        }
        double timeout = adSlot.getTimeoutConfig().getTimeout();
        if (adSlot.getBidMode() == 1) {
            timeout = adSlot.getTimeoutConfig().getBidTimeout();
        }
        try {
            // CountDownTimer needs a Looper on the constructing thread; if construction throws,
            // the exception is swallowed, timeoutTimer stays null and no Timeout is ever reported.
            timeoutTimer = new CountDownTimer((long) (timeout == 0 ? 2000 : (timeout * 1000)), 100) {

                // 计时器倒计时
                @Override
                public void onTick(long arg0) {

                }

                // 计时完毕时触发
                @Override
                public void onFinish() {
                    // The Timeout item is recorded before timedOut is set because addReportItem
                    // returns early once the flag is true; with the two lines swapped the item
                    // would be dropped.
                    recordOutcome(self, adSlot, "Timeout");
                    timedOut.set(true);

                    // callback gets timedOut true here, so the caller can tell this report from a
                    // source result.
                    if (callback != null) {
                        callback.onAdResult(adSlot, null, "onError: Timeout", timedOut.get(), reportSeq++);
                    }


                }
            }.start();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing once the timer has fired. Status is 1 only for the exact string "success";
     * every other message, bidding failures included, gives 0.
     */
    public final void addReportItem(AdChannelConfig.AdChannel adChannel, String errorMsg) {
        if (timedOut.get()) {
            return;
        }

        // Group, position, source name and id, priority and ecpm are copied now, so the item keeps
        // the ecpm that the callback set before it called recordOutcome.
        AdReportItem reportItem = new AdReportItem(adChannel.getGroupId(), adChannel.getPositionId(), errorMsg, adChannel.getAdSource().getName(), adChannel.getSourceId(), adChannel.getPriority(), adChannel.getEcpm());
        reportItem.setStatus(errorMsg.equals("success") ? 1 : 0);
        reportItem.setPosId(adChannel.getSlotId());
        // With no list from the caller a new one is created, so reportItems is non-null after the
        // first item is added.
        if (reportItems == null) {
            reportItems = new ArrayList<>();
        }
        reportItems.add(reportItem);
    }

    /**
     * The container is made with the application context and given a generated id before any
     * source uses it. A null AdSource makes the switch throw NullPointerException; that and any
     * other Exception from a load method is printed and swallowed, and the slot then ends only
     * when the timer fires.
     */
    public final void initView(final Activity activity) {
        try {
            if (activity == null || activity.isFinishing()) {
                Log.i("initView: 传入activity为空");
                return;
            }

            container = new FrameLayout(activity.getApplicationContext());
            container.setId(Util.generateViewId());
            AdSource adSource = slotInfo.getAdSource();
            switch (adSource) {
                case KUAISHOU:
                    loadKsSplash(activity);
                    break;
                case TOUTIAO:
                    loadTtSplash(activity);
                    break;
                case CLOOOUD:
                    loadCloudSplash(activity);
                    break;
                case GDT:
                    loadGdtSplash(activity);
                    break;
                case BAIDU:
                    loadBaiduSplash(activity);
                    break;
                case TANX:
                    loadTanxSplash(activity);
                    break;
                case JD:
                    loadJdSplash(activity);
                    break;
                case IFLY:
                    loadIflySplash(activity);
                    break;
                case QM:
                    loadQmSplash(activity);
                    break;
                case BBS:
                    loadBbsSplash(activity);
                    break;
                case MX:
                    loadMxSplash(activity);
                    break;
                case BWT:
                    loadBwtSplash(activity);
                    break;
                case ZJ:
                    loadZjSplash(activity);
                    break;
                case TAKU:
                    loadTakuSplash(activity);
                    break;
                case WIND:
                    loadWindSplash(activity);
                    break;
                default:
                    // Sources with no case are reported as unavailable at once, after the timer is
                    // cancelled, unless it has already fired.
                    cancelTimeout();
                    if (timedOut.get()) {
                        return;
                    }

                    callback.onAdResult(slotInfo, null, " 不可用的dsp广告位", timedOut.get(), reportSeq++);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one ad. Success is reported in showTanxSplash, called directly or, in bid mode,
     * after tanxAdLoader.biddingResult returns the ranked list.
     */
    public final void loadTanxSplash(final Activity activity) {
        Log.i("TANXSDK loadTanxSplashAd 开始请求----" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        TanxAdSlot adSlot = new TanxAdSlot.Builder().adCount(1).pid(slotInfo.getSlotId()).build(); // 按照1条广告请求
        tanxAdLoader = TanxSdk.getSDKManager().createAdLoader(activity);
        tanxAdLoader.loadSplashAd(adSlot, new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {

            /**
             * 返回了广告数据
             */
            @Override
            public void onLoaded(List<ITanxSplashExpressAd> list) {
                cancelTimeout();
                // An empty or null list, a missing container or a missing activity all count as an
                // empty load; reportFailure skips the report item and callback after a timeout.
                if (list == null || list.size() == 0 || container == null || activity == null) {
                    AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "40004 onSplashScreenAdLoad: null");
                    reportFailure("40004 onSplashScreenAdLoad: null");
                    return;
                }
                ITanxSplashExpressAd ad = list.get(0);
                if (ad != null && ad.getBidInfo() != null) {
                    // The bid price is read in cents and divided by 100; with no bid info ecpm
                    // stays as it was.
                    slotInfo.setEcpm(ad.getBidInfo().getBidPrice() / 100f);
                }
                if (slotInfo.getSettleType() == 2) {
                    if (slotInfo.getBidMode() == 1) {
                        TanxBiddingInfo biddingInfo = new TanxBiddingInfo();

                        // The price over 100 must be strictly above the floor; the win is set on
                        // slotInfo and on the ad before the ranking call.
                        if (ad.getBidInfo().getBidPrice() / 100f > slotInfo.getFloorPrice()) {
                            slotInfo.setBidWon(true);
                            biddingInfo.setBidResult(true);
                            ad.setBiddingResult(biddingInfo);
                            tanxAdLoader.biddingResult(list, rankedList -> {
                                // If ranking returns nothing or the container is gone, the source
                                // still counts as a success in the tracker while callback gets the
                                // bidding-failure message.
                                if (rankedList == null || rankedList.size() == 0 || container == null) {
                                    AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                                    reportFailure("onNoAD: Bidding failure :竞价价格小于最低价");
                                    return;
                                }
                                ITanxSplashExpressAd rankedAd = rankedList.get(0);
                                // Only the first ad of the ranked list is shown.
                                showTanxSplash(activity, rankedAd);
                            });
                        } else {
                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                            reportFailure("onNoAD: Bidding failure :竞价价格小于最低价");
                            return;
                        }
                    } else {
                        showTanxSplash(activity, ad);
                    }
                } else {
                    showTanxSplash(activity, ad);
                }
            }

            @Override
            public void onTimeOut() {
                // Only logged; this loader's own timer decides when the slot times out.
                Log.i("iTanxSplashExpressAd SplashAd onTimeOut");
            }

            @Override
            public void onError(TanxError tanxError) {
                Log.i("iTanxSplashExpressAd SplashAd onError");
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + tanxError.toString());
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + tanxError.toString());
                callback.onAdResult(slotInfo, null, "onError: " + tanxError.toString(), timedOut.get(), reportSeq++);
            }
        });
    }

    /**
     * Shared failure path for the Tanx callbacks: nothing is recorded or sent after a timeout,
     * otherwise a report item with the message comes before the callback.
     */
    public final void reportFailure(String errMsg) {
        if (timedOut.get()) {
            return;
        }

        addReportItem(slotInfo, errMsg);
        callback.onAdResult(slotInfo, null, errMsg, timedOut.get(), reportSeq++);
    }

    /**
     * Completes the Tanx load: attaches the listener, fills container with the ad view at
     * MATCH_PARENT, then records, tracks and sends the success with material fields copied into
     * slotInfo.
     */
    public final void showTanxSplash(final Context context, ITanxSplashExpressAd ad) {
        Log.i("TANXSDK loadTanxSplashAd 开始成功----" + slotInfo.getEcpm());
        ad.setOnSplashAdListener(new ITanxSplashExpressAd.OnSplashAdListener() {
            // Set by onAdShow; onAdFinish reports a close only after the ad was shown, while
            // onAdClosed always reports one.
            public boolean shown = false;

            @Override
            public void onAdShow() {
                Log.i("iTanxSplashExpressAd onAdShow");
                shown = true;
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                notifyAdShow(context, slotInfo, adListener);
            }

            @Override
            public void onAdClicked() {
                Log.i("iTanxSplashExpressAd onAdClicked");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }

            @Override
            public void onAdClosed() {
                Log.i("iTanxSplashExpressAd onAdDismissed");
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                // A close here passes a non-empty reason to adListener, unlike onAdFinish, which
                // passes an empty string.
                getAdListener().onAdDismissed("callback:onSkippedAd");
            }

            @Override
            public void onAdFinish() {
                if (!shown) {
                    return;
                }
                Log.i("iTanxSplashExpressAd onAdDismissed11");
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                getAdListener().onAdDismissed("");
            }

            @Override
            public void onShowError(TanxError tanxError) {
                // A show error goes only to adListener; the load result already sent through
                // callback is not changed.
                getAdListener().onAdFailed("code: " + tanxError.toString());
            }

            @Override
            public void onAdRender(ITanxSplashExpressAd iTanxSplashExpressAd) {

            }

            @Override
            public void onAdShake() {
                // A shake is tracked and forwarded as a click.
                Log.i("iTanxSplashExpressAd onAdShake");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }
        });

        container.removeAllViews();
        View splashView = ad.getAdView();
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // No timedOut check here: after a timeout the report item is dropped but callback is still
        // called.
        addReportItem(slotInfo, "success");
        AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

        AdViewContainer splashAdContainer = new AdViewContainer();
        splashAdContainer.setLoader(self);
        // Title, image URL and description are copied only when the bid info has a material bean.
        if (ad.getBidInfo() != null && ad.getBidInfo().getMaterialBean() != null) {
            slotInfo.setTitle(ad.getBidInfo().getMaterialBean().getTitle());
            slotInfo.setImageUrl(ad.getBidInfo().getMaterialBean().getImageUrl());
            slotInfo.setDescription(ad.getBidInfo().getMaterialBean().getDescription());
        }
        splashAdContainer.setAdView(container);

        splashAdContainer.setAdObject(ad);
        callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
    }

    /**
     * Requests ad type 6 through an AdRequestParam whose listener handles both outcomes; when
     * createAdRequest returns null nothing is requested and only the timer reports.
     */
    public final void loadQmSplash(final Activity activity) {
        Log.i("QMSDK loadQMSplashAd 开始请求----" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        Bundle extraBundle = new Bundle();
        //额外请求参数
        AdRequestParam request = new AdRequestParam.Builder()
                .adslotID(slotInfo.getSlotId())
                .adType(6)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject obj) {
                        cancelTimeout();
                        if (obj != null) {
                            try {
                                obj.setADStateListener(new IMultiAdObject.ADStateListener() {
                                    @Override
                                    public void onAdEvent(int eventType, Bundle bundle) {
                                    }
                                });
                                // getECPM is read in cents and divided by 100 as a float; 0 or
                                // less leaves ecpm unchanged.
                                if (obj.getECPM() > 0) {
                                    slotInfo.setEcpm(obj.getECPM() / 100f);
                                }

                                if (slotInfo.getSettleType() == 2) {

                                    if (slotInfo.getBidMode() == 1) {
                                        // Here the price may equal the floor and still win, e.g.
                                        // 1000 cents gives 10.0, which wins against a floor of
                                        // 10.0; the other sources need a strictly higher price.
                                        if (obj.getECPM() / 100f >= slotInfo.getFloorPrice()) {
                                            slotInfo.setBidWon(true);
                                        } else {
                                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                                            if (timedOut.get()) {
                                                return;
                                            }

                                            recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                                            if (callback != null) {
                                                callback.onAdResult(
                                                        slotInfo,
                                                        null,
                                                        "onNoAD: Bidding failure :竞价价格小于最低价",
                                                        timedOut.get(),
                                                        reportSeq++
                                                );
                                            }
                                            return;
                                        }
                                    }
                                }
                                Log.i("QMSDK SplashAd onADLoaded 请求成功" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                                recordOutcome(self, slotInfo, "success");
                                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                                // When the container is gone, success has already been recorded
                                // and reported to AdEventTracker, but callback is never called.
                                if (container == null) {
                                    return;
                                }

                                AdViewContainer splashAdContainer = new AdViewContainer();
                                splashAdContainer.setLoader(self);
                                splashAdContainer.setAdView(container);

                                splashAdContainer.setAdObject(obj);
                                slotInfo.setTitle(obj.getTitle());
                                // The first image URL becomes the slot's image, or an empty string
                                // when the list is empty.
                                slotInfo.setImageUrl(obj.getImageUrls().size() > 0 ? obj.getImageUrls().get(0) : "");
                                slotInfo.setDescription(obj.getDesc());
                                callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
                            } catch (Throwable throwable) {
                                // Any Throwable in this block becomes a failure result that is
                                // neither tracked nor recorded, and timedOut is not checked.
                                if (callback != null) {
                                    callback.onAdResult(slotInfo, null, "onNoAD: " + throwable.getMessage(), timedOut.get(), reportSeq++);
                                }
                            }

                        } else {
                            // A null object reaches callback as a failure with no tracker failure
                            // and no report item.
                            if (callback != null) {
                                callback.onAdResult(slotInfo, null, "onNoAD: AD is null", timedOut.get(), reportSeq++);
                            }
                        }

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e("iQMSplashExpressAd onLoadFailure NativeAD onNoAD" + s);
                        cancelTimeout();

                        AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + s);
                        if (timedOut.get()) {
                            return;
                        }

                        recordOutcome(self, slotInfo, "onError: " + s);
                        callback.onAdResult(slotInfo, null, "onError: " + s, timedOut.get(), reportSeq++);
                    }
                })
                .extraBundle(extraBundle)
                .build();

        IMultiAdRequest splashAD = AiClkAdManager.getInstance().createAdRequest();
        if (splashAD != null) {
            splashAD.invokeADV(request);
        }


    }

    /**
     * Clears container and lets the ad draw into it. Running out of time and skipping both track a
     * close, notify adListener and destroy the ad.
     */
    public void showQmSplash(final Context context, final IMultiAdObject ad) {
        container.removeAllViews();
        ad.showSplashView(container, new IMultiAdObject.SplashEventListener() {
            @Override
            public void onObTimeOver() {
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                if (getAdListener() != null) {
                    getAdListener().onAdDismissed("");
                }
                if (ad != null) {
                    ad.destroy();
                }
            }

            @Override
            public void onObShow() {
                Log.i("iQMSplashExpressAd onAdShow");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                notifyAdShow(context, slotInfo, adListener);
                if (ad != null) {
                    // The win notice price is getECPM minus 100, e.g. 1550 becomes 1450.
                    ad.winNotice(ad.getECPM() - 100);

                }
            }

            @Override
            public void onObClicked() {
                Log.i("iQMSplashExpressAd onAdClicked");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                if (getAdListener() != null) {
                    getAdListener().onAdClick();
                }
            }

            @Override
            public void onObSkip() {
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                if (getAdListener() != null) {
                    getAdListener().onAdDismissed("");
                }
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    /**
     * Builds a JADSlot sized to the screen and loads it; success is taken from onRenderSuccess,
     * and onLoadSuccess is left empty.
     */
    public final void loadJdSplash(final Activity activity) {
        Log.i("JDSDK loadJDSplashAd 开始请求----" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        // The size is given in dp, pixel width and height divided by density, e.g. 1080 px at
        // density 3.0 gives 360.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(slotInfo.getSlotId())
                .setSize(DeviceInfo.getDefaultDisplayMetrics(activity).widthPixels / DeviceInfo.getDefaultDisplayMetrics(activity).density, DeviceInfo.getDefaultDisplayMetrics(activity).heightPixels / DeviceInfo.getDefaultDisplayMetrics(activity).density)
                .setTolerateTime(3.5f)
                .setSkipTime(5)
                .setSkipButtonHidden(false)
                .build();
        jdSplash = new JADSplash(activity, slot);

        jdSplash.loadAd(new JADSplashListener() {
            @Override
            public void onRenderFailure(int code, String msg) {
                Log.i("iTanxSplashExpressAd SplashAd onError");
                cancelTimeout();

                // JD failures pass the SDK's own code to the tracker instead of 40000.
                AdEventTracker.getInstance().reportAdFailure(slotInfo, "" + code, "onError: " + msg);
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + msg);
                callback.onAdResult(slotInfo, null, "onError: " + msg, timedOut.get(), reportSeq++);
            }

            @Override
            public void onRenderSuccess(View view) {
                try {
                    cancelTimeout();

                    // A failure reading the price is ignored and leaves ecpm as it was.
                    try {
                        if (jdSplash != null && jdSplash.getJADExtra() != null) {
                            slotInfo.setEcpm(jdSplash.getJADExtra().getPrice() / 100f);
                        }
                    } catch (Throwable throwable) {

                    }
                    if (slotInfo.getSettleType() == 2 && slotInfo.getBidMode() == 1) {
                        // Without a JADExtra the floor comparison is skipped and the load counts
                        // as a success.
                        if (jdSplash.getJADExtra() != null) {
                            if (jdSplash.getJADExtra().getPrice() / 100f > slotInfo.getFloorPrice()) {
                                slotInfo.setBidWon(true);
                            } else {
                                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                                if (timedOut.get()) {
                                    return;
                                }

                                recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                                if (callback != null) {
                                    callback.onAdResult(
                                            slotInfo,
                                            null,
                                            "onNoAD: Bidding failure :竞价价格小于最低价",
                                            timedOut.get(),
                                            reportSeq++
                                    );
                                }
                                return;
                            }
                        }
                    }
                    Log.i("JDSDK SplashAd onADLoaded 请求成功" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                    recordOutcome(self, slotInfo, "success");
                    AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                    // With no container the success is recorded and tracked but callback is never
                    // called.
                    if (container == null) {
                        return;
                    }

                    AdViewContainer splashAdContainer = new AdViewContainer();
                    splashAdContainer.setLoader(self);

                    if (jdSplash.getJADMaterialData() != null) {
                        slotInfo.setTitle(jdSplash.getJADMaterialData().getTitle());
                        slotInfo.setImageUrl(jdSplash.getJADMaterialData().getImageUrls().size() > 0 ? jdSplash.getJADMaterialData().getImageUrls().get(0) : "");
                        slotInfo.setDescription(jdSplash.getJADMaterialData().getDescription());
                    }
                    // The rendered view is both the ad view and the ad object; container is only
                    // checked for null on this path.
                    splashAdContainer.setAdView(view);
                    splashAdContainer.setAdObject(view);
                    callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
                } catch (Throwable throwable) {
                    if (callback != null) {
                        callback.onAdResult(slotInfo, null, "onNoAD: " + throwable.getMessage(), timedOut.get(), reportSeq++);
                    }
                }

            }

            @Override
            public void onClose() {

                Log.i("JD splashad onAdDismissed 关闭");
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                // As for SplashAD, the dismissal reaches adListener 30 ms after the tracked close,
                // on a Handler of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAdListener().onAdDismissed("");
                    }
                }, 30L);
            }

            public void onExposure() {
                Log.i("JD splashad onADExposure 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                notifyAdShow(activity, slotInfo, adListener);
            }

            public void onClick() {
                Log.i("iJDSplashExpressAd onAdClicked");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onLoadFailure(int code, String msg) {
                Log.e("iJDSplashExpressAd onLoadFailure NativeAD onNoAD" + code + msg);
                Log.i("iJDSplashExpressAd SplashAd onError");
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(slotInfo, "" + code, "onError: " + msg);
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + msg);
                callback.onAdResult(slotInfo, null, "onError: " + msg, timedOut.get(), reportSeq++);
            }
        });
    }

    /**
     * The iFlytek load runs off the calling thread through ThreadUtil.execute.
     */
    public final void loadIflySplash(final Activity activity) {
        ThreadUtil.execute(new IflySplashTask(this, activity));
    }

    /**
     * Needs zjSplashAd set by loadZjSplash and a non-null container; the listener is attached
     * before show so show-time events reach it.
     */
    public void showZjSplash(final Context context) {
        container.removeAllViews();


        zjSplashAd.setAdInteractionListener(new ZJSplashAdInteractionListener() {
            @Override
            public void onSplashAdClick() {
                Log.i("izjSplashExpressAd onAdClicked");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                if (getAdListener() != null) {
                    getAdListener().onAdClick();
                }
            }

            @Override
            public void onSplashAdClose() {
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                if (getAdListener() != null) {
                    getAdListener().onAdDismissed("");
                }
            }

            @Override
            public void onSplashAdShow() {
                // The bid-success notice is sent at show time with slotInfo's ecpm times 90, e.g.
                // 15.5 gives 1395 after the int cast.
                getZjSplashAd().onBidSuccess(new BidSuccessInfo((int) (slotInfo.getEcpm() * 90)));

                Log.i("iZJSplashExpressAd onAdShow");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                notifyAdShow(context, slotInfo, adListener);
            }

            @Override
            public void onSplashAdShowError(int i, String s) {

            }
        });

        // The container is made visible before show draws the ad into it.
        container.setVisibility(View.VISIBLE);

        zjSplashAd.show(container);
    }

    /**
     * Builds a BbtSpread with one listener for loading and one for display events, stores it in
     * bbsSpread for destroyAds, then requests it.
     */
    public final void loadBbsSplash(final Context context) {
        Log.i("BBS SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        BbtSpread spread = ((BbtSpread.Builder) new BbtSpread.Builder(context)
                .setKey(slotInfo.getSlotId()))
                .setSpreadLoadListener(new SpreadLoadListener() {
                    @Override
                    public void onADLoaded(SpreadAd spreadAd) {
                        cancelTimeout();
                        // With a null context the callback returns after the timer has been
                        // cancelled, so this slot gets no result at all.
                        if (context == null) {
                            return;
                        }

                        if (spreadAd == null) {
                            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onSplashScreenAdLoad: null");
                            if (timedOut.get()) {
                                return;
                            }


                            recordOutcome(self, slotInfo, "onSplashScreenAdLoad: null");
                            callback.onAdResult(slotInfo, null, "40004 onSplashScreenAdLoad: null", timedOut.get(), reportSeq++);
                            return;
                        }

                        if (spreadAd.getEcpm() > 0) {
                            // The price is divided as a double and narrowed to float, e.g. 1550
                            // gives 15.5; in bid mode the same value must be strictly above the
                            // floor.
                            slotInfo.setEcpm((float) (spreadAd.getEcpm() / (double) 100));
                        }
                        if (slotInfo.getSettleType() == 2) {
                            if (slotInfo.getBidMode() == 1) {
                                slotInfo.setEcpm((float) (spreadAd.getEcpm() / (double) 100));
                                if ((float) (spreadAd.getEcpm() / (double) 100) > slotInfo.getFloorPrice()) {
                                    slotInfo.setBidWon(true);
                                } else {
                                    AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                                    if (timedOut.get()) {
                                        return;
                                    }

                                    recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                                    if (callback != null) {
                                        callback.onAdResult(
                                                slotInfo,
                                                null,
                                                "onNoAD: Bidding failure :竞价价格小于最低价",
                                                timedOut.get(),
                                                reportSeq++
                                        );
                                    }
                                    return;
                                }
                            }
                        }
                        recordOutcome(self, slotInfo, "success");
                        AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                        Log.i("BBS SplashAd onSplashScreenAdLoad 请求成功，ecpm:" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                        getContainer().removeAllViews();


                        AdViewContainer splashAdContainer = new AdViewContainer();
                        splashAdContainer.setLoader(self);
                        splashAdContainer.setAdView(container);

                        splashAdContainer.setAdObject(spreadAd);
                        callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
                    }
                })
                .setSpreadListener(new AdViewSpreadListener() {

                    @Override
                    public void onAdFailed(BbtError adError) {
                        // Only the display listener carries the failure callback, so load errors
                        // arrive here and are reported like the other sources.
                        Log.i("BBS SplashAd onError 请求失败" + adError.toString());
                        cancelTimeout();

                        AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + adError.getCode() + adError.getMsg());
                        if (timedOut.get()) {
                            return;
                        }

                        recordOutcome(self, slotInfo, "onError: " + adError.getCode() + adError.getMsg());
                        callback.onAdResult(slotInfo, null, "onError: " + adError.getCode() + adError.getMsg(), timedOut.get(), reportSeq++);
                    }

                    @Override
                    public void onAdDisplay() {
                        Log.i("BBS SplashAd: onAdShowStart 展示");
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                        notifyAdShow(context, slotInfo, adListener);
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("BBS SplashAd: onAdShowEnd");
                        getAdListener().onAdDismissed("");
                    }

                    @Override
                    public void onAdClick(String buyerData) {
                        Log.i("BBS SplashAd: onAdClicked 点击");
                        AdEventTracker.getInstance().reportAdClick(slotInfo);
                        getAdListener().onAdClick();
                    }
                })
                .build();

        bbsSpread = spread;

        if (spread != null) {
            spread.requestSpread();
        }
    }

    /**
     * Same Activity requirement. The SplashAd is created around container and doNoShow is called
     * before loadAd; the ad object and container go back together on success.
     */
    public final void loadBwtSplash(final Context context) {
        Log.i("BWT SplashAd 开始请求" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        if (!(context instanceof Activity)) {
            Log.i("BWT SplashAd onError 请求失败");
            cancelTimeout();

            AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "BWT onError: context is no Activity");
            if (timedOut.get()) {
                return;
            }

            addReportItem(slotInfo, "BWT onError: context is no Activity");
            callback.onAdResult(slotInfo, null, "BWT onError: context is no Activity", timedOut.get(), reportSeq++);
            return;
        }
        final com.bwt.top.ad.impl.SplashAd splashAd = new com.bwt.top.ad.impl.SplashAd((Activity) context, container, false);
        splashAd.setAdId(slotInfo.getSlotId());
        splashAd.setAdListener(new SplashAdListener() {
            @Override
            public void onAdReceive(AdInfo adInfo) {
                cancelTimeout();
                if (adInfo == null) {
                    AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "BWT onSplashScreenAdLoad: null");
                    if (timedOut.get()) {
                        return;
                    }


                    recordOutcome(self, slotInfo, "BWT onSplashScreenAdLoad: null");
                    callback.onAdResult(slotInfo, null, "40004 BWT onSplashScreenAdLoad: null", timedOut.get(), reportSeq++);
                    return;
                }

                int price = splashAd.getBidPrice();
                if (price > 0) {
                    // price is in cents and is divided as a float, so 1550 becomes 15.5.
                    slotInfo.setEcpm(price / 100f);
                }
                if (slotInfo.getSettleType() == 2) {
                    if (slotInfo.getBidMode() == 1) {
                        // The same yuan value is compared with the floor and must be
                        // strictly above it.
                        if (price / 100f > slotInfo.getFloorPrice()) {
                            slotInfo.setBidWon(true);
                        } else {
                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                            if (timedOut.get()) {
                                return;
                            }
                            // The loss notice carries the floor price and is sent only when the
                            // timer has not fired.
                            splashAd.sendLossNotice(slotInfo.getFloorPrice());
                            recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                            if (callback != null) {
                                callback.onAdResult(
                                        slotInfo,
                                        null,
                                        "onNoAD: Bidding failure :竞价价格小于最低价",
                                        timedOut.get(),
                                        reportSeq++
                                );
                            }
                            return;
                        }
                    }
                }
                recordOutcome(self, slotInfo, "success");
                AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                Log.i("BWT SplashAd onSplashScreenAdLoad 请求成功，ecpm:" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());


                AdViewContainer splashAdContainer = new AdViewContainer();
                splashAdContainer.setLoader(self);
                splashAdContainer.setAdView(container);

                splashAdContainer.setAdObject(splashAd);
                callback.onAdResult(slotInfo, splashAdContainer, "", timedOut.get(), reportSeq++);
            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdClose(AdInfo adInfo) {
                Log.i("BWT SplashAd: onAdShowEnd");
                getAdListener().onAdDismissed("");
            }

            @Override
            public void onAdExpose(AdInfo adInfo) {
                Log.i("BWT SplashAd: onAdShowStart 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);

                notifyAdShow(context, slotInfo, adListener);
                // The win notice is sent at exposure with ecpm times 100, e.g. 15.5 gives 1550.
                splashAd.sendWinNotice((int) (slotInfo.getEcpm() * 100));
            }

            @Override
            public void onAdClick(AdInfo adInfo) {
                Log.i("BWT SplashAd: onAdClicked 点击");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }

            @Override
            public void onAdSkip(AdInfo adInfo) {

            }

            @Override
            public void onAdFailed(com.bwt.top.exception.AdError adError) {
                Log.i("BWT SplashAd onError 请求失败" + adError.getMessage());
                cancelTimeout();

                // getCause and getMessage are joined into one string for the tracker, the report
                // item and callback.
                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", "onError: " + adError.getCause() + adError.getMessage());
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "onError: " + adError.getCause() + adError.getMessage());
                callback.onAdResult(slotInfo, null, "onError: " + adError.getCause() + adError.getMessage(), timedOut.get(), reportSeq++);
            }
        });
        splashAd.doNoShow();
        splashAd.loadAd();

    }


    /**
     * The CAdView is created with dp sizes from the request config and added to container at
     * request time; its load results arrive in CloudSplashListener with this loader.
     */
    public final void loadCloudSplash(Context context) {
        Log.i("adx loadCloooudSplashAd 开始请求: ");
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);

        cloudAdView = new CAdView(context, CAdType.SplashAd, slotInfo.getSlotId(), requestConfig.getWidthDp(), requestConfig.getHeightDp());
        cloudAdView.setListener(new CloudSplashListener(self, context));
        cloudAdView.setShakeEnable(slotInfo.isShakeEnabled());
        container.removeAllViews();
        container.addView(cloudAdView);
    }

    /**
     * The CAdInfo reads channel each time a getter runs, so a later change to ecpm is seen.
     */
    public final void notifyAdShow(final Context context, final AdChannelConfig.AdChannel channel, AdViewListener listener) {
        listener.onAdShow(new CAdInfo() {
            @Override
            public String getAdsourceId() {
                return channel.getSlotId();
            }

            @Override
            public int getNetworkFirmId() {
                return channel.getAdSource().getCode();
            }

            @Override
            public int getEcpm() {
                // ecpm in cents times settle rate over 100, e.g. ecpm 15.5 and a rate of 80 give
                // 1550 times 0.8, about 1240.
                return mulInt(mul(channel.getEcpm(), 100.0), div(PolyConfig.getSettleRate(context), 100.0));
            }
        });
    }

    /**
     * Acts only when a SplashAD exists and slotInfo is set. Both notices send slotInfo's ecpm in
     * cents through an int cast, e.g. 15.5 gives 1550; the loss also passes resultCode and the
     * fixed string WinAdnID.
     */
    public void sendBiddingNotice(boolean bidResult, int resultCode) {
        if (gdtSplashAd != null) {
            if (slotInfo != null) {
                if (!bidResult) {
                    gdtSplashAd.sendLossNotification((int) (slotInfo.getEcpm() * 100), resultCode, "WinAdnID");
                } else {
                    gdtSplashAd.sendWinNotification((int) (slotInfo.getEcpm() * 100));
                }
            }
        }
    }

    /**
     * Ignores missing arguments or a finishing activity; otherwise gives the ad, its view and the
     * window's decor view to SplashClickEyeManager.
     */
    public final void setupSplashClickEye(Activity activity, CSJSplashAd csjSplashAd, View splashView) {
        if (csjSplashAd == null || splashView == null || activity == null || activity.isFinishing()) {
            return;
        }
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance(activity);//开屏
        manager.setSplashInfo(csjSplashAd, splashView, activity.getWindow().getDecorView(), activity);
    }

    /**
     * Only ads with interaction type 4 get the listener. Each event writes downloadStatus only
     * when it differs, and onIdle leaves it as is.
     */
    public final void bindDownloadListener(CSJSplashAd csjSplashAd) {
        if (csjSplashAd == null || csjSplashAd.getInteractionType() != 4) {
            return;
        }
        csjSplashAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (getDownloadStatus() != AdConstants.DOWNLOAD_STATE_1) {
                    setDownloadStatus(AdConstants.DOWNLOAD_STATE_1);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (getDownloadStatus() != AdConstants.DOWNLOAD_STATE_2) {
                    setDownloadStatus(AdConstants.DOWNLOAD_STATE_2);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (getDownloadStatus() != AdConstants.DOWNLOAD_STATE_4) {
                    setDownloadStatus(AdConstants.DOWNLOAD_STATE_4);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (getDownloadStatus() != AdConstants.DOWNLOAD_STATE_3) {
                    setDownloadStatus(AdConstants.DOWNLOAD_STATE_3);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (getDownloadStatus() != AdConstants.DOWNLOAD_STATE_5) {
                    setDownloadStatus(AdConstants.DOWNLOAD_STATE_5);
                }
            }
        });
    }

    /**
     * Static shorthand for addReportItem, so the same timedOut rule applies.
     */
    public static void recordOutcome(SplashAdLoader adLoader, AdChannelConfig.AdChannel adSlot, String result) {
        adLoader.addReportItem(adSlot, result);
    }

    /**
     * Static views of a loader's state for KsSplashListener, which holds the loader explicitly.
     * nextReportSeq(adLoader) uses up a sequence number, like nextReportSeq().
     */
    public static AdChannelConfig.AdChannel getSlotInfoOf(SplashAdLoader adLoader) {
        return adLoader.getSlotInfo();
    }

    public static AdLoadCallbacks.AdLoadListener getCallback(SplashAdLoader adLoader) {
        return adLoader.getCallback();
    }

    public static FrameLayout getContainer(SplashAdLoader adLoader) {
        return adLoader.getContainer();
    }

    public static SplashAdLoader getSelf(SplashAdLoader adLoader) {
        return adLoader.getSelf();
    }

    public static int nextReportSeq(SplashAdLoader adLoader) {
        return adLoader.nextReportSeq();
    }

    /**
     * Builds SplashAd with string extras and loads it; with a null context nothing is created and
     * only the timer reports.
     */
    public final void loadBaiduSplash(final Context context) {
        Log.i("BaiduSDK SplashAd 开始请求----" + slotInfo.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(slotInfo);
        SplashInteractionListener splashListener = new SplashInteractionListener() {

            @Override
            public void onADLoaded() {
                try {
                    cancelTimeout();
                    try {
                        // getECPMLevel is a string parsed as a float and divided by 100, e.g.
                        // "1550" gives 15.5; a parse error is ignored and leaves ecpm unchanged.
                        if (getBaiduSplashAd() != null && !TextUtils.isEmpty(getBaiduSplashAd().getECPMLevel())) {
                            slotInfo.setEcpm(Float.parseFloat(getBaiduSplashAd().getECPMLevel()) / 100f);
                        }
                    } catch (Throwable throwable) {

                    }
                    // The floor check needs settle type 2, bid mode 1 and a non-empty ECPM level;
                    // every other case goes to the else branch, which sends a bidding success with
                    // the raw level even outside bid mode.
                    if (slotInfo.getSettleType() == 2 && slotInfo.getBidMode() == 1
                            && !TextUtils.isEmpty(getBaiduSplashAd().getECPMLevel())) {
                        if (Float.parseFloat(getBaiduSplashAd().getECPMLevel()) / 100f > slotInfo.getFloorPrice()) {
                            slotInfo.setBidWon(true);
                        } else {
                            // The loss notice carries the floor price, adn 1 and reason "203", and
                            // is sent before the timedOut check, so it goes out even after a
                            // timeout.
                            LinkedHashMap<String, Object> lossInfo = new LinkedHashMap<>();
                            lossInfo.put("ecpm", slotInfo.getFloorPrice());
                            lossInfo.put("adn", 1);
                            lossInfo.put("reason", "203");
                            // Replies to the bidding notices are ignored.
                            BiddingListener biddingListener = (result, msg, extra) -> {};
                            getBaiduSplashAd().biddingFail(lossInfo, biddingListener);
                            AdEventTracker.getInstance().reportSourceSuccess(slotInfo);
                            if (timedOut.get()) {
                                return;
                            }

                            recordOutcome(self, slotInfo, "Bidding failure :竞价价格小于最低价");
                            if (callback != null) {
                                callback.onAdResult(
                                        slotInfo,
                                        null,
                                        "onNoAD: Bidding failure :竞价价格小于最低价",
                                        timedOut.get(),
                                        reportSeq++
                                );
                            }
                            return;
                        }
                    } else {
                        LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
                        winInfo.put("ecpm", getBaiduSplashAd().getECPMLevel());
                        BiddingListener biddingListener = (result, msg, extra) -> {};
                        getBaiduSplashAd().biddingSuccess(winInfo, biddingListener);
                    }
                    Log.i("BaiduSDK SplashAd onADLoaded 请求成功" + slotInfo.getEcpm() + "----" + slotInfo.getSlotId());
                    recordOutcome(self, slotInfo, "success");
                    AdEventTracker.getInstance().reportSourceSuccess(slotInfo);

                    // With no container the success is recorded and tracked but callback is never
                    // called.
                    if (container == null) {
                        return;
                    }

                    AdViewContainer structContainer = new AdViewContainer();
                    structContainer.setLoader(self);
                    structContainer.setAdView(container);

                    structContainer.setAdObject(getBaiduSplashAd());
                    callback.onAdResult(slotInfo, structContainer, "", timedOut.get(), reportSeq++);
                } catch (Throwable throwable) {
                    // A Throwable anywhere in the load handler becomes a failure result with no
                    // tracker failure or report item.
                    if (callback != null) {
                        callback.onAdResult(slotInfo, null, "onNoAD: " + throwable.getMessage(), timedOut.get(), reportSeq++);
                    }
                }
            }

            @Override
            public void onAdCacheFailed() {
                Log.i("BaiduSDK SplashAd onAdCacheFailed");
            }

            @Override
            public void onAdCacheSuccess() {
                Log.i("BaiduSDK SplashAd onAdCacheSuccess");
            }

            @Override
            public void onAdClick() {
                Log.i("BaiduSDK SplashAd onAdClick 点击");
                AdEventTracker.getInstance().reportAdClick(slotInfo);
                getAdListener().onAdClick();
            }

            @Override
            public void onAdDismissed() {
                Log.i("BaiduSDK SplashAd onAdDismissed关闭");
                AdEventTracker.getInstance().reportAdClose(slotInfo);
                getAdListener().onAdDismissed("");
            }

            @Override
            public void onAdPresent() {
                Log.i("BaiduSDK SplashAd onAdPresent 展示");
                AdEventTracker.getInstance().reportAdExposeWithMaterial(slotInfo);
                notifyAdShow(context, slotInfo, adListener);
            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK SplashAd onLpClosed关闭");
            }

            @Override
            public void onAdFailed(String msg) {
                // A null message becomes a fixed text; the report item gets a prefix, while the
                // tracker and callback get the bare message.
                String errorMsg = msg == null ? "40004BaiduSDK SplashAd onAdFailed" : msg;
                Log.i("BaiduSDK SplashAd onAdFailed:请求失败 " + errorMsg);
                cancelTimeout();
                AdEventTracker.getInstance().reportAdFailure(slotInfo, "40000", errorMsg);
                if (timedOut.get()) {
                    return;
                }

                recordOutcome(self, slotInfo, "BaiduSDK SplashAd onAdFailed: " + errorMsg);
                callback.onAdResult(slotInfo, null, errorMsg, timedOut.get(), reportSeq++);
            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdSkip() {

            }
        };

        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Extras are strings: timeout 4200, download info shown, and use_dialog_frame set from the
        // request config's confirm-dialog choice.
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        if (requestConfig.isShowDownloadConfirmDialog()) {
            builder.addExtra("use_dialog_frame", "true");
        } else {
            builder.addExtra("use_dialog_frame", "false");
        }
        if (context == null) {
            return;
        }
        baiduSplashAd = new SplashAd(context, slotInfo.getSlotId(), builder.build(), splashListener);
        baiduSplashAd.load();
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public AdViewListener getAdListener() {
        return adListener;
    }

    public AdChannelConfig.AdChannel getSlotInfo() {
        return slotInfo;
    }

    public List<AdReportItem> getReportItems() {
        return reportItems;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public SplashAdLoader getSelf() {
        return self;
    }

    public AdLoadCallbacks.AdLoadListener getCallback() {
        return callback;
    }

    public AdRequestConfig getRequestConfig() {
        return requestConfig;
    }

    public SplashAD getGdtSplashAd() {
        return gdtSplashAd;
    }

    public CAdView getCloudAdView() {
        return cloudAdView;
    }

    public TTAdNative getTtAdNative() {
        return ttAdNative;
    }

    public boolean isBiddingWon() {
        return biddingWon;
    }

    /**
     * The setters here return the value just stored.
     */
    public boolean setBiddingWon(boolean biddingWon) {
        this.biddingWon = biddingWon;
        return this.biddingWon;
    }

    public SplashAd getBaiduSplashAd() {
        return baiduSplashAd;
    }

    /**
     * Returns the CAdView's material type when it is 1, 2 or 3, and -1 for any other value or when
     * no CAdView was created.
     */
    public int getMaterialType() {
        if (cloudAdView != null) {
            switch (cloudAdView.getSplashAdMaterialType()) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    return -1;
            }
        }


        return -1;
    }

    public QYSplash getMxSplashAd() {
        return mxSplashAd;
    }

    public WindSplashAD getWindSplashAd() {
        return windSplashAd;
    }

    public ATSplashAd getTakuSplashAd() {
        return takuSplashAd;
    }

    /**
     * Returns the current number and then advances it, e.g. 0 before any report, leaving 1.
     */
    public int nextReportSeq() {
        return reportSeq++;
    }

    public ZJSplashAd getZjSplashAd() {
        return zjSplashAd;
    }

    public ZJSplashAd setZjSplashAd(ZJSplashAd zjSplashAd) {
        this.zjSplashAd = zjSplashAd;
        return this.zjSplashAd;
    }

    public JADSplash getJdSplash() {
        return jdSplash;
    }

    public ITanxAdLoader getTanxAdLoader() {
        return tanxAdLoader;
    }

    public int setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        return this.downloadStatus;
    }

    public IFLYSplashAd getIflySplashAd() {
        return iflySplashAd;
    }

    public IFLYSplashAd setIflySplashAd(IFLYSplashAd iflySplashAd) {
        this.iflySplashAd = iflySplashAd;
        return this.iflySplashAd;
    }
}
