/*
 * Loads a native banner ad on a background thread, then shows it in one of two hand-built layouts
 * and reports its impression and clicks. The constructor queues requestTask, which fetches a bid,
 * parses its tracking URLs and downloads its image into bitmap while staging the bid as
 * pendingBid. refreshTask runs on the CAdView handler: once bitmap is set it promotes the staged
 * bid, picks a wide banner or an image-left/text-right layout by aspect ratio, and schedules the
 * next cycle. The ready flag, errorCount and refreshInterval tie the two runnables into a retry
 * loop with backoff. buildView must run before refreshTask first shows an ad, because the layout
 * fields it creates are used there without null checks.
 */
package com.open.ad.cloooud.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.ad.R;
import com.open.ad.cloooud.api.CAdType;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.cloooud.view.CDownloadConfirmDialog;
import com.open.ad.polyunion.AdActionParams;
import com.open.ad.polyunion.QmSettings;
import com.open.ad.polyunion.AdRequestParams;
import com.open.ad.polyunion.DeviceInfo;
import com.open.ad.polyunion.HttpClientHolder;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.CAdReadyInfo;
import com.open.ad.polyunion.util.visib.VisibilityTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps all view, bid and timing state in public mutable fields shared by the background request
 * thread and the UI handler that drives the given CAdView.
 */
public class NativeBannerAd {
    /** 宽高比阈值：低于此视为横幅布局，否则切换为图文布局 */
    public static final float ASPECT_THRESHOLD = 0.2f;

    /* Ad view — banner and expanded modes (lazy-initialized, may be null) */
    public ImageView closeButton;        // 大尺寸关闭按钮（展开态）
    public TextView overlayTextView;     // 展开态叠加文字

    public LinearLayout bannerContainer; // 横幅展示容器
    public RelativeLayout expandedContainer; // 展开态容器（图文布局）
    public LinearLayout bannerLayout;    // 广告视图容器
    public RelativeLayout textLayout;    // 广告标识行
    public ImageView expandImageView;    // 广告展开态主图
    public RelativeLayout expandTextLayout; // 展开态文字布局
    public ImageView smallCloseButton;   // 小尺寸关闭按钮（横幅态）
    public ImageView adSpaceInfo;        // 广告标识图标（展开态）
    public TextView titleView;           // 横幅态标题文字
    public RelativeLayout.LayoutParams imageLayoutParams; // 展开态主图布局参数
    public RelativeLayout.LayoutParams textLayoutParams;  // 展开态文字布局参数

    /* View references */
    public ImageView fullImageView;        /* Created in the constructor — shows the scaled ad bitmap in banner mode */

    /* Top-level containers */
    public RelativeLayout rootView;        /* Returned by buildView() — top-level container */

    /* Ad request params staged before HTTP request */
    public String posId;                   /* Ad position id — passed directly in requestTask */
    public CDownloadConfirmDialog downloadDialog; /* Download confirmation dialog — lazy-initialized in showDownloadDialog() */

    /* Ad dimension params */
    public int screenWidth;                /* Screen width */
    /**
     * adWidth and adHeight are in dp: requestTask converts them with dpToPx before sending them in
     * the bid request.
     */
    public int adWidth;                    /* Requested ad width */
    public int adHeight;                   /* Requested ad height */
    /**
     * Set by buildView from the slot's height/width ratio (0.15 when no slot is cached) applied to
     * the image width, plus 50dp that holds the image margins and the title row.
     */
    public int bannerHeight;               /* Computed by buildView() — banner total height */
    public int bannerWidth;                /* Computed by buildView() — banner total width */
    /**
     * Size the banner bitmap is rescaled to in refreshTask and size of adView in the banner
     * layout: bannerWidth minus 25.3dp of side margins and bannerHeight minus the 50dp reserve.
     */
    public int bitmapWidth;                /* Computed by buildView() — ad display width */
    public int bitmapHeight;               /* Computed by buildView() — ad display height */

    /* Ad action data */
    public int actionType;               /* Ad action type */
    /**
     * The app fields are copied from the bid only when refreshTask shows it, so the dialog
     * describes the ad on screen and not one that is merely staged.
     */
    public String appName;               /* App name — for download confirmation dialog */
    public String appVersion;            /* App version — for download confirmation dialog */
    public String appDeveloper;          /* Developer name — for download confirmation dialog */
    public String privacyPolicy;         /* Privacy policy URL — for download confirmation dialog */
    public String iconUrl;               /* App icon URL — for download confirmation dialog */
    public String permissionsLink;       /* Permissions URL — for download confirmation dialog */
    /**
     * title and description come from the latest response; refreshTask writes them into the text
     * views when it shows that response's image.
     */
    public String title = "";            /* Ad title */
    public String description;           /* Ad description text */
    public Bitmap bitmap;                /* Ad image bitmap */

