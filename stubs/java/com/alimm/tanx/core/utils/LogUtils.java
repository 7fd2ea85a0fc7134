// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.utils;

import android.util.Log;

public class LogUtils {
    public static String getStackTraceMessage(Exception e) {
        return Log.getStackTraceString(e);
    }
}
