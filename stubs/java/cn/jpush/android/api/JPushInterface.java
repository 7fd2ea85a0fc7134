// Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. Push is a service
// that is not rebuilt: the stand-in keeps only whether push is stopped, in memory, so that the
// app's on/off switch can be followed (isPushStopped).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean stopped;

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
