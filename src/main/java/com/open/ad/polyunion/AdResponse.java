/*
 * Each of the five callbacks receives the express ad view it concerns, so one response object can
 * tell apart several views loaded together.
 */
package com.open.ad.polyunion;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * A native ad response that receives the callbacks of a GDT express ad view: render result,
 * exposure, click and close. NativeAdsResponse implements it and NativeAdLoader forwards the
 * NativeExpressAD listener's calls to it.
 */
public interface AdResponse {

    void onRenderSuccess(NativeExpressADView view);

    void onRenderFail(NativeExpressADView view);

    void onADExposure(NativeExpressADView view);

    void onADClicked(NativeExpressADView view);

    void onADClosed(NativeExpressADView view);
}
