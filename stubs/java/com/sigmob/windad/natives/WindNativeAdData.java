// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

/** A self-render text ad built from the placement id: no images, no video. Binding it reports the exposure. */
public class WindNativeAdData {
    private final String placementId;

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    /** The app behind the ad; the stand-in's ads open a page, so it carries only the names. */
    public class AdAppInfo {
        public String getAppName() {
            return getTitle();
        }

        public String getAuthorName() {
            return "";
        }

        public String getDescription() {
            return getDesc();
        }

        public String getVersionName() {
            return "";
        }

        public String getPermissionsUrl() {
            return "";
        }

        public String getPrivacyAgreement() {
            return "";
        }
    }

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    /** No price comes with the request, so the stand-in quotes 0. */
    public String getEcpm() {
        return "0";
    }

    public String getTitle() {
        return "广告 " + placementId;
    }

    public String getDesc() {
        return "广告位 " + placementId;
    }

    public String getIconUrl() {
        return "";
    }

    public List<SigImage> getImageList() {
        return new ArrayList<>();
    }

    /** 2: opens a page. */
    public int getInteractionType() {
        return 2;
    }

    public AdAppInfo getAdAppInfo() {
        return new AdAppInfo();
    }

    /** The ad has no video view of its own. */
    public View getAdView() {
        return null;
    }

    /** The ad has no video, so nothing is bound and no media callback comes. */
    public void bindMediaView(ViewGroup container, NativeADMediaListener listener) {
    }

    /**
     * Only the exposure is reported here and the given views are ignored, so taps never bring
     * onAdClicked; Sigmob listens for clicks on the click views it is handed.
     */
    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View closeView, final NativeADEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
    }
}
