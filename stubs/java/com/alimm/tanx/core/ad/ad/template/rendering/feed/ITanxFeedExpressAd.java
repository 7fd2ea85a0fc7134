// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.ad.ad.template.rendering.feed;

import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;

public interface ITanxFeedExpressAd extends ITanxAd {

    interface OnFeedAdListener {
        void onAdShow(ITanxAd ad);

        void onClick(ITanxAd ad);

        void onAdClose(ITanxAd ad);

        void onError(String msg);
    }

    View getAdView();

    void setOnFeedAdListener(OnFeedAdListener listener);
}