    /**
     * onAdClicked sends upTime minus downTime as the press duration, along with the down and up
     * coordinates.
     */
    public long downTime;                /* Touch down time */
    public long upTime;                  /* Touch up time */
    public long showTime;                /* Ad show time */
    /**
     * Each successful bid moves responseTime into refreshTime before stamping the new time.
     * refreshTime therefore keeps the response time of the ad still on screen while a newer bid is
     * only staged, and onAdClicked falls back to it.
     */
    public long responseTime;             /* Ad request response timestamp — set on requestTask bid result */
    public long refreshTime;              /* Previous response timestamp */
    public float downX, downY, upX, upY; /* Touch coordinates */

    /* Ad refresh params */
    public int refreshInterval = 2000; /* Ad refresh interval (ms) */
    /**
     * Compared with AdRequestParams.nativeBannerErrorCounts in refreshTask; reaching it stops the
     * refresh loop and reports error code 444.
     */
    public int errorCount = 0;          /* Consecutive error count — resets on success */

    /**
     * ready is set before the first request is queued, so refreshTask, if it runs while that
     * request is still going, only re-polls instead of starting a second one. adView gets the
     * full-size image view here and only later is placed inside bannerLayout by buildView.
     */
    public NativeBannerAd(Context context, CAdView adView, final String posId, int adWidth, int adHeight) {
        this.context = context;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.adView = adView;
        this.posId = posId;
        // Full-size image view added to the ad view
        if (fullImageView == null) {
            fullImageView = new ImageView(adView.getMyContext());
            fullImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            fullImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            adView.addView(fullImageView);
        }
        ready = true;
        CAdView.MTHREADPOOL.execute(requestTask);
    }

