// Stand-in for the GDT (Tencent YLH) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.qq.e.comm.compliance;

/** What the host's download-confirm dialog answers: the user confirmed or cancelled the download. */
public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
