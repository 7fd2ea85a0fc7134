package com.open.ad.polyunion.view;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jd.ad.sdk.feed.JADFeed;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.EcpmUtil;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.CAppDownloadListener;
import com.open.ad.polyunion.util.UIUtils;
import com.open.ad.polyunion.util.Util;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qy.sdk.ads.nativ.QYNativeExpressData;
import com.qy.sdk.ads.nativ.QYNativeRenderData;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAd;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdVideoListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 原生广告返回给上游的广告对象
 */
public class NativeAdsResponse implements Serializable, AdResponse {
    //优量汇模板渲染
    private NativeExpressADView mGdtResponse;
    //自渲染数据
    private NativeUnifiedADData mGdtSelfRenderAdData;
    //穿山甲模板渲染
    private TTNativeExpressAd mTTExpressResponse;
    //自渲染数据
    private TTFeedAd mTTResponse;
    //百度提供的两种广告实体: 模板渲染
    private ExpressResponse mBaiduExpressResponse;
    //自渲染数据
    private NativeResponse mBaiduResponse;
    //快手返回的两种广告实体: 模板渲染
    private KsFeedAd mKsResponse;
    //自渲染数据
    private KsNativeAd mKsSelfRenderResponse;
    //Tanx广告: 模板渲染
    private ITanxFeedExpressAd expressADView;
    //自渲染数据
    private ITanxFeedAd iTanxFeedAd;
    //qumeng sdk
    private IMultiAdObject adModel;
    //zmsdk
    private com.bbt.zmsdk.api.mixNative.NativeAd bbsNativeAd;
    //adx 补充广告
    private BannerAd cAds;
    //ZJ sdk
    private ZJNativeAd zjNativeAd;
    //QY sdk
    private QYNativeExpressData qyNativeExpressData;
    private QYNativeRenderData qyNativeRenderData;
    //Cloooud
    private CNativeVideoResponse cloooudResponse;
    //sigmob
    private WindNativeAdData windNativeAdData;

    //当前广告来源,用于上报
    private AdChannelConfig.AdChannel mChannel;
    private com.anythink.nativead.api.NativeAd mNativeAd;
    private JADFeed mJADFeed;
    //展示时,回调给广告方;点击,下载的回调给广告方
    private NativeActionListener mNativeActionListener;
    //广告来源
    private AdSource mAdSource = AdSource.CLOOOUD; //默认设为Cloooud
    //主要用于处理多种广告形式的切换,默认原生自渲染广告
    private int style = -1;
    //下载类原生广告中的"应用名称"
    private String appName = "";
    // 广告图片地址的列表
    private List<String> mAdImageUrls = new ArrayList<>();
    //应用详情, 应用评价,比如4.5
    private float appScore = 0;
    //广告标题
    private String mTitle;
    //品牌名称
    private String mBrandName;
    //广告描述
    private String mDesc;
    //包名
    private String mPackageName;
    //图片地址
    private String mImageUrl;
    //视频地址
    private String videoUrl;
    //生成的Logo地址
    private String mLogoUrl;
    //应用图标的地址
    private String mDspLogoUrl;
    //应用下载次数的描述
    private String downloadCountsDes;
    //下载应用的名称描述
    private String DownloadAppName;
    //应用版本号
    private String AppVersion;
    //开发者姓名
    private String DeveloperName;
    //隐私链接
    private String PrivacyUrl;
    //权限链接
    private String PermissionInfoUrl;
    //权限列表
    private Map<String, String> PermissionsMap;
    //是否已显示
    private boolean AdImpression = false;
    //广告下载按钮的描述
    private String ctaText;
    //广告的交互类型
    private int mInteractionType = 0;
    //自渲染广告资源是图片还是视频
    private int mSelfRenderAdMediaType = -1;
    //优量汇自渲染广告的样式
    private int mSelfRenderAdStyle = 0;
    private Context mContext;
    //自渲染广告的媒体控制区域, 比如用于视频等
    private MediaView mGdtSelfRenderMediaView;
    // ks自渲染广告的视频播放配置
    private KsAdVideoPlayConfig mKsVideoPlayConfig;
    private boolean isConfirmDialog;
    //广告价格
    private double price;
    //应用下载监听
    private CAppDownloadListener mAppDownloadListener;
    //渲染的时候设定超时时间
    private static long expressRenderTimeout = 5 * 1000;
    private AdRequestConfig requestConfig;

    public Handler mHandler;


    /**
     * 获取模板渲染广告的视图
     */
    public View getExpressAdView() {
        return getExpressAdView(mContext);
    }

