package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bbt.zmsdk.api.mixNative.NativeAdView;
import com.bbt.zmsdk.api.mixNative.NativeEventListener;
import com.bbt.zmsdk.api.mixNative.NativePrepareInfo;
import com.bbt.zmsdk.common.util.ViewHelper;
import com.bbt.zmsdk.config.exception.BbtError;
import com.bwt.top.UnifiedADContainer;
import com.bwt.top.ad.bean.NativeAdInfo;
import com.bwt.top.ad.bean.UnifiedAdInfo;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.nativead.JADNative;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.CAppDownloadListener;
import com.open.ad.polyunion.AdConstants;
import com.open.ad.polyunion.util.visib.VisibilityTracker;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.AdEventReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qy.sdk.ads.nativ.QYNativeExpressData;
import com.qy.sdk.ads.nativ.QYNativeRenderData;
import com.shu.priory.conn.NativeDataRef;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// Connects native ad views from several ad SDKs to the app: binds each SDK's ad to a container
// and forwards its click, exposure, close and error callbacks.
public class NativeAdsResponse implements Serializable, AdResponse {

    public interface NativeActionListener {
        void onAdClick();

        void onAdClose(String msg);

        void onAdShow(CAdInfo adInfo);

        void onDislikeDialogShow();

        void onDownloadConfirmDialogDismissed();

        void onError(String msg);

        void onExpressRenderFail(String msg);

        void onExpressRenderSuccess(View view, float width, float height);

        void onExpressRenderTimeout();
    }

    private Context mContext;
    private AdChannelConfig.AdChannel mChannel;

    private NativeActionListener mNativeActionListener;

    public static final int NATIVE_AD_MEDIA_TYPE_UNKNOWN = -1;
    public static final int NATIVE_AD_MEDIA_TYPE_TEXT = 0;
    public static final int NATIVE_AD_MEDIA_TYPE_IMAGE = 1;
    public static final int NATIVE_AD_MEDIA_TYPE_VIDEO = 2;

    public static final int NATIVE_AD_STYLE_NONE = 0;
    public static final int NATIVE_AD_STYLE_LARGE_IMAGE = 1;
    public static final int NATIVE_AD_STYLE_SMALL_IMAGE = 2;
    /**
     * 组图
     */
    public static final int NATIVE_AD_STYLE_GROUP_IMAGE = 3;

    private static long expressRenderTimeout = 5000L;

    private int style = -1;

    private String mTitle;

    private String mDesc;

    private String mImageUrl;

    private String mLogoUrl;

    private String AppVersion;
    private String DeveloperName;
    private String PermissionInfoUrl;
    private String PrivacyUrl;

    private boolean hasAdShown = false;
    private boolean hasAdClick = false;

    private List<String> mAdImageUrls = new ArrayList<>();

    /**
     * 应用评分
     */
    private float appScore = 0f;

    private Map<String, String> PermissionsMap;

    private String mPackageName;

    private String appName = "";

    private String mBrandName;

    private String mDspLogoUrl;

    private String downloadCountsDes;

    private CAppDownloadListener mAppDownloadListener;

    private String DownloadAppName;

    private View adJDView;

    // 视频相关
    private int mSelfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_UNKNOWN;

    private String videoUrl;

    /**
     * 广告样式
     */
    private int mSelfRenderAdStyle = NATIVE_AD_STYLE_NONE;

    /**
     * 互动类型
     */
    private int mInteractionType = 0;

    /**
     * 百度
     */
    private NativeResponse mBaiduResponse;
    private ExpressResponse mBaiduExpressResponse;
    //快手信息流
    private KsFeedAd mKsResponse;
    private KsDrawAd mKsDrawAd;
    /**
     * 头条
     */
    private TTFeedAd mTTResponse;
    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd mTTExpressResponse;
    private ViewGroup expressView;

    /**
     * 快手自渲染信息流
     */
    private KsNativeAd mKsSelfRenderResponse;

    /**
     * 广点通
     */
    private NativeExpressADView mGdtResponse;
    private UnifiedAdInfo adInfo;
    private ITanxFeedExpressAd expressADView;
    private ITanxFeedAd iTanxFeedAd;

    /**
     * 讯飞
     */
    private NativeDataRef mIFlyResponse;

    private BannerAd cAds;

    private WindNativeAdData windNativeAdData;

    /**
     * 京东
     */
    private JADNative mJADNative;
    private JADFeed mJADFeed;
    private JADMaterialData jadMaterialData;

    private IMultiAdObject adModel;

    private QYNativeRenderData qyNativeRenderData;
    private QYNativeExpressData qyNativeExpressData;

