/*
 * Requests feed ads for one channel at a time from many ad SDKs and turns each SDK result into
 * NativeAdsResponse objects for a subclass. A caller starts with loadAd, which marks the request
 * start, runs the subclass's loadAdInternal through ThreadUtil.execute and starts a countdown.
 * Each load method registers an SDK listener. Its callbacks cancel the countdown, copy the ECPM
 * and bid outcome onto the AdChannel, fill the AdReportItem through recordResult, and end in
 * onAdsReady or onLoadFailed. The timedOut flag is shared by all paths: once the countdown fires,
 * later failure callbacks stop before reporting a second failure. Most success paths store their
 * responses in the shared adsResponses field, which some click, exposure and close callbacks read
 * later.
 */
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.nativead.api.ATNative;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bbt.zmsdk.api.AdParams;
import com.bbt.zmsdk.api.mixNative.NativeLoadListener;
import com.bbt.zmsdk.bbtsdk.api.BbtSDK;
import com.bbt.zmsdk.config.exception.BbtError;
import com.bwt.top.ad.bean.NativeAdInfo;
import com.bwt.top.ad.bean.UnifiedAdInfo;
import com.bwt.top.ad.impl.UnifiedAD;
import com.bwt.top.ad.listener.NativeAdListener;
import com.bwt.top.ad.listener.UnifiedADListener;
import com.bwt.top.ad.utils.AdUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.open.ad.cloooud.api.CNativeVideoAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.DeviceInfo;
import com.open.ad.polyunion.DownloadConfirmHelper;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.AdEventTracker;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qy.sdk.ads.QYError;
import com.qy.sdk.ads.nativ.QYNativeExpress;
import com.qy.sdk.ads.nativ.QYNativeExpressData;
import com.qy.sdk.ads.nativ.QYNativeExpressLoadListener;
import com.qy.sdk.ads.nativ.QYNativeLoadListener;
import com.qy.sdk.ads.nativ.QYNativeRender;
import com.qy.sdk.ads.nativ.QYNativeRenderData;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAdLoadListener;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAd;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdLoadListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Feed(如信息流)广告加载器基类
 */
public abstract class NativeAdLoader {

    /**
     * SDK objects kept on the loader once a load starts. loadGdtExpressAd sets expressAd,
     * loadCNativeVideoAd sets nativeVideoAd (releaseVideoAd clears it) and loadTakuNativeAd sets
     * atNative. Each new load of the same kind replaces the previous reference.
     */
    public NativeExpressAD expressAd;
    public CNativeVideoAd nativeVideoAd;
    public ATNative atNative;
    /**
     * When false, a load called with useAdnCount true is forced to ask the SDK for a single ad. It
     * has no effect on paths that use the caller's requestAdCount.
     */
    public boolean batchEnabled;

    /**
     * Kept as well as the copied settings, because some callbacks read it at result time:
     * isShowDownloadConfirmDialog, isNativeAd and getBaiduNativeRequestParameters. Many
     * NativeAdsResponse factories also receive it.
     */
    public AdRequestConfig requestConfig;
    public AdChannelConfig.AdChannel channel;
    /**
     * The initializer is overwritten in the constructor. loadGdtExpressAd and loadGdtUnifiedAd map
     * the policy to an SDK auto-play code, while the Tt paths only turn NEVER into
     * setIsAutoPlay(false).
     */
    public AdRequestConfig.VideoAutoPlayPolicy videoAutoPlayPolicy = AdRequestConfig.VideoAutoPlayPolicy.ALWAYS;
    public boolean detailPageEnabled = true;

    /**
     * Requested view size in dp. A height of 0 is passed on differently per path: -2 for the Gdt
     * express ADSize, 100.0 for the Jd slots, and the raw 0 for the Tt, Bbt and cloud video
     * requests.
     */
    public int heightDp = 0;
    public int widthDp = 0; // 期望View大小

    /**
     * Caller-side count, used when a load method is called with useAdnCount false. It is capped at
     * 10 on the Gdt and Tt paths and at 5 on the Ks paths before it reaches the SDK.
     */
    public int requestAdCount = 1;

    /**
     * With videoVoiceOn false, Gdt autoplay is muted, Ks feed and native ads have sound disabled,
     * and the cloud video ad has voice off. downloadConfirmWhenNoWifi selects download-confirm
     * policy 1 or 3 on the BaiduNativeManager paths.
     */
    public boolean videoVoiceOn = false;
    public boolean downloadConfirmWhenNoWifi = true;

    /**
     * Set to true only in the countdown's onFinish and not reset anywhere in this class, so one
     * loader instance times out at most once. Failure callbacks test it so a late SDK error does
     * not call onLoadFailed after the timeout already has.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * Holds the running countdown so cancelTimeout can stop it. It is null before startTimeout and
     * after cancellation.
     */
    public CountDownTimer timeoutTimer;

    /**
     * Responses from the latest successful load on most paths; each success replaces the list with
     * a new one. The Jd feed and Bwt callbacks read its first element when an ad is shown, clicked
     * or closed.
     */
    public List<NativeAdsResponse> adsResponses;

    /**
     * Copies the size, count, autoplay, voice, download-confirm and detail-page settings out of
     * requestConfig once. Later changes to those settings on requestConfig are not seen through
     * these fields; settings the callbacks read directly from requestConfig are.
     */
    public NativeAdLoader(AdRequestConfig requestConfig, AdChannelConfig.AdChannel callback, boolean batchEnabled) {
        this.batchEnabled = batchEnabled;
        this.requestConfig = requestConfig;
        channel = callback;
        heightDp = requestConfig.getHeightDp();
        widthDp = requestConfig.getWidthDp();
        videoAutoPlayPolicy = requestConfig.getVideoAutoPlayPolicy();
        requestAdCount = requestConfig.getRequestAdCount();
        videoVoiceOn = requestConfig.isVideoVoiceOn();
        downloadConfirmWhenNoWifi = requestConfig.confirmDownloadWhenNoWifi();
        detailPageEnabled = requestConfig.isAdDetailPageEnabled();
    }

    /**
     * Receives each failure outcome: SDK error, empty result, lost bid, missing Activity, caught
     * exception and the countdown expiring. Most paths call recordResult just before it, so the
     * report item carries the same message.
     */
    public abstract void onLoadFailed(AdReportItem adReportItem, String message);

