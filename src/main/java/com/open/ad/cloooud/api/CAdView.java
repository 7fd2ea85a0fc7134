/*
 * Routes one ad slot through the loader for its format and runs the splash flow itself. Network
 * and image work run on MTHREADPOOL, while every view change and listener callback is posted back
 * through mHandler to the main thread. Options set before the posted load are copied into the
 * reward video or interstitial when it is built, and later setter calls are forwarded to the live
 * object. The splash path runs loadSplash on the pool, then showSplash on the main thread, then
 * the one-second countdown until skip, timeout or destroy. The destroyed flag, set only by
 * onDestroyAd, stops every posted step from acting.
 */
package com.open.ad.cloooud.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.ad.R;
import com.open.ad.cloooud.api.listener.CAdViewListener;
import com.open.ad.cloooud.api.listener.CRewardVideoListener;
import com.open.ad.cloooud.core.BidCache;
import com.open.ad.cloooud.core.InterstitialAd;
import com.open.ad.cloooud.core.RewardVideoView;
import com.open.ad.cloooud.core.YunMobi;
import com.open.ad.polyunion.AdActionParams;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.CAdReadyInfo;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.QmSettings;
import com.open.ad.polyunion.ShakeDetector;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The host-facing view of one Cloooud ad. Built with the format, the slot and the size in dp, it
 * starts loading on the main thread right after the constructor's caller has set its listener and
 * options: a reward video (RewardVideoView, shown with showVideoAd), an interstitial
 * (InterstitialAd, shown with showInterstitialAd) or a splash, which this view shows itself once
 * loaded: the ad image with a 5 s "跳过" countdown, the ad mark and, when enabled, the shake hint.
 * A Cloooud banner is made by NativeBannerAd, which nothing in the SDK asks a CAdView for.
 */
public class CAdView extends RelativeLayout {
    /** The pool every Cloooud request, download and report runs on. */
    public static final ExecutorService MTHREADPOOL = Executors.newCachedThreadPool();
    /** Whether request/response pairs are written to the debug log (DebugLogWriter). */
    public static boolean logSwitch = false;
    /** Whether ads in a CAdView get a close button. */
    public static boolean canClose = true;

    /**
     * Length of the splash countdown: the skip label shows 5 down to 1, one second each, and the
     * splash ends when the count would reach 0.
     */
    public static final int SPLASH_COUNTDOWN_SECONDS = 5;

    /**
     * Main-thread handler for the deferred load, splash results and countdown ticks; onDestroyAd
     * clears everything queued on it.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The format's CAdType value. */
    public int adSize;
    /** A banner width in px chosen by the host; 0 lets the banner size itself. */
    public int bannerWidth;
    /** Requested orientation: 0 portrait, 1 landscape, anything else follows the device. */
    public int cur_ori = -1;

    private final Context myContext;
    private final CAdType adType;
    private final String slotId;
    private final int widthDp;
    private final int heightDp;
    private CAdViewListener listener;
    private CRewardVideoListener rewardListener;
    /**
     * Kept here until startLoad copies it into the reward video or interstitial; it also decides
     * whether the splash listens for shakes.
     */
    private boolean shakeEnable;
    /**
     * Shake sensitivity passed to ShakeDetector and to the child ads, 3 unless the host sets
     * another.
     */
    private int shakeLevel = 3;
    private boolean voiceOn;
    private int rewardVideoOrientation;
    /**
     * Set once by onDestroyAd and never cleared; every posted step checks it, so none of this
     * class's steps call the host after destroy.
     */
    private boolean destroyed;

    /**
     * startLoad builds at most one of these two, depending on the format; both stay null for a
     * splash.
     */
    private RewardVideoView rewardVideoView;
    private InterstitialAd interstitialAd;

