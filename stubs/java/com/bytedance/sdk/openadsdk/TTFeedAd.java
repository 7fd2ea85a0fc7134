// Stand-in for the Pangle/CSJ (TT) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd extends TTNativeAd {

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    /** What getCustomVideo() hands back. */
    public static final class CustomVideo {
        public String getVideoUrl() {
            return "";
        }
    }

    TTFeedAd(Context context, String codeId) {
        super(context, codeId);
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(false);
    }

    public CustomVideo getCustomVideo() {
        return new CustomVideo();
    }

    /**
     * The listener is dropped here, so no video callbacks ever arrive, unlike the real SDK, which
     * reports playback of video ads to it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