    /**
     * After a show refreshTask nulls the bitmap field, so the only bitmap recycled here is one
     * downloaded but not yet displayed. The displayed bitmap stays referenced by its image view.
     */
    public void destroy() {
        Logger.logDebug("banner view ondestroy");
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (adView != null) {
            adView.removeAllViews();
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (expandedContainer != null) {
            expandedContainer.removeAllViews();
        }
    }

    /**
     * Ensures only one bid request runs at a time on the thread pool; cleared at the end of
     * requestTask and before its early return.
     */
    public AtomicBoolean requestInFlight = new AtomicBoolean(false);

    /* Ad refresh timer */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // When requestTask has left a bitmap, the staged bid is shown and the next run is
            // posted 28 s later. Otherwise a new request is started if none is pending and errors
            // allow, and the task re-posts itself with the growing refreshInterval. Example: the
            // run after a show finds bitmap null and ready false, launches a request, and then
            // polls at 2 s, 4 s and 8 s until the bitmap arrives.
            try {
                if (bitmap != null) {
                    // The bid staged by requestTask becomes the shown bid only now, so clicks and
                    // impressions keep using the ad on screen until it is replaced.
                    bid = pendingBid;
                    bidId = pendingBidId;
                    // These fields and the extras that clickInfoHolder rebuilds, which onAdClicked
                    // reads, all come from the newly promoted bid.
                    actionType = bid.getAction().getNumber();                         //广告行为类型
                    appName = bid.getApp().getName();
                    appVersion = bid.getApp().getVersion();
                    appDeveloper = bid.getApp().getDeveloper();
                    privacyPolicy = bid.getApp().getPrivatePolicy();
                    iconUrl = bid.getApp().getIconUrl();
                    permissionsLink = bid.getApp().getPermissionsLink();
                    clickInfoHolder.fillExtra(bid);
                    float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
                    View contentView;
                    if (ratio < ASPECT_THRESHOLD) {
                        // === 宽幅图片：横幅布局 ===
                        bannerContainer.setVisibility(View.VISIBLE);
                        textLayout.setVisibility(View.VISIBLE);
                        smallCloseButton.setVisibility(View.VISIBLE);
                        expandedContainer.setVisibility(View.INVISIBLE);
                        // The banner path draws a resampled copy sized to bitmapWidth x
                        // bitmapHeight with 5dp rounded corners. At density 3 on a 1080 px banner
                        // that is 1005x150 px.
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
                        bitmap = AdUtil2.roundCorners(bitmap, (int) (5 * DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density));
                        fullImageView.setImageBitmap(bitmap);
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                        contentView = bannerLayout;
                    } else {
                        // === 窄幅图片：展开布局（icon在左，文字在右）===
                        expandedContainer.setVisibility(View.VISIBLE);
                        expandImageView.setVisibility(View.VISIBLE);
                        expandTextLayout.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        bannerContainer.setVisibility(View.INVISIBLE);

                        // 计算图片宽度（根据宽高比固定高度）
                        float displayHeight = 70 * DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density;
                        // The expanded path fixes the image height at 70dp and derives the width
                        // from the ratio. At density 3 a 600x400 image gives 210 / 0.667, about
                        // 315 px wide.
                        int imgW = (int) (displayHeight / ratio);

                        // 设置图片（使用原 bitmap，不重采样）
                        expandImageView.setImageBitmap(bitmap);
                        imageLayoutParams.width = imgW;

                        // 文字区域：占据图片右侧剩余空间
                        int spaceWidth = screenWidth - imgW - (int) (86.67 * DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density);
                        int maxTextW = 202;
                        if (spaceWidth > (int) (maxTextW * DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density)) {
                            spaceWidth = (int) (maxTextW * DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density);
                        }
                        textLayoutParams.width = spaceWidth;

                        // The title wins over the description; when both are blank, the text view
                        // keeps whatever text the previous ad left.
                        if (overlayTextView != null) {
                            if (AdUtil2.isNotBlank(title)) {
                                overlayTextView.setText(title);
                            } else if (AdUtil2.isNotBlank(description)) {
                                overlayTextView.setText(description);
                            }
                        }
                        contentView = expandedContainer;
                    }

                    contentView.setBackgroundResource(R.drawable.c_union_banner_back);
                    Logger.logDebug("add native banner ad image success!!!");

                    // Clearing the flag before binding lets startVisibilityTracking create a fresh
                    // tracker, so the new ad can report its own impression once.
                    exposureFlag.set(false);
                    bindTouchListener(contentView);
                    // showTime pairs with responseTime in onAdClicked to measure the wait between
                    // the response and the display.
                    showTime = System.currentTimeMillis();
                    refreshInterval = 2000;
                    // The next run comes 28 s after a show. Clearing ready and bitmap makes that
                    // run take the request branch instead of showing the same image again.
                    adView.mHandler.postDelayed(this, 28000);
                    ready = false;
                    bitmap = null;
                } else {
                    // ready false means no request is pending: the last one failed, or its ad was
                    // just shown. ready true with no bitmap means a request is still running, so
                    // this run only re-polls.
                    if (!ready && errorCount < AdRequestParams.nativeBannerErrorCounts) {
                        if (isScreenOn()) {
                            // Copies the tracking array of the last parsed bid before the next
                            // request replaces it.
                            pendingTrackingArray = impressionAndClickArray;
                            ready = true;
                            CAdView.MTHREADPOOL.execute(requestTask);
                            // isScreenOn clears active while the screen is off, so the first
                            // request after the screen turns on again resets the backoff to 2 s
                            // instead of keeping the 30 s value.
                            if (!active) {
                                refreshInterval = 2000;
                                active = true;
                            }
                        } else {
                            refreshInterval = 30000;
                        }
                    } else if (!ready) {
                        // This run removes any pending posts of the task and does not re-post it,
                        // so the refresh loop ends here.
                        Logger.logDebug("error counts === nativeBannerErrorCounts === " + AdRequestParams.nativeBannerErrorCounts + "  return....! ");
                        adView.mHandler.removeCallbacks(this);
                        adView.getListener().onAdFailed("request failed,error code = 444");
                        return;
                    }
                    // Removing before posting keeps at most one pending copy of this task on the
                    // handler.
                    adView.mHandler.removeCallbacks(this);
                    adView.mHandler.postDelayed(this, refreshInterval);
                    refreshInterval = refreshInterval * 2;
                }

            } catch (Throwable t) {
                Logger.logErrorThrowable(t);
            }
        }
    };
    /**
     * Uses isInteractive on API 20 and up and the deprecated isScreenOn below that. A false result
     * also clears active as a side effect, which refreshTask reads to reset its backoff.
     */
    public final boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) adView.getMyContext().getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = false;
        if (Build.VERSION.SDK_INT >= 20) {
            // API 20 : android.os.Build.VERSION_CODES.KITKAT_WATCH
            if (powerManager.isInteractive()) {
                screenOn = true;
            }
            //If api is below 20
        } else if (Build.VERSION.SDK_INT < 20) {
            //noinspection deprecation
            if (powerManager.isScreenOn()) {
                screenOn = true;
            }
        }
        if (screenOn) return true;
        active = false;
        return false;
    }
    /**
     * Set once the current ad has been seen and its impression reported; refreshTask resets it for
     * each new ad.
     */
    public AtomicBoolean exposureFlag = new AtomicBoolean(false);
    public Context context;
    public VisibilityTracker visibilityTracker;
    /**
     * True until the first response that carries a bid. It gates the one-time onAdReady call and,
     * together with ready, makes onAdClicked ignore clicks before any ad has loaded.
     */
    public boolean firstReady = true;
    /**
     * True from the launch of a request until it fails or its ad is shown. While it is true,
     * refreshTask neither starts another request nor checks the error limit.
     */
    public boolean ready;
    /**
     * Id of the bid on screen, used for impression reporting and click params; pendingBidId holds
     * the id of the staged bid.
     */
    public String bidId;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean active = true;
    /**
     * Holds the tracking array that refreshTask copies just before it starts a new request.
     */
    public JSONArray pendingTrackingArray = new JSONArray();
    /**
     * Rebuilt on each successful response as a one-element array of {id, impression, click}: the
     * bid's impression id and its impression and click tracking URLs.
     */
    public JSONArray impressionAndClickArray = new JSONArray();

    /**
     * Filled from the shown bid in refreshTask; onAdClicked reads its extras and needs a non-blank
     * "url" entry.
     */
    public BidCache clickInfoHolder = new BidCache();
    /**
     * bid is the ad currently displayed. pendingBid is written by the request thread and promoted
     * only by refreshTask.
     */
    public YunMobi.BidResponseBid bid;
    public YunMobi.BidResponseBid pendingBid;
    public String pendingBidId;
    public CAdView adView;

    /**
     * The container last bound by bindTouchListener. Its size goes into impression and click
     * reports, and clicks are ignored while it is null.
     */
    public View bannerView;

    /* Ad request Runnable */
    public Runnable requestTask = new Runnable() {
        @Override
        public void run() {
            // getAndSet claims the flag atomically; a second run finds it already true and returns
            // without changing ready or errorCount.
            if (requestInFlight.getAndSet(true)) return; // skip if previous request still running
            try {
                String url = QmSettings.getAdUrl();
                // The slot size is sent in pixels converted from the dp fields, with the banner ad
                // type value.
                YunMobi.BidResponse bidResponse = AdUtil2.requestBid(adView.getContext(), url, posId, CAdType.Banner.getValue(),
                        AdUtil2.dpToPx(context, (float) adWidth),
                        AdUtil2.dpToPx(context, (float) adHeight));
                // A null response counts as an error and clears ready so refreshTask may retry.
                // The flag is cleared here because this return skips the clear at the end.
                if (null == bidResponse) {
                    adView.getListener().onAdFailed("no ad returned,error_code: bidResponse is null ");
                    errorCount++;
                    ready = false;
                    requestInFlight.set(false);
                    return;
                } else {
                    if (bidResponse.getSeatBid().getBidList().size() > 0) {
                        Logger.logError("data success");
                        // Only the first bid in the seat is used.
                        YunMobi.BidResponseBid bidResponseBid = bidResponse.getSeatBid().getBidList().get(0);
                        pendingBid = bidResponseBid;
                        pendingBidId = bidResponse.getBidId();
                        refreshTime = responseTime;
                        responseTime = System.currentTimeMillis();
                        impressionAndClickArray = new JSONArray();
                        List<String> showArray = new ArrayList<>(), clickArray = new ArrayList<>();
                        // parse tracking events
                        for (YunMobi.BidResponseBidTrackings trackings : bidResponseBid.getTrackingsList()) {
                            // Event 10 URLs are impressions, event 11 URLs are clicks, and event
                            // 104 URLs are clicks with "&ishc=1" appended; other events are
                            // ignored.
                            if (trackings.getEvent() == 10) {             //展示上报
                                showArray.addAll(trackings.getUrlsList());
                            } else if (trackings.getEvent() == 11) {      //点击上报
                                clickArray.addAll(trackings.getUrlsList());
                            } else if (trackings.getEvent() == 104) {     //点击上报（附加 ishc=1）
                                for (String item : trackings.getUrlsList()) {
                                    clickArray.add(item + "&ishc=1");
                                }
                            }
                        }
                        impressionAndClickArray.put(new JSONObject().put("id", bidResponseBid.getImpId()).put("impression", new JSONArray(showArray)).put("click", new JSONArray(clickArray)));
                        Logger.logDebug("impressionAndClickArray =" + impressionAndClickArray.toString());

                        // A video cover takes priority over the first image; with neither, an
                        // empty URL is passed to the loader.
                        String imageUrl = "";
                        if (!bidResponseBid.getVideo().getCoverUrl().isEmpty()) {
                            imageUrl = bidResponseBid.getVideo().getCoverUrl();
                        } else if (!bidResponseBid.getImagesList().isEmpty()) {
                            imageUrl = bidResponseBid.getImagesList().get(0).getUrl();
                        }
                        // bitmap is the handoff to refreshTask: once it is non-null, the next
                        // refresh run shows pendingBid.
                        bitmap = AdUtil2.loadBitmapFromUrl(imageUrl, HttpClientHolder.getInterceptedClient());

                        title = bidResponseBid.getTitle();
                        description = bidResponseBid.getDesc();


                        // With no image there is nothing to show, so ready is cleared and
                        // refreshTask requests again. errorCount is still reset below, so only
                        // failed or empty responses count toward the limit.
                        if (null == bitmap) {              //广告是图 但是 图下载失败了 也不展示广告
                            ready = false;
                        }
                        errorCount = 0;
                    } else {                    //广告是空 走返回错误流程
                        adView.getListener().onAdFailed("no ad returned,error_code: BidList is null ");
                        errorCount++;
                        ready = false;
                    }
                }

                // onAdReady fires once only, after the first request that returns a bid.
                if (firstReady && pendingBid != null) {
                    // The local copy makes the posted runnable report this bid even if a later
                    // request overwrites pendingBid first.
                    final YunMobi.BidResponseBid bid = pendingBid;
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CAdReadyInfo readyAd = new CAdReadyInfo();
                            readyAd.price = bid.getPrice();
                            readyAd.coverUrl = bid.getVideo().getCoverUrl();
                            readyAd.title = bid.getTitle();
                            readyAd.desc = bid.getDesc();
                            readyAd.lurl = bid.getLurl();
                            readyAd.nurl = bid.getNurl();
                            readyAd.id = bid.getId();
                            adView.getListener().onAdReady(readyAd);
                        }
                    });
                    firstReady = false;
                }
            } catch (Exception e) {
                if (adView != null) {
                    adView.getListener().onAdFailed("no ad returned!!");
                    errorCount++;
                    ready = false;
                }
                Logger.logErrorThrowable(e);
            }
            requestInFlight.set(false);
        }
    };


    /**
     * 停止可见性追踪，释放底层引用
     */
    public final void stopVisibilityTracking() {
        // Nulling the field also makes the listener's null check skip any visibility callback that
        // arrives afterwards.
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker = null;
        }
    }

    /**
     * Builds the complete native banner layout
     * Layout structure:
     * <RelativeLayout (rootView)>
     *   <LinearLayout (bannerContainer)>
     *     <LinearLayout (bannerLayout)>
     *       <CAdView (adView)>
     *       <RelativeLayout (textLayout)>
     *         <TextView (titleView)>
     *         <ImageView (ad label)>
     *     <ImageView (smallCloseButton)>
     *   <RelativeLayout (expandedContainer)>
     *     <ImageView (expandImageView)>
     *     <RelativeLayout (expandTextLayout)>
     *       <TextView (overlayTextView)>
     *       <ImageView (adSpaceInfo)>
     *     <ImageView (closeButton)>
     */
    public RelativeLayout buildView() {
        int screenHeight;
        // screenWidth is recomputed on every call, even one that returns early below. Taking the
        // smaller of width and height keeps the layout at the short side in landscape.
        screenWidth = DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).widthPixels;
        screenHeight = DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).heightPixels;
        screenWidth = Math.min(screenWidth, screenHeight);
        float dip = DeviceInfo.getDefaultDisplayMetrics(adView.getMyContext()).density;
        // Root container
        if (rootView == null) {
            rootView = new RelativeLayout(adView.getMyContext());
        } else {
            return rootView;
        }
        // === 展开态容器（窄幅图片用）：图左文右 ===
        if (expandedContainer == null) {
            expandedContainer = new RelativeLayout(adView.getMyContext());
            // The container is 100.2dp tall and spans screenWidth. Its image is 70dp tall with a
            // 19.67dp top margin, leaving about 10.5dp below it.
            int expandH = (int) (100.2 * dip);
            RelativeLayout.LayoutParams expandContainerLp = new RelativeLayout.LayoutParams(screenWidth, expandH);
            expandContainerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            expandedContainer.setLayoutParams(expandContainerLp);

            // 图片（展开态）
            expandImageView = new ImageView(adView.getMyContext());
            int imgH = (int) (70 * dip);
            // refreshTask replaces the WRAP_CONTENT width with the ratio-derived image width; only
            // the 70dp height stays fixed.
            imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imgH);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageLayoutParams.setMargins((int) (10.3 * dip), (int) (19.67 * dip), (int) (24.3 * dip), 0);
            expandImageView.setLayoutParams(imageLayoutParams);
            // View.generateViewId() exists only from API 17, so older devices take ids from
            // AdUtil2. An id is needed for the RIGHT_OF rule on the text layout.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                expandImageView.setId(AdUtil2.generateViewId());
            } else {
                expandImageView.setId(View.generateViewId());
            }
            expandedContainer.addView(expandImageView);

            // 文字区域（展开态）：图片右侧
            expandTextLayout = new RelativeLayout(adView.getMyContext());
            // refreshTask sets this width to the computed text space. The height matches the
            // container, so the ad label can sit at its bottom.
            textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, expandH);
            textLayoutParams.setMargins(0, 0, 0, 0);
            textLayoutParams.addRule(RelativeLayout.RIGHT_OF, expandImageView.getId());
            expandTextLayout.setLayoutParams(textLayoutParams);

            // 标题文本
            overlayTextView = new TextView(adView.getMyContext());
            overlayTextView.setLines(2);
            // valueOf("END") yields TruncateAt.END; with two fixed lines, a long title ends in an
            // ellipsis on the second line.
            overlayTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            // Sizes are pixels computed as dp times density, so the text follows screen density
            // but not the user's font scale.
            overlayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (15 * dip));
            overlayTextView.setTextColor(Color.parseColor("#242424"));
            overlayTextView.setMaxWidth((int) (202 * dip));
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            overlayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            overlayParams.setMargins(0, (int) (25 * dip), 0, 0);
            overlayTextView.setLayoutParams(overlayParams);

            // 广告标识图标
            adSpaceInfo = new ImageView(adView.getMyContext());
            adSpaceInfo.setImageResource(R.drawable.c_union_adicon2);
            RelativeLayout.LayoutParams adSpaceParams = new RelativeLayout.LayoutParams(
                    (int) (32 * dip),
                    (int) (18 * dip));
            adSpaceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adSpaceParams.setMargins(0, 0, 0, (int) (10.3 * dip));
            adSpaceInfo.setLayoutParams(adSpaceParams);

            expandTextLayout.addView(overlayTextView);
            expandTextLayout.addView(adSpaceInfo);
            expandedContainer.addView(expandTextLayout);

            // 关闭按钮（展开态）
            closeButton = new ImageView(adView.getMyContext());
            closeButton.setImageResource(R.drawable.c_union_banner_close2);
            int closeBtnSize = (int) (32 * dip);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeBtnSize, closeBtnSize);
            closeParams.setMargins((int) (20 * dip), (int) (9.3 * dip), 0, 0);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeButton.setLayoutParams(closeParams);
            // The close button handles its own click, so a tap on it goes to onCloseClicked and
            // not to the container's onAdClicked.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClicked();
                }
            });
            expandedContainer.addView(closeButton);

            expandedContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClicked(v);
                }
            });

            // 初始隐藏展开态
            expandTextLayout.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
        }

        // === 横幅布局（横幅图片用）===
        if (bannerContainer == null) {
            bannerLayout = new LinearLayout(adView.getMyContext());
            bannerLayout.setOrientation(LinearLayout.VERTICAL);
            // adView.bannerWidth wins when it is positive; otherwise the banner spans the screen's
            // short side.
            if (adView.bannerWidth > 0) {
                bannerWidth = adView.bannerWidth;
            } else {
                bannerWidth = screenWidth;
            }

            // Compute banner height from slot cache (height/width ratio)
            JSONObject slotInfo = AdRequestParams.slotCache.get(posId);
            if (slotInfo != null) {
                float slotWidth = slotInfo.optInt("width", 800);
                float slotHeight = slotInfo.optInt("height", 120);
                float slotRatio = slotHeight / slotWidth;
                bannerHeight = (int) ((bannerWidth - (int) (25.3 * dip)) * slotRatio) + (int) (50 * dip);
            } else {
                // Fallback: default aspect ratio
                bannerHeight = (int) ((bannerWidth - (int) (25.3 * dip)) * 0.15f) + (int) (50 * dip);
            }
            // bannerHeight 已在上面根据广告比例计算好，下方 bannerContainer 使用 bannerHeight
            // Banner container (positioned at bottom)
            bannerContainer = new LinearLayout(adView.getMyContext());
            // The extra 5.67dp matches bannerLayout's top margin, so the close button, aligned to
            // the container top, sits that far above the banner's edge.
            RelativeLayout.LayoutParams bannerContainerLp = new RelativeLayout.LayoutParams(
                    bannerWidth,
                    bannerHeight + (int) (5.67 * dip)
            );
            bannerContainerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerContainer.setOrientation(LinearLayout.HORIZONTAL);
            bannerContainer.setLayoutParams(bannerContainerLp);

            // Layout parameters for bannerLayout
            LinearLayout.LayoutParams bannerLayoutLp = new LinearLayout.LayoutParams(
                    bannerWidth,
                    bannerHeight
            );
            bannerLayoutLp.gravity = Gravity.TOP;
            bannerLayoutLp.topMargin = (int) (5.67 * dip);
            bannerLayout.setLayoutParams(bannerLayoutLp);
            // 广告图片显示尺寸
            bitmapWidth = bannerWidth - (int) (25.3 * dip);
            bitmapHeight = bannerHeight - (int) (50 * dip);
            // Layout parameters for adView
            LinearLayout.LayoutParams adViewLp = new LinearLayout.LayoutParams(
                    bitmapWidth,
                    bitmapHeight
            );
            adViewLp.gravity = Gravity.LEFT;

            // 20dp above and 6dp below the image use 26dp of the 50dp reserve, leaving 24dp for
            // the title row. The right gap comes from the 25.3dp width cut.
            adViewLp.setMargins((int) (12.67 * dip), (int) (20 * dip), 0, (int) (6 * dip));
            adView.setLayoutParams(adViewLp);
            bannerLayout.addView(adView);

            // Ad space info row (horizontal)
            textLayout = new RelativeLayout(adView.getMyContext());
            LinearLayout.LayoutParams textLayoutLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textLayout.setLayoutParams(textLayoutLp);

            // 标题文本：占 1/2 宽，左对齐
            titleView = new TextView(adView.getMyContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (12 * dip));
            titleView.setTextColor(Color.parseColor("#222222"));
            // Integer arithmetic: a 1080 px banner gives a 540 px title; an odd width rounds down.
            int totalWidth = bannerWidth * 1/2;
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                    totalWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            titleLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleLp.addRule(RelativeLayout.CENTER_VERTICAL);
            titleLp.leftMargin = (int) (12.67 * dip);
            titleView.setLayoutParams(titleLp);
            textLayout.addView(titleView);

            // 广告标识：右对齐
            ImageView txtView = new ImageView(adView.getMyContext());
            RelativeLayout.LayoutParams txtlp = new RelativeLayout.LayoutParams(
                    (int) (31.67 * dip),
                    (int) (18 * dip)
            );
            txtlp.addRule(RelativeLayout.CENTER_VERTICAL);
            txtlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            txtlp.setMargins(0, 0, (int) (12.67 * dip), 0);
            txtView.setImageResource(R.drawable.c_union_cp_ad_txt);
            txtView.setLayoutParams(txtlp);
            textLayout.addView(txtView);
            bannerLayout.addView(textLayout);

            // === Small close button at the top right of the banner ===
            smallCloseButton = new ImageView(adView.getMyContext());
            smallCloseButton.setImageResource(R.drawable.c_union_cp_close_banner);
            int smallCloseBtnSize = (int) (30 * dip);
            LinearLayout.LayoutParams smallCloseLp = new LinearLayout.LayoutParams(smallCloseBtnSize, smallCloseBtnSize);
            smallCloseLp.gravity = Gravity.TOP;
            // A negative left margin equal to the button's own width pulls it back over the right
            // end of bannerLayout, which already fills the container width. This places the button
            // at the banner's top-right corner.
            smallCloseLp.leftMargin = - smallCloseBtnSize;
            smallCloseButton.setLayoutParams(smallCloseLp);
            smallCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClicked();
                }
            });

            bannerContainer.addView(bannerLayout);
            bannerContainer.addView(smallCloseButton);


            // Clicks on the banner body and on the expanded container both go to onAdClicked. The
            // touch listener added in bindTouchListener only records coordinates.
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClicked(v);
                }
            });

            // Hidden until an ad is shown
            textLayout.setVisibility(View.INVISIBLE);
            smallCloseButton.setVisibility(View.INVISIBLE);
        }

        // Both containers align to the root's bottom and overlap; refreshTask shows one and hides
        // the other.
        rootView.addView(bannerContainer);
        rootView.addView(expandedContainer);

        bannerContainer.setVisibility(View.INVISIBLE);
        // The root height follows the banner container: 300 + 17 = 317 px in the density-3
        // example, against 300 px for the expanded container.
        ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(
                screenWidth,
                bannerContainer.getLayoutParams().height
        );
        rootView.setLayoutParams(rootLp);
        return rootView;
    }


    public final void bindTouchListener(View view) {
        // Stores the view for later size reports and starts impression tracking on it. It then
        // installs a touch listener that only records down and up points and times. Returning
        // false leaves the event to the view's own click handling.
        if (null != view) {
            bannerView = view;
            startVisibilityTracking(context, view);
            bannerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            upX = event.getX();
                            upY = event.getY();
                            upTime = System.currentTimeMillis();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 启动可见性追踪 / 曝光上报
     */
    public void startVisibilityTracking(Context context, final View view) {
        try {
            // Once an impression is reported no new tracker is made until the next ad is shown,
            // so each shown ad reports at most one impression.
            if (exposureFlag.get()) return;
            // One tracker is made per shown ad, built from the application context and stored in
            // the field the listener checks.
            visibilityTracker = new VisibilityTracker(context.getApplicationContext());
            visibilityTracker.addView(view, 0, null);
            visibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
                @Override
                public void onVisibilityChanged(List<View> visibleViewsList, List<View> nonVisibleViewsList) {
                    if (visibleViewsList != null) {
                        try {
                            for (int i = 0; i < visibleViewsList.size(); i++) {
                                View item = visibleViewsList.get(i);
                                // Only the tracked view itself counts. It is removed and the flag
                                // set before reporting, so repeated visibility callbacks do not
                                // report twice.
                                if (item == view) {
                                    if (visibilityTracker != null) {
                                        visibilityTracker.removeView(view);
                                        exposureFlag.set(true);
                                        // Report impression tracking URLs
                                        List<String> impressionUrls = new ArrayList<>();
                                        // The break keeps only the first event-10 entry's URLs.
                                        for (YunMobi.BidResponseBidTrackings trackings : bid.getTrackingsList()) {
                                            if (trackings.getEvent() == 10) {             //展示上报
                                                impressionUrls.addAll(trackings.getUrlsList());
                                                break;
                                            }
                                        }
                                        // bid and bidId are those of the ad currently shown.
                                        AdUtil2.reportTrackingUrls(NativeBannerAd.this.context, impressionUrls,  bidId, "" + bid.getPrice(), bannerView.getWidth(), bannerView.getHeight());
                                        // onAdSwitch and then onAdShow run on the UI thread; then
                                        // the tracker is released.
                                        ThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adView.getListener().onAdSwitch();
                                                adView.getListener().onAdShow();
                                            }
                                        });
                                        stopVisibilityTracking();
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates the dialog once and reuses it. Each call refills it with the shown bid's app details
     * and the given click info before showing it.
     */
    public final void showDownloadDialog(JSONObject clickExtra, AdActionParams actionParams) {
        if (downloadDialog == null) {
            downloadDialog = new CDownloadConfirmDialog(context);
        }
        downloadDialog.setAppInfo(appName, appVersion, appDeveloper, privacyPolicy, iconUrl, permissionsLink)
                .setClickInfo(clickExtra, actionParams)
                .show();
    }
    /**
     * Only notifies the listener of dismissal and removes no views. If that call throws, it is
     * made once more before the error is logged.
     */
    public void onCloseClicked() {
        try {
            adView.getListener().onAdDismissed();
        } catch (Exception e) {
            if (adView != null) {
                adView.getListener().onAdDismissed();
            }
            Logger.logErrorThrowable(e);
        }
    }
    /**
     * Removes rootView's parent from its own parent, one level above the root, and reports
     * dismissal only when that removal happens. A root with no parent, or a parent with no parent,
     * leaves everything as it is.
     */
    public void removeAdView() {
        try {
            if (rootView != null && rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent.getParent() != null) {
                    ((ViewGroup) parent.getParent()).removeView(parent);
                    adView.getListener().onAdDismissed();
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }

    }
    /**
     * Must run on the main thread; any other thread ends the whole process with exit code −1.
     */
    public void onAdClicked(View view) {
        // 必须在 UI 线程调用
        if (Looper.myLooper() != Looper.getMainLooper()) {
            System.err.println("需在UI线程中调用该方法！");
            System.exit(-1);
        }

        // Ignores clicks while the first request is still pending, before any view is bound, and
        // when the click extras carry no url.
        if (firstReady && ready) return;
        if (bannerView == null) return;

        // 提取下发参数
        JSONObject clickExtra = clickInfoHolder.getExtra();
        String dlUrl = clickExtra.optString("url");
        // 判断是否可以点击
        if (!AdUtil2.isNotBlank(dlUrl)) return;

        // The last argument is the wait from response to display. Example: response at t=0, shown
        // at t=100, next response at t=28200. refreshTime is then 0, so showTime − responseTime =
        // −28100 and the fallback gives 100.
        AdActionParams actionParams = new AdActionParams(bidId, (int) downX, (int) downY, (int) upX, (int) upY, bannerView.getWidth(),
                bannerView.getHeight(), upTime - downTime, showTime - responseTime > 0 ? showTime - responseTime : showTime - refreshTime);
        //上报点击上报
        List<String> clickArray = new ArrayList<>();
        // Click URLs are rebuilt from the shown bid in the same way requestTask parses them. They
        // are reported with the gesture data before the click action is handled.
        for (YunMobi.BidResponseBidTrackings trackings : bid.getTrackingsList()) {
            if (trackings.getEvent() == 11) {      //点击上报
                clickArray.addAll(trackings.getUrlsList());
            }else if (trackings.getEvent() == 104) {     //点击上报（附加 ishc=1）
                for (String item : trackings.getUrlsList()) {
                    clickArray.add(item+"&ishc=1");
                }
            }

        }
        AdUtil2.reportTrackingUrlsWithAction(context, clickArray,  "" + bid.getPrice(), actionParams);
        //处理点击动作并回调
        adView.getListener().onAdClick(AdUtil2.handleActionUrlWithTracking(context, clickExtra, "" + bid.getPrice(), actionParams));
    }
}
