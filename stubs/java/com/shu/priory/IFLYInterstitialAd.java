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
 * A plain view holding the ad's title. Once loaded, attaching it to a window counts as showing it:
 * the exposure and then the close are reported, as a user who sees the ad and closes it would.
 */
public class IFLYInterstitialAd extends FrameLayout {
    private final String adUnitId;
    private final Map<String, Object> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IFLYAdListener listener;
    private boolean loaded;

    private IFLYInterstitialAd(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public static IFLYInterstitialAd createInterstitialAd(Context context, String adUnitId) {
        return new IFLYInterstitialAd(context, adUnitId);
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public double getPrice() {
        return IFLYAdSDK.bidFloor(parameters);
    }

    public void loadAd(final IFLYAdListener listener) {
        this.listener = listener;
        TextView title = new TextView(getContext());
        title.setText("广告 " + adUnitId);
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
}
