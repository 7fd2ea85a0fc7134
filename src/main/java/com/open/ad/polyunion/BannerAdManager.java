/*
 * Runs a rotating banner ad inside a CAdView. requestTask builds the request and parses the
 * response on CAdView.MTHREADPOOL, queuing each banner entry as a BannerAdData in adQueue and
 * keeping its JSON in adInfo. switchTask runs on adView.mHandler: it takes the next queued ad,
 * shows it in the AdWebView, copies its JSON into the app-detail fields and reschedules itself.
 * When the queue is empty it posts new requests and backs off, coordinated through the shared
 * requesting, switching and requestCount fields. Clicks arrive in onResponse, which either opens a
 * download confirmation dialog or passes a tracked action URL to the listener.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.open.ad.R;
import com.open.ad.cloooud.api.CAdView;
import com.open.ad.cloooud.view.CDownloadConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The manager passes itself to the AdWebView it creates, so that view reports back through
 * onResponse.
 */
public class BannerAdManager implements JsonResponseCallback {

    public String appId;
    public String posId;
    public CAdView adView;
    public AdWebView bannerView;
    public Context context;
    /**
     * This formatter is static, so every instance shares it; it only stamps the debug log entries
     * built in requestTask.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ImageView adIconView;//广告标
    public ImageView closeButton;//关闭按钮

    //定时器
    public int switchInterval = 2000;//切换时间
    /**
     * The capacity is fixed when the manager is built. The pool thread fills the queue and the
     * handler thread drains it.
     */
    public BlockingQueue<BannerAdData> adQueue = new ArrayBlockingQueue<>(QmSettings.bannerQueueSize);//广告列表
    /**
     * This is the delay before switchTask shows the next queued ad. When it is zero, rotation
     * stops, and an empty queue with nothing pending ends the loop.
     */
    public int refreshIntervalMs = 30000;//刷新时间
    public int retryDelayMs = 1000;//重试时间
    /**
     * Once this many requests fail in a row, switchTask waits two minutes. Showing an ad resets
     * the count.
     */
    public static int MAX_RETRY_COUNT = 3;//重试次数


    /**
     * Each run either shows the next queued ad or decides whether to request more, and when to run
     * again.
     */
    public Runnable switchTask = new Runnable() {
        // This makes onAdReady fire only once per manager, on the first ad actually shown.
        public boolean firstRun = true;

        @Override
        public void run() {
            try {
                BannerAdData data = adQueue.poll();
                if (data != null) {//有广告
                    bannerView.adData = data;
                    // remove pairs the ad with its JSON and drops the entry, so adInfo does not
                    // grow. A missing entry gives null, which applyAdInfo ignores.
                    applyAdInfo(adInfo.remove(data));
                    if (firstRun) {
                        CAdReadyInfo readyInfo = new CAdReadyInfo();
                        adView.getListener().onAdReady(readyInfo);
                        firstRun = false;
                    }
                    bannerView.refresh(data);
                    adView.getListener().onAdSwitch();
                    adView.getListener().onAdShow();
                    addAdIcon(adView);
                    addCloseButton(adView);
                    //重置状态
                    switchInterval = 2000;
                    switching = false;
                    requestCount = 0;

                    if (refreshIntervalMs > 0) {
                        //刷新广告
                        adView.mHandler.removeCallbacks(switchTask);
                        adView.mHandler.postDelayed(switchTask, refreshIntervalMs);
                    }
                } else {//广告用完
                    // Since && binds tighter than ||, this reads as (screen on, no request in
                    // flight, under the retry cap) or (manual switch, no request in flight). For
                    // example, with the screen off and switching true, a request is still posted.
                    if (AdUtil2.isScreenOn(adView.getMyContext()) && !requesting && requestCount < MAX_RETRY_COUNT || switching && !requesting) {//屏幕亮着且未超过重试次数，或手动切换
                        adView.mHandler.post(requestTask);
                        // This blocks overlapping requests until the pool thread clears it at the
                        // end of parsing.
                        requesting = true;
                        if (switching) {
                            switching = false;
                        }
                    } else if (!requesting && requestCount >= MAX_RETRY_COUNT) {//超过重试次数，2分钟后再试
                        adView.mHandler.removeCallbacks(switchTask);
                        requestCount = 0;
                        adView.mHandler.postDelayed(switchTask, 120 * 1000);
                        return;
                    } else if (!requesting && !switching && refreshIntervalMs == 0) {//放弃刷新
                        adView.mHandler.removeCallbacks(switchTask);
                        return;
                    }
                    // Each empty poll that reaches here grows the delay by 2000 ms (4000, 6000,
                    // …), capped at 30000 ms. It also keeps polling while a request is in flight,
                    // until that request fills the queue.
                    switchInterval += 2000;
                    adView.mHandler.removeCallbacks(switchTask);
                    adView.mHandler.postDelayed(switchTask, Math.min(switchInterval, 30 * 1000));
                }
                Logger.logDebug("swithThread end running,id:" + Thread.currentThread());
            } catch (Exception e) {
                Logger.logErrorThrowable(e);
            }
        }
    };
    /**
     * startSwitching sets this so the next empty poll requests even with the screen off or past
     * the retry cap. It is cleared when a request is posted or an ad is shown.
     */
    public boolean switching = false;

