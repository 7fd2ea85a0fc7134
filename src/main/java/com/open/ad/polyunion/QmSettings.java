/*
 * Central constants for the SDK: ad types, load states, size limits, format codes, directory
 * names, timeouts and network codes. It also holds a few mutable statics and the server URL
 * builders. Every URL getter reads the takeabath.adserver system property, falls back to a
 * built-in host when it is unset, and then appends its own path. When SdkInfo.DEBUG_ENABLED is
 * true, the ad getter and the log-upload getter switch to test hosts.
 */
package com.open.ad.polyunion;

import java.text.SimpleDateFormat;

/**
 * SDK global constants and configuration.
 */
public final class QmSettings {
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_SPLASH = 3;
    public static final int TYPE_INTERSTITIAL = 4;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_SHOWING = 3;
    public static final int STATE_FAILED = 4;

    public static final int MAX_WIDTH = 800;
    public static final int MAX_HEIGHT = 120;

    public static final int FORMAT_NATIVE = 1;
    public static final int FORMAT_VIDEO = 1;
    public static final int FORMAT_IMAGE = 2;

    public static final String PACKAGE_NAME = "com.zhuoyi.zmcalendar";
    public static final boolean DEBUG = false;

    /**
     * Mutable at run time, unlike the final constants around it, as are bannerQueueSize and
     * logEnabled.
     */
    public static int retryCount = 3;
    public static final String ADX_DIR = "/com.adx.sdk";
    public static final String LOG_DIR = "/c.ad.log";
    public static final String APK_DIR = "/c.ad.apk";
    public static final String VIDEO_DIR = "/c.ad.video";
    public static final String SERVICE_CLASS = "com.open.ad.cloooud.core.CService";
    public static final int TIMEOUT_MS = 60000;

    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 3;
    public static final int MAX_RETRY = 6;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_LOW = 4;
    public static final int CACHE_DAYS = 7;
    public static final int BATCH_SIZE = 8;

    public static final String SDK_VERSION = "1.0";
    public static final int REQUEST_TIMEOUT_MS = 30000;
    public static final int CONNECT_TIMEOUT_MS = 2000;
    public static final int READ_TIMEOUT_MS = 6000;
    public static final String SDK_NAME = "cloooud";

    public static final int MODE_RELEASE = 1;
    public static final int MODE_DEBUG = 0;

    /**
     * One formatter with minute precision, shared by every caller.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static int bannerQueueSize = 20;
    public static boolean logEnabled = false;

    // API base URL
    public static String baseUrl = System.getProperty("takeabath.adserver", "http://ssp.adplatform.example") + "/ydsdk";

    /**
     * Returns the signal server URL.
     */
    public static String getSignalUrl() {
        SdkInfo.DEBUG_ENABLED.booleanValue();
        // The property replaces only the host part, and every getter reads the same property, so
        // setting it points all endpoints at one server with different paths.
        return System.getProperty("takeabath.adserver", "https://sdkapi.adplatform.example") + "/jvhe_data/appconfig/signal";
    }

    /**
     * Returns the SSP server URL.
     */
    public static String getAdUrl() {
        // In debug mode the test path is built on each call. Otherwise baseUrl is returned, and
        // its value was fixed when the class was initialised, so a later change to the property
        // does not affect this release path.
        if (SdkInfo.DEBUG_ENABLED) {
            return System.getProperty("takeabath.adserver", "https://demo.adplatform.example") + "/adx/ssptest";
        }
        return baseUrl;
    }

    /**
     * Returns the log report URL.
     */
    public static String getLogUrl() {
        SdkInfo.DEBUG_ENABLED.booleanValue();
        return System.getProperty("takeabath.adserver", "https://sdkapi.adplatform.example") + "/jvhe_log/log";
    }

    /**
     * Returns the log upload URL.
     */
    public static String getLogUploadUrl() {
        // Debug and release differ only in their default host, so when the property is set both
        // branches give the same URL.
        if (SdkInfo.DEBUG_ENABLED) {
            return System.getProperty("takeabath.adserver", "http://testcloud.adplatform.example") + "/jvhe_log/upload";
        }
        return System.getProperty("takeabath.adserver", "https://sdkapi.adplatform.example") + "/jvhe_log/upload";
    }
}
