// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory.download;

public interface DownLoadDialogCallback {
    void onConfirmDownload();

    void onDismiss();

    void onOpenDetail(int type);
}
