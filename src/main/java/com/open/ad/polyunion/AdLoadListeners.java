package com.open.ad.polyunion;

import com.open.ad.polyunion.AdChannelConfig.AdChannel;
import com.open.ad.polyunion.listener.AdViewListener;

/**
 * Callback holder for image and other resource ads. onAdLoadResult passes the ad data only when
 * the request succeeded, and onAdClosed carries no ad.
 */
public interface AdLoadListeners {

    /**
     * 图片、视频等资源加载接口
     */
    public interface AdLoadListener {

        /**
         * 返回广告结果，若无错误则表示广告请求成功，则 ad 参数包含广告数据
         *
         * @param channel 广告渠道类型
         * @param ad      广告数据，若广告结果，则该参数为null
         * @param message 广告结果描述文本
         * @param timedOut 是否已超时
         * @param requestIndex 本次结果的序号
         */
        void onAdLoadResult(AdChannel channel, CachedAd ad, String message, boolean timedOut, int requestIndex);

        /**
         * 广告加载完成通知，此时缓存好了图片，即将显示广告
         *
         * @param channel 广告渠道类型
         * @param ad      广告数据，若广告请求成功，则该参数为null
         */
        void onAdLoaded(AdChannel channel, CachedAd ad);

        /**
         * 广告关闭通知
         */
        void onAdClosed();

        /**
         * loadAd后Error
         */
        void onAdLoadError(AdViewListener ad);
    }

}
