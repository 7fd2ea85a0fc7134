/*
 * Builds the JSON bodies for ad requests from device, app, network and per-slot data. Per-slot
 * width, height, capacity and ad type live in the static slotCache; putSize, putCapacity and
 * putAdType fill it and buildRequestParams reads it. screenOrientation is also static and is
 * copied into each request. buildRequestParams assembles the media, device, network, client and
 * adslots sections, with buildDeviceIds supplying its id list. buildCheckJson reshapes a request
 * built for ad type 4 into a camelCase payload with ids from buildIds. The static fields are
 * shared by every caller in the process.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.open.ad.cloooud.api.CAdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestParams {
    public static int defaultCount = 3;
    /**
     * Sent as screen_orientation in each request's device section, and from there as
     * screenOrientation in buildCheckJson.
     */
    public static int screenOrientation = 0;
    /** How many failed requests in a row a native banner makes before it gives up. */
    public static int nativeBannerErrorCounts = 5;
    /**
     * Per-slot overrides keyed by slot id. Each JSONObject holds only the keys whose put methods
     * were called for that slot: width, height, capacity and adtype.
     */
    public static HashMap<String, JSONObject> slotCache = new HashMap<>();
    public static ArrayList<String> slotIds = new ArrayList<>();

    /**
     * Returns the connected network's SSID with its surrounding double quotes removed, so a quoted
     * abc becomes abc. An SSID that is unquoted or at most two characters gives an empty string.
     * So does a null SSID, whose length() call throws inside the try, or any other failure.
     */
    public static String getSsid(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                //noinspection deprecation
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    String ssid = connectionInfo.getSSID();
                    // only a quoted SSID is returned, without its quotes
                    if (ssid.length() > 2 && ssid.charAt(0) == '\"' && ssid.charAt(ssid.length() - 1) == '\"') {
                        return ssid.substring(1, ssid.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return "";
    }

    /**
     * Returns the BSSID exactly as the connection info reports it, with no quote stripping, so it
     * can be null. An empty string comes back only when there is no WifiManager or a call throws.
     */
    public static String getBssid(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                //noinspection deprecation
                return wifiManager.getConnectionInfo().getBSSID();
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return "";
    }

    /**
     * Each section is built in its own try block, so a failure drops only that section and the
     * rest are still returned; the outer catch only logs. The screen defaults to 1080x1920 at
     * density 3.0 when screen info throws. Width and height each keep their default separately
     * when reported as 0, so a 0 width with a real height of 2400 gives 1080x2400.
     */
    public static JSONObject buildRequestParams(Context context, int adType, String mediaId, String slotId) {
        JSONObject params = new JSONObject();
        int screenWidth = 1080;
        int screenHeight = 1920;
        float density = 3.0F;
        try {
            try {
                Pair screenInfo = DeviceInfo.getScreenInfo(context);
                density = (Float) screenInfo.first;
                if (((Integer[]) screenInfo.second)[0].intValue() != 0) {
                    screenWidth = ((Integer[]) screenInfo.second)[0];
                }
                if (((Integer[]) screenInfo.second)[1].intValue() != 0) {
                    screenHeight = ((Integer[]) screenInfo.second)[1];
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                JSONObject media = new JSONObject();
                media.put("type", 1);
                // A blank mediaId leaves id out of media, while type is always 1.
                if (AdUtil2.isNotBlank(mediaId)) {
                    media.put("id", mediaId);
                }
                JSONObject app = new JSONObject();
                Pair appVersion = DeviceInfo.getAppVersionPair(context);
                app.put("package_name", context.getPackageName());
                app.put("version_id", appVersion.first);
                app.put("versioncode_id", appVersion.second);
                media.put("app", app);
                media.put("browser", new JSONObject().put("user_agent", AdUtil2.getUserAgent(context)));
                params.put("media", media);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            JSONObject device = new JSONObject();
            // The request ids use the cached identifier rather than a fresh IMEI read.
            JSONArray ids = buildDeviceIds(context, true);
            try {
                device.put("uid_type", ((Integer) DeviceInfo.getCachedIdentifier(context).first).intValue());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                int width = screenWidth;
                int height = screenHeight;
                // A cached slot size replaces the screen size in screen_size only when both width
                // and height are positive. real_width and real_height always carry the display
                // metrics.
                if (slotCache.get(slotId) != null) {
                    JSONObject slot = slotCache.get(slotId);
                    int slotWidth = slot.optInt("width");
                    int slotHeight = slot.optInt("height");
                    if (slotWidth > 0 && slotHeight > 0) {
                        width = slotWidth;
                        height = slotHeight;
                    }
                }
                device.put("type", 1).put("ids", ids).put("os_type", 1).put("os_version", DeviceInfo.getOsVersionInfo()).put("brand", DeviceInfo.getBrand()).put("model", DeviceInfo.getDeviceModel()).put("screen_size", new JSONObject().put("width", width).put("height", height).put("real_width", DeviceInfo.getDefaultDisplayMetrics(context).widthPixels).put("real_height", DeviceInfo.getDefaultDisplayMetrics(context).heightPixels)).put("screen_density", (double) density).put("screen_orientation", screenOrientation);
                params.put("device", device);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                params.put("network", DeviceInfo.getNetworkInfoJson(context));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                JSONObject client = new JSONObject();
                client.put("type", 1).put("version", com.open.ad.polyunion.util.Util.getSDKVersion()).put("deeplink", 1);
                params.put("client", client);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                JSONArray adSlots = new JSONArray();
                JSONObject adSlot = new JSONObject();
                // The default slot size is the screen size divided by density and truncated, so
                // 1080x1920 at 3.0 gives 360x640, while device screen_size above stays in pixels.
                int slotWidth = (int) (((float) screenWidth) / density);
                int slotHeight = (int) (((float) screenHeight) / density);
                int capacity = 1;
                adSlot.put("id", slotId);
                JSONObject slot = slotCache.get(slotId);
                // A cached slot supplies width, height and capacity, falling back to the computed
                // values for missing keys. A slot set only through putCapacity therefore keeps
                // 360x640 in the example above, and a stored size of 0 is sent as is. Without a
                // cached slot, ad type 1 uses a fixed 800x120.
                if (slot != null) {
                    slotWidth = slot.optInt("width", slotWidth);
                    slotHeight = slot.optInt("height", slotHeight);
                    slot.optInt("adtype", 273);
                    capacity = slot.optInt("capacity", 1);
                } else if (adType == 1) {
                    slotWidth = 800;
                    slotHeight = 120;
                }
                // Only ad type 1 asks for need_render 1; every other type sends 0.
                if (adType == 1) {
                    adSlot.put("size", new JSONObject().put("width", slotWidth).put("height", slotHeight)).put("capacity", capacity).put("need_render", 1);
                } else {
                    adSlot.put("size", new JSONObject().put("width", slotWidth).put("height", slotHeight)).put("capacity", capacity).put("need_render", 0);
                }
                // adslots is always a one-element array holding this slot.
                params.put("adslots", adSlots.put(adSlot));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            Logger.log("core", "params" + e.toString());
        }
        return params;
    }

    /**
     * Builds a list of type/id objects. Type 1 holds the device id, taken from the cached
     * identifier or a fresh IMEI read per useCachedId. Type 8 holds the SDK level, and types 10,
     * 17 and 18 hold the OAID, extra info and device tag; each of types 1, 10, 17 and 18 is added
     * only when not blank. A failure reading the device id still lets the rest be added. A failure
     * inside the second block drops the ids after it but keeps those already put.
     */
    public static JSONArray buildIds(Context context, boolean useCachedId) {
        JSONArray ids = new JSONArray();
        String deviceId = "";
        try {
            if (useCachedId) {
                deviceId = (String) DeviceInfo.getCachedIdentifier(context).second;
            } else {
                deviceId = DeviceInfo.getDeviceImei(context);
            }
            if (AdUtil2.isNotBlank(deviceId)) {
                JSONObject idJson = new JSONObject();
                idJson.put("type", 1);
                idJson.put("id", deviceId);
                ids.put(idJson);
            }
        } catch (Throwable e) {
        }
        try {
            JSONObject sdkJson = new JSONObject();
            sdkJson.put("type", 8);
            // Type 8 is added whenever this block is reached, with Build.VERSION.SDK_INT as text,
            // for example "29".
            sdkJson.put("id", "" + Build.VERSION.SDK_INT);
            ids.put(sdkJson);
            String oaid = DeviceInfo.getOaid();
            if (AdUtil2.isNotBlank(oaid)) {
                JSONObject oaidJson = new JSONObject();
                oaidJson.put("type", 10);
                oaidJson.put("id", oaid);
                ids.put(oaidJson);
            }
            String extraInfo = DeviceInfo.getExtraInfo();
            if (AdUtil2.isNotBlank(extraInfo)) {
                JSONObject extraJson = new JSONObject();
                extraJson.put("type", 17);
                extraJson.put("id", extraInfo);
                ids.put(extraJson);
            }
            String deviceTag = DeviceInfo.getDeviceTag();
            if (AdUtil2.isNotBlank(deviceTag)) {
                JSONObject tagJson = new JSONObject();
                tagJson.put("type", 18);
                tagJson.put("id", deviceTag);
                ids.put(tagJson);
            }
        } catch (Throwable e) {
        }
        return ids;
    }

    /**
     * Same layout as buildIds, but it adds type 4 from getDeviceIdentifier in its own try block
     * and has no type 17 entry. buildRequestParams calls it with the cached identifier.
     */
    public static JSONArray buildDeviceIds(Context context, boolean useCachedId) {
        JSONArray ids = new JSONArray();
        try {
            String deviceId;
            if (useCachedId) {
                deviceId = (String) DeviceInfo.getCachedIdentifier(context).second;
            } else {
                deviceId = DeviceInfo.getDeviceImei(context);
            }
            if (AdUtil2.isNotBlank(deviceId)) {
                JSONObject idJson = new JSONObject();
                idJson.put("type", 1);
                idJson.put("id", deviceId);
                ids.put(idJson);
            }
        } catch (Throwable e) {
        }
        try {
            JSONObject idJson = new JSONObject();
            idJson.put("type", 4);
            idJson.put("id", DeviceInfo.getDeviceIdentifier(context));
            ids.put(idJson);
        } catch (Throwable e) {
        }
        try {
            JSONObject sdkJson = new JSONObject();
            sdkJson.put("type", 8);
            sdkJson.put("id", "" + Build.VERSION.SDK_INT);
            ids.put(sdkJson);
            String oaid = DeviceInfo.getOaid();
            if (AdUtil2.isNotBlank(oaid)) {
                JSONObject oaidJson = new JSONObject();
                oaidJson.put("type", 10);
                oaidJson.put("id", oaid);
                ids.put(oaidJson);
            }
            String deviceTag = DeviceInfo.getDeviceTag();
            if (AdUtil2.isNotBlank(deviceTag)) {
                JSONObject tagJson = new JSONObject();
                tagJson.put("type", 18);
                tagJson.put("id", deviceTag);
                ids.put(tagJson);
            }
        } catch (Throwable e) {
        }
        return ids;
    }

    /**
     * Creates the slot's entry on first use and otherwise updates it in place, keeping any
     * capacity or adtype already stored. Non-positive sizes are ignored for device screen_size in
     * buildRequestParams but still become the adslot size there.
     */
    public static void putSize(String slotId, int width, int height) {
        JSONObject slot = slotCache.get(slotId);
        if (slot != null) {
            try {
                slot.put("width", width);
                slot.put("height", height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            slot = new JSONObject();
            try {
                slot.put("width", width);
                slot.put("height", height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        slotCache.put(slotId, slot);
    }

    /**
     * Sets only the capacity key, creating the slot entry if needed. buildRequestParams sends it
     * as the adslot capacity, which is 1 when no capacity is stored.
     */
    public static void putCapacity(String slotId, int capacity) {
        JSONObject slot = slotCache.get(slotId);
        if (slot != null) {
            try {
                slot.put("capacity", capacity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            slot = new JSONObject();
            try {
                slot.put("capacity", capacity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        slotCache.put(slotId, slot);
    }

    /**
     * Stores the value under adtype, merging into any existing slot entry the same way putSize
     * does.
     */
    public static void putAdType(String slotId, int adType) {
        JSONObject slot = slotCache.get(slotId);
        if (slot != null) {
            try {
                slot.put("adtype", adType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            slot = new JSONObject();
            try {
                slot.put("adtype", adType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        slotCache.put(slotId, slot);
    }

    /**
     * Builds a request for ad type 4 with appId as media id, then copies parts of it into a new
     * payload. Each part is read in its own try block, so a missing media section leaves media
     * type -1 with empty app and browser objects, and a missing device section leaves an empty
     * device object.
     */
    public static String buildCheckJson(Context context, String appId, String scenarioId, String slotId, int sdkSourceId) {
        JSONObject requestParams = buildRequestParams(context, 4, appId, slotId);
        JSONObject appJson = new JSONObject();
        JSONObject browserJson = new JSONObject();
        int mediaType = -1;
        try {
            JSONObject media = requestParams.optJSONObject("media");
            mediaType = media.optInt("type", -1);
            appJson = media.optJSONObject("app");
            appJson.remove("sha1");
            browserJson = media.optJSONObject("browser");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject deviceJson = new JSONObject();
        try {
            JSONObject device = requestParams.optJSONObject("device");
            int deviceType = device.optInt("type", -1);
            JSONObject screenSize = device.optJSONObject("screen_size");
            // Physical pixel sizes are dropped, leaving only the width and height sent in
            // screen_size.
            screenSize.remove("real_width");
            screenSize.remove("real_height");
            int osType = device.optInt("os_type");
            int orientation = device.optInt("screen_orientation", -1);
            deviceJson = new JSONObject();
            deviceJson.put("type", deviceType);
            deviceJson.put("screenSize", screenSize);
            deviceJson.put("osType", osType);
            deviceJson.put("screenOrientation", orientation);
            try {
                deviceJson.put("fontScale", (double) Resources.getSystem().getConfiguration().fontScale);
                if (Build.VERSION.SDK_INT >= 24) {
                    // Integer division of the stable device density by the current density: 480
                    // and 480 give 1, and 480 and 420 also give 1 because the fraction is
                    // truncated. Before API 24 the value is always 1.
                    deviceJson.put("densityScale", DisplayMetrics.DENSITY_DEVICE_STABLE / Resources.getSystem().getDisplayMetrics().densityDpi);
                } else {
                    deviceJson.put("densityScale", 1);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // client and adslots are passed through unchanged; if either is null, JSONObject.put
        // leaves that key out.
        JSONObject client = requestParams.optJSONObject("client");
        JSONArray adSlots = requestParams.optJSONArray("adslots");
        JSONObject checkParams = new JSONObject();
        // Unlike the request, these ids use a fresh IMEI read rather than the cached identifier,
        // and they include type 17.
        JSONArray ids = buildIds(context, false);
        JSONObject mediaJson = new JSONObject();
        // Failures here are swallowed, so the media object keeps only the fields put before the
        // failing call.
        try {
            mediaJson.put("appId", appId);
            mediaJson.put("scenarioId", scenarioId);
            mediaJson.put("sdkSourceId", sdkSourceId);
            mediaJson.put("appVersionCode", DeviceInfo.getAppVersionPair(context).second);
            mediaJson.put("deviceBrand", DeviceInfo.getBrand());
            mediaJson.put("deviceModel", DeviceInfo.getDeviceModel());
            mediaJson.put("network", DeviceInfo.getNetworkInfoJson(context));
            mediaJson.put("app", appJson);
            mediaJson.put("browser", browserJson);
            mediaJson.put("type", mediaType);
        } catch (Exception e) {
        }
        try {
            checkParams.put("ids", ids);
            checkParams.put("media", mediaJson);
            checkParams.put("device", deviceJson);
            checkParams.put("client", client);
            checkParams.put("adslots", adSlots);
        } catch (Exception e) {
        }
        String checkJson = checkParams.toString();
        Logger.logDebug("getOtherSDKCheckJson: " + checkJson);
        return checkJson;
    }

    /**
     * Start-up of the Cloooud native loader (AdLoader.initSdk): the mode turns the request/response
     * debug log on (QmSettings.MODE_DEBUG) or off. The app id and ad type need no set-up, since
     * every request names its own slot and type.
     */
    public static void initSdk(String appId, int type, int mode) {
        CAdView.logSwitch = mode == QmSettings.MODE_DEBUG;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28. Negative values truncate toward zero, so this rounding holds only for
     * non-negative dp.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
