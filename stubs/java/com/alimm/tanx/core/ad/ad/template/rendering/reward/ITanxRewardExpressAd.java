// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.ad.ad.template.rendering.reward;

import android.app.Activity;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

import java.util.Map;

public interface ITanxRewardExpressAd extends ITanxAd {

    interface OnRewardAdListener {
        void onAdShow(ITanxRewardVideoAd ad);

        void onAdClicked(TanxAdView adView, ITanxRewardVideoAd ad);

        void onVideoComplete();

        void onRewardArrived(boolean valid, int rewardType, Map<String, Object> extra);

        void onSkippedVideo();

        void onVideoError(TanxPlayerError error);

        void onError(TanxError error);

        void onAdClose();
    }

    void setOnRewardAdListener(OnRewardAdListener listener);

    void showAd(Activity activity);
}
