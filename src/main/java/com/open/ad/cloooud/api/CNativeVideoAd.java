/*
 * Holds the options of one native request and starts it. The request object is built in a posted
 * runnable and handed this instance, from which it reads the listener and options through these
 * getters and public fields.
 */
package com.open.ad.cloooud.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.open.ad.cloooud.api.listener.CNativeVideoAdListener;

/**
 * Host-facing request for Cloooud native ads (text, image, three-image or video). Built with the
 * slot and the size in dp, it starts its request (CNativeVideo) on the main thread right after
 * the caller has set the listener and options; the result goes to the listener, on the request's
 * pool thread.
 */
public class CNativeVideoAd {
    /** The ad type a native request sends to the SSP (a video-capable type). */
    public static final int NATIVE_AD_TYPE = 4;

    /**
     * Used only to defer building the request until the constructor's caller has finished its
     * setup.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Auto-play defaults to on and voice to off; setVoiceOn writes isVoiceOn.
     */
    public boolean isAutoPlay = true;
    public boolean isVoiceOn = false;
    private CNativeVideoAdListener listener;
    private boolean shakeEnable;
    private int shakeLevel = 3;

    public CNativeVideoAd(final Context context, final String slotId, final int widthDp, final int heightDp) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // No reference to the request is kept, so this class cannot cancel it.
                new CNativeVideo(context, CNativeVideoAd.this, slotId, NATIVE_AD_TYPE, widthDp, heightDp);
            }
        });
    }

    public CNativeVideoAdListener getListener() {
        return listener;
    }

    public void setListener(CNativeVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isShakeEnable() {
        return shakeEnable;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public int getShakeLevel() {
        return shakeLevel;
    }

    public void setShakeLevel(int shakeLevel) {
        this.shakeLevel = shakeLevel;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.isVoiceOn = voiceOn;
    }
}
