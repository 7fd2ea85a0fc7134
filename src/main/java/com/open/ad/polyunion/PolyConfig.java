/*
 * Stores a GUID, a user ID, a KoLing string and an integer settle rate in one private
 * SharedPreferences file, and each setter commits a single key. The file name differs from the one
 * CPolyPrefs uses, so their guid keys hold independent values.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.content.SharedPreferences;

public class PolyConfig {

    public static final String CONFIG_FILE = "cloooud_poly_config";
    public static final String KEY_GUID = "guid";
    public static final String KEY_USER_ID = "userId";

    public static boolean setSettleRate(Context applicationContext, int settleRate) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putInt(KEY_SETTLE_RATE, settleRate);
        // commit writes synchronously, and the setters return its result, which is false if the
        // write failed.
        return editor.commit();
    }

    /**
     * This is a compile-time constant, so setSettleRate can use it even though the declaration
     * comes after that method.
     */
    public static final String KEY_SETTLE_RATE = "settleRate";

    public static String getGuid(Context applicationContext) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return config.getString(KEY_GUID, "");
    }

    public static boolean setGuid(Context applicationContext, String guid) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_GUID, guid);
        return editor.commit();
    }

    public static boolean setUserId(Context applicationContext, String userId) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_USER_ID, userId);
        return editor.commit();
    }

    public static String getUserId(Context applicationContext) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        // Unset string keys read back as an empty string, not null.
        return config.getString(KEY_USER_ID, "");
    }

    public static final String KEY_KOLING = "KoLing";

    public static boolean setKoLing(Context applicationContext, String koLing) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(KEY_KOLING, koLing);
        return editor.commit();
    }

    public static String getKoLing(Context applicationContext) {
        SharedPreferences config = applicationContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
        return config.getString(KEY_KOLING, "");
    }

    public static int getSettleRate(final Context context) {
        // A null context yields 100, the same default used when no rate is stored. Unlike the
        // other getters, this one converts to the application context itself.
        if (context == null) {
            return 100;
        } else {
            return context.getApplicationContext().getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE)
                    .getInt(KEY_SETTLE_RATE, 100);
        }
    }

}
