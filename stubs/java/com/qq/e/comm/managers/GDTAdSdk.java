// Stand-in for the GDT (Tencent YLH) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class GDTAdSdk {
    private static String appId;
    private static final Manager MANAGER = new Manager();

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** What getGDTAdManger() hands back: the bidding values asked for by the mediation layer. */
    public static final class Manager {
        public String getBuyerId(Map<String, Object> extra) {
            return "buyer-" + appId;
        }

        public String getSDKInfo(String posId) {
            return "sdk-" + posId;
        }
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(final OnStartListener listener) {
        // This always succeeds, even if initWithoutStart was never called; the real SDK can report
        // onStartFailed.
        new Handler(Looper.getMainLooper()).post(() -> listener.onStartSuccess());
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }
}
