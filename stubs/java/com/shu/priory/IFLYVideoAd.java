// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shu.priory.conn.VideoDataRef;
import com.shu.priory.listener.IFLYVideoListener;

import java.util.HashMap;
import java.util.Map;

/** Loads and caches at once; the video itself is never played (com.open.ad shows it in its own dialog). */
public class IFLYVideoAd {
    private final String adUnitId;
    private final IFLYVideoListener listener;
    private final Map<String, Object> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public IFLYVideoAd(Context context, String adUnitId, int adType, IFLYVideoListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        final VideoDataRef ad = new VideoDataRef(adUnitId, IFLYAdSDK.bidFloor(parameters));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void cacheVideo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoCached();
            }
        });
    }

    public void setVolume(boolean on) {
    }

    public void onPause() {
    }

    public void skipAd() {
    }

    public void release() {
    }
}