    /**
     * Posted on the handler, this hands building and parsing to MTHREADPOOL so the handler thread
     * is not held up.
     */
    public Runnable requestTask = new Runnable() {
        @Override
        public void run() {
            Logger.logDebug("requestThread requesting...");
            CAdView.MTHREADPOOL.execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject reqJson = AdRequestParams.buildRequestParams(adView.getMyContext(), 1, posId, appId);
                    Logger.logDebug("banner rq json:" + reqJson.toString());

                    try {
                        // With logSwitch on, it pushes a timestamped record of the request into
                        // MessageQueue and starts DebugLogWriter if it is not running.
                        if (CAdView.logSwitch) {
                            String ad = "";
                            if (AdUtil2.isNotBlank(ad)) {
                                MessageQueue.getInstance().push(new JSONObject().put("time", TIME_FORMAT.format(System.currentTimeMillis())).put("type", "横幅广告").put("request json", reqJson).put("response json", new JSONObject(ad)).toString());
                            } else {
                                MessageQueue.getInstance().push(new JSONObject().put("time", TIME_FORMAT.format(System.currentTimeMillis())).put("type", "横幅广告").put("request json", reqJson).put("response json", new JSONObject()).toString());
                            }

                            if (!DebugLogWriter.isRunning()) {
                                if (adView != null) {
                                    //如果log任务没有被启动
                                    CAdView.MTHREADPOOL.execute(DebugLogWriter.getInstance(adView.getContext().getApplicationContext()));
                                    // Starts the periodic check that stops the log writer once
                                    // it has drained.
                                    adView.mHandler.postDelayed(cleanupTask, 5000);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logErrorThrowable(e);
                    }

                    // Every outcome below clears requesting. An empty ads array, a failure flag or
                    // any exception adds one to requestCount.
                    try {
                        JSONObject adJson = new JSONObject("");
                        Logger.logDebug("response>>>" + "");

                        if (adJson.optBoolean("success")) {
                            JSONArray adsJsonArray = adJson.optJSONArray("ads");
                            // An empty array counts as a failure, but it still falls through to
                            // the success branch's reset of requesting.
                            if (adsJsonArray != null && adsJsonArray.length() <= 0) {
                                final String errorCode = adJson.optString("error_code");
                                adView.getListener().onAdFailed("no ad returned,error_code:  " + errorCode);
                                requestCount++;
                            }
                            for (int i = 0; adsJsonArray != null && i < adsJsonArray.length(); i++) {
                                JSONObject inJson = (JSONObject) adsJsonArray.get(i);
                                int materialType = inJson.optInt("type");
                                // The first entry that is not a banner ends the loop; entries
                                // queued before it stay in the queue.
                                if (materialType != 1) {//加载到的广告不匹配
                                    adView.getListener().onAdFailed("please check you adslot,it's not banner type!!");
                                    break;
                                }

                                // get throws if native_material is absent, which sends the rest of
                                // the response to the catch. applyAdInfo relies on this check.
                                JSONObject nativeMaterial = (JSONObject) inJson.get("native_material");
                                String data = ((JSONObject) adsJsonArray.get(i)).getString("html_snippet");
                                // Each double quote becomes a backslash and quote, and tabs and
                                // line breaks become spaces. For example, <a href="x"> becomes <a
                                // href=\"x\">.
                                data = data.replaceAll("\"", "\\\\\"");
                                data = data.replaceAll("[\\t\\n\\r]", " ");

                                Logger.logDebug("add2AdQueue:" + data);
                                BannerAdData adData = new BannerAdData(data);
                                // add throws IllegalStateException once the queue holds
                                // QmSettings.bannerQueueSize items. The catch below then counts it as a
                                // failed request.
                                adQueue.add(adData);
                                // The JSON is stored against this exact BannerAdData instance and
                                // read back when switchTask shows it.
                                adInfo.put(adData, inJson);
                            }
                            requesting = false;
                        } else {
                            final String errorCode = adJson.optString("error_code");
                            adView.getListener().onAdFailed("request ad failed,error_code:  " + errorCode);
                            requesting = false;
                            requestCount++;
                        }
                    } catch (final Exception e) {
                        if (adView != null) {
                            adView.getListener().onAdFailed("no ad returned!!");
                        }
                        requesting = false;
                        requestCount++;
                        Logger.logErrorThrowable(e);
                    }
                }
            });
        }
    };

