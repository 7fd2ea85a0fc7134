/*
 * Displays an interstitial ad over an Activity, either attached directly to the window's decor
 * view or inside a full-screen PopupWindow. The constructor starts loadAdTask on
 * CAdView.MTHREADPOOL. That task requests a bid, downloads the cover image, posts onAdReady to the
 * UI thread and, if a show was requested in the meantime, replays showInline or showInPopup. The
 * show methods build the cover, bottom bar and close-button views, report show tracking and record
 * shownTime. Touch handling stores press and release coordinates and times, which the click
 * runnables pack into AdActionParams. close, dismissAd and release undo the display, stop the
 * countdown and shake detector, and clear shown, showPending and coverBitmap, so that a later show
 * request starts a fresh load.
 */
package com.open.ad.cloooud.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.ad.R;
import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.cloooud.view.CDownloadConfirmDialog;
import com.open.ad.polyunion.AdActionParams;
import com.open.ad.polyunion.QmSettings;
import com.open.ad.polyunion.CAdReadyInfo;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.DeviceInfo;
import com.open.ad.polyunion.HttpClientHolder;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.ShakeDetector;
import com.open.ad.polyunion.ThreadUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Its fields are shared between the pool thread that loads a bid (bid, coverBitmap, the app info
 * strings, bidTime) and the main thread that shows the ad and handles clicks.
 */
public class InterstitialAd extends LinearLayout {

    /**
     * Set once a show method has attached the views. An auto show returns early while it is set,
     * and close and dismissAd clear it.
     */
    public boolean shown = false;
    /**
     * Set by markTime. The click parameters treat the later of markedTime and bidTime as the start
     * of the interval that ends at shownTime.
     */
    public long markedTime;
    /**
     * Set when an auto show finds no cover yet. loadAdTask checks it after loading and then
     * replays the show.
     */
    public boolean showPending = false;
    /**
     * A null cover means no ad is ready. Both show methods branch on this, and close, dismissAd
     * and release set it back to null.
     */
    public Bitmap coverBitmap;
    public String bidId;
    /**
     * Holds the last bid handled by the load loop. Tracking, pricing and click handling all read
     * it.
     */
    public YunMobi.BidResponseBid bid;
    /**
     * Requested ad size in dp. loadAdTask converts it to px with dpToPx before sending the bid
     * request.
     */
    public int adWidth;
    public int adHeight;
    public String adSlotId;

    public CAdView adView;
    public Context context;
    public DisplayMetrics displayMetrics;

    /**
     * Millisecond timestamps from System.currentTimeMillis. downTime and upTime come from touch
     * events, bidTime and requestStartTime bracket the bid request, and shownTime marks when the
     * ad was attached.
     */
    public long upTime, downTime, shownTime, bidTime, requestStartTime;
    /**
     * Touch coordinates in px relative to this view, written by dispatchTouchEvent.
     */
    public double upX, upY, downX, downY;
    /**
     * Written by computeDisplaySize and zero until the first cover has been loaded.
     */
    public int displayWidth = 0, displayHeight = 0;

