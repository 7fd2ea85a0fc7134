// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.ad.ad.feed;

import com.alimm.tanx.core.ad.view.TanxAdView;

public interface ITanxFeedInteractionListener {
    void onAdShow(ITanxFeedAd ad);

    void onAdClicked(TanxAdView adView, ITanxFeedAd ad);

    void onAdDislike();

    void onAdClose();
}
