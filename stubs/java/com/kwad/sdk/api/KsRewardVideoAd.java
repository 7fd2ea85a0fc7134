// Stand-in for the Kuaishou (KS) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.api.model.KSAdInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsRewardVideoAd {
    private final long posId;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extra);

        void onExtraRewardVerify(int rewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onVideoSkipToEnd(long playDuration);
    }

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return KsLoadManager.ECPM;
    }

    public void setBidEcpm(int ecpm) {
    }

    /**
     * Fixed at true here, while the real ad can report that it is no longer usable.
     */
    public boolean isAdEnable() {
        return true;
    }

    public List<KSAdInfoData> getKSAdInfoDatas() {
        List<KSAdInfoData> list = new ArrayList<>();
        list.add(new KSAdInfoData(posId));
        return list;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video to its end: start, reward, end, page closed. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // Every callback runs at once on the next main-thread turn and nothing plays, while the
        // real ad plays for the length of its video.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }
}