    /**
     * This is posted once when DebugLogWriter is started, and it keeps reposting itself until the
     * writer is stopped.
     */
    public Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Rechecks every 5000 ms and stops the writer only when it is idle and no
                // messages are left.
                if (!DebugLogWriter.getInstance(adView.getContext().getApplicationContext()).isIdle() || !MessageQueue.getInstance().isEmpty()) {
                    adView.mHandler.removeCallbacks(this);
                    adView.mHandler.postDelayed(this, 5000);
                } else {
                    // It is reached only once the writer is idle and MessageQueue is empty.
                    DebugLogWriter.getInstance(adView.getContext().getApplicationContext()).stop();
                    Logger.logWarn(" write runable has removed now!!");
                }
            } catch (Exception e) {
                Logger.logErrorThrowable(e);
            }
        }
    };

    /**
     * This is true from posting requestTask until its parse finishes. The handler thread and the
     * pool thread both read and write it.
     */
    public boolean requesting = false;
    /**
     * This counts consecutive failed requests, from the failure branches of requestTask.
     */
    public int requestCount = 0;//请求次数

    /**
     * The web view fills the ad view. A new manager's queue is always empty, so the first request
     * is posted at once.
     */
    public BannerAdManager(Context context, CAdView adView, String appId) {
        this.context = context;
        this.adView = adView;
        this.appId = appId;
        this.bannerView = new AdWebView(adView, this);
        this.bannerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        adView.addView(bannerView);
        if (adQueue.isEmpty()) {
            Logger.logDebug("requestThread requesting... & cause of AdView initialized");
            adView.mHandler.post(requestTask);
            requesting = true;
        }
    }

    /**
     * When interactionType is 1, it opens the download dialog with the stored app details;
     * otherwise it passes the action URL, with tracking added, to onAdClick.
     */
    @Override
    public void onResponse(JSONObject clickInfo, AdActionParams params) {
        // interactionType holds the value of the ad on screen.
        if (interactionType == 1) {
            showDownloadDialog(clickInfo, params);
        } else {
            adView.getListener().onAdClick(AdUtil2.handleActionUrlWithTracking(bannerView.getContext(), clickInfo, "0", params));
        }
    }

    /**
     * A manual switch runs switchTask after 200 ms. If the queue is empty, it forces a request.
     */
    public void startSwitching() {
        switching = true;
        adView.mHandler.removeCallbacks(switchTask);
        adView.mHandler.postDelayed(switchTask, 200);
    }

    /**
     * This hides, stops and destroys only the web view; the queue and adInfo are left as they are.
     */
    public void destroy() {
        Logger.logDebug("banner view ondestroy");
        bannerView.setVisibility(View.GONE);
        bannerView.stopLoading();
        bannerView.destroy();
    }

    /**
     * The button is created once, and only when CAdView.canClose is set. A click detaches the
     * whole ad view from its parent and then fires onAdDismissed, even if the detach threw.
     */
    public void addCloseButton(final CAdView v) {
        if (closeButton == null && CAdView.canClose) {
            closeButton = new ImageView(v.getMyContext());
            closeButton.setClickable(true);
            closeButton.setFocusable(false);
            closeButton.setImageResource(R.drawable.c_union_icon_cancel);

            // density * 20 turns 20 dp into pixels; for example, density 3 gives a 60 px square.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams((int) (DeviceInfo.getDefaultDisplayMetrics(v.getMyContext()).density * 20), (int) (DeviceInfo.getDefaultDisplayMetrics(v.getMyContext()).density * 20));
            p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            v.addView(closeButton, p);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (v != null && v.getParent() != null) {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                    } catch (Exception e) {
                        Logger.logErrorThrowable(e);
                    }
                    // The listener is told of the dismissal only after the view has been detached.
                    v.getListener().onAdDismissed();
                }
            });
            Logger.logDebug("banner close btn initialized");
        }
    }

    /**
     * The icon is created on the first shown ad and sits at the bottom right. If the bitmap fails
     * to decode, nothing is added and the next ad tries again.
     */
    public void addAdIcon(CAdView v) {
        if (adIconView == null) {
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_union_adicon2);
            if (bm != null) {
                adIconView = new ImageView(v.getMyContext());
                adIconView.setClickable(false);
                adIconView.setFocusable(false);
                adIconView.setImageBitmap(bm);

                // The bitmap's pixel size divided by 1.5 is used as dp; for example, a 60 px wide
                // bitmap becomes 40 dp.
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(AdRequestParams.dpToPx(v.getMyContext(), (float) (bm.getWidth() / 1.5)), AdRequestParams.dpToPx(v.getMyContext(), (float) (bm.getHeight() / 1.5)));
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                v.addView(adIconView, p);
                Logger.logDebug("banner adicon initialized");
            }
        }
    }

    /**
     * applyAdInfo overwrites these app-detail fields for each shown ad, and the download dialog
     * reads them.
     */
    public String appName;
    public String appVersion;
    public String appDev;
    public String privacyFile;
    public String appIconUrl;
    public String appPermission;
    public int interactionType;
    public CDownloadConfirmDialog downloadDialog;
    /**
     * IdentityHashMap keys by object identity, so equal ad objects keep separate JSON. The map is
     * synchronized because the pool thread puts entries and the handler thread removes them.
     */
    private final Map<BannerAdData, JSONObject> adInfo = Collections.synchronizedMap(new IdentityHashMap<BannerAdData, JSONObject>());

    /**
     * An ad with no stored JSON returns early and leaves the previous ad's values in place.
     */
    private void applyAdInfo(JSONObject inJson) {
        if (inJson == null) {
            return;
        }
        // The parse loop has already required native_material.
        interactionType = inJson.optJSONObject("native_material").optInt("interaction_type");
        appName = inJson.optString("app_detail_name", "");
        appVersion = inJson.optString("app_detail_version", "");
        appDev = inJson.optString("app_detail_dev", "");
        privacyFile = inJson.optString("privacy_file", "");
        appIconUrl = inJson.optString("app_icon_url", "");
        appPermission = inJson.optString("app_permission", "");
    }

    /**
     * The dialog is built on the first use and reused after that, filled each time with the
     * current ad's app details.
     */
    public final void showDownloadDialog(final JSONObject clickInfo, final AdActionParams params) {
        if (downloadDialog == null) {
            downloadDialog = new CDownloadConfirmDialog(context);
        }
        downloadDialog.setClickInfo(clickInfo, params).setAppInfo(appName, appVersion, appDev, privacyFile, appIconUrl, appPermission).show();
        downloadDialog.show();
    }
}
