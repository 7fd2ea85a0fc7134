package com.open.ad.polyunion.view;

import android.app.Activity;
import android.app.Application;

import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.ChannelUtil;
import com.open.ad.polyunion.DeviceInfo;
import com.open.ad.polyunion.DspRequester;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;
import com.open.ad.polyunion.newedition.contract.InitSDKListener;
import com.open.ad.polyunion.util.Log;

/**
 * 媒体使用 SDK 的入口。
 * <p>
 * 初始化：AdView.initSDK(application, InitSDKConfig, InitSDKListener)，在用户同意隐私政策后调用一次。
 * <p>
 * 激励视频：new AdView(activity, AdRequestConfig（AdType 20151021、广告位 id）)，setRewardVideoListener 后开始请求，
 * onAdReady 回调后调用 showRewardVideoAd(activity) 展示。
 */
public class AdView {

    /**
     * 媒体对设备信息采集的授权，各广告网络的隐私设置在初始化时读取它
     */
    public static DeniedUpDeviceInfo upDeviceInfo = new DeniedUpDeviceInfo();

    private final Activity activity;
    private final AdRequestConfig requestConfig;
    private RewardVideoListener rewardVideoListener;
    private DspRequester requester;

    /**
     * 初始化 SDK：保存设备信息授权与应用信息，读取设备信息，上报初始化事件。应用 id 为空或初始化出错时
     * 回调 initializeFail，否则 initializeSucceed（主线程）。
     */
    public static void initSDK(Application application, InitSDKConfig config, final InitSDKListener listener) {
        boolean success;
        if (application == null || config == null) {
            success = false;
        } else {
            try {
                upDeviceInfo = config.getDeniedUpDeviceInfo();
                ChannelUtil.init(config);
                DeviceInfo.init(application, upDeviceInfo, null);
                AdEventTracker.setContext(application);
                AdEventTracker.getInstance().startInitialize(ChannelUtil.getAppId());
                success = ChannelUtil.getAppId().length() > 0;
            } catch (Throwable e) {
                Log.e(e);
                success = false;
            }
        }
        Log.i("initSDK " + (success ? "success" : "fail"));
        if (listener == null) {
            return;
        }
        final boolean result = success;
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result) {
                    listener.initializeSucceed();
                } else {
                    listener.initializeFail();
                }
            }
        });
    }

    public AdView(Activity activity, AdRequestConfig requestConfig) {
        this.activity = activity;
        this.requestConfig = requestConfig;
    }

    /**
     * 设置激励视频回调并开始请求广告
     */
    public void setRewardVideoListener(RewardVideoListener listener) {
        this.rewardVideoListener = listener;
        if (listener == null || requestConfig == null || activity == null) {
            return;
        }
        if (!requestConfig.isRewardVideo()) {
            listener.onAdFailed("广告类型不是激励视频: " + requestConfig.getAdType());
            return;
        }
        requester = new DspRequester(activity, requestConfig, listener);
        requester.load();
    }

    /**
     * 展示已加载好的激励视频
     */
    public void showRewardVideoAd(Activity activity) {
        if (requester == null) {
            if (rewardVideoListener != null) {
                rewardVideoListener.onAdFailed("激励视频广告未请求");
            }
            return;
        }
        requester.showAd(activity);
    }
}
