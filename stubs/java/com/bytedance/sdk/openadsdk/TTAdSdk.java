// Stand-in for the Pangle/CSJ (TT) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final Manager MANAGER = new Manager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** What getAdManager() hands back: the factory of ad loaders. */
    public static final class Manager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }

    public static void init(Context context, TTAdConfig config) {
    }

    /**
     * start always reports success here and never calls fail, whether or not init ran.
     */
    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.success());
    }

    public static Manager getAdManager() {
        return MANAGER;
    }
}
