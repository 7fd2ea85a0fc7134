/*
 * Records ad-SDK lifecycle events as LogEvent rows in the LogDatabaseHelper store and later posts
 * them to a server in batches over HTTP. The events cover SDK start, slot requests and their
 * outcome, per-source requests, exposure, click, timeout and close. Callers first hand a Context
 * to setContext; without it every report method returns without recording anything. Each report
 * sets a timestamp and an event id, builds a JSON params string and inserts one row, mostly inside
 * a Runnable given to ThreadUtil.execute. uploadEvents reads all rows, posts them as one batch and
 * deletes them after a successful response; it is started by initialization, by each ad exposure,
 * and by an ad request once more than 30 rows are queued. Creative material of an exposed ad is
 * posted separately, straight from the caller, and is never stored.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.open.ad.polyunion.newedition.data.LogDatabaseHelper;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a singleton through getInstance; the static Context and the lastUploadDone flag are the
 * state that all reports and uploads share.
 */
public class AdEventTracker {

    /**
     * Filled lazily by getInstance; the AdChannel adapters below also route some calls through it
     * rather than through this.
     */
    public static AdEventTracker instance;
    /**
     * Static and shared by every report: each report method and uploadEvents tests it for null
     * first and quietly does nothing while it is unset.
     */
    public static Context appContext;
    /**
     * Event ids are stored verbatim as each row's eventid and sent as is; the shown code never
     * replaces the # characters.
     */
    public static final String EVENT_INITIALIZE_SDK = "initialize_#_sdk";
    public static final String EVENT_AD_REQUEST = "ad_#_#_request";
    public static final String EVENT_AD_REQ_FAIL = "ad_#_#_reqfail";
    public static final String EVENT_AD_REQ_SUCC = "ad_#_#_reqsucc";
    public static final String EVENT_SOURCE_REQUEST = "ad_source_#_request";
    public static final String EVENT_SOURCE_REQ_FAIL = "ad_source_#_reqfail";
    public static final String EVENT_SOURCE_REQ_SUCC = "ad_source_#_reqsucc";
    public static final String EVENT_REQ_EXPOSE = "ad_#_#_reqexpose";
    public static final String EVENT_AD_EXPOSE = "ad_#_#_adexpose";
    public static final String EVENT_AD_CLICK = "ad_#_#_adclick";
    public static final String EVENT_AD_TIMEOUT = "ad_#_#_timeout";
    public static final String EVENT_AD_CLOSE = "ad_#_#_close";
    /**
     * Upload gate: it turns false when a batch is posted and true again in either OkHttp callback,
     * so uploadEvents skips while one batch is still in flight. It starts true so that the first
     * upload can go out.
     */
    public boolean lastUploadDone = true;

    /**
     * Returns the same field as getContext; the report methods use this one, and uploadEvents
     * reads the field directly.
     */
    public static Context getAppContext() {
        return appContext;
    }


