// Stand-in for the GDT (Tencent YLH) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

import java.util.ArrayList;
import java.util.List;

/** One loaded ad: a single-image ad (pattern type 1) titled after its placement id. */
public class NativeUnifiedADData implements AdData {
    /** The eCPM every stand-in GDT ad reports, in cents. */
    public static final int ECPM = 1000;

    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    /** What getCustomizeVideo() hands back. */
    public static final class CustomizeVideo {
        public String getVideoUrl() {
            return "";
        }
    }

    @Override
    public String getTitle() {
        return "优量汇广告 " + posId;
    }

    @Override
    public String getDesc() {
        return "优量汇广告位 " + posId;
    }

    @Override
    public int getECPM() {
        return ECPM;
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(ECPM);
    }

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public boolean equalsAdData(AdData other) {
        return other == this;
    }

    public String getIconUrl() {
        return "";
    }

    /**
     * This is empty even though the ad reports an image pattern type; real image ads carry their
     * image URLs.
     */
    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getCTAText() {
        return "查看详情";
    }

    public String getApkInfoUrl() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public long getDownloadCount() {
        return 0;
    }

    public int getAppScore() {
        return 0;
    }

    public double getAppPrice() {
        return 0;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return new NativeUnifiedADAppMiitInfo(getTitle());
    }

    public CustomizeVideo getCustomizeVideo() {
        return new CustomizeVideo();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setBidECPM(int ecpm) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    /** Binding the ad to its container counts as showing it: the exposure follows at once. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> views, List<View> clickableViews) {
        // No click handlers are set on the clickable views, so onADClicked never fires, unlike in
        // the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    /**
     * The media listener is never called, since nothing plays here.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void bindCTAViews(List<View> views) {
    }

    public void pauseAppDownload() {
    }

    public void resumeAppDownload() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
