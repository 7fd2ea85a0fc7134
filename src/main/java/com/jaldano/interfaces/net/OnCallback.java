package com.jaldano.interfaces.net;

/**
 * 网络请求回调
 */
@SuppressWarnings("unused")
public interface OnCallback {
    /**
     * 请求成功回调
     *
     * @param response 服务器response
     * @param tab      任务TAG
     */
    public void onSuccess(String response, String tab);


    /**
     * 请求失败回调
     *
     * @param error 错误原因
     * @param tab   任务TAG
     */
    public void onFailure(Throwable error, String tab);

}