    /**
     * Double-checked lazy creation: the outer null test avoids taking the lock after the first
     * call, and the inner test stops two threads that both saw null from creating two trackers.
     */
    public static AdEventTracker getInstance() {
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) {
                    instance = new AdEventTracker();
                }
            }
        }
        return instance;
    }


    public static Context getContext() {
        return appContext;
    }


    /**
     * Gathers app and device facts into one initialize event, stores it, and at once tries an
     * upload under appId. This sends the start event, and any rows left from before, without
     * waiting for the 30-row trigger used by reportAdRequest.
     */
    public void reportInitialize(final String appId) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    // Unlike the other reports there is no inner try here: a throw while filling
                    // the JSON, such as a null pair or metrics, drops the whole event and skips
                    // the upload, leaving only a stack trace.
                    LogEvent logEvent = new LogEvent();
                    logEvent.setTimestamp(System.currentTimeMillis());
                    logEvent.setEventId(EVENT_INITIALIZE_SDK);
                    JSONObject jsonObject = new JSONObject();
                    DisplayMetrics dm = DeviceInfo.getRealDisplayMetrics(getAppContext());
                    Pair appVersionPair = DeviceInfo.getAppVersionPair(getAppContext());
                    jsonObject.put("idfa", "");
                    // Concatenation with an empty string turns the pair's second element into text
                    // whatever its type; the first element is put unchanged.
                    jsonObject.put("appVerCode", "" + appVersionPair.second);
                    jsonObject.put("appVersion", appVersionPair.first);
                    jsonObject.put("brand", DeviceInfo.getBrand());
                    jsonObject.put("packageName", getAppContext().getPackageName());
                    jsonObject.put("packageChannel", ChannelUtil.getPackageChannel());
                    // Width and height are joined with "*", so 1080 and 2340 become "1080*2340".
                    jsonObject.put("resolution", dm.widthPixels + "*" + dm.heightPixels);
                    jsonObject.put("osVer", Build.VERSION.RELEASE);
                    jsonObject.put("os", "Android");
                    jsonObject.put("webUa", AdUtil2.getUserAgent(getAppContext()));
                    jsonObject.put("sdkVersion", Util.getSDKVersion());
                    jsonObject.put("netEnv", AdUtil2.getNetworkType(getAppContext()));
                    jsonObject.put("deviceModel", DeviceInfo.getDeviceModel());
                    jsonObject.put("imsi", DeviceInfo.getImsi(getAppContext()));
                    jsonObject.put("imei", DeviceInfo.getDeviceImei(getAppContext()));
                    jsonObject.put("mac", DeviceInfo.getMacAddress(getAppContext()));
                    jsonObject.put("model", DeviceInfo.getDeviceModel());
                    jsonObject.put("oaid", DeviceInfo.getOaid());
                    jsonObject.put("androidId", DeviceInfo.getAndroidId(getAppContext()));
                    logEvent.setParams(jsonObject.toString());
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);
                    // The upload comes after the insert so that the new initialize row is part of
                    // the batch read by queryAll.
                    uploadEvents(appId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The adapters below unpack an AdChannel into the positional arguments of the raw methods.
     * Those methods don't share one order: some take slotId second and sourceSlotId fifth, others
     * the reverse, so each call lists its getters in the order its own target expects. Check the
     * target's signature when adding or moving a field.
     */
    public void reportSourceRequest(AdChannelConfig.AdChannel ad) {
        // reportSourceRequestRaw runs on the calling thread, so this adapter's database insert
        // also runs there, unlike the other adapters.
        AdEventTracker.getInstance().reportSourceRequestRaw(ad.getReqId(), ad.getAdSlotId(), ad.getAdSlotScene(), ad.getReqType(), ad.getSourceSlotId(), ad.getChannel(), ad.getCodeType(), ad.getAdSlotType(), ad.getPrice());
    }

    public void reportSourceSuccess(AdChannelConfig.AdChannel ad) {
        reportSourceSuccessRaw(ad.getReqId(), ad.getSourceSlotId(), ad.getAdSlotScene(), ad.getReqType(), ad.getAdSlotId(), ad.getChannel(), ad.getCodeType(), ad.getAdSlotType(), ad.getPrice());
    }

    /**
     * Despite its name this records a per-source failure (EVENT_SOURCE_REQ_FAIL), not the
     * slot-level failure written by reportRequestFail; errorCode and errorMsg are copied into the
     * params.
     */
    public void reportAdFailure(AdChannelConfig.AdChannel ad, String errorCode, String errorMsg) {
        AdEventTracker.getInstance().reportSourceFail(ad.getReqId(), ad.getAdSlotId(), ad.getAdSlotScene(), ad.getReqType(), ad.getSourceSlotId(), ad.getChannel(), ad.getCodeType(), ad.getAdSlotType(), ad.getPrice(), errorCode, errorMsg);
    }

    public void reportAdClick(AdChannelConfig.AdChannel ad) {
        reportAdClickRaw(ad.getReqId(), ad.getSourceSlotId(), ad.getAdSlotScene(), ad.getReqType(), ad.getAdSlotId(), ad.getChannel(), ad.getCodeType(), ad.getAdSlotType(), ad.getPrice(), ad.getAdId());
    }

    public void reportAdTimeout(AdChannelConfig.AdChannel ad) {
        // A timeout always carries the fixed code and message given here. reportAdTimeoutLog takes
        // price before codeType, unlike the other raw methods.
        reportAdTimeoutLog(ad.getReqId(), ad.getSourceSlotId(), ad.getAdSlotScene(), ad.getReqType(), ad.getAdSlotId(), ad.getChannel(), ad.getPrice(), ad.getCodeType(), ad.getAdSlotType(), "40000", "超时");
    }

    public void reportAdClose(AdChannelConfig.AdChannel ad) {
        reportAdCloseRaw(ad.getReqId(), ad.getAdSlotId(), ad.getAdSlotScene(), ad.getReqType(), ad.getSourceSlotId(), ad.getChannel(), ad.getCodeType(), ad.getAdSlotType(), ad.getPrice(), ad.getAdId());
    }

    public void reportAdExposeWithMaterial(AdChannelConfig.AdChannel ad) {
        // ad slot type 4 gets a random ad id before reporting
        if (ad.getAdSlotType() == 4) {
            // The id is written onto the ad before the getters below run, so this exposure and the
            // later click and close events, which read ad.getAdId(), carry the same id until
            // another call replaces it. reportRequestExpose writes a fresh id for type 4 as well,
            // so whichever of the two ran last decides the id seen by click and close.
            ad.setAdId(Util.generateRandomString(10));
        }
        reportAdExpose(ad.getReqId(), ad.getAdAppId(), ad.getSourceSlotId(), ad.getAdSlotScene(), ad.getReqType(), ad.getAdSlotId(), ad.getChannel(), ad.getCodeType(), ad.getAdSlotType(), ad.getPrice(), ad.getAdId());
        // Runs on the calling thread right after the exposure Runnable is handed off, so it does
        // not wait for the exposure row to be stored.
        uploadMaterial(ad);
    }

    /**
     * Posts one ad's creative fields to QmSettings.getLogUploadUrl, apart from the batched event
     * log. Nothing is stored and both callbacks ignore the outcome, so a failed post is not
     * retried. It needs a context and at least one non-empty picture or video; otherwise it only
     * writes a log line.
     */
    public void uploadMaterial(AdChannelConfig.AdChannel ad) {
        if (getAppContext() != null && (!TextUtils.isEmpty(ad.getPicture()) || !TextUtils.isEmpty(ad.getVideo()))) {
            JSONObject jsonObject = new JSONObject();
            // A throw here, for example from parseInt on a non-numeric appId, stops the puts at
            // that point, but the post below still goes out with the keys added so far; with a
            // non-numeric appId the body holds only "ts".
            try {

                jsonObject.put("ts", System.currentTimeMillis());
                // appId and slotId are sent as numbers here, while the event rows carry slotId as
                // the string they were given.
                jsonObject.put("appId", Integer.parseInt(ad.getAdAppId()));
                jsonObject.put("reqId", ad.getReqId());
                // The platform is sent as the number 1 here, whereas the initialize event carries
                // the text "Android".
                jsonObject.put("os", 1);
                jsonObject.put("slotId", Integer.parseInt(ad.getAdSlotId()));
                jsonObject.put("sourceSlotId", ad.getSourceSlotId());
                jsonObject.put("adSlotType", ad.getAdSlotType());
                jsonObject.put("channel", ad.getChannel());
                jsonObject.put("title", ad.getTitle());
                jsonObject.put("video", ad.getVideo());
                jsonObject.put("describe", ad.getDescribe());
                jsonObject.put("picture", ad.getPicture());
                // The settle rate goes out as text under "ext", while the event rows put it under
                // "settleRate" with whatever type getSettleRate returns.
                jsonObject.put("ext", EcpmUtil.getSettleRate(getAppContext()) + "");
            } catch (Throwable e) {

            }
            HttpUtil.postJson(getAppContext().getApplicationContext(), QmSettings.getLogUploadUrl(), jsonObject.toString(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
            });

        } else {
            Log.i("素材日志上报----无图片，不上报");
        }


    }


    /**
     * Must be called before any report; the context is stored as given, and the HTTP posts call
     * getApplicationContext on it.
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    public void onAdStateChanged(AdChannelConfig.AdChannel adChannel, int state, long time) {

    }


    /**
     * Applies the same random-id step for slot type 4 as reportAdExposeWithMaterial, then records
     * a request-expose event. It posts no material and starts no upload.
     */
    public void reportRequestExpose(AdChannelConfig.AdChannel adChannel) {
        if (adChannel.getAdSlotType() == 4) {
            adChannel.setAdId(Util.generateRandomString(10));
        }
        reportRequestExpose(adChannel.getReqId(), adChannel.getAdAppId(), adChannel.getSourceSlotId(), adChannel.getAdSlotScene(), adChannel.getReqType(), adChannel.getAdSlotId(), adChannel.getChannel(), adChannel.getCodeType(), adChannel.getAdSlotType(), adChannel.getPrice(), adChannel.getAdId());
    }

    /**
     * appId is accepted but never put into the params; the row carries the request, slot, channel,
     * price, optional scene and settle rate.
     */
    public void reportRequestExpose(final String reqId,
                                    final String appId,
                                    final String sourceSlotId,
                                    final String adSlotScene,
                                    final int reqType,
                                    final String slotId,
                                    final int channel,
                                    final int codeType,
                                    final int adSlotType,
                                    final float price,
                                    final String adId) {
        // The work is handed to ThreadUtil.execute as a Runnable, so the caller can return before
        // the row is stored.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    // The timestamp and event id are set before the JSON is built. If building
                    // throws, for example on a non-numeric adSlotScene, setParams is skipped, but
                    // the row below is still inserted with its timestamp and event id.
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_REQ_EXPOSE);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("reqType", reqType);
                        // adId is included only for slot type 4, the only type that receives a
                        // generated id in the adapters.
                        if (adSlotType == 4) {
                            jsonObject.put("adId", adId);
                        }
                        jsonObject.put("codeType", codeType);
                        jsonObject.put("adSlotType", adSlotType);
                        jsonObject.put("sourceSlotId", sourceSlotId);
                        // The channel is stored as text, so 3 becomes "3".
                        jsonObject.put("channel", channel + "");
                        // The price is scaled by 100 and truncated toward zero: 1.239 becomes
                        // 123.9 and then 123.
                        jsonObject.put("price", (int) (price * 100));
                        // The scene is optional: null or empty leaves the key out. Otherwise it
                        // must parse as an int, so "2" becomes 2, while "abc" throws and leaves
                        // the params unset as described above.
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Records a slot-level request. After the insert it counts the stored rows and starts an
     * upload once there are more than 30. appId is used only for that upload and does not go into
     * the params.
     */
    public void reportAdRequest(final String slotId, final String appId, final int reqType, final String adSlotScene, final String reqId) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_AD_REQUEST);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("reqType", reqType);
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);
                    // upload once more than 30 events are queued
                    if (LogDatabaseHelper.getInstance(getAppContext()).queryAll().size() > 30) {
                        // uploadEvents can still skip if a batch is in flight; the rows stay, and
                        // the next request past the threshold tries again. For example the 31st
                        // stored row triggers an attempt.
                        uploadEvents(appId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Records a slot-level failure with its error code and message. It starts no upload, so the
     * row waits for the next trigger.
     */
    public void reportRequestFail(final String reqId, final String slotId, final String adSlotScene, final String errorCode, final String errorMsg) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_AD_REQ_FAIL);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("errorCode", errorCode);
                        jsonObject.put("errorMsg", errorMsg);
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Records a slot-level success; like the failure report it only inserts and leaves the upload
     * to other triggers.
     */
    public void reportRequestSuccess(final String reqId, final String slotId, final String adSlotScene) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_AD_REQ_SUCC);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("reqId", reqId);
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Records a source timeout with its error fields; reportAdTimeout calls it with a fixed code
     * and message. It starts no upload.
     */
    public void reportAdTimeoutLog(final String reqId,
                                   final String sourceSlotId,
                                   final String adSlotScene,
                                   final int reqType,
                                   final String slotId,
                                   final int channel,
                                   final float price,
                                   final int codeType,
                                   final int adSlotType,
                                   final String errorCode,
                                   final String errorMsg

    ) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_AD_TIMEOUT);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("reqType", reqType);
                        jsonObject.put("sourceSlotId", sourceSlotId);
                        jsonObject.put("channel", channel + "");
                        jsonObject.put("price", (int) (price * 100));
                        jsonObject.put("codeType", codeType);
                        jsonObject.put("adSlotType", adSlotType);
                        jsonObject.put("errorCode", errorCode);
                        jsonObject.put("errorMsg", errorMsg);
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delegates to reportInitialize, which does the storing and the first upload attempt.
     */
    public void startInitialize(final String appId) {

        reportInitialize(appId);
    }

    /**
     * Unlike the other report methods this one is not posted to ThreadUtil.execute; the database insert
     * runs on the calling thread.
     */
    public void reportSourceRequestRaw(final String reqId,
                                       final String slotId,
                                       final String adSlotScene,
                                       final int reqType,
                                       final String sourceSlotId,
                                       final int channel,
                                       final int codeType,
                                       final int adSlotType,
                                       final float price

    ) {
        try {
            if (getAppContext() == null) {
                return;
            }
            // Because this runs on the caller's thread, the cost of the settle-rate lookup and of
            // the database insert falls on the caller, although every exception is still swallowed
            // here.
            LogEvent logEvent = new LogEvent();
            try {
                logEvent.setTimestamp(System.currentTimeMillis());
                logEvent.setEventId(EVENT_SOURCE_REQUEST);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("slotId", slotId);
                jsonObject.put("reqType", reqType);
                jsonObject.put("reqId", reqId);
                jsonObject.put("codeType", codeType);
                jsonObject.put("adSlotType", adSlotType);
                jsonObject.put("sourceSlotId", sourceSlotId);
                jsonObject.put("channel", channel + "");
                jsonObject.put("price", (int) (price * 100));
                if (!TextUtils.isEmpty(adSlotScene)) {
                    jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                }
                jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                logEvent.setParams(jsonObject.toString());
            } catch (Throwable e) {

            }
            LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a per-source success. The params match reportSourceRequestRaw, apart from the event
     * id and the key order.
     */
    public void reportSourceSuccessRaw(final String reqId,
                                       final String sourceSlotId,
                                       final String adSlotScene,
                                       final int reqType,
                                       final String slotId,
                                       final int channel,
                                       final int codeType,
                                       final int adSlotType,
                                       final float price) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_SOURCE_REQ_SUCC);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("reqType", reqType);
                        jsonObject.put("codeType", codeType);
                        jsonObject.put("adSlotType", adSlotType);
                        jsonObject.put("sourceSlotId", sourceSlotId);
                        jsonObject.put("channel", channel + "");
                        jsonObject.put("price", (int) (price * 100));
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Besides reportInitialize, this is the only report that uploads right after its insert, so
     * every exposure starts a batch attempt whatever the queue size.
     */
    public void reportAdExpose(final String reqId,
                               final String appId,
                               final String sourceSlotId,
                               final String adSlotScene,
                               final int reqType,
                               final String slotId,
                               final int channel,
                               final int codeType,
                               final int adSlotType,
                               final float price,
                               final String adId) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_AD_EXPOSE);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("reqType", reqType);
                        if (adSlotType == 4) {
                            jsonObject.put("adId", adId);
                        }
                        jsonObject.put("codeType", codeType);
                        jsonObject.put("adSlotType", adSlotType);
                        jsonObject.put("sourceSlotId", sourceSlotId);
                        jsonObject.put("channel", channel + "");
                        jsonObject.put("price", (int) (price * 100));
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);
                    // The upload is started from inside the Runnable, after the insert, so this
                    // exposure row is already in the batch.
                    uploadEvents(appId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records an ad close; adId is included only for slot type 4, as with click and expose.
     */
    public void reportAdCloseRaw(final String reqId,
                                 final String slotId,
                                 final String adSlotScene,
                                 final int reqType,
                                 final String sourceSlotId,
                                 final int channel,
                                 final int codeType,
                                 final int adSlotType,
                                 final float price,
                                 final String adId) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_AD_CLOSE);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("slotId", slotId);
                        if (adSlotType == 4) {
                            jsonObject.put("adId", adId);
                        }
                        jsonObject.put("reqType", reqType);
                        jsonObject.put("sourceSlotId", sourceSlotId);
                        jsonObject.put("channel", channel + "");
                        jsonObject.put("codeType", codeType);
                        jsonObject.put("adSlotType", adSlotType);
                        jsonObject.put("price", (int) (price * 100));
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records a per-source failure; reportAdFailure is its adapter. It starts no upload.
     */
    public void reportSourceFail(final String reqId,
                                 final String slotId,
                                 final String adSlotScene,
                                 final int reqType,
                                 final String sourceSlotId,
                                 final int channel,
                                 final int codeType,
                                 final int adSlotType,
                                 final float price,
                                 final String errorCode,
                                 final String errorMsg) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_SOURCE_REQ_FAIL);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("slotId", slotId);
                        jsonObject.put("reqType", reqType);
                        jsonObject.put("codeType", codeType);
                        jsonObject.put("adSlotType", adSlotType);
                        jsonObject.put("sourceSlotId", sourceSlotId);
                        jsonObject.put("channel", channel + "");
                        jsonObject.put("price", (int) (price * 100));
                        jsonObject.put("errorCode", errorCode);
                        jsonObject.put("errorMsg", errorMsg);
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Records an ad click; reportAdClick supplies the adId last written on the AdChannel.
     */
    public void reportAdClickRaw(final String reqId,
                                 final String sourceSlotId,
                                 final String adSlotScene,
                                 final int reqType,
                                 final String slotId,
                                 final int channel,
                                 final int codeType,
                                 final int adSlotType,
                                 final float price,
                                 final String adId) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getAppContext() == null) {
                        return;
                    }
                    LogEvent logEvent = new LogEvent();
                    try {
                        logEvent.setTimestamp(System.currentTimeMillis());
                        logEvent.setEventId(EVENT_AD_CLICK);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reqId", reqId);
                        jsonObject.put("slotId", slotId);
                        if (adSlotType == 4) {
                            jsonObject.put("adId", adId);
                        }
                        jsonObject.put("reqType", reqType);
                        jsonObject.put("codeType", codeType);
                        jsonObject.put("adSlotType", adSlotType);
                        jsonObject.put("sourceSlotId", sourceSlotId);
                        jsonObject.put("channel", channel + "");
                        jsonObject.put("price", (int) (price * 100));
                        if (!TextUtils.isEmpty(adSlotScene)) {
                            jsonObject.put("adSlotScene", Integer.parseInt(adSlotScene));
                        }
                        jsonObject.put("settleRate", EcpmUtil.getSettleRate(getAppContext()));
                        logEvent.setParams(jsonObject.toString());
                    } catch (Throwable e) {

                    }
                    LogDatabaseHelper.getInstance(getAppContext()).insert(logEvent);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends every queued event in one JSON batch to the log URL; the rows sent are deleted only
     * after a response arrives.
     */
    public synchronized void uploadEvents(final String appId) {
        try {
            if (appContext == null) {
                return;
            }
            // While a batch has no callback yet, this returns at once; the rows stay in the
            // database for the next trigger.
            if (!lastUploadDone) {
                Log.i("日志上报----上次请求未完成 ,不上报");
                return;
            }
            // A null or empty result logs a line and returns without touching the gate.
            List<LogEvent> logEvents = LogDatabaseHelper.getInstance(appContext).queryAll();
            if (logEvents != null && logEvents.size() > 0) {
                // One slot per row, in queryAll order, filled as the batch is built.
                int[] ids = new int[logEvents.size()];
                // too many queued events: discard them instead of uploading
                if (logEvents.size() > 80) {
                    // For example, 81 rows are all deleted and none are posted, while 80 rows
                    // still go out as one batch.
                    LogDatabaseHelper.getInstance(appContext).deleteAll();
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // The batch header carries the upload time, the caller's appId and two values
                    // from Util; each row's own timestamp goes into its item.
                    jsonObject.put("ts", System.currentTimeMillis());
                    jsonObject.put("appId", appId);
                    jsonObject.put("sid", Util.getUid(appContext));
                    jsonObject.put("rid", Util.generateRandomString(appContext));
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < logEvents.size(); i++) {
                        LogEvent logEvent = logEvents.get(i);
                        // Row ids are gathered alongside the batch, so that the clear on response
                        // below removes only the rows sent.
                        ids[i] = logEvent.getId();
                        JSONObject item = new JSONObject();
                        item.put("eventid", logEvent.getEventId());
                        // params is the stored JSON string, so it is sent nested as a string, not
                        // as an object.
                        item.put("params", logEvent.getParams());
                        item.put("ts", logEvent.getTimestamp());
                        array.put(item);
                    }

                    jsonObject.put("envents", array);
                } catch (Throwable e) {

                }
                // Because the method is synchronized, this gate is closed before another
                // uploadEvents call can get the lock and test it.
                lastUploadDone = false;
                HttpUtil.postJson(appContext.getApplicationContext(), QmSettings.getLogUrl(), jsonObject.toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed post only reopens the gate; nothing is deleted, so those rows
                        // are sent again in a later batch together with newer ones.
                        lastUploadDone = true;
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The gate reopens on every response, whether or not it succeeded.
                        lastUploadDone = true;
                        // Deletes the rows of this batch once the server took them; rows inserted
                        // since, whose own upload was skipped, stay for the next one, and so does a
                        // refused batch.
                        if (response.isSuccessful()) {
                            LogDatabaseHelper.getInstance(getAppContext()).deleteUpTo(ids[ids.length - 1]);
                        }

                    }
                });
            } else {
                Log.i("日志上报----NO Data ,不上报");
            }
        } catch (Throwable e) {

        }
    }


}