    private NativeAdInfo nativeAdInfo;
    private CNativeVideoResponse cloooudResponse;
    private WindNativeUnifiedAd windNativeUnifiedAd;

    /**
     * gdt 自渲染
     */
    private NativeUnifiedADData mGdtSelfRenderAdData;

    private boolean AdImpression = false;

    private ZJNativeAd zjNativeAd;
    private ZJNativeExpressAd zjNativeExpressAd;
    private View zjView;
    private MediaView mGdtSelfRenderMediaView;

    /**
     * bbs 自渲染布局
     */
    private com.bbt.zmsdk.api.mixNative.NativeAd bbsNativeAd;

    /**
     * anythink 自渲染布局
     */
    private com.anythink.nativead.api.NativeAd mNativeAd;

    //自渲染视频配置
    private VideoOption mGdtVideoOption;

    private KsAdVideoPlayConfig mKsVideoPlayConfig;

    public Handler mHandler;

    private double price;

    private AdRequestConfig requestConfig;

    private VisibilityTracker visibilityTracker;

    private AdSource mAdSource = AdSource.CLOOOUD;

    private int mTTDownloadState;

    private int mKSDownloadState;

    private int mAdDownloadState;

    private boolean hasAdDownloadStarted;

    private boolean isConfirmDialog;

    private String ctaText;

    private AtomicBoolean isVisibility;

    public boolean isExpressRenderEnd;

    /**
     * All three download states start at FLAG_BIT_0, so a first status equal to FLAG_BIT_0 is not
     * reported by allowDownloadAnalytics.
     */
    public NativeAdsResponse() {
        int initialState = AdConstants.FLAG_BIT_0;
        mTTDownloadState = initialState;
        mKSDownloadState = initialState;
        mAdDownloadState = initialState;
        isConfirmDialog = false;
        ctaText = "";
        isVisibility = new AtomicBoolean(false);
        isExpressRenderEnd = false;
    }

    /**
     * Returns true only when the status differs from the last recorded download state, so the same
     * status is not reported twice in a row.
     */
    private boolean allowDownloadAnalytics(int status) {
        if (mAdDownloadState != status) {
            return true;
        } else {
            return false;
        }
    }

    private void bindCloooudAdToView(ViewGroup viewGroup, Context mContext) {
        if (cloooudResponse != null) {
            cloooudResponse.setAdImpression(viewGroup, mContext);
        }
    }


