/*
 * Callbacks for one rewarded video, from loading and caching through showing and clicking to
 * completion, reward and close.
 */
package com.open.ad.polyunion.listener;

import com.open.ad.polyunion.bean.CAdInfo;

/**
 * 激励视频的回调。onAdReady 在广告加载成功后调用，参数为广告的有效期（秒）；之后可调用
 * AdView.showRewardVideoAd 展示。
 */
public interface RewardVideoListener {
    void onAdReady(int expiredTime);

    void onVideoCached();

    void onAdShow(CAdInfo adInfo);

    void onAdClick(String clickUrl);

    void onAdFailed(String message);

    void onVideoComplete();

    void onAdReward();

    void onAdClose();
}
