// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shu.priory.listener.IFLYAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain view holding the splash's title. Once loaded, attaching it to a window counts as showing
 * it: the exposure and then the close are reported, as a user who sees the splash to its end would.
 */
public class IFLYSplashAd extends FrameLayout {
    private final String adUnitId;
    private final IFLYAdListener listener;
    private final Map<String, Object> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public IFLYSplashAd(Context context, String adUnitId, IFLYAdListener listener) {
        super(context);
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public double getPrice() {
        return IFLYAdSDK.bidFloor(parameters);
    }

    public void loadAd() {
        TextView title = new TextView(getContext());
        title.setText("开屏广告 " + adUnitId);
        title.setGravity(Gravity.CENTER);
        addView(title);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdReceive();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposure();
                listener.onAdClose();
            }
        });
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }
}
