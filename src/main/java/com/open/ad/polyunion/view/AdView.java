/*
 * Serves as the entry point of the SDK, with a static initialization flow and per-instance reward
 * video requests. initSDK stores the privacy settings and app data, checks the app id and asks the
 * server for the channel list. It then hands every ad source that is not yet initialized to
 * AdSdkInitializer and reports success on the main thread once each source has answered. An
 * instance only wraps an activity and a config: setRewardVideoListener creates and starts the
 * DspRequester that showRewardVideoAd needs, so the listener must be set before showing.
 */
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.app.Application;

import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdSdkInitializer;
import com.open.ad.polyunion.ChannelUtil;
import com.open.ad.polyunion.DeviceInfo;
import com.open.ad.polyunion.DspRequester;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.listener.DspInfoBack;
import com.open.ad.polyunion.listener.InitCallback;
import com.open.ad.polyunion.listener.RewardVideoListener;
import com.open.ad.polyunion.newedition.contract.DeniedUpDeviceInfo;
import com.open.ad.polyunion.newedition.contract.InitSDKListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 媒体使用 SDK 的入口。
 * <p>
 * 初始化：AdView.initSDK(application, InitSDKConfig, InitSDKListener)，在用户同意隐私政策后调用。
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
    /**
     * Null until setRewardVideoListener passes its checks; each successful call replaces it with a
     * new requester.
     */
    private DspRequester requester;

    /**
     * 初始化 SDK：保存设备信息授权与应用信息，读取设备信息，上报初始化事件，再向信号接口取应用的渠道配置
     * （不指定广告位），初始化其中尚未初始化的广告网络，全部回报后回调 initializeSucceed（主线程）。
     * 应用 id 为空、初始化出错或取不到配置时回调 initializeFail。
     */
    public static void initSDK(final Application application, InitSDKConfig config, final InitSDKListener listener) {
        // True only when none of the setup steps throws and the app id is non-empty. A null
        // application or config fails without touching any state.
        boolean success;
        if (application == null || config == null) {
            success = false;
        } else {
            try {
                // Replaced before DeviceInfo.init, which is given the new value, so the device
                // data collected follows this config's privacy choices.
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
        if (!success) {
            finishInit(listener, false);
            return;
        }
        Util.httpGetDspInfo(application, ChannelUtil.getAppName(), ChannelUtil.getAppId(), new AdRequestConfig.Builder().build(),
                "", DspRequester.REQUEST_TYPE, 0, new DspInfoBack() {
                    @Override
                    public void onDspInfosBack(final AdChannelConfig channels, long costTime, String errCode) {
                        // Moved to the main thread, so that initChannels and the counter it sets
                        // up start there.
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initChannels(application, channels.getAllChannels(), listener);
                            }
                        });
                    }

                    @Override
                    public void onError(String message, String searchId, int code, String errCode, long costTime, int type,
                                        int groupId, int groupType) {
                        Log.e("initSDK 获取配置失败: " + code + " " + message);
                        finishInit(listener, false);
                    }
                });
    }

    /**
     * 每个广告网络初始化一次（同一网络的多个渠道只取第一个），全部回报（成功或失败）后初始化完成
     */
    private static void initChannels(Application application, List<AdChannelConfig.AdChannel> channels,
                                     final InitSDKListener listener) {
        List<AdChannelConfig.AdChannel> pending = new ArrayList<>();
        Set<AdSource> sources = new HashSet<>();
        for (AdChannelConfig.AdChannel channel : channels) {
            // A channel is kept only when its source is non-null, not yet initialized and new to
            // the set. For channels A and B on source X, plus C on an already initialized source
            // Y, pending is just [A].
            if (channel.getAdSource() != null && !channel.getAdSource().isInitialized() && sources.add(channel.getAdSource())) {
                pending.add(channel);
            }
        }
        // A one-element array, so that the anonymous callbacks can decrement it. Every decrement
        // runs in a main-thread Runnable, so callbacks that arrive on other threads never race on
        // it.
        final int[] left = {pending.size()};
        // Having nothing left to initialize still counts as success.
        if (left[0] == 0) {
            finishInit(listener, true);
            return;
        }
        for (final AdChannelConfig.AdChannel channel : pending) {
            AdSdkInitializer.getInstance().initSdk(application, channel, new InitCallback() {
                @Override
                public void success(AdChannelConfig.AdChannel initialized) {
                    done();
                }

                @Override
                public void fail(int errorCode, String errorMsg) {
                    Log.e("initSDK " + channel.getSourceName() + " 初始化失败: " + errorCode + " " + errorMsg);
                    // A failed network counts down the same way as a successful one, so
                    // initialization reports success even when every network fails; only the log
                    // shows the failure.
                    done();
                }

                private void done() {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success is reported when the count reaches zero, after the last
                            // pending source has called success or fail.
                            if (--left[0] == 0) {
                                finishInit(listener, true);
                            }
                        }
                    });
                }
            });
        }
    }

    private static void finishInit(final InitSDKListener listener, final boolean success) {
        Log.i("initSDK " + (success ? "success" : "fail"));
        // Without a listener, the result is only logged.
        if (listener == null) {
            return;
        }
        // Callbacks are always posted to the main thread, including the early failures raised on
        // initSDK's own thread.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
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
        // Stored before the checks, so even a rejected listener is the one that showRewardVideoAd
        // later reports to.
        this.rewardVideoListener = listener;
        if (listener == null || requestConfig == null || activity == null) {
            return;
        }
        // A wrong ad type fails synchronously, on the caller's thread, and creates no requester.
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
        // Shows the ad with the activity passed here, which may differ from the one the request
        // was made with.
        requester.showAd(activity);
    }
}
