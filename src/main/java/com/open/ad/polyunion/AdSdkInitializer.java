/*
 * Initializes one third-party ad network SDK per call, chosen by the channel's source, and reports
 * the outcome through an optional InitCallback. Many branches build a network-specific config and
 * attach a privacy controller whose answers come from the shared AdView.upDeviceInfo flags. They
 * then start the SDK, mark the source initialized and call success right away. The ZJ, GDT, WIND,
 * TOUTIAO, TANX and IFLY branches report through asynchronous listeners, so success or fail can
 * arrive after initSdk has returned. Static helpers say which sources take part in bidding and
 * build their bid-token JSON.
 */
package com.open.ad.polyunion;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.util.Log;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.SettingConfig;
import com.alimm.tanx.core.config.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.core.api.ATSDK;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bbt.zmsdk.bbtsdk.manager.BbtConfig;
import com.bwt.top.AdSdk;
import com.bwt.top.util.ALog;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.dl.baseinfo.JADLocation;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.listener.InitCallback;
import com.open.ad.polyunion.view.AdView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IQLocation;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;
import com.qy.sdk.ads.QYAdSdk;
import com.qy.sdk.ads.QYSdkConfig;
import com.qy.sdk.ads.compliance.QYComplianceController;
import com.shu.priory.IFLYAdSDK;
import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;
import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjCustomController;
import com.zj.zjsdk.ZjSdk;

import java.util.List;

import org.json.JSONObject;

/**
 * SDK的初始化入口
 */
public class AdSdkInitializer {

    /**
     * Lazily created shared instance. The class keeps no other instance state, so every caller
     * shares the same dispatcher and nothing here depends on which instance is used.
     */
    public static AdSdkInitializer instance;

