/*
 * Thin wrappers over android.util.Log: i, d, v and w test the switch on every call, so toggling it
 * takes effect at once, while the e variants never test it.
 */
package com.open.ad.polyunion.util;

import com.open.ad.polyunion.ChannelUtil;
import com.open.ad.polyunion.QmSettings;

/**
 * SDK 日志：在初始化时打开 debug（InitSDKConfig.Builder.debug(true)）或 QmSettings.logEnabled 时输出到
 * logcat，标签为 "cloooud_poly"；错误总是输出。
 */
public class Log {
    public static final String TAG = "cloooud_poly";

    private static boolean enabled() {
        return ChannelUtil.isDebug() || QmSettings.logEnabled;
    }

    public static void i(String msg) {
        if (enabled()) {
            // String.valueOf turns a null message into the text "null" before it reaches logcat.
            android.util.Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (enabled()) {
            android.util.Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void v(String msg) {
        if (enabled()) {
            android.util.Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (enabled()) {
            android.util.Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    /**
     * This is the only overload that logs under the caller's tag instead of TAG.
     */
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        android.util.Log.e(TAG, String.valueOf(t), t);
    }
}