    /**
     * Splash state written on the pool thread in loadSplash before showSplash is posted, then read
     * on the main thread by the click, tracking and countdown code.
     */
    private YunMobi.BidResponseBid splashBid;
    private String splashBidId;
    /**
     * Holds the winning bid's click data (fillExtra), so a tap or shake can run its action through
     * getExtra.
     */
    private final BidCache splashClickInfo = new BidCache();
    private int splashMaterialType = -1;
    /**
     * Seconds still to show on the skip label; splashCountdown decrements it.
     */
    private int splashSecondsLeft;
    /**
     * A click reports splashShowTime minus splashResponseTime, in milliseconds.
     */
    private long splashResponseTime;
    private long splashShowTime;
    /**
     * Last touch-down and touch-up positions and times on the splash image, recorded by its touch
     * listener and sent with the next click.
     */
    private float downX, downY, upX, upY;
    private long downTime, upTime;
    /**
     * Non-null only while the splash countdown runs; endSplash clears it, which also stops any
     * tick that still fires.
     */
    private TextView skipView;
    /**
     * Created only when shake is enabled for a splash; stopped by endSplash or on its first shake.
     */
    private ShakeDetector shakeDetector;

    public CAdView(Context context, CAdType adType, String slotId, int widthDp, int heightDp) {
        super(context);
        this.myContext = context;
        this.adType = adType;
        this.slotId = slotId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.adSize = adType.getValue();
        // The load is deferred to the main looper, so listener and option setters called right
        // after the constructor, in the same main-thread turn, are in place before startLoad reads
        // them.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startLoad();
            }
        });
    }

    /** The package the SDK's activities are declared under in the host's manifest. */
    public static String getProxyPackName() {
        return "com.open.ad";
    }

    private void startLoad() {
        // onDestroyAd may have run before this posted call.
        if (destroyed) {
            return;
        }
        switch (adType) {
            case VideoAd:
                // Reward video and interstitial need an Activity; with any other context the
                // failure goes to that format's listener (the reward listener for video) and
                // nothing is built.
                if (!(myContext instanceof Activity)) {
                    if (rewardListener != null) {
                        rewardListener.onAdFailed("a reward video needs an Activity context");
                    }
                    return;
                }
                // The options captured so far are copied in; later setter calls reach this object
                // through the forwarding setters.
                rewardVideoView = new RewardVideoView((Activity) myContext, this, slotId, widthDp, heightDp);
                rewardVideoView.setShakeEnable(shakeEnable);
                rewardVideoView.setShakeLevel(shakeLevel);
                rewardVideoView.setVoiceOn(voiceOn);
                rewardVideoView.setRewardVideoOrientation(rewardVideoOrientation);
                break;
            case InterstitialAd:
                if (!(myContext instanceof Activity)) {
                    if (listener != null) {
                        listener.onAdFailed("an interstitial needs an Activity context");
                    }
                    return;
                }
                interstitialAd = new InterstitialAd((Activity) myContext, this, slotId, widthDp, heightDp);
                interstitialAd.setShakeEnable(shakeEnable);
                interstitialAd.setShakeLevel(shakeLevel);
                break;
            case SplashAd:
                loadSplash();
                break;
            // Banner, and any type without a case, only reports failure; CAdView shows no banner
            // itself.
            default:
                if (listener != null) {
                    listener.onAdFailed("CAdView does not hold " + adType + " ads");
                }
                break;
        }
    }

    public Context getMyContext() {
        return myContext;
    }

    public CAdViewListener getListener() {
        return listener;
    }

    public void setListener(CAdViewListener listener) {
        this.listener = listener;
    }

    public CRewardVideoListener getRewardListener() {
        return rewardListener;
    }

    public void setRewardVideoListener(CRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Stored for a reward video not yet built and forwarded to one that is; the shake and voice
     * setters below follow the same pattern.
     */
    public void setRewardVideoOrientation(int orientation) {
        this.rewardVideoOrientation = orientation;
        if (rewardVideoView != null) {
            rewardVideoView.setRewardVideoOrientation(orientation);
        }
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
        if (rewardVideoView != null) {
            rewardVideoView.setShakeEnable(shakeEnable);
        }
        if (interstitialAd != null) {
            interstitialAd.setShakeEnable(shakeEnable);
        }
    }

    public void setShakeLevel(int shakeLevel) {
        this.shakeLevel = shakeLevel;
        if (rewardVideoView != null) {
            rewardVideoView.setShakeLevel(shakeLevel);
        }
        if (interstitialAd != null) {
            interstitialAd.setShakeLevel(shakeLevel);
        }
    }

    /**
     * Voice applies only to the reward video; a splash or interstitial ignores it.
     */
    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
        if (rewardVideoView != null) {
            rewardVideoView.setVoiceOn(voiceOn);
        }
    }

    // ---------------------------------------------------------------- reward video

    /** Whether a loaded reward video can still be shown. */
    public boolean isVideoAdOk() {
        // False before loading has built the reward video, after the Activity check failed, or
        // when RewardVideoView reports it cannot play.
        return rewardVideoView != null && rewardVideoView.isPlayable();
    }

    /**
     * Without a built reward video, the call fails through the reward listener instead of showing
     * anything.
     */
    public void showVideoAd() {
        if (rewardVideoView != null) {
            rewardVideoView.showRewardVideo();
        } else if (rewardListener != null) {
            rewardListener.onAdFailed("reward video is not loaded");
        }
    }

    // ---------------------------------------------------------------- interstitial

    /** Shows the loaded interstitial in a popup over the activity; a show asked for before the
     * image is ready is carried out when it arrives. */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.showInPopup(true, 1);
        } else if (listener != null) {
            listener.onAdFailed("interstitial is not loaded");
        }
    }

    /** Closes the interstitial on screen (its countdown calls this when it runs out). */
    public void closePopAds() {
        // Does nothing for other formats, or when the Activity check kept the interstitial from
        // being built.
        if (interstitialAd == null) {
            return;
        }
        if (interstitialAd.popupMode) {
            interstitialAd.dismissAd(false);
        } else {
            interstitialAd.close();
        }
    }

    // ---------------------------------------------------------------- splash

    /** 1 image, 2 video (shown by its cover), 3 GIF; -1 before a splash is loaded. */
    public int getSplashAdMaterialType() {
        return splashMaterialType;
    }

    /**
     * Requests one splash bid on the pool thread and decodes its image there; success posts
     * showSplash, and every failure posts one onAdFailed.
     */
    private void loadSplash() {
        // The request and the image work use the application context; AdUtil2.dpToPx converts the
        // width and height in dp before they are sent.
        final Context appContext = myContext.getApplicationContext();
        MTHREADPOOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    YunMobi.BidResponse response = AdUtil2.requestBid(appContext, QmSettings.getAdUrl(), slotId,
                            CAdType.SplashAd.getValue(), AdUtil2.dpToPx(appContext, widthDp), AdUtil2.dpToPx(appContext, heightDp));
                    // A null response or an empty bid list counts as no fill.
                    if (response == null || response.getSeatBid().getBidList().isEmpty()) {
                        postSplashFailure("no ad returned");
                        return;
                    }
                    // Only the first bid of the seat is used; any others are ignored.
                    YunMobi.BidResponseBid bid = response.getSeatBid().getBidList().get(0);
                    // The image shown is the video's cover when it has one, otherwise the first
                    // image; with neither, the URL is empty and no bitmap is loaded.
                    String imageUrl = !bid.getVideo().getCoverUrl().isEmpty() ? bid.getVideo().getCoverUrl()
                            : bid.getImagesCount() > 0 ? bid.getImages(0).getUrl() : "";
                    final Bitmap bitmap = AdUtil2.isNotBlank(imageUrl) ? AdUtil2.loadBitmap(imageUrl) : null;
                    // Without a bitmap the splash fails, since it has nothing to show.
                    if (bitmap == null) {
                        postSplashFailure("splash image could not be loaded");
                        return;
                    }
                    // Everything the main thread reads is stored before showSplash is posted.
                    splashClickInfo.fillExtra(bid);
                    splashBid = bid;
                    splashBidId = response.getBidId();
                    splashResponseTime = System.currentTimeMillis();
                    // A non-empty video URL gives 2, even though only the cover is shown;
                    // otherwise a URL ending in .gif in any letter case, e.g. "a/b.GIF", gives 3,
                    // and anything else gives 1.
                    splashMaterialType = !bid.getVideo().getUrl().isEmpty() ? 2
                            : imageUrl.toLowerCase().endsWith(".gif") ? 3 : 1;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showSplash(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the request, the bid fields or the image load is logged
                    // and turned into a failure message.
                    Logger.logErrorThrowable(e);
                    postSplashFailure("splash request failed: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Failures are delivered on the main thread, and dropped once the view is destroyed or when no
     * listener is set.
     */
    private void postSplashFailure(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdFailed(msg);
                }
            }
        });
    }

    private void showSplash(Bitmap bitmap) {
        // The pool task is not cancelled, so a result that arrives after onDestroyAd is discarded
        // here.
        if (destroyed) {
            return;
        }
        // onAdReady carries the bid's price, id, texts, cover and video URLs, nurl and lurl, and
        // comes before any view is built.
        CAdReadyInfo readyInfo = new CAdReadyInfo();
        readyInfo.price = splashBid.getPrice();
        readyInfo.id = splashBid.getId();
        readyInfo.title = splashBid.getTitle();
        readyInfo.desc = splashBid.getDesc();
        readyInfo.coverUrl = splashBid.getVideo().getCoverUrl();
        readyInfo.videoUrl = splashBid.getVideo().getUrl();
        readyInfo.nurl = splashBid.getNurl();
        readyInfo.lurl = splashBid.getLurl();
        if (listener != null) {
            listener.onAdReady(readyInfo);
        }
        // Sizes below are in dp times this density; for example, the 32×18 dp ad mark is 96×54 px
        // at density 3.
        float density = getResources().getDisplayMetrics().density;
        // Clears any earlier content so the splash fills the view alone.
        removeAllViews();

        ImageView imageView = new ImageView(myContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        // Returning false leaves the event to the click listener, so the recorded positions
        // describe the same tap that the click reports.
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    upY = event.getY();
                    upTime = System.currentTimeMillis();
                }
                return false;
            }
        });
        // A tap reports a click with no shake values.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                splashClick(null);
            }
        });
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView adMark = new ImageView(myContext);
        adMark.setImageResource(R.drawable.c_union_adicon2);
        LayoutParams markParams = new LayoutParams((int) (32 * density), (int) (18 * density));
        markParams.addRule(ALIGN_PARENT_LEFT);
        markParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(adMark, markParams);

        skipView = new TextView(myContext);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        skipView.setGravity(Gravity.CENTER);
        skipView.setBackgroundColor(0x66000000);
        int padding = (int) (8 * density);
        skipView.setPadding(padding, padding / 2, padding, padding / 2);
        // Skipping stops the countdown and shake detection and reports onAdSkip instead of
        // onAdDismissed; the splash views stay in place.
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endSplash();
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        LayoutParams skipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipParams.addRule(ALIGN_PARENT_RIGHT);
        skipParams.addRule(ALIGN_PARENT_TOP);
        skipParams.setMargins(0, (int) (16 * density), (int) (16 * density), 0);
        addView(skipView, skipParams);

        // The shake hint and detector exist only when shake was enabled before the splash was
        // shown; later setShakeEnable calls do not reach it.
        if (shakeEnable) {
            View shakeView = ShakeDetector.createShakeView(myContext);
            LayoutParams shakeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shakeParams.addRule(CENTER_HORIZONTAL);
            shakeParams.addRule(ALIGN_PARENT_BOTTOM);
            shakeParams.bottomMargin = (int) (60 * density);
            addView(shakeView, shakeParams);
            shakeDetector = new ShakeDetector(myContext, shakeLevel);
            shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake(boolean success, float[] values) {
                    // Stopped on the first shake, so one gesture gives one click report.
                    shakeDetector.stop();
                    splashClick(values);
                }
            });
            shakeDetector.start();
        }

        // Start of the show-to-click delay; the impression URLs are those of tracking event 10,
        // sent with the view's current size.
        splashShowTime = System.currentTimeMillis();
        AdUtil2.reportTrackingUrls(myContext, splashTrackings(10), splashBid.getId(), splashBidId, getWidth(), getHeight());
        if (listener != null) {
            listener.onAdShow();
        }
        // Starting at 5 and running the first tick now shows "跳过 5" at once; the ticks at 1 to 4 s
        // show 4 down to 1, and the tick at 5 s finds 0 and dismisses.
        splashSecondsLeft = SPLASH_COUNTDOWN_SECONDS;
        splashCountdown.run();
    }

    private final Runnable splashCountdown = new Runnable() {
        @Override
        public void run() {
            // A destroyed view, or an ended splash whose skip label was cleared, stops the chain
            // without reposting.
            if (destroyed || skipView == null) {
                return;
            }
            // A timeout ends the splash the way a skip does, but reports onAdDismissed.
            if (splashSecondsLeft <= 0) {
                endSplash();
                if (listener != null) {
                    listener.onAdDismissed();
                }
                return;
            }
            skipView.setText("跳过 " + splashSecondsLeft);
            // Decrementing after the label is set means it reads 5 first and never shows 0.
            splashSecondsLeft--;
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Runs on skip, timeout and destroy; it leaves the views and the bid in place, so a later tap
     * on the image still reports a click.
     */
    private void endSplash() {
        mHandler.removeCallbacks(splashCountdown);
        skipView = null;
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    /** A tap (values null) or a shake (its accelerations) on the splash. */
    private void splashClick(float[] shakeValues) {
        // Without a bid no splash was shown, so the call does nothing.
        if (splashBid == null) {
            return;
        }
        // Touch positions are cast to whole pixels; for a shake they are the last recorded touch,
        // or 0 if there was none. Durations are up minus down time and show minus response time,
        // in milliseconds.
        AdActionParams params = new AdActionParams(splashBidId, (int) downX, (int) downY, (int) upX, (int) upY,
                getWidth(), getHeight(), upTime - downTime, splashShowTime - splashResponseTime);
        if (shakeValues != null) {
            params.setShakeFlag(1);
            // Accelerations are scaled by 100 and truncated, e.g. 9.876 becomes 987.
            params.setShakeX((int) (shakeValues[0] * 100));
            params.setShakeY((int) (shakeValues[1] * 100));
            params.setShakeZ((int) (shakeValues[2] * 100));
        }
        // Click URLs are those of tracking event 11.
        AdUtil2.reportTrackingUrlsWithAction(myContext, splashTrackings(11), splashBidId, params);
        JSONObject extra = splashClickInfo.getExtra();
        // Without click data the action is skipped and the host receives an empty result string.
        String result = extra == null ? "" : AdUtil2.handleActionUrlWithTracking(myContext, extra, slotId, params);
        if (listener != null) {
            listener.onAdClick(result);
        }
    }

    /**
     * Gathers the URLs of every tracking entry with the given event, in bid order; an event with
     * no entries yields an empty list.
     */
    private List<String> splashTrackings(int event) {
        List<String> urls = new ArrayList<>();
        for (YunMobi.BidResponseBidTrackings tracking : splashBid.getTrackingsList()) {
            if (tracking.getEvent() == event) {
                urls.addAll(tracking.getUrlsList());
            }
        }
        return urls;
    }

    // ---------------------------------------------------------------- all formats

    /** Stops everything this view started and empties it; no callback follows. */
    public void onDestroyAd() {
        // Set first, so that results still arriving from the pool see it.
        destroyed = true;
        // Drops the pending startLoad, the posted splash results and the countdown ticks in one
        // call.
        mHandler.removeCallbacksAndMessages(null);
        endSplash();
        if (rewardVideoView != null) {
            rewardVideoView.release();
        }
        if (interstitialAd != null) {
            interstitialAd.release();
        }
        // The listeners stay set, but the guards above stop this class from calling them.
        removeAllViews();
    }
}