    public static void setExpressRenderTimeOut(long timeout) {
        // This timeout is static, so changing it affects every instance created afterwards, and
        // any instance that reads it later.
        expressRenderTimeout = timeout;
    }

    //设置百度模板广告的回调并渲染
    private void renderExpressResponses(ExpressResponse expressResponse, final AdChannelConfig.AdChannel channel) {
        if (expressResponse == null) {
            return;
        }

        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                com.open.ad.polyunion.util.Log.i("onAdClick");
                // 上报点击
                AdEventTracker.getInstance().reportAdClick(channel);
                getNativeActionListener().onAdClick();
                // A click is also forwarded to the ADX supplement ad, but only when that ad holds
                // an image.
                if (cAds != null && cAds.hasImage()) {
                    com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                    cAds.handleClick();
                }
            }

            @Override
            public void onAdExposed() {
                com.open.ad.polyunion.util.Log.i("onADExposed");
                // 上报曝光
                AdEventTracker.getInstance().reportAdExposeWithMaterial(channel);
                adShow(channel, getNativeActionListener());

            }

            @Override
            public void onAdRenderFail(View view, String message, int code) {
                com.open.ad.polyunion.util.Log.i("渲染失败回调onAdRenderFail: " + message + code);
                // The failure is passed to the listener with a fixed message; the SDK's message
                // and code only appear in the log.
                getNativeActionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                com.open.ad.polyunion.util.Log.i("渲染成功回调onAdRenderSuccess: " + width + ", " + height);
                setExpressRenderEnd(true);
                // The SDK reports a width and height, but they are passed on as -1 rather than
                // forwarded.
                getNativeActionListener().onExpressRenderSuccess(view, -1.0F, -1.0F);
            }