    public String appName;
    public String appVersion;
    public String developer;
    public String privacyPolicy;
    public String iconUrl;
    public String permissionsLink;
    /**
     * Builds a JSON object of the last press and release coordinates, each truncated to int and
     * stored as a string; for example, a downX of 120.7 becomes "120". Returns an empty string if
     * a put fails.
     */
    public String getAbsoluteCoord() {
        JSONObject jo = new JSONObject();
        String result = "";
        try {
            //返回的是绝对坐标 px 单位
            jo.put("down_x", String.valueOf((int) downX));
            jo.put("down_y", String.valueOf((int) downY));
            jo.put("up_x", String.valueOf((int) upX));
            jo.put("up_y", String.valueOf((int) upY));
            result = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Scales the coordinates into a 0 to DEFAULT_RANGE space based on the view's current size. For
     * example, with a width of 800 and downX of 400, down_x becomes 400 * (1000 / 800) = 500. The
     * division is done in double before truncating.
     */
    public String getRelativeCoord() {
        JSONObject jo = new JSONObject();
        String result = "";
        try {
            double rWidth = getWidth();
            double rHeight = getHeight();
            Logger.logDebug("Interstial ad width= "+rWidth+" height= "+rHeight);
            jo.put("down_x", String.valueOf((int) (downX * (DEFAULT_RANGE / rWidth))));
            jo.put("down_y", String.valueOf((int) (downY * (DEFAULT_RANGE / rHeight))));
            jo.put("up_x", String.valueOf((int) (upX * (DEFAULT_RANGE / rWidth))));
            jo.put("up_y", String.valueOf((int) (upY * (DEFAULT_RANGE / rHeight))));
            result = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Upper bound of the relative coordinate space used by getRelativeCoord. It is static, so it
     * is set when the class loads, even though it is declared after its first use.
     */
    private static int DEFAULT_RANGE = 1000;
    /**
     * Last orientation received by onConfigurationChanged. It stays -1 until the first
     * configuration change.
     */
    public int orientation = -1;

    /**
     * Created on the first download click in handleDownloadClick and then reused, being
     * reconfigured on every click.
     */
    public CDownloadConfirmDialog downloadDialog;
    public boolean showDownloadDialog;
    public int reserved = 0;

    /**
     * The Activity becomes the field context, which close handlers and release later cast back to
     * Activity. The first bid load starts immediately, before any show is requested.
     */
    public InterstitialAd(final Activity activity, CAdView adView, String adSlotId,
                          int adWidth, int adHeight) {
        super(activity);
        this.context = activity;
        this.adSlotId = adSlotId;
        this.adHeight = adHeight;
        this.adWidth = adWidth;
        this.adView = adView;
        // Cleared so that a load finishing before any show request does not display the ad on its
        // own.
        showPending = false;
        initDisplayMetrics();
        CAdView.MTHREADPOOL.execute(loadAdTask);
    }

    /**
     * Numeric action of the current bid. A value of 1 routes taps and shakes to downloadAction,
     * and any other value routes them to clickAction.
     */
    public int actionType;
    /**
     * loading.getAndSet(true) lets only one load run at a time, so a second call during a load
     * returns at once. The show methods also post this runnable to the main handler, so only the
     * flag check runs on the posting thread; the network work is submitted again to the pool.
     */
    public Runnable loadAdTask = new Runnable() {
        @Override
        public void run() {
            if (loading.getAndSet(true)) {
                return;
            }
            CAdView.MTHREADPOOL.execute(new Runnable() {
                @Override
                public void run() {
                    // requestStartTime and bidTime bracket the blocking bid request. bidTime later
                    // serves as the start of the ready-to-shown interval when it is later than
                    // markedTime.
                    requestStartTime = System.currentTimeMillis();
                    YunMobi.BidResponse bidResponse = AdUtil2.requestBid(
                            adView.getMyContext().getApplicationContext(), QmSettings.getAdUrl(),
                            adSlotId, CAdType.InterstitialAd.getValue(),
                            AdUtil2.dpToPx(context, (float) adWidth), AdUtil2.dpToPx(context, (float) adHeight));
                    bidTime = System.currentTimeMillis();
                    try {
                        // Every early exit clears loading so that a later show can start a new
                        // load.
                        if (bidResponse == null) {
                            adView.getListener().onAdFailed("no ad returned,error_code:  bidResponse is null");
                            loading.set(false);
                            return;
                        }
                        // bidId is sent with show tracking and included in click parameters.
                        bidId = bidResponse.getBidId();
                        // Each bid in the list is handled in order, so the fields end up with the
                        // values of the last one, and onAdReady is posted once per bid.
                        if (bidResponse.getSeatBid() != null && bidResponse.getSeatBid().getBidList().size() > 0) {
                            for (int i = 0; i < bidResponse.getSeatBid().getBidList().size(); i++) {
                                bid = bidResponse.getSeatBid().getBidList().get(i);
                                actionType = bid.getAction().getNumber();
                                appName = bid.getApp().getName();
                                appVersion = bid.getApp().getVersion();
                                developer = bid.getApp().getDeveloper();
                                privacyPolicy = bid.getApp().getPrivatePolicy();
                                iconUrl = bid.getApp().getIconUrl();
                                permissionsLink = bid.getApp().getPermissionsLink();

                                // Copies the bid's click data into clickInfoHolder. Both click
                                // runnables read it back through getExtra.
                                clickInfoHolder.fillExtra(bid);
                                // Chooses the video cover URL when it is not empty; otherwise the
                                // first image URL; otherwise an empty string.
                                coverBitmap = AdUtil2.loadBitmap(!bid.getVideo().getCoverUrl().isEmpty() ?
                                        bid.getVideo().getCoverUrl() : (bid.getImagesCount() > 0 ? bid.getImagesList().get(0).getUrl() : ""));

                                int coverImgWidth = coverBitmap.getWidth();
                                int coverImgHeight = coverBitmap.getHeight();
                                // computeDisplaySize reads the field coverBitmap, which was
                                // assigned just above, so the cover must be stored before this
                                // call.
                                computeDisplaySize(adView.getMyContext(), coverBitmap);
                                Matrix matrix = new Matrix();
                                matrix.postScale(displayWidth / coverImgWidth, displayHeight / coverImgHeight);
                                matrix.reset();

                                coverBitmap = Bitmap.createBitmap(coverBitmap, 0, 0, coverImgWidth, coverImgHeight, matrix, true);

                                // onAdReady is posted through ThreadUtil rather than called
                                // directly, because this runs on a pool thread.
                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread and reads the bid field at that
                                        // time, then passes the price, texts and notice URLs to
                                        // the listener.
                                        CAdReadyInfo adReadyData = new CAdReadyInfo();
                                        adReadyData.price = bid.getPrice();
                                        adReadyData.coverUrl = bid.getVideo().getCoverUrl();
                                        adReadyData.title = bid.getTitle();
                                        adReadyData.desc = bid.getDesc();
                                        adReadyData.lurl = bid.getLurl();
                                        adReadyData.nurl = bid.getNurl();
                                        adReadyData.id = bid.getId();

                                        adView.getListener().onAdReady(adReadyData);
                                    }
                                });
                                // Replays a show that arrived before the cover was ready, posting
                                // it to the main thread because it touches views.
                                if (showPending) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The pending request only counts if it is under 30
                                                // s (1000 * 30 ms) old. For example, a request at
                                                // time t with the load finishing at t + 12 s is
                                                // shown; at t + 45 s, showPending is cleared and
                                                // nothing is shown.
                                                if (System.currentTimeMillis() - lastShowRequestTime < 1000 * 30) {
                                                    if (!popupMode) {
                                                        // autoShow is true, so the replay also reports
                                                        // onAdShow and show tracking, and it uses the
                                                        // popupMode and showType saved by the original
                                                        // request.
                                                        showInline(true, showType);
                                                    } else {
                                                        showInPopup(true, showType);
                                                    }
                                                } else {
                                                    showPending = false;
                                                }
                                            } catch (Exception e) {
                                                Logger.logErrorThrowable(e);
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            // Reached when there is no seat bid or the bid list is empty.
                            adView.getListener().onAdFailed("no ad returned,error_code:  BidList is null");
                            loading.set(false);
                            return;
                        }
                    } catch (Exception e) {
                        // Any failure in parsing or bitmap work is reported to the listener as a
                        // failed load when adView is set.
                        if (adView != null) {
                            adView.getListener().onAdFailed("no ad returned!!" + e.getMessage());
                        }
                        Logger.logErrorThrowable(e);
                    }
                    // Clears the flag after success or a caught exception so a later show can load
                    // again.
                    loading.set(false);
                }
            });
        }
    };

    /**
     * Stays null until initClickActions runs, which happens when createContentLayout builds the
     * cover view during a show.
     */
    public Runnable downloadAction = null;

    public Runnable clickAction = null;
    /**
     * Rebuilds both click runnables. It is called every time a cover view is built, replacing the
     * earlier instances.
     */
    public final void initClickActions() {
        downloadAction = new Runnable() {
            @Override
            public void run() {
                try {
                    // The parameters hold the press and release coordinates, the view size, the
                    // press duration and the ready-to-shown interval. For example, with bidTime
                    // 1000, markedTime 0 and shownTime 4000, the interval is 4000 - 1000 = 3000
                    // ms.
                    AdActionParams actionParams = new AdActionParams(bidId,
                            (int) downX, (int) downY, (int) upX, (int) upY,
                            getWidth(), getHeight(), upTime - downTime,
                            shownTime - (markedTime >= bidTime ? markedTime : bidTime));
                    // Attaches shake data only to the action that the shake triggered. Values are
                    // multiplied by 100 and truncated, so 1.234 becomes 123. Clearing shakeValues
                    // keeps later taps from carrying them.
                    if (shakeTriggered && shakeValues != null) {
                        actionParams.setShakeFlag(1);
                        actionParams.setShakeX((int) (shakeValues[0] * 100));
                        actionParams.setShakeY((int) (shakeValues[1] * 100));
                        actionParams.setShakeZ((int) (shakeValues[2] * 100));
                        shakeValues = null;
                    }
                    JSONObject appDownLoadExtra = clickInfoHolder.getExtra();
                    // When getIsgdt is 1, a blocking HTTP GET resolves the download link before
                    // the click is handled, so this runnable must not run on the main thread. The
                    // response JSON must contain a data object with dstlink and clickid; getString
                    // throws otherwise, and the catch below logs it.
                    if (bid.getIsgdt() == 1){
                        String appDownLoadUrl = bid.getAppDownLoadUrl();
                        Request request = new Request.Builder().url(appDownLoadUrl).build();
                        Response response = HttpClientHolder.getDefaultClient().newCall(request).execute();

                        // A failed response leaves the extra unchanged, and the click continues
                        // with its original data.
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            jsonObject = jsonObject.getJSONObject("data");
                            String dstlink = jsonObject.getString("dstlink");
                            String clickid = jsonObject.getString("clickid");
                            // These keys are written into the shared extra from clickInfoHolder, so
                            // later clicks see the resolved link too.
                            appDownLoadExtra.put("appDownLoadUrl",dstlink);
                            appDownLoadExtra.put("gdt_id",clickid);
                            actionParams.setClickId(clickid);
                        }
                    }
                    // Nothing is reported or shown unless the extra carries a non-blank url.
                    String actionUrl = appDownLoadExtra.optString("url");
                    if (AdUtil2.isNotBlank(actionUrl)) {
                        // The lookup above ran in the background; the click and its dialog go to
                        // the main thread.
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The app info arguments are the field values at the moment this
                                // UI runnable runs.
                                handleDownloadClick(appDownLoadExtra, actionParams,
                                        appName, appVersion,
                                        developer, privacyPolicy,
                                        iconUrl,permissionsLink);
                            }
                        });
                    }
                } catch (Throwable e) {
                    Logger.logErrorThrowable(e);
                    e.printStackTrace();
                }
            }
        };
        // Posted with runOnUiThread, so the tracking report and the listener callback start from
        // the main thread.
        clickAction = new Runnable() {
            @Override
            public void run() {
                try {
                    AdActionParams actionParams = new AdActionParams(bidId,
                            (int) downX, (int) downY, (int) upX, (int) upY,
                            getWidth(), getHeight(), upTime - downTime,
                            shownTime - (markedTime >= bidTime ? markedTime : bidTime));
                    if (shakeTriggered && shakeValues != null) {
                        actionParams.setShakeFlag(1);
                        actionParams.setShakeX((int) (shakeValues[0] * 100));
                        actionParams.setShakeY((int) (shakeValues[1] * 100));
                        actionParams.setShakeZ((int) (shakeValues[2] * 100));
                        shakeValues = null;
                    }
                    JSONObject clickExtra = clickInfoHolder.getExtra();
                    List<String> trackings = new ArrayList<String>();
                    // Collects click tracking: URLs of event 11 are used as they are, and URLs of
                    // event 104 get "&ishc=1" appended. Entries for any other event are skipped.
                    for (YunMobi.BidResponseBidTrackings t : bid.getTrackingsList()) {
                        if (t.getEvent() == 11) {
                            trackings.addAll(t.getUrlsList());
                        } else if (t.getEvent() == 104) {
                            for (String url : t.getUrlsList()) {
                                trackings.add(url + "&ishc=1");
                            }
                        }
                    }
                    // The price is passed as a string built by concatenating it with an empty
                    // string.
                    AdUtil2.reportTrackingUrlsWithAction(context, trackings, "" + bid.getPrice(), actionParams);
                    String actionUrl = clickExtra.optString("url");
                    if (AdUtil2.isNotBlank(actionUrl)) {
                        // The listener receives the URL returned by handleActionUrlWithTracking,
                        // not the raw url from the extra.
                        adView.getListener().onAdClick(AdUtil2.handleActionUrlWithTracking(context,
                                clickExtra, "" + bid.getPrice(), actionParams));
                    }

                } catch (Exception e) {
                    Logger.logErrorThrowable(e);
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * In portrait, the width starts at 75% of the screen width, the height follows the cover's
     * aspect ratio, and both shrink by 10% until the height fits within 75% of the screen height.
     * For example, on a 1080x1920 screen with a 600x1200 cover: 810x1620, then 729x1458, then
     * 656x1312. Any other orientation value leaves the previous sizes unchanged.
     */
    public final void computeDisplaySize(Context context, Bitmap coverBitmap) {
        int oriention = context.getResources().getConfiguration().orientation;
        int w = this.coverBitmap.getWidth();
        int h = this.coverBitmap.getHeight();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (oriention == Configuration.ORIENTATION_PORTRAIT) {
            displayWidth = (int) (screenWidth * 0.75);
            // The product is formed in double, so the aspect ratio is applied before truncation.
            displayHeight = (int) (screenWidth * 0.75 * h / w);


            while (displayHeight > (int) (screenHeight * 0.75)) {
                displayWidth = (int) (displayWidth * 0.9);
                displayHeight = (int) (displayHeight * 0.9);
            }
        } else if (oriention == Configuration.ORIENTATION_LANDSCAPE) {
            // portLen is the longer screen side and horiLen the shorter. Landscape sizing fits the
            // height to 75% of the shorter side, then shrinks by 10% until the width is within 75%
            // of the longer side.
            int portLen = (screenWidth > screenHeight) ? screenWidth : screenHeight;
            int horiLen = (screenWidth >= screenHeight) ? screenHeight : screenWidth;
            displayHeight = (int) (horiLen * 0.75);
            displayWidth = (int) (horiLen * 0.75 * w / h);
            while (displayWidth > (int) (portLen * 0.75)) {
                displayHeight = (int) (displayHeight * 0.9);
                displayWidth = (int) (displayWidth * 0.9);
            }
        }
    }

    /**
     * Returns the window visibility recorded by onWindowVisibilityChanged, which starts as
     * INVISIBLE, rather than the view's own visibility flag.
     */
    @Override
    public int getVisibility() {
        return visibilityState;
    }

    /**
     * Rebuilds the click runnables before attaching a listener, so the listener always uses ones
     * created for the current bid's actionType.
     */
    private void setInteractionType(View view) {
        initClickActions();
        if (actionType == 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the download path to ThreadUtil.execute rather than runOnUiThread,
                    // matching the blocking HTTP lookup that downloadAction may perform.
                    ThreadUtil.execute(downloadAction);
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThreadUtil.runOnUiThread(clickAction);
                }
            });
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key closes the inline ad and is consumed for every key action, so it never
        // reaches the Activity while this view has focus. A failure in close is printed and the
        // key is still consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.logDebug("remove ad back key!!!");
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches a back key that reaches onKeyDown without passing through dispatchKeyEvent,
        // using the same close path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
            Logger.logDebug("click back key on normal show");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates and times are recorded before children receive the event, so a click
        // listener on the cover sees the values of the gesture that triggered it. The event is
        // always passed on.
        switch (ev.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                downX = ev.getX();
                downY = ev.getY();
                downTime = System.currentTimeMillis();
                Logger.logDebug("chapin ad down X= " + downX + "    down Y = " + downY + "---------down X = " + ev.getX() + " down Y = " + ev.getY());
                //按下坐标
                break;

            case (MotionEvent.ACTION_UP):
                upX = ev.getX();
                upY = ev.getY();
                upTime = System.currentTimeMillis();
                Logger.logDebug("chapin ad up X= " + upX + "    up Y = " + upY + "---------up X = " + ev.getX() + " up Y = " + ev.getY());
                //抬起坐标
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Layout variant passed to the show methods: 2 and 3 select specific layouts, and every other
     * value uses the default one.
     */
    public int showType = 1;
    /**
     * Cleared by release. After that, a show request with no cover no longer posts loadAdTask.
     */
    public boolean allowLoad = true;
    /**
     * Set by showInPopup and cleared by dismissAd. It decides whether close buttons and replays
     * use the popup path or the inline path.
     */
    public boolean popupMode = false;

    /**
     * autoShow true is the caller's show request. If the ad is already shown, it only refreshes
     * lastShowRequestTime and returns true; otherwise it marks the show as pending so a load can
     * replay it. autoShow false is the re-layout after a configuration change, which skips
     * onAdShow and tracking. Returns true once the views are attached, and false when there is no
     * cover or an exception occurs.
     */
    public boolean showInline(boolean autoShow, int showType) {
        try {
            if (autoShow) {
                if (shown) {
                    lastShowRequestTime = System.currentTimeMillis();
                    return true;
                } else {
                    showPending = true;
                    lastShowRequestTime = System.currentTimeMillis();
                }
            }
            this.showType = showType;
            if (coverBitmap != null) {
                // Measures the display again because the orientation may have changed since the
                // last measurement.
                initDisplayMetrics();
                Logger.logDebug("bitmap != null");
                shown = true;
                if (autoShow) {
                    adView.getListener().onAdShow();
                    // Reports only the URLs of the first tracking entry whose event is 10; the
                    // loop stops there.
                    List<String> trackings = new ArrayList<String>();
                    for (YunMobi.BidResponseBidTrackings t : bid.getTrackingsList()) {
                        if (t.getEvent() == 10) {
                            trackings.addAll(t.getUrlsList());
                            break;
                        }
                    }
                    // Both size arguments are 3/4 of the screen width. For example, a width of
                    // 1080 gives 810 and 810.
                    AdUtil2.reportTrackingUrls(context,trackings, bidId, "" + bid.getPrice(),
                            3 * displayMetrics.widthPixels / 4, 3 * displayMetrics.widthPixels / 4);
                }

                // This local context shadows the field, so the views are built on adView's
                // context.
                Context context = adView.getMyContext();
                setOrientation(LinearLayout.VERTICAL);
                Logger.logDebug("Interstial.addAdImage");
                float density = DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density;
                ImageView vw = new ImageView(context);
                // Must run before createBottomBar, because the bar takes its width from the layout
                // params of the coverView created here.
                FrameLayout adLayout = createContentLayout(context, vw, density);
                LinearLayout download = createBottomBar(context, this.coverView.getLayoutParams().width);
                ImageView closeImageView = createCloseButton(context);
                // The children are stacked vertically in order: the bottom bar, the cover content,
                // then the lower close button.
                addView(download);
                addView(adLayout);
                addView(closeImageView);
                // The context must be an Activity. Otherwise the cast throws, the catch logs it,
                // and the method returns false.
                ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                FrameLayout.LayoutParams dialogLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                dialogLayoutParams.gravity = Gravity.CENTER;
                setFocusable(true);
                setFocusableInTouchMode(true);
                // vw is the corner close button inside the content. Type 2 keeps only that corner
                // button. Type 3 keeps only the lower close button. Every other type keeps only
                // the bar, which holds its own close button and the optional countdown.
                switch (this.showType) {
                    case 2:
                        download.setVisibility(GONE);
                        closeImageView.setVisibility(GONE);
                        break;
                    case 3:
                        download.setVisibility(GONE);
                        vw.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        vw.setVisibility(View.INVISIBLE);
                        closeImageView.setVisibility(GONE);
                        break;
                }
                // The vertical offset depends on the variant. Type 3 uses (H + 30dp + 31dp) / 2 -
                // H / 2, type 1 uses H / 2 - (H + 3dp + 31dp) / 2, and every other type uses 0.
                // For example, with density 2 and H = 1000, type 3 gives 561 - 500 = 61 and type 1
                // gives 500 - 534 = -34.
                int gapY = this.showType == 3 ? (this.coverView.getHeight() + (int) (30 * displayMetrics.density) + (int) (31 * displayMetrics.density)) / 2 - this.coverView.getHeight() / 2 :
                        (this.showType == 1 ? (this.coverView.getHeight() / 2 - (this.coverView.getHeight() + (int) (3 * displayMetrics.density)
                                + (int) (31 * displayMetrics.density)) / 2) : 0);

                dialogLayoutParams.topMargin = gapY;
                // Attaches the ad centered on top of the Activity content, with gapY as the top
                // margin.
                decorView.addView(this, dialogLayoutParams);
                shownTime = System.currentTimeMillis();

                // The countdown starts 200 ms after display, only when the static countdownEnabled
                // is set.
                if (countdownEnabled && this.adView != null) {
                    this.adView.mHandler.postDelayed(countdownTask, 200);
                }
                return true;
            } else {
                Logger.logDebug("bitmap == null");
                // Starts a load only if none is running and release has not been called.
                if (!loading.get() && allowLoad) {
                    new Handler(Looper.getMainLooper()).post(loadAdTask);
                }
                return false;
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return false;
    }

    /**
     * Builds the lower close button: 31dp square, horizontally centered, with a 30dp gap above it.
     */
    public final ImageView createCloseButton(final Context context) {
        ImageView closeImageView = new ImageView(context);
        closeImageView.setImageResource(R.drawable.c_union_close_2);
        ViewGroup.LayoutParams closeParams = new LinearLayout.LayoutParams(
                (int) (displayMetrics.density * 31f),
                (int) (displayMetrics.density * 31f));
        ((LinearLayout.LayoutParams) closeParams).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) closeParams).topMargin = (int) (30 * displayMetrics.density);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In popup mode, dismissAd(false) dismisses the popup. The popup's dismiss
                // listener then calls dismissAd(true), which is the path that reports
                // onAdDismissed.
                if (popupMode) {
                    dismissAd(false);
                } else {
                    // close does not touch window alpha, so the inline path restores it here.
                    close();
                    restoreWindowAlpha((Activity) context);
                }
            }
        });
        closeImageView.setLayoutParams(closeParams);
        return closeImageView;
    }

    /**
     * Tears down the inline display. It stops shake detection, cancels the countdown and resets
     * its seconds, detaches this view, and clears the cover so the next show request loads a new
     * ad.
     */
    public void close() {
        try {
            if (shakeDetector != null) {
                shakeDetector.stop();
            }
            adView.mHandler.removeCallbacks(countdownTask);
            countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
            // The parent is captured before the children are removed so this view can then detach
            // itself from it.
            ViewGroup vg = (ViewGroup) getParent();
            removeAllViews();
            if (vg != null) {
                vg.removeView(InterstitialAd.this);
            }
            coverBitmap = null;
            showPending = false;
            adView.getListener().onAdDismissed();
            shown = false;
            Logger.logDebug("Interstial.onClosed");
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    /**
     * Call after a load to move the start of the ready-to-shown interval past bidTime.
     */
    public void markTime() {
        markedTime = System.currentTimeMillis();
    }

    /**
     * Builds a horizontal bar as wide as the cover, with a 15dp left margin. The -7dp bottom
     * margin makes the content below overlap the bar by 7dp.
     */
    public final LinearLayout createBottomBar(final Context context, int width) {
        LinearLayout download = new LinearLayout(context);
        ViewGroup.LayoutParams downloadParams = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) downloadParams).gravity = Gravity.LEFT;
        ((LinearLayout.LayoutParams) downloadParams).leftMargin = (int) (15 * displayMetrics.density);
        ((LinearLayout.LayoutParams) downloadParams).bottomMargin = (int) (-7 * displayMetrics.density);
        download.setLayoutParams(downloadParams);

        ImageView closeBy = new ImageView(context);
        closeBy.setImageResource(R.drawable.c_union_close_2);
        closeBy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupMode) {
                    dismissAd(false);
                } else {
                    close();
                    restoreWindowAlpha((Activity) context);
                }
            }
        });
        // The bar's close button is 31dp square and sits at the bottom right, 10dp above the bar's
        // edge.
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int) (displayMetrics.density * 31f),
                (int) (displayMetrics.density * 31f));
        closeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        closeParams.bottomMargin = (int) (10 * displayMetrics.density);

        // The countdown text takes the bar's width minus the close button. For example, a width of
        // 810 at density 2 leaves 810 - 62 = 748.
        if (countdownEnabled) {
            countdownText = createCountdownView(context);
            ViewGroup.LayoutParams countdownParams = new LinearLayout.LayoutParams(width - (int) (displayMetrics.density * 31f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) countdownParams).gravity = Gravity.BOTTOM | Gravity.LEFT;
            countdownText.setLayoutParams(countdownParams);
            download.addView(countdownText);
        }

        download.addView(closeBy, closeParams);
        return download;
    }

    /**
     * Static, so it applies to every instance. It must be set before a show for the bar to include
     * the countdown text.
     */
    public static boolean countdownEnabled = false;
    /**
     * Each run shows the current seconds, decrements them, and reposts itself one second later
     * while the count is above -1. The earlier post is removed first so only one stays queued.
     * With the default of 5, it shows 5 down to 0 over six runs, and then closePopAds is called.
     */
    public Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            if (countdownText != null) {
                countdownText.setText(countdownSeconds + "秒后自动关闭");
            }
            countdownSeconds--;
            if (InterstitialAd.this.adView != null) {
                if (countdownSeconds > -1) {
                    InterstitialAd.this.adView.mHandler.removeCallbacks(countdownTask);
                    InterstitialAd.this.adView.mHandler.postDelayed(countdownTask, 1000);
                } else {
                    InterstitialAd.this.adView.closePopAds();
                }
            }
        }
    };

    /**
     * Created by createContentLayout. The show methods read its layout params width after that
     * call.
     */
    public ImageView coverView = null;

    /**
     * The parameter named closeImageView receives the corner close button from the callers. In
     * portrait, the cover is 3/4 of the screen width with its height set by the aspect ratio; in
     * landscape, it is 3/4 of the screen height with its width set the same way. The integer math
     * runs left to right: 1080 * 3 / 4 = 810, then 810 * 1200 / 600 = 1620 for a 600x1200 cover.
     */
    public final FrameLayout createContentLayout(final Context context, ImageView closeImageView, float density) {
        FrameLayout contentLayout = new FrameLayout(context);
        ViewGroup.LayoutParams clayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ((LinearLayout.LayoutParams) clayoutParams).gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(clayoutParams);
        coverView = new ImageView(context);
        FrameLayout.LayoutParams coverParams;
        if (AdUtil2.isPortrait(adView.getMyContext())) {
            coverParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels * 3 / 4,
                    displayMetrics.widthPixels * 3 / 4 * coverBitmap.getHeight() / coverBitmap.getWidth());
        } else {
            coverParams = new FrameLayout.LayoutParams(displayMetrics.heightPixels * 3 / 4 * coverBitmap.getWidth() / coverBitmap.getHeight(),
                    displayMetrics.heightPixels * 3 / 4);
        }

        coverParams.topMargin = (int) (14 * density);
        // Crops and scales the cover to the exact view size and stores the result back into the
        // field. A later re-layout after a configuration change starts from this version.
        coverBitmap = ThumbnailUtils.extractThumbnail(coverBitmap, coverParams.width, coverParams.height);
        // Only the displayed copy gets 10dp rounded corners; the field keeps the square thumbnail.
        Bitmap bitmap = AdUtil2.roundCorners(coverBitmap, (int) (10 * density));
        coverView.setImageBitmap(bitmap);
        // Attaches the tap handling and rebuilds the click runnables. This happens before the
        // shake detector below, which uses those runnables.
        setInteractionType(coverView);
        contentLayout.addView(coverView, coverParams);

        // Places the ad badge at the bottom end of the cover, 32x18dp.
        ImageView logo = new ImageView(context);
        logo.setImageResource(R.drawable.c_union_adicon2);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams((int) (32 * density), (int) (18 * density));
        logoParams.rightMargin = (int) (16 * density);
        logoParams.bottomMargin = (int) (6 * density);
        logoParams.gravity = Gravity.END | Gravity.BOTTOM;
        logo.setLayoutParams(logoParams);
        contentLayout.addView(logo, logoParams);
        // When shake is enabled, a prompt is added near the bottom of the cover and a new detector
        // is started for this display.
        if (shakeEnable) {
            shakeView = ShakeDetector.createShakeView(context);
            FrameLayout.LayoutParams shakeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            shakeParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            shakeParams.bottomMargin = (int) (40 * density);
            shakeView.setLayoutParams(shakeParams);
            contentLayout.addView(shakeView);
            initShakeDetector(context);//初始化晃动检测
        }
        // A view can have only one parent, so a button passed in from a previous layout is
        // detached before being added again.
        if (closeImageView == null) {
            closeImageView = new ImageView(context);
        } else {
            if (closeImageView.getParent() != null) {
                ((ViewGroup) closeImageView.getParent()).removeView(closeImageView);
            }
        }
        closeImageView.setImageResource(R.drawable.c_union_lp_close_btn);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupMode) {
                    dismissAd(false);
                } else {
                    close();
                    restoreWindowAlpha((Activity) context);
                }
            }
        });
        // Places the corner close button 30dp square at the top end, with a left margin of the
        // cover width minus 18dp. For example, 810 - 36 = 774 at density 2.
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams((int) (30f * density), (int) (30f * density));
        closeParams.gravity = Gravity.TOP | Gravity.END;
        closeParams.leftMargin = (int) (coverParams.width - 18 * density);
        contentLayout.addView(closeImageView, closeParams);
        return contentLayout;
    }

    public ShakeDetector shakeDetector;
    /**
     * Passed to the ShakeDetector constructor in initShakeDetector; set through setShakeLevel.
     */
    public int shakeLevel;
    /**
     * Read when the content is built. It must be set before a show to add the shake prompt and
     * detector.
     */
    public boolean shakeEnable;
    public LinearLayout shakeView;

    /**
     * Stops any earlier detector and resets shakeTriggered, so each display can fire a shake
     * action once.
     */
    public final void initShakeDetector(Context context) {
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        shakeDetector = new ShakeDetector(context, shakeLevel);
        shakeTriggered = false;
        shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(boolean onShake, float[] values) {
                // Later shake callbacks after the first are ignored until initShakeDetector runs
                // again.
                if (shakeTriggered) { //震动一次后，不再重复
                    return;
                }
                shakeTriggered = true;

                // The values are kept for the action below, which copies them into its parameters
                // and then clears them.
                shakeValues = values;

                shakeDetector.stop();

                if (shakeView != null) {
                    shakeView.setVisibility(GONE);
                }

                // Uses the same dispatch as a tap on the cover.
                if (actionType == 1) {
                    ThreadUtil.execute(downloadAction);
                } else {
                    ThreadUtil.runOnUiThread(clickAction);
                }

            }
        });
        shakeDetector.start();
    }

    public void setShakeEnable(boolean enable) {
        this.shakeEnable = enable;
    }

    public void setShakeLevel(int level) {
        this.shakeLevel = level;
    }

    /**
     * Window alpha goes back to 1 after dimWindow. The popup dismiss listener, the inline close
     * buttons and release call this.
     */
    public final void restoreWindowAlpha(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Dims the whole Activity window to alpha 0.4 while the popup is up.
     */
    public final void dimWindow(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Works like showInline but places the views in a full-screen focusable PopupWindow and dims
     * the Activity. The autoShow and pending rules are the same.
     */
    public void showInPopup(boolean autoShow, int showType) {
        try {
            if (autoShow) {
                if (shown) {
                    lastShowRequestTime = System.currentTimeMillis();
                    return;
                } else {
                    showPending = true;
                    lastShowRequestTime = System.currentTimeMillis();
                }
            }

            this.showType = showType;
            // Set before the cover check, so a load that finishes later replays the request
            // through showInPopup.
            this.popupMode = true;
            if (coverBitmap != null) {
                initDisplayMetrics();
                Logger.logDebug("bitmap != null");
                shown = true;

                if (autoShow) {
                    adView.getListener().onAdShow();
                    List<String> trackings = new ArrayList<String>();
                    for (YunMobi.BidResponseBidTrackings t : bid.getTrackingsList()) {
                        if (t.getEvent() == 10) {
                            trackings.addAll(t.getUrlsList());
                            break;
                        }
                    }
                    AdUtil2.reportTrackingUrls(context, trackings, bidId, "" + bid.getPrice(),
                            3 * displayMetrics.widthPixels / 4, 3 * displayMetrics.widthPixels / 4);
                }
                Context context = adView.getMyContext();

                setOrientation(LinearLayout.VERTICAL);

                Logger.logDebug("Interstial.addAdImage");
                float density = DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density;
                ImageView vw = new ImageView(context);
                FrameLayout adLayout = createContentLayout(context, vw, density);
                int width = this.coverView.getLayoutParams().width;
                LinearLayout download = createBottomBar(context, width);
                ImageView closeImageView = createCloseButton(context);
                addView(download);
                addView(adLayout);
                addView(closeImageView);
                final Activity activity = (Activity) context;
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

                dimWindow(activity);
                ViewGroup.LayoutParams dialogLayoutParams;

                // Case 1 keeps the same layout as the default. Types 2 and 3 hide the same views
                // as in showInline.
                switch (this.showType) {
                    case 1:
                        vw.setVisibility(View.INVISIBLE);
                        closeImageView.setVisibility(GONE);
                        break;
                    case 2:
                        download.setVisibility(GONE);
                        closeImageView.setVisibility(GONE);
                        break;
                    case 3:
                        download.setVisibility(GONE);
                        vw.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        vw.setVisibility(View.INVISIBLE);
                        closeImageView.setVisibility(GONE);
                        break;
                }

                int gapY = this.showType == 3 ? (this.coverView.getHeight() + (int) (30 * displayMetrics.density) + (int) (31 * displayMetrics.density)) / 2 - this.coverView.getHeight() / 2 :
                        (this.showType == 1 ? (this.coverView.getHeight() / 2 - (this.coverView.getHeight() + (int) (3 * displayMetrics.density)
                                + (int) (31 * displayMetrics.density)) / 2) : 0);
                // A transparent RelativeLayout fills the popup and centers the ad, with gapY as
                // the top margin.
                RelativeLayout adViewContainer = new RelativeLayout(context);
                adViewContainer.setBackgroundColor(Color.TRANSPARENT);
                dialogLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                ((RelativeLayout.LayoutParams) dialogLayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
                ((RelativeLayout.LayoutParams) dialogLayoutParams).setMargins(0, gapY, 0, 0);

                setLayoutParams(dialogLayoutParams);
                // After a configuration change, this view may still be inside the previous popup's
                // container, so it is detached first.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                adViewContainer.addView(this);
                popupWindow = new PopupWindow(adViewContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);

                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(false);
                // During a rebuild after a configuration change, reshowPending is set, so the ad
                // state is not torn down. Otherwise dismissAd(true) resets it and reports
                // onAdDismissed. The window alpha is always restored, and a rebuild dims it again.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        if (!reshowPending) {
                            dismissAd(true);
                        }
                        restoreWindowAlpha(activity);
                    }
                });
                // Touches outside the popup are consumed, so they neither dismiss it nor reach the
                // Activity.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            return true;
                        }
                        return false;
                    }
                });
                // Passes false through reflection so the popup does not claim touches outside its
                // window.
                setPopupTouchModal(popupWindow, false);

                try {
                    // If showing fails, the exception is logged and shownTime and the countdown
                    // are not started.
                    popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
                    shownTime = System.currentTimeMillis();
                    if (countdownEnabled) {
                        adView.mHandler.postDelayed(countdownTask, 200);
                    }
                } catch (Exception e) {
                    Logger.logErrorThrowable(e);
                }
                // Cleared after the rebuild, so the next dismissal is handled as a real close.
                reshowPending = false;
            } else {

                Logger.logDebug("bitmap == null");
                if (!loading.get() && allowLoad) {
                    new Handler(Looper.getMainLooper()).post(loadAdTask);
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    // 通过反射设置 PopupWindow 是否拦截窗口外的触摸
    public static void setPopupTouchModal(PopupWindow popup, boolean touchModal) {
        // A null popup is ignored. The method looks up the declared setTouchModal(boolean) on
        // PopupWindow and calls it. Any exception, such as the method being absent or access being
        // blocked, is printed and the popup keeps its default.
        if (null == popup) {
            return;
        }
        Method method = null;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popup, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * programmatic true comes from the popup's dismiss listener, so it only resets state and
     * reports onAdDismissed. programmatic false comes from close buttons and release, and it
     * dismisses the popup if shown, which then leads to the listener call.
     */
    public void dismissAd(boolean programmatic) {
        try {
            if (shakeDetector != null) {
                shakeDetector.stop();
            }
            adView.mHandler.removeCallbacks(countdownTask);
            countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
            // The popup is only dismissed while shown, so a popup that was never displayed is left
            // alone.
            if (popupWindow != null && !programmatic && shown) {
                popupWindow.dismiss();
            }
            coverBitmap = null;
            showPending = false;
            if (programmatic) {
                adView.getListener().onAdDismissed();
            }
            shown = false;
            popupMode = false;
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    /**
     * Fills the metrics from the default display of the window service, using adView's application
     * context. If that fails, the field keeps a fresh DisplayMetrics with zero fields.
     */
    public void initDisplayMetrics() {
        try {
            displayMetrics = new DisplayMetrics();
            ((WindowManager) adView.getContext().
                    getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).
                    getDefaultDisplay().getMetrics(displayMetrics);
        } catch (Exception e) {
            Logger.logDebugThrowable(e);
        }
    }

    /**
     * Final teardown. It restores the window alpha, blocks further loads, closes whichever display
     * is active, detaches this view and recycles the cover.
     */
    public void release() {
        try {
            restoreWindowAlpha((Activity) context);
            // This blocks loads posted by later show requests. A load already running from the
            // constructor continues.
            allowLoad = false;
            if (popupMode) {
                dismissAd(false);
            } else if (shown) {
                close();
            }
            removeAllViews();
            try {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            } catch (Exception e) {
                Logger.logErrorThrowable(e);
            }
            // close and dismissAd set the cover to null, so this recycle applies when neither
            // popup mode nor shown was active, which leaves the cover in place.
            if (coverBitmap != null && !coverBitmap.isRecycled()) {
                coverBitmap.recycle();
                coverBitmap = null;
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    /**
     * Set by the first shake callback for a display. Click actions check it before attaching shake
     * data.
     */
    public boolean shakeTriggered = false;//表示震动已经被触发
    public float[] shakeValues;

    /**
     * Set by onConfigurationChanged before it dismisses the popup, so the dismiss listener skips
     * dismissAd. showInPopup clears it again.
     */
    public boolean reshowPending = false;
    /**
     * Updated on every auto show request. loadAdTask compares it against the 30 s window.
     */
    public long lastShowRequestTime = 0;
    public int visibilityState = INVISIBLE;

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Stores the window visibility that getVisibility reports.
        visibilityState = visibility;
    }

    /**
     * Rebuilds the layout for the new orientation while the cover view is visible. The rebuild
     * uses autoShow false, so no show events are repeated, and it starts from the thumbnail cover
     * stored by createContentLayout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        try {
            if (this.coverView != null && this.coverView.getVisibility() == View.VISIBLE) {
                if (!popupMode) {
                    // The inline view must currently have a parent; otherwise the removal throws
                    // and the catch logs it.
                    ViewGroup decorViewLayout = (ViewGroup) getParent();
                    this.removeAllViews();
                    decorViewLayout.removeView(this);
                    showInline(false, showType);
                } else {
                    // Set before dismissing, so the popup's listener treats the dismissal as part
                    // of the rebuild.
                    reshowPending = true;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    this.removeAllViews();
                    showInPopup(false, showType);
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
    }

    public void setShowDownLoadDialog(boolean open) {
        showDownloadDialog = open;
    }

    /**
     * Runs on the UI thread after downloadAction. It reports the same click tracking as
     * clickAction, sends the URL from buildActionUrl to the listener, and then opens the download
     * confirmation dialog with the app info.
     */
    public final void handleDownloadClick(final JSONObject extra, AdActionParams adParams,
                                     String appName, String appVersion, String developer,
                                     String privacyPolicy, String iconUrl, String permissionsLink){
        // URLs of event 11 are used as they are and URLs of event 104 get "&ishc=1" appended;
        // entries for any other event are skipped.
        List<String> trackings = new ArrayList<String>();
        for (YunMobi.BidResponseBidTrackings t : bid.getTrackingsList()) {
            if (t.getEvent() == 11) {
                trackings.addAll(t.getUrlsList());
            } else if (t.getEvent() == 104) {
                for (String url : t.getUrlsList()) {
                    trackings.add(url + "&ishc=1");
                }
            }
        }
        AdUtil2.reportTrackingUrlsWithAction(context, trackings, "" + bid.getPrice(), adParams);
        String url = AdUtil2.buildActionUrl(context, extra, adParams);
        adView.getListener().onAdClick(url);
        // The dialog is created once per instance and receives fresh click and app info on each
        // call.
        if (downloadDialog == null) {
            downloadDialog = new CDownloadConfirmDialog(context);
        }
        downloadDialog.setClickInfo(extra, adParams)
                .setAppInfo(appName,appVersion,developer,privacyPolicy,iconUrl,permissionsLink)
                .show();
        downloadDialog.show();
    }

    /**
     * Per-instance counter reset to DEFAULT_COUNTDOWN_SECONDS by close and dismissAd. Because the
     * default is static and not final, changing it affects later resets of every instance.
     */
    public int countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
    public static int DEFAULT_COUNTDOWN_SECONDS = 5;
    public static final long CLOSE_DELAY_MS = 30 * 1000;
    /**
     * Builds the countdown label with a 12dp size given in px and white text with alpha 0xCC.
     * Returns null if creation throws.
     */
    public TextView createCountdownView(Context context) {
        TextView countdown = null;
        try {
            countdown = new TextView(context);
            countdown.setText(countdownSeconds + "秒后自动关闭");
            countdown.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 12.0f));
            countdown.setTextColor(0xCCFFFFFF);
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return countdown;
    }

    /**
     * Set only when the bar is built with countdownEnabled. countdownTask checks it for null
     * before updating.
     */
    public TextView countdownText;
    /**
     * Replaced by each showInPopup call. dismissAd and onConfigurationChanged dismiss the current
     * one.
     */
    public PopupWindow popupWindow = null;
    /**
     * True from the start of loadAdTask until its pool task finishes. The show methods check it
     * before posting another load.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Filled by fillExtra during the load and read through getExtra by both click paths. The
     * download path also writes the resolved link keys into the object it gets back.
     */
    public BidCache clickInfoHolder = new BidCache();
}
