// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZjSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(int code, String msg);
    }

    public static void initWithoutStart(Context context, ZJConfig config) {
    }

    /**
     * Start always reports success here, one main-thread post later; the SDK's start can fail, but
     * onStartFailed never comes in this stub.
     */
    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStartSuccess();
            }
        });
    }
}