    /**
     * 加载优量汇模板信息流广告
     *
     * @param useAdnCount   使用渠道返回的count 批量请求开关
     * @param requestedSize 请求条数
     */
    public void loadGdtExpressAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int requestedSize) {
        // A null context returns before anything is reported or requested, so this call produces
        // no onLoadFailed of its own.
        if (context == null) {
            return;
        }

        // A local list rather than the adsResponses field. It is the list handed to onAdsReady,
        // and each call to this method gets its own list.
        final List<NativeAdsResponse> adsResponses = new ArrayList<>();
        // The request is counted for this source before the SDK is asked. The callbacks below
        // follow it with reportSourceSuccess or reportAdFailure.
        AdEventTracker.getInstance().reportSourceRequest(callback);

        // A one-element array lets the anonymous listener reassign the response. The render,
        // exposure, click and close callbacks forward to the response built for their view in the
        // loop below.
        final NativeAdsResponse[] nativeAdsResponse = new NativeAdsResponse[1];
        // Keyed by the view object the SDK hands back, with load order kept. Entries are added
        // only in onADLoaded and none are removed here, so the map lives as long as the listener.
        final LinkedHashMap<NativeExpressADView, NativeAdsResponse> responsesByView = new LinkedHashMap<>();

        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // The countdown is stopped first, on success and on failure alike, so it cannot
                // fire while the result is being processed.
                cancelTimeout();

                // An empty list, or one whose first view is null, counts as no fill. The failure
                // always reaches the tracker, but recordResult and onLoadFailed are skipped once
                // the countdown has reported a timeout.
                if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                    Log.i("GDT onADLoaded: list null 请求失败");

                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "GDT onADLoaded: list null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "GDT onADLoaded: list null");
                    onLoadFailed(adReportItem, "GDT onADLoaded: list null");
                    return;
                }
                NativeExpressADView expressADView = adList.get(0);

                // Price type 3 is set only for a bidding channel (bidType 1) whose strategy has
                // priceStrategy above 1. The first view stands for the whole batch in this and in
                // the price steps that follow.
                if (expressADView != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                    callback.setPriceType(3);
                }

                if (expressADView != null) {
                    // The SDK ECPM is divided by 100 before it is stored; for example, getECPM()
                    // 1250 gives 12.5.
                    float ecpm = expressADView.getECPM() / 100.0f;
                    callback.setEcpm(ecpm);
                }

                // Settle type 2 with bid type 1 runs the client-side auction against the first
                // view only. With bidPrice 10 and floorPrice 8: ECPM 900 gives 9.0, below the bid,
                // so the load fails with the plain message. ECPM 700 gives 7.0, below the floor,
                // so the message names the floor. ECPM 1000 gives 10.0, which is below neither, so
                // the bid is won.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && expressADView != null) {
                    float ecpm = expressADView.getECPM() / 100.0f;
                    callback.setEcpm(ecpm);

                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (expressADView.getECPM() / 100.0f < callback.getBidPrice() || expressADView.getECPM() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (expressADView.getECPM() / 100.0f < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("GDT onADLoaded: " + message);
                        // The loss notice carries the stored ECPM cast to int, so 9.0 is sent as
                        // 9. Source success is still reported, because the SDK did return an ad.
                        expressADView.sendLossNotification((int) callback.getEcpm(), 1, "WinAdnID");

                        AdEventTracker.getInstance().reportSourceSuccess(callback);

                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        // A win sets the bid flag on the channel and sends the view's raw ECPM
                        // back as the winning price.
                        callback.setBidSuccess(true);
                        expressADView.sendWinNotification(expressADView.getECPM());
                    }
                }
                if (expressADView != null) {
                    // Each non-null first view is given its own ECPM as bid price, whether or not
                    // the auction branch ran.
                    expressADView.setBidECPM(expressADView.getECPM());
                }
                if (adList.isEmpty()) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onADLoaded: list null");

                    recordResult(adReportItem, callback, "onADLoaded: list null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }

                Log.i("GDT NativeExpressAD onADLoaded 请求成功" + callback.getEcpm());

                // Null views, and views for which NativeAdsResponse.newInstance returns null, are
                // dropped. onAdsReady can therefore get fewer responses than the SDK returned, or
                // an empty list.
                for (NativeExpressADView ttFeedAd : adList) {
                    if (ttFeedAd == null) {
                        continue;
                    }

                    // The shared confirm listener is attached only when the request config asks
                    // for a download confirm dialog.
                    if (requestConfig.isShowDownloadConfirmDialog()) {
                        ttFeedAd.setDownloadConfirmListener(DownloadConfirmHelper.CONFIRM_LISTENER);
                    }

                    nativeAdsResponse[0] = NativeAdsResponse.newInstance(context, requestConfig, ttFeedAd, callback);
                    if (nativeAdsResponse[0] == null) {
                        continue;
                    }
                    nativeAdsResponse[0].setGDTDownloadConfirmDialogDismissListener(0);
                    adsResponses.add(nativeAdsResponse[0]);
                    // Registers the view so the render, exposure, click and close callbacks below
                    // can find the response that wraps it.
                    responsesByView.put(ttFeedAd, nativeAdsResponse[0]);
                }
                AdEventTracker.getInstance().reportSourceSuccess(callback);
                recordResult(adReportItem, callback, "success");

                // The channel's configured ad count and the caller's requestedSize are passed
                // separately, so the subclass sees both alongside the responses that actually
                // arrived.
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, requestedSize);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView ttFeedAd) {
                // These forwards assume onADLoaded has already produced the view's response.
                responsesByView.get(ttFeedAd).onRenderSuccess(ttFeedAd);
            }

            @Override
            public void onRenderFail(NativeExpressADView ttFeedAd) {
                responsesByView.get(ttFeedAd).onRenderFail(ttFeedAd);
                // With settle type 2, a render failure also sends a loss notice using the stored
                // ECPM cast to int.
                if (callback.getSettleType() == 2) {
                    ttFeedAd.sendLossNotification((int) callback.getEcpm(), 2, "WinAdnID");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView ttFeedAd) {
                responsesByView.get(ttFeedAd).onADExposure(ttFeedAd);
                // A win notice goes out at exposure with the view's own ECPM. This is separate
                // from the one onADLoaded sends when the auction branch wins.
                ttFeedAd.sendWinNotification(ttFeedAd.getECPM());
            }

            @Override
            public void onADClicked(NativeExpressADView ttFeedAd) {
                responsesByView.get(ttFeedAd).onADClicked(ttFeedAd);
            }

            @Override
            public void onADClosed(NativeExpressADView ttFeedAd) {
                responsesByView.get(ttFeedAd).onADClosed(ttFeedAd);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onADLeftApplication");
            }

            @Override
            public void onNoAD(final AdError adError) {
                cancelTimeout();
                Log.i("GDT NativeExpressAD onNoAD 请求失败" + adError.getErrorCode() + adError.getErrorMsg());
                // Code and message are joined without a separator in the report text; for example,
                // code 5004 with message "no ad" becomes "onNoAD: 5004no ad".
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());

                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                onLoadFailed(adReportItem, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
            }
        };
        // 高度为0时传-2(自适应高度)
        if (TextUtils.isEmpty(callback.getBidToken())) {
            // A bid token selects the constructor that also takes the token; otherwise a plain
            // slot request is built. A 360 x 0 dp request asks for ADSize(360, -2).
            expressAd = new NativeExpressAD(context, new ADSize(widthDp, heightDp == 0 ? -2 : heightDp), callback.getSlotId(), listener);
        } else {
            expressAd = new NativeExpressAD(context, new ADSize(widthDp, heightDp == 0 ? -2 : heightDp), callback.getSlotId(), listener, callback.getBidToken());
        }
        // 自动播放策略: 0 仅WIFI, 1 总是, 2 从不
        int autoPlayPolicy = 2;
        // NEVER keeps 2, WIFI gives 0, and every other value, ALWAYS included, gives 1.
        switch (videoAutoPlayPolicy) {
            case NEVER:
                break;
            case WIFI:
                autoPlayPolicy = 0;
                break;
            default:
                autoPlayPolicy = 1;
                break;
        }
        // Autoplay is muted unless videoVoiceOn is true.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(autoPlayPolicy)
                .setAutoPlayMuted(!videoVoiceOn).build();

        expressAd.setVideoOption(option);

        // Worked counts: with useAdnCount and a channel count of 15, the request is for 10 ads, or
        // for 1 when batching is off. Without useAdnCount, a requestAdCount of 3 asks for 3.
        // Neither branch raises a count of 0 or less.
        int adCount = 1;
        if (useAdnCount) {
            adCount = Math.min(callback.getAdCount(), 10);
            if (!batchEnabled) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(requestAdCount, 10);
        }

        // Only starts the request; every result arrives through the listener above.
        expressAd.loadAD(adCount);

    }


    /**
     * 加载优量汇自渲染广告
     */
    public void loadGdtUnifiedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns before any reporting, as in loadGdtExpressAd.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                cancelTimeout();
                // No fill is an empty list or a null first item. The tracker always hears of it,
                // but recording and onLoadFailed are skipped after a timeout.
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onADLoaded: list null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordResult(adReportItem, callback, "onADLoaded: list null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }
                NativeUnifiedADData item = list.get(0);
                // Price type, stored ECPM and the auction below all look at the first item only.
                // The ECPM is divided by 100, so 830 gives 8.3.
                if (item != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                    callback.setPriceType(3);
                }
                if (item != null) {
                    float ecpm = item.getECPM() / 100.0f;
                    callback.setEcpm(ecpm);
                }
                // The same auction as the express path, with strict "<" against bid and floor, so
                // a price equal to the bid wins. Here the ECPM is not stored a second time inside
                // the branch.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && item != null) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (item.getECPM() / 100.0f < callback.getBidPrice() || item.getECPM() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (item.getECPM() / 100.0f < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("GDT NativeSelfRenderAD onADLoaded" + message);
                        // The loss notice reports the stored ECPM truncated to int; for example,
                        // 8.3 is sent as 8.
                        item.sendLossNotification((int) callback.getEcpm(), 1, "WinAdnID");

                        AdEventTracker.getInstance().reportSourceSuccess(callback);

                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                        item.sendWinNotification(item.getECPM());
                    }
                }
                if (item != null) {
                    // Each non-null first item gets its own ECPM as bid price, after any win or
                    // loss notice has been sent.
                    item.setBidECPM(item.getECPM());
                }
                //如果不是原生广告的话 不支持视频素材(2: 视频类型)
                if (!requestConfig.isNativeAd() && list.get(0).getAdPatternType() == 2) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onFeedAdLoad: ads null，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");

                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    return;
                }
                // 优量汇去重
                removeDuplicateUnifiedAds(list);


                if (list.isEmpty()) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onADLoaded: list null");
                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }

                // Reported before the responses are built, so it counts even if
                // onGdtUnifiedAdsLoaded later finds no usable item.
                AdEventTracker.getInstance().reportSourceSuccess(callback);

                // 自动播放策略: 0 仅WIFI, 1 总是, 2 从不
                int autoPlayPolicy = 2;
                // Same mapping as the express path: NEVER keeps 2, WIFI gives 0, anything else
                // gives 1.
                switch (videoAutoPlayPolicy) {
                    case NEVER:
                        break;
                    case WIFI:
                        autoPlayPolicy = 0;
                        break;
                    default:
                        autoPlayPolicy = 1;
                        break;
                }

                Log.i("GDT NativeSelfRenderAD onADLoaded 请求成功 ecpm:" + callback.getEcpm());
                // One option object is shared by every response. The progress bar and user
                // controls are off, autoplay is muted unless videoVoiceOn, and the detail page
                // follows detailPageEnabled.
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(!videoVoiceOn)
                        .setAutoPlayPolicy(autoPlayPolicy)
                        .setNeedProgressBar(false) // 不用显示优量汇的进度条
                        .setEnableUserControl(false)
                        .setEnableDetailPage(detailPageEnabled)
                        .build();
                // Response building and the final success or failure happen in
                // onGdtUnifiedAdsLoaded, which checks the context again.
                onGdtUnifiedAdsLoaded(context, list, callback, adReportItem, option, count);

            }

            @Override
            public void onNoAD(AdError adError) {
                // Like the other error callbacks: stop the countdown, tell the tracker, and report
                // the failure only when no timeout came first.
                cancelTimeout();
                Log.i("GDT SelfRender onNoAD 请求失败" + adError.getErrorMsg());
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());

                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                onLoadFailed(adReportItem, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
            }
        };

        NativeUnifiedAD unifiedAd = null;
        // A bid token selects the constructor that carries it; otherwise the plain slot
        // constructor is used.
        if (TextUtils.isEmpty(callback.getBidToken())) {
            unifiedAd = new NativeUnifiedAD(context, callback.getSlotId(), listener);
        } else {
            unifiedAd = new NativeUnifiedAD(context, callback.getSlotId(), listener, callback.getBidToken());
        }

        // Same count rule as loadGdtExpressAd: at most 10, and 1 when the channel count is used
        // with batching off.
        int adCount = 1;
        if (useAdnCount) {
            adCount = Math.min(callback.getAdCount(), 10);
            if (!batchEnabled) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(requestAdCount, 10);
        }

        unifiedAd.loadData(adCount);

    }


    /**
     * 去除优量汇返回的相同广告
     */
    public final void removeDuplicateUnifiedAds(List<NativeUnifiedADData> list) {
        // Keeps the first ad of each group that equalsAdData treats as equal and removes the later
        // copies from the list in place. Worked case: with [A, B, A2, C] and A equal to A2, pass
        // i=0 keeps B at j=1, removes A2 at j=2 (count drops to 3, j stays 2), then keeps C. The
        // result is [A, B, C].
        if (list == null) {
            return;
        }
        int count = list.size();
        // Lists of 0 or more than 10 entries return untouched. For up to 10 entries, the pairwise
        // scan costs at most 45 comparisons.
        if (count == 0 || count > 10) {
            return;
        }
        for (int i = 0; i < count; i++) {
            NativeUnifiedADData temp = list.get(i);

            // j advances only when nothing was removed, because remove(j) shifts the next ad into
            // slot j. count shrinks along with the list, so the bound stays within range.
            for (int j = i + 1; j < count; ) {
                NativeUnifiedADData other = list.get(j);
                if (temp.equalsAdData(other)) {
                    list.remove(j);
                    count--;
                    continue;
                }
                j++;
            }
        }
    }

    /**
     * 去除优量汇模板广告中绑定数据相同的广告
     */
    public final void removeDuplicateExpressAds(List<NativeExpressADView> list) {
        // The same in-place scan as removeDuplicateUnifiedAds, but it compares the data bound to
        // each view. A view with null bound data is never removed and never serves as the
        // reference.
        if (list == null) {
            return;
        }
        int count = list.size();
        if (count > 0 && count <= 10) {
            for (int i = 0; i < count; i++) {
                AdData boundData = list.get(i).getBoundData();
                if (boundData != null) {
                    int j = i + 1;
                    while (j < count) {
                        AdData otherData = list.get(j).getBoundData();
                        if (otherData == null) {
                            j++;
                            continue;
                        }
                        if (boundData.equalsAdData(otherData)) {
                            list.remove(j);
                            count--;
                            continue;
                        }
                        j++;
                    }
                }
            }
        }
    }

    /**
     * Converts a float ECPM back to the SDK's integer scale by multiplying by 100 and truncating;
     * for example, 12.5 becomes 1250. This overload does not test data for null; the view overload
     * below does.
     */
    public final void setBidEcpm(NativeUnifiedADData data, float ecpm) {
        data.setBidECPM((int) (ecpm * 100.0f));
    }

    public final void setBidEcpm(NativeExpressADView view, float ecpm) {
        if (view != null) {
            view.setBidECPM((int) (ecpm * 100.0f));
        }
    }

    /**
     * 加载IFlyAd
     */
    public void loadIFlyAd(Context context, AdChannelConfig.AdChannel callback, AdReportItem adReportItem, boolean useAdnCount, int count) {
        // The request is logged and counted here. The task gets this loader as well as the
        // context, channel, report item and count.
        Log.i("IFly loadIFlyNativeAd 开始请求 " + callback.getSlotId());

        AdEventTracker.getInstance().reportSourceRequest(callback);

        // The iFly load is posted through ThreadUtil.runOnUiThread instead of running inline. Unlike the
        // other loaders, this method does not check for a null context.
        ThreadUtil.runOnUiThread(new IflyLoadTask(this, context, callback, adReportItem, count));
    }


    /**
     * 加载快手Draw广告
     */
    public void loadKsDrawAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        // If the SDK returns no load manager, the load fails at once with "getLoadManager fail",
        // recorded and passed to onLoadFailed.
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager != null) {
            // Ks requests are capped at 5: a channel count of 8 gives 5, or 1 with batching off,
            // and a requestAdCount of 2 gives 2.
            int adCount = 1;
            if (useAdnCount) {
                adCount = Math.min(callback.getAdCount(), 5);
                if (!batchEnabled) {
                    adCount = 1;
                }
            } else {
                adCount = Math.min(requestAdCount, 5);
            }

            // The slot id is parsed as a long. A non-numeric id throws NumberFormatException out
            // of this method before any listener is registered.
            KsScene scene = new KsScene.Builder(Long.parseLong(callback.getSlotId())).adNum(adCount).build();
            // A non-empty bid token is attached to the scene before the request is sent.
            if (!TextUtils.isEmpty(callback.getBidToken())) {
                scene.setBidResponse(callback.getBidToken());
            }

            manager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {

                @Override
                public void onDrawAdLoad(List<KsDrawAd> list) {
                    cancelTimeout();
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onFeedAdLoad adList null");
                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onFeedAdLoad adList null");
                        onLoadFailed(adReportItem, "onFeedAdLoad adList null");
                        return;
                    }
                    KsDrawAd kuaiShouNativeAd = list.get(0);
                    if (kuaiShouNativeAd != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                        callback.setPriceType(3);
                    }
                    // Outside the auction, the ECPM is stored only when positive, so 0 or -1
                    // leaves the channel's earlier value in place.
                    if (kuaiShouNativeAd != null && kuaiShouNativeAd.getECPM() > 0) {
                        float ecpm = kuaiShouNativeAd.getECPM() / 100.0f;
                        callback.setEcpm(ecpm);
                    }
                    // Inside the auction, the ECPM is stored unconditionally. An SDK value of -1
                    // therefore becomes -0.01, which is below any non-negative bid price and
                    // fails.
                    if (callback.getSettleType() == 2 && callback.getBidType() == 1 && kuaiShouNativeAd != null) {
                        float ecpm = kuaiShouNativeAd.getECPM() / 100.0f;
                        callback.setEcpm(ecpm);
                        //ecpm=-1 或者小于自己出价 竞价失败
                        if (kuaiShouNativeAd.getECPM() / 100.0f < callback.getBidPrice() || kuaiShouNativeAd.getECPM() / 100.0f < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (kuaiShouNativeAd.getECPM() / 100 < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("KS NativeExpressAd onADLoaded: " + message);

                            AdEventTracker.getInstance().reportSourceSuccess(callback);

                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            // On a win, the SDK ad receives its own ECPM as bid price before the
                            // channel is flagged.
                            kuaiShouNativeAd.setBidEcpm(kuaiShouNativeAd.getECPM());
                            callback.setBidSuccess(true);
                        }

                    }
                    Log.i("KS NativeExpressAd onADLoaded 请求成功" + callback.getEcpm());
                    // Replaces the shared adsResponses field with a fresh list. Null responses
                    // from newInstance are skipped, and a null ad in the list is still offered to
                    // newInstance.
                    adsResponses = new ArrayList<>();
                    for (KsDrawAd ksFeedAd : list) {
                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, ksFeedAd, callback);
                        if (response == null) {
                            continue;
                        }
                        adsResponses.add(response);
                    }

                    AdEventTracker.getInstance().reportSourceSuccess(callback);
                    recordResult(adReportItem, callback, "success");

                    // Every ad is wrapped and the whole list is handed on, even when newInstance
                    // returned null for each one.
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                }

                @Override
                public void onError(int code, String message) {
                    cancelTimeout();

                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + code + message);
                    if (timedOut.get()) {
                        return;
                    }
                    Log.i("KS NativeExpressAd onError 请求失败");

                    recordResult(adReportItem, callback, "onError: " + code + message);
                    onLoadFailed(adReportItem, "onError: " + code + message);
                }
            });
        } else {
            recordResult(adReportItem, callback, "getLoadManager fail");
            onLoadFailed(adReportItem, "getLoadManager fail");
        }

    }

    /**
     * 加载快手模板信息流广告
     */
    public void loadKsFeedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager != null) {
            // Capped at 5 like the draw path; batching off forces 1 when the channel count is
            // used.
            int adCount = 1;
            if (useAdnCount) {
                adCount = Math.min(callback.getAdCount(), 5);
                if (!batchEnabled) {
                    adCount = 1;
                }
            } else {
                adCount = Math.min(requestAdCount, 5);
            }
            // The slot id must parse as a long, and a non-empty bid token is attached to the
            // scene.
            KsScene scene = new KsScene.Builder(Long.parseLong(callback.getSlotId())).adNum(adCount).build();
            if (!TextUtils.isEmpty(callback.getBidToken())) {
                scene.setBidResponse(callback.getBidToken());
            }
            manager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    cancelTimeout();
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onFeedAdLoad adList null");

                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onFeedAdLoad adList null");
                        onLoadFailed(adReportItem, "onFeedAdLoad adList null");
                        return;
                    }
                    KsFeedAd kuaiShouNativeAd = list.get(0);
                    if (kuaiShouNativeAd != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                        callback.setPriceType(3);
                    }
                    // A positive ECPM is stored divided by 100 (for example, 450 gives 4.5);
                    // otherwise the earlier value stays.
                    if (kuaiShouNativeAd != null && kuaiShouNativeAd.getECPM() > 0) {
                        float ecpm = kuaiShouNativeAd.getECPM() / 100.0f;
                        callback.setEcpm(ecpm);
                    }
                    // The same auction as loadKsDrawAd: the ECPM is stored unconditionally, then
                    // checked with strict "<" against the bid and the floor.
                    if (callback.getSettleType() == 2 && callback.getBidType() == 1 && kuaiShouNativeAd != null) {
                        float ecpm = kuaiShouNativeAd.getECPM() / 100.0f;
                        callback.setEcpm(ecpm);

                        //ecpm=-1 或者小于自己出价 竞价失败
                        if (kuaiShouNativeAd.getECPM() / 100.0f < callback.getBidPrice() || kuaiShouNativeAd.getECPM() / 100.0f < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (kuaiShouNativeAd.getECPM() / 100 < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("KS NativeExpressAd onADLoaded: " + message);

                            AdEventTracker.getInstance().reportSourceSuccess(callback);

                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            // A win gives the ad its own ECPM as bid price and flags the channel.
                            kuaiShouNativeAd.setBidEcpm(kuaiShouNativeAd.getECPM());
                            callback.setBidSuccess(true);

                        }

                    }
                    Log.i("KS NativeExpressAd onADLoaded 请求成功" + callback.getEcpm());
                    adsResponses = new ArrayList<>();
                    for (KsFeedAd ksFeedAd : list) {
                        // Sound follows videoVoiceOn and is set on each ad before a response wraps
                        // it.
                        ksFeedAd.setVideoSoundEnable(videoVoiceOn);
                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, ksFeedAd, callback);
                        if (response == null) {
                            continue;
                        }
                        adsResponses.add(response);
                    }

                    AdEventTracker.getInstance().reportSourceSuccess(callback);

                    Log.i("KS NativeExpressAd onADLoaded 请求成功111");

                    recordResult(adReportItem, callback, "success");
                    // The shared adsResponses list is passed along, even when it is empty.
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                }

                @Override
                public void onError(int code, String message) {
                    cancelTimeout();

                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + code + message);
                    if (timedOut.get()) {
                        return;
                    }
                    Log.i("KS NativeExpressAd onError 请求失败");

                    recordResult(adReportItem, callback, "onError: " + code + message);
                    onLoadFailed(adReportItem, "onError: " + code + message);
                }
            });
        } else {
            recordResult(adReportItem, callback, "getLoadManager fail");
            onLoadFailed(adReportItem, "getLoadManager fail");
        }

    }

    /**
     * Requests self-rendered Ks native ads. The count is clamped before the load manager is
     * checked; otherwise the flow matches loadKsFeedAd.
     */
    public void loadKsNativeAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        KsLoadManager manager = KsAdSDK.getLoadManager();
        int adCount = 1;
        if (useAdnCount) {
            adCount = Math.min(callback.getAdCount(), 5);
            if (!batchEnabled) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(requestAdCount, 5);
        }
        if (manager != null) {
            KsScene scene = new KsScene.Builder(Long.parseLong(callback.getSlotId())).adNum(adCount).build();
            if (!TextUtils.isEmpty(callback.getBidToken())) {
                scene.setBidResponse(callback.getBidToken());
            }
            manager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    cancelTimeout();
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNativeAdLoad adList null");

                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onNativeAdLoad adList null");
                        onLoadFailed(adReportItem, "onNativeAdLoad adList null");
                        return;
                    }
                    KsNativeAd ksSelfRenderADData = list.get(0);
                    if (ksSelfRenderADData != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                        callback.setPriceType(3);
                    }
                    // Only a positive ECPM is stored outside the auction.
                    if (ksSelfRenderADData != null && ksSelfRenderADData.getECPM() > 0) {
                        float ecpm = ksSelfRenderADData.getECPM() / 100.0f;
                        callback.setEcpm(ecpm);
                    }
                    // Auction on the first ad: the ECPM is stored unconditionally, then compared
                    // with strict "<" against the bid and the floor.
                    if (callback.getSettleType() == 2 && callback.getBidType() == 1 && ksSelfRenderADData != null) {
                        float ecpm = ksSelfRenderADData.getECPM() / 100.0f;
                        callback.setEcpm(ecpm);

                        //ecpm=-1 或者小于自己出价 竞价失败
                        if (ksSelfRenderADData.getECPM() / 100.0f < callback.getBidPrice() || ksSelfRenderADData.getECPM() / 100.0f < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (ksSelfRenderADData.getECPM() / 100.0f < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("KS NativeAd onADLoaded" + message);

                            AdEventTracker.getInstance().reportSourceSuccess(callback);

                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            ksSelfRenderADData.setBidEcpm(ksSelfRenderADData.getECPM());
                            callback.setBidSuccess(true);

                        }

                    }
                    if (list.isEmpty()) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNativeAdLoad adList null");

                        recordResult(adReportItem, callback, "onNativeAdLoad adList null");
                        onLoadFailed(adReportItem, "onNativeAdLoad adList null");
                        return;
                    }
                    // Reported before responses are built, so it counts even if every newInstance
                    // call returns null.
                    AdEventTracker.getInstance().reportSourceSuccess(callback);

                    adsResponses = new ArrayList<>();
                    KsAdVideoPlayConfig videoPlayConfig;
                    for (int i = 0; i < list.size(); i++) {
                        // A fresh play config for each ad, with sound per videoVoiceOn and
                        // dataFlowAutoStart set to false.
                        videoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(videoVoiceOn).dataFlowAutoStart(false).build();

                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, list.get(i), videoPlayConfig, callback);
                        if (response != null) {
                            adsResponses.add(response);
                        }
                    }

                    Log.i("KS NativeAd onADLoaded 请求成功 ecpm:" + callback.getEcpm());

                    recordResult(adReportItem, callback, "success");
                    // The caller's count goes along with the channel's ad count, as on the other
                    // paths.
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                }

                @Override
                public void onError(int code, String message) {
                    cancelTimeout();

                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + code + message);
                    if (timedOut.get()) {
                        return;
                    }
                    Log.i("KS NativeExpressAd onError 请求失败" + message);

                    recordResult(adReportItem, callback, "onError: " + code + message);
                    onLoadFailed(adReportItem, "onError: " + code + message);
                }
            });
        } else {
            recordResult(adReportItem, callback, "getLoadManager fail");
            onLoadFailed(adReportItem, "getLoadManager fail");
        }
    }

    /**
     * 加载魔象信息流广告
     *
     * @param context      上下文, 需为Activity
     * @param callback     adn配置信息
     * @param adReportItem 上报信息
     * @param count        请求条数
     */
    public void loadQyExpressAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // This SDK needs an Activity. Any other context, null included, fails the load at once:
        // the countdown is cancelled and, unless a timeout came first, the failure is recorded. No
        // reportSourceRequest is sent on this path.
        if (!(context instanceof Activity)) {
            cancelTimeout();
            Log.i("MX NativeExpressAD onNoAD 请求失败 需要传入activity类型context");

            AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: 需要传入activity类型context");
            if (timedOut.get()) {
                return;
            }

            recordResult(adReportItem, callback, "onNoAD:需要传入activity类型context ");
            onLoadFailed(adReportItem, "onNoAD: 需要传入activity类型context");
            return;
        }
        // A local list, so concurrent loads on this loader do not share it, and it is the list
        // passed to onAdsReady.
        final List<NativeAdsResponse> adsResponses = new ArrayList<>();
        AdEventTracker.getInstance().reportSourceRequest(callback);

        // The listener is bound in the constructor; nothing is requested until loadExpressAD runs.
        QYNativeExpress qyNativeAdLoader = new QYNativeExpress((Activity) context, callback.getSlotId(), new QYNativeExpressLoadListener() {
            @Override
            public void onADLoaded(List<QYNativeExpressData> list) {
                cancelTimeout();

                if (list == null || list.size() == 0 || list.get(0) == null) {
                    Log.i("MX onADLoaded: list null 请求失败");

                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "MX onADLoaded: list null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "MX onADLoaded: list null");
                    onLoadFailed(adReportItem, "MX onADLoaded: list null");
                    return;
                }
                QYNativeExpressData nativeAdData = list.get(0);
                if (nativeAdData != null) {
                    // Casting to float before dividing keeps the fraction: 1234 gives 12.34. The
                    // value is stored whatever its sign.
                    float ecpm = (float) nativeAdData.getECPM() / 100;
                    callback.setEcpm(ecpm);
                }
                // Auction on the first item with strict "<": bid 10 and ECPM 1000 (10.0) is a win,
                // while 999 (9.99) loses.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && nativeAdData != null) {
                    float ecpm = (float) nativeAdData.getECPM() / 100;
                    callback.setEcpm(ecpm);

                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (nativeAdData.getECPM() / 100.0f < callback.getBidPrice() || nativeAdData.getECPM() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (nativeAdData.getECPM() / 100.0f < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("MX onADLoaded: " + message);

                        AdEventTracker.getInstance().reportSourceSuccess(callback);

                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        // A win only sets the bid flag on the channel.
                        callback.setBidSuccess(true);
                    }
                }
                if (list.isEmpty()) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "MXc onADLoaded: list null");

                    recordResult(adReportItem, callback, "MX onADLoaded: list null");
                    onLoadFailed(adReportItem, " MX onFeedAdLoad: ads null");
                    return;
                }


                Log.i("MX NativeExpressAD onADLoaded 请求成功" + callback.getEcpm());

                // Null ads and null responses are skipped; everything else goes into the local
                // list.
                for (QYNativeExpressData ad : list) {
                    if (ad == null) {
                        continue;
                    }

                    NativeAdsResponse nativeAdsResponse = NativeAdsResponse.newInstance(context, requestConfig, ad, callback);
                    if (nativeAdsResponse == null) {
                        continue;
                    }
                    adsResponses.add(nativeAdsResponse);
                }
                AdEventTracker.getInstance().reportSourceSuccess(callback);

                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);

            }

            @Override
            public void onFailed(QYError qyError) {
                cancelTimeout();

                Log.i("MX NativeExpressAD onNoAD 请求失败" + qyError.getErrorCode() + qyError.getErrorMsg());
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: " + qyError.getErrorCode() + qyError.getErrorMsg());

                if (timedOut.get()) {
                    return;
                }
                recordResult(adReportItem, callback, "onNoAD: " + qyError.getErrorCode() + qyError.getErrorMsg());
                onLoadFailed(adReportItem, "onNoAD: " + qyError.getErrorCode() + qyError.getErrorMsg());
            }
        });
        // Starts the request registered above.
        qyNativeAdLoader.loadExpressAD();
    }

    public void loadQySelfRenderAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        // The Qy self-render loader takes a plain Context, unlike the express loader, which
        // requires an Activity.
        QYNativeRender qyNativeRender = new QYNativeRender(context, callback.getSlotId(), new QYNativeLoadListener() {

            @Override
            public void onADLoaded(List<QYNativeRenderData> list) {
                cancelTimeout();

                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onADLoaded: list null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordResult(adReportItem, callback, "onADLoaded: list null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }
                QYNativeRenderData nativeAdData = list.get(0);

                // The first item's ECPM divided by 100 is stored whatever its sign.
                if (nativeAdData != null) {
                    float ecpm = (float) nativeAdData.getECPM() / 100;
                    callback.setEcpm(ecpm);
                }
                // Auction on the first item. On a loss, the source success is reported and
                // onLoadFailed gets the message.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && nativeAdData != null) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (nativeAdData.getECPM() / 100.0f < callback.getBidPrice() || nativeAdData.getECPM() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (nativeAdData.getECPM() / 100.0f < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("MX NativeSelfRenderAD onADLoaded" + message);

                        AdEventTracker.getInstance().reportSourceSuccess(callback);

                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                    }
                }
                if (list.isEmpty()) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onADLoaded: list null");

                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }

                AdEventTracker.getInstance().reportSourceSuccess(callback);

                // Replaces the shared adsResponses field. Null items and null responses are
                // skipped.
                adsResponses = new ArrayList<>();
                for (QYNativeRenderData item : list) {
                    if (item == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, item, requestConfig, callback);
                    if (response == null) {
                        continue;
                    }
                    // Dismiss-listener mode 1, the same value onGdtUnifiedAdsLoaded uses; the Gdt
                    // express and Tanx paths pass 0.
                    response.setGDTDownloadConfirmDialogDismissListener(1);
                    adsResponses.add(response);
                }
                // Unlike the Ks paths, a result with no usable response becomes a failure instead
                // of an empty onAdsReady call.
                if (adsResponses.isEmpty()) {
                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                } else {
                    recordResult(adReportItem, callback, "success");
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                }
            }

            @Override
            public void onFailed(QYError qyError) {
                cancelTimeout();

                Log.i("MX SelfRender onNoAD 请求失败" + qyError.getErrorMsg());
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: " + qyError.getErrorCode() + qyError.getErrorMsg());

                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onNoAD: " + qyError.getErrorCode() + qyError.getErrorMsg());
                onLoadFailed(adReportItem, "onNoAD: " + qyError.getErrorCode() + qyError.getErrorMsg());
            }
        });
        // The download confirm status is set before loadFeedAD so that it applies to this request.
        qyNativeRender.setDownloadConfirmStatus(1);
        qyNativeRender.loadFeedAD();
    }

    /**
     * 异步加载广告并开始超时计时
     */
    public void loadAd(final Context context, final AdChannelConfig.AdChannel callback, AdReportItem adReportItem, final int count) {
        // A null context, or a slot id that is null or blank after trim, returns without starting
        // the countdown. For example, "  " trims to "" and nothing happens.
        if (context == null || callback.getSlotId() == null || "".equals(callback.getSlotId().trim())) {
            return;
        }
        // Marked on the calling thread, before the work is queued.
        callback.markRequestStart();
        // loadAdInternal runs through ThreadUtil.execute rather than on the caller's thread, and
        // this method returns without waiting for it.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                loadAdInternal(context, callback, count, adReportItem);
            }
        });
        // The countdown starts right after the work is handed off. startTimeout does nothing when
        // adReportItem is null.
        startTimeout(callback, adReportItem);
    }

    /**
     * 加载AnythinkAd
     */
    public void loadTakuNativeAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, int count) {
        // There is no context check here. The local list and the count go to NativeNetworkListener
        // together with this loader, and the ATNative is kept in atNative.
        Log.i("Taku NativeExpressAD ");
        final List<NativeAdsResponse> adsResponses = new ArrayList<>();

        AdEventTracker.getInstance().reportSourceRequest(callback);

        atNative = new ATNative(context, callback.getSlotId(), new NativeNetworkListener(this, callback, adReportItem, context, adsResponses, count));
        // Starts the request; results reach the NativeNetworkListener built above.
        atNative.makeAdRequest();

    }

    /**
     * 由子类实现的广告加载
     */
    public abstract void loadAdInternal(Context context, AdChannelConfig.AdChannel callback, int count, AdReportItem adReportItem);

    /**
     * Empty in this class; a subclass may override it.
     */
    public void onAdsLoaded(final Context context, final List<NativeAdsResponse> adsResponses) {

    }

    /**
     * 广告就绪回调
     *
     * @param adsCount 渠道广告条数
     */
    public abstract void onAdsReady(Context context, AdReportItem adReportItem, List<NativeAdsResponse> adsResponses, int adsCount, AdChannelConfig.AdChannel adnItem, int requestAdsCount);

    /**
     * 加载TanxFeedAd
     */
    public void loadTanxFeedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // No context check. The slot asks for exactly the caller's count, with no cap and no use
        // of useAdnCount or batchEnabled.
        AdEventTracker.getInstance().reportSourceRequest(callback);
        ITanxAdLoader tanxAdLoader = TanxSdk.getSDKManager().createAdLoader(context);

        tanxAdLoader.request(new TanxAdSlot.Builder().adCount(count).pid(callback.getSlotId()).build(),
                new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {

                    @Override
                    public void onError(TanxError tanxError) {
                        Log.i("ITanxAdLoader NativeAD onNoAD");
                        cancelTimeout();

                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: " + tanxError.getMessage());
                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onNoAD: " + tanxError.getMessage());
                        onLoadFailed(adReportItem, "onNoAD: " + tanxError.getMessage());
                    }

                    @Override
                    public void onTimeOut() {
                    }

                    @Override
                    public void onSuccess(List<ITanxFeedAd> list) {
                        cancelTimeout();
                        // Empty results go through reportLoadResult, which itself skips recording
                        // and onLoadFailed once timed out.
                        if (list == null || list.size() == 0 || list.get(0) == null) {
                            AdEventTracker.getInstance().reportAdFailure(callback, "40000", "TanxNativeAd FeedAd onNativeLoad null");

                            reportLoadResult(callback, adReportItem, "TanxNativeAd Null or empty ad list");
                            return;
                        }
                        ITanxFeedAd item = list.get(0);
                        // Price type 3 follows the same rule as the other paths: a bidding channel
                        // with priceStrategy above 1.
                        if (item != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                            callback.setPriceType(3);
                        }
                        // The first ad's bid price divided by 100 is stored only when bid info
                        // exists; for example, 900 gives 9.0.
                        if (item != null && item.getBidInfo() != null) {
                            callback.setEcpm(item.getBidInfo().getBidPrice() / 100.0f);
                        }
                        // With settle type 2 and bid type 1, each ad whose price divided by 100 is
                        // strictly above the channel bid is marked a winner with its raw price.
                        // With a bid of 10, a price of 1000 (10.0) is not marked. The stored ECPM
                        // ends as the last ad's price, since each pass overwrites it.
                        if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                            for (ITanxFeedAd feedAd : list) {
                                TanxBiddingInfo biddingInfo = feedAd.getBiddingInfo();
                                float bidPrice = feedAd.getBidInfo().getBidPrice() / 100.0f;
                                if (bidPrice > callback.getBidPrice()) {
                                    //竞价成功
                                    biddingInfo.setBidResult(true);
                                    biddingInfo.setAdPrice(feedAd.getBidInfo().getBidPrice());
                                }
                                float ecpm = feedAd.getBidInfo().getBidPrice() / 100.0f;
                                callback.setEcpm(ecpm);
                                feedAd.setBiddingResult(biddingInfo);
                            }

                            // The SDK returns the ads it keeps, and an empty answer is a lost bid.
                            // The first kept ad must be strictly above the floor: with floor 8, a
                            // price of 800 (8.0) fails with the floor message and tracker code
                            // 40008.
                            tanxAdLoader.biddingResult(list, result -> {
                                Log.i("ITanxAdLoader NativeExpressAD onADLoaded");
                                if (result == null || result.size() == 0) {
                                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "AD is null");
                                    reportLoadResult(callback, adReportItem, "Bidding failure");
                                    return;
                                }
                                ITanxFeedAd iTanxFeedData = (ITanxFeedAd) result.get(0);
                                float bidPrice = iTanxFeedData.getBidInfo().getBidPrice() / 100.0f;

                                if (bidPrice > callback.getFloorPrice()) {
                                    callback.setBidSuccess(true);
                                    onTanxFeedAdsLoaded(context, callback, adReportItem, result, count);
                                } else {
                                    String message = "Bidding failure :竞价价格小于最低价";
                                    Log.i("iTanxFeedExpressAd NativeSelfRenderAD onADLoaded" + message);

                                    AdEventTracker.getInstance().reportAdFailure(callback, "40008", message);
                                    reportLoadResult(callback, adReportItem, message);

                                }
                            });
                        } else {
                            // Outside the auction, the whole list goes on unchanged.
                            onTanxFeedAdsLoaded(context, callback, adReportItem, list, count);
                        }
                    }
                });
    }

    /**
     * 加载BaiduFeedAd
     */
    public void loadBaiduFeedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        // The manager is built on the application context, while loadBaiduExpressAd passes the
        // given context.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context.getApplicationContext(), callback.getSlotId());
        // Parameters supplied by the request config take priority. Only when it returns null is a
        // default built from downloadConfirmWhenNoWifi.
        RequestParameters requestParameters = requestConfig.getBaiduNativeRequestParameters();
        if (requestParameters == null) {
            // 下载确认策略: 1 仅移动网络确认, 3 从不确认
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(downloadConfirmWhenNoWifi ? 1 : 3)
                    .build();
        }

        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                cancelTimeout();
                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "BaiduSDK FeedAd onNativeLoad null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "Null or empty ad list");
                    onLoadFailed(adReportItem, "Null or empty ad list");
                    return;
                }
                NativeResponse item = list.get(0);
                // Price type 3 also needs a non-empty ECPM level string on the first ad.
                if (item != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1 && !TextUtils.isEmpty(item.getECPMLevel())) {
                    callback.setPriceType(3);
                }

                // This parse is wrapped in try/catch, so a missing or non-numeric level leaves the
                // ECPM unchanged. The bidding branch below takes such a level as -1.
                try {
                    if (item != null) callback.setEcpm(Float.parseFloat(item.getECPMLevel()) / 100.0f);
                } catch (Throwable e) {
                }
                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && item != null && !TextUtils.isEmpty(item.getECPMLevel())) {
                    // A level that is not a number bids nothing, as ecpm=-1 does.
                    float ecpm = -1;
                    try {
                        ecpm = Float.parseFloat(item.getECPMLevel()) / 100.0f;
                    } catch (NumberFormatException e) {
                    }
                    callback.setEcpm(ecpm);
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (ecpm < callback.getBidPrice() || ecpm < callback.getFloorPrice()) {

                        String message = "Bidding failure";
                        if (ecpm < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("baiDuChannel NativeSelfRenderAD onADLoaded" + message);

                        // The loss report sends the channel's own bid price under "ecpm", not the
                        // SDK level. The completion callback is ignored.
                        LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
                        ext.put("ecpm", callback.getBidPrice());
                        ext.put("adn", 1);
                        ext.put("reason", "203");

                        item.biddingFail(ext, (aBoolean, s, enhancementOfAutomation) -> {
                        });

                        AdEventTracker.getInstance().reportSourceSuccess(callback);

                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);

                        LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
                        // The win report sends the level string exactly as received.
                        ext.put("ecpm", item.getECPMLevel());
                        item.biddingSuccess(ext, (aBoolean, s, enhancementOfAutomation) -> {
                        });
                    }
                }
                if (list.isEmpty()) {
                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }

                Log.i("BaiduSDK FeedAd onNativeLoad 请求成功 ecpm" + callback.getEcpm());

                adsResponses = new ArrayList<>();
                // Null entries and null responses are skipped, and each response also receives the
                // request config.
                for (NativeResponse item2 : list) {
                    if (item2 == null) {
                        continue;
                    }

                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, item2, callback, requestConfig);
                    if (response == null) {
                        continue;
                    }
                    adsResponses.add(response);
                }
                // Source success is reported after the responses are built but before recording,
                // as in the other success paths.
                AdEventTracker.getInstance().reportSourceSuccess(callback);
                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            }

            @Override
            public void onNativeFail(int errorCode, String errorMsg, NativeResponse response) {
                cancelTimeout();
                String reason = "onNativeFail:" + errorCode + "," + errorMsg;
                Log.i("BaiduSDK FeedAd onNativeFail:请求失败 " + reason);

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", reason);
                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, reason);
                // The report item and onLoadFailed get the same code-and-message text.
                onLoadFailed(adReportItem, "onNativeFail:" + errorCode + "," + errorMsg);
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg, NativeResponse response) {
                cancelTimeout();
                String reason = "onLoadFail:" + errorCode + "," + errorMsg;
                Log.i("BaiduSDK FeedAd onLoadFail:请求失败 " + reason);

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", reason);
                if (timedOut.get()) {
                    return;
                }
                // The report item gets the fixed "Null or empty ad list" text, while onLoadFailed
                // gets the code and message.
                recordResult(adReportItem, callback, "Null or empty ad list");
                onLoadFailed(adReportItem, "onLoadFail:" + errorCode + "," + errorMsg);

            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.i("BaiduSDK FeedAd onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i("BaiduSDK FeedAd onVideoDownloadFailed");
            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK FeedAd onLpClosed");
            }
        });
    }


    /**
     * 加载百度模板信息流广告
     *
     * @param context      上下文
     * @param callback     adn配置信息
     * @param adReportItem 上报信息
     * @param count        请求条数
     */
    public void loadBaiduExpressAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {

        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        // The default download-confirm policy is built from downloadConfirmWhenNoWifi; the request
        // config's own parameters are not consulted on this path.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, callback.getSlotId());
        // 下载确认策略: 1 仅移动网络确认, 3 从不确认
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(downloadConfirmWhenNoWifi ? 1 : 3)
                .build();
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onLpClosed() {
                Log.i("onLpClosed.");
            }

            @Override
            public void onNoAd(int reason, String msg, ExpressResponse expressResponse) {
                cancelTimeout();

                Log.i("BaiduExpressSDK onNoAd reason:" + msg);
                String message = "BaiduExpressSDK FeedAd onNoAd---code--" + reason + "--msg--" + msg;

                // The tracker always hears of the failure; recording and onLoadFailed stop once a
                // timeout came first.
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", message);

                if (timedOut.get()) {
                    return;
                }
                recordResult(adReportItem, callback, message);
                onLoadFailed(adReportItem, message);

            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onNativeFail(int reason, String msg, ExpressResponse expressResponse) {
                cancelTimeout();
                Log.w("onLoadFail reason:" + msg + "errorCode:" + reason);
                // Uses the same "onNoAd" wording as onNoAd, so a report item does not tell the two
                // callbacks apart except by the code.
                String message = "BaiduExpressSDK FeedAd onNoAd---code--" + reason + "--msg--" + msg;

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", message);
                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, message);
                onLoadFailed(adReportItem, message);
            }


            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                cancelTimeout();

                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "BaiduExpressSDK FeedAd onNativeLoad null");
                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "Null or empty ad list");
                    onLoadFailed(adReportItem, "Null or empty ad list");
                    return;
                }
                ExpressResponse item = list.get(0);

                if (item != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1 && !TextUtils.isEmpty(item.getECPMLevel())) {
                    callback.setPriceType(3);
                }
                // A non-numeric level is logged and leaves the ECPM as it was.
                try {
                    if (item != null) callback.setEcpm(Float.parseFloat(item.getECPMLevel()) / 100.0f);
                } catch (Throwable e) {
                    Log.i("baiDu onADLoaded: " + e.getMessage());
                }

                // Reported before the auction, so a lost bid here also counts as a source success.
                AdEventTracker.getInstance().reportSourceSuccess(callback);

                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && item != null && !TextUtils.isEmpty(item.getECPMLevel())) {
                    // A level that is not a number bids nothing, as ecpm=-1 does.
                    float ecpm = -1;
                    try {
                        ecpm = Float.parseFloat(item.getECPMLevel()) / 100.0f;
                    } catch (NumberFormatException e) {
                    }
                    callback.setEcpm(ecpm);

                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (ecpm < callback.getBidPrice() || ecpm < callback.getFloorPrice()) {

                        String message = "Bidding failure";
                        if (ecpm < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("baiDu onADLoaded: " + message);

                        // The loss report carries the channel's bid price under "ecpm"; the SDK's
                        // callback result is ignored.
                        LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
                        ext.put("ecpm", callback.getBidPrice());
                        ext.put("adn", 1);
                        ext.put("reason", "203");

                        item.biddingFail(ext, (aBoolean, s, enhancementOfAutomation) -> {
                        });

                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);

                        LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
                        ext.put("ecpm", item.getECPMLevel());
                        item.biddingSuccess(ext, (aBoolean, s, enhancementOfAutomation) -> {
                        });
                    }
                }

                Log.i("BaiduExpressSDK FeedAd onNativeLoad 请求成功" + callback.getEcpm());

                // Replaces the shared adsResponses field; null items and null responses are
                // skipped.
                adsResponses = new ArrayList<>();

                for (ExpressResponse item2 : list) {
                    if (item2 == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, item2, callback, requestConfig);
                    if (response == null) {
                        continue;
                    }
                    adsResponses.add(response);
                }
                recordResult(adReportItem, callback, "success");

                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            }
        });
    }

    /**
     * 加载Tanx模板信息流广告
     */
    public void loadTanxExpressAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);

        // No context check, and the caller's count is used without a cap.
        ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(context);
        // 模板渲染
        ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd> loadListener = new ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd>() {

            @Override
            public void onError(TanxError tanxError) {
                cancelTimeout();

                Log.i("ITanxFeedExpressAd NativeAD onNoAD");
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: " + tanxError.getMessage());
                // The timeout check happens inside reportLoadResult, so the tracker always gets
                // the failure while the report item and onLoadFailed do not after a timeout.
                reportLoadResult(callback, adReportItem, "onNoAD: " + tanxError.getMessage());
            }

            @Override
            public void onLoaded(List<ITanxFeedExpressAd> list) {
                cancelTimeout();

                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "TanxExpressAd FeedAd onNativeLoad null");

                    reportLoadResult(callback, adReportItem, "TanxExpressAd Null or empty ad list");
                    return;
                }
                ITanxFeedExpressAd item = list.get(0);
                if (item != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                    callback.setPriceType(3);
                }
                // Besides the ECPM, the first ad's creative title, image URL and description are
                // copied onto the channel when the creative item is present.
                if (item != null) {
                    callback.setEcpm(item.getBidInfo().getBidPrice() / 100.0f);
                    if(item.getBidInfo().getCreativeItem() != null) {
                        callback.setTitle(item.getBidInfo().getCreativeItem().getTitle());
                        callback.setImageUrl(item.getBidInfo().getCreativeItem().getImageUrl());
                        callback.setDescription(item.getBidInfo().getCreativeItem().getDescription());
                    }
                }
                // Settle type 2 with bid type 1 marks every ad priced strictly above the channel
                // bid. The stored ECPM ends as the last ad's price divided by 100.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && item != null) {
                    for (ITanxFeedExpressAd feedAd : list) {
                        TanxBiddingInfo biddingInfo = feedAd.getBiddingInfo();
                        float bidPrice = feedAd.getBidInfo().getBidPrice() / 100.0f;
                        if (bidPrice > callback.getBidPrice()) {
                            //竞价成功
                            biddingInfo.setBidResult(true);
                            biddingInfo.setAdPrice(feedAd.getBidInfo().getBidPrice());
                        }
                        float ecpm = feedAd.getBidInfo().getBidPrice() / 100.0f;
                        callback.setEcpm(ecpm);
                        feedAd.setBiddingResult(biddingInfo);
                    }

                    // Only ads the SDK keeps go on. The first kept ad must beat the floor
                    // strictly, else the failure carries tracker code 40008.
                    adLoader.biddingResult(list, result -> {
                        Log.i("ITanxAdLoader NativeExpressAD onADLoaded");
                        if (result == null || result.size() == 0) {
                            AdEventTracker.getInstance().reportAdFailure(callback, "40000", "AD is null");
                            reportLoadResult(callback, adReportItem, "Bidding failure");
                            return;
                        }
                        ITanxFeedExpressAd iTanxFeedData = (ITanxFeedExpressAd) result.get(0);

                        float bidPrice = iTanxFeedData.getBidInfo().getBidPrice() / 100.0f;
                        if (bidPrice > callback.getFloorPrice()) {
                            callback.setBidSuccess(true);
                            onTanxExpressAdsLoaded(context, callback, adReportItem, result, count);
                        } else {
                            String message = "Bidding failure :竞价价格小于最低价";
                            Log.i("iTanxFeedExpressAd NativeSelfRenderAD onADLoaded" + message);

                            AdEventTracker.getInstance().reportAdFailure(callback, "40008", message);
                            reportLoadResult(callback, adReportItem, message);

                        }
                    });
                } else {
                    // Without the auction, all ads are wrapped in onTanxExpressAdsLoaded.
                    onTanxExpressAdsLoaded(context, callback, adReportItem, list, count);
                }
            }

            @Override
            public void onTimeOut() {

            }
        };
        adLoader.loadFeedAd(new TanxAdSlot.Builder().adCount(count).pid(callback.getSlotId()).build(), loadListener);
    }

    /**
     * 加载穿山甲模板信息流广告
     */
    public void loadTtExpressAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        Log.i("TT NativeExpressAd setExpressViewAcceptedSize width: " + widthDp + "--height: " + heightDp);

        // Same cap of 10 as the Gdt paths, with 1 when the channel count is used and batching is
        // off.
        int adCount = 1;
        if (useAdnCount) {
            adCount = Math.min(callback.getAdCount(), 10);
            if (!batchEnabled) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(requestAdCount, 10);
        }
        // Auto-play is off only for NEVER; WIFI counts as on here. The view size goes to the SDK
        // in dp as given, including a 0 height, and the image size is fixed at 640 x 320.
        ttAdNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(callback.getSlotId())
                .setSupportDeepLink(true)
                .setIsAutoPlay(videoAutoPlayPolicy == AdRequestConfig.VideoAutoPlayPolicy.NEVER ? false : true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(640, 320)
                .build(), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                cancelTimeout();

                Log.i("TT NativeExpressAd onError:请求失败 " + code + message);

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + code + message);
                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onError: " + code + message);
                onLoadFailed(adReportItem, "onError: " + code + message);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                // The whole callback sits inside try/catch. Any throw, such as a
                // NumberFormatException from the ECPM string, ends in onLoadFailed with the
                // exception message and without recordResult.
                try {
                    cancelTimeout();

                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNativeExpressAdLoad: ads null");

                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onNativeExpressAdLoad: ads null");
                        onLoadFailed(adReportItem, "onNativeExpressAdLoad: ads null");
                        return;
                    }

                    if (list.get(0) != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                        callback.setPriceType(3);
                    }

                    // The mediation manager's best ECPM string is parsed and divided by 100, so
                    // "1500" gives 15.0. An empty string leaves the ECPM as it was.
                    if (list.get(0) != null && list.get(0).getMediationManager() != null &&
                            !TextUtils.isEmpty(list.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                        float ecpm = Float.parseFloat(list.get(0).getMediationManager().getBestEcpm().getEcpm());
                        ecpm = ecpm / 100.0f;
                        callback.setEcpm(ecpm);
                    }
                    // Reported before the auction, so lost bids on this path are also counted as
                    // source successes.
                    AdEventTracker.getInstance().reportSourceSuccess(callback);

                    // In the auction, an empty ECPM string counts as 0.0, which fails whenever the
                    // bid or the floor is positive.
                    if (callback.getSettleType() == 2 && callback.getBidType() == 1 && list.get(0) != null) {
                        float ecpm = !TextUtils.isEmpty(list.get(0).getMediationManager().getBestEcpm().getEcpm()) ? Float.parseFloat(list.get(0).getMediationManager().getBestEcpm().getEcpm()) : 0.0f;
                        ecpm = ecpm / 100.0f;
                        callback.setEcpm(ecpm);
                        //ecpm=-1或小于自己出价 竞价失败
                        if (ecpm < callback.getBidPrice() || ecpm < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (ecpm < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("TT onADLoaded: " + message);

                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            callback.setBidSuccess(true);
                        }

                    }

                    Log.i("TT NativeExpressAd onNativeExpressAdLoad 请求成功" + callback.getEcpm());
                    adsResponses = new ArrayList<>();

                    // Video ads (image modes 5 and 15) may be interrupted. Null ads and null
                    // responses are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        TTNativeExpressAd item = list.get(i);
                        if (item == null) continue;
                        // 5、15: 视频类型
                        if (item.getImageMode() == 5 || item.getImageMode() == 15) {
                            item.setCanInterruptVideoPlay(true);
                        }
                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, item, callback);
                        if (response == null) {
                            continue;
                        }
                        adsResponses.add(response);
                    }
                    recordResult(adReportItem, callback, "success");
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);

                } catch (Throwable e) {
                    onLoadFailed(adReportItem, e.getMessage());
                    return;
                }
            }
        });
    }

    /**
     * 加载穿山甲Draw信息流广告
     */
    public void loadTtDrawFeedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        Log.i("TT NativeExpressAd setExpressViewAcceptedSize width: " + widthDp + "--height: " + heightDp);

        // Same count rule as loadTtExpressAd: at most 10, or 1 with batching off when the channel
        // count is used.
        int adCount = 1;
        if (useAdnCount) {
            adCount = Math.min(callback.getAdCount(), 10);
            if (!batchEnabled) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(requestAdCount, 10);
        }
        // Same slot settings as loadTtExpressAd, sent to the draw feed request.
        ttAdNative.loadDrawFeedAd(new AdSlot.Builder()
                .setCodeId(callback.getSlotId())
                .setSupportDeepLink(true)
                .setIsAutoPlay(videoAutoPlayPolicy == AdRequestConfig.VideoAutoPlayPolicy.NEVER ? false : true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(640, 320)
                .build(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int code, String message) {
                cancelTimeout();

                Log.i("TT NativeExpressAd onError: " + "请求失败" + code + message);

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + code + message);
                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onError: " + code + message);
                onLoadFailed(adReportItem, "onError: " + code + message);
            }

            @Override
            public void onDrawFeedAdLoad(final List<TTDrawFeedAd> list) {
                // Any throw inside the callback ends in onLoadFailed with the exception message
                // and without recordResult.
                try {
                    cancelTimeout();

                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNativeExpressAdLoad: ads null");

                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onNativeExpressAdLoad: ads null");
                        onLoadFailed(adReportItem, "onNativeExpressAdLoad: ads null");
                        return;
                    }

                    if (list.get(0) != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                        callback.setPriceType(3);
                    }

                    // A non-empty best-ECPM string is parsed and divided by 100; an empty one
                    // leaves the ECPM unchanged.
                    if (list.get(0) != null && list.get(0).getMediationManager() != null &&
                            !TextUtils.isEmpty(list.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                        float ecpm = Float.parseFloat(list.get(0).getMediationManager().getBestEcpm().getEcpm());
                        ecpm = ecpm / 100.0f;
                        callback.setEcpm(ecpm);
                    }
                    AdEventTracker.getInstance().reportSourceSuccess(callback);

                    // An empty ECPM string counts as 0.0 in the auction, and the comparisons use
                    // strict "<" against the bid and the floor.
                    if (callback.getSettleType() == 2 && callback.getBidType() == 1 && list.get(0) != null) {
                        float ecpm = !TextUtils.isEmpty(list.get(0).getMediationManager().getBestEcpm().getEcpm()) ? Float.parseFloat(list.get(0).getMediationManager().getBestEcpm().getEcpm()) : 0.0f;
                        ecpm = ecpm / 100.0f;
                        callback.setEcpm(ecpm);
                        //ecpm=-1或小于自己出价 竞价失败
                        if (ecpm < callback.getBidPrice() || ecpm < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (ecpm < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("GDT onADLoaded: " + message);

                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            callback.setBidSuccess(true);
                        }

                    }

                    Log.i("TT NativeExpressAd onNativeExpressAdLoad 请求成功" + callback.getEcpm());
                    adsResponses = new ArrayList<>();

                    // Video ads may be interrupted. Null ads and null responses are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        TTDrawFeedAd item = list.get(i);
                        if (item == null) continue;
                        // 5、15: 视频类型
                        if (item.getImageMode() == 5 || item.getImageMode() == 15) {
                            item.setCanInterruptVideoPlay(true);
                        }
                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, item, callback);
                        if (response == null) {
                            continue;
                        }
                        adsResponses.add(response);
                    }
                    recordResult(adReportItem, callback, "success");
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);

                } catch (Throwable e) {
                    onLoadFailed(adReportItem, e.getMessage());
                    return;
                }
            }
        });
    }


    /**
     * 加载穿山甲自渲染信息流广告
     */
    public void loadTtFeedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        AdSlot adSlot = null;
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Same count rule as the other Tt paths.
        int adCount = 1;
        if (useAdnCount) {
            adCount = Math.min(callback.getAdCount(), 10);
            if (!batchEnabled) {
                adCount = 1;
            }
        } else {
            adCount = Math.min(requestAdCount, 10);
        }

        // The image size is converted from dp to pixels with the real display density, truncated
        // to int. For example, 360 dp at density 3.0 asks for 1080 pixels, and a 0 height stays 0.
        DisplayMetrics displayMetrics = DeviceInfo.getRealDisplayMetrics(context);

        adSlot = new AdSlot.Builder()
                .setCodeId(callback.getSlotId())
                .setImageAcceptedSize((int) (widthDp * displayMetrics.density), (int) (heightDp * displayMetrics.density))
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setUserID("")
                .setOrientation(1) // 1: 竖屏
                .setMediaExtra("")
                .build();

        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                cancelTimeout();

                Log.i("ttAdNative onError:请求失败 code--" + code + "--message--" + message);
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + code + message);
                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onError: " + code + message);
                onLoadFailed(adReportItem, "onError: " + code + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                try {
                    cancelTimeout();

                    if (list == null || list.isEmpty() || list.get(0) == null) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onFeedAdLoad: ads null");
                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                        onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                        return;
                    }
                    // Here the first ad's ECPM is stored only together with price type 3, that is,
                    // for a bidding channel with priceStrategy above 1. Other channels keep their
                    // previous ECPM unless the auction branch sets it.
                    if (list.get(0) != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                        callback.setPriceType(3);
                        // An empty ECPM leaves the ECPM unchanged, as on the express path.
                        if (!TextUtils.isEmpty(list.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                            float ecpm = Float.parseFloat(list.get(0).getMediationManager().getBestEcpm().getEcpm());
                            ecpm = ecpm / 100.0f;
                            callback.setEcpm(ecpm);
                        }
                    }
                    if (callback.getSettleType() == 2 && callback.getBidType() == 1 && list.get(0) != null) {
                        // ecpm starts at 0.0 and is replaced only by a non-empty SDK value, so an
                        // absent value fails against any positive bid or floor.
                        float ecpm = 0.0f;
                        if (!TextUtils.isEmpty(list.get(0).getMediationManager().getBestEcpm().getEcpm())) {
                            ecpm = Float.parseFloat(list.get(0).getMediationManager().getBestEcpm().getEcpm());
                            ecpm = ecpm / 100.0f;
                            callback.setEcpm(ecpm);
                        }
                        //ecpm=-1或小于自己出价 竞价失败
                        if (ecpm < callback.getBidPrice() || ecpm < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (ecpm < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("GDT NativeSelfRenderAD onADLoaded" + message);

                            AdEventTracker.getInstance().reportSourceSuccess(callback);

                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            callback.setBidSuccess(true);
                        }

                    }
                    if (list.isEmpty()) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onADLoaded: list null");

                        recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                        onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                        return;
                    }
                    adsResponses = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        TTFeedAd item = list.get(i);
                        if (item == null) continue;
                        // The video listener is attached before a response wraps the ad.
                        bindTtVideoListener(context, item);
                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, item, callback);
                        if (response == null) {
                            continue;
                        }
                        // 4: 下载类广告
                        if (item.getInteractionType() == 4 && context instanceof Activity) {

                            item.setActivityForDownloadApp((Activity) context);
                        }
                        adsResponses.add(response);
                    }
                    // Reported once after the responses are built. The auction's loss branch
                    // reports it too, before failing.
                    AdEventTracker.getInstance().reportSourceSuccess(callback);
                    Log.i("ttAdNative onFeedAdLoad: 请求成功" + callback.getEcpm());
                    recordResult(adReportItem, callback, "success");
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                } catch (Throwable e) {
                    // Any throw in the callback reaches onLoadFailed with the fixed "ads null"
                    // text, not the exception message, and without recordResult.
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }
            }

        });
    }

    /**
     * Builds one response per non-null item with the shared video option, attaching the download
     * confirm listener when configured. Null items and null responses are skipped. If none remain,
     * the load fails; otherwise onAdsReady gets the list stored in adsResponses. A null context
     * returns without any report.
     */
    public final void onGdtUnifiedAdsLoaded(final Context context, List<NativeUnifiedADData> list, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, VideoOption option, int count) {
        if (context == null) {
            return;
        }
        adsResponses = new ArrayList<>();
        if (list != null) {
            for (NativeUnifiedADData item : list) {
                if (item == null) {
                    continue;
                }
                if (requestConfig.isShowDownloadConfirmDialog()) {
                    item.setDownloadConfirmListener(DownloadConfirmHelper.CONFIRM_LISTENER);
                }
                Log.i("GDT NativeSelfRenderAd ECPM: " + item.getECPMLevel());
                NativeAdsResponse response = NativeAdsResponse.newInstance(context, requestConfig, item, option, callback);
                if (response == null) {
                    continue;
                }
                response.setGDTDownloadConfirmDialogDismissListener(1);
                adsResponses.add(response);
            }
        }
        if (adsResponses.isEmpty()) {
            recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
            onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
        } else {
            recordResult(adReportItem, callback, "success");
            onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
        }
    }

    /**
     * Failure helper used mainly by the Tanx paths. It returns silently once timed out; otherwise
     * it records the message and calls onLoadFailed.
     */
    public final void reportLoadResult(AdChannelConfig.AdChannel callback, AdReportItem adReportItem, String message) {
        if (timedOut.get()) {
            return;
        }
        recordResult(adReportItem, callback, message);
        onLoadFailed(adReportItem, message);
    }

    /**
     * Success needs only a non-empty input list, so if every response is null, onAdsReady still
     * gets an empty list. A null or empty list reports "dspInfo null" to the tracker and through
     * reportLoadResult.
     */
    public final void onTanxExpressAdsLoaded(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, List<ITanxFeedExpressAd> list, int count) {
        if (list != null && list.size() != 0) {
            adsResponses = new ArrayList<>();
            for (ITanxFeedExpressAd feedExpressAd : list) {
                if (feedExpressAd == null) {
                    continue;
                }
                NativeAdsResponse response = NativeAdsResponse.newInstance(context, feedExpressAd, callback, requestConfig);
                if (response == null) {
                    continue;
                }
                response.setGDTDownloadConfirmDialogDismissListener(0);
                adsResponses.add(response);
            }
            recordResult(adReportItem, callback, "success");
            onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            return;
        }
        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "dspInfo null");
        reportLoadResult(callback, adReportItem, "dspInfo null");
    }

    /**
     * Same as onTanxExpressAdsLoaded for plain feed ads, with a reportSourceSuccess before
     * recording. Responses use dismiss-listener mode 0.
     */
    public final void onTanxFeedAdsLoaded(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, List<ITanxFeedAd> list, int count) {
        if (list != null && list.size() != 0) {
            adsResponses = new ArrayList<>();
            for (ITanxFeedAd feedAd : list) {
                if (feedAd == null) {
                    continue;
                }
                NativeAdsResponse response = NativeAdsResponse.newInstance(context, feedAd, callback, requestConfig);
                if (response == null) {
                    continue;
                }
                response.setGDTDownloadConfirmDialogDismissListener(0);
                adsResponses.add(response);
            }
            AdEventTracker.getInstance().reportSourceSuccess(callback);
            recordResult(adReportItem, callback, "success");
            onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            return;
        }
        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "dspInfo null");
        reportLoadResult(callback, adReportItem, "dspInfo null");
    }

    /**
     * Attaches a listener that only logs video errors and loads, and only for image modes 5 and
     * 15. Other ads and null arguments are left as they are.
     */
    public final void bindTtVideoListener(Context context, TTFeedAd item) {
        // 5、15: 视频类型
        if (context != null && item != null && (item.getImageMode() == 5 || item.getImageMode() == 15)) {
            item.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoAdStartPlay(TTFeedAd conversionItem) {
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                @Override
                public void onVideoAdComplete(TTFeedAd conversionItem) {
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    Log.i("TTSDK TTSelfRenderAdVideoListener onVideoError");
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                }

                @Override
                public void onVideoLoad(TTFeedAd ttFeedAd) {
                    Log.i("TTSDK TTSelfRenderAdVideoListener onVideoLoad");
                }
            });
        }
    }

    /**
     * Drops the loader's reference to the cloud video ad; nothing is called on the ad itself.
     */
    public void releaseVideoAd(){
        if (nativeVideoAd != null){
            nativeVideoAd = null;
        }
    }

    /**
     * Fills the report item from the channel: source, platform, group, slot, the current ECPM as
     * price, and status 1 only for the exact message "success". Any other text, such as "Bidding
     * failure", gives 0. Once timedOut is set nothing is written, so a late result cannot
     * overwrite the timeout entry. The channel's platform must be non-null.
     */
    public final void recordResult(AdReportItem adReportItem, AdChannelConfig.AdChannel callback, String message) {
        if (adReportItem != null && !timedOut.get()) {
            adReportItem.setSourceId(callback.getSourceId());
            adReportItem.setSourceName(callback.getSourceName());
            adReportItem.setMessage(message);
            adReportItem.setPlatformName(callback.getPlatform().getName());
            adReportItem.setGroupId(callback.getGroupId());
            adReportItem.setSourceType(callback.getSourceType());
            adReportItem.setPrice(callback.getEcpm());
            adReportItem.setStatus(message.equals("success") ? 1 : 0);
            adReportItem.setPosId(callback.getSlotId());
        }
    }

    /**
     * Static views of a loader's result state for the helper listeners (IflyAdListener,
     * NativeNetworkListener, CloudVideoAdListener...), which hold the loader explicitly.
     */
    public static void recordLoadResult(NativeAdLoader loader, AdReportItem adReportItem, AdChannelConfig.AdChannel callback, String message) {
        // Lets listener classes record through the given loader; the same timedOut guard applies.
        loader.recordResult(adReportItem, callback, message);
    }

    /**
     * Returns the field itself, not a copy, so a helper listener works on the same list the event
     * callbacks read.
     */
    public static List<NativeAdsResponse> getAdsResponses(NativeAdLoader loader) {
        return loader.adsResponses;
    }

    /**
     * Replaces the field; later Jd feed and Bwt event callbacks read whatever list is set here.
     */
    public static void setAdsResponses(NativeAdLoader loader, List<NativeAdsResponse> adsResponses) {
        loader.adsResponses = adsResponses;
    }


    /**
     * 加载云端视频信息流广告
     */
    public void loadCNativeVideoAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {

        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        // The ad is built with the dp size, including a 0 height, and kept in nativeVideoAd so
        // releaseVideoAd can drop it.
        nativeVideoAd = new CNativeVideoAd(context, callback.getSlotId(), widthDp, heightDp);

        // The listener gets this loader, the report item, channel, context and count, so the
        // result handling happens in CloudVideoAdListener.
        CloudVideoAdListener videoAdListener = new CloudVideoAdListener(this, adReportItem, callback, context, count);
        nativeVideoAd.setListener(videoAdListener);
        // Shake settings come from the channel, and the voice setting comes from the constructor's
        // copy of the request config.
        nativeVideoAd.setShakeEnable(callback.isShakeEnabled());
        nativeVideoAd.setShakeLevel(callback.getShakeLevel());
        nativeVideoAd.setVoiceOn(videoVoiceOn);
    }

    public void loadJdFeedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);

        // A 0 height becomes 100.0 for the slot size, and the close button stays visible.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(callback.getSlotId())
                .setSize(widthDp, heightDp == 0 ? 100.0f : heightDp)
                .setCloseButtonHidden(false)
                .build();

        JADFeed feedAd = new JADFeed(context, slot);
        // The result arrives through onRenderSuccess with the rendered view; onLoadSuccess does
        // nothing.
        feedAd.loadAd(new JADFeedListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onRenderSuccess(View expressView) {
                cancelTimeout();
                // A null rendered view is treated as no fill, with the same timeout guard as the
                // other paths.
                if (expressView == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onFeedAdLoad adList null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "onFeedAdLoad adList null");
                    onLoadFailed(adReportItem, "onFeedAdLoad adList null");
                    return;
                }

                // The price comes from the feed's extra info, cast to float before dividing, so
                // 1200 gives 12.0.
                if (feedAd != null && feedAd.getExtra() != null) {
                    float ecpm = (float) feedAd.getExtra().getPrice() / 100;
                    callback.setEcpm(ecpm);
                }

                // Reported before the auction, so lost bids also count as source successes here.
                AdEventTracker.getInstance().reportSourceSuccess(callback);

                // Auction on the feed's price with strict "<" against the bid and the floor. No
                // win or loss notice is sent to the SDK on this path.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                    if (feedAd != null) {
                        //ecpm=-1 或者小于自己出价 竞价失败
                        if (feedAd.getExtra().getPrice() / 100.0f < callback.getBidPrice() || feedAd.getExtra().getPrice() / 100.0f < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (feedAd.getExtra().getPrice() / 100 < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("JD NativeExpressAd onADLoaded: " + message);
                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            callback.setBidSuccess(true);
                        }
                    }
                }
                Log.i("JD NativeExpressAd onADLoaded 请求成功" + callback.getEcpm());
                adsResponses = new ArrayList<>();

                // One response wraps both the feed object and its rendered view, and a null
                // response fails the load.
                NativeAdsResponse response = NativeAdsResponse.newInstance(context, feedAd, expressView, callback, requestConfig);
                if (response == null) {
                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }
                adsResponses.add(response);
                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            }

            @Override
            public void onRenderFailure(int errorCode, String errorMsg) {
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(callback, "" + errorCode, "onError: " + errorCode + errorMsg);
                if (timedOut.get()) {
                    return;
                }
                Log.i("JD onRenderFailure onError 请求失败");

                recordResult(adReportItem, callback, "onError: " + errorCode + errorMsg);
                onLoadFailed(adReportItem, "onError: " + errorCode + errorMsg);
            }

            @Override
            public void onLoadFailure(int errorCode, String errorMsg) {
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + errorCode + errorMsg);
                if (timedOut.get()) {
                    return;
                }

                Log.i("JD NativeExpressAd onError 请求失败");
                recordResult(adReportItem, callback, "onError: " + errorCode + errorMsg);
                onLoadFailed(adReportItem, "onError: " + errorCode + errorMsg);
            }

            @Override
            public void onClick() {
                // Click, exposure and close forward to the first element of adsResponses as it
                // stands when the event arrives, so they forward nothing before a render has
                // filled it.
                if (adsResponses != null && adsResponses.size() > 0) {
                    AdEventTracker.getInstance().reportAdClick(callback);

                    adsResponses.get(0).getNativeActionListener().onAdClick();
                }
            }

            @Override
            public void onExposure() {
                // Exposure goes to the tracker even when no response exists yet; only the forward
                // depends on the list.
                AdEventTracker.getInstance().reportAdExposeWithMaterial(callback);

                if (adsResponses != null && adsResponses.size() > 0) {
                    adsResponses.get(0).adShow(callback, adsResponses.get(0).getNativeActionListener());
                }
            }

            @Override
            public void onClose() {
                if (adsResponses != null && adsResponses.size() > 0) {
                    AdEventTracker.getInstance().reportAdClose(callback);

                    adsResponses.get(0).getNativeActionListener().onAdClose("");
                }
            }
        });
    }

    /**
     * 加载京东自渲染广告
     */
    public void loadJdNativeAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);

        // Ad type follows the channel's style: style 2 gives 1, style 3 gives 4, and any other
        // style gives 2.
        int adType = 2;
        if (callback.getAdStyle() == 2) {
            adType = 1;
        } else if (callback.getAdStyle() == 3) {
            adType = 4;
        }

        // A 0 height becomes 100.0 for both the image size and the slot size.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(callback.getSlotId())
                .setImageSize(widthDp, heightDp == 0 ? 100.0f : heightDp)
                .setSize(widthDp, heightDp != 0 ? heightDp : 100.0f)
                .setAdType(adType)
                .build();

        final JADNative jadNative = new JADNative(slot);
        jadNative.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                cancelTimeout();
                if (jadNative == null) {
                    return;
                }
                // Results are read from the loader after onLoadSuccess, not passed into the
                // callback.
                List<JADMaterialData> dataList = jadNative.getDataList();
                if (dataList == null || dataList.size() == 0 || dataList.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNativeAdLoad adList null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordResult(adReportItem, callback, "onNativeAdLoad adList null");
                    onLoadFailed(adReportItem, "onNativeAdLoad adList null");
                    return;
                }
                JADMaterialData item = dataList.get(0);
                if (item != null && callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                    callback.setPriceType(3);
                }
                // The price comes from the loader's extra info rather than from the item, divided
                // by 100.
                if (item != null && jadNative != null) {
                    callback.setEcpm(jadNative.getJADExtra().getPrice() / 100.0f);
                }

                AdEventTracker.getInstance().reportSourceSuccess(callback);

                // Auction on the loader price with strict "<"; a win only sets the bid flag.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1 && jadNative != null) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (jadNative.getJADExtra().getPrice() / 100.0f < callback.getBidPrice() || jadNative.getJADExtra().getPrice() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (jadNative.getJADExtra().getPrice() / 100.0f < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("JD NativeAd onADLoaded" + message);
                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                    }
                }

                adsResponses = new ArrayList<>();
                // Each item, null ones included, is offered to newInstance; only null responses
                // are dropped.
                for (int i = 0; i < dataList.size(); i++) {
                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, jadNative, dataList.get(i), callback, requestConfig);
                    if (response != null) {
                        adsResponses.add(response);
                    }
                }
                Log.i("JD NativeAd onADLoaded 请求成功 ecpm:" + callback.getEcpm());
                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            }

            @Override
            public void onLoadFailure(int errorCode, String errorMsg) {
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + errorCode + errorMsg);
                if (timedOut.get()) {
                    return;
                }
                Log.i("JD NativeSelfRenderAd onError 请求失败" + errorMsg);

                recordResult(adReportItem, callback, "onError: " + errorCode + errorMsg);
                onLoadFailed(adReportItem, "onError: " + errorCode + errorMsg);
            }
        });
    }

    public void loadBwtExpressAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {

        // Unlike loadQyExpressAd, the request is counted before the Activity check, so a
        // non-Activity context still shows a request followed by a failure.
        AdEventTracker.getInstance().reportSourceRequest(callback);

        // Any non-Activity context, null included, cancels the countdown and fails the load unless
        // a timeout came first.
        if (!(context instanceof Activity)) {
            cancelTimeout();
            Log.i("bwt NativeExpressAD onNoAD 请求失败 需要传入activity类型context");
            AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: 需要传入activity类型context");
            if (timedOut.get()) {
                return;
            }

            recordResult(adReportItem, callback, "onNoAD:需要传入activity类型context ");
            onLoadFailed(adReportItem, "onNoAD: 需要传入activity类型context");
            return;
        }

        com.bwt.top.ad.impl.NativeAd bwtNativeAd = new com.bwt.top.ad.impl.NativeAd((Activity) context);
        bwtNativeAd.setAdId(callback.getSlotId());
        // Set through a static call on AdUtil, so the setting is not tied to this ad instance.
        AdUtil.setIsViewBottomCloseView(true);//设置底部关闭按钮
        bwtNativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdReceive(List<NativeAdInfo> list) {
                cancelTimeout();

                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "bwt onFeedAdLoad adList null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "bwt onFeedAdLoad adList null");
                    onLoadFailed(adReportItem, "bwt onFeedAdLoad adList null");
                    return;
                }
                // Only the first ad is used, and the price is read from the loader, not from the
                // ad.
                NativeAdInfo item = list.get(0);

                // Only a positive price is stored; for example, 850 gives 8.5, while 0 leaves the
                // ECPM as it was.
                if (bwtNativeAd.getBidPrice() > 0) {
                    float ecpm = (float) bwtNativeAd.getBidPrice() / 100;
                    callback.setEcpm(ecpm);
                }

                AdEventTracker.getInstance().reportSourceSuccess(callback);

                if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (bwtNativeAd.getBidPrice() / 100.0f < callback.getBidPrice() || bwtNativeAd.getBidPrice() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (bwtNativeAd.getBidPrice() / 100 < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("bwt NativeExpressAd onADLoaded: " + message);

                        // The loss notice sends the channel's own bid price times 100, truncated:
                        // a bid of 8.5 becomes 850.
                        bwtNativeAd.sendLossNotice((int) (callback.getBidPrice() * 100));

                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                    }
                }
                Log.i("bwt NativeExpressAd onADLoaded 请求成功" + callback.getEcpm());
                adsResponses = new ArrayList<>();
                // Exactly one response is built from the first ad, and a null response fails the
                // load.
                NativeAdsResponse response = NativeAdsResponse.newInstance(context, requestConfig, item, callback);
                if (response == null) {
                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }
                adsResponses.add(response);
                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);

            }

            @Override
            public void onAdFailed(com.bwt.top.exception.AdError adError) {
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + adError.errorMsg());

                if (timedOut.get()) {
                    return;
                }
                Log.i("BWT NativeExpressAd onError 请求失败");

                recordResult(adReportItem, callback, "onError: " + adError.errorMsg());
                onLoadFailed(adReportItem, "onError: " + adError.errorMsg());
            }

            @Override
            public void onRenderFailed(NativeAdInfo adInfo, com.bwt.top.exception.AdError adError) {
            }

            @Override
            public void onAdExpose(NativeAdInfo adInfo) {
                // Exposure reaches the tracker even before a response exists; adShow is forwarded
                // only when the list has one.
                AdEventTracker.getInstance().reportAdExposeWithMaterial(callback);
                if (adsResponses != null && adsResponses.size() > 0) {
                    adsResponses.get(0).adShow(callback, adsResponses.get(0).getNativeActionListener());
                }
            }

            @Override
            public void onAdClick(NativeAdInfo adInfo, String materialId) {
            }

            @Override
            public void onAdClick(NativeAdInfo adInfo) {
                // Click and close are forwarded only when a response exists, and the tracker is
                // told only in that case.
                if (adsResponses != null && adsResponses.size() > 0) {
                    AdEventTracker.getInstance().reportAdClick(callback);
                    adsResponses.get(0).getNativeActionListener().onAdClick();
                }
            }

            @Override
            public void onAdClose(NativeAdInfo adInfo) {
                if (adsResponses != null && adsResponses.size() > 0) {
                    AdEventTracker.getInstance().reportAdClose(callback);

                    adsResponses.get(0).getNativeActionListener().onAdClose("");
                }
            }
        });

        bwtNativeAd.loadAd();

    }

    /**
     * 加载BWT自渲染广告
     */
    public void loadBwtSelfRenderAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {
        // The request is counted before the Activity check, as in loadBwtExpressAd.
        AdEventTracker.getInstance().reportSourceRequest(callback);

        if (!(context instanceof Activity)) {
            cancelTimeout();
            AdEventTracker.getInstance().reportAdFailure(callback, "40000", "BWT loadBWTSelfRenderAd 需要传入activity类型context");
            if (timedOut.get()) {
                return;
            }
            Log.i("BWT loadBWTSelfRenderAd 需要传入activity类型context");

            recordResult(adReportItem, callback, "BWT loadBWTSelfRenderAd 需要传入activity类型context");
            onLoadFailed(adReportItem, "BWT loadBWTSelfRenderAd 需要传入activity类型context");
            return;
        }

        UnifiedAD unifiedAd = new UnifiedAD((Activity) context);
        unifiedAd.setAdId(callback.getSlotId());
        unifiedAd.setAdListener(new UnifiedADListener() {

            @Override
            public void onADLoaded(UnifiedAdInfo adInfo) {
                cancelTimeout();
                if (adInfo == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "BWT onFeedAdLoad adList null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "BWT onFeedAdLoad adList null");
                    onLoadFailed(adReportItem, "BWT onFeedAdLoad adList null");
                    return;
                }

                // Only a positive bid price is stored, divided by 100.
                if (unifiedAd.getBidPrice() > 0) {
                    callback.setEcpm(unifiedAd.getBidPrice() / 100.0f);
                }

                AdEventTracker.getInstance().reportSourceSuccess(callback);

                // Auction with strict "<". A loss sends the channel's own bid price times 100 as
                // the loss notice; a win only sets the flag here, and the win notice is sent at
                // exposure.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (unifiedAd.getBidPrice() / 100.0f < callback.getBidPrice() || unifiedAd.getBidPrice() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (unifiedAd.getBidPrice() / 100 < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("BWT loadBWTSelfRenderAd onADLoaded: " + message);

                        unifiedAd.sendLossNotice((int) (callback.getBidPrice() * 100.0f));

                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                    }
                }
                Log.i("BWT loadBWTSelfRenderAd onADLoaded 请求成功" + callback.getEcpm());
                adsResponses = new ArrayList<>();
                // The trailing 1 selects a different NativeAdsResponse factory overload from the
                // express path.
                NativeAdsResponse response = NativeAdsResponse.newInstance(context, adInfo, callback, requestConfig, 1);
                if (response == null) {
                    recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                    return;
                }
                adsResponses.add(response);
                // Title, the first image (or the single image URL when the list is empty) and the
                // description are copied onto the channel after the response is added.
                callback.setTitle(adInfo.getTitle());
                if (adInfo.getImgList() != null && adInfo.getImgList().size() > 0) {
                    callback.setImageUrl((String) adInfo.getImgList().get(0));
                } else if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
                    callback.setImageUrl(adInfo.getImgUrl());
                }
                callback.setDescription(adInfo.getDesc());

                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            }

            @Override
            public void onAdExpose(UnifiedAdInfo adInfo) {
                AdEventTracker.getInstance().reportAdExposeWithMaterial(callback);
                if (adsResponses != null && adsResponses.size() > 0) {
                    adsResponses.get(0).adShow(callback, adsResponses.get(0).getNativeActionListener());
                }
                // The win notice is sent at exposure with the stored ECPM times 100, truncated;
                // for example, 12.5 becomes 1250. It is sent even when no response exists.
                unifiedAd.sendWinNotice((int) (callback.getEcpm() * 100.0f));
            }

            @Override
            public void onAdClose(UnifiedAdInfo adInfo) {
            }

            @Override
            public void onAdFailed(com.bwt.top.exception.AdError adError) {
                cancelTimeout();

                // The cause is turned into text with String.valueOf, so a null cause appears as
                // "null" in the message.
                Log.i("taku loadBWTSelfRenderAd onNoAD 请求失败" + String.valueOf(adError.getCause()) + adError.getMessage());
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNoAD: " + String.valueOf(adError.getCause()) + adError.getMessage());

                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onNoAD: " + String.valueOf(adError.getCause()) + adError.getMessage());
                onLoadFailed(adReportItem, "onNoAD: " + String.valueOf(adError.getCause()) + adError.getMessage());
            }

            @Override
            public void onAdClick(UnifiedAdInfo adInfo) {
                if (adsResponses != null && adsResponses.size() > 0) {
                    AdEventTracker.getInstance().reportAdClick(callback);
                    adsResponses.get(0).getNativeActionListener().onAdClick();
                }
            }

            @Override
            public void onAdClick(UnifiedAdInfo adInfo, String materialId) {
            }
        });
        unifiedAd.loadAd();
    }

    /**
     * 加载BBT混合信息流广告
     */
    public void loadBbtNativeAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, boolean useAdnCount, final int count) {
        // A null context returns without any report.
        if (context == null) {
            return;
        }

        AdEventTracker.getInstance().reportSourceRequest(callback);

        // Express width and height come from the dp settings, and auto height and full width are
        // requested as well. The image size uses the same dp values.
        AdParams adParams = new AdParams.Builder(callback.getSlotId())
                .setExpressHeight(heightDp)
                .setExpressWidth(widthDp)
                .setExpressAutoHeight()
                .setExpressFullWidth()
                .setImageAcceptedHeight(heightDp)
                .setImageAcceptedWidth(widthDp)
                .build();

        BbtSDK.loadMixNative(context, adParams, new NativeLoadListener() {
            @Override
            public void onAdFailed(BbtError bbtError) {
                cancelTimeout();

                Log.i("loadBBSNativeAd onError:请求失败 code--" + bbtError.getCode() + "--message--" + bbtError.getMsg());
                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + bbtError.getCode() + bbtError.getMsg());
                if (timedOut.get()) {
                    return;
                }

                recordResult(adReportItem, callback, "onError: " + bbtError.getCode() + bbtError.getMsg());
                onLoadFailed(adReportItem, "onError: " + bbtError.getCode() + bbtError.getMsg());
            }

            @Override
            public void onNativeAdLoaded(com.bbt.zmsdk.api.mixNative.NativeAd nativeAd) {
                // The whole callback sits inside try/catch. Any throw ends in onLoadFailed with
                // the fixed "ads null" text and without recordResult.
                try {
                    cancelTimeout();

                    if (nativeAd == null) {
                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onFeedAdLoad: ads null");
                        if (timedOut.get()) {
                            return;
                        }

                        recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                        onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                        return;
                    }
                    // For a bidding channel with priceStrategy above 1, price type 3 is set and
                    // the double ECPM is divided by 100 and stored as float.
                    if (callback.getStrategy() != null && callback.getBidType() == 1 && callback.getStrategy().getPriceStrategy() > 1) {
                        callback.setPriceType(3);
                        callback.setEcpm((float) (nativeAd.getECPM() / 100.0));
                    }
                    // ecpm stays 0.0 unless the SDK value is positive, and it is divided once
                    // after the if. For example, 1500 gives 15.0; a value of 0 gives 0.0, which
                    // fails against any positive bid or floor.
                    if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                        float ecpm = 0.0f;
                        if (nativeAd.getECPM() > 0.0) {
                            ecpm = (float) nativeAd.getECPM();
                            callback.setEcpm(ecpm / 100.0f);
                        }
                        ecpm = ecpm / 100.0f;
                        //ecpm=-1或小于自己出价 竞价失败
                        if (ecpm < callback.getBidPrice() || ecpm < callback.getFloorPrice()) {
                            String message = "Bidding failure";
                            if (ecpm < callback.getFloorPrice()) {
                                message = "Bidding failure :竞价价格小于最低价";
                            }
                            Log.i("loadBBSNativeAd NativeSelfRenderAD onADLoaded" + message);

                            AdEventTracker.getInstance().reportSourceSuccess(callback);

                            recordResult(adReportItem, callback, message);
                            onLoadFailed(adReportItem, message);
                            return;
                        } else {
                            callback.setBidSuccess(true);
                        }
                    }
                    adsResponses = new ArrayList<>();
                    // Exactly one response is built from the loaded ad and stored as the new
                    // adsResponses.
                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, nativeAd, callback, requestConfig);
                    adsResponses.add(response);
                    AdEventTracker.getInstance().reportSourceSuccess(callback);
                    Log.i("loadBBSNativeAd onFeedAdLoad: 请求成功" + callback.getEcpm());
                    recordResult(adReportItem, callback, "success");
                    onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                } catch (Throwable e) {
                    onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                }
            }
        });
    }

    /**
     * 加载QM自渲染广告
     */
    public void loadQmNativeAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);
        // When the request object is null, the param is built but never sent, so no callback fires
        // for this load.
        IMultiAdRequest request = AiClkAdManager.getInstance().createAdRequest();

        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(callback.getSlotId())
                .adType(3) // 3: 信息流
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        cancelTimeout();
                        if (iMultiAdObject == null) {
                            AdEventTracker.getInstance().reportAdFailure(callback, "40000", "QM onFeedAdLoad adList null");

                            if (timedOut.get()) {
                                return;
                            }

                            recordResult(adReportItem, callback, "QM onFeedAdLoad adList null");
                            onLoadFailed(adReportItem, "QM onFeedAdLoad adList null");
                            return;
                        }

                        // Only a positive ECPM is stored, divided by 100.
                        if (iMultiAdObject.getECPM() > 0) {
                            float ecpm = iMultiAdObject.getECPM() / 100.0f;
                            callback.setEcpm(ecpm);
                        }

                        AdEventTracker.getInstance().reportSourceSuccess(callback);

                        // Auction with strict "<" against the bid and the floor; a win only sets
                        // the bid flag.
                        if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                            //ecpm=-1 或者小于自己出价 竞价失败
                            if (iMultiAdObject.getECPM() / 100.0f < callback.getBidPrice() || iMultiAdObject.getECPM() / 100.0f < callback.getFloorPrice()) {
                                String message = "Bidding failure";
                                if (iMultiAdObject.getECPM() / 100 < callback.getFloorPrice()) {
                                    message = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("QM NativeExpressAd onADLoaded: " + message);
                                recordResult(adReportItem, callback, message);
                                onLoadFailed(adReportItem, message);
                                return;
                            } else {
                                callback.setBidSuccess(true);
                            }
                        }
                        Log.i("QM NativeExpressAd onADLoaded 请求成功" + callback.getEcpm());
                        adsResponses = new ArrayList<>();

                        // Built without the extra 1 that loadQmFeedAd passes, so a different
                        // factory overload is used.
                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, iMultiAdObject, callback, requestConfig);
                        if (response == null) {
                            recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                            onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                            return;
                        }
                        adsResponses.add(response);
                        // Title, the first image URL when the list is non-empty, and the
                        // description are copied onto the channel after the response is added.
                        callback.setTitle(iMultiAdObject.getTitle());
                        if (iMultiAdObject.getImageUrls().size() > 0)
                            callback.setImageUrl((String) iMultiAdObject.getImageUrls().get(0));
                        callback.setDescription(iMultiAdObject.getDesc());

                        recordResult(adReportItem, callback, "success");
                        onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                    }

                    @Override
                    public void onAdFailed(String error) {
                        cancelTimeout();

                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + error);

                        if (timedOut.get()) {
                            return;
                        }

                        Log.i("QM NativeExpressAd onError 请求失败");

                        recordResult(adReportItem, callback, "onError: " + error);
                        onLoadFailed(adReportItem, "onError: " + error);
                    }
                }).build();

        if (request != null) {
            request.invokeADV(param);
        }
    }

    /**
     * 加载QM信息流广告
     */
    public void loadQmFeedAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);
        // Same flow as loadQmNativeAd; a null request object means nothing is sent.
        IMultiAdRequest request = AiClkAdManager.getInstance().createAdRequest();

        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(callback.getSlotId())
                .adType(3) // 3: 信息流
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        cancelTimeout();
                        if (iMultiAdObject == null) {
                            AdEventTracker.getInstance().reportAdFailure(callback, "40000", "QM onFeedAdLoad adList null");

                            if (timedOut.get()) {
                                return;
                            }

                            recordResult(adReportItem, callback, "QM onFeedAdLoad adList null");
                            onLoadFailed(adReportItem, "QM onFeedAdLoad adList null");
                            return;
                        }

                        // Only a positive ECPM is stored, divided by 100.
                        if (iMultiAdObject.getECPM() > 0) {
                            float ecpm = iMultiAdObject.getECPM() / 100.0f;
                            callback.setEcpm(ecpm);
                        }

                        AdEventTracker.getInstance().reportSourceSuccess(callback);

                        // Auction with strict "<" against the bid and the floor.
                        if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                            //ecpm=-1 或者小于自己出价 竞价失败
                            if (iMultiAdObject.getECPM() / 100.0f < callback.getBidPrice() || iMultiAdObject.getECPM() / 100.0f < callback.getFloorPrice()) {
                                String message = "Bidding failure";
                                if (iMultiAdObject.getECPM() / 100 < callback.getFloorPrice()) {
                                    message = "Bidding failure :竞价价格小于最低价";
                                }
                                Log.i("QM NativeExpressAd onADLoaded: " + message);

                                recordResult(adReportItem, callback, message);
                                onLoadFailed(adReportItem, message);
                                return;
                            } else {
                                callback.setBidSuccess(true);
                            }

                        }
                        Log.i("QM NativeExpressAd onADLoaded 请求成功" + callback.getEcpm());
                        adsResponses = new ArrayList<>();

                        // The trailing 1 selects the factory overload that differs from
                        // loadQmNativeAd.
                        NativeAdsResponse response = NativeAdsResponse.newInstance(context, iMultiAdObject, callback, requestConfig, 1);
                        if (response == null) {
                            recordResult(adReportItem, callback, "onFeedAdLoad: ads null");
                            onLoadFailed(adReportItem, "onFeedAdLoad: ads null");
                            return;
                        }
                        adsResponses.add(response);
                        callback.setTitle(iMultiAdObject.getTitle());
                        if (iMultiAdObject.getImageUrls().size() > 0)
                            callback.setImageUrl((String) iMultiAdObject.getImageUrls().get(0));
                        callback.setDescription(iMultiAdObject.getDesc());

                        recordResult(adReportItem, callback, "success");
                        onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
                    }

                    @Override
                    public void onAdFailed(String error) {
                        cancelTimeout();

                        AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + error);

                        if (timedOut.get()) {
                            return;
                        }

                        Log.i("QM NativeExpressAd onError 请求失败");

                        recordResult(adReportItem, callback, "onError: " + error);
                        onLoadFailed(adReportItem, "onError: " + error);

                    }
                }).build();

        if (request != null) {
            request.invokeADV(param);
        }

    }

    public void startTimeout(final AdChannelConfig.AdChannel adapterConfig, final AdReportItem adapterInfo) {
        // Returns without a countdown when either argument is null.
        if (adapterConfig == null || adapterInfo == null) {
            return;
        }

        // Bidding channels use the strategy's bidding timeout instead of the normal one; both are
        // read in seconds.
        double timeoutSeconds = adapterConfig.getStrategy().getTimeout();
        if (adapterConfig.getBidType() == 1) { //竞价不使用标准超时
            timeoutSeconds = adapterConfig.getStrategy().getBiddingTimeout();
        }

        // Seconds are converted to milliseconds with truncation, and 0 falls back to 2000 ms: 1.5
        // gives 1500 ms, and 0 gives 2000 ms. The tick interval is 100 ms, and onTick does
        // nothing.
        CountDownTimer countDownTimer = new CountDownTimer(timeoutSeconds == 0 ? 2000 : (long) (timeoutSeconds * 1000), 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Order matters. recordResult runs while timedOut is still false, because it
                // writes nothing once the flag is set. The flag is raised next, so later SDK
                // callbacks skip their own failure reports, and only then is onLoadFailed called.
                cancelTimeout();
                recordResult(adapterInfo, adapterConfig, "onError: Timeout");
                timedOut.set(true);
                onLoadFailed(adapterInfo, "Timeout");
            }
        };
        // start() returns the same timer, which is kept so cancelTimeout can stop it.
        timeoutTimer = countDownTimer.start();

    }


    public void cancelTimeout() {
        // Repeat calls do nothing once the field is null. The SDK callbacks in this class call it
        // before they check timedOut.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * 加载ZJSelfRenderAd
     */
    public void loadZjSelfRenderAd(Context context, AdChannelConfig.AdChannel callback, AdReportItem adReportItem, int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);
        // Only one ad is requested (literal 1), whatever count is; count is only passed on to
        // onAdsReady.
        ZJNativeAd.loadAd(callback.getSlotId(), 1, new ZJNativeAdLoadListener() {
            public void onError(int code, String message) {
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + message);
                if (timedOut.get()) {
                    return;
                }

                Log.i("ZJ loadZJSelfRenderAd onError 请求失败");

                recordResult(adReportItem, callback, "onError: " + message);
                onLoadFailed(adReportItem, "onError: " + message);
            }

            public void onAdLoaded(List<ZJNativeAd> object) {
                cancelTimeout();

                // An empty list counts as no fill, with the usual timeout guard.
                if (object.isEmpty()) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "ZJ onFeedAdLoad adList null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "ZJ onFeedAdLoad adList null");
                    onLoadFailed(adReportItem, "ZJ onFeedAdLoad adList null");
                    return;
                }

                ZJNativeAd firstAd = object.get(0);
                // Only a positive ECPM is stored, divided by 100.
                if (firstAd.getECPM() > 0) {
                    float ecpm = firstAd.getECPM() / 100.0f;
                    callback.setEcpm(ecpm);
                }

                AdEventTracker.getInstance().reportSourceSuccess(callback);

                // Auction on the first ad with strict "<"; a win only sets the bid flag.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (firstAd.getECPM() / 100.0f < callback.getBidPrice() || firstAd.getECPM() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (firstAd.getECPM() / 100 < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("ZJ loadZJSelfRenderAd onADLoaded: " + message);
                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                    }
                }

                adsResponses = new ArrayList<>();

                // Every ad is offered to newInstance, and only null responses are dropped.
                for (int i = 0; i < object.size(); i++) {
                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, object.get(i), callback, requestConfig);
                    if (response == null) {
                        continue;
                    }
                    adsResponses.add(response);
                }

                Log.i("ZJ loadZJSelfRenderAd onADLoaded 请求成功 ecpm:" + callback.getEcpm());
                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);

            }
        });
    }

    /**
     * 加载ZJ模板信息流广告
     */
    public void loadZjExpressAd(Context context, AdChannelConfig.AdChannel callback, AdReportItem adReportItem, int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);
        // Requests one express ad, passing the context to the SDK as an Activity.
        ZJNativeExpressAd.loadAd((Activity) context, callback.getSlotId(), 1, new ZJNativeExpressAdLoadListener() {
            public void onError(int code, String message) {
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + message);
                if (timedOut.get()) {
                    return;
                }

                Log.i("ZJ NativeExpressAd onError 请求失败");

                recordResult(adReportItem, callback, "onError: " + message);
                onLoadFailed(adReportItem, "onError: " + message);
            }

            public void onAdLoaded(List<ZJNativeExpressAd> object) {
                cancelTimeout();

                // An empty list counts as no fill, with the usual timeout guard.
                if (object.isEmpty()) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "ZJ onFeedAdLoad adList null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "ZJ onFeedAdLoad adList null");
                    onLoadFailed(adReportItem, "ZJ onFeedAdLoad adList null");
                    return;
                }

                ZJNativeExpressAd firstAd = object.get(0);
                // Only a positive ECPM is stored, divided by 100.
                if (firstAd.getECPM() > 0) {
                    float ecpm = firstAd.getECPM() / 100.0f;
                    callback.setEcpm(ecpm);
                }

                AdEventTracker.getInstance().reportSourceSuccess(callback);

                // Auction on the first ad with strict "<"; a win only sets the bid flag.
                if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (firstAd.getECPM() / 100.0f < callback.getBidPrice() || firstAd.getECPM() / 100.0f < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (firstAd.getECPM() / 100 < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("ZJ NativeExpressAd onADLoaded: " + message);
                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                    }
                }

                adsResponses = new ArrayList<>();

                // Every ad is offered to newInstance, and only null responses are dropped.
                for (int i = 0; i < object.size(); i++) {
                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, object.get(i), callback, requestConfig);
                    if (response == null) {
                        continue;
                    }
                    adsResponses.add(response);
                }

                Log.i("ZJ NativeAd onADLoaded 请求成功 ecpm:" + callback.getEcpm());
                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);

            }
        });
    }

    /**
     * 加载Sigmob自渲染广告
     */
    public void loadWindNativeAd(final Context context, final AdChannelConfig.AdChannel callback, final AdReportItem adReportItem, final int count) {
        AdEventTracker.getInstance().reportSourceRequest(callback);

        WindNativeAdRequest request = new WindNativeAdRequest(callback.getSlotId(), "", 3, null);
        // The SDK object is kept in a local that the listener captures, because each response is
        // built from it together with the item.
        WindNativeUnifiedAd windNativeUnifiedAd = new WindNativeUnifiedAd(request);
        windNativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            public void onAdError(WindAdError windAdError, String placementId) {
                cancelTimeout();

                AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onError: " + windAdError.getErrorCode() + windAdError.getMessage());
                if (timedOut.get()) {
                    return;
                }

                Log.i("wind NativeSelfRenderAd onError 请求失败" + windAdError);

                recordResult(adReportItem, callback, "onError: " + windAdError.getErrorCode() + windAdError.getMessage());
                onLoadFailed(adReportItem, "onError: " + windAdError.getErrorCode() + windAdError.getMessage());
            }

            public void onAdLoad(List<WindNativeAdData> list, String placementId) {
                cancelTimeout();

                if (list == null || list.size() == 0 || list.get(0) == null) {
                    AdEventTracker.getInstance().reportAdFailure(callback, "40000", "onNativeAdLoad adList null");

                    if (timedOut.get()) {
                        return;
                    }

                    recordResult(adReportItem, callback, "onNativeAdLoad adList null");
                    onLoadFailed(adReportItem, "onNativeAdLoad adList null");
                    return;
                }
                WindNativeAdData item = list.get(0);
                if (item != null) {
                    // The ECPM string is parsed as an int, with an empty string giving 0, so
                    // "1500" stores 15.0. A non-numeric string throws out of the callback.
                    int ecpm = !TextUtils.isEmpty(item.getEcpm()) ? Integer.parseInt(item.getEcpm()) : 0;
                    callback.setEcpm(ecpm / 100.0f);
                }

                AdEventTracker.getInstance().reportSourceSuccess(callback);

                if (callback.getSettleType() == 2 && callback.getBidType() == 1) {
                    //ecpm=-1 或者小于自己出价 竞价失败
                    if (callback.getEcpm() < callback.getBidPrice() || callback.getEcpm() < callback.getFloorPrice()) {
                        String message = "Bidding failure";
                        if (callback.getEcpm() < callback.getFloorPrice()) {
                            message = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("wind NativeAd onADLoaded" + message);
                        recordResult(adReportItem, callback, message);
                        onLoadFailed(adReportItem, message);
                        return;
                    } else {
                        callback.setBidSuccess(true);
                    }
                }

                adsResponses = new ArrayList<>();
                // Each item is offered to newInstance together with the SDK object, and only null
                // responses are dropped.
                for (int i = 0; i < list.size(); i++) {
                    NativeAdsResponse response = NativeAdsResponse.newInstance(context, windNativeUnifiedAd, list.get(i), callback, requestConfig);
                    if (response != null) {
                        adsResponses.add(response);
                    }
                }
                Log.i("wind NativeAd onADLoaded 请求成功 ecpm:" + callback.getEcpm());
                recordResult(adReportItem, callback, "success");
                onAdsReady(context, adReportItem, adsResponses, callback.getAdCount(), callback, count);
            }
        });
        // Starts the request; results arrive through the listener set above.
        windNativeUnifiedAd.loadAd();
    }

}
