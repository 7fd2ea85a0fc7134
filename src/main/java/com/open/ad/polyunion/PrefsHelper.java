/*
 * Reads JSON values from the private SharedPreferences file named by PREFS_NAME. getJsonArray
 * parses the stored text into a new array on every call, so changes made to the returned array are
 * not written back to the preferences.
 */
package com.open.ad.polyunion;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON values kept in the SDK's SharedPreferences file, e.g. "DOWNLIST", the app downloads
 * started from ads (DownloadRecord objects) that CReceiver installs when they complete.
 */
public class PrefsHelper {
    /**
     * Every reader and writer of these values must use this same file name; another name opens a
     * separate store.
     */
    public static final String PREFS_NAME = "c_ad_prefs";

    /** The array stored under key; an empty array when there is none or it cannot be read. */
    public static JSONArray getJsonArray(Context context, String key) {
        String value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "[]");
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            Logger.logErrorThrowable(e);
            return new JSONArray();
        }
    }
}
