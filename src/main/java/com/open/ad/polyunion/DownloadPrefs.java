/*
 * Stores each id in a private SharedPreferences file with apply(), so the write is queued and
 * putLong returns before it reaches disk.
 */
package com.open.ad.polyunion;

import android.content.Context;

/**
 * The download-manager ids of the app downloads started from ads, kept by download URL; 0 means
 * "none" (AdUtil2.shouldRedownload resets an id to 0 when the cached APK turns out broken).
 */
public class DownloadPrefs {
    public static final String PREFS_NAME = "c_ad_download_ids";

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

}
