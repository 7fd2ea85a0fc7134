/*
 * Gathers device, network, screen, identifier and location data through static methods that share
 * static cache fields and one SharedPreferences file. init must run first: it stores the
 * permission switches that most getters dereference without a null check, opens the preferences,
 * restores cached values and starts location updates. Identifier getters share one pattern: check
 * the permission switch, return a cached field, otherwise read from the system, then write the
 * result to the field and to preferences. Lower-level reads use shell commands, sysfs files,
 * reflection on hidden platform classes and a raw binder transaction, and each returns an empty
 * string when it fails.
 */
package com.open.ad.polyunion;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import com.open.ad.cloooud.api.listener.COaidProvider;
import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 设备相关信息获取工具类，包含网络类型、设备标识、屏幕参数、地理位置、系统版本等缓存与查询能力。
 */

public class DeviceInfo {

    /**
     * Identifier-type codes paired with the value returned by getIdentifierWithType and
     * getCachedIdentifier. The fresh-OAID branches of those methods report the literal 10 rather
     * than ID_TYPE_OAID, so callers comparing types must allow for both.
     */
    public static final int ID_TYPE_NONE = 0;
    public static final int ID_TYPE_IMEI = 1;
    public static final int ID_TYPE_OAID = 2;
    public static final int ID_TYPE_UUID = 3;
    public static final int ID_TYPE_OTHER = 5;

    /**
     * Cached identifier shared by getImei, getDeviceImei, getCachedIdentifier and
     * getIdentifierWithType. init restores it from the preference key c_sdk_imei_md5 when that
     * value is non-blank. A non-blank value short-circuits every later IMEI lookup for the life of
     * the process.
     */
    public static String imeiMd5 = "";
    /**
     * Cached OAID value. init restores it from c_sdk_oaid_md5, and getOaid fills it from
     * preferences or the provider. Once it is non-blank, getOaid returns it without querying
     * oaidProvider again.
     */
    public static String oaidMd5 = "";
    public static COaidProvider oaidProvider;
    /**
     * Permission switches supplied to init. getAndroidId, getOaid, getImei, getMacAddress,
     * requestLocation and others call methods on it directly, so they throw NullPointerException
     * if init has not run. Only hasWifiInfo tolerates null.
     */
    public static DeniedUpDeviceInfo permissionInfo;
    public static String extraInfo = "";
    public static String deviceTag = "";
    /**
     * Screen size and density stay zero until getScreenInfo computes them or init restores
     * positive values saved earlier, so a value of zero or less means "not known yet".
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    /**
     * Null means the MAC address has not been looked up in this process. An empty string is a
     * completed lookup and is returned as is, without retrying.
     */
    public static String macAddress;
    public static String serialNumber;
    public static String androidIdMd5 = "";

    public static String appVersionName = "";
    /**
     * -1 marks the version code as not yet loaded; getAppVersionPair reloads while it is negative
     * or the name is blank.
     */
    public static int appVersionCode = -1;
    public static DisplayMetrics defaultMetrics;
    public static DisplayMetrics realMetrics;
    /**
     * Device preference file. init opens it, and getIdentifierWithType opens it lazily as well.
     * While it is null, saveImeiMd5, saveOaidMd5, saveScreenInfo and savePreference silently do
     * nothing.
     */
    public static SharedPreferences prefs;
    /**
     * Two-element array holding {longitude, latitude}, created by requestLocation. The location
     * listeners write into this same array in place, so a caller holding the reference sees later
     * updates. resolveAddress needs it to be non-null.
     */
    public static double[] location;
    public static Address address;
    /**
     * Last day, formatted as yyyyMMdd, on which an IMEI read was allowed. Mirrored in the config
     * preferences so the once-per-day gate survives restarts.
     */
    public static String imeiRequestDate = "";

