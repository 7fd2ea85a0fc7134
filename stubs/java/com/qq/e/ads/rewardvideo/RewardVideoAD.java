// Stand-in for the GDT (Tencent YLH) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access). While the reward
// video plays, a plain placeholder (广告) covers the activity; a tap on it is the ad's click.

package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.HashMap;

public class RewardVideoAD {
    /** The eCPM every stand-in GDT reward video reports, in cents. */
    public static final int ECPM = 1000;
    /** The length of every stand-in GDT reward video. */
    public static final long VIDEO_MILLIS = 15000;

    private final Context context;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    /**
     * posId and volumeOn are ignored in this stub.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener, volumeOn);
    }

    public void loadAD() {
        // onError is never called here; the real SDK loads over the network and reports failures
        // through onError.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Plays the video to its end: show and exposure at once, the placeholder over the activity
     * (a tap on it calls onADClick), then, when the video's length has passed on the main looper,
     * reward, completion and close, which takes the placeholder away.
     */
    public void showAD() {
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setTextSize(32);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFF37474F);
        ad.setOnClickListener(v -> listener.onADClick());
        main.post(() -> {
            if (context instanceof Activity) {
                ((Activity) context).addContentView(ad, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            listener.onADShow();
            listener.onADExpose();
        });
        main.postDelayed(() -> {
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            listener.onReward(new HashMap<String, Object>());
            listener.onVideoComplete();
            listener.onADClose();
        }, VIDEO_MILLIS);
    }

    public boolean isValid() {
        return loaded;
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return ECPM;
    }

    public void setBidECPM(int ecpm) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
