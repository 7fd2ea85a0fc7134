package com.jaldano.interfaces.net;

/**
 * Failures arrive through onResponse as text, so callers cannot tell them apart by callback alone.
 */
@SuppressWarnings("ALL")
public interface OnUploadListener {
    /**
     * 请求完成回调（失败时为异常信息）
     *
     * @param response 服务器response
     * @param tab      任务TAG
     */
    void onResponse(String response, String tab);

    /**
     * 上传进度
     *
     * @param bytesRead             已上传的字节数
     * @param contentLength         总字节数
     */
    void onProgress(long bytesRead, long contentLength);
}
