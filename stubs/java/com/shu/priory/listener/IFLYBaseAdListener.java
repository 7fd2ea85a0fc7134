// Stand-in for the iFlytek (IFLY) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.shu.priory.listener;

import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.download.DownLoadDialogCallback;

public interface IFLYBaseAdListener<T> {
    void onAdLoaded(T data);

    void onAdFailed(AdError error);

    void onDownloading();

    void onConfirm();

    void onCancel();

    boolean onShowDownloadDialog(DownloadDialogInfo info, DownLoadDialogCallback callback);
}
