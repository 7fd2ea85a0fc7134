/*
 * Reads and writes a GUID string in a private SharedPreferences file, and getGuid returns an empty
 * string when none is stored.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.content.SharedPreferences;

public class CPolyPrefs {
    public static final String CONFIG_FILE = "c_poly_config";
    public static final String KEY_GUID = "guid";
    public static final String KEY_CAN_GET_IMEI = "can_get_imei";

    public static String getGuid(Context applicationContext) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return config.getString(KEY_GUID, "");
    }

    public static boolean setGuid(Context applicationContext, String guid) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_GUID, guid);
        // commit writes synchronously and returns whether the write succeeded, which this method
        // passes back.
        return editor.commit();
    }

}