    private void bindBWTAdToView(Context context, ViewGroup viewGroup, View closeView) {
        Log.e("CLOOOUD", "bindAdToView:BWT ");

        Log.e("CLOOOUD", "bindAdToView:xxx " + style);


        Log.e("CLOOOUD", "bindAdToView:sss " + style);

        // Only the large image style binds; with style none or any other value nothing is added
        // and no clickable views are registered.
        if (style == NATIVE_AD_STYLE_NONE) {

        } else if (style == NATIVE_AD_STYLE_LARGE_IMAGE) {

            UnifiedADContainer fl = new UnifiedADContainer(context);
            // The inner container is fetched before the viewGroup is emptied; after removeAllViews
            // it is put back under the UnifiedADContainer.
            NativeSelfRenderAdInnerContainer selfRenderAdInnerContainer = getInnerContainer(viewGroup);
            //先移除已有的 view 再添加
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }

            Log.e("CLOOOUD", "bindAdToView:zxzx " + style);
            fl.addView(selfRenderAdInnerContainer);

            viewGroup.addView(fl);

            List<View> clickableViewList = new ArrayList();
            // Both the close view and the outer container are handed as clickable views, so a tap
            // on either counts as an ad click.
            clickableViewList.add(closeView);
            clickableViewList.add(viewGroup);

            adInfo.bindAdToView(context, fl, clickableViewList);

            return;
        }


    }


    private void bindBaiduAdToView(ViewGroup container, View closeView) {

        if (mBaiduResponse == null || mContext == null) {
            return;
        }

        ViewGroup realContainer = null;

        // Styles other than none or large image leave realContainer null and it is still passed to
        // Baidu.
        if (style == NATIVE_AD_STYLE_NONE) {
            realContainer = container;
        } else if (style == NATIVE_AD_STYLE_LARGE_IMAGE) {
            // The large image style assumes the container is a NativeSelfRenderAdContainer whose
            // first child is the inner container; any other child aborts the bind.
            NativeSelfRenderAdContainer container1 = (NativeSelfRenderAdContainer) container;
            View child = container1.getChildAt(0);

            if (child instanceof NativeSelfRenderAdInnerContainer) {
                realContainer = (NativeSelfRenderAdInnerContainer) child;
            } else {
                return;
            }
        }

        List<View> scrollViewList = new ArrayList<>();
        List<View> clickViewList = new ArrayList<>();

        // The close view joins Baidu's click list only when a config exists and the download
        // confirm dialog is off; with no config it is never clickable.
        if (closeView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
            clickViewList.add(closeView);
        }

        scrollViewList.add(container);

        mBaiduResponse.registerViewForInteraction(realContainer, scrollViewList, clickViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {


                com.open.ad.polyunion.util.Log.i("BaiduSDK NativeAd onADExposed");
                // The hasAdShown guard keeps exposure reporting and onAdShow to a single call per
                // response even if the SDK fires onADExposed again; the flag is shared by every
                // channel's bind method.
                if (!hasAdShown) {
                    hasAdShown = true;
                    AdEventReporter.getInstance().reportAdExposeWithMaterial(mChannel);
                    adShow(mChannel, getNativeActionListener());
                }
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onAdClick() {


                com.open.ad.polyunion.util.Log.i("BaiduSDK NativeAd onAdClick");
                AdEventReporter.getInstance().reportAdClick(mChannel);
                getNativeActionListener().onAdClick();
                if (cAds != null && cAds.hasImage()) {
                    com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");

                    cAds.handleClick();
                }

            }

            @Override
            public void onADExposureFailed(int arg0) {
            }

            @Override
            public void onADStatusChanged() {
                notifyBDAppDownloadStatus();
            }

        });

        // The download status is pushed once right after registering so the app sees the current
        // state before any status change callback.
        notifyBDAppDownloadStatus();

    }


    private void bindGdtAdToView(Context context, ViewGroup viewGroup, View closeView) {
        if (mGdtSelfRenderAdData == null || context == null) {
            return;
        }

        // The win notice uses the ad's own eCPM as the winning price and is sent on every bind,
        // before any exposure is seen.
        mGdtSelfRenderAdData.sendWinNotification(mGdtSelfRenderAdData.getECPM());

        mGdtSelfRenderAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                com.open.ad.polyunion.util.Log.d("GDT NativeSelfRender onADExposed");
                if (!hasAdShown) {
                    hasAdShown = true;
                    AdEventReporter.getInstance().reportAdExposeWithMaterial(mChannel);
                    adShow(mChannel, getNativeActionListener());
                }
            }

            @Override
            public void onADClicked() {
                com.open.ad.polyunion.util.Log.d("GDT NativeSelfRender onADClicked");
                AdEventReporter.getInstance().reportAdClick(mChannel);
                getNativeActionListener().onAdClick();
                if (cAds != null && cAds.hasImage()) {
                    com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                    cAds.handleClick();
                }
                // The GDT click toggles the download only for app ads and only when the request
                // config enables it; status 4 pauses and status 32 resumes, any other status is
                // left alone.
                if (mGdtSelfRenderAdData != null && mGdtSelfRenderAdData.isAppAd() && requestConfig.isGDTDownloadPause()) {
                    // 下载中则暂停，已暂停则继续
                    switch (mGdtSelfRenderAdData.getAppStatus()) {
                        case 4:
                            pauseAppDownload();
                            break;
                        case 32:
                            resumeAppDownload();
                            break;
                    }
                }
            }

            @Override
            public void onADError(com.qq.e.comm.util.AdError adError) {
                String errorMsg = "GDT NativeSelfRender onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg();
                com.open.ad.polyunion.util.Log.d(errorMsg);
                getNativeActionListener().onError(errorMsg);
            }

            @Override
            public void onADStatusChanged() {
                notifyGDTAppDownloadStatus(mGdtSelfRenderAdData);
            }

        });

        notifyGDTAppDownloadStatus(mGdtSelfRenderAdData);

        if (viewGroup instanceof NativeSelfRenderAdContainer) {

            FrameLayout.LayoutParams layoutParams = null;
            NativeSelfRenderAdContainer adViewGroup = (NativeSelfRenderAdContainer) viewGroup;
            View child = adViewGroup.getChildAt(0);
            // If the first child is not the inner container, binding stops here and the listener
            // set above stays attached with no view bound.
            if (child instanceof NativeSelfRenderAdInnerContainer) {
                layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
            } else {
                return;
            }

            if (layoutParams == null) {
                // Layout params are reused from the moved child so its size survives the rewrap;
                // missing params fall back to full width and wrapped height.
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            NativeSelfRenderAdInnerContainer currentChild = (NativeSelfRenderAdInnerContainer) child;
            NativeAdContainer adnr = new NativeAdContainer(context);
            // The inner container is moved out of the outer container and wrapped in
            // NativeAdContainer, which GDT needs as its ad root; a view can have only one parent,
            // so removal must come first.
            adViewGroup.removeView(currentChild);
            adnr.addView(currentChild, layoutParams);

            adViewGroup.addView(adnr);

            List<View> clickableViews = new ArrayList<>();

            List<View> childViews = new ArrayList<>();

            for (int i = 0; i < adnr.getChildCount(); i++) {
                childViews.add(adnr.getChildAt(i));
            }

            // When a close view is given, only it is registered as clickable; otherwise the whole
            // wrapper takes clicks.
            if (closeView != null) {
                clickableViews.add(closeView);
            } else {
                clickableViews.add(adnr);
            }

            // A zero-size params object is passed to GDT, so its own logo view is placed at zero
            // by zero.
            FrameLayout.LayoutParams paras = new FrameLayout.LayoutParams(0, 0);

            mGdtSelfRenderAdData.bindAdToView(context, adnr, paras, childViews, clickableViews);

            // 视频类广告
            if (mGdtSelfRenderAdData.getAdPatternType() == 2) {

                mGdtSelfRenderAdData.bindMediaView(mGdtSelfRenderMediaView, mGdtVideoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoReady() {

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {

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

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoClicked() {

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        com.open.ad.polyunion.util.Log.d("GDT NativeSelfRender onVideoError: " + (adError != null ? adError.getErrorCode() + "|" + adError.getErrorMsg() : "unknown error"));
                    }
                });

            }
        }
    }


    private void bindIFlyAdToView(final ViewGroup container, Context context, View clickView, View closeView) {
        if (mIFlyResponse == null) {
            return;
        }


        if (container != null) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    com.open.ad.polyunion.util.Log.i("IFly NativeExpressAd onClick: ");
                    mIFlyResponse.onClick(container);
                    AdEventReporter.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    // Each click on a channel ad also forwards the click to cAds when it holds an
                    // image.
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");

                        cAds.handleClick();
                    }
                }
            });

            // Exposure for this channel is judged from the container's first draw, not from a
            // callback of the SDK; if the ad was already shown no listener is added.
            if (!hasAdShown) {
                container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        com.open.ad.polyunion.util.Log.i("IFly NativeExpressAd onExposure: ");
                        hasAdShown = true;
                        com.open.ad.polyunion.util.Log.i("IFly NativeExpressAd onExposure: " + mIFlyResponse.onExposure(container));
                        AdEventReporter.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                        return true;
                    }
                });
            }
        }

        // The close view is bound here only as a close button and reports a close with an empty
        // message.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.open.ad.polyunion.util.Log.i("IFly NativeExpressAd onClose: ");
                    AdEventReporter.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }
            });
        }
    }


    private void bindBBSAdToView(final ViewGroup container, final Activity activity, View clickView, View closeView) {
        if (bbsNativeAd == null) {
            return;
        }

        bbsNativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                if (!hasAdShown) {
                    hasAdShown = true;
                    AdEventReporter.getInstance().reportAdExposeWithMaterial(mChannel);
                    adShow(mChannel, getNativeActionListener());
                }
            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {

            }

            @Override
            public void onAdVideoProgress(NativeAdView nativeAdView, long l) {

            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {

            }

            // Closing removes every child of the container, not only the ad view, before reporting
            // the close.
            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                container.removeAllViews();
                AdEventReporter.getInstance().reportAdClose(mChannel);
                getNativeActionListener().onAdClose("");
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                AdEventReporter.getInstance().reportAdClick(mChannel);
                getNativeActionListener().onAdClick();
                if (cAds != null && cAds.hasImage()) {
                    cAds.handleClick();
                }
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, BbtError bbtError) {
                // Any BBS ad failure is sent as an express render failure with a fixed message;
                // the BbtError details are not passed on.
                getNativeActionListener().onExpressRenderFail("bbs NativeExpressAd onRenderFail");
            }
        });

        // With a null container the listener stays set but no view is built and prepare is never
        // called.
        if (container != null) {
            NativePrepareInfo prepareInfo = new NativePrepareInfo();
            prepareInfo.setActivity(activity);
            NativeAdView nativeAdView = new NativeAdView(activity);
            View adMediaView = bbsNativeAd.getAdMaterial().getAdMediaView();
            adMediaView.post(new Runnable() {
                @Override
                public void run() {
                    int width1 = adMediaView.getWidth();
                    int height = adMediaView.getHeight();
                }
            });

            // The media view may already sit in another parent from an earlier bind; it is
            // detached first because addView would throw otherwise.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }


            nativeAdView.addView(adMediaView);

            // The media view is added to NativeAdView before render, and prepare runs last, after
            // the ad view is attached to the container.
            bbsNativeAd.renderAdContainer(nativeAdView, null);
            container.addView(nativeAdView, ViewHelper.getMatchParent());

            bbsNativeAd.prepare(prepareInfo);
        }

    }


}
