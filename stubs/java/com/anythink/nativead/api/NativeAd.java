// Stand-in for the TopOn/AnyThink (Taku) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.ArrayList;
import java.util.List;

/** A loaded self-render ad: an image ad that opens a web page, titled after its placement id. */
public class NativeAd {
    private final String placementId;
    private ATNativeEventListener eventListener;

    /** What getAdMaterial() hands back: the texts and images of the ad. */
    public final class Material {
        public String getTitle() {
            return "Taku广告 " + placementId;
        }

        public String getDescriptionText() {
            return "Taku广告位 " + placementId;
        }

        public String getAdvertiserName() {
            return "Taku";
        }

        /**
         * Always empty in this stub, while the real SDK lists the ad's image URLs, so no ad image
         * is ever loaded.
         */
        public List<String> getImageUrlList() {
            return new ArrayList<>();
        }

        public int getNativeAdInteractionType() {
            return 2;
        }

        /** An image ad has no media view. */
        public View getAdMediaView(ViewGroup parent) {
            return null;
        }
    }

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public ATAdInfo getAdInfo() {
        return new ATAdInfo();
    }

    public Material getAdMaterial() {
        return new Material();
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    }

    /** Preparing the view counts as showing the ad. */
    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, getAdInfo());
            }
        });
    }

    public void destory() {
    }
}
