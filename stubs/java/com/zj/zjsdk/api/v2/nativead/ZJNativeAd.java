// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A self-render text ad built from the slot id: no images, no video, no app to download. */
public class ZJNativeAd {
    private final String slotId;
    private ZJNativeAdInteractionListener listener;

    /** App details for download ads; the stand-in's ads have none. */
    public static class ComplianceInfo {
        public String getAppName() {
            return "";
        }

        public String getAppVersion() {
            return "";
        }

        public String getAppDeveloperName() {
            return "";
        }

        public String getAppPrivacyUrl() {
            return "";
        }

        public String getAppPermissionsUrl() {
            return "";
        }

        public String getAppPackageName() {
            return "";
        }
    }

    private ZJNativeAd(String slotId) {
        this.slotId = slotId;
    }

    /**
     * The count is ignored here: there is always one ad, delivered one main-thread post later, and
     * onError never comes.
     */
    public static void loadAd(String slotId, int count, final ZJNativeAdLoadListener listener) {
        final List<ZJNativeAd> ads = new ArrayList<>();
        ads.add(new ZJNativeAd(slotId));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ads);
            }
        });
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public int getECPM() {
        return 0;
    }

    public String getTitle() {
        return "广告 " + slotId;
    }

    public String getDesc() {
        return "广告位 " + slotId;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getImageList() {
        return new ArrayList<>();
    }

    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    public void setInteractionListener(ZJNativeAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The views are ignored in this stub, unlike the SDK, which makes them clickable: only the
     * show is reported, and no click or download tip ever reaches the listener.
     */
    public void registerViewForInteraction(Activity activity, ZJNativeAdContainer container, List<View> clickViews, List<View> creativeViews) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeAdShow();
                }
            }
        });
    }

    /** The ad has no video, so nothing is bound and no video callback comes. */
    public void bindVideoView(ViewGroup container, ZJNativeAdVideoListener listener) {
    }
}
