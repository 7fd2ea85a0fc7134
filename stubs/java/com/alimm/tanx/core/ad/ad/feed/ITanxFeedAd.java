// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.ad.ad.feed;

import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.view.TanxAdView;

public interface ITanxFeedAd extends ITanxAd {
    void bindFeedAdView(TanxAdView adView, ViewGroup container, View closeView, ITanxFeedInteractionListener listener);
}