    //region public 对外接口方法

    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        // The first computed value is cached for the life of the process, so later rotation or
        // display changes are not reflected. On API 17 and above getRealMetrics includes system
        // decoration areas; older versions fall back to getMetrics.
        if (realMetrics == null) {
            realMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(realMetrics);
            } else {
                ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(realMetrics);
            }
        }
        return realMetrics;
    }

    /**
     * Returns the SSID without the quotes that WifiManager puts around UTF-8 names, for example
     * "\"home\"" becomes "home". Any SSID not wrapped in quotes, including values of two
     * characters or fewer, falls through to the empty string.
     */
    public static String getWifiSsid(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    String data = info.getSSID();
                    if ((data.length() > 2) && (data.charAt(0) == '"') && (data.charAt(data.length() - 1) == '"')) {
                        return data.substring(1, data.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, including a null SSID reaching data.length(), are logged and turn into
            // an empty result.
            Logger.logErrorThrowable(e);
        }

        return "";
    }

    public static int getScreenHeightPixels(Context context) {
        // Read fresh on every call from the context's resources, unlike the cached screen fields,
        // so it follows configuration changes.
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    // 获取以dp为单位的屏幕高度
    public static int getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer division truncates: 2340 px at density 2.75 gives 850.9, returned as 850.
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static Pair<Float, Integer[]> getScreenInfo(Context context) {
        try {
            // Computes only while either cached dimension is zero or less. Once init has restored
            // positive values, or a previous call has stored them, the display is never queried
            // again.
            if (screenWidth <= 0 || screenHeight <= 0) {
                // getDefaultDisplayMetrics caches its own DisplayMetrics, so these three calls
                // read the same object. If context is null and nothing is cached, it returns null,
                // the next access throws, and the empty catch leaves all three fields at zero.
                screenWidth = getDefaultDisplayMetrics(context).widthPixels;
                screenHeight = getDefaultDisplayMetrics(context).heightPixels;
                screenDensity = getDefaultDisplayMetrics(context).density;
                saveScreenInfo(screenWidth, screenHeight, screenDensity); // 保存屏幕信息到SharedPreferences。
            }
        } catch (Throwable e) {
        }
        // The result pairs density as first with {width, height} as second. It can be {0, 0} with
        // density 0 when the metrics lookup failed.
        return new Pair<>(screenDensity, new Integer[]{screenWidth, screenHeight});
    }

    // 获取屏幕宽度，以像素为单位。
    public static int getScreenWidthPixels(Context context) {
        // Like getScreenHeightPixels, this reads live resource metrics rather than the cached
        // screenWidth.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 获取以dp为单位的屏幕宽度。DP是Android开发中使用的一个特殊的像素单位，它是基于屏幕密度的逻辑像素单位。
    public static int getScreenWidthDp(Context context) {
// 获取当前设备的显示指标。
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
// 通过屏幕宽度像素和密度计算出以dp为单位的宽度，并直接返回。
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Hashes only the first signing certificate. The result is uppercase hex bytes joined by
     * colons, for example bytes 0x0A and 0xFF give "0A:FF".
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] publicKey = messageDigest.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte into 0–255 before hex conversion.
                // Single-digit results get a leading zero so every byte takes two characters.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }

            String result = hexString.toString();
            // Drops the trailing colon added after the last byte.
            return result.substring(0, result.length() - 1);

        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure returns null, not an empty string, unlike most getters in this class.
            return null;
        }
    }

    /**
     * 获取网络类型：4 为WiFi，1/2/3 分别为2G/3G/4G，其余为0
     */
    public static int getNetworkType(Context context) {
        // Uses a different code scheme from getNetworkConnectionType and getNetworkInfoJson, which
        // report Wi-Fi as 1 and shift the mobile generations up by one. Keep the two apart when
        // changing either.
        int connectionType = 0;
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = 0;
        try {
            // The radio type is read before connectivity is checked. A SecurityException leaves it
            // at 0, which matches no case below, so a mobile connection then reports 0.
            networkType = telephonyManager.getNetworkType();
        } catch (SecurityException ignored) {
        }
        ConnectivityManager client = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without ACCESS_NETWORK_STATE the active network is never queried and the result is
        // always 0.
        NetworkInfo networkInfo = AdUtil2.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") ? client.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                connectionType = 4;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                // These raw numbers are TelephonyManager network-type constants, grouped the same
                // way as the named constants in getNetworkInfoJson: 1, 2, 4, 7 and 11 are the 2G
                // group, 13 is LTE, and the rest are 3G. Unlisted types such as 0 keep
                // connectionType at 0.
                switch (networkType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        connectionType = 1;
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
                        connectionType = 2;
                        break;
                    case 13:
                        connectionType = 3;
                }
            }
        }
        return connectionType;
    }

    public static String getDeviceIdentifier(Context context) {
        // Delegates to getIdentifierWithType, so this call can also persist a uuid_md5 preference
        // as a side effect. The fallback yields "" for a missing pair or a null value.
        Pair<Integer, String> pair = getIdentifierWithType(context);
        return pair == null ? "" : (pair.second != null ? pair.second : "");
    }

    public static Pair<Integer, String> getCachedIdentifier(Context context) {
        try {
            // Priority is cached IMEI, then cached OAID, then a fresh IMEI read, then a fresh OAID
            // read. Unlike getIdentifierWithType, it never reads or writes the uuid_md5
            // preference.
            if (AdUtil2.isNotBlank(imeiMd5)) {
                return new Pair<>(ID_TYPE_IMEI, imeiMd5);
            } else if (AdUtil2.isNotBlank(oaidMd5)) {
                return new Pair<>(10, oaidMd5);
            } else {
                // getImei is rate-limited to one hardware read per day, so when nothing is cached
                // this branch often yields blank and falls through to OAID.
                String imei = getImei(context);
                if (AdUtil2.isNotBlank(imei)) {
                    saveImeiMd5(imei);
                    return new Pair<>(ID_TYPE_IMEI, imeiMd5);
                }
                String oaid = getOaid();
                if (AdUtil2.isNotBlank(oaid)) {
                    oaidMd5 = oaid;
                    return new Pair<>(10, oaidMd5);
                }
            }
        } catch (Throwable t) {

        }

        return new Pair<>(ID_TYPE_NONE, "");
    }

    /**
     * Returns the first non-blank value among the stored uuid_md5 preference, the cached IMEI, the
     * cached OAID, a fresh IMEI and a fresh OAID. Whatever wins first is saved as uuid_md5, which
     * pins the identifier across launches even if IMEI or OAID later become available or change.
     */
    public static Pair<Integer, String> getIdentifierWithType(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.adx.sdk.device", Context.MODE_PRIVATE);
        }

        if (prefs != null) {
            String uuid = prefs.getString("uuid_md5", null);
            try {
                if (AdUtil2.isNotBlank(uuid)) {
                    // A stored uuid always wins and is reported as ID_TYPE_UUID, whichever source
                    // originally produced it.
                    return new Pair<>(ID_TYPE_UUID, uuid);
                } else if (AdUtil2.isNotBlank(imeiMd5)) {
                    saveUuid(imeiMd5);
                    return new Pair<>(ID_TYPE_IMEI, imeiMd5);
                } else if (AdUtil2.isNotBlank(oaidMd5)) {
                    saveUuid(oaidMd5);
                    return new Pair<>(ID_TYPE_OAID, oaidMd5);
                } else {
                    String imei = getImei(context);
                    if (AdUtil2.isNotBlank(imei)) {
                        saveImeiMd5(imei);
                        saveUuid(imeiMd5);
                        return new Pair<>(ID_TYPE_IMEI, imeiMd5);
                    }
                    String oaid = getOaid();
                    if (AdUtil2.isNotBlank(oaid)) {
                        oaidMd5 = oaid;
                        saveUuid(oaid);
                        // This fresh-OAID branch reports type 10, while the cached-OAID branch
                        // above reports ID_TYPE_OAID.
                        return new Pair<>(10, oaidMd5);
                    }
                }
            } catch (Throwable t) {

            }
        }

        // Reached when every source is blank or a lookup throws. ID_TYPE_NONE with "" is also the
        // result after any exception, because the catch is empty.
        return new Pair<>(ID_TYPE_NONE, "");
    }

    /**
     * 获取软件版本号
     */
    public static int getAppVersionCode(Context context) {
        // Stays -1 when the package lookup fails. Other exceptions are not caught here.
        int versionCode = -1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取wifi的bssid
     *
     * @param context
     * @return
     */
    public static String getWifiBssid(Context context) {
        // Starts as "", but can return null when the platform reports no BSSID, because
        // info.getBSSID() is assigned directly.
        String bssid = "";

        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                bssid = info.getBSSID();
            }
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }

        return bssid;
    }

    public static boolean isWifiConnected(Context context) {
        // Scans every network rather than only the active one, matching on the type name "WIFI".
        // It returns true when a Wi-Fi network is connected even if another network is the
        // default.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if ((networkInfo[i].getTypeName().equals("WIFI")) && (networkInfo[i].isConnected())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isWifiAvailable(Context context) {
        boolean enableWifi = false;

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks isAvailable, not isConnected, so Wi-Fi that could connect counts as
            // available. The one-element array loop behaves like a single null-and-available check
            // on the Wi-Fi entry.
            NetworkInfo netInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo[] infos = new NetworkInfo[]{netInfo};
            NetworkInfo[] candidates = infos;
            int count = infos.length;

            for (int i = 0; i < count; ++i) {
                NetworkInfo networkInfo = candidates[i];
                if (networkInfo != null && networkInfo.isAvailable()) {
                    enableWifi = true;
                    break;
                }
            }

            Logger.logDebug("VideoManager.isWifiEnabled" + enableWifi);
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }

        return enableWifi;
    }

    public static boolean isProxyEnabled(Context context) {
        String host;
        int port;
        // On API 14 and above the proxy comes from the JVM system properties http.proxyHost and
        // http.proxyPort; a missing port is treated as -1. Older versions ask android.net.Proxy
        // for the context's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }

        // Both a non-empty host and a port other than -1 are required, so a host set without a
        // port reports false.
        return !TextUtils.isEmpty(host) && port != -1;
    }

    public static void resolveAddress(Context context) {

        // Precondition: location must already be set by requestLocation; otherwise location[1]
        // throws and the catch swallows it. Geocoder takes latitude first, hence index 1 before
        // index 0.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> list = geocoder.getFromLocation(location[1], location[0], 1);
            // An empty result list throws from get(0), is caught, and leaves the previous address
            // unchanged.
            address = list.get(0);
            Logger.logError("cloooud_ADDRESS, address = " + address.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static double[] getLocation() {
        return location;
    }

    /**
     * 判断是否为当天首次请求imei，并记录当天日期
     */

    public static boolean isImeiRequestDayChanged(Context context) {
        // The date uses the default locale and time zone, so the "day" changes at local midnight.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String today = df.format(new Date());
        SharedPreferences setting = context.getSharedPreferences(CPolyPrefs.CONFIG_FILE, Context.MODE_PRIVATE);
        // The in-memory date is loaded from preferences only while blank, so after the first call
        // preferences are read again only after a restart.
        if (!isNonBlank(imeiRequestDate)) {
            imeiRequestDate = setting.getString(CPolyPrefs.KEY_CAN_GET_IMEI, "");
        }
        // The first call on a new day returns true and records today both in memory and with a
        // synchronous commit. Every later call that day returns false, which is how getImei limits
        // hardware reads to one per day.
        boolean dateChanged = !today.equals(imeiRequestDate);
        if (dateChanged) {
            imeiRequestDate = today;
            SharedPreferences.Editor editor = setting.edit();
            editor.putString(CPolyPrefs.KEY_CAN_GET_IMEI, today);
            editor.commit();
        }
        return dateChanged;
    }

    /**
     * 获得androidId
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // When the switch denies Android ID use, the value supplied by the permission object is
        // returned instead and nothing is cached or saved.
        if (!permissionInfo.isCanUseAndroidId()) {
            return permissionInfo.getAndroidId();
        }
        if (AdUtil2.isNotBlank(androidIdMd5)) {
            return androidIdMd5;
        }
        try {
            // The Android ID is read once, kept in androidIdMd5 and saved under androidid_md5.
            // init restores it on later launches, so the system is read only when no cached value
            // exists.
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidIdMd5 = androidId;
            savePreference("androidid_md5", androidIdMd5);
        } catch (Throwable e) {

        }
        // Settings.Secure.getString may return null; in that case "" is returned, and
        // savePreference skipped storing it.
        return androidIdMd5 == null ? "" : androidIdMd5;
    }

    // 通过运营商代码，获取运营商类型
    public static int getOperatorCodeFromImsi(String imsi) {
        Logger.logError("imsi == " + imsi);
        // Maps an IMSI to an operator code by prefix match in the order written. For example
        // "460071234567890" starts with 46007 and returns 46000. Empty, null or unmatched IMSIs
        // return 0; callers on API 29 and above always pass "", so they get 0.
        if (TextUtils.isEmpty(imsi)) {
            return 0;
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")
                || imsi.startsWith("46004") || imsi.startsWith("46007")
                || imsi.startsWith("46008") || imsi.startsWith("46013")) {
            //中国移动
            return 46000;
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006")
                || imsi.startsWith("46009") || imsi.startsWith("46010")) {
            //中国联通
            return 46001;
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005")
                || imsi.startsWith("46011") || imsi.startsWith("46012")) {
            //中国电信
            return 46003;
        } else if (imsi.startsWith("46015")) {
            //中国广电
            return 46015;
        }
        return 0;
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String appName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The label is cast to String. A CharSequence label of another type would throw
            // ClassCastException, which this catch does not handle.
            appName = (String) packageManager.getApplicationLabel(packageInfo.applicationInfo);
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return appName;
        }
    }

    public static long getDataPartitionSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Total bytes of the data partition, block size times block count. getBlockSizeLong
        // requires API 18; getDataPartitionBytes below handles older versions.
        return (statFs.getBlockSizeLong() * statFs.getBlockCountLong());
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the host address of the first interface address that is neither loopback nor
            // link-local, in platform enumeration order. It may be IPv4 or IPv6, and it is null
            // when none is found or enumeration fails.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()
                            && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static int getNetworkOperatorCode(Context context) {
        if (!permissionInfo.isCanUsePhoneState()) {
            return 0;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The network operator string is parsed as a decimal number, for example "46001" gives
            // 46001. An empty or non-numeric string throws NumberFormatException and yields 0.
            return Integer.parseInt(manager.getNetworkOperator());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The parameter shadows the static field, hence DeviceInfo.imeiMd5. The field is updated only
     * when prefs exists and the value is non-blank, so calling this before init changes nothing,
     * not even the in-memory cache.
     */
    public static void saveImeiMd5(String imeiMd5) {
        if (prefs != null) {
            if (AdUtil2.isNotBlank(imeiMd5)) {
                DeviceInfo.imeiMd5 = imeiMd5;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("c_sdk_imei_md5", DeviceInfo.imeiMd5);
                editor.apply();
            }
        }
    }

    /**
     * Writes only the preference; the in-memory oaidMd5 field is left to the caller.
     */
    public static void saveOaidMd5(String oaidMd5) {
        if (prefs != null) {
            if (AdUtil2.isNotBlank(oaidMd5)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("c_sdk_oaid_md5", oaidMd5);
                editor.apply();
            }
        }
    }

    /**
     * Returns the wlan0 hardware address as uppercase colon-separated hex, for example
     * "02:00:00:AB:CD:EF". It returns "" when wlan0 is absent, has no hardware address, or
     * enumeration fails; only the first matching interface is examined.
     */
    public static String getWlan0Mac() {
        String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] hardwareAddress = nif.getHardwareAddress();
                if (hardwareAddress == null)
                    return "";

                StringBuilder sb = new StringBuilder();
                for (byte b : hardwareAddress) {
                    // Each byte is written as two hex digits followed by a colon; the trailing
                    // colon is removed below.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception ex) {
        }
        return mac;
    }

    public static double[] requestLocation(Context context) {

        // With location use denied, the position stays {0, 0} and no listener is registered.
        if (!permissionInfo.isCanUseLocation()) {
            if (location == null) {
                location = new double[]{0.0D, 0.0D};
            }
            return location;
        }

        // Listeners are registered at most once per process: after the first call, location is
        // non-null and returned immediately.
        if (location != null) {
            return location;
        }

        // The array is created before the listeners are registered because the listeners write
        // into it through getLocation(). Callers see {0, 0} until the first fix arrives.
        location = new double[]{0.0D, 0.0D};

        // Requires either fine or coarse location permission; without both, the zero array is
        // returned and stays zero.
        if (AdUtil2.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") || AdUtil2.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            try {
                // 获取LocationManager 定位服务
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // 注册监听函数
                try {
                // Asks for GPS updates at most every 60 seconds and at least 100 metres apart,
                // delivered on the main looper. The separate try lets a missing or forbidden GPS
                // provider still fall through to the network provider below.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60, 100, new SimpleLocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        //位置发生变化时记录经纬度
                        DeviceInfo.getLocation()[0] = location.getLongitude();
                        DeviceInfo.getLocation()[1] = location.getLatitude();
                        // Each fix also reverse-geocodes synchronously on the main looper through
                        // refreshAddress.
                        DeviceInfo.refreshAddress(context);
                        Logger.logError("cloooud_GPS, longitude=" + DeviceInfo.getLocation()[0] + "," + "Latitude=" + DeviceInfo.getLocation()[1]);
                    }
                }, Looper.getMainLooper());
                } catch (Exception ignored) {
                }

                // Registered outside the GPS try block, so if it fails the outer catch returns the
                // zero array. Both providers write into the same array, and the latest fix from
                // either one wins.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60, 100, new SimpleLocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        //位置发生变化时记录经纬度
                        DeviceInfo.getLocation()[0] = location.getLongitude();
                        DeviceInfo.getLocation()[1] = location.getLatitude();
                        DeviceInfo.refreshAddress(context);
                        Logger.logError("cloooud_NET, longitude=" + DeviceInfo.getLocation()[0] + "," + "Latitude=" + DeviceInfo.getLocation()[1]);
                    }
                }, Looper.getMainLooper());

            } catch (Exception e) {
                return location;
            }
        }

        return location;
    }

    public static String getOaid() {
        // When phone-state use is denied, the value supplied by the permission object replaces the
        // real OAID.
        if (!permissionInfo.isCanUsePhoneState()) {
            return permissionInfo.getDevOaid();
        }
        if (AdUtil2.isNotBlank(oaidMd5)) {
            return oaidMd5 == null ? "" : oaidMd5;
        }
        if (prefs != null) {
            // Preferences are consulted before the provider, so a stored OAID stays in use until
            // the preference is replaced.
            oaidMd5 = prefs.getString("c_sdk_oaid_md5", null);
        }

        if (TextUtils.isEmpty(oaidMd5) && oaidProvider != null) {
            oaidMd5 = oaidProvider.getOaid();
        }

        // Persists whatever was found. saveOaidMd5 skips blank values, so an empty provider result
        // is not stored and the provider is asked again on the next call.
        saveOaidMd5(oaidMd5); //尽可能保存

        return oaidMd5 == null ? "" : oaidMd5;
    }

    /**
     * 获取华为核心服务app版本号
     */
    public static String getHmsCoreVersion(Context context) {
        // Returns the installed versionName of the com.huawei.hwid package, or "" when that
        // package is missing.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            Logger.logInfo("Current HMS APK version: " + pi.versionName);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取华为应用市场app版本号
     */
    public static String getHuaweiAppMarketVersion(Context context) {
        // Same lookup for the com.huawei.appmarket package. The log message text is shared with
        // the method above.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.huawei.appmarket", 0);
            Logger.logInfo("Current HMS APK version: " + pi.versionName);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceImei(Context context) {
        if (!permissionInfo.isCanUsePhoneState()) {
            return permissionInfo.getDevImei();
        }
        // Only a non-blank fresh value is saved. Because getImei is gated per day, repeated calls
        // on the same day with nothing cached return "".
        if (!AdUtil2.isNotBlank(imeiMd5)) {
            String imei = getImei(context);
            if (AdUtil2.isNotBlank(imei)) {
                saveImeiMd5(imei);
            }
        }
        return imeiMd5 == null ? "" : imeiMd5;
    }

    public static String getImsi(Context context) {
        // Returns the raw subscriber ID. It is empty when the permission switch denies it, the
        // runtime permission is missing, the read throws, or the platform returns null.
        if (!permissionInfo.isCanUsePhoneState()) {
            return "";
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        if (AdUtil2.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                imsi = mTelephonyManager.getSubscriberId();
            } catch (Throwable ex) {

            }
        }
        return imsi != null ? imsi : "";
    }

    public static String getSerialNumber() {
        String serialno = "";
        // The serial is hashed with DigestUtil.md5, cached and saved as serialno, so init restores
        // the hash and the system serial is read only when no cached value exists.
        if (TextUtils.isEmpty(serialNumber)) {
            serialno = Build.SERIAL;
            serialNumber = DigestUtil.md5(serialno);
            savePreference("serialno", serialNumber);
        }

        return serialNumber;
    }

    /**
     * 明文存储手机的MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {

        // When the switch denies phone-state use, the value supplied by the permission object is
        // returned and nothing is cached.
        if (!permissionInfo.isCanUsePhoneState()) {
            return permissionInfo.getMacAddress();
        }

        if (macAddress != null) {
            return macAddress;
        }
        String value = "";
        try {
            // Without ACCESS_WIFI_STATE nothing is queried, value stays "", and that empty string
            // is cached for the rest of the process.
            if (AdUtil2.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                // On API 23 and above the address comes from the wlan0 interface instead of
                // WifiInfo.
                if (Build.VERSION.SDK_INT < 23) {
                    //this code need ACCESS_WIFI_STATE
                    WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                    value = wifiInfo.getMacAddress();
                } else {
                    //try getting wlan0 mac
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface networkInterface : interfaces) {
                        if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                            byte[] macAddress = networkInterface.getHardwareAddress();
                            if (macAddress != null) {
                                StringBuilder res1 = new StringBuilder();
                                for (int i=0; i< macAddress.length; i++) {
                                    // Lowercase two-digit hex with colons between bytes, for
                                    // example "02:00:00:ab:cd:ef", unlike the uppercase format in
                                    // getWlan0Mac.
                                    res1.append(String.format("%02x", macAddress[i]));
                                    if (i<macAddress.length-1) {
                                        res1.append(":");
                                    }
                                }

                                value =  res1.toString();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError("DeviceUtil", "Error getting MAC address", ex);
        }
        // Caches even an empty or null result, so the lookup is not retried in this process; a
        // null is reported to callers as "". savePreference skips blank values, so an empty result
        // is never persisted.
        macAddress = value;
        savePreference("mac", macAddress == null ? "" : macAddress);
        return macAddress == null ? "" : macAddress;
    }

    public static long getTotalMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memInfo);

        // On API 16 and above the result is kilobytes (totalMem / 1024). On older versions the raw
        // field value is returned as is.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                ? memInfo.totalMem / 1024
                : memInfo.totalMem;
    }

    public static DisplayMetrics getDefaultDisplayMetrics(Context context) {
        // Cached on first success and never refreshed. A null context before any caching returns
        // null.
        if (context != null && defaultMetrics == null) {
            defaultMetrics = new DisplayMetrics();
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(defaultMetrics);
        }
        return defaultMetrics;
    }

    /**
     * Case-insensitive substring match on Build.MANUFACTURER.
     */
    public static boolean isXiaomiDevice() {
        String manufacturer = android.os.Build.MANUFACTURER;
        return manufacturer.toLowerCase().contains("xiaomi") ? true : false;
    }

    public static JSONObject getNetworkInfoJson(Context context) {
        if (context == null) {
            return new JSONObject();
        }
        // The application context is used so the system services are not tied to an Activity.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject networkInfoJson = new JSONObject();
        try {
            ConnectivityManager client = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = client.getActiveNetworkInfo();
            // The "type" key is set only when a network is available and connected, so an offline
            // device yields JSON without "type". Codes: Wi-Fi 1, 2G 2, 3G 3, LTE 4, anything else
            // 0.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                int netType = networkInfo.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    // WIFI
                    networkInfoJson.put("type", 1);
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    int networkType = telephonyManager.getNetworkType();
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            // 2G
                            networkInfoJson.put("type", 2);
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            // 3G
                            networkInfoJson.put("type", 3);
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            // 4G
                            networkInfoJson.put("type", 4);
                            break;
                        default:
                            networkInfoJson.put("type", 0);
                            break;
                    }
                } else {
                    // 其他
                    networkInfoJson.put("type", 0);
                }

            }
        } catch (Throwable e) {
        }
        // The "imsi" key holds the operator code from getOperatorCodeFromImsi, not the IMSI
        // itself. It is added only with READ_PHONE_STATE, and on API 29 and above it is always 0.
        if (AdUtil2.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            int codeImsi = 0;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    codeImsi = getOperatorCodeFromImsi("");
                } else {
                    codeImsi = getOperatorCodeFromImsi(telephonyManager.getSubscriberId());
                }
                networkInfoJson.put("imsi", codeImsi);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        return networkInfoJson;
    }

    public static int getTotalMemoryMb(Context context) {

        // Bytes divided by 1024 twice, truncated: 4,294,967,296 bytes gives 4096 MB.
        return (int) (getTotalMemoryBytes(context) / 1024 / 1024);
    }

    public static long getTotalMemoryBytes(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);

        // 输出格式化后的总内存大小
        Logger.logInfo(Formatter.formatFileSize(context.getApplicationContext(), memoryInfo.totalMem));
        return memoryInfo.totalMem;
    }

    public static void refreshAddress(Context context) {
        DeviceInfo.resolveAddress(context);
    }


    /**
     * With Wi-Fi enabled, the address comes from WifiInfo's packed int; otherwise from the first
     * suitable interface address.
     */
    public static String getLocalIpFormatted(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ipAddress;
        if (wifiManager.isWifiEnabled()) {
            ipAddress = intToIpString(wifiManager.getConnectionInfo().getIpAddress());
        } else {
            ipAddress = getLocalIpAddress();
        }
        if (ipAddress == null)
            return "";
        String[] ip = ipAddress.split("\\.");
        String result = "";
        for (String tmps : ip) {
            if (tmps.length() == 1) {
                tmps = "00" + tmps;
            } else if (tmps.length() == 2) {
                tmps = "0" + tmps;
            }
            result += tmps + ".";
        }
        result = result.substring(0, result.length() - 1);
        return result;
    }

    /**
     * Must run before any getter that reads permissionInfo. The order inside matters too: the
     * switches and provider are stored first, then preferences are opened, so the getImei and
     * requestLocation calls at the end can use both.
     */
    public static void init(Context context, DeniedUpDeviceInfo deniedUpDeviceInfo, COaidProvider oaidProvider) {
        permissionInfo = deniedUpDeviceInfo;
        DeviceInfo.oaidProvider = oaidProvider;

        prefs = context.getSharedPreferences("com.adx.sdk.device", Context.MODE_PRIVATE);
        String readMacAddress = prefs.getString("mac", null);
        // Cached values are restored only when non-blank, or when positive for the screen fields,
        // so a missing or empty preference leaves the default in place.
        if (AdUtil2.isNotBlank(readMacAddress)) {
            macAddress = readMacAddress;
        }

        int width = prefs.getInt("screen_width", -1);
        int height = prefs.getInt("screen_height", -1);
        float density = prefs.getFloat("screen_density", -1.0F);
        if (width > 0 && height > 0 && density > 0.0F) {
            screenWidth = width;
            screenHeight = height;
            screenDensity = density;
        }

        String readSerialNumber = prefs.getString("serialno", null);
        if (AdUtil2.isNotBlank(readSerialNumber)) {
            serialNumber = readSerialNumber;
        }

        String androidId = prefs.getString("androidid_md5", null);
        if (AdUtil2.isNotBlank(androidId)) {
            androidIdMd5 = androidId;
        }

        String imeiCache = prefs.getString("c_sdk_imei_md5", null);
        String oaidCache = prefs.getString("c_sdk_oaid_md5", null);

        if (AdUtil2.isNotBlank(imeiCache)) {
            imeiMd5 = imeiCache;
        }

        if (AdUtil2.isNotBlank(oaidCache)) {
            oaidMd5 = oaidCache;
        }

        // A hardware IMEI read at startup is attempted only below API 29, with READ_PHONE_STATE
        // granted and no IMEI restored from preferences. getImei still applies its own switch and
        // daily gate.
        if (AdUtil2.hasPermission(context, "android.permission.READ_PHONE_STATE") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            if (!AdUtil2.isNotBlank(imeiMd5)) {
                String imei = getImei(context);
                if (AdUtil2.isNotBlank(imei)) {
                    imeiMd5 = imei;
                    saveImeiMd5(imei);
                }
            }
        }
        // Starts location updates immediately; the returned array is ignored because the location
        // field already holds it.
        requestLocation(context);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Unlike getDefaultDisplayMetrics, this creates fresh metrics on every call and returns a
        // zeroed object for a null context.
        if (context == null) {
            return dm;
        }
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        return dm;
    }

    public static String getAppStoreVersion(Context context) {
        String packageName;
        // Chooses a store package by manufacturer check, in order. Devices matching none of them,
        // or without the package installed, report the fixed string "1.0.0".
        if (isHuaweiDevice()) {
            packageName = "com.huawei.appmarket";
        } else if (isXiaomiDevice()) {
            packageName = "com.xiaomi.appmarket";
        } else if (isOppoDevice()) {
            packageName = "com.heytap.market";
        } else {
            return "1.0.0";
        }

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            Logger.logInfo("App Store APK version: " + pi.versionName);
            return pi.versionName;
        } catch (Exception e) {
            return "1.0.0";
        }
    }

    public static JSONObject getCellLocationJson(Context context) {
        JSONObject locationJson = new JSONObject();
        try {
            // Returns an empty object when location use is denied; any failure also leaves it
            // empty.
            if (!permissionInfo.isCanUseLocation()) {
                return locationJson;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation location = telephonyManager.getCellLocation();
            Logger.logDebug("getLocation cell:", location + "");
            int phoneType = telephonyManager.getPhoneType();
            if (location != null) {
                // GSM reports type 0 with cid and lac. CDMA reports type 1 and reuses the same
                // keys for the base station ID and network ID. Other phone types, or a null cell
                // location, leave the object empty.
                if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
                    locationJson.put("type", 0);
                    locationJson.put("cid", gsmCellLocation.getCid());
                    locationJson.put("lac", gsmCellLocation.getLac());
                } else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
                    locationJson.put("type", 1);
                    locationJson.put("cid", cdmaCellLocation.getBaseStationId());
                    locationJson.put("lac", cdmaCellLocation.getNetworkId());
                }
            }

        } catch (Throwable e) {
        }
        return locationJson;
    }

    // 获取运行商代码
    public static int getImsiCode(Context context) {
        // Same operator-code lookup as in getNetworkInfoJson, but also gated by the phone-state
        // switch. It always returns 0 on API 29 and above.
        if (!permissionInfo.isCanUsePhoneState()) {
            return 0;
        }
        if (AdUtil2.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            int codeImsi = 0;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    codeImsi = getOperatorCodeFromImsi("");
                } else {
                    TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    codeImsi = getOperatorCodeFromImsi(mTelephonyManager.getSubscriberId());
                }
                return codeImsi;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 判断是否是VPN
     */
    public static boolean isVpnUsed() {
        try {
            boolean isVpnUsed = false;
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    // Skips interfaces that are down or have no addresses, so a configured but
                    // inactive tunnel is not counted.
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    Log.d("-----", "isVpnUsed() NetworkInterface Name: " + intf.getName());
                    // Only the interface names tun0 and ppp0 count as a VPN; others are ignored.
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        isVpnUsed = true; // The VPN is up
                        break;
                    }
                }
            }
            return isVpnUsed;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * 获取小米miui版本
     */
    public static String getMiuiVersionName() {
        try {
            // Calls the hidden static SystemProperties.get through reflection; passing the class
            // as receiver is accepted because the method is static. Any reflection failure gives
            // "", and an unset property also comes back as "".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String miuiVersionName = (String) get.invoke(c, "ro.miui.ui.version.name");
            return miuiVersionName;
        } catch (Exception ignored) {
        }
        return "";
    }

    public static JSONObject getOsVersionInfo() {
        String version = Build.VERSION.RELEASE;
        return getVersionJson(version);
    }

    public static int getTotalStorageGb() {
        // Integer division truncates, so a 127.9 GiB partition reports 127.
        long totalGb = getDataPartitionBytes() / 1024 / 1024 / 1024;
        return (int) (totalGb);
    }

    /**
     * Returns the host address of the first IPv6 address on any interface that is up and not
     * loopback. It is null without ACCESS_NETWORK_STATE, when none is found, or on a
     * SocketException.
     */
    public static String getIpv6Address(Context context) {
        try {
            if (AdUtil2.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();
                    if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                        for (Enumeration<InetAddress> addresses = networkInterface.getInetAddresses(); addresses.hasMoreElements(); ) {
                            InetAddress address = addresses.nextElement();
                            if (address instanceof Inet6Address) {
                                return address.getHostAddress();
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isOppoDevice() {
        String manufacturer = android.os.Build.MANUFACTURER;
        return manufacturer.toLowerCase().contains("oppo") ? true : false;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static Address getAddress() {
        return address;
    }

    /**
     * Splits on dots and parses up to four numeric parts, defaulting each to 0. "8.1.0" gives 8,
     * 1, 0, 0 and "12" gives 12, 0, 0, 0. A part that does not parse, such as "0-rc", stays 0 and
     * logs the release string.
     */
    public static JSONObject getVersionJson(String version) {
        JSONObject versionJson = new JSONObject();
        int major = 0;
        int minor = 0;
        int micro = 0;
        int build = 0;
        String[] items = version.split("\\.");
        int[] comps = new int[]{major, minor, micro, build};
        for (int i = 0; i < items.length && i < 4; ++i) {
            try {
                comps[i] = Integer.parseInt(items[i]);
            } catch (Exception e) {
                Logger.logError("version:" + Build.VERSION.RELEASE);
            }
        }
        try {
            major = comps[0];
            minor = comps[1];
            micro = comps[2];
            build = comps[3];

            versionJson.put("major", major);
            versionJson.put("minor", minor);
            versionJson.put("micro", micro);
            versionJson.put("build", build);
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
        }
        return versionJson;
    }

    public static Pair<String, Integer> getAppVersionPair(Context context) {
        // Reloads when the name is blank or the code is still -1. A failed lookup keeps the
        // defaults, so the next call retries.
        if (!AdUtil2.isNotBlank(appVersionName) || appVersionCode < 0) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                appVersionName = pi.versionName;
                appVersionCode = pi.versionCode;
            } catch (Throwable t) {

            }
        }
        return new Pair<>(appVersionName, appVersionCode);
    }

    public static void setExtraInfo(String s) {
        // Blank input is ignored, so once set, extraInfo cannot be reset to empty through this
        // method.
        if (AdUtil2.isNotBlank(s)) {
            extraInfo = s;
        }
    }


    //data分区总空间大小
    public static long getDataPartitionBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long totalBytes;
        // Before API 18 the int block size is widened to long before multiplying, so the product
        // cannot overflow int.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            totalBytes = ((long) statFs.getBlockSize() * statFs.getBlockCount());
        } else {
            totalBytes = (statFs.getBlockSizeLong() * statFs.getBlockCountLong());
        }

        return totalBytes;
    }

    public static String runShellCommand(String cmd) throws IOException {
        String result = "";
        // Runs the command directly, not through a shell, so pipes and redirection are not
        // interpreted.
        Process process = Runtime.getRuntime().exec(cmd);
        InputStream in = process.getInputStream();
        InputStreamReader inputStreamReader = new InputStreamReader(in);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder("");
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
            // Output lines containing "efuse" are dropped; all other lines are kept, each ending
            // with a newline.
            if (line.contains("efuse")) {
            } else {
                sb.append(line).append('\n');
            }
        }
        result = sb.toString();
        try {
            // Waits for exit only after reading all output. A non-zero exit is printed, but the
            // collected output is still returned.
            if (process.waitFor() != 0) {
                System.err.println("exit value = " + process.exitValue());
            }
        } catch (InterruptedException e) {
            System.err.println(e);
        }
        return result;
    }

    public static String queryFttService(String cmd) {
        IBinder binder = null;
        Parcel data = null;
        Parcel reply = null;
        String result = "";

        try {
            // Looks up the binder named "FttService" through the hidden ServiceManager class by
            // reflection. When the lookup fails or returns null, the method returns "" before any
            // Parcel is obtained.
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Object tmpobject = serviceManagerClass.newInstance();
            Method mySserivceMethod = serviceManagerClass.getMethod("getService", String.class);
            binder = (IBinder) mySserivceMethod.invoke(tmpobject, new String("FttService"));
        } catch (Exception e) {
        }

        if (binder == null) {
            return "";
        }

        try {
            data = Parcel.obtain();
            reply = Parcel.obtain();
            data.writeString(cmd);
            // Sends the command string with transaction code 3; a false result leaves result
            // empty.
            if (binder.transact(3, data, reply, 0)) {
                while (reply.dataPosition() < reply.dataSize()) {
                    // Each entry's length prefix is read, then the position is restored so
                    // readByteArray can read the same prefix and copy into a buffer of exactly
                    // that size. A zero length just consumes the prefix and appends nothing.
                    int pos = reply.dataPosition();
                    int tmp = reply.readInt();
                    reply.setDataPosition(pos);
                    byte[] tmp1 = new byte[tmp];
                    if (tmp != 0) {
                        reply.readByteArray(tmp1);
                    } else {
                        reply.readInt();
                    }
                    // Each entry is appended as uppercase hex, so the result is one continuous hex
                    // string.
                    result += bytesToHex(tmp1);
                }
            }
        } catch (Throwable e) {

        }

        // Both Parcels are recycled on every path after they are obtained, including after a
        // failed transaction.
        if (data != null) {
            data.recycle();
        }

        if (reply != null) {
            reply.recycle();
        }
        return result;
    }

    public static String getDeviceTag() {
        return deviceTag;
    }

    public static String getInstalledAppList(Context context) {
        // Returns "" unless the permission object allows reading the app list.
        if (!permissionInfo.appList()) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();

        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0x00000080);
        List<String> appList = new ArrayList<String>();

        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            appList.add(packageInfo.packageName);
        }

        // Package names joined by commas, in the order the platform returns them.
        return String.join(",", appList);
    }

    public static String getSocSerialNumber() {
        Process process = null;
        InputStream stream = null;
        String output = "";
        try {
            process = Runtime.getRuntime().exec("cat /sys/devices/soc0/serial_number");
            // Waits for the command to exit, then reads only the bytes the stream reports as
            // available, in a single read.
            int retValue = process.waitFor();
            if (retValue != 0) {
                return "";
            }
            stream = process.getInputStream();
            int len = stream.available();
            byte[] bytes = new byte[len];

            int read = stream.read(bytes);

            if (read > 0) {
                output = new String(bytes, "UTF-8").replace("\n", "");
                // The file content is parsed as a decimal number and returned as lowercase hex,
                // for example "305419896" becomes "12345678". Non-numeric content throws and
                // leaves "".
                output = Long.toHexString(Long.parseLong(output));
            }

        } catch (Exception e) {

        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable t) {

                }
            }
        }

        return output;
    }

    public static String getImei(Context context) {
        // The checks run in order: permission switch, cached value, runtime permission, daily
        // gate. Only a first call on a new day with nothing cached reaches the hardware.
        if (!permissionInfo.isCanUsePhoneState()) {
            return permissionInfo.getDevImei();
        }
        if (AdUtil2.isNotBlank(imeiMd5)) {
            return imeiMd5;
        }
        if (!AdUtil2.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return imeiMd5;
        }

        // Note that this call records today's date before the read, so a failed read still uses up
        // the day's attempt.
        if (!isImeiRequestDayChanged(context)) {
            return "";
        }
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        try {
            if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_DENIED) {
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            Logger.logWarn("getDeviceIdException: " + e.getMessage());
        }

        // A null from getDeviceId falls back to the slot-based lookups; an empty string does not.
        if (imei == null) {
            imei = getDeviceIdBySlot(context, 1);
        }

        // A 14-character ID triggers a search across all phone slots, first through getImei(int)
        // and then through getDeviceId(int), keeping the first 15-character candidate. If neither
        // finds one, the 14-character value is kept.
        if (!TextUtils.isEmpty(imei) && imei.length() == 14) {
            boolean success = false;

            try {
                Class<?> cl = Class.forName(telephonyManager.getClass().getName());
                Method getPhoneCount = cl.getMethod("getPhoneCount");
                getPhoneCount.setAccessible(true);
                int phoneCount = (int) getPhoneCount.invoke(telephonyManager);
                Method it = cl.getMethod("getImei", int.class);
                it.setAccessible(true);

                for (int i = 0; i < phoneCount; ++i) {
                    String candidate = (String) it.invoke(telephonyManager, i);
                    if (candidate != null && !candidate.equals("") && candidate.length() == 15) {
                        imei = candidate;
                        success = true;
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.logWarn("getDeviceIdException: " + e.getMessage());
            }

            if (!success) {
                try {
                    Class<?> cl = Class.forName(telephonyManager.getClass().getName());
                    Method getPhoneCount = cl.getMethod("getPhoneCount");
                    getPhoneCount.setAccessible(true);
                    int phoneCount = (int) getPhoneCount.invoke(telephonyManager);

                    for (int i = 0; i < phoneCount; ++i) {
                        Method it = TelephonyManager.class.getMethod("getDeviceId", Integer.TYPE);
                        it.setAccessible(true);
                        String candidate = (String) it.invoke(telephonyManager, i);
                        if (candidate != null && !candidate.equals("") && candidate.length() == 15) {
                            imei = candidate;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.logWarn("getDeviceIdException: " + e.getMessage());
                }
            }
        }

        // Whatever was read, including "", becomes the cached value. A blank cache lets later
        // calls reach the daily gate again.
        imeiMd5 = imei;
        return imei;
    }

    public static void saveUuid(String uuidMd5) {
        // Goes through savePreference, so blank values are not stored and an existing uuid_md5 is
        // kept.
        savePreference("uuid_md5", uuidMd5);
    }

    public static String getProcRid() {
        Process process = null;
        InputStream stream = null;
        String output = "";
        // From API 28 the read goes through the binder service instead of a shell command.
        if (Build.VERSION.SDK_INT >= 28) {
            return queryFttService("cat proc/rid");
        } else {
            try {
                process = Runtime.getRuntime().exec("cat proc/rid");
                int retValue = process.waitFor();
                if (retValue != 0) {
                    return "";
                }
                stream = process.getInputStream();
                int len = stream.available();
                byte[] bytes = new byte[len];

                int read = stream.read(bytes);

                if (read > 0) {
                    // The raw bytes are returned as uppercase hex, not as text.
                    output = bytesToHex(bytes);
                }

            } catch (Throwable t) {

            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable t) {

                    }
                }
            }

            return output;
        }
    }

    public static void setDeviceTag(String s) {
        // Blank input is ignored, so the tag cannot be cleared through this setter.
        if (AdUtil2.isNotBlank(s)) {
            deviceTag = s;
        }
    }

    public static int getNetworkConnectionType(Context context) {
        int connectionType = 0;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            ConnectivityManager client = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = client.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                int netType = networkInfo.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    connectionType = 1;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    // Uses the same network-type grouping as getNetworkType, shifted up by one,
                    // with Wi-Fi reported as 1. A SecurityException from getNetworkType is
                    // swallowed and the result stays 0.
                    int networkType = telephonyManager.getNetworkType();

                    switch (networkType) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            connectionType = 2;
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
                            connectionType = 3;
                            break;
                        case 13:
                            connectionType = 4;
                            break;
                        default:
                            connectionType = 0;
                            break;
                    }
                } else {
                    connectionType = 0;
                }
            }
        } catch (Throwable e) {
        }
        return connectionType;
    }

    public static String getEfuseId() {
        String output = "";
        try {
            // Tries the first dump path and uses the second only when the first produces empty
            // output.
            String rst = runShellCommand("cat sys/class/misc/sprd_efuse_otp/dump");
            if (TextUtils.isEmpty(rst)) {
                rst = runShellCommand("cat sys/class/misc/sprd_otp_ap_efuse/dump");
            }
            // Expects at least two lines, each with a five-character prefix before a hex value.
            // Anything shorter throws and leaves "".
            String[] idArray = rst.split("\n");
            String idLeft = idArray[0];
            String idRight = idArray[1];
            idLeft = idLeft.substring(5);
            idRight = idRight.substring(5);
            long left = Long.parseLong(idLeft, 16);
            long right = Long.parseLong(idRight, 16);
            // Six 6-bit fields are each offset from the character '0' into a single character, so
            // 0 becomes '0' and 17 becomes 'A'. Three further bit fields are printed as
            // zero-padded decimals of width 2, 3 and 3.
            output = String.format("%s%s%s%s%s%s%02d%03d%03d",
                    (char) (((left & 0xFC0000) >> 18) + '0'),
                    (char) (((left & 0x3F000) >> 12) + '0'),
                    (char) (((left & 0xFC0) >> 6) + '0'),
                    (char) ((left & 0x3F) + '0'),
                    (char) (((right & 0x7E000000) >> 25) + '0'),
                    (char) (((right & 0x01F80000) >> 19) + '0'),
                    ((right & 0x0007C000) >> 14),
                    ((right & 0x00003F80) >> 7),
                    (right & 0x0000007F));

        } catch (Exception e) {
        }
        return output;
    }

    public static String getWlanMacAddress() {
        String macAddress = "";
        BufferedReader fileReader = null;
        File fileWifiMac = null;
        try {
            // Reads only the first line of the sysfs file. A missing file gives ""; the reader is
            // not closed on any path.
            fileWifiMac = new File("/sys/class/net/wlan0/address");
            fileReader = new BufferedReader(new FileReader(fileWifiMac));
            macAddress = fileReader.readLine();
        } catch (Exception ex) {
        }
        if (macAddress == null)
            macAddress = "";
        return macAddress;
    }

    public static boolean isHuaweiDevice() {
        String manufacturer = android.os.Build.MANUFACTURER;
        // Matches either of two manufacturer substrings, case-insensitively.
        return (manufacturer.toLowerCase().contains("huawei") || manufacturer.toLowerCase().contains("honor")) ? true : false;
    }

    public static void savePreference(String key, String value) {
        // Blank values are never written, so calling this with "" or null leaves any existing
        // stored value in place.
        if (prefs != null && AdUtil2.isNotBlank(value)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getDeviceModel() {
        String model = "";
        try {
            if (!permissionInfo.isCanUsePhoneState()) {
                return "";
            }
            // Without prefs the method returns "" even when Build.MODEL is available. With prefs,
            // the first model seen is stored and returned on every later call.
            if (prefs != null) {
                model = prefs.getString("model", null);
                if (AdUtil2.isNotBlank(model)) {
                    return model;
                }
                model = Build.MODEL;
                savePreference("model", model);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }


    public static String getBrand() {
        String brand = "";
        try {
            if (!permissionInfo.isCanUsePhoneState()) {
                return "";
            }
            // Same pattern as getDeviceModel: the first brand seen is stored and returned
            // thereafter, and "" is returned while prefs is null.
            if (prefs != null) {
                brand = prefs.getString("brand", null);
                if (AdUtil2.isNotBlank(brand)) {
                    return brand;
                }
                brand = Build.BRAND;
                savePreference("brand", brand);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return brand;
    }

    public static void saveScreenInfo(int width, int height, float density) {
        if (prefs != null) {
            // All three values must be positive, which matches the check init uses before
            // restoring them.
            if (width > 0 && height > 0 && density > 0.0F) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("screen_width", width);
                editor.putInt("screen_height", height);
                editor.putFloat("screen_density", density);
                editor.apply();
            }
        }
    }

    public static boolean isNonBlank(String data) {
        // Whitespace-only strings count as blank, as does null.
        return data != null && !"".equals(data.trim());
    }


    public static String intToIpString(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + ((i >> 24) & 0xFF);
    }

    public static void setOaidProvider(COaidProvider coaidProvider) {
        // Null is ignored, so an existing provider cannot be cleared through this method.
        if (coaidProvider != null) {
            oaidProvider = coaidProvider;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        String text = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking gives 0–255, and single digits are zero-padded: bytes 0x0A and 0xFF give
            // "0AFF" after upper-casing.
            int value = bytes[i] & 0xFF;
            String hv = Integer.toHexString(value);

            if (hv.length() == 1) {
                text += "0" + hv;
            } else {
                text += hv;
            }

        }

        return text.toUpperCase();
    }

    public static String getDeviceIdBySlot(Context context, int slot) {
        String imei = null;
        // Slot 0 reads the default manager's device ID. Any other slot walks a chain of reflective
        // fallbacks, each tried only while the result is still null.
        if (slot == 0) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
                    imei = telephonyManager.getDeviceId();
                }
                return TextUtils.isEmpty(imei) ? "" : imei;
            } catch (Exception e) {
            }
        } else {
            try {
                // Builds a TelephonyManager through a hidden (Context, int) constructor, always
                // with the int argument 1 whatever the slot.
                Constructor<TelephonyManager> constructor = TelephonyManager.class.getDeclaredConstructor(Context.class, int.class);
                TelephonyManager telephonyManager = constructor.newInstance(context, 1);
                imei = telephonyManager.getDeviceId();

            } catch (Exception e) {
            }
            if (imei == null) {

                try {
                    Constructor<TelephonyManager> constructor = TelephonyManager.class.getDeclaredConstructor(Context.class);
                    TelephonyManager telephonyManager = constructor.newInstance(context);
                    Class<?>[] arrayparamTypes = {int.class};
                    Object[] arrayparamObjects = {1};
                    // Second fallback: reads getSubscriberInfo(1) and then that object's
                    // getSubscriberId through invokeMethod.
                    Object subscriberInfo = invokeMethod("getSubscriberInfo", arrayparamTypes, arrayparamObjects, TelephonyManager.class, telephonyManager);
                    imei = (String) invokeMethod("getSubscriberId", new Class<?>[0], new Object[0], subscriberInfo.getClass(), subscriberInfo);
                } catch (Exception e) {
                }


            }

            if (imei == null) {
                try {
                    Class<?> clazz = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
                    Constructor<?> constructor = clazz.getConstructor(Context.class);
                    Object object = constructor.newInstance(context);

                    Method method = clazz.getMethod("getDeviceId", int.class);
                    String deviceId0 = (String) method.invoke(object, 0);
                    String deviceId1 = (String) method.invoke(object, 1);

                    // Third fallback: uses the value for index 0 when it is non-null, otherwise
                    // the value for index 1.
                    if (deviceId0 != null) {
                        imei = deviceId0;

                    } else if (deviceId1 != null) {
                        imei = deviceId1;
                    }

                } catch (Exception e) {

                }
            }

            if (imei == null) {
                Class<?> cl = null;
                try {
                    cl = Class.forName("android.telephony.MSimTelephonyManager");
                    Constructor<?> ct = cl.getConstructor();
                    Object obj = ct.newInstance();
                    // Last fallback passes the "_msim" system service and the requested slot to
                    // getDeviceId on a newly constructed manager.
                    Object msimtm = context.getSystemService(Context.TELEPHONY_SERVICE + "_msim");
                    Class<?>[] paramTypes = {Object.class, int.class};
                    Object[] paramValues = {msimtm, slot};
                    imei = (String) invokeMethod("getDeviceId", paramTypes, paramValues, cl, obj);

                } catch (Exception e) {
                }

            }

            return imei == null ? "" : imei;
        }

        return imei == null ? "" : imei;
    }


    public static Object invokeMethod(String methodName, Class<?>[] paramTypes, Object[] paramValues, Class<?> targetClass, Object targetObject) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Returns null only when both the class and the object are null. getDeclaredMethod finds
        // only methods declared on targetClass itself, not inherited ones.
        if (targetClass == null && targetObject == null) {
            return null;
        } else {
            Method method = targetClass.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            // Without a target object the method is invoked with the class as receiver, which only
            // works for static methods.
            return targetObject == null ? method.invoke(targetClass, paramValues) : method.invoke(targetObject, paramValues);
        }
    }

    /**
     * 本次开机的 id（/proc/sys/kernel/random/boot_id），读不到时为空串
     */
    public static String getBootId() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"));
            String line = reader.readLine();
            // Returns the first line trimmed, or "" when the file is missing or unreadable.
            return line == null ? "" : line.trim();
        } catch (Throwable e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 开机时刻（毫秒时间戳）
     */
    public static long getBootTime() {
        // Wall-clock time minus time since boot, so changing the system clock shifts the result.
        return System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime();
    }

    public static boolean hasBootTime() {
        return getBootTime() > 0;
    }

    public static String getOsBuild() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /**
     * 运营商名称（SIM 卡），读不到时为空串
     */
    public static String getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null service or null name gives "", as does any exception.
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 所在国家（网络的国家码，大写），读不到时用系统地区
     */
    public static String getCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = tm == null ? null : tm.getNetworkCountryIso();
            // The network country code is upper-cased with Locale.US so the result does not depend
            // on the default locale's casing rules.
            if (!TextUtils.isEmpty(iso)) {
                return iso.toUpperCase(Locale.US);
            }
        } catch (Throwable ignored) {
        }
        return getLocaleCountry(context);
    }

    public static String getLocaleCountry(Context context) {
        // Ignores the context and uses the JVM default locale.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static int getPpi(Context context) {
        // Uses the cached real metrics, so the value is fixed after the first call in the process.
        return getRealDisplayMetrics(context).densityDpi;
    }

    /**
     * 电量百分比，读不到时为 -1
     */
    public static int getBatteryLevel(Context context) {
        try {
            // Registering a null receiver returns the last sticky battery broadcast without
            // subscribing to future ones.
            android.content.Intent battery = context.getApplicationContext().registerReceiver(null,
                    new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return -1;
            }
            int level = battery.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
            // Scales to a percentage with integer division: level 45 on scale 50 gives 90. A
            // missing level or a non-positive scale gives -1.
            return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * 媒体是否允许读取 Wi-Fi 信息
     */
    public static boolean hasWifiInfo() {
        // Unlike the other permission checks, a null permissionInfo counts as allowed, so this is
        // safe to call before init.
        return permissionInfo == null || permissionInfo.isCanUseWifiState();
    }
}
