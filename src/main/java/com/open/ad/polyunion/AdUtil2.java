/*
 * Static helpers for an ad SDK. They build and send protobuf bid requests, and fill macro
 * placeholders in landing and tracking URLs with click coordinates, timestamps, video progress and
 * device data. They also carry out a click action (deep link, in-app activity, web view or
 * browser, or an APK download service), download files, bitmaps and APKs, and build the
 * confirmation popups that start or cancel a download. A click usually flows through
 * handleActionUrlWithTracking, then replaceClickMacros, then replaceUrlMacros, and finally either
 * starts an activity or starts the download service. The class shares mutable static state: cached
 * manifest lookups, the in-app flags, a cached identifier, the last download URL, and
 * AdHelper.downloadingUrls, which the action and dialog code add to and remove from so one URL is
 * not downloaded twice at once.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.open.ad.cloooud.api.CAdView;
import com.open.ad.cloooud.core.YunMobi;
import com.open.ad.cloooud.view.CRewardVideoActivity;
import com.open.ad.cloooud.view.CWebViewActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static members plus the nested WriteCheckTask; the public static fields are process-wide
 * and unsynchronized, except idCounter, which generateViewId updates atomically.
 */
public final class AdUtil2 {
    /**
     * The string constants are the literal tokens that replaceClickMacros and replaceVideoMacros
     * search for. Several spellings map to one value: AZMX, IT_CLK_PNT_DOWN_X, ${down_x}, CLK_D_X,
     * __DOWN_X__ and __CLICK_DOWN_X__ all become the click's downX. Go by each constant's value,
     * not its name, because the names of the x and y variants are not built the same way.
     */
    public static final String RELATIVE_COORD_BRACE = "{RELATIVE_COORD}";
    public static final String BEHAVIOR_PLACEHOLDER = "__BEHAVIOR__";
    public static final String UUID_BRACE = "{UUID}";
    public static final String STATUS_PLACEHOLDER = "__STATUS__";
    public static final String LATITUDE_BRACE = "{LATITUDE}";
    public static final String LONGITUDE_BRACE = "{LONGITUDE}";
    public static final String TOKEN_IT_CLK_PNT_DOWN_X = "IT_CLK_PNT_DOWN_X";
    public static final String PLACEHOLDER_DOWN_X_DOLLAR = "${down_x}";
    public static final String DOWN_X_TOKEN_CLK = "CLK_D_X";
    public static final String PLACEHOLDER_DOWN_X = "__DOWN_X__";
    public static final String DOWN_X_PLACEHOLDER = "__CLICK_DOWN_X__";
    public static final String PLACEHOLDER_DOWN_Y_IT = "IT_CLK_PNT_DOWN_Y";
    public static final String DOWN_Y_DOLLAR_PLACEHOLDER = "${down_y}";
    public static final String DOWN_Y_TOKEN_CLK = "CLK_D_Y";
    public static final String DOWN_Y_PLACEHOLDER = "__DOWN_Y__";
    public static final String CLICK_DOWN_Y_PLACEHOLDER = "__CLICK_DOWN_Y__";
    public static final String UP_X_TOKEN_IT = "IT_CLK_PNT_UP_X";
    public static final String UP_X_DOLLAR_PLACEHOLDER = "${up_x}";
    public static final String UP_X_TOKEN_CLK = "CLK_UP_X";
    public static final String UP_X_PLACEHOLDER = "__UP_X__";
    public static final String CLICK_UP_X_PLACEHOLDER = "__CLICK_UP_X__";
    public static final String UP_Y_TOKEN_IT = "IT_CLK_PNT_UP_Y";
    public static final String UP_Y_DOLLAR_PLACEHOLDER = "${up_y}";
    public static final String UP_Y_TOKEN_CLK = "CLK_UP_Y";
    public static final String UP_Y_PLACEHOLDER = "__UP_Y__";
    public static final String CLICK_UP_Y_PLACEHOLDER = "__CLICK_UP_Y__";
    public static final String WIDTH_PLACEHOLDER = "__WIDTH__";
    public static final String REQ_WIDTH_PLACEHOLDER = "__REQ_WIDTH__";
    public static final String CHARSET_UTF8 = "utf-8";
    public static final String HEIGHT_PLACEHOLDER = "__HEIGHT__";
    /**
     * Tri-state cache for hasAppActivity: -1 not yet checked, 0 not declared, 1 declared. In this
     * class only hasAppActivity writes it, and once it is 0 or 1 later calls skip the
     * PackageManager lookup.
     */
    public static int activityCacheState = -1;
    public static final String REQ_HEIGHT_PLACEHOLDER = "__REQ_HEIGHT__";
    /**
     * Same tri-state cache as activityCacheState, written only by hasDownloadService in this
     * class, so the manifest is scanned for the download service at most once per decided value.
     */
    public static int serviceCacheState = -1;
    public static final String RELATIVE_DOWN_X_PLACEHOLDER = "${relative_down_x}";
    public static boolean enabled = true;
    public static final String RELATIVE_DOWN_Y_PLACEHOLDER = "${relative_down_y}";
    public static JSONArray pendingJsonArray;
    public static final String RELATIVE_UP_X_PLACEHOLDER = "${relative_up_x}";
    /**
     * When this is 1, handleActionUrlWithTracking sets inAppActive to true before a download
     * action, so the download path runs; any other value leaves inAppActive as it was.
     */
    public static int inAppFlag = 1;
    public static final String RELATIVE_UP_Y_PLACEHOLDER = "${relative_up_y}";
    /**
     * startDownloadService writes the requested download URL here before it checks that the
     * service exists, so the field holds the last requested URL even when the start fails.
     */
    public static String currentVideoUrl = "";
    public static final String TS_PLACEHOLDER = "__TS__";
    /**
     * Starts false; the download branch of handleActionUrlWithTracking only starts the service
     * when this is true and the network is connected.
     */
    public static boolean inAppActive;
    public static final String STS_PLACEHOLDER = "__STS__";
    public static final String ABSOLUTE_COORD_PLACEHOLDER = "__ABSOLUTE_COORD__";
    public static final String LOCAL_TIMESTAMP_PLACEHOLDER = "__LOCAL_TIMESTAMP__";
    public static final String RELATIVE_COORD_PLACEHOLDER = "__RELATIVE_COORD__";
    public static final String CLICK_DURATION_PLACEHOLDER = "__CLICK_DURATION__";
    public static final String AZMX_PLACEHOLDER = "__AZMX__";
    public static final String LOAD_DURATION_PLACEHOLDER = "__LOAD_DURATION__";
    public static final String AZMY_PLACEHOLDER = "__AZMY__";
    public static final String GDT_CLICK_ID_PLACEHOLDER = "__gdt_click_id__";
    public static final String AZCX_PLACEHOLDER = "__AZCX__";
    public static final String X_MAX_ACC_PLACEHOLDER = "__X_MAX_ACC__";
    public static final String AZCY_PLACEHOLDER = "__AZCY__";
    public static final String Y_MAX_ACC_PLACEHOLDER = "__Y_MAX_ACC__";
    public static String placeholderText = "";
    public static final String Z_MAX_ACC_PLACEHOLDER = "__Z_MAX_ACC__";
    public static boolean isInApp = true;
    public static final String VIDEO_TIME_PLACEHOLDER = "__VIDEO_TIME__";
    /**
     * Lazily filled by replaceUrlMacros from the second element of DeviceInfo.getCachedIdentifier;
     * a null or whitespace-only value triggers a fresh fetch on the next call.
     */
    public static String cachedImei;
    public static final String VIDEO_PLAY_TS_PLACEHOLDER = "__VIDEO_PLAY_TS__";
    public static final String VIDEO_PLAY_MS_PLACEHOLDER = "__VIDEO_PLAY_MS__";
    public static final String BEGIN_TIME_PLACEHOLDER = "__BEGIN_TIME__";
    public static final String END_TIME_PLACEHOLDER = "__END_TIME__";
    public static final String CLICK_ID_PLACEHOLDER = "__CLICK_ID__";
    public static final String PLAY_FIRST_FRAME_PLACEHOLDER = "__PLAY_FIRST_FRAME__";
    public static final String PLAY_LAST_FRAME_PLACEHOLDER = "__PLAY_LAST_FRAME__";
    public static final String WIFI_BSSID_PLACEHOLDER = "__WIFIBSSID__";
    public static final String PROGRESS_TS_PLACEHOLDER = "__PROGRESS_TS__";
    public static final String WIFI_SSID_PLACEHOLDER = "__WIFISSID__";
    public static final String PROGRESS_TMS_PLACEHOLDER = "__PROGRESS_TMS__";
    public static final String HOST_VERSION_CODE_PLACEHOLDER = "__HOSTVERSIONCODE__";
    public static final String SCENE_PLACEHOLDER = "__SCENE__";
    public static final String ABSOLUTE_COORD_BRACE = "{ABSOLUTE_COORD}";
    public static final String TYPE_PLACEHOLDER = "__TYPE__";
    /**
     * isNetworkTypeAllowed returns false when getNetworkType equals any entry here. With the
     * default single entry NETWORK_TYPE_WIFI, a Wi-Fi connection is reported as not allowed and
     * every other result as allowed.
     */
    public static int[] blockedNetworkTypes = {AdUtil2.NETWORK_TYPE_WIFI};
    /**
     * openConnection routes through this proxy when the mobile APN's extra info starts with cmwap,
     * uniwap or 3gwap, and through WAP_PROXY_CTWAP when it starts with ctwap.
     */
    public static final Proxy WAP_PROXY_CMWAP = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
    public static final Proxy WAP_PROXY_CTWAP = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
    /**
     * Backing counter for generateViewId; it starts at 1 so the first id handed out is 1.
     */
    public static final AtomicInteger idCounter = new AtomicInteger(1);
    /**
     * Return codes of getNetworkType: none 0, Wi-Fi 1, 2G 4, 3G 4, 4G 3, 5G 2. 2G and 3G share the
     * value 4, and all but the Wi-Fi code are non-final, so other code may reassign them.
     */
    public static int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static int NETWORK_TYPE_2G = 4;
    public static int NETWORK_TYPE_3G = 4;
    public static int NETWORK_TYPE_4G = 3;
    public static int NETWORK_TYPE_5G = 2;

    /**
     * Each check throws a SecurityException through requirePermission and throwSecurityError, so
     * the first missing permission ends the method and the later ones are not checked.
     */
    public static void checkRequiredPermissions(Context paramContext) {
        requirePermission(paramContext, "android.permission.INTERNET");
        requirePermission(paramContext, "android.permission.ACCESS_NETWORK_STATE");
        requirePermission(paramContext, "android.permission.READ_PHONE_STATE");
    }

    /**
     * With a null context this returns a new, unfilled DisplayMetrics whose fields are all zero,
     * so a caller that multiplies by its density gets 0. Otherwise the default display of the
     * application context's window manager fills it.
     */
    public static DisplayMetrics getDisplayMetrics(Context paramContext) {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        if (paramContext == null) return localDisplayMetrics;
        WindowManager localWindowManager = (WindowManager) paramContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics;
    }

