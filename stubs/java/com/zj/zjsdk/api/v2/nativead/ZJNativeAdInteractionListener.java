// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.v2.nativead;

public interface ZJNativeAdInteractionListener {
    void onNativeAdShow();

    void onNativeAdRenderFailed(int code, String message);

    void onNativeAdClick();

    void onDownloadTipsDialogShow();

    void onDownloadTipsDialogDismiss();
}
