/*
 * The constructor marks the channel's load start, starts a CountDownTimer and posts
 * loadByPlatform, which builds one network request. That network's load listener settles the
 * request: it cancels the timer, reports to AdEventTracker, appends a row to reportItems, and
 * calls onAdLoadResult with either this object or null. The listeners write price, bid result and
 * materials back into the shared channel and store the ad object here, and adLoaded gates showAd.
 * The interaction listeners attached on success report exposure, click and close to AdEventTracker
 * and to the AdViewListener.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.cloooud.api.listener.CAdViewListener;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.AdViewListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.shu.priory.IFLYInterstitialAd;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One interstitial ad of one channel, loaded ahead and kept until it is shown: a TT full-screen
 * video, a KS interstitial, an iFly interstitial or a Cloooud interstitial. The load starts on the
 * main thread right after construction and runs against the channel's timeout; its outcome goes to
 * the AdLoadListener, and showAd(Activity) later plays the loaded ad. The nested listeners take
 * this object explicitly and reach its state through the static accessors below.
 */
public class CachedAd {
    /**
     * Set once by the timeout and never cleared. Load callbacks that arrive later still reach the
     * trackers, but no longer the load listener or the outcome rows.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Used to build each network's loader and views, for the eCPM rate in notifyAdShow, and for
     * the IFly download dialog and toast.
     */
    private final Context context;
    /**
     * Shared with the caller and changed by the listeners: price, the bid result and Cloooud
     * materials are written back into it.
     */
    private final AdChannelConfig.AdChannel channel;
    private final AdRequestConfig requestConfig;
    /**
     * Receives each settled outcome; on every call its last argument is a new index from
     * getRequestIndex.
     */
    private final AdLoadListeners.AdLoadListener loadListener;
    /**
     * The show-time listener for exposure, click, close and playback errors; it may be null, and
     * every use checks for that.
     */
    private final AdViewListener listener;
    /**
     * The caller's list of outcome rows; when it is null, recordOutcome does nothing.
     */
    private final List<AdReportItem> reportItems;
    /**
     * Counts onAdLoadResult calls, so a timeout followed by a late TT success passes 0 and then 1.
     */
    private int requestIndex = 0;
    /**
     * Set by startTimeout and nulled by cancelTimeout; onFinish leaves it set, so a later
     * cancelTimeout just cancels a timer that has already finished.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Gates showAd for TT, KS and IFly. It is this object's own flag, separate from the channel's
     * setAdLoaded bid result.
     */
    private boolean adLoaded;
    /**
     * Only the field for the channel's network is set, so showAd finds at most one of these.
     */
    private TTFullScreenVideoAd ttAd;
    private KsInterstitialAd ksAd;
    private IFLYInterstitialAd iflyAd;
    /**
     * Built by IflyLoadTask to hold the IFly view; showAd moves it into a dialog.
     */
    private RelativeLayout container;
    /**
     * The dialog that presents the iFly interstitial; closing the ad dismisses it.
     */
    private Dialog interstitialDialog;
    /**
     * Set as soon as the Cloooud load starts, so showAd calls showInterstitialAd whether or not
     * onAdReady has arrived.
     */
    private CAdView cloooudAdView;

