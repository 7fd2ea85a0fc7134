/*
 * Each method marks one download state; only onProgressUpdate carries data, the current
 * percentage.
 */
package com.open.ad.polyunion.listener;

/**
 * 信息流应用下载类广告的下载状态回调，进度为 0–100
 */
public interface CAppDownloadListener {
    void onIdle();

    void onProgressUpdate(int progress);

    void onDownloadPaused();

    void onDownloadFailed();

    void onDownloadFinished();

    void onInstalled();
}