            @Override
            public void onAdUnionClick() {
                com.open.ad.polyunion.util.Log.i("联盟官网点击回调onAdUnionClick");
            }
        });

        expressResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void adDownloadWindowClose() {
                com.open.ad.polyunion.util.Log.i("adDownloadWindowClose");
            }

            @Override
            public void adDownloadWindowShow() {
                com.open.ad.polyunion.util.Log.i("AdDownloadWindowShow");
            }

            @Override
            public void onADPermissionClose() {
                com.open.ad.polyunion.util.Log.i("onADPermissionClose");
            }

            @Override
            public void onADPermissionShow() {
                com.open.ad.polyunion.util.Log.i("onADPermissionShow");
            }

            @Override
            public void onADPrivacyClick() {
                com.open.ad.polyunion.util.Log.i("onADPrivacyClick");
            }

            @Override
            public void onADFunctionClick() {

            }
        });

        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String content) {
                com.open.ad.polyunion.util.Log.i("onDislikeItemClick");
                // 上报关闭
                AdEventTracker.getInstance().reportAdClose(channel);
                getNativeActionListener().onAdClose(content);
            }

            @Override
            public void onDislikeWindowClose() {
                com.open.ad.polyunion.util.Log.i("onDislikeWindowClose");

            }

            @Override
            public void onDislikeWindowShow() {
                com.open.ad.polyunion.util.Log.i("onDislikeWindowShow");
            }
        });
        // Rendering starts only after every listener is attached, so render results reach the
        // callbacks above.
        expressResponse.render();
    }


    /**
     * 通知监听者广告已展示
     */
    public void adShow(AdChannelConfig.AdChannel channel, NativeActionListener actionListener) {
        actionListener.onAdShow(new CAdInfo() {
            @Override
            public String getAdsourceId() {
                return channel.getAdSourceId();
            }

            @Override
            public int getNetworkFirmId() {
                return channel.getAdSource().getCode();
            }

            @Override
            public int getEcpm() {
                // The displayed eCPM is the channel price scaled by 100, combined with the settle
                // rate scaled by 1/100, then reduced to an int. For example, a price of 10.0 and a
                // settle rate of 80 give 1000 and 0.8. This value is computed each time it is
                // read, so it uses whatever mContext holds at that moment.
                return mulInt(mul(channel.getPrice(), 100.0), div(EcpmUtil.getSettleRate(mContext), 100.0));
            }
        });
    }

    public String getDesc() {
        return mDesc;
    }

    public String getPackageName() {
        // An empty or null package name is returned as "", so callers never see null.
        if (Util.isEmpty(mPackageName)) {
            return "";
        }
        return mPackageName;
    }

    public String getDownloadCountsDes() {
        return downloadCountsDes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDownloadAppName() {
        return DownloadAppName;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getDeveloperName() {
        return DeveloperName;
    }

    public String getPrivacyUrl() {
        return PrivacyUrl;
    }

    public String getPermissionInfoUrl() {
        return PermissionInfoUrl;
    }

    public Map<String, String> getPermissionsMap() {
        return PermissionsMap;
    }

    public String getTitle() {
        // An empty or null title is returned as "".
        if (Util.isEmpty(mTitle)) {
            return "";
        }
        return mTitle;
    }

    /**
     * 主图
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * 主图数组
     */
    public List<String> getImageUrls() {
        return mAdImageUrls;
    }

    /**
     * Logo地址
     */
    public String getLogoUrl() {
        return mLogoUrl;
    }

    /**
     * 广告ICON地址
     */
    public String getDspLogoUrl() {
        // This returns the stored value unchanged, including null.
        return mDspLogoUrl == null ? null : mDspLogoUrl;
    }

    /**
     * 获取原生自渲染广告视频View, 依次查看各广告源, 都没有时返回 null
     */
    public View getVideoView(Context context) {
        //穿山甲
        if (mTTResponse != null) {
            return mTTResponse.getAdView();
        }

        //gdt
        if (mGdtSelfRenderAdData != null) {
            // For GDT, the media view already stored on this object is returned; the context
            // argument is not used.
            return mGdtSelfRenderMediaView;
        }

        //快手
        if (mKsSelfRenderResponse != null) {
            return mKsSelfRenderResponse.getVideoView(context, mKsVideoPlayConfig);
        }

        //qumeng
        if (adModel != null) {
            return adModel.getVideoView(context);
        }
        //zmsdk
        if (null != bbsNativeAd) {
            if (bbsNativeAd.getAdMaterial() != null) return bbsNativeAd.getAdMaterial().getAdMediaView();
        }
        //QY
        if (null != qyNativeRenderData) {
            // getMediaView is called once for the null check and again for the returned value.
            if (qyNativeRenderData.getMediaView(context) != null)
                return qyNativeRenderData.getMediaView(context);
        }

        //sigmob
        if (null != windNativeAdData) {
            // Sigmob's ad view is wrapped in a new FrameLayout, and the media listener is bound to
            // that wrapper. If getAdView is null, the search continues to the next source.
            if (windNativeAdData.getAdView() != null) {
                ViewGroup viewGroup = new FrameLayout(context);
                viewGroup.addView(this.windNativeAdData.getAdView());

                windNativeAdData.bindMediaView
                        (viewGroup, new WindNativeAdData.NativeADMediaListener() {
                            @Override
                            public void onVideoLoad() {

                            }

                            @Override
                            public void onVideoError(WindAdError windAdError) {

                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoResume() {

                            }

                            @Override
                            public void onVideoCompleted() {

                            }
                        });
                return viewGroup;
            }

        }

        //anythink
        if (null != mNativeAd) {
            // For anythink, the container is returned only when the material produces a media view
            // for it. Otherwise null is returned without checking ZJ.
            ViewGroup frameLayout = new FrameLayout(context);

            if (null != mNativeAd.getAdMaterial()) {
                if (mNativeAd.getAdMaterial().getAdMediaView(frameLayout) != null) {
                    return frameLayout;
                }
            }
            return null;
        }

        //ZJ
        if (null != zjNativeAd) {
            // For ZJ, the new container is returned right after the video is bound, whether or not
            // a video later loads.
            ViewGroup frameLayout = new FrameLayout(context);

            zjNativeAd.bindVideoView(frameLayout, new ZJNativeAdVideoListener() {
                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError(int i, String s, String s1) {

                }
            });
            return frameLayout;
        }


        return null;
    }

    public boolean isShowConfirmDialog() {
        return isConfirmDialog;
    }
    public boolean bindCtaView(View adCtaView) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adCtaView);
        // Only GDT self-rendered ads support a separate call-to-action view. The return value
        // tells the caller whether the view was bound.
        if (mGdtSelfRenderAdData != null) {
            mGdtSelfRenderAdData.bindCTAViews(clickViews);
            return true;
        }
        return false;
    }

    /**
     * 获取广告图标视图
     */
    public ImageView getAdIcon(Context context) {
        // The bitmap must be non-null, because its size sets the view size.
        ImageView imageView = new ImageView(context);
        Bitmap bitmap = getAdIconBitmap(context);
        imageView.setImageBitmap(bitmap);

        // The bitmap's pixel size is divided by 1.5 and then converted as dp. For example, a 90 px
        // wide icon becomes 60 dp.
        int width = UIUtils.dp2px(context, (float) (bitmap.getWidth() / 1.5));
        int height = UIUtils.dp2px(context, (float) (bitmap.getHeight() / 1.5));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return imageView;
    }

    /**
     * 获取广告源
     */
    public AdSource getAdSource() {
        return mAdSource;
    }

    /**
     * This returns the same value as getAdSource.
     */
    public AdSource getmAdSource() {
        return mAdSource;
    }

    /**
     * 获取原生广告的广告来源
     */
    public AdChannelConfig.AdChannel getCurrentChannel() {
        return mChannel;
    }

    /**
     * 返回应用下载监听
     */
    public CAppDownloadListener getAppDownloadListener() {
        return mAppDownloadListener;
    }

    /**
     * 返回原生自渲染广告的广告样式
     */
    public int getSelfRenderAdStyle() {
        return mSelfRenderAdStyle;
    }

    /**
     * 返回原生自渲染图片的广告类型
     */
    public int getSelfRenderAdMediaType() {
        return mSelfRenderAdMediaType;
    }

    /**
     * 获取优量汇原生模板广告
     */
    public NativeExpressADView getmGdtResponse() {
        return mGdtResponse;
    }

    /**
     * 获取优量汇原生自渲染广告
     */
    public NativeUnifiedADData getGDTSelfRenderAdResponse() {
        return mGdtSelfRenderAdData;
    }

    /**
     * 获取穿山甲自渲染广告
     */
    public TTFeedAd getmTTResponse() {
        return mTTResponse;
    }

    /**
     * 释放广告资源
     */
    public void onDestroy() {
        if (mGdtSelfRenderAdData != null) {
            mGdtSelfRenderAdData.destroy();
        }
        if (mTTExpressResponse != null) {
            mTTExpressResponse.destroy();
        }
        if (mBaiduExpressResponse != null) {
            // The Baidu, Tanx and Tanx express references are only cleared, not destroyed through
            // their SDKs.
            mBaiduExpressResponse = null;
        }
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
        if (iTanxFeedAd != null) {
            iTanxFeedAd = null;
        }
        if (qyNativeExpressData != null) {
            qyNativeExpressData.destroy();
        }
        if (expressADView != null) {
            expressADView = null;
        }
        if (mJADFeed != null) {
            mJADFeed.destroy();
        }

        // 延迟销毁优量汇模板广告
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // The GDT express view is destroyed 200 ms later on the main looper, while the other
        // sources above are released at once. When the runnable runs, it also clears every
        // callback and message still queued on mHandler, not only its own.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mGdtResponse != null) {
                    mGdtResponse.destroy();
                }
                // 置空消息队列所有的消息
                mHandler.removeCallbacksAndMessages(null);
            }
        }, 200);
        // The context is cleared right away, before the delayed runnable runs. Anything that reads
        // mContext after this point, such as getPrice or getEcpm, receives null.
        mContext = null;
    }

    /**
     * 返回当前持有的广告对象
     */
    public Object getAdObject() {
        // The lookup order is GDT express, GDT self-render, TT feed, Kuaishou feed, Kuaishou
        // native, Baidu native, then TT express. Other sources such as Tanx, Baidu express and
        // qumeng yield null here.
        if (mGdtResponse != null) {
            return mGdtResponse;
        }
        if (mGdtSelfRenderAdData != null) {
            return mGdtSelfRenderAdData;
        }
        if (mTTResponse != null) {
            return mTTResponse;
        }
        if (mKsResponse != null) {
            return mKsResponse;
        }
        if (mKsSelfRenderResponse != null) {
            return mKsSelfRenderResponse;
        }

        if (mBaiduResponse != null) {
            return mBaiduResponse;
        }
        if (mTTExpressResponse != null) {
            return mTTExpressResponse;
        }
        return null;
    }

    /**
     * 获取百度模板渲染广告
     */
    public ExpressResponse getmBaiduExpressResponse() {
        return mBaiduExpressResponse;
    }

    /**
     * 获取百度原生自渲染广告
     */
    public NativeResponse getmBaiduResponse() {
        return mBaiduResponse;
    }

    /**
     * 获取快手模板渲染广告
     */
    public KsFeedAd getmKsResponse() {
        return mKsResponse;
    }

    /**
     * 获取快手自渲染广告
     */
    public KsNativeAd getmKsSelfRenderResponse() {
        return mKsSelfRenderResponse;
    }

    /**
     * 获取穿山甲模板渲染广告
     */
    public TTNativeExpressAd getTTExpressAdResponse() {
        // This returns the same object as getmTTExpressResponse.
        return mTTExpressResponse;
    }

    /**
     * 获取穿山甲模板渲染广告
     */
    public TTNativeExpressAd getmTTExpressResponse() {
        return mTTExpressResponse;
    }

    /**
     * 获取Tanx模板渲染广告
     */
    public ITanxFeedExpressAd getTanxExpressADView() {
        return expressADView;
    }

    /**
     * 广告的交互类型
     */
    public int getInteractionType() {
        return mInteractionType;
    }

    /**
     * 是否为模板渲染广告
     */
    public boolean isExpressAd() {
        // Styles 0 and 6 count as express (template) ads. Style 1, the default -1 and any other
        // value count as self-rendered.
        if (style == 0) {
            return true;
        } else if (style == 1) {
            return false;
        } else if (style == 6) {
            return true;
        }
        return false;
    }

    public AdRequestConfig getRequestConfig() {
        return requestConfig;
    }

    /**
     * gdt
     */
    @Override
    public void onADClicked(NativeExpressADView view) {
        com.open.ad.polyunion.util.Log.i("GDT NativeExpressAD onADClicked");
        // These callbacks act only while this instance holds a GDT express view, so a stray
        // callback without one does nothing.
        if (mGdtResponse != null) {
            // 上报点击
            AdEventTracker.getInstance().reportAdClick(mChannel);
            getNativeActionListener().onAdClick();
            if (cAds != null && cAds.hasImage()) {
                com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                cAds.handleClick();
            }
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        com.open.ad.polyunion.util.Log.i("GDT NativeExpressAD onADClosed");
        if (mGdtResponse != null) {
            // 上报关闭
            AdEventTracker.getInstance().reportAdClose(mChannel);
            // GDT closes pass an empty reason, while dislike closes pass the chosen text.
            getNativeActionListener().onAdClose("");
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        com.open.ad.polyunion.util.Log.i("GDT NativeExpressAD onADExposure");
        if (mGdtResponse != null) {
            // 上报曝光
            AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
            adShow(mChannel, getNativeActionListener());
        }
    }

    public void onCloseBtnClicked() {
        // 模板广告的关闭由其自身回调上报
        if (mChannel != null && !isExpressAd()) {
            AdEventTracker.getInstance().reportAdClose(mChannel);
        }
    }

    public boolean isAdImpression() {
        return AdImpression;
    }

    public NativeActionListener getNativeActionListener() {
        // A fresh no-op listener is returned each time none is set. Callers can therefore invoke
        // callbacks without checking for null, but events fired before a listener is set are
        // dropped.
        return mNativeActionListener == null ? new NativeActionListener() {
            @Override
            public void onAdShow(CAdInfo info) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onDownloadConfirmDialogDismissed() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onAdClose(String s) {

            }

            @Override
            public void onExpressRenderSuccess(View view, float v, float v1) {

            }

            @Override
            public void onExpressRenderFail(String s) {

            }

            @Override
            public void onExpressRenderTimeout() {

            }

            @Override
            public void onDislikeDialogShow() {

            }


        } : mNativeActionListener;
    }

    public String getAppName() {
        return appName;
    }

    public float getAppScore() {
        return appScore;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public int getPrice() {
        // The price is multiplied by the settle rate and truncated toward zero by the int cast.
        // For example, 12.5 × 0.8 gives 10, and 3.9 × 1 gives 3. After onDestroy, mContext is null
        // when this runs.
        return (int) (price * EcpmUtil.getSettleRate(mContext));
    }

    public CNativeVideoResponse getCloooudResponse() {
        return cloooudResponse;
    }

    public int getAppStatus() {
        // -1 means no app status is available, which covers every source other than GDT
        // self-render.
        if (mAdSource == AdSource.GDT && mGdtSelfRenderAdData != null) {
            return mGdtSelfRenderAdData.getAppStatus();
        }
        return -1;
    }

    public String getCtaText() {
        return ctaText;
    }


    public interface NativeActionListener {

        void onAdShow(CAdInfo cAdInfo);

        void onAdClick();

        void onDownloadConfirmDialogDismissed();

        void onError(String message);

        void onAdClose(String message);

        void onExpressRenderSuccess(final View adView, final float width, final float height);

        void onExpressRenderFail(String message);

        void onExpressRenderTimeout();

        void onDislikeDialogShow();
    }

    public ITanxFeedAd getiTanxFeedAd() {
        return iTanxFeedAd;
    }

    public void notifyNativeTTExpressAdClosed(JSONObject jsonObject, String s) {
        // The close is reported only when a channel is known, but the listener is notified either
        // way.
        if (mChannel != null) {
            AdEventTracker.getInstance().reportAdClose(mChannel);
        }

        com.open.ad.polyunion.util.Log.i("dislike dialog clicked");
        getNativeActionListener().onAdClose(s);
    }


}