    public static String decodeUrlIfEncoded(String paramString) {
        if (paramString.startsWith("http%3A%2F%2F")) {
            try {
                return URLDecoder.decode(paramString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return paramString;
            }
        }
        return paramString;
    }

    /**
     * Convenience overload: 6000 ms connect timeout and 60000 ms read timeout, with the same proxy
     * choice as the four-argument version.
     */
    public static HttpURLConnection openConnection(Context paramContext, String paramString) throws IOException {
        return openConnection(paramContext, paramString, 6000, 60000);
    }

    /**
     * Replaces the process-wide default SSL socket factory used by every later HttpsURLConnection,
     * and it does so on each call, since openConnection and downloadVideo call it before every
     * request. If SSLContext setup fails, the error is printed and the previous default stays in
     * place.
     */
    public static void initSslSocketFactory() {
        try {
            SSLContext localSSLContext = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate checks apply
            localSSLContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(localSSLContext.getSocketFactory());
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Looks for an activity named CAdView.getProxyPackName() + "." + paramString among the host
     * app's declared activities. Unlike hasAppActivity nothing is cached. A lookup error, or an
     * app that declares no activities (null array), is logged and reported as false.
     */
    public static boolean hasProxyActivity(Context paramContext, String paramString) {
        try {
            ActivityInfo[] arrayOfActivityInfo = paramContext.getPackageManager().
                    getPackageInfo(paramContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            String str = CAdView.getProxyPackName() + "." + paramString;
            for (int j = 0; j < arrayOfActivityInfo.length; j++) {
                if (arrayOfActivityInfo[j].name.equals(str)) {
                    return true;
                }
            }
        } catch (Exception localException) {
            Logger.error(localException);
        }
        return false;
    }

    /**
     * The declared activities are matched by exact class name against getAppActivityName(). A
     * failed lookup also stores 0, so after one exception every later call returns false without
     * retrying.
     */
    public static boolean hasAppActivity(Context paramContext) {
        int state = activityCacheState;
        if (state == 0) return false;
        if (state == 1) return true;
        try {
            ActivityInfo[] arrayOfActivityInfo = paramContext.getPackageManager().
                    getPackageInfo(paramContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            String str = getAppActivityName();
            for (int i = 0; i < arrayOfActivityInfo.length; i++) {
                if (arrayOfActivityInfo[i].name.equals(str)) {
                    activityCacheState = 1;
                    return true;
                }
            }
        } catch (Exception localException) {
            Logger.error(localException);
        }
        activityCacheState = 0;
        return false;
    }

    /**
     * Scans the declared services for the fully qualified download service class name that
     * startDownloadService launches. Any exception is logged at debug level and the absence is
     * cached in serviceCacheState, so later calls return false without scanning again.
     */
    public static boolean hasDownloadService(Context paramContext) {
        int state = serviceCacheState;
        if (state == 0) return false;
        if (state == 1) return true;
        try {
            ServiceInfo[] arrayOfServiceInfo = paramContext.getPackageManager().
                    getPackageInfo(paramContext.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : arrayOfServiceInfo) {
                if (info.name.equals("com.open.ad.cloooud.core.CService")) {
                    serviceCacheState = 1;
                    return true;
                }
            }
        } catch (Exception localException) {
            Logger.debug(localException);
        }
        serviceCacheState = 0;
        return false;
    }

    /**
     * True only when an active network exists and reports itself connected. Without
     * ACCESS_NETWORK_STATE the system call throws; the code logs a hint about the permission and
     * returns false.
     */
    public static boolean isNetworkConnected(Context paramContext) {
        boolean bool = false;
        try {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (localConnectivityManager != null) {
                NetworkInfo activeNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    bool = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("The android.permission.ACCESS_NETWORK_STATE needed!");
        }
        return bool;
    }

    /**
     * Returns true when the apk's package is not installed or the installed version differs from the apk's.
     */
    public static boolean needInstallApk(Context paramContext, String paramString) {
        // paramString is an APK file path. If the archive cannot be parsed the package name is "",
        // the lookup below throws NameNotFoundException, and the method returns true.
        String packageName = getApkPackageName(paramContext, paramString);
        try {
            PackageManager localPackageManager = paramContext.getPackageManager();
            ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(packageName, 0);
            if (localApplicationInfo == null || !packageName.equals(localApplicationInfo.packageName)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            return true;
        }
        try {
            // The installed package is read with flag value 16384 and compared with the archive's
            // version: installed 5 and archive 6 returns true, equal codes return false. A failure
            // on this second lookup returns false.
            return paramContext.getPackageManager().getPackageInfo(packageName, 16384).versionCode
                    != getApkVersionCode(paramContext, paramString);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Fire-and-forget asynchronous GET on the shared OkHttp client; the context is not used. Any
     * exception while building or enqueuing, for example an unparseable URL, is swallowed without
     * a log. Outcomes are only logged, and the response is closed so its connection can be reused.
     */
    public static void sendGet(Context context, String message) {
        try {
            HttpClientHolder.getClient().newCall(new Request.Builder().url(message).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.debug("AdUtil.httpGet onFailure: " + message);
                    if (e != null) {
                        Logger.error(e);
                    }
                    if (call != null) {
                        call.cancel();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null && response.isSuccessful()) {
                        Logger.debug("AdUtil.httpGet onResponse: " + response.code() + " msg: " + response.body() + " url: " + message);
                    } else {
                        Logger.debug("AdUtil.httpGet onResponse failed---url: " + message);
                    }
                    if (response != null) {
                        response.close();
                    }
                }
            });
        } catch (Throwable t) {
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is missing or has no launcher
     * activity; addFlags then throws NullPointerException, which is caught and logged.
     * FLAG_ACTIVITY_NEW_TASK lets this work with a non-Activity context.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Stores the value under key "User-Agent" in a private preferences file with commit(), which
     * writes synchronously on the calling thread. A null value is ignored, so the previous entry
     * stays.
     */
    public static void saveUserAgent(Context context, String str) {
        if (str == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("com.adx.sdk.ua", 0).edit();
        edit.putString("User-Agent", str);
        edit.commit();
    }

    /**
     * Posting to the main looper lets worker threads, such as the one running downloadApk, show a
     * toast without touching the UI from their own thread.
     */
    public static void showToastOnMainThread(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Two phases. First, a URL containing both "__IMEI__" and "ext=" is cut right after "ext=" and
     * given "a%3d" plus the cached identifier. Second, the Wi-Fi SSID, BSSID and host version code
     * placeholders are replaced. An exception in the second phase is logged and the partly
     * replaced string is returned.
     */
    public static String replaceUrlMacros(Context context, String str) {
        if (str.contains("__IMEI__") && str.contains("ext=")) {
            if (!isNotBlank(cachedImei)) {
                cachedImei = (String) DeviceInfo.getCachedIdentifier(context).second;
            }
            str = str.substring(0, str.indexOf("ext=") + 4) + "a%3d" + cachedImei;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                if (str.contains(WIFI_SSID_PLACEHOLDER)) {
                    str = str.replace(WIFI_SSID_PLACEHOLDER, DeviceInfo.getWifiSsid(context));
                }
                if (str.contains(WIFI_BSSID_PLACEHOLDER)) {
                    str = str.replace(WIFI_BSSID_PLACEHOLDER, DeviceInfo.getWifiBssid(context));
                }
                if (str.contains(HOST_VERSION_CODE_PLACEHOLDER)) {
                    str = str.replace(HOST_VERSION_CODE_PLACEHOLDER, "" + packageInfo.versionCode);
                }
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        Logger.debug("urlMacroReplace to url: " + str);
        return str;
    }

    /**
     * Asks the system only for permissions not yet granted; when all are granted, no dialog is
     * requested at all.
     */
    private static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        List<String> needRequest = getDeniedPermissions(activity, permissions);
        if (needRequest.size() > 0) {
            try {
                ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[needRequest.size()]), requestCode);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Blocking download on the shared OkHttp client; run it off the main thread, where Android
     * rejects network calls. Returns null on any failure.
     */
    public static Bitmap loadBitmap(String paramString) {
        return loadBitmapFromUrl(paramString, HttpClientHolder.getClient());
    }

    /**
     * The download root depends on storage state. With external storage mounted, API 29 and up get
     * the app-specific Downloads directory and older versions get the external storage root. When
     * storage is not mounted, the system root directory is used.
     */
    public static String getDownloadRootPath(Context paramContext) {
        return (Environment.getExternalStorageState().equals("mounted")
                ? Build.VERSION.SDK_INT >= 29 ? paramContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                : Environment.getExternalStorageDirectory() : Environment.getRootDirectory()).toString();
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. At density 2.75,
     * 10 dp gives 27.5 + 0.5 = 28, while 15 dp gives 41.25 + 0.5 = 41.75, which truncates to 41.
     */
    public static int dpToPx(Context paramContext, float paramFloat) {
        return (int) (paramFloat * paramContext.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * A null or empty block list means every network type is allowed and getNetworkType is not
     * even queried.
     */
    public static boolean isNetworkTypeAllowed(Context paramContext) {
        int[] blocked = blockedNetworkTypes;
        if (blocked != null && blocked.length != 0) {
            int networkType = getNetworkType(paramContext);
            for (int blockedType : blockedNetworkTypes) {
                if (networkType == blockedType) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The dp radius is converted by truncation with the density from getDisplayMetrics: 5 dp at
     * density 2.75 gives 13 px. Below API 16 the older setBackgroundDrawable applies the same
     * drawable.
     */
    public static void setRoundBackground(Context context, View view, int color, int radiusDp) {
        int radius = (int) (radiusDp * getDisplayMetrics(context).density);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Starts the download service by explicit class name. The intent carries the download URL, the
     * pre-macro URL as "old_url", the package from the action JSON's "pkg", the command "CMD_NEW",
     * the serialized tracking map as "download_ms" and isApk true. When the service is not
     * declared, it shows a fixed toast, logs and returns without starting anything.
     */
    public static void startDownloadService(Context context, JSONObject json, String videoUrl, String oldUrl, JSONObject trackmap) {
        currentVideoUrl = videoUrl;
        if (!hasDownloadService(context)) {
            Toast.makeText(context, "\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
            Logger.error("You must configure 'com.open.ad.cloooud.core.CService' in the file AndroidManifest.xml");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.open.ad.cloooud.core.CService");
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("old_url", oldUrl);
        intent.putExtra("pkgName", json.optString("pkg"));
        intent.putExtra("CMD", "CMD_NEW");
        intent.putExtra("download_ms", trackmap.toString());
        intent.putExtra("isApk", true);
        context.startService(intent);
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    public static boolean isPortrait(Context paramContext) {
        return paramContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns a display label rather than a code. It starts from "3G", which the listed 3G
     * subtypes keep by breaking without a change. Subtypes 1, 2, 4, 7 and 11 give "2G" and 13
     * gives "4G". An unlisted subtype returns its raw subtype name, except TD-SCDMA, WCDMA and
     * CDMA2000, which stay "3G". Unlike getNetworkType, it does not check ACCESS_NETWORK_STATE
     * first.
     */
    public static String getNetworkTypeName(Context paramContext) {
        NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        String str = "3G";
        if ((localNetworkInfo != null) && (localNetworkInfo.isConnected())) {
            if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                str = "WIFI";
            } else if (localNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = localNetworkInfo.getSubtypeName();
                switch (localNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        str = "2G";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        break;
                    case 13:
                        str = "4G";
                        break;
                    default:
                        if ((!subtypeName.equalsIgnoreCase("TD-SCDMA")) && (!subtypeName.equalsIgnoreCase("WCDMA")) && (!subtypeName.equalsIgnoreCase("CDMA2000")))
                            str = subtypeName;
                        break;
                }
            } else {
                // Connected networks that are neither Wi-Fi nor mobile, for example ethernet,
                // produce an empty label, the same as having no connection.
                str = "";
            }
        } else {
            str = "";
        }
        Logger.debug("getNetworkType typ: " + str);
        return str;
    }

    /**
     * Below API 17 it reads the http.agent system property and only builds a throwaway WebView
     * when that is empty. A WebView must be created on the UI thread. API 17 and up uses
     * WebSettings.getDefaultUserAgent, and any exception falls back to http.agent, so the result
     * can be null.
     */
    public static String getUserAgent(Context context) {
        String s;
        try {
            if (Build.VERSION.SDK_INT < 17) {
                s = System.getProperty("http.agent");
                if (TextUtils.isEmpty(s)) {
                    WebView webView = new WebView(context);
                    webView.layout(0, 0, 0, 0);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setSavePassword(false);
                    s = webSettings.getUserAgentString();
                    webView.setVisibility(View.GONE);
                    webView.stopLoading();
                    webView.destroy();
                }
            } else {
                s = WebSettings.getDefaultUserAgent(context);
            }
        } catch (Exception e) {
            Logger.error(e);
            s = System.getProperty("http.agent");
        }
        return s;
    }

    /**
     * True only when the lookup succeeds and reports the same package name; a missing package is
     * logged at debug level and gives false.
     */
    public static boolean isAppInstalled(Context paramContext, String paramString) {
        boolean bool = false;
        try {
            ApplicationInfo info = paramContext.getPackageManager().getApplicationInfo(paramString, 0);
            if (info != null && paramString.equals(info.packageName)) {
                bool = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug(e);
        }
        return bool;
    }

    /**
     * Opens but does not connect. With Wi-Fi available the connection is direct. On mobile, the
     * APN extra info is lowercased and prefix-matched to pick one of the two WAP proxies or a
     * direct connection. With neither network available it also goes direct. Timeouts and the
     * User-Agent are set before returning; getUserAgent may create a WebView on old API levels.
     */
    public static HttpURLConnection openConnection(Context paramContext, String paramString, int connectTimeout, int readTimeout) throws IOException {
        URL url = new URL(paramString);
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        initSslSocketFactory();
        HttpURLConnection connection;
        if ((wifiInfo != null) && (wifiInfo.isAvailable())) {
            connection = (HttpURLConnection) url.openConnection();
        } else if ((mobileInfo != null) && (mobileInfo.isAvailable())) {
            String str = mobileInfo.getExtraInfo();
            if (str != null) str = str.toLowerCase();
            else str = "";
            if ((str.startsWith("cmwap")) || (str.startsWith("uniwap")) || (str.startsWith("3gwap")))
                connection = (HttpURLConnection) url.openConnection(WAP_PROXY_CMWAP);
            else if (str.startsWith("ctwap"))
                connection = (HttpURLConnection) url.openConnection(WAP_PROXY_CTWAP);
            else
                connection = (HttpURLConnection) url.openConnection();
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setRequestProperty("User-Agent", getUserAgent(paramContext));
        return connection;
    }

    /**
     * Blocking: runs an external one-packet ping to a fixed public host with a 3-second deadline,
     * so expect up to about three seconds on the calling thread. Standard output is drained so the
     * child cannot stall on a full pipe. Exit code 0 means reachable; any exception gives false.
     */
    public static boolean isNetworkReachable() {
        try {
            Process process = Runtime.getRuntime()
                    .exec(new StringBuilder().append("ping -c 1 -w 3 ").append("www.baidu.com").toString());
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
            }
            return process.waitFor() == 0;
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * API 20 and up uses isInteractive and older versions use isScreenOn; the two version branches
     * cover every value, so the final return is not reached.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 20) {
            return powerManager.isInteractive();
        }
        if (sdk < 20) {
            return powerManager.isScreenOn();
        }
        return false;
    }

    /**
     * Any check result other than PERMISSION_DENIED counts as granted.
     * checkCallingOrSelfPermission also checks the calling process when invoked during an IPC
     * call.
     */
    public static boolean hasPermission(Context paramContext, String paramString) {
        boolean granted = false;
        if (paramContext.getApplicationContext().checkCallingOrSelfPermission(paramString) != PackageManager.PERMISSION_DENIED) granted = true;
        Logger.debug("hasPermission ", granted + " | " + paramString);
        return granted;
    }

    /**
     * Same question as isAppInstalled, but without logging or the package-name comparison: any
     * successful lookup means installed.
     */
    public static boolean isPackageInstalled(Context paramContext, String paramString) {
        try {
            paramContext.getPackageManager().getPackageInfo(paramString, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dims the whole activity window to 40% opacity behind a popup; restoreBackground sets it back
     * to 1.0, and each popup button calls it when dismissing.
     */
    public static void dimBackground(Activity paramActivity) {
        WindowManager.LayoutParams localLayoutParams = paramActivity.getWindow().getAttributes();
        localLayoutParams.alpha = 0.4F;
        paramActivity.getWindow().setAttributes(localLayoutParams);
    }

    /**
     * Logs and then always throws, so callers never continue past it.
     */
    public static void throwSecurityError(String paramString) {
        Logger.error(" SDK", paramString);
        throw new SecurityException(paramString);
    }

    /**
     * Returns -1 when the package is not installed, which no real version code can equal in the
     * comparison in shouldRedownload.
     */
    public static int getInstalledVersionCode(Context paramContext, String paramString) {
        int versionCode;
        try {
            versionCode = paramContext.getPackageManager().getPackageInfo(paramString, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = -1;
        }
        return versionCode;
    }

    /**
     * paramString1 keys the cached APK path, package and version in ApkCacheUtil; paramString2
     * keys a DownloadPrefs entry. With no cached path the answer is true. A cached regular file
     * that parses as an APK gives false. A cached file that does not parse has its DownloadPrefs
     * entry reset to 0, is deleted, and gives true. A path that exists but is not a regular file
     * gives true.
     */
    public static boolean shouldRedownload(Context paramContext, String paramString1, String paramString2) {
        String apkPath = ApkCacheUtil.getCachedApkPath(paramContext, paramString1);
        boolean result = true;
        if (isNotBlank(apkPath)) {
            File file = new File(apkPath);
            if (file.exists() && file.isFile()) {
                String packageName = getApkPackageName(paramContext, apkPath);
                if (!isNotBlank(packageName)) {
                    DownloadPrefs.putLong(paramContext, paramString2, 0L);
                    Logger.debug("delete error apk file:  " + file.delete() + " and file path:  " + file.getAbsolutePath()
                            + "  error pkgname: " + packageName);
                    return true;
                }
                return false;
            }
            // The cached APK is gone, so no download is needed only if the same package is already
            // installed with exactly the cached version code. A non-numeric cached version makes
            // Integer.valueOf throw to the caller.
            if (!file.exists()) {
                String packageName = ApkCacheUtil.getCachedPackageName(paramContext, paramString1);
                int versionCode = Integer.valueOf(ApkCacheUtil.getCachedVersionCode(paramContext, paramString1));
                if (isAppInstalled(paramContext, packageName) && getInstalledVersionCode(paramContext, packageName) == versionCode) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Reads the whole file in 1024-byte chunks and decodes it as UTF-8. Returns "" when the path
     * is not an existing regular file or reading fails.
     */
    public static String readFileToString(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            byte[] bytes = new byte[1024];
            FileInputStream fis = null;
            ByteArrayOutputStream bos = null;
            try {
                int returnVal;
                fis = new FileInputStream(file);
                bos = new ByteArrayOutputStream();
                while ((returnVal = fis.read(bytes)) != -1) {
                    bos.write(bytes, 0, returnVal);
                }
                String content = bos.toString("UTF-8");
                try {
                    fis.close();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return content;
            } catch (Exception e) {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Copies a fixed set of query parameters from the URL into a form body, using "" for any
     * missing one and always "" for click_element. It then POSTs that body asynchronously back to
     * the same URL. The builder is built once for the log line and again for the request.
     */
    public static void postClickReport(String paramString) {
        Uri localUri = Uri.parse(paramString);
        FormBody.Builder localBuilder = new FormBody.Builder()
                .add("sld", localUri.getQueryParameter("sld") == null ? "" : localUri.getQueryParameter("sld"))
                .add("width", localUri.getQueryParameter("width") == null ? "" : localUri.getQueryParameter("width"))
                .add("height", localUri.getQueryParameter("height") == null ? "" : localUri.getQueryParameter("height"))
                .add("down_x", localUri.getQueryParameter("down_x") == null ? "" : localUri.getQueryParameter("down_x"))
                .add("down_y", localUri.getQueryParameter("down_y") == null ? "" : localUri.getQueryParameter("down_y"))
                .add("up_x", localUri.getQueryParameter("up_x") == null ? "" : localUri.getQueryParameter("up_x"))
                .add("up_y", localUri.getQueryParameter("up_y") == null ? "" : localUri.getQueryParameter("up_y"))
                .add("click_element", "")
                .add("sid", localUri.getQueryParameter("sid") == null ? "" : localUri.getQueryParameter("sid"))
                .add("creative_id", localUri.getQueryParameter("creative_id") != null ? localUri.getQueryParameter("creative_id") : "");
        Logger.info("AdUtil.httpPost build: " + localBuilder.build().toString());
        HttpClientHolder.getClient().newCall(new Request.Builder().url(paramString).header("Content-Type", "application/json").post(localBuilder.build())
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.info("AdUtil.httpPost onFailure: " + paramString);
                if (e != null) {
                    Logger.error(e);
                }
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    Logger.info("AdUtil.httpPost onResponse: " + response.code() + " msg: " + response.body() + " url: " + paramString);
                } else {
                    Logger.info("AdUtil.httpPost onResponse failed---url: " + paramString);
                }
                if (response != null) {
                    response.close();
                }
            }
        });
    }

    /**
     * Stroke and fill share one color, so the 1 dp border blends into the 19 dp rounded fill;
     * below API 16 no background is set.
     */
    public static void setBlueButtonBackground(Context context, ViewGroup group) {
        int strokeWidth = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 1.0F);
        int radius = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 19.0F);
        int strokeColor = Color.parseColor("#1b6fe2");
        int fillColor = Color.parseColor("#1b6fe2");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        if (Build.VERSION.SDK_INT >= 16) {
            group.setBackground(drawable);
        }
    }

    /**
     * Requires free internal data space of at least the file size plus 20971520 bytes (20 MiB); a
     * 30 MiB APK needs 50 MiB free. Otherwise it shows a fixed toast and returns.
     */
    public static void installApkChecked(Context context, File file) {
        if (!hasEnoughSpace(file.length() + 20971520L)) {
            Toast.makeText(context, "\u53ef\u7528\u7a7a\u95f4\u8fc7\u5c0f\uff0c\u5b89\u88c5\u5931\u8d25", Toast.LENGTH_LONG).show();
            return;
        }
        Logger.info("=============begin install apk");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a content URI from the FileProvider authority package name +
            // ".c_fileprovider" replaces the file URI. The provider must be declared and cover the
            // file's directory; getUriForFile sits outside the try, so its
            // IllegalArgumentException reaches the caller.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".c_fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("install failed:===" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous GET that logs at info level; flag is not read. Unlike sendGet nothing is caught
     * here, so an unparseable URL throws to the caller. reportTrackingUrls and
     * reportTrackingUrlsWithAction wrap each call for that reason.
     */
    public static void httpGet(Context context, String message, boolean flag) {
        Logger.info("AdUtil.httpGet onResponse-url= " + message);
        HttpClientHolder.getClient().newCall(new Request.Builder().url(message).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.info("AdUtil.httpGet onFailure: " + message);
                if (e != null) {
                    Logger.error(e);
                }
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    Logger.info("AdUtil.httpGet onResponse: " + response.code() + " msg: " + response.body() + " url: " + message);
                } else {
                    Logger.info("AdUtil.httpGet onResponse failed---url: " + message);
                }
                if (response != null) {
                    response.close();
                }
            }
        });
    }

    /**
     * Blocking: builds one protobuf bid request from the slot, ad size and a broad set of device,
     * app and location fields, then POSTs it with execute(), so it must run off the main thread.
     * It returns the parsed response only when the seat bid has at least one bid. An empty bid
     * list, an unsuccessful HTTP status or any exception gives null.
     */
    public static YunMobi.BidResponse requestBid(Context context, String url, String slotId, int adType, int width, int height) {
        String emptyCity = "";
        Logger.error("\u7ec4\u88c5\u8bf7\u6c42\u53c2\u6570" + slotId);
        Response response = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            YunMobi.BidRequest.Builder requestBuilder = YunMobi.BidRequest.newBuilder();
            // The request id joins the millisecond timestamp with the MD5 of the MAC address, the
            // Android ID, the OAID and the boot id. The same string becomes the impression id
            // below.
            String requestId = currentTimeMillis + DigestUtil.md5(DeviceInfo.getMacAddress(context)) + DeviceInfo.getAndroidId(context)
                    + DeviceInfo.getOaid() + DeviceInfo.getBootId();
            Logger.error("\u7ec4\u88c5\u8bf7\u6c42\u53c2\u6570 reqId = " + requestId);
            requestBuilder.setId(requestId);
            requestBuilder.setTimestamp(currentTimeMillis);
            requestBuilder.setTest(0);
            YunMobi.BidRequestImp.Builder impBuilder = YunMobi.BidRequestImp.newBuilder();
            impBuilder.setImpId(requestId);
            impBuilder.setAdType(adType);
            impBuilder.setBidType(1);
            impBuilder.setBidFloor(500);
            impBuilder.setWidth(width);
            impBuilder.setHeight(height);
            impBuilder.setMimes("jpg,png,gif,jpeg,mp4");
            impBuilder.setPosition(0);
            impBuilder.setSecure(1);
            impBuilder.setCurrency("CNY");
            // Ad type 2 is flagged full screen, and types 2, 4 and 5 also advertise video support
            // with durations of 1 to 60 and fixed protocol and playback values; every other type
            // declares video unsupported.
            if (adType == 2) {
                impBuilder.setFullScreen(1);
            }
            impBuilder.setScreenWidth(DeviceInfo.getScreenWidthPixels(context));
            impBuilder.setScreenHeight(DeviceInfo.getScreenHeightPixels(context));
            impBuilder.setDeeplinkSupport(1);
            impBuilder.setDownloadSupport(0);
            if (adType != 5 && adType != 4 && adType != 2) {
                impBuilder.setVideoSupport(0);
            } else {
                impBuilder.setMaxDuration(60);
                impBuilder.setMinDuration(1);
                impBuilder.setVideoSupport(1);
                impBuilder.setVideoProtocol(1);
                impBuilder.setPlaybackMethod(3);
            }
            impBuilder.setTitleLength(50);
            impBuilder.setDescLength(50);
            impBuilder.setSlotId(slotId);
            // The impression is attached twice, through addImp and through setImp, and the user
            // info likewise through setUser and setUserInfo, so both fields of the message are
            // filled.
            requestBuilder.addImp(impBuilder);
            requestBuilder.setImp(impBuilder.build());
            YunMobi.BidRequestApp.Builder appBuilder = YunMobi.BidRequestApp.newBuilder();
            appBuilder.setName(DeviceInfo.getAppName(context));
            appBuilder.setVersion((String) DeviceInfo.getAppVersionPair(context).first);
            appBuilder.setSdkVersion(SdkInfo.SDK_VERSION);
            appBuilder.setPackageName(context.getPackageName());
            appBuilder.setAppId(ChannelUtil.getAppId());
            appBuilder.setChannel(ChannelUtil.getPackageChannel());
            requestBuilder.setApp(appBuilder.build());
            YunMobi.BidRequestUserInfo.Builder userBuilder = YunMobi.BidRequestUserInfo.newBuilder();
            userBuilder.setGender(1);
            userBuilder.setAge(1);
            userBuilder.setKeywords("");
            userBuilder.setYob(1);
            userBuilder.setUserId("");
            requestBuilder.setUser(userBuilder);
            requestBuilder.setUserInfo(userBuilder.build());
            YunMobi.BidRequestDevice.Builder deviceBuilder = YunMobi.BidRequestDevice.newBuilder();
            deviceBuilder.setUserAgent(getUserAgent(context));
            deviceBuilder.setOsBuild(DeviceInfo.getOsBuild());
            deviceBuilder.setAndroidId(DeviceInfo.getAndroidId(context));
            deviceBuilder.setImsi(DeviceInfo.getImsi(context));
            deviceBuilder.setScreenSize(6.4F);
            deviceBuilder.setMemory(DeviceInfo.getTotalMemory(context) + "kb");
            deviceBuilder.setTimestamp(currentTimeMillis);
            deviceBuilder.setCarrier(DeviceInfo.getOperator(context));
            deviceBuilder.setDeviceType(YunMobi.BidRequestImpDeviceType.BidRequestImpDeviceType_Phone);
            deviceBuilder.setManufacturer(Build.MANUFACTURER);
            deviceBuilder.setModel(Build.MODEL);
            deviceBuilder.setBrand(Build.BRAND);
            deviceBuilder.setOsType(YunMobi.BidRequestImpDeviceOsType.BidRequestImpDeviceOsType_Android);
            String release = Build.VERSION.RELEASE;
            deviceBuilder.setOsVersion(release);
            deviceBuilder.setCountry(DeviceInfo.getCountry(context));
            deviceBuilder.setLanguage(DeviceInfo.getLanguage(context));
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 29 the IMEI fields carry the Android ID and its MD5 and SHA-1 digests;
            // from API 29 they are sent empty.
            if (sdkInt < 29) {
                deviceBuilder.setImei(DeviceInfo.getAndroidId(context));
                deviceBuilder.setImeiMd5(DigestUtil.md5(DeviceInfo.getAndroidId(context)));
                deviceBuilder.setImeiSha1(DigestUtil.sha1(DeviceInfo.getAndroidId(context)));
            } else {
                deviceBuilder.setImei("");
                deviceBuilder.setImeiMd5("");
                deviceBuilder.setImeiSha1("");
            }
            deviceBuilder.setOperator(DeviceInfo.getOperator(context));
            deviceBuilder.setOaid(DeviceInfo.getOaid());
            deviceBuilder.setOaidMd5(DigestUtil.md5(DeviceInfo.getOaid()));
            deviceBuilder.setPpi(DeviceInfo.getPpi(context));
            deviceBuilder.setBrand(DeviceInfo.getBrand());
            deviceBuilder.setMac(DeviceInfo.getMacAddress(context));
            deviceBuilder.setMacMd5(DigestUtil.md5(DeviceInfo.getMacAddress(context)));
            DisplayMetrics metrics = DeviceInfo.getRealDisplayMetrics(context);
            deviceBuilder.setXdpi(String.valueOf(metrics.xdpi));
            deviceBuilder.setDensityDpi("" + metrics.densityDpi);
            deviceBuilder.setDensity("" + metrics.density);
            deviceBuilder.setSerial("");
            deviceBuilder.setOsVersionName(release);
            deviceBuilder.setOrientation(0);
            deviceBuilder.setBatteryLevel(DeviceInfo.getBatteryLevel(context));
            if (DeviceInfo.hasWifiInfo()) {
                deviceBuilder.setWifiSsid(DeviceInfo.getWifiSsid(context));
                deviceBuilder.setWifiBssid(DeviceInfo.getWifiBssid(context));
                deviceBuilder.setWifiMac(DeviceInfo.getWifiBssid(context));
            }
            deviceBuilder.setCarrierName(DeviceInfo.getOperator(context));
            if (DeviceInfo.hasBootTime()) {
                deviceBuilder.setBootTime(DeviceInfo.getBootTime());
            }
            // This second setCountry call overwrites the value set from DeviceInfo.getCountry
            // earlier, so the locale country is what is sent.
            deviceBuilder.setCountry(DeviceInfo.getLocaleCountry(context));
            deviceBuilder.setRomVersion("");
            deviceBuilder.setApiLevel("" + sdkInt);
            YunMobi.BidRequestDeviceGeo.Builder geoBuilder = YunMobi.BidRequestDeviceGeo.newBuilder();
            geoBuilder.setType(YunMobi.BidRequestImpDeviceGpsType.BidRequestImpDeviceGpsType_Gps);
            // Index 1 of the returned array is used as latitude and index 0 as longitude. The
            // address fields fall back to "" when DeviceInfo has no address.
            double[] location = DeviceInfo.requestLocation(context);
            geoBuilder.setLatitude((float) location[1]);
            geoBuilder.setLongitude((float) location[0]);
            geoBuilder.setTimestamp(currentTimeMillis);
            Address address = DeviceInfo.getAddress();
            geoBuilder.setProvince(address == null ? "" : address.getAdminArea());
            geoBuilder.setCountry(address == null ? "" : address.getCountryName());
            geoBuilder.setRegion(address == null ? "" : address.getAdminArea());
            geoBuilder.setCity(address != null ? address.getLocality() : emptyCity);
            deviceBuilder.setGeo(geoBuilder.build());
            requestBuilder.setDevice(deviceBuilder.build());
            OkHttpClient client = HttpClientHolder.getClient();
            // The body is the serialized protobuf, sent with protobuf content type, the device
            // user agent and an api_version header.
            RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), requestBuilder.build().toByteArray());
            response = client.newCall(new Request.Builder().url(url).header("Content-Type", "application/x-protobuf")
                    .header("User-Agent", getUserAgent(context)).header("api_version", "2.0.0").post(body).build()).execute();
            Logger.error("\u8bf7\u6c42\u7ed3\u675f!");
            if (response != null && response.isSuccessful()) {
                YunMobi.BidResponse bidResponse = YunMobi.BidResponse.parseFrom(response.body().bytes());
                response.close();
                // On success the response is closed right after parsing, and the method returns
                // before reaching the shared close at the end. That close handles the unsuccessful
                // and exception paths.
                if (bidResponse.getSeatBid() != null && bidResponse.getSeatBid().getBidList().size() != 0) {
                    Logger.error("\u6570\u636e\u8fd4\u56de\u6210\u529f!");
                    return bidResponse;
                }
                Logger.error("adData== null  reason = " + bidResponse.getMessage());
                return null;
            }
        } catch (Exception e) {
            Logger.error("Exception:" + e.getMessage());
            Logger.error(e);
        }
        if (response != null) {
            response.close();
        }
        return null;
    }

    /**
     * Parses the archive at filePath without installing it; "" means it is not a readable APK.
     */
    public static String getApkPackageName(Context context, String filePath) {
        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo != null) {
            return packageArchiveInfo.applicationInfo.packageName;
        }
        return "";
    }

    /**
     * The in-app landing activity is expected under the proxy package name from CAdView, with the
     * fixed simple name AppActivity.
     */
    public static String getAppActivityName() {
        return CAdView.getProxyPackName() + ".AppActivity";
    }

    /**
     * Only below API 24 does it start a recursive chmod 777 on the path through an external
     * process. It does not wait for the process, so the change may not be done when the method
     * returns.
     */
    public static void chmodPath(String paramString) {
        if (Build.VERSION.SDK_INT < 24) {
            try {
                String[] arrayOfString = {"chmod", "-R", "777", paramString};
                Runtime.getRuntime().exec(arrayOfString);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Returns -1 when the archive cannot be parsed.
     */
    public static int getApkVersionCode(Context ctx, String filePath) {
        PackageInfo packageArchiveInfo = ctx.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo != null) {
            return packageArchiveInfo.versionCode;
        }
        return -1;
    }

    /**
     * Returns one of the NETWORK_TYPE codes. Without ACCESS_NETWORK_STATE it returns
     * NETWORK_TYPE_NONE rather than letting the system throw. Subtype 13 maps to NETWORK_TYPE_4G
     * (3). An unlisted subtype whose name is not one of the three 3G names stays NONE even though
     * connected.
     */
    public static int getNetworkType(Context context) {
        int typ = NETWORK_TYPE_NONE;
        ConnectivityManager localConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo localNetworkInfo;
        if (hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        } else {
            localNetworkInfo = null;
        }
        if (localNetworkInfo != null && localNetworkInfo.isAvailable() && localNetworkInfo.isConnected()) {
            if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                typ = NETWORK_TYPE_WIFI;
            } else if (localNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = localNetworkInfo.getSubtype();
                if (subtype != 20) {
                    switch (subtype) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            typ = NETWORK_TYPE_2G;
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            typ = NETWORK_TYPE_3G;
                            break;
                        case 13:
                            typ = NETWORK_TYPE_4G;
                            break;
                        default:
                            String subtypeName = localNetworkInfo.getSubtypeName();
                            if ((subtypeName.equalsIgnoreCase("TD-SCDMA"))
                                    || (subtypeName.equalsIgnoreCase("WCDMA"))
                                    || (subtypeName.equalsIgnoreCase("CDMA2000"))) {
                                typ = NETWORK_TYPE_3G;
                            }
                            break;
                    }
                } else {
                    // subtype 20 is NR (5G)
                    typ = NETWORK_TYPE_5G;
                }
            }
        }
        Logger.debug("getNetworkType typ: " + typ);
        return typ;
    }

    /**
     * Same shape as setBlueButtonBackground, a 19 dp radius with a matching 1 dp border, only in a
     * lighter color.
     */
    public static void setLightBlueButtonBackground(Context context, ViewGroup group) {
        int strokeWidth = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 1.0F);
        int radius = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 19.0F);
        int strokeColor = Color.parseColor("#3489fd");
        int fillColor = Color.parseColor("#3489fd");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        if (Build.VERSION.SDK_INT >= 16) {
            group.setBackground(drawable);
        }
    }

    /**
     * The fill has ARGB alpha 0x4d over black, making a translucent dark panel with a grey 1 dp
     * border and a 12 dp radius.
     */
    public static void setTranslucentBackground(Context context, ViewGroup group) {
        int strokeWidth = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 1.0F);
        int radius = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 12.0F);
        int strokeColor = Color.parseColor("#b3b3b3");
        int fillColor = Color.parseColor("#4d000000");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        if (Build.VERSION.SDK_INT >= 16) {
            group.setBackground(drawable);
        }
    }

    /**
     * Formats the time in the default time zone as "yyyy-MM-dd---HH:mm:ss" and slices the hour and
     * minute from the time part. The hour is the two characters after "---" and the minute the two
     * after the first colon, so a time of 09:05 gives {9, 5}. The two parse calls whose results
     * are not kept still throw if the slices are not digits.
     */
    public static int[] getHourAndMinute(long paramLong) {
        String formatted = new SimpleDateFormat("yyyy-MM-dd---HH:mm:ss").format(new Date(paramLong));
        int dateDash = formatted.indexOf("-");
        int timeSep = formatted.indexOf("---");
        int colon = formatted.indexOf(":");
        Integer.parseInt(formatted.substring(dateDash + 4, timeSep));
        Integer.parseInt(formatted.substring(dateDash + 1, dateDash + 3));
        return new int[]{Integer.parseInt(formatted.substring(timeSep + 3, timeSep + 5)), Integer.parseInt(formatted.substring(colon + 1, colon + 3))};
    }

    /**
     * Free bytes on the data partition as available blocks times block size, using the
     * long-returning StatFs methods.
     */
    public static long getAvailableInternalBytes() {
        StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = localStatFs.getBlockSizeLong();
        return localStatFs.getAvailableBlocksLong() * blockSize;
    }

    /**
     * Throws through throwSecurityError when the permission is not granted. The message always
     * quotes the permission name that was checked.
     */
    public static void requirePermission(Context paramContext, String paramString) {
        if (!hasPermission(paramContext, paramString))
            throwSecurityError("Cannot request an ad without Internet permissions!  Open manifest.xml and just before the final </manifest> tag add:  <uses-permission android:name=\"" + paramString + "\" />");
    }

    public static void openUrl(Context ctx, String url, int type, JSONObject extraJson) {
        if (type == 0) {
            Intent intent = new Intent(ctx, CWebViewActivity.class);
            intent.putExtra(CWebViewActivity.WEB_URL_KEY, url);
            ctx.startActivity(intent);
        } else if (type == 1) {
            Intent mBrowserIntent = null;
            if (isAppInstalled(ctx, "com.google.android.browser")) {
                mBrowserIntent = ctx.getPackageManager().getLaunchIntentForPackage("com.google.android.browser");
            } else if (isAppInstalled(ctx, "com.android.browser")) {
                mBrowserIntent = ctx.getPackageManager().getLaunchIntentForPackage("com.android.browser");
            }
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                url = "http://" + url;
            }
            if (mBrowserIntent == null) {
                mBrowserIntent = new Intent();
            }
            mBrowserIntent.setData(Uri.parse(url));
            mBrowserIntent.setAction(Intent.ACTION_VIEW);
            mBrowserIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(mBrowserIntent);
        }
    }

    /**
     * Builds the download confirmation card: 3/4 of the screen width, centered, with a title, a
     * colored rule, the message, a grey rule and a row with cancel, a thin divider and confirm.
     * Both buttons dismiss the popup and restore the window alpha, so context must be an Activity
     * because of that cast.
     */
    public static LinearLayout createDownloadConfirmLayout(Context context, PopupWindow window, String message, JSONObject actionJson,
            String downloadUrl, String oldUrl, JSONObject trackMap) {
        LinearLayout layout = new LinearLayout(context);
        setDialogBackground(context, layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        // For example a 1080 px wide screen gives an 810 px card.
        int layoutWidth = (int) (DeviceInfo.getDefaultDisplayMetrics(context).widthPixels * 3.0F / 4.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setLayoutParams(params);
        TextView titleView = new TextView(context);
        titleView.setText("\u6e29\u99a8\u63d0\u793a");
        titleView.setTextColor(Color.parseColor("#00EEEE"));
        titleView.setTextSize(20.0F);
        ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLeft = dpToPx(context, 15.0F);
        int marginVertical = dpToPx(context, 10.0F);
        titleParams.setMargins(marginLeft, marginVertical, 0, marginVertical);
        layout.addView(titleView, titleParams);
        View titleDivider = new View(context);
        titleDivider.setBackgroundColor(Color.parseColor("#00EEEE"));
        layout.addView(titleDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 2.0F)));
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(16.0F);
        ViewGroup.MarginLayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(marginLeft, marginVertical, 0, dpToPx(context, 20.0F));
        layout.addView(messageView, messageParams);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#AAAAAA"));
        layout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 0.5F)));
        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelView = new TextView(context);
        cancelView.setText("\u53d6\u6d88");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextSize(12.0F);
        cancelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Grey on ACTION_DOWN, transparent on ACTION_UP. Returning false leaves the event
                // unconsumed so the click listener still fires.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        cancelView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } else {
                    cancelView.setBackgroundColor(Color.parseColor("#AAAAAA"));
                }
                return false;
            }
        });
        cancelView.setPadding(0, dpToPx(context, 10.0F), 0, dpToPx(context, 10.0F));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        cancelParams.gravity = Gravity.CENTER_VERTICAL;
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // Removing the pre-macro URL from downloadingUrls lets the same download be
                // started again later. The confirm path keeps it because the service is now
                // working on it.
                if (AdHelper.downloadingUrls.contains(oldUrl)) {
                    AdHelper.downloadingUrls.remove(oldUrl);
                }
                AdUtil2.restoreBackground((Activity) context);
            }
        });
        buttonLayout.addView(cancelView, cancelParams);
        TextView confirmView = new TextView(context);
        confirmView.setText("\u786e\u5b9a");
        confirmView.setTextSize(12.0F);
        confirmView.setPadding(0, dpToPx(context, 10.0F), 0, dpToPx(context, 10.0F));
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        confirmView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } else {
                    confirmView.setBackgroundColor(Color.parseColor("#AAAAAA"));
                }
                return false;
            }
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        confirmParams.gravity = Gravity.CENTER_VERTICAL;
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // Confirming hands the same arguments straight to startDownloadService, which
                // shows a toast and starts nothing when the service is not declared.
                AdUtil2.startDownloadService(context, actionJson, downloadUrl, oldUrl, trackMap);
                AdUtil2.restoreBackground((Activity) context);
            }
        });
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#AAAAAA"));
        buttonLayout.addView(buttonDivider, new LinearLayout.LayoutParams(dpToPx(context, 0.5F), ViewGroup.LayoutParams.MATCH_PARENT));
        buttonLayout.addView(confirmView, confirmParams);
        layout.addView(buttonLayout, buttonLayoutParams);
        return layout;
    }

    /**
     * Same card layout as createDownloadConfirmLayout, with black text, for the close prompt of a
     * rewarded video. The continue button calls listener.onContinue() and the close button calls
     * listener.onClose(), each after dismissing and restoring the window alpha.
     */
    public static LinearLayout createRewardCloseLayout(Context context, PopupWindow window, String message,
            CRewardVideoActivity.CloseDialogListener listener) {
        LinearLayout layout = new LinearLayout(context);
        setDialogBackground(context, layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        int layoutWidth = (int) (DeviceInfo.getDefaultDisplayMetrics(context).widthPixels * 3.0F / 4.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setLayoutParams(params);
        TextView titleView = new TextView(context);
        titleView.setText("\u6e29\u99a8\u63d0\u793a");
        titleView.setTextColor(Color.parseColor("#00EEEE"));
        titleView.setTextSize(20.0F);
        ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLeft = dpToPx(context, 15.0F);
        int marginVertical = dpToPx(context, 10.0F);
        titleParams.setMargins(marginLeft, marginVertical, 0, marginVertical);
        layout.addView(titleView, titleParams);
        View titleDivider = new View(context);
        titleDivider.setBackgroundColor(Color.parseColor("#00EEEE"));
        layout.addView(titleDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 2.0F)));
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(16.0F);
        ViewGroup.MarginLayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(marginLeft, marginVertical, 0, dpToPx(context, 20.0F));
        layout.addView(messageView, messageParams);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#AAAAAA"));
        layout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 0.5F)));
        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView continueView = new TextView(context);
        continueView.setText("\u7ee7\u7eed\u89c2\u770b");
        continueView.setGravity(Gravity.CENTER);
        continueView.setTextSize(12.0F);
        continueView.setTextColor(Color.BLACK);
        continueView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        continueView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } else {
                    continueView.setBackgroundColor(Color.parseColor("#AAAAAA"));
                }
                return false;
            }
        });
        continueView.setPadding(0, dpToPx(context, 10.0F), 0, dpToPx(context, 10.0F));
        LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        continueParams.gravity = Gravity.CENTER_VERTICAL;
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                AdUtil2.restoreBackground((Activity) context);
                listener.onContinue();
            }
        });
        buttonLayout.addView(continueView, continueParams);
        TextView closeView = new TextView(context);
        closeView.setText("\u5173\u95ed\u5e7f\u544a");
        closeView.setTextColor(Color.BLACK);
        closeView.setTextSize(12.0F);
        closeView.setPadding(0, dpToPx(context, 10.0F), 0, dpToPx(context, 10.0F));
        closeView.setGravity(Gravity.CENTER);
        closeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        closeView.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } else {
                    closeView.setBackgroundColor(Color.parseColor("#AAAAAA"));
                }
                return false;
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        closeParams.gravity = Gravity.CENTER_VERTICAL;
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                AdUtil2.restoreBackground((Activity) context);
                listener.onClose();
            }
        });
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#AAAAAA"));
        buttonLayout.addView(buttonDivider, new LinearLayout.LayoutParams(dpToPx(context, 0.5F), ViewGroup.LayoutParams.MATCH_PARENT));
        buttonLayout.addView(closeView, closeParams);
        layout.addView(buttonLayout, buttonLayoutParams);
        return layout;
    }

    /**
     * Computes the same result JSON as handleActionUrlWithTracking without opening anything. The
     * keys are ad_source, the macro-filled url, error_url (the raw "url" field, macro-filled when
     * click data is given), deeplink_track and action. With act 1 the URL comes from
     * appDownLoadUrl. Any exception returns "", and the reason object built in the catch is not
     * returned.
     */
    public static String buildActionUrl(Context context, JSONObject jsonObject, AdActionParams clickInfo) {
        JSONObject result = new JSONObject();
        try {
            String actionUrl = decodeUrlIfEncoded(jsonObject.optString("url"));
            JSONObject innerJson = new JSONObject(jsonObject.optString("extra", "{}"));
            Logger.debug("handleActionUrl actionJson:" + jsonObject);
            int action = innerJson.optInt("act");
            if (action == 1) actionUrl = innerJson.optString("appDownLoadUrl");
            String errorUrl = jsonObject.optString("url");
            int adSrc = innerJson.optInt("ad_source");
            if (clickInfo != null) {
                actionUrl = replaceClickMacros(context, actionUrl, clickInfo);
                if (isNotBlank(errorUrl)) errorUrl = replaceClickMacros(context, errorUrl, clickInfo);
            }
            String finalUrl = replaceUrlMacros(context, actionUrl);
            // org.json drops a key whose value is null, so deeplink_track is absent when the extra
            // JSON has no trackingObjs array.
            return new JSONObject().put("ad_source", adSrc).put("url", finalUrl).put("error_url", errorUrl)
                    .put("deeplink_track", innerJson.optJSONArray("trackingObjs")).put("action", action).toString();
        } catch (Exception e) {
            try {
                result.put("reason", "action failed:" + jsonObject.optString("url"));
            } catch (Exception e1) {
                Logger.error(e1);
            }
            return "";
        }
    }

    /**
     * Resolves the URL like buildActionUrl and then performs the action named by extra.act. Act 0
     * tries a deep link and falls back to a web view. Act 1 tries a deep link and otherwise starts
     * an APK download or opens a browser. Every act returns the same JSON summary as
     * buildActionUrl, or "" if anything throws.
     */
    public static String handleActionUrlWithTracking(Context context, JSONObject jsonObject, String slotId, AdActionParams clickInfo) {
        JSONObject result = new JSONObject();
        try {
            String rawUrl = decodeUrlIfEncoded(jsonObject.optString("url"));
            JSONObject innerJson = new JSONObject(jsonObject.optString("extra", "{}"));
            Logger.debug("handleActionUrl actionJson:" + jsonObject);
            int action = innerJson.optInt("act");
            if (action == 1) {
                rawUrl = innerJson.optString("appDownLoadUrl");
            }
            String errorUrl = jsonObject.optString("url");
            int adSrc = innerJson.optInt("ad_source");
            String adId = innerJson.optString("adid");
            JSONArray downStartList = innerJson.optJSONArray("appDownStartList");
            JSONArray installStartList = innerJson.optJSONArray("appInstallStartList");
            JSONArray activeList = innerJson.optJSONArray("appInstallStartList");
            JSONArray downEndList = innerJson.optJSONArray("appDownEndList");
            JSONArray installEndList = innerJson.optJSONArray("appInstallEndList");
            JSONArray deeplinkSuccessList = innerJson.optJSONArray("dpSuccess");
            // Tracking map passed to the download service: the download, install and activation
            // start lists, their end lists, the deep-link success list, the ad id and gdt_id. Both
            // "install" and "active" are filled from appInstallStartList.
            JSONObject trackMap = new JSONObject().put("download", downStartList).put("bidId", adId)
                    .put("install", installStartList).put("active", activeList).put("download_s", downEndList)
                    .put("install_s", installEndList).put("active1", deeplinkSuccessList)
                    .put("gdt_id", innerJson.optString("gdt_id"));
            boolean inApp = action == 1;
            String replacedUrl;
            if (clickInfo != null) {
                replacedUrl = replaceClickMacros(context, rawUrl, clickInfo);
                if (isNotBlank(errorUrl)) {
                    errorUrl = replaceClickMacros(context, errorUrl, clickInfo);
                }
            } else {
                replacedUrl = rawUrl;
            }
            String finalUrl = replaceUrlMacros(context, replacedUrl);
            if (action == 0) {
                // For one fixed host package name with ad_source 0, nothing is opened, but the
                // summary JSON is still returned.
                if (!("com.zhuoyi.zmcalendar".equals(context.getPackageName()) && adSrc == 0)) {
                    boolean deeplinkOpened = false;
                    // A deep link is attempted only when dpLink is non-empty and the package in
                    // "pkg" is installed. After the activity starts, each dpSuccess URL is
                    // decoded, macro-filled with zeroed click data and the ad id, and sent with
                    // sendGet.
                    if (!TextUtils.isEmpty(innerJson.optString("dpLink")) && isAppInstalled(context, innerJson.optString("pkg"))) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(innerJson.optString("dpLink"))));
                            if (deeplinkSuccessList != null) {
                                for (int i = 0; i < deeplinkSuccessList.length(); i++) {
                                    String trackUrl = decodeUrlIfEncoded(deeplinkSuccessList.get(i).toString());
                                    trackUrl = replaceClickMacros(context, trackUrl, new AdActionParams(adId, 0, 0, 0, 0, 0, 0, 0, 0));
                                    sendGet(context, trackUrl);
                                }
                            }
                            Logger.debug("do deeplink next codes!!!");
                            deeplinkOpened = true;
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    if (!deeplinkOpened) {
                        boolean opened = false;
                        try {
                            // Inside the act-0 branch inApp is false, so this first attempt goes
                            // through openUrl with type 0, the web view.
                            if (inApp && hasAppActivity(context)) {
                                Intent intent = new Intent();
                                intent.setClassName(context, getAppActivityName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    intent.putExtra("url", finalUrl);
                                    intent.putExtra("error_url", errorUrl);
                                    intent.putExtra("extra", innerJson.toString());
                                    context.startActivity(intent);
                                    opened = true;
                                } catch (Exception ignored) {
                                }
                            } else {
                                try {
                                    openUrl(context, finalUrl, action, innerJson);
                                    opened = true;
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        // one more attempt through the browser/web view before giving up
                        if (!opened) {
                            // The retry sits outside any local try, so a second failure falls to
                            // the outer catch and the method returns "".
                            openUrl(context, finalUrl, action, innerJson);
                        }
                    }
                }
            } else if (action == 1) {
                boolean deeplinkOpened = false;
                if (!TextUtils.isEmpty(innerJson.optString("dpLink")) && isAppInstalled(context, innerJson.optString("pkg"))) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(innerJson.optString("dpLink"))));
                        if (deeplinkSuccessList != null) {
                            for (int i = 0; i < deeplinkSuccessList.length(); i++) {
                                String trackUrl = decodeUrlIfEncoded(deeplinkSuccessList.get(i).toString());
                                trackUrl = replaceClickMacros(context, trackUrl, new AdActionParams(adId, 0, 0, 0, 0, 0, 0, 0, 0));
                                sendGet(context, trackUrl);
                            }
                        }
                        Logger.debug("do deeplink next codes!!!");
                        deeplinkOpened = true;
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
                if (!deeplinkOpened) {
                    if (inApp) {
                        Logger.debug("isInApp!");
                        // inAppActive is only ever set to true here in this class, so with
                        // inAppFlag not 1 the download depends on its prior value.
                        if (inAppFlag == 1) {
                            inAppActive = true;
                        }
                        // When inAppActive is false or there is no connection, nothing is opened
                        // or downloaded, and the method still returns the summary JSON.
                        if (inAppActive && isNetworkConnected(context)) {
                            // Deduplicated on the pre-macro URL. The service receives both the
                            // filled URL and rawUrl as old_url, and the dialog cancel paths remove
                            // that same rawUrl key.
                            if (AdHelper.downloadingUrls.contains(rawUrl)) {
                                Toast.makeText(context, "\u6b63\u5728\u4e0b\u8f7d\u4e2d", Toast.LENGTH_SHORT).show();
                            } else {
                                startDownloadService(context, innerJson, finalUrl, rawUrl, trackMap);
                                AdHelper.downloadingUrls.add(rawUrl);
                            }
                        }
                    } else {
                        openUrl(context, finalUrl, action, innerJson);
                    }
                }
            } else {
                // Unknown act values only log. The reason is written to a local object that is not
                // returned, and the summary JSON still goes back.
                Logger.error("no action found");
                result.put("reason", "no action found");
            }
            return new JSONObject().put("ad_source", adSrc).put("url", finalUrl).put("error_url", errorUrl)
                    .put("deeplink_track", innerJson.optJSONArray("trackingObjs")).put("action", action)
                    .toString();
        } catch (Exception e) {
            try {
                result.put("reason", "action failed:" + jsonObject.optString("url"));
            } catch (Exception e1) {
                Logger.error(e1);
            }
            return "";
        }
    }

    /**
     * Undoes dimBackground by setting the activity window back to full opacity.
     */
    public static void restoreBackground(Activity paramActivity) {
        WindowManager.LayoutParams localLayoutParams = paramActivity.getWindow().getAttributes();
        localLayoutParams.alpha = 1.0F;
        paramActivity.getWindow().setAttributes(localLayoutParams);
    }

    /**
     * Shows an AlertDialog whose window content is replaced by the inflated layoutId. Its buttons
     * are found by the resource names "content", "cancel" and "ok" in the host package, and each
     * lookup sits in its own try, so a missing id only skips that wiring. Cancel or back removes
     * oldUrl from downloadingUrls; ok starts the download service.
     */
    public static void alertZMBottomDialog(int layoutId, Context host, JSONObject actionJson, String downloadUrl, String oldUrl, JSONObject trackMap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (AdHelper.downloadingUrls.contains(oldUrl)) {
                    AdHelper.downloadingUrls.remove(oldUrl);
                }
            }
        });
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                AdUtil2.startDownloadService(host, actionJson, downloadUrl, oldUrl, trackMap);
            }
        });
        View v = LayoutInflater.from(host).inflate(layoutId, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Returns false so the back key is still handled normally and dismisses the dialog, after
        // oldUrl has been released.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && AdHelper.downloadingUrls.contains(oldUrl)) {
                    AdHelper.downloadingUrls.remove(oldUrl);
                }
                return false;
            }
        });
        try {
            ((TextView) v.findViewById(host.getResources().getIdentifier("content", "id", host.getPackageName())))
                    .setText("\u5f00\u59cb\u4e0b\u8f7d\u5e94\u7528\uff1f");
        } catch (Throwable t) {
        }
        try {
            v.findViewById(host.getResources().getIdentifier("cancel", "id", host.getPackageName()))
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog shownDialog = dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                    if (AdHelper.downloadingUrls.contains(oldUrl)) {
                        AdHelper.downloadingUrls.remove(oldUrl);
                    }
                }
            });
        } catch (Throwable t) {
        }
        try {
            v.findViewById(host.getResources().getIdentifier("ok", "id", host.getPackageName()))
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog shownDialog = dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                    AdUtil2.startDownloadService(host, actionJson, downloadUrl, oldUrl, trackMap);
                }
            });
        } catch (Throwable t) {
        }
        // Runs after show(), once the dialog has built its own content, so the inflated view
        // replaces it; the transparent window background lets the layout draw its own shape.
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Uses the host's bottom-dialog layout when the host package equals a fixed name and the
     * resource lookup did not throw. Otherwise it shows a full-screen PopupWindow holding the card
     * from createDownloadConfirmLayout, with a message naming the current network label from
     * getNetworkTypeName. paramContext must be an Activity for the decor view and dimming.
     */
    public static void showDownloadConfirm(Context paramContext, JSONObject paramJSONObject, String downloadUrl, String oldUrl, JSONObject trackMap) {
        int layoutId;
        try {
            layoutId = paramContext.getResources().getIdentifier("alert_bottom_dialog_layout", "layout", paramContext.getPackageName());
        } catch (Exception localException) {
            Logger.warn(localException);
            layoutId = -1;
        }
        if ((layoutId != -1) && ("com.zhuoyi.zmcalendar".equals(paramContext.getPackageName()))) {
            alertZMBottomDialog(layoutId, paramContext, paramJSONObject, downloadUrl, oldUrl, trackMap);
            return;
        }
        PopupWindow sView = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout layout = createDownloadConfirmLayout(paramContext, sView,
                "\u60a8\u6b63\u5728\u4f7f\u7528 " + getNetworkTypeName(paramContext) + " \u7f51\u7edc,\u662f\u5426\u7ee7\u7eed\u4e0b\u8f7d?",
                paramJSONObject, downloadUrl, oldUrl, trackMap);
        ViewGroup v = new RelativeLayout(paramContext);
        v.addView(layout);
        sView.setContentView(v);
        sView.setTouchable(true);
        sView.setFocusable(true);
        sView.setBackgroundDrawable(null);
        sView.setOutsideTouchable(false);
        // Consuming ACTION_OUTSIDE, together with setOutsideTouchable(false), keeps taps outside
        // the card from dismissing the popup, so only its buttons close it.
        sView.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        ViewGroup decorView = (ViewGroup) ((Activity) paramContext).getWindow().getDecorView();
        try {
            // The window is dimmed only after showAtLocation succeeds; if showing throws, the
            // error is logged and the window stays at full opacity.
            sView.showAtLocation(decorView, Gravity.CENTER, 0, 0);
            dimBackground((Activity) paramContext);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * An id of -1 means no download and gives null. Otherwise the DownloadManager is queried for
     * that id, restricted to successful downloads. The local_uri column is turned into a File, and
     * null means no finished download or an empty URI.
     */
    public static File findDownloadedFile(Context paramContext, long paramLong) {
        DownloadManager localDownloadManager = (DownloadManager) paramContext.getSystemService(Context.DOWNLOAD_SERVICE);
        File file = null;
        if (paramLong != -1L) {
            DownloadManager.Query localQuery = new DownloadManager.Query();
            localQuery.setFilterById(paramLong);
            localQuery.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor localCursor = localDownloadManager.query(localQuery);
            if (localCursor != null) {
                if (localCursor.moveToFirst()) {
                    String str = localCursor.getString(localCursor.getColumnIndex("local_uri"));
                    if (isNotBlank(str))
                        file = new File(Uri.parse(str).getPath());
                }
                localCursor.close();
            }
        }
        return file;
    }

    /**
     * Blocking GET that decodes the body as a bitmap. decodeStream gives null for non-image data;
     * HTTP failures and exceptions also give null, and the response is closed on every path.
     */
    public static Bitmap loadBitmapFromUrl(String paramString, OkHttpClient okHttpClient) {
        Response response = null;
        try {
            response = okHttpClient.newCall(new Request.Builder().url(paramString).build()).execute();
            if (response != null && response.isSuccessful()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                return bitmap;
            }
        } catch (Exception e) {
            Logger.error("getOkHttpBitmap" + e);
        }
        if (response != null) {
            response.close();
        }
        return null;
    }

    /**
     * Blocking download into the app cache directory under a name built from the MD5 of the
     * current elapsed-realtime value plus ".gif". It returns the absolute path on success, or null
     * on an unsuccessful HTTP status or any exception. The content type is not checked.
     */
    public static String downloadGifToCache(Context context, String url, OkHttpClient okHttpClient) {
        byte[] buffer = new byte[1024];
        FileOutputStream outputStream = null;
        Response response = null;
        InputStream inputStream = null;
        try {
            response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute();
            if (response != null && response.isSuccessful()) {
                inputStream = response.body().byteStream();
                File file = null;
                try {
                    file = new File(context.getCacheDir().getAbsolutePath() + File.separator
                            + DigestUtil.md5("" + SystemClock.elapsedRealtime()) + ".gif");
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    Logger.error(e);
                }
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                response.close();
                String absolutePath = file.getAbsolutePath();
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (Exception ignored) {
                }
                return absolutePath;
            }
        } catch (Exception e) {
            Logger.error(e);
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
        if (response != null) {
            response.close();
        }
        return null;
    }

    /**
     * Runs on CAdView.MTHREADPOOL. Each URL is macro-filled with the ad id and the ad width and
     * height, with zero click coordinates, decoded if percent-encoded, and sent with httpGet. Each
     * URL has its own catch, so one bad URL does not stop the rest.
     */
    public static void reportTrackingUrls(Context context, List<String> urls, String adId, String slotId, int width, int height) {
        CAdView.MTHREADPOOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < urls.size(); i++) {
                        try {
                            String url = AdUtil2.decodeUrlIfEncoded(replaceClickMacros(context, urls.get(i).toString(),
                                    new AdActionParams(adId, 0, 0, 0, 0, width, height, 0, 0)));
                            AdUtil2.httpGet(context, url, true);
                        } catch (Throwable t) {
                            Logger.error(t);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void reportTrackingUrlsWithAction(Context context, List<String> urls, String slotId, AdActionParams clickInfo) {
        CAdView.MTHREADPOOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < urls.size(); i++) {
                        try {
                            String url = urls.get(i).toString();
                            // The "&ishc=1" marker selects a form POST through postClickReport
                            // instead of a GET, and it is removed before macro filling so it is
                            // not sent. For example "h/c?sld=1&ishc=1" is posted as "h/c?sld=1".
                            boolean ishc = url.contains("&ishc=1");
                            if (ishc) {
                                url = url.replace("&ishc=1", "");
                            }
                            // replaceClickMacros fills the click coordinates, the GDT click id and the shake data.
                            String finalUrl = AdUtil2.decodeUrlIfEncoded(replaceClickMacros(context, url, clickInfo));
                            if (ishc) {
                                AdUtil2.postClickReport(finalUrl);
                            } else {
                                AdUtil2.httpGet(context, finalUrl, true);
                            }
                        } catch (Throwable t) {
                            Logger.error(t);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocking download into path; FileOutputStream truncates an existing file. It returns true
     * only after the whole body is copied and flushed. An unsuccessful status returns false
     * without touching the file, and an exception deletes whatever was written.
     */
    public static boolean downloadFile(String url, OkHttpClient okHttpClient, String path) {
        byte[] buffer = new byte[1024];
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        Response response = null;
        try {
            Logger.error("okHttpDownloadFile \u5f00\u59cb\u4e0b\u8f7d: " + url);
            response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute();
            if (response != null && response.isSuccessful()) {
                inputStream = response.body().byteStream();
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                fileOutputStream = new FileOutputStream(file);
                long downloadedSize = 0L;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    downloadedSize += read;
                }
                fileOutputStream.flush();
                response.close();
                Logger.error("okHttpDownloadFile success: " + path);
                Logger.error("okHttpDownloadFile success: downloadedSize = " + downloadedSize);
                try {
                    fileOutputStream.close();
                    inputStream.close();
                } catch (Exception ignored) {
                }
                return true;
            }
        } catch (Exception ex) {
            Logger.error(ex);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
        if (response != null) {
            response.close();
        }
        return false;
    }

    /**
     * Blocking: writes the APK to download root + "/com.adx.sdk/" + fileName + ".apk". After a
     * complete copy it posts installApkChecked to the main thread. An unsuccessful status or any
     * exception shows a fixed toast through showToastOnMainThread, and streams and response are
     * closed at the end on every path except the file-creation failure, which closes them itself.
     */
    public static void downloadApk(Context context, String url, OkHttpClient okHttpClient, String fileName) {
        byte[] buffer = new byte[1024];
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        Response response = null;
        try {
            response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute();
            if (response == null || !response.isSuccessful()) {
                showToastOnMainThread(context, "\u4e0b\u8f7d\u5931\u8d25");
            } else {
                inputStream = response.body().byteStream();
                File apkFile = createApkFile(context, "/com.adx.sdk", fileName);
                if (apkFile == null) {
                    Logger.info("error message:  ==== create file failed");
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        response.close();
                    } catch (Exception ignored) {
                    }
                    return;
                }
                fileOutputStream = new FileOutputStream(apkFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                Logger.info("okHttpDownloadFile success: " + fileName);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdUtil2.installApkChecked(context, apkFile);
                    }
                });
            }
        } catch (Exception ex) {
            Logger.error(ex);
            showToastOnMainThread(context, "\u4e0b\u8f7d\u5931\u8d25");
        }
        try {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (response != null) {
                response.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * An existing file is returned as is, to be overwritten by the caller. Parent directories are
     * created first, and an IOException from createNewFile gives null.
     */
    public static File createApkFile(Context context, String dirName, String fileName) {
        String rootPath = getDownloadRootPath(context);
        File file = new File(rootPath + dirName, fileName + ".apk");
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    /**
     * Compares free space on the data partition with requiredBytes. The int block size is cast to
     * long before multiplying: 4096-byte blocks times 1,000,000 blocks would overflow int. A
     * StatFs exception counts as enough space.
     */
    public static boolean hasEnoughSpace(long requiredBytes) {
        File localFile = Environment.getDataDirectory();
        if (localFile == null) {
            return false;
        }
        try {
            StatFs localStatFs = new StatFs(localFile.getPath());
            if ((long) localStatFs.getBlockSize() * localStatFs.getAvailableBlocks() < requiredBytes) {
                return false;
            }
        } catch (Exception localException) {
        }
        return true;
    }

    /**
     * Blocking download over a plain HttpURLConnection without the proxy choice of openConnection,
     * with a 6000 ms connect timeout and no read timeout. A non-video content type is only logged
     * and the download continues. The content length is only logged, and an exception returns
     * false with any partial file left in place.
     */
    public static boolean downloadVideo(String videoUrl, String dirPath, String fileName) {
        File localFile = new File(dirPath, fileName);
        try {
            URL url = new URL(videoUrl);
            initSslSocketFactory();
            HttpURLConnection localHttpURLConnection = (HttpURLConnection) url.openConnection();
            localHttpURLConnection.setConnectTimeout(6000);
            String contentType = localHttpURLConnection.getContentType();
            Logger.error("\u6587\u4ef6\u683c\u5f0f" + contentType);
            if (contentType == null || !contentType.startsWith("video/")) {
                Logger.error("\u6587\u4ef6\u683c\u5f0f\u4e0d\u662f\u89c6\u9891\u6587\u4ef6");
            }
            long downloadedSize = 0L;
            long contentLength = Build.VERSION.SDK_INT >= 24 ? localHttpURLConnection.getContentLengthLong() : 0L;
            InputStream inputStream = localHttpURLConnection.getInputStream();
            byte[] arrayOfByte = new byte[1024];
            OutputStream outputStream = new FileOutputStream(localFile);
            while (true) {
                int read = inputStream.read(arrayOfByte);
                if (read == -1) {
                    break;
                }
                outputStream.write(arrayOfByte, 0, read);
                downloadedSize += read;
            }
            Logger.error("\u89c6\u9891\u5730\u5740" + localFile);
            Logger.error("\u4e0b\u8f7d\u6587\u4ef6\u5927\u5c0f" + downloadedSize);
            Logger.error("\u89c6\u9891\u6587\u4ef6\u5927\u5c0f" + contentLength);
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Lock-free: retries compareAndSet until no other thread changed the counter in between. It
     * returns the value before the increment and wraps after 16777215 (0xFFFFFF) back to 1. When
     * current is 16777215, next becomes 1 and 16777215 is returned.
     */
    public static int generateViewId() {
        AtomicInteger counter;
        int current;
        int next;
        do {
            counter = idCounter;
            current = counter.get();
            next = current + 1;
            if (next > 16777215) {
                next = 1;
            }
        } while (!counter.compareAndSet(current, next));
        return current;
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isNotBlank(String paramString) {
        return (paramString != null) && (!"".equals(paramString.trim()));
    }

    /**
     * Same install intent as installApkChecked but without the free-space check. It does nothing
     * when the file is missing, and every failure, including a FileProvider mismatch, is caught
     * and logged at verbose level.
     */
    public static void installApk(Context context, File file) {
        try {
            if (file.exists()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    String authority = context.getPackageName() + ".c_fileprovider";
                    if (isNotBlank(authority)) {
                        uri = FileProvider.getUriForFile(context, authority, file);
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
                Logger.debug(" installSuccess");
            }
        } catch (Throwable th) {
            Logger.verbose("installFail", th);
        }
    }

    /**
     * Writes content with the platform default charset, replacing any earlier content. A missing
     * file is created; a path that exists but is not a regular file is deleted and recreated
     * first. Errors are printed and streams closed.
     */
    public static void writeStringToFile(String content, String path) {
        byte[] buffer = new byte[1024];
        FileOutputStream outputStream = null;
        ByteArrayInputStream inputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            } else if (!file.isFile()) {
                file.delete();
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            inputStream = new ByteArrayInputStream(content.getBytes());
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            try {
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Keeps the input order. A permission whose check throws is logged and left out, so it is
     * treated as granted.
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            try {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequest.add(permission);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return needRequest;
    }

    /**
     * The system delivers the outcome to the activity's onRequestPermissionsResult with
     * requestCode; when nothing is denied, no request is made.
     */
    public static void checkAndRequestPermissions(Activity activity, int requestCode, String[] permissions) {
        requestPermissions(activity, requestCode, permissions);
    }

    /**
     * ThumbnailUtils scales and center-crops to exactly width by height pixels.
     */
    public static Bitmap createThumbnail(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * Draws an opaque rounded rectangle of radius rad pixels, then paints the source with SRC_IN
     * so only pixels inside that shape survive. The corners of the new ARGB_8888 bitmap stay
     * transparent, and the source bitmap is left as it was.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int rad) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF dst = new RectF(src);
        final float roundPx = rad;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(dst, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, src, paint);
        return output;
    }

    /**
     * White card with a 1 dp grey border and 5 dp radius, the background of both popup cards;
     * below API 16 nothing is set.
     */
    public static void setDialogBackground(Context context, ViewGroup group) {
        int strokeWidth = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 1.0F);
        int radius = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 5.0F);
        int strokeColor = Color.parseColor("#b3b3b3");
        int fillColor = Color.parseColor("#FFFFFF");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        if (Build.VERSION.SDK_INT >= 16) {
            group.setBackground(drawable);
        }
    }

    /**
     * Unlike the Context overload, radius is already in pixels and nothing is set below API 16.
     */
    public static void setRoundBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        }
    }

    /**
     * The 1 px stroke uses color 0, which is fully transparent, so only the white 5 dp rounded
     * fill shows.
     */
    public static void setWhiteRoundBackground(Context context, LinearLayout layout) {
        int radius = (int) (DeviceInfo.getDefaultDisplayMetrics(context).density * 5.0F);
        int fillColor = Color.parseColor("#ffffff");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, 0);
        if (Build.VERSION.SDK_INT >= 16) {
            layout.setBackground(drawable);
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below that,
     * rounds half-up to 2.67 rather than 2.68.
     */
    public static double roundTwoDecimals(double paramDouble) {
        return new BigDecimal(paramDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns null or blank input unchanged. Otherwise it fills coordinate JSON, device id, click
     * point, size, relative point, timestamp, duration, click id and shake tokens in a fixed order
     * with plain String.replace, so every occurrence of each token is replaced.
     */
    public static String replaceClickMacros(Context ctx, String str, AdActionParams info) {
        Logger.debug("before replace\uff1a" + str);
        if (!isNotBlank(str)) {
            return str;
        }
        int downX = info.downX;
        int downY = info.downY;
        int upX = info.upX;
        int upY = info.upY;
        double reqWidth = info.width;
        double reqHeight = info.height;
        float density = DeviceInfo.getDefaultDisplayMetrics(ctx).density;
        int deviceWidth = DeviceInfo.getDefaultDisplayMetrics(ctx).widthPixels;
        int deviceHeight = DeviceInfo.getDefaultDisplayMetrics(ctx).heightPixels;
        // Screen size in dp, truncated: 1080 px at density 2.75 gives 392. These values go to
        // __REQ_WIDTH__ and __REQ_HEIGHT__, while __WIDTH__ and __HEIGHT__ get the ad size from
        // info.
        int width = (int) (deviceWidth / density);
        int height = (int) (deviceHeight / density);
        String defaultCoord = "{\"down_x\":\"-999\", \"down_y\":\"-999\",\"up_x\":\"-999\",\"up_y\":\"-999\"}";
        String absoluteJson = defaultCoord;
        String relativeJson;
        try {
            JSONObject absJson = new JSONObject();
            JSONObject relJson = new JSONObject();
            absJson.put("down_x", "" + downX).put("down_y", "" + downY).put("up_x", "" + upX).put("up_y", "" + upY);
            // Relative coordinates scale the point to a 0 to 1000 range of the ad size: downX 270
            // in a 540-wide ad gives 500. A width of 0 makes the rate infinite, and the int cast
            // then gives Integer.MAX_VALUE, or 0 when the coordinate is 0.
            double widthRate = 1000.0 / reqWidth;
            double heightRate = 1000.0 / reqHeight;
            relJson.put("down_x", "" + (int) (downX * widthRate)).put("down_y", "" + (int) (downY * heightRate))
                    .put("up_x", "" + (int) (upX * widthRate)).put("up_y", "" + (int) (upY * heightRate));
            absoluteJson = absJson.toString();
            relativeJson = relJson.toString();
        } catch (Exception e) {
            Logger.error(e);
            relativeJson = defaultCoord;
        }
        if (str.contains(ABSOLUTE_COORD_PLACEHOLDER)) {
            str = str.replace(ABSOLUTE_COORD_PLACEHOLDER, absoluteJson);
        }
        if (str.contains(RELATIVE_COORD_PLACEHOLDER)) {
            str = str.replace(RELATIVE_COORD_PLACEHOLDER, relativeJson);
        }
        try {
            // The brace forms receive the same JSON URL-encoded, for use inside a query string;
            // the double-underscore forms above get it raw.
            if (str.contains(ABSOLUTE_COORD_BRACE)) {
                str = str.replace(ABSOLUTE_COORD_BRACE, URLEncoder.encode(absoluteJson, "UTF-8"));
            }
            if (str.contains(RELATIVE_COORD_BRACE)) {
                str = str.replace(RELATIVE_COORD_BRACE, URLEncoder.encode(relativeJson, "UTF-8"));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        String imeiUUID = (String) DeviceInfo.getCachedIdentifier(ctx).second;
        if (str.contains(UUID_BRACE)) {
            str = str.replace(UUID_BRACE, imeiUUID);
        }
        if (str.contains(AZMX_PLACEHOLDER)) {
            str = str.replace(AZMX_PLACEHOLDER, "" + downX);
        }
        if (str.contains(TOKEN_IT_CLK_PNT_DOWN_X)) {
            str = str.replace(TOKEN_IT_CLK_PNT_DOWN_X, "" + downX);
        }
        if (str.contains(PLACEHOLDER_DOWN_X_DOLLAR)) {
            str = str.replace(PLACEHOLDER_DOWN_X_DOLLAR, "" + downX);
        }
        if (str.contains(DOWN_X_TOKEN_CLK)) {
            str = str.replace(DOWN_X_TOKEN_CLK, "" + downX);
        }
        if (str.contains(PLACEHOLDER_DOWN_X)) {
            str = str.replace(PLACEHOLDER_DOWN_X, "" + downX);
        }
        if (str.contains(DOWN_X_PLACEHOLDER)) {
            str = str.replace(DOWN_X_PLACEHOLDER, "" + downX);
        }
        if (str.contains(AZMY_PLACEHOLDER)) {
            str = str.replace(AZMY_PLACEHOLDER, "" + downY);
        }
        if (str.contains(PLACEHOLDER_DOWN_Y_IT)) {
            str = str.replace(PLACEHOLDER_DOWN_Y_IT, "" + downY);
        }
        if (str.contains(DOWN_Y_DOLLAR_PLACEHOLDER)) {
            str = str.replace(DOWN_Y_DOLLAR_PLACEHOLDER, "" + downY);
        }
        if (str.contains(DOWN_Y_TOKEN_CLK)) {
            str = str.replace(DOWN_Y_TOKEN_CLK, "" + downY);
        }
        if (str.contains(DOWN_Y_PLACEHOLDER)) {
            str = str.replace(DOWN_Y_PLACEHOLDER, "" + downY);
        }
        if (str.contains(CLICK_DOWN_Y_PLACEHOLDER)) {
            str = str.replace(CLICK_DOWN_Y_PLACEHOLDER, "" + downY);
        }
        if (str.contains(AZCX_PLACEHOLDER)) {
            str = str.replace(AZCX_PLACEHOLDER, "" + upX);
        }
        if (str.contains(UP_X_TOKEN_IT)) {
            str = str.replace(UP_X_TOKEN_IT, "" + upX);
        }
        if (str.contains(UP_X_DOLLAR_PLACEHOLDER)) {
            str = str.replace(UP_X_DOLLAR_PLACEHOLDER, "" + upX);
        }
        if (str.contains(UP_X_TOKEN_CLK)) {
            str = str.replace(UP_X_TOKEN_CLK, "" + upX);
        }
        if (str.contains(UP_X_PLACEHOLDER)) {
            str = str.replace(UP_X_PLACEHOLDER, "" + upX);
        }
        if (str.contains(CLICK_UP_X_PLACEHOLDER)) {
            str = str.replace(CLICK_UP_X_PLACEHOLDER, "" + upX);
        }
        if (str.contains(AZCY_PLACEHOLDER)) {
            str = str.replace(AZCY_PLACEHOLDER, "" + upY);
        }
        if (str.contains(UP_Y_TOKEN_IT)) {
            str = str.replace(UP_Y_TOKEN_IT, "" + upY);
        }
        if (str.contains(UP_Y_DOLLAR_PLACEHOLDER)) {
            str = str.replace(UP_Y_DOLLAR_PLACEHOLDER, "" + upY);
        }
        if (str.contains(UP_Y_TOKEN_CLK)) {
            str = str.replace(UP_Y_TOKEN_CLK, "" + upY);
        }
        if (str.contains(UP_Y_PLACEHOLDER)) {
            str = str.replace(UP_Y_PLACEHOLDER, "" + upY);
        }
        if (str.contains(CLICK_UP_Y_PLACEHOLDER)) {
            str = str.replace(CLICK_UP_Y_PLACEHOLDER, "" + upY);
        }
        if (str.contains(WIDTH_PLACEHOLDER)) {
            str = str.replace(WIDTH_PLACEHOLDER, "" + (int) reqWidth);
        }
        if (str.contains(HEIGHT_PLACEHOLDER)) {
            str = str.replace(HEIGHT_PLACEHOLDER, "" + (int) reqHeight);
        }
        if (str.contains(REQ_WIDTH_PLACEHOLDER)) {
            str = str.replace(REQ_WIDTH_PLACEHOLDER, "" + width);
        }
        if (str.contains(REQ_HEIGHT_PLACEHOLDER)) {
            str = str.replace(REQ_HEIGHT_PLACEHOLDER, "" + height);
        }
        if (str.contains(RELATIVE_DOWN_X_PLACEHOLDER)) {
            str = str.replace(RELATIVE_DOWN_X_PLACEHOLDER, "" + (int) (downX * (1000.0 / reqWidth)));
        }
        if (str.contains(RELATIVE_DOWN_Y_PLACEHOLDER)) {
            str = str.replace(RELATIVE_DOWN_Y_PLACEHOLDER, "" + (int) (downY * (1000.0 / reqHeight)));
        }
        if (str.contains(RELATIVE_UP_X_PLACEHOLDER)) {
            str = str.replace(RELATIVE_UP_X_PLACEHOLDER, "" + (int) (upX * (1000.0 / reqWidth)));
        }
        if (str.contains(RELATIVE_UP_Y_PLACEHOLDER)) {
            str = str.replace(RELATIVE_UP_Y_PLACEHOLDER, "" + (int) (upY * (1000.0 / reqHeight)));
        }
        long timeValue = System.currentTimeMillis();
        Logger.debug("replace time\uff1a" + DateFormats.dateTimeFormat.format(new Date(timeValue)));
        if (str.contains(STS_PLACEHOLDER)) {
            str = str.replace(STS_PLACEHOLDER, "" + timeValue);
        }
        if (str.contains(LOCAL_TIMESTAMP_PLACEHOLDER)) {
            str = str.replace(LOCAL_TIMESTAMP_PLACEHOLDER, "" + timeValue);
        }
        // Durations are only filled when positive; otherwise the token is left in the URL as is.
        if (str.contains(CLICK_DURATION_PLACEHOLDER) && info.clickDuration > 0L) {
            str = str.replace(CLICK_DURATION_PLACEHOLDER, "" + info.clickDuration);
        }
        if (str.contains(LOAD_DURATION_PLACEHOLDER) && info.loadDuration > 0L) {
            str = str.replace(LOAD_DURATION_PLACEHOLDER, "" + info.loadDuration);
        }
        if (!TextUtils.isEmpty(info.getClickId()) && str.contains(GDT_CLICK_ID_PLACEHOLDER)) {
            str = str.replace(GDT_CLICK_ID_PLACEHOLDER, info.getClickId());
        }
        // gyroscope (shake) data
        if (info.getShakeFlag() == 1) {
            str = str.replace("__SLD__", "1").replace(X_MAX_ACC_PLACEHOLDER, "" + info.getShakeX()).replace(Y_MAX_ACC_PLACEHOLDER, "" + info.getShakeY())
                    .replace(Z_MAX_ACC_PLACEHOLDER, "" + info.getShakeZ());
        }
        Logger.debug("after  replace\uff1a" + str);
        return str;
    }

    /**
     * Returns "" for a null object, a missing key or a JSON null value, where a plain optString
     * would return the text "null".
     */
    public static String optStringSafe(JSONObject json, String str) {
        String empty = "";
        if (json == null) {
            return "";
        }
        try {
            return !json.isNull(str) ? json.optString(str) : empty;
        } catch (Exception ex) {
            Logger.error(ex);
            return "";
        }
    }

    /**
     * Blank input returns "". For example duration 15, start 0 and end 20 give END_TIME 15
     * (clamped), PLAY_FIRST_FRAME 1 (start is 0), PLAY_LAST_FRAME 1 (end is not below duration),
     * VIDEO_PLAY_TS 20 (not clamped) and VIDEO_PLAY_MS 20000. __STATUS__ is always filled with
     * "0".
     */
    public static String replaceVideoMacros(String videoCompleteUrl, int videoDuration, int scene, int type, int behavior, int startTime, int endTime) {
        if (!isNotBlank(videoCompleteUrl)) {
            return "";
        }
        if (isNotBlank(videoCompleteUrl)) {
            if (videoCompleteUrl.contains(VIDEO_TIME_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(VIDEO_TIME_PLACEHOLDER, "" + videoDuration);
            }
            if (videoCompleteUrl.contains(BEGIN_TIME_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(BEGIN_TIME_PLACEHOLDER, "" + startTime);
            }
            if (videoCompleteUrl.contains(END_TIME_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(END_TIME_PLACEHOLDER, (endTime > videoDuration ? videoDuration : endTime) + "");
            }
            if (videoCompleteUrl.contains(PLAY_FIRST_FRAME_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(PLAY_FIRST_FRAME_PLACEHOLDER, (startTime == 0 ? 1 : 0) + "");
            }
            if (videoCompleteUrl.contains(PLAY_LAST_FRAME_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(PLAY_LAST_FRAME_PLACEHOLDER, (endTime < videoDuration ? 0 : 1) + "");
            }
            if (videoCompleteUrl.contains(VIDEO_PLAY_TS_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(VIDEO_PLAY_TS_PLACEHOLDER, "" + endTime);
            }
            if (videoCompleteUrl.contains(VIDEO_PLAY_MS_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(VIDEO_PLAY_MS_PLACEHOLDER, "" + endTime * 1000);
            }
            if (videoCompleteUrl.contains(PROGRESS_TS_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(PROGRESS_TS_PLACEHOLDER, "" + endTime);
            }
            if (videoCompleteUrl.contains(PROGRESS_TMS_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(PROGRESS_TMS_PLACEHOLDER, "" + endTime * 1000);
            }
            if (videoCompleteUrl.contains(SCENE_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(SCENE_PLACEHOLDER, "" + scene);
            }
            if (videoCompleteUrl.contains(TYPE_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(TYPE_PLACEHOLDER, "" + type);
            }
            if (videoCompleteUrl.contains(BEHAVIOR_PLACEHOLDER)) {
                videoCompleteUrl = videoCompleteUrl.replace(BEHAVIOR_PLACEHOLDER, "" + behavior);
            }
            return videoCompleteUrl.contains(STATUS_PLACEHOLDER) ? videoCompleteUrl.replace(STATUS_PLACEHOLDER, "0") : videoCompleteUrl;
        }
        return "";
    }

    /**
     * Polls every 5000 ms until DebugLogWriter is idle and the MessageQueue is empty, then stops
     * the writer and stops rescheduling. A caller must post it once to start the polling.
     */
    public static class WriteCheckTask implements Runnable {
        public Context context;
        public Handler handler;

        public WriteCheckTask(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                if (DebugLogWriter.getInstance(context.getApplicationContext()).isIdle() && MessageQueue.getInstance().isEmpty()) {
                    DebugLogWriter.getInstance(context.getApplicationContext()).stop();
                    Logger.verbose(" write runable has removed now!!");
                } else {
                    // Removing pending copies before reposting keeps a single scheduled instance,
                    // even if run() was triggered from more than one post.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 5000L);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
