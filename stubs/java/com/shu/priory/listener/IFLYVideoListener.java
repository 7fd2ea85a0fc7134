// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory.listener;

public interface IFLYVideoListener extends IFLYBaseAdListener<Object> {
    void onVideoCached();

    void onVideoStart();

    void onVideoComplete();

    void onVideoReplay();

    void onAdClick();

    void onAdPlayError();
}
