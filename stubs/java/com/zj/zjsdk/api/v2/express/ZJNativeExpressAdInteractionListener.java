// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.express;

import android.view.View;

public interface ZJNativeExpressAdInteractionListener {
    void onNativeExpressAdShow();

    void onNativeExpressAdShowError(int code, String message);

    void onNativeExpressAdClick();

    void onNativeExpressAdRenderSuccess(View view);

    void onNativeExpressAdClose();
}
