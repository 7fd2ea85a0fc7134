/*
 * Download listener: progress arrives as total size then bytes received, and the outcome as a File
 * or an Exception.
 */
package com.jaldano.interfaces.net;

import java.io.File;

@SuppressWarnings("unused")
public interface OnDownloadListener {
    void onSuccess(File file);                                  //下载成功回调

    void onProgress(long allFileSize, long downloadFileSize);   //下载进度回调

    void onFailure(Exception e);                                //下载失败回调
}