    /**
     * The unsynchronized null check skips the lock once the instance exists. The second check
     * inside the lock stops a thread that waited on the lock from building a second instance after
     * another thread already did.
     */
    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance==null)
                    instance = new AdSdkInitializer();
            }
        }
        return instance;
    }

    /**
     * Dispatches on channel.getSource(), so channel must be non-null; it is dereferenced without a
     * check. The initialized flag is set on the enum constant that getSource() returns, so every
     * channel with the same source shares it. Exceptions thrown by any SDK call are not caught
     * here, and they leave the callback uncalled. Callers must not assume success or fail has run
     * when this method returns.
     */
    public void initSdk(Context context, AdChannelConfig.AdChannel channel, InitCallback initCallback) {
        // A missing context fails with code -1 before channel is read. Most SDKs below are given
        // the application context rather than the caller's context, so they do not hold on to an
        // Activity.
        if (context==null||context.getApplicationContext()==null)
        {
            if (initCallback!=null)
                initCallback.fail(-1,"Context is null!");
            return;
        }
        Context applicationContext = context.getApplicationContext();
        switch (channel.getSource()) {
            case CLOOOUD:
                // This source only records its base URL in the shared QmSettings. Calling it again
                // overwrites the URL that earlier requests used.
                QmSettings.baseUrl = channel.getBaseUrl();
                // No SDK call is made for this source, so nothing can fail later and success is
                // reported at once.
                channel.getSource().setInitialized(true);
                if (initCallback!=null) initCallback.success(channel);
                break;

            case BAIDU:
                // initBaidu returns silently only on a null context, and applicationContext is
                // non-null here. Success therefore always follows its config init and permission
                // setup.
                initBaidu(applicationContext, channel.getAppId());
                channel.getSource().setInitialized(true);

                if (initCallback!=null)
                    initCallback.success(channel);

                break;
            case BBS:
                // Setup is one synchronous call taking appId, appSecret and appKey. The flag and
                // success follow it directly.
                BbtConfig.getInstance().init(applicationContext, channel.getAppId(), channel.getAppSecret(), channel.getAppKey());
                channel.getSource().setInitialized(true);
                if (initCallback!=null) initCallback.success(channel);

                break;

            case BWT:
                // 开启日志
                ALog.openLog();
                // 设置请求地址
                AdSdk.getInstance().setBaseHttp("http://ad.bwton.com");
                // 配置appId， 初始化
                AdSdk.getInstance().init(applicationContext, channel.getAppId());
                // Both calls above are synchronous from this code's view, so success is reported
                // without waiting for any SDK callback.
                channel.getSource().setInitialized(true);

                if (initCallback!=null)
                    initCallback.success(channel);

                break;
            case MX:
                // Multi-process mode is off, and SDK logging follows ChannelUtil.isDebug().
                QYSdkConfig config = new QYSdkConfig();
                config.setAppId(channel.getAppId());
                config.setMultiProcess(false);
                config.printLog(ChannelUtil.isDebug());
                // Each compliance query is answered from AdView.upDeviceInfo. OAID, IMEI and
                // boot-ID access all reuse the phone-state flag, so turning that one flag off
                // hides all three identifiers. Installed-package access follows appList().
                config.complianceController(new QYComplianceController() {
                    @Override
                    public boolean canUseLocation() {
                        return AdView.upDeviceInfo.isCanUseLocation();
                    }

                    @Override
                    public boolean canUseOaid() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevOaid() {
                        return AdView.upDeviceInfo.getDevOaid();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return AdView.upDeviceInfo.getDevImei();
                    }

                    @Override
                    public boolean canUseInstalledPackages() {
                        return AdView.upDeviceInfo.appList();
                    }

                    @Override
                    public boolean canUseBootId() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }
                });
                config.disableSafeMode();
                // The flag and success come right after this call, with no start step or listener
                // for this source.
                QYAdSdk.init(applicationContext, config);
                channel.getSource().setInitialized(true);

                if (initCallback!=null)
                    initCallback.success(channel);
                break;
            case ZJ:
                // The SDK is set up in two phases. initWithoutStart takes the config, and
                // ZjSdk.start reports the outcome through its listener, which is the only place
                // this branch marks the source initialized. userId is passed as an empty string.
                ZJConfig zjConfig = new ZJConfig.Builder(channel.getAppId())
                        .userId("")
                        .isDebug(true).build();
                ZjSdk.initWithoutStart(applicationContext, zjConfig);
                // The privacy controller is set before start is called, so it is in place for
                // checks the SDK makes during startup.
                ZjCustomController.getInstance().setCustomController(new ZjCustomController.Controller() {

                    @Override
                    public Location getLocation() {
                        // No Location object is supplied; only the canReadLocation flag reaches
                        // the SDK.
                        return null;
                    }

                    @Override
                    public boolean canRecordAudio() {
                        return AdView.upDeviceInfo.isCanUsePermissionRecordAudio();
                    }

                    @Override
                    public boolean canReadBootId() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public boolean canReadLocation() {
                        return AdView.upDeviceInfo.isCanUseLocation();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return AdView.upDeviceInfo.appList();
                    }

                    @Override
                    public String getImei() {
                        return AdView.upDeviceInfo.getDevImei();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        // MAC address, OAID, Android ID and boot-ID access all follow the
                        // phone-state flag. Network state follows the Wi-Fi flag, and storage
                        // follows the write-external flag.
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getMacAddress() {
                        return AdView.upDeviceInfo.getMacAddress();
                    }

                    @Override
                    public boolean canUseOaid() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getOaid() {
                        return AdView.upDeviceInfo.getDevOaid();
                    }

                    @Override
                    public boolean canUseAndroidId() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getAndroidId() {
                        return AdView.upDeviceInfo.getAndroidId();
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return AdView.upDeviceInfo.isCanUseWifiState();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return AdView.upDeviceInfo.isCanUseWriteExternal();
                    }

                });
                ZjSdk.start(new ZjSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        channel.getSource().setInitialized(true);
                        if (initCallback != null)
                            initCallback.success(channel);
                    }

                    @Override
                    public void onStartFailed(int code, String msg) {
                        // Every start failure reaches the callback with code 9999. The SDK's own
                        // code and message survive only inside the text; for example, code 5 with
                        // message err produces the text ending in [5-err].
                        String message = "ZJSDK初始化失败[" + code + "-" + msg + "]";
                        // This code and message pair only adds a log line about a secondary
                        // process. The callback still receives fail, and the initialized flag is
                        // left as it was.
                        if (code == 999001 && msg != null && msg.contains("ignore init on process")) {
                            Log.e("ZJSdk", "忽略子进程上的初始化");
                        }
                        if (initCallback != null)
                            initCallback.fail(9999, message);
                    }
                });
                break;
            case JD:
                // The private controller answers location permission from the shared flag, but
                // getLocation returns an empty JADLocation rather than null. OAID and IMEI come
                // from AdView.upDeviceInfo.
                JADYunSdkConfig jdConfig = new JADYunSdkConfig.Builder()
                        .setAppId(channel.getAppId())
                        .setEnableLog(ChannelUtil.isDebug())
                        .setPrivateController(new JADPrivateController() {
                            @Override
                            public boolean isCanUseLocation() {
                                return AdView.upDeviceInfo.isCanUseLocation();
                            }

                            @Override
                            public JADLocation getLocation() {
                                return new JADLocation();
                            }

                            @Override
                            public String getOaid() {
                                return AdView.upDeviceInfo.getDevOaid();
                            }

                            public boolean canUsePhoneState() {
                                return AdView.upDeviceInfo.isCanUsePhoneState();
                            }

                            public String getDevImei() {
                                return AdView.upDeviceInfo.getDevImei();
                            }
                        })
                        .build();
                JADYunSdk.init(applicationContext, jdConfig);
                // Here success is called before setInitialized(true), so a success handler that
                // reads the source's flag still sees its previous value.
                if (initCallback != null) initCallback.success(channel);
                channel.getSource().setInitialized(true);

                break;
            case GDT:
                // App-install collection follows the same appList flag the other networks use, and
                // it is set before setup and start.
                GlobalSetting.setEnableCollectAppInstallStatus(AdView.upDeviceInfo.appList());
                GDTAdSdk.initWithoutStart(applicationContext, channel.getAppId());
                // The flag is set true before start completes. GdtStartListener sets it again on
                // success, and on failure it only reports fail, leaving the flag true.
                channel.getSource().setInitialized(true);

                GDTAdSdk.start(new GdtStartListener(initCallback, channel));
                break;
            case KUAISHOU:
                // The controller gates MAC address, OAID and phone state on the phone-state flag,
                // network state on the Wi-Fi flag, and storage on write-external. Notifications
                // are enabled, and debug follows ChannelUtil.isDebug().
                SdkConfig kssdkConfig = new SdkConfig
                        .Builder()
                        .appId(channel.getAppId())
                        .debug(ChannelUtil.isDebug())
                        .showNotification(true)
                        .customController(new KsCustomController() {

                            @Override
                            public boolean canReadLocation() {
                                return AdView.upDeviceInfo.isCanUseLocation();
                            }

                            @Override
                            public boolean canUseMacAddress() {
                                return AdView.upDeviceInfo.isCanUsePhoneState();
                            }

                            @Override
                            public boolean canUseNetworkState() {
                                return AdView.upDeviceInfo.isCanUseWifiState();
                            }

                            @Override
                            public boolean canUseOaid() {
                                return AdView.upDeviceInfo.isCanUsePhoneState();
                            }
                            @Override
                            public boolean canUsePhoneState() {
                                return AdView.upDeviceInfo.isCanUsePhoneState();
                            }

                            @Override
                            public String getImei() {
                                return AdView.upDeviceInfo.getDevImei();
                            }

                            @Override
                            public boolean canReadInstalledPackages() {
                                return AdView.upDeviceInfo.appList();
                            }
                            @Override
                            public String getAndroidId() {
                                return AdView.upDeviceInfo.getAndroidId();
                            }

                            @Override
                            public String getMacAddress() {
                                return AdView.upDeviceInfo.getMacAddress();
                            }

                            @Override
                            public boolean canUseStoragePermission() {
                                return AdView.upDeviceInfo.isCanUseWriteExternal();
                            }
                        })
                        .build();

                // init and start run back to back with no listener, so success is reported as soon
                // as both calls return.
                KsAdSDK.init(applicationContext, kssdkConfig);
                KsAdSDK.start();
                channel.getSource().setInitialized(true);
                if (initCallback!=null)
                    initCallback.success(channel);
                break;
            case TAKU:
                // Setup takes appId and appKey, and start follows at once. Both are synchronous
                // here, so success is reported directly.
                ATSDK.init(applicationContext, channel.getAppId(), channel.getAppKey());
                ATSDK.start();
                channel.getSource().setInitialized(true);

                if (initCallback!=null)
                    initCallback.success(channel);
                break;
            case WIND:
                // The same shared instance is used for init and, inside the init-success callback,
                // for start.
                WindAds ads = WindAds.sharedAds();
                WindAdOptions windAdOption = new WindAdOptions(channel.getAppId(), channel.getAppKey());
                // Location, installed-package list and SIM operator name and code are all returned
                // as null, so only the matching can-use flags reach the SDK. Android ID, OAID and
                // SIM operator access follow the phone-state flag.
                windAdOption.setCustomController(new WindCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return AdView.upDeviceInfo.isCanUseLocation();
                    }

                    @Override
                    public Location getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevOaid() {
                        return AdView.upDeviceInfo.getDevOaid();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getAndroidId() {
                        return AdView.upDeviceInfo.getAndroidId();
                    }

                    @Override
                    public List<PackageInfo> getInstallPackageInfoList() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        return AdView.upDeviceInfo.appList();
                    }

                    @Override
                    public boolean isCanUseSimOperator() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevSimOperatorName() {
                        return null;
                    }

                    @Override
                    public String getDevSimOperatorCode() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return AdView.upDeviceInfo.getDevImei();
                    }
                });
                // This branch passes the caller's context rather than applicationContext. On init
                // success, start is called with a listener that does nothing, and success is
                // reported without waiting for start, so a start failure never reaches the
                // callback.
                ads.init(context, windAdOption, new OnInitializationListener() {
                    @Override
                    public void onInitializationSuccess() {
                        ads.start(new OnStartListener() {
                            @Override
                            public void onStartSuccess() {
                            }

                            @Override
                            public void onStartFail(final String error) {
                            }
                        });
                        channel.getSource().setInitialized(true);

                        if (initCallback!=null)
                            initCallback.success(channel);
                    }
                    @Override
                    public void onInitializationFail(final String error) {
                        // Init failure is reported with code 0 and the SDK's error text, and the
                        // initialized flag is not touched.
                        if (initCallback!=null)
                            initCallback.fail(0,error);
                    }
                });
                break;
            case TOUTIAO:
                // Mediation is enabled and multi-process support is off. App name, title-bar theme
                // and direct-download network type come from ChannelUtil. The controller answers
                // every permission and identifier from AdView.upDeviceInfo, with Android ID gated
                // on the phone-state flag.
                TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                        .appId(channel.getAppId())
                        .debug(ChannelUtil.isDebug())
                        .useMediation(true)
                        .appName(ChannelUtil.getAppName())
                        .titleBarTheme(ChannelUtil.getTitleBarTheme())
                        .allowShowNotify(true)
                        .customController(new TTCustomController() {

                            @Override
                            public boolean isCanUsePhoneState() {
                                return AdView.upDeviceInfo.isCanUsePhoneState();
                            }

                            @Override
                            public String getDevImei() {
                                return AdView.upDeviceInfo.getDevImei();
                            }

                            @Override
                            public String getAndroidId() {
                                return AdView.upDeviceInfo.getAndroidId();
                            }

                            @Override
                            public boolean isCanUseAndroidId() {
                                return AdView.upDeviceInfo.isCanUsePhoneState();
                            }

                            @Override
                            public boolean isCanUseLocation() {
                                return AdView.upDeviceInfo.isCanUseLocation();
                            }

                            @Override
                            public boolean alist() {
                                return AdView.upDeviceInfo.appList();
                            }

                            @Override
                            public boolean isCanUsePermissionRecordAudio() {
                                return AdView.upDeviceInfo.isCanUsePermissionRecordAudio();
                            }

                            @Override
                            public String getDevOaid() {
                                return AdView.upDeviceInfo.getDevOaid();
                            }

                            @Override
                            public String getMacAddress() {
                                return AdView.upDeviceInfo.getMacAddress();
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return AdView.upDeviceInfo.isCanUseWifiState();
                            }

                            @Override
                            public boolean isCanUseWriteExternal() {
                                return AdView.upDeviceInfo.isCanUseWriteExternal();
                            }


                        })
                        .directDownloadNetworkType(ChannelUtil.getDownloadNetworkType())
                        .supportMultiProcess(false)
                        .build();
                // The flag is set before start completes. TouTiaoStartListener sets it true again
                // on success and false on failure, both on the UI thread.
                TTAdSdk.init(applicationContext, ttAdConfig);
                channel.getSource().setInitialized(true);

                TTAdSdk.start(new TouTiaoStartListener(initCallback, channel));
                break;
            case TANX:
                // initTanx handles both success and failure reporting, and it sets the initialized
                // flag only when the SDK reports success.
                initTanx(applicationContext, channel, initCallback);
                break;
            // The QM config is built with the caller's context. The app list, IMSI and location
            // getters return null, so only the boolean flags tell the SDK what it may use. Init is
            // one synchronous call, and success follows it directly.
            case QM:
                // 回调配置
                QMConfig qmConfig = new QMConfig.Builder().customControl(new QMCustomControl() {
                    @Override
                    public boolean isCanUseAppList() {
                        return AdView.upDeviceInfo.appList();
                    }
                    @Override
                    public List<PackageInfo> getAppList() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        // Android ID and OAID access for QM are gated on the phone-state flag,
                        // as for the other networks.
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getAndroidId() {
                        return AdView.upDeviceInfo.getAndroidId();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return AdView.upDeviceInfo.getDevImei();
                    }

                    @Override
                    public String getMacAddress() {
                        return AdView.upDeviceInfo.getMacAddress();
                    }

                    @Override
                    public String getDevImsi() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return AdView.upDeviceInfo.isCanUsePhoneState();
                    }

                    @Override
                    public String getOaid() {
                        return AdView.upDeviceInfo.getDevOaid();
                    }

                    @Override
                    public IQLocation getQLocation() {
                        return null;
                    }

                }).build(context);
                // 初始化
                AiClkAdManager.getInstance().init(qmConfig);
                channel.getSource().setInitialized(true);
                if (initCallback!=null)
                    initCallback.success(channel);
                break;
            case IFLY:
                // initIfly hands the result to IflyStartListener, which sets the flag on success
                // and clears it on failure.
                initIfly(applicationContext,channel,initCallback);
                break;
            default:
                // Any other source fails with code -1 and an empty message, the same code used for
                // a missing context.
                if (initCallback != null) initCallback.fail(-1, "");
        }
    }

    /**
     * Sets the download_control parameter before initWithoutStart, then start passes the result to
     * IflyStartListener. channel is used only by the listener, not to configure the SDK.
     */
    public void initIfly(Context context, AdChannelConfig.AdChannel channel, InitCallback initCallback) {
        IFLYAdSDK.setParameter("download_control", Boolean.TRUE);

        IFLYAdSDK.initWithoutStart(context);
        IFLYAdSDK.start(new IflyStartListener(channel, initCallback));
    }

    /**
     * context is cast to Application, so any other Context type throws ClassCastException before a
     * callback runs; initSdk passes the application context. The app id comes from getTanxAppId
     * rather than getAppId. On success the source is marked initialized and success is called. On
     * error the SDK's code and message are forwarded unchanged, and the flag is left as it was.
     */
    public void initTanx(Context context, AdChannelConfig.AdChannel channel, InitCallback initCallback) {
        // 初始化参数
        TanxConfig config = new TanxConfig.Builder().appName(ChannelUtil.appName).appId(channel.getTanxAppId())
                .appKey(channel.getAppKey())
                .idAllSwitch(true).netDebug(ChannelUtil.isDebug()).debug(ChannelUtil.isDebug())
                .imageLoader(new TanxImageLoader()).dark(new SettingConfig().setNightConfig())
                .imei(DeviceInfo.getOaid())
                .build();
        TanxSdk.init((Application) context, config, new TanxInitListener() {
            @Override
            public void succ() {
                channel.getSource().setInitialized(true);
                if (initCallback != null)
                    initCallback.success(channel);
            }

            @Override
            public void error(int code, String msg) {
                if (initCallback != null)
                    initCallback.fail(code, msg);
            }
        });
    }

    /**
     * Builds and initializes the config first, then copies four permission flags from
     * AdView.upDeviceInfo into MobadsPermissionSettings. Device-ID permission follows the
     * phone-state flag, and the app list follows appList(). A null context returns before any of
     * this happens.
     */
    public final void initBaidu(Context context, String appId) {
        if (context == null) return;
        BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                .setDebug(ChannelUtil.isDebug())
                .setAppsid(appId)
                .build(context);
        bdAdConfig.init();

        MobadsPermissionSettings.setPermissionReadDeviceID(AdView.upDeviceInfo.isCanUsePhoneState());
        MobadsPermissionSettings.setPermissionLocation(AdView.upDeviceInfo.isCanUseLocation());
        MobadsPermissionSettings.setPermissionStorage(AdView.upDeviceInfo.isCanUseWriteExternal());
        MobadsPermissionSettings.setPermissionAppList(AdView.upDeviceInfo.appList());
    }

    /**
     * Runs initSdk with a callback whose methods do nothing, so the outcome shows only through the
     * source's initialized flag. It goes through getInstance() rather than this.
     */
    public void initSdkSilently(Context context, AdChannelConfig.AdChannel channel) {
        getInstance().initSdk(context, channel, new InitCallback() {
            @Override
            public void success(AdChannelConfig.AdChannel channel) {
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Only GDT and KUAISHOU count as bidding sources. getBidToken handles exactly these two and
     * returns null for every other source.
     */
    public static boolean isBiddingSource(AdSource adSource) {
        switch (adSource) {
            case GDT:
            case KUAISHOU:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null for non-bidding sources and whenever the GDT or KUAISHOU helper catches an
     * error, so callers must treat null as no token.
     */
    public static JSONObject getBidToken(AdSource adSource, String posId) {
        JSONObject result = null;
        switch (adSource) {
            case GDT:
                result = getGdtBidInfo(posId);
                break;
            case KUAISHOU:
                result = getKsBidToken(posId);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取广点通的竞价参数
     */
    public static JSONObject getGdtBidInfo(String posId) {
        // Both values come from the GDT manager, and getBuyerId is passed null. Any Throwable,
        // including one from an SDK not yet set up, becomes a null result instead of propagating.
        try {
            JSONObject result = new JSONObject();
            result.put("buyerId", GDTAdSdk.getGDTAdManger().getBuyerId(null));
            result.put("sdkInfo", GDTAdSdk.getGDTAdManger().getSDKInfo(posId));
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获取快手广告的竞价参数
     */
    public static JSONObject getKsBidToken(String posId) {
        try {
            KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
            // posId must parse as a long. For example, "12345" builds a scene with id 12345, while
            // "abc" throws NumberFormatException, which is caught below so the method returns
            // null.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(posId));
            KsScene scene = builder.build();
            JSONObject result = new JSONObject();
            result.put("token", ksLoadManager.getBidRequestToken(scene));
            return result;
        } catch (Throwable e) {
            return null;
        }
    }
}
