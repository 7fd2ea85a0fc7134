// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class IFLYAdSDK {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(int code, String errorInfo);
    }

    public static void setParameter(String key, Object value) {
    }

    public static void initWithoutStart(Context context) {
    }

    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStartSuccess();
            }
        });
    }

    /** The "bid_floor" parameter a request was given, as its price; 0 when it has none. */
    static double bidFloor(Map<String, Object> parameters) {
        Object floor = parameters.get("bid_floor");
        try {
            return floor == null ? 0 : Double.parseDouble(floor.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
