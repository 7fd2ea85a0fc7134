/*
 * The SharedPreferences handle is a static field shared by every caller, and before init both put
 * and get throw NullPointerException. Only int, boolean, long, float and string are stored as
 * such. Any other object is written as its String.valueOf text.
 */
package com.example.takeabath.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store on one SharedPreferences file. init must run first (MyApplication
 * does it); put stores a value by its type, get returns the stored value or the given default,
 * read with the default's type.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Uses the application context, so the static field never holds on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // null is stored as the text "null", and a Double or a Short is stored as its text
            // too.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default reads a string, while any other default type throws
        // ClassCastException on this cast. Reading with a type other than the stored one also
        // throws, as put(k, 5) then get(k, 5L) does.
        return sp.getString(key, (String) defaultValue);
    }
}
