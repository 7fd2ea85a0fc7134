/*
 * Callback interface for each stage of an app download and install: start, pause, resume,
 * completion, failure and start of installation.
 */
package com.open.ad.polyunion;

public interface DownloadStateListener {

    /**
     * 开始下载
     */
    void onDownloadStart();

    /**
     * 暂停下载
     */
    void onDownloadPause();

    /**
     * 恢复下载
     */
    void onDownloadResume();

    /**
     * 下载完毕
     */
    void onDownloadComplete();

    /**
     * 开始安装
     */
    void onInstallStart();

    /**
     * 下载失败
     */
    void onDownloadFailed();

}