    /**
     * Nothing is requested without a context and a channel. The timeout starts before the load is
     * posted to the main thread, so the wait for the main thread counts against the channel.
     */
    public CachedAd(Context context, AdLoadListeners.AdLoadListener loadListener, AdRequestConfig requestConfig,
                    AdChannelConfig.AdChannel channel, List<AdReportItem> reportItems, AdViewListener listener) {
        this.context = context;
        this.loadListener = loadListener;
        this.requestConfig = requestConfig;
        this.channel = channel;
        this.reportItems = reportItems;
        this.listener = listener;
        // With either of these missing there is no timer and no load, so the load listener never
        // hears about this object.
        if (context == null || channel == null) {
            return;
        }
        // Called before the timer and the load, so it always runs first for this channel.
        channel.markLoadStart();
        startTimeout();
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadByPlatform();
            }
        });
    }

    /**
     * Sources without an interstitial loader report 40006. An exception while a load starts (e.g.
     * a non-numeric KS slot id) is only printed, and the timeout then gives the result.
     */
    private void loadByPlatform() {
        try {
            // Exactly one case runs, chosen by the channel's source, so each object makes one
            // request.
            switch (channel.getAdSource()) {
                case TOUTIAO:
                    loadTtFullScreenVideo();
                    break;
                case KUAISHOU:
                    loadKsInterstitial();
                    break;
                case IFLY:
                    // IFly setup is posted to the UI thread once more instead of running here, so
                    // exceptions thrown by IflyLoadTask are outside this try.
                    ThreadUtil.runOnUiThread(new IflyLoadTask(this, context));
                    break;
                case CLOOOUD:
                    loadCloooudInterstitial();
                    break;
                default:
                    // The timer is cancelled first. If it has already fired, finished is set and
                    // the timeout result stands, so nothing more is sent.
                    cancelTimeout();
                    if (finished.get()) {
                        return;
                    }
                    recordOutcome(this, channel, "40006 不可用的dsp广告位");
                    if (loadListener != null) {
                        // The same text goes into the row and into the load message; finished is
                        // false here, and a new request index is used.
                        loadListener.onAdLoadResult(channel, null, "40006 不可用的dsp广告位", finished.get(), getRequestIndex(this));
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadTtFullScreenVideo() {
        Log.i("TT InterstialAd 开始请求: " + channel.getSlotId());
        // The request is counted before the loader is built, so a throw from the SDK still leaves
        // a counted request that ends by timeout.
        AdEventTracker.getInstance().reportSourceRequest(channel);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // One ad per request, with deep links allowed; the channel's shake flag travels in the
        // mediation slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(channel.getSlotId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setSplashShakeButton(channel.isShakeEnable())
                        .build())
                .build();
        // The outcome arrives in TtLoadListener, which holds this object explicitly.
        adNative.loadFullScreenVideoAd(adSlot, new TtLoadListener(this, context));
    }

    /**
     * Without a KS load manager (SDK not started) the request fails at once with 40007.
     */
    private void loadKsInterstitial() {
        Log.i("KS interstialAd 开始请求: " + channel.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(channel);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            cancelTimeout();
            AdEventTracker.getInstance().reportAdFailure(channel, "40007", "KsLoadManager null");
            if (finished.get()) {
                return;
            }
            // The row and the load message share the full text, while the tracker gets the code
            // and reason separately.
            recordOutcome(this, channel, "40007 KsLoadManager null");
            if (loadListener != null) {
                loadListener.onAdLoadResult(channel, null, "40007 KsLoadManager null", finished.get(), getRequestIndex(this));
            }
            return;
        }
        // adNum(1) asks for a single ad; the load listener uses only the first element of the
        // list.
        KsScene scene = new KsScene.Builder(Long.parseLong(channel.getSlotId())).adNum(1).build();
        // A bid response is attached only when the channel has a non-empty one; otherwise the
        // scene loads with the slot id alone.
        if (!TextUtils.isEmpty(channel.getBidResponse())) {
            scene.setBidResponse(channel.getBidResponse());
        }
        loadManager.loadInterstitialAd(scene, new KsLoadListener(this, context));
    }

    /**
     * The Cloooud interstitial loads as soon as the view is built; the listener gets the result.
     */
    private void loadCloooudInterstitial() {
        Log.i("adx loadCloooudInterstialAd 开始请求: " + channel.getSlotId());
        AdEventTracker.getInstance().reportSourceRequest(channel);
        // The size comes from the request config in dp, so requestConfig must be non-null here;
        // the TT and KS loads never read it.
        cloooudAdView = new CAdView(context, CAdType.InterstitialAd, channel.getSlotId(),
                requestConfig.getWidthDp(), requestConfig.getHeightDp());
        cloooudAdView.setShakeEnable(channel.isShakeEnable());
        cloooudAdView.setShakeLevel(channel.getShakeLevel());
        // One listener serves both load and display, so every Cloooud callback, shows and clicks
        // included, arrives in CloooudAdListener.
        cloooudAdView.setListener(new CloooudAdListener(this, context));
    }

    /**
     * Shows the loaded ad; a TT, KS or iFly ad only after its load succeeded. The iFly ad shows by
     * being attached to a window, so it is put in a dialog.
     */
    public void showAd(Activity activity) {
        // A missing or finishing activity returns without any callback, and the ad stays loaded
        // for a later call.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // TT and KS also need adLoaded, so an ad object stored during a lost bid is never
            // shown here.
            if (ttAd != null && adLoaded) {
                ttAd.showFullScreenVideoAd(activity);
            } else if (ksAd != null && adLoaded) {
                // The KS ad is shown in portrait, since showLandscape is false.
                ksAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
            } else if (iflyAd != null && adLoaded && container != null) {
                // An Android view can have only one parent, so the container is detached from an
                // earlier dialog before a new one takes it, for example on a second showAd.
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                // Each call builds a new dialog and replaces the stored one; onAdClose dismisses
                // whichever is stored.
                interstitialDialog = new Dialog(activity);
                // The dialog has no title bar, and the container is its whole content.
                interstitialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                interstitialDialog.setContentView(container);
                interstitialDialog.show();
            } else if (cloooudAdView != null) {
                cloooudAdView.showInterstitialAd();
            } else {
                Log.e("InterstialAd is not OK!");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call more than once: the timer is cleared after it is cancelled.
     */
    public void cancelTimeout() {
        // Every load outcome calls this first. A cancelled timer never reaches onFinish, so
        // finished stays false and the outcome's own row and callback go through.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * The config value is in seconds; settle type 1 uses the bid timeout. Zero means 2000 ms.
     */
    private void startTimeout() {
        // For example, a timeout of 1.5 gives 1500 ms, and with settle type 1 a bid timeout of 0.8
        // gives 800 ms. The long cast drops fractions of a millisecond.
        double timeout = channel.getConfig().getTimeout();
        if (channel.getSettleType() == 1) {
            timeout = channel.getConfig().getBidTimeout();
        }
        // The 100 ms tick interval has no effect, since onTick is empty; only onFinish acts.
        timeoutTimer = new CountDownTimer(timeout == 0 ? 2000 : (long) (timeout * 1000), 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The row is added before finished is set, because no row is kept afterwards.
                recordOutcome(CachedAd.this, channel, "Timeout");
                // finished is set before the load listener runs, so the listener receives true,
                // and every later outcome skips its row.
                finished.set(true);
                if (loadListener != null) {
                    // The row says Timeout while the load message says 40000Timeout. No
                    // AdEventTracker failure is sent for a timeout.
                    loadListener.onAdLoadResult(channel, null, "40000Timeout", finished.get(), getRequestIndex(CachedAd.this));
                }
            }
        };
        timeoutTimer.start();
    }

    /**
     * These static accessors give the nested listener classes access to the private fields; each
     * takes the CachedAd to act on.
     */
    static AdChannelConfig.AdChannel getChannel(CachedAd cachedAd) {
        return cachedAd.channel;
    }

    static AdLoadListeners.AdLoadListener getLoadListener(CachedAd cachedAd) {
        return cachedAd.loadListener;
    }

    static AdViewListener getListener(CachedAd cachedAd) {
        return cachedAd.listener;
    }

    /**
     * Returns its argument: the loaded ad handed to onAdLoadResult is the CachedAd itself, and its
     * showAd plays the ad.
     */
    static CachedAd getLoadedAd(CachedAd cachedAd) {
        return cachedAd;
    }

    /**
     * Each call uses up one sequence number.
     */
    static int getRequestIndex(CachedAd cachedAd) {
        return cachedAd.requestIndex++;
    }

    /**
     * Adds one outcome row for the channel ("success" or the failure cause); none after the
     * timeout.
     */
    static void recordOutcome(CachedAd cachedAd, AdChannelConfig.AdChannel channel, String msg) {
        // Both a set finished flag and a null list turn this into a no-op; the caller's other
        // steps still run.
        if (cachedAd.finished.get() || cachedAd.reportItems == null) {
            return;
        }
        // The row takes the channel's price at this moment, so rows written after a bid or eCPM
        // update carry the new price.
        AdReportItem item = new AdReportItem(channel.getChannelId(), channel.getRequestType(), msg,
                channel.getSource().getName(), channel.getAdTypeCode(), channel.getPriority(), channel.getPrice());
        // Only the exact text success gives status 1; Timeout, Bidding failure and every error
        // text give 0.
        item.setStatus(msg.equals("success") ? 1 : 0);
        // posId is the channel's slot id, even for IFly, whose request used the placement id.
        item.setPosId(channel.getSlotId());
        cachedAd.reportItems.add(item);
    }

    static void setAdLoaded(CachedAd cachedAd, boolean adLoaded) {
        cachedAd.adLoaded = adLoaded;
    }

    /**
     * The CAdInfo's eCPM is the channel price in cents, scaled by the settle rate.
     */
    static void notifyAdShow(CachedAd cachedAd, final Context context, final AdChannelConfig.AdChannel channel, AdViewListener listener) {
        // getEcpm is computed each time it is read, from the channel's price at that moment, so a
        // later price update changes it.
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
                return EcpmUtil.mulInt(EcpmUtil.mul(channel.getPrice(), 100.0), EcpmUtil.div(EcpmUtil.calcEcpm(context), 100.0));
            }
        });
    }

    static TTFullScreenVideoAd getTtAd(CachedAd cachedAd) {
        return cachedAd.ttAd;
    }

    static void setTtAd(CachedAd cachedAd, TTFullScreenVideoAd ttAd) {
        cachedAd.ttAd = ttAd;
    }

    static KsInterstitialAd getKsAd(CachedAd cachedAd) {
        return cachedAd.ksAd;
    }

    static void setKsAd(CachedAd cachedAd, KsInterstitialAd ksAd) {
        cachedAd.ksAd = ksAd;
    }

    static IFLYInterstitialAd getIflyAd(CachedAd cachedAd) {
        return cachedAd.iflyAd;
    }

    static void setIflyAd(CachedAd cachedAd, IFLYInterstitialAd iflyAd) {
        cachedAd.iflyAd = iflyAd;
    }

    /**
     * Returns the whole request config; IflyLoadTask reads its download-confirm flag from it.
     */
    static AdRequestConfig getIflyConfig(CachedAd cachedAd) {
        return cachedAd.requestConfig;
    }

    static RelativeLayout getContainer(CachedAd cachedAd) {
        return cachedAd.container;
    }

    static void setContainer(CachedAd cachedAd, RelativeLayout container) {
        cachedAd.container = container;
    }

    /**
     * Null until showAd presents an IFly ad; onAdClose checks for null.
     */
    static Dialog getInterstitialDialog(CachedAd cachedAd) {
        return cachedAd.interstitialDialog;
    }

    /**
     * Handles the TT full-screen video load for one CachedAd. Each outcome cancels the timeout first.
     * Once finished is set, failures are tracked but the load listener is not called.
     */
    public static class TtLoadListener implements TTAdNative.FullScreenVideoAdListener {
        public final CachedAd cachedAd;
        public final Context context;

        public TtLoadListener(CachedAd cachedAd, Context context) {
            this.cachedAd = cachedAd;
            this.context = context;
        }
        /**
         * The tracker code stays 40000 while the SDK code and message are joined with no
         * separator, so code 5 with message no fill gives onError: 5no fill.
         */
        @Override
        public void onError(int code, String message) {
            Log.i("TT InterstialAd 请求失败" + code + message);
            cachedAd.cancelTimeout();
            AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onError: " + code + message);
            if (cachedAd.finished.get()) {
                return;
            }
            recordOutcome(cachedAd, getChannel(cachedAd), "onError: " + code + message);
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, "TT onError: " + code + message, cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            cachedAd.cancelTimeout();
            // A null ad is reported as a failure, with 40010 leading the load message.
            if (ttFullScreenVideoAd == null) {
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onNativeExpressAdLoad: ads null");
                if (cachedAd.finished.get()) {
                    return;
                }
                recordOutcome(cachedAd, getChannel(cachedAd), "onNativeExpressAdLoad: ads null");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, "40010 onNativeExpressAdLoad: ads null", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }
            setTtAd(cachedAd, ttFullScreenVideoAd);
            if (getTtAd(cachedAd) == null) {
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onNativeExpressAdLoad: ads null");
                if (cachedAd.finished.get()) {
                    return;
                }
                recordOutcome(cachedAd, getChannel(cachedAd), "onNativeExpressAdLoad: ads null");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, "40010 onNativeExpressAdLoad: ads null", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }

            // Only bidding type 2 with settle type 1 checks a price; every other combination goes
            // straight to success with the configured price.
            if (getChannel(cachedAd).getBiddingType() == 2) {
                int settleType = getChannel(cachedAd).getSettleType();
                if (settleType == 1) {

                    // The bid price comes from the best eCPM string. An empty string leaves it at
                    // 0, which then fails the bid. A non-numeric string makes parseFloat throw
                    // NumberFormatException.
                    float price = 0;
                    if (!TextUtils.isEmpty(getTtAd(cachedAd).getMediationManager().getBestEcpm().getEcpm())) {
                        price = Float.parseFloat(getTtAd(cachedAd).getMediationManager().getBestEcpm().getEcpm());
                    }

                    // The price is stored divided by 100, so "850" becomes 8.5. Because price is a
                    // float, price / 100 is float division and matches price / 100f.
                    getChannel(cachedAd).setPrice(price / 100f);
                    // Both comparisons are strict, so a tie with the floor or with the minimum
                    // eCPM loses.
                    if (price / 100 > getChannel(cachedAd).getBidFloor() && price / 100 > getChannel(cachedAd).getMinEcpm()) {
                        // This is the channel's bid flag; this object's adLoaded is set only at
                        // the success step below.
                        getChannel(cachedAd).setAdLoaded(true);
                    } else {
                        String errMsg = "Bidding failure";
                        // The below-floor text is used only for a price strictly under the floor.
                        if (price / 100f < getChannel(cachedAd).getBidFloor()) {
                            errMsg = "Bidding failure :竞价价格小于最低价";
                        }
                        // The network did return an ad, so the tracker counts a source success
                        // even though the bid is lost and no row says success.
                        AdEventTracker.getInstance().reportSourceSuccess(getChannel(cachedAd));
                        if (cachedAd.finished.get()) {
                            return;
                        }
                        recordOutcome(cachedAd, getChannel(cachedAd), errMsg);
                        Log.i("KS interstialAd onNoAD" + errMsg);
                        if (getLoadListener(cachedAd) != null) {
                            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                                    "KS interstialAd onNoAD: " + errMsg, cachedAd.finished.get(), getRequestIndex(cachedAd));
                        }
                        return;
                    }
                }
            }

            Log.i("TT InterstialAd onAdReady 请求成功" + getChannel(cachedAd).getPrice());
            // The success row is written before the tracker call and the callback, and only if the
            // timeout has not fired.
            recordOutcome(cachedAd, getChannel(cachedAd), "success");
            AdEventTracker.getInstance().reportSourceSuccess(getChannel(cachedAd));
            // adLoaded is set before the callback, so a listener that calls showAd at once finds
            // the ad ready.
            setAdLoaded(cachedAd,true);
            // Unlike the failure paths, this call has no finished check. A success after the
            // timeout still reaches the load listener, with finished passed as true, after
            // recordOutcome has already skipped its row.
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), getLoadedAd(cachedAd), "", cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
            // The interaction listener is attached only after the load listener has been told
            // about the ad.
            getTtAd(cachedAd).setFullScreenVideoAdInteractionListener(new TtInteractionListener(this));
        }

        /**
         * Nothing waits for the video to cache: the ad counts as ready at onFullScreenVideoAdLoad.
         */
        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

        }

        @Override
        public void onFullScreenVideoCached() {

        }

        /**
         * Display callbacks for a loaded TT full-screen video. They call the show listener directly.
         */
        public static class TtInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            /**
             * Through the parent it reaches the CachedAd and the context used for the eCPM rate in
             * notifyAdShow.
             */
            public final TtLoadListener parent;

            public TtInteractionListener(TtLoadListener parent) {
                this.parent = parent;
            }

            @Override
            public void onAdShow() {
                // When the show eCPM is present and non-empty, it replaces the load price before
                // exposure is reported, e.g. "850" gives 8.5. Otherwise the stored price is kept. A
                // non-numeric string makes parseFloat throw NumberFormatException.
                float price = getChannel(parent.cachedAd).getPrice();
                if (getTtAd(parent.cachedAd) != null) {
                    if (getTtAd(parent.cachedAd).getMediationManager().getShowEcpm() != null) {
                        if (!TextUtils.isEmpty(getTtAd(parent.cachedAd).getMediationManager().getShowEcpm().getEcpm())) {
                            price = Float.parseFloat(getTtAd(parent.cachedAd).getMediationManager().getShowEcpm().getEcpm());
                            getChannel(parent.cachedAd).setPrice(price / 100f);
                        }
                    }
                }
                // Exposure is reported after the price update, so both the tracker and onAdShow
                // see the show-time price.
                AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    notifyAdShow(parent.cachedAd, parent.context, getChannel(parent.cachedAd), getListener(parent.cachedAd));
                }
            }

            /**
             * The video bar click is the click this listener reports, first to the tracker and
             * then to the show listener.
             */
            @Override
            public void onAdVideoBarClick() {
                AdEventTracker.getInstance().reportAdClick(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    getListener(parent.cachedAd).onAdClick();
                }
            }

            /**
             * Close goes to the tracker first, then to onAdDismissed with an empty message.
             */
            @Override
            public void onAdClose() {
                AdEventTracker.getInstance().reportAdClose(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    getListener(parent.cachedAd).onAdDismissed("");
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        }
    }

    /**
     * Handles the KS interstitial load result for one CachedAd. Every outcome cancels the timeout
     * first. After finished is set, failures are still tracked but no load callback fires.
     */
    public static class KsLoadListener implements KsLoadManager.InterstitialAdListener {
        public final CachedAd cachedAd;
        public final Context context;

        public KsLoadListener(CachedAd cachedAd, Context context) {
            this.cachedAd = cachedAd;
            this.context = context;
        }

        /**
         * The tracker is told even after the timeout. The load message joins code and text with no
         * separator, so 5 and no fill give Ks Interstial onError: 5no fill, while the row puts a
         * dash between them.
         */
        @Override
        public void onError(int code, String msg) {
            cachedAd.cancelTimeout();
            AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "onError: " + code + msg);
            if (cachedAd.finished.get()) {
                return;
            }
            Log.i("KS interstialAd onError:失败 " + code + "-" + msg);
            recordOutcome(cachedAd, getChannel(cachedAd), "KS interstialAd onError: " + code + "-" + msg);
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                        "Ks Interstial onError: " + code + msg, cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
        }

        /**
         * Only logged; the ads arrive in onInterstitialAdLoad, which settles the request.
         */
        @Override
        public void onRequestResult(int adNumber) {
            Log.i("KS interstialAd onRequestResult" + adNumber);
        }

        /**
         * Only the first ad in the list is used. A null or empty list ends the request as a failure.
         */
        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
            cachedAd.cancelTimeout();
            if (list == null || list.size() == 0) {
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "KS interstialAd list null or empty");
                if (cachedAd.finished.get()) {
                    return;
                }
                recordOutcome(cachedAd, getChannel(cachedAd), "KS interstialAd list null or empty");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                            "40010 KS interstialAd list null or empty", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }
            setKsAd(cachedAd, list.get(0));
            if (getKsAd(cachedAd) == null) {
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "KS interstialAd return null");
                if (cachedAd.finished.get()) {
                    return;
                }
                recordOutcome(cachedAd, getChannel(cachedAd), "KS interstialAd return null");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                            "40010KS interstialAd return null", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }
            // Outside the bidding path the eCPM replaces the configured price only when it is
            // positive, e.g. 1234 becomes 12.34.
            if(getKsAd(cachedAd).getECPM() >0){
                getChannel(cachedAd).setPrice(getKsAd(cachedAd).getECPM() / 100.f);
            }

            if (getChannel(cachedAd).getBiddingType() == 2) {
                int settleType = getChannel(cachedAd).getSettleType();
                if (settleType == 1) {
                    // In the bidding path the price is set even when eCPM is 0. It then becomes 0 and
                    // fails the strict comparison unless both thresholds are negative.
                    getChannel(cachedAd).setPrice(getKsAd(cachedAd).getECPM() / 100.f);
                    float price = getKsAd(cachedAd).getECPM() / 100.f;
                    if (price > getChannel(cachedAd).getBidFloor() && price > getChannel(cachedAd).getMinEcpm()) {
                        getChannel(cachedAd).setAdLoaded(true);
                        // The accepted price goes back to the ad in hundredths, and the int cast drops
                        // any fraction.
                        getKsAd(cachedAd).setBidEcpm((int) (getChannel(cachedAd).getPrice() * 100));
                    } else {
                        String errMsg = "Bidding failure";
                        // The below-floor text is used only for a price strictly under the floor.
                        if (price < getChannel(cachedAd).getBidFloor()) {
                            errMsg = "Bidding failure :竞价价格小于最低价";
                        }
                        // As in the TT path, a lost bid still counts as a source success in the
                        // tracker, because the network returned an ad.
                        AdEventTracker.getInstance().reportSourceSuccess(getChannel(cachedAd));
                        if (cachedAd.finished.get()) {
                            return;
                        }
                        recordOutcome(cachedAd, getChannel(cachedAd), errMsg);
                        Log.i("KS interstialAd onNoAD" + errMsg);
                        if (getLoadListener(cachedAd) != null) {
                            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                                    "KS interstialAd onNoAD: " + errMsg, cachedAd.finished.get(), getRequestIndex(cachedAd));
                        }
                        return;
                    }
                }
            }

            Log.i("KS interstialAd 请求成功" + getChannel(cachedAd).getPrice());
            recordOutcome(cachedAd, getChannel(cachedAd), "success");
            AdEventTracker.getInstance().reportSourceSuccess(getChannel(cachedAd));
            // The interaction listener is attached before setAdLoaded and before the load callback.
            getKsAd(cachedAd).setAdInteractionListener(new KsInteractionListener(this));
            setAdLoaded(cachedAd,true);
            // There is no finished check here either: a late success reaches the load listener
            // with finished true, after recordOutcome has skipped its row.
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), getLoadedAd(cachedAd), "", cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
        }

        /**
         * Display callbacks for a loaded KS interstitial. Each one reaches the CachedAd's show listener
         * directly, without ThreadUtil.runOnUiThread.
         */
        public static class KsInteractionListener implements KsInterstitialAd.AdInteractionListener {
            public final KsLoadListener parent;

            public KsInteractionListener(KsLoadListener parent) {
                this.parent = parent;
            }

            @Override
            public void onAdClicked() {
                Log.i("KS interstialAd onAdClicked 点击");
                AdEventTracker.getInstance().reportAdClick(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    getListener(parent.cachedAd).onAdClick();
                }
            }

            /**
             * Close is only logged here. Close reporting and the dismissed callback happen in
             * onPageDismiss.
             */
            @Override
            public void onAdClosed() {
                Log.i("KS interstitialAD onAdClosed 关闭");
            }

            @Override
            public void onAdShow() {
                Log.i("KS interstialAd onAdPresent 展示");
                // Exposure goes to the tracker, then to onAdShow through notifyAdShow, using the
                // price in effect now.
                AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    notifyAdShow(parent.cachedAd, parent.context, getChannel(parent.cachedAd), getListener(parent.cachedAd));
                }
            }

            @Override
            public void onSkippedAd() {
                // Skipping is only logged; the close still arrives through onPageDismiss.
                Log.i("KS interstialAd onSkippedAd");
            }

            @Override
            public void onVideoPlayEnd() {

            }

            /**
             * Playback errors go to the show listener as onAdFailed with both codes joined by "---", e.g.
             * codes 3 and 7 end the message with "3---7".
             */
            @Override
            public void onVideoPlayError(int code, int extra) {
                if (getListener(parent.cachedAd) != null) {
                    getListener(parent.cachedAd).onAdFailed("KS interstialAd onVideoPlayError: " + code + "---" + extra);
                }
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onPageDismiss() {
                Log.i("KS interstitialAD onPageDismiss");
                AdEventTracker.getInstance().reportAdClose(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    getListener(parent.cachedAd).onAdDismissed("");
                }
            }
        }
    }

    /**
     * Creates and starts the IFly interstitial request for one CachedAd when run.
     */
    public static class IflyLoadTask implements Runnable {
        public final CachedAd cachedAd;
        public final Context context;

        public IflyLoadTask(CachedAd cachedAd, Context context) {
            this.cachedAd = cachedAd;
            this.context = context;
        }

        /**
         * Runs on the UI thread because it builds views. It also starts the request, so the
         * tracker counts the request here rather than in loadByPlatform.
         */
        @Override
        public void run() {
            // IFly loads by the channel's placement id, not its slot id.
            Log.i("IFly loadInterstitial 开始请求: " + getChannel(cachedAd).getPlacementId());
            AdEventTracker.getInstance().reportSourceRequest(getChannel(cachedAd));
            // The container is built before the ad: full width, wrapping its height, centred. The
            // ad view is added into it before loadAd.
            setContainer(cachedAd, new RelativeLayout(context));
            getContainer(cachedAd).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getContainer(cachedAd).setGravity(Gravity.CENTER);

            setIflyAd(cachedAd, IFLYInterstitialAd.createInterstitialAd(context, getChannel(cachedAd).getPlacementId()));
            // A null ad from createInterstitialAd ends the request. The timeout is cancelled and
            // the failure tracked, and the load listener is told unless finished is set.
            if (getIflyAd(cachedAd) == null) {
                Log.i("IFLY loadBanner " + "创建广告失败，配置不正确----" + getChannel(cachedAd).getPlacementId());
                cachedAd.cancelTimeout();
                AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "IFly配置不正确，请参考文档");
                if (cachedAd.finished.get()) {
                    return;
                }
                recordOutcome(cachedAd, getChannel(cachedAd), "IFly配置不正确，请参考文档");
                if (getLoadListener(cachedAd) != null) {
                    getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, " Interstial " + "IFly配置不正确，请参考文档", cachedAd.finished.get(), getRequestIndex(cachedAd));
                }
                return;
            }
            // The device oaid and the request config's download-confirm flag are set as ad
            // parameters before loading.
            getIflyAd(cachedAd).setParameter("oaid", DeviceInfo.getOaid());
            getIflyAd(cachedAd).setParameter("download_alert", getIflyConfig(cachedAd).isShowDownloadConfirmDialog());
            // settle_type is "1" only for settle type 1; any other value sends "0". The floor is
            // sent as a string, e.g. 3.5 becomes "3.5".
            getIflyAd(cachedAd).setParameter("settle_type", getChannel(cachedAd).getSettleType() == 1 ? "1" : "0");
            getIflyAd(cachedAd).setParameter("bid_floor", getChannel(cachedAd).getBidFloor() + "");
            getContainer(cachedAd).addView(getIflyAd(cachedAd));
            // The listener holds this task, and through it the CachedAd and the context.
            getIflyAd(cachedAd).loadAd(new IflyAdListener(this));
        }

        /**
         * Load and display callbacks for one IFly interstitial. closed makes onAdClose act once per
         * exposure.
         */
        public static class IflyAdListener implements IFLYAdListener {
            public final IflyLoadTask parent;
            /**
             * Starts false; the first onAdClose sets it and each onAdExposure clears it.
             */
            public boolean closed;

            public IflyAdListener(IflyLoadTask parent) {
                this.parent = parent;
                closed = false;
            }

            /**
             * IFly prices are used as they come, without the division by 100 the other networks apply.
             * A NaN price leaves the channel price unchanged. The source response is reported before
             * the bid check, so it is sent for lost bids too.
             */
            @Override
            public void onAdReceive() {
                // No finished check guards the price update or the tracker report, so a late
                // answer still changes the channel's price.
                Log.i("IFly loadInterstitial 请求成功:" + getIflyAd(parent.cachedAd).getPrice());
                parent.cachedAd.cancelTimeout();
                // For example, a price of 3.2 is stored as 3.2, not 0.032.
                if (!Double.isNaN(getIflyAd(parent.cachedAd).getPrice())) {
                    getChannel(parent.cachedAd).setPrice((float) getIflyAd(parent.cachedAd).getPrice());
                }
                AdEventTracker.getInstance().reportSourceSuccess(getChannel(parent.cachedAd));
                if (getChannel(parent.cachedAd).getBiddingType() == 2) {
                    if (getChannel(parent.cachedAd).getSettleType() == 1) {
                        // Only the bid floor is compared here, strictly. Minimum eCPM is not checked,
                        // and a price equal to the floor loses.
                        if (getChannel(parent.cachedAd).getPrice() > getChannel(parent.cachedAd).getBidFloor()) {
                            getChannel(parent.cachedAd).setAdLoaded(true);
                        } else {
                            // A lost bid sends no tracker failure; only a row and a load message
                            // report it, and only before the timeout.
                            if (parent.cachedAd.finished.get()) {
                                return;
                            }
                            recordOutcome(parent.cachedAd, getChannel(parent.cachedAd), "Bidding failure :竞价价格小于最低价");
                            if (getLoadListener(parent.cachedAd) != null) {
                                getLoadListener(parent.cachedAd).onAdLoadResult(getChannel(parent.cachedAd), null,
                                        "IFly Interstial onNoAD: Bidding failure :竞价价格小于最低价", parent.cachedAd.finished.get(), getRequestIndex(parent.cachedAd));
                            }
                            return;
                        }
                    }
                }
                // recordOutcome checks finished itself, so no row is written for a late answer.
                recordOutcome(parent.cachedAd, getChannel(parent.cachedAd), "success");
                // Success is reported only before finished is set, and the CachedAd itself is passed as
                // the loaded ad. setAdLoaded follows the callback.
                if (!parent.cachedAd.finished.get() && getLoadListener(parent.cachedAd) != null) {
                    getLoadListener(parent.cachedAd).onAdLoadResult(getChannel(parent.cachedAd), parent.cachedAd, "", parent.cachedAd.finished.get(), getRequestIndex(parent.cachedAd));
                }
                // Set even after the timeout, so showAd can still present a late IFly ad.
                setAdLoaded(parent.cachedAd, true);
            }

            @Override
            public void onAdExposure() {
                Log.i("IFly loadInterstitial onAdExposure");
                // A new exposure reopens the close guard, so the close that follows it is reported.
                closed = false;
                // Each exposure reports to the tracker and calls onAdShow directly, without
                // posting to the UI thread.
                AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    notifyAdShow(parent.cachedAd, parent.context, getChannel(parent.cachedAd), getListener(parent.cachedAd));
                }
            }

            @Override
            public void onAdFailed(AdError adError) {
                Log.i("IFly loadInterstitial  请求失败: " + adError.getErrorDescription());
                parent.cachedAd.cancelTimeout();
                // For example, code 5 with message no fill gives 5：no fill, joined by a full-width
                // colon; the same text goes to the tracker, the row and the load message.
                String str = adError.getErrorCode() + "：" + adError.getMessage();
                AdEventTracker.getInstance().reportAdFailure(getChannel(parent.cachedAd), "40000", str);
                if (parent.cachedAd.finished.get()) {
                    return;
                }
                recordOutcome(parent.cachedAd, getChannel(parent.cachedAd), str);
                if (getLoadListener(parent.cachedAd) != null) {
                    getLoadListener(parent.cachedAd).onAdLoadResult(getChannel(parent.cachedAd), null, " Interstial " + str, parent.cachedAd.finished.get(), getRequestIndex(parent.cachedAd));
                }
            }

            @Override
            public void onAdClick() {
                Log.i("IFly loadInterstitial onAdClick");
                AdEventTracker.getInstance().reportAdClick(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    getListener(parent.cachedAd).onAdClick();
                }

            }

            @Override
            public void onAdClose() {
                // Close callbacks after the first are ignored until the next exposure.
                if (closed) return;
                closed = true;
                Log.d("IFly loadInterstitial onAdClose");
                // The interstitial's dialog, if still open, is dismissed and cancelled together with the
                // ad.
                if (getInterstitialDialog(parent.cachedAd) != null) {
                    getInterstitialDialog(parent.cachedAd).dismiss();
                    getInterstitialDialog(parent.cachedAd).cancel();
                }
                AdEventTracker.getInstance().reportAdClose(getChannel(parent.cachedAd));
                if (getListener(parent.cachedAd) != null) {
                    getListener(parent.cachedAd).onAdDismissed("");
                }
            }

            /**
             * Always returns true after handing the dialog to AdInfoHelper.
             */
            @Override
            public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
                Log.i("IFly loadInterstitial onShowDownloadDialog");
                // The dialog is built with the context given to the CachedAd, not with the
                // activity passed to showAd.
                AdInfoHelper.showDownloadDialog(parent.context, downloadDialogInfo, downLoadDialogCallback);
                return true;
            }

            @Override
            public void onDownloading() {

            }

            @Override
            public void onConfirm() {
                // Confirming a download only shows a short toast; nothing is tracked.
                Toast.makeText(parent.context, "开始下载...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }
        }
    }

    /**
     * Receives the load and display callbacks for one Cloooud request and forwards them to the
     * CachedAd's channel, trackers and listeners. Once cachedAd.finished is set, load outcomes still
     * reach the trackers but no load callback fires.
     */
    public static class CloooudAdListener implements CAdViewListener {
        public final CachedAd cachedAd;
        public final Context context;

        public CloooudAdListener(CachedAd cachedAd, Context context) {
            this.cachedAd = cachedAd;
            this.context = context;
        }

        /**
         * The response price is in hundredths, so a price of 1500 is stored as 15.0. The timeout is
         * cancelled first so it cannot also report this request.
         */
        @Override
        public void onAdReady(CAdReadyInfo readyInfo) {
            // Runs on whichever thread the view calls it on; only the final success callback is
            // posted to the UI thread.
            Log.i("adx loadCloooudInterstialAd 请求成功: " + readyInfo.price);
            cachedAd.cancelTimeout();
            getChannel(cachedAd).setPrice(readyInfo.price / 100f);

            // 如果是竞价，取出的价格大于最小的并且大于最低的价格
            if (getChannel(cachedAd).getBiddingType() == 2) {
                // The price check applies only when bidding type is 2 and settle type is 1. Every
                // other response is accepted at any price.
                int settleType = getChannel(cachedAd).getSettleType();
                if (settleType == 1) {
                    getChannel(cachedAd).setPrice(readyInfo.price / 100f);
                    float price = readyInfo.price / 100f;
                    // Both comparisons are strict, so a price equal to the bid floor or to the minimum
                    // eCPM loses the bid.
                    if (price > getChannel(cachedAd).getBidFloor() && price > getChannel(cachedAd).getMinEcpm()) {
                        getChannel(cachedAd).setAdLoaded(true);
                    } else {
                        String errMsg = "Bidding failure";
                        // The below-floor message is used only for a price strictly under the floor. A
                        // loss on minimum eCPM, or a tie, keeps the generic text.
                        if (price < getChannel(cachedAd).getBidFloor()) {
                            errMsg = "Bidding failure :竞价价格小于最低价";
                        }
                        // On a lost bid the track URL still gets one report. It carries the raw price,
                        // e.g. "1500", not the divided value.
                        if (!TextUtils.isEmpty(readyInfo.trackUrl)) {
                            // The action params carry the dspId, with zeros for the other eight
                            // values.
                            AdActionParams actionParams = new AdActionParams(readyInfo.dspId, 0, 0, 0, 0, 0, 0, 0, 0);
                            ArrayList<String> trackingUrls = new ArrayList<>();
                            trackingUrls.add(readyInfo.trackUrl);
                            // This report does not depend on finished, so it is sent for late lost
                            // bids as well.
                            AdUtil2.reportTrackingUrlsWithAction(context, trackingUrls, String.valueOf(readyInfo.price), actionParams);
                        }
                        // As in the TT and KS paths, the tracker counts a source success for the
                        // lost bid.
                        AdEventTracker.getInstance().reportSourceSuccess(getChannel(cachedAd));
                        // The source response and tracking are sent even after finished is set; only
                        // the load callbacks are skipped.
                        if (cachedAd.finished.get()) {
                            return;
                        }
                        recordOutcome(cachedAd, getChannel(cachedAd), errMsg);
                        Log.i("Cloooud interstialAd onNoAD" + errMsg);
                        if (getLoadListener(cachedAd) != null) {
                            getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null,
                                    "Cloooud interstialAd onNoAD: " + errMsg, cachedAd.finished.get(), getRequestIndex(cachedAd));
                        }
                        return;
                    }
                }
            }
            // Materials are copied only on acceptance, so a lost bid leaves the channel's earlier
            // URLs in place.
            AdEventTracker.getInstance().reportSourceSuccess(getChannel(cachedAd));
            getChannel(cachedAd).setMaterialUrl(readyInfo.materialUrl);
            getChannel(cachedAd).setAdId(readyInfo.id);
            getChannel(cachedAd).setVideoUrl(readyInfo.videoUrl);
            getChannel(cachedAd).setImageUrl(readyInfo.imageUrl);
            getChannel(cachedAd).setTrackUrl(readyInfo.trackUrl);
            getChannel(cachedAd).setDspId(readyInfo.dspId);
            // This check comes after the copy, so a late ad still fills the channel and reaches
            // the tracker, but gets no row or callback.
            if (cachedAd.finished.get()) {
                return;
            }

            // Success is delivered through ThreadUtil.runOnUiThread, while failures are reported inline. The
            // posted task reads finished again when it runs.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordOutcome(cachedAd, getChannel(cachedAd), "success");
                    if (getLoadListener(cachedAd) != null) {
                        getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), getLoadedAd(cachedAd), "", cachedAd.finished.get(), getRequestIndex(cachedAd));
                    }
                }
            });
        }

        @Override
        public void onAdFailed(String msg) {
            Log.i("adx loadCloooudInterstialAd 请求失败: " + msg);
            cachedAd.cancelTimeout();
            // The failure is tracked with the fixed reason "dspInfo null", whatever msg holds.
            AdEventTracker.getInstance().reportAdFailure(getChannel(cachedAd), "40000", "dspInfo null");
            if (cachedAd.finished.get()) {
                return;
            }
            // The row and the load message keep the view's own message, unlike the tracker report.
            recordOutcome(cachedAd, getChannel(cachedAd), msg);
            if (getLoadListener(cachedAd) != null) {
                getLoadListener(cachedAd).onAdLoadResult(getChannel(cachedAd), null, " Interstial " + msg, cachedAd.finished.get(), getRequestIndex(cachedAd));
            }
        }

        @Override
        public void onAdShow() {
            // The exposure report converts the price back to hundredths, so 15.0 is sent as "1500.0".
            if (!TextUtils.isEmpty(getChannel(cachedAd).getExposeUrl())) {
                // The exposure URL is reported with the channel's slot key in the params, not the
                // dspId used on a lost bid.
                AdActionParams actionParams = new AdActionParams(getChannel(cachedAd).getSlotKey(), 0, 0, 0, 0, 0, 0, 0, 0);
                ArrayList<String> trackingUrls = new ArrayList<>();
                trackingUrls.add(getChannel(cachedAd).getExposeUrl());
                AdUtil2.reportTrackingUrlsWithAction(context, trackingUrls, String.valueOf(getChannel(cachedAd).getPrice() * 100), actionParams);
            }
            AdEventTracker.getInstance().reportAdExposeWithMaterial(getChannel(cachedAd));
            // Unlike the TT and KS listeners, the show, click and close callbacks here are posted
            // to the UI thread after the tracker call.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getListener(cachedAd) != null) {
                        notifyAdShow(cachedAd, context, getChannel(cachedAd), getListener(cachedAd));
                    }
                }
            });
        }

        @Override
        public void onAdClick(String actionResult) {
            AdEventTracker.getInstance().reportAdClick(getChannel(cachedAd));
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getListener(cachedAd) != null) {
                        getListener(cachedAd).onAdClick();
                    }
                }
            });
        }

        @Override
        public void onPlayCompleted() {

        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdSwitch() {

        }

        @Override
        public void onAdDismissed() {
            // Close is tracked at once; onAdDismissed follows on the UI thread with an empty
            // message.
            AdEventTracker.getInstance().reportAdClose(getChannel(cachedAd));
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getListener(cachedAd) != null) {
                        getListener(cachedAd).onAdDismissed("");
                    }
                }
            });
        }
    }
}
