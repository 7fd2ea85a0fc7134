/*
 * Adapts one native ad from any of the supported ad SDKs into a single object that the app can
 * render and track. Each static newInstance overload takes one SDK ad type, fills the shared
 * fields (title, description, images, media type, interaction type, style, price, compliance
 * details) and copies the material into the AdChannel. Express ads are started with render();
 * their render result, or a delayed timeout check, reaches the NativeActionListener. Self-rendered
 * ads are attached with registerNativeClickableView, which picks a private bind method by
 * mAdSource. Each bind method registers the caller's views with its SDK and turns that SDK's
 * click, exposure, close and error callbacks into AdEventTracker reports plus listener calls, with
 * hasAdShown keeping exposure to a single report in the handlers that check it. Download callbacks
 * update the download-state fields and are passed on to the CAppDownloadListener, and onDestroy
 * releases the SDK objects and clears the context.
 */
package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.StyleParams;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bbt.zmsdk.api.mixNative.NativeAdView;
import com.bbt.zmsdk.api.mixNative.NativeEventListener;
import com.bbt.zmsdk.api.mixNative.NativeMaterial;
import com.bbt.zmsdk.api.mixNative.NativePrepareInfo;
import com.bbt.zmsdk.common.util.ViewHelper;
import com.bbt.zmsdk.config.exception.BbtError;
import com.bwt.top.UnifiedADContainer;
import com.bwt.top.ad.bean.NativeAdInfo;
import com.bwt.top.ad.bean.UnifiedAdInfo;
import com.bwt.top.ad.utils.AdUtil;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.open.ad.R;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.cloooud.api.listener.NativeListener;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdConstants;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdInfoHelper;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.DownloadConfirmDialog;
import com.open.ad.polyunion.EcpmUtil;
import com.open.ad.polyunion.HttpUtil;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.listener.CAppDownloadListener;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.UIUtils;
import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.util.visib.VisibilityTracker;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qy.sdk.ads.QYError;
import com.qy.sdk.ads.nativ.QYNativeAppInfo;
import com.qy.sdk.ads.nativ.QYNativeEventListener;
import com.qy.sdk.ads.nativ.QYNativeExpressData;
import com.qy.sdk.ads.nativ.QYNativeExpressEventListener;
import com.qy.sdk.ads.nativ.QYNativeExpressMediaListener;
import com.qy.sdk.ads.nativ.QYNativeMediaListener;
import com.qy.sdk.ads.nativ.QYNativeRenderData;
import com.shu.priory.conn.NativeDataRef;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAdInteractionListener;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAd;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdContainer;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdInteractionListener;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdVideoListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

import static com.open.ad.polyunion.EcpmUtil.*;

// Connects native ad views from several ad SDKs to the app: binds each SDK's ad to a container
// and forwards its click, exposure, close and error callbacks.
// Native ad wrapper that adapts many ad SDKs into one response.
/**
 * 原生广告返回给上游的广告对象
 * <p>
 * Wraps one native ad from any supported network behind a single AdResponse. Only the fields for
 * the network in mAdSource are filled; the others stay null. Each static newInstance overload
 * fills the fields for one network.
 * <p>
 * Holds one ad from one of several ad networks in a single shape. Each static newInstance factory
 * fills the fields that its network provides and leaves the rest at their defaults. Each factory
 * also writes title, description, image and video back into the channel, so that reporting sees
 * the same values the renderer uses.
 */
public class NativeAdsResponse implements Serializable, AdResponse {

    /**
     * Callbacks that the host app receives for this ad. Bind code never calls
     * mNativeActionListener directly; it goes through getNativeActionListener when an SDK event
     * arrives. A listener set after registration or rendering therefore still gets every later
     * event, and events before that go to a throwaway no-op.
     */
    public interface NativeActionListener {
        void onAdClick();

        void onAdClose(String msg);

        /**
         * adShow passes a CAdInfo whose getters read the channel and the settle rate each time
         * they are called, so the values are not a snapshot taken at exposure.
         */
        void onAdShow(CAdInfo adInfo);

        void onDislikeDialogShow();

        /**
         * Raised only through the dialog that setGDTDownloadConfirmDialogDismissListener installs,
         * 200 ms after that dialog is dismissed, and only if onDestroy's queue clearing has not
         * removed the pending callback.
         */
        void onDownloadConfirmDialogDismissed();

        void onError(String msg);

        void onExpressRenderFail(String msg);

        /**
         * The TOUTIAO express and draw paths pass the SDK's rendered width and height. The GDT
         * express, BAIDU express and ZJ paths and the fallback in render() pass -1 for both, so -1
         * means the size is not known here.
         */
        void onExpressRenderSuccess(View view, float width, float height);

        /**
         * Raised at most once per render() call, by the delayed check in
         * callBackRenderTimeoutIfNeeded. It fires only while isExpressRenderEnd is still false and
         * isExpressAd is true.
         */
        void onExpressRenderTimeout();
    }

    /**
     * Context stored by the factory. The overloads differ: some keep the caller's context as given
     * and others keep its application context. onDestroy sets it to null; after that, bind methods
     * that check it return early and registerNativeClickableView can only use the view's context
     * or the context passed in.
     */
    private Context mContext;
    /**
     * Channel of the source the ad came from. Factories copy material into it and read its price
     * and style, every click, exposure and close report is sent against it, and adShow builds its
     * CAdInfo from it.
     */
    private AdChannelConfig.AdChannel mChannel;

    /**
     * Nullable, and read only through getNativeActionListener, which replaces null with a no-op.
     */
    private NativeActionListener mNativeActionListener;

    /**
     * Values for mSelfRenderAdMediaType. Factories assign the matching literals directly: 1 for
     * image material, 2 for video, and 0 only for the CLOOOUD text type. UNKNOWN remains when a
     * factory never sets it, as in the TOUTIAO and GDT express overloads.
     */
    public static final int NATIVE_AD_MEDIA_TYPE_UNKNOWN = -1;
    public static final int NATIVE_AD_MEDIA_TYPE_TEXT = 0;
    public static final int NATIVE_AD_MEDIA_TYPE_IMAGE = 1;
    public static final int NATIVE_AD_MEDIA_TYPE_VIDEO = 2;

    /**
     * Values for mSelfRenderAdStyle, which only the IFLY and CLOOOUD factories set. They are
     * separate from the style field, whose 0 and 1 mean express and self-render in isExpressAd.
     */
    public static final int NATIVE_AD_STYLE_NONE = 0;
    public static final int NATIVE_AD_STYLE_LARGE_IMAGE = 1;
    public static final int NATIVE_AD_STYLE_SMALL_IMAGE = 2;
    /**
     * 组图
     */
    public static final int NATIVE_AD_STYLE_GROUP_IMAGE = 3;

    /**
     * Milliseconds before the render-timeout check runs; 5000 unless setExpressRenderTimeOut
     * changes it. The field is static, so a change applies to every instance, but only to checks
     * posted after the change, because postDelayed reads the value when render() is called.
     */
    private static long expressRenderTimeout = 5000L;

    /**
     * Render mode read throughout: isExpressAd treats 0 and 6 as express and 1 as self-render,
     * while -1, the default, is neither. Style 1 also makes registerNativeClickableView run
     * purifyAdContainer first, and several bind methods branch on 0 versus 1.
     */
    private int style = -1;

    /**
     * getTitle turns null or empty into an empty string; factories trim the SDK title only when it
     * is non-empty.
     */
    private String mTitle;

    private String mDesc;

    /**
     * Main image URL. Where an SDK returns a list, factories take its first entry, so the field
     * stays null when the list is empty.
     */
    private String mImageUrl;

    /**
     * Icon URL for most sources. For TANX it is the advertiser logo, and for CLOOOUD getLogo_url
     * overrides the app icon URL that was set first.
     */
    private String mLogoUrl;

    /**
     * Download-compliance details (app version, developer, permission page, privacy page), copied
     * from each SDK's app-info block. They stay null for sources whose factory copies none, such
     * as the express overloads.
     */
    private String AppVersion;
    private String DeveloperName;
    private String PermissionInfoUrl;
    private String PrivacyUrl;

    /**
     * Set true by the first exposure callback of a bind method. Handlers that check it report
     * exposure and call adShow only while it is false, so repeated SDK exposure events, or a
     * second registration of the same response, give a single report. It is never reset.
     */
    private boolean hasAdShown = false;
    private boolean hasAdClick = false;

    /**
     * Every image URL the SDK gave. The list starts empty and is only added to, except in the GDT
     * self-render factory (pattern 3) and the MX render factory (material 3), which replace it
     * with the SDK's own list object.
     */
    private List<String> mAdImageUrls = new ArrayList<>();

    /**
     * 应用评分
     */
    private float appScore = 0f;

    /**
     * Permission-name map from the TOUTIAO compliance info; null for every other source.
     */
    private Map<String, String> PermissionsMap;

    /**
     * Trimmed package name of the advertised app. getPackageName returns an empty string while
     * this is null or empty.
     */
    private String mPackageName;

    /**
     * Starts as an empty string, so getAppName returns that for sources whose factory never sets
     * it. The WIND, BAIDU, KUAISHOU self-render and CLOOOUD factories overwrite it with whatever
     * their SDK returns.
     */
    private String appName = "";

    /**
     * Advertiser or source label. Each factory maps a different SDK field into it (brand, app
     * name, advertiser name, resource, source). WIND stores an empty string when the author name
     * is empty.
     */
    private String mBrandName;

    /**
     * Set only by the BAIDU self-render factory, from the SDK's own logo URL, and returned
     * unchanged by getDspLogoUrl.
     */
    private String mDspLogoUrl;

    /**
     * Download-count text; only the WIND and KUAISHOU self-render factories set it.
     */
    private String downloadCountsDes;

    /**
     * Receives download progress and state from the TOUTIAO self-render, KUAISHOU self-render,
     * BAIDU and GDT hooks. Each hook checks for null, so without a listener the state fields still
     * change but nobody is told.
     */
    private CAppDownloadListener mAppDownloadListener;

    /**
     * App name for the download dialog, filled from the same compliance blocks as AppVersion.
     */
    private String DownloadAppName;

    /**
     * View that the caller built and passed to the JADFeed factory; getExpressAdView returns it
     * for that source.
     */
    private View adJDView;

    // 视频相关
    private int mSelfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_UNKNOWN;

    /**
     * Video URL where the SDK exposes one. Most factories copy it into the channel, where it is
     * null for sources without video.
     */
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
    /**
     * Set only by the ExpressResponse factory, which wires and renders it at once. onDestroy only
     * drops the reference.
     */
    private ExpressResponse mBaiduExpressResponse;
    //快手信息流
    private KsFeedAd mKsResponse;
    /**
     * Express draw ad. Its view comes from getExpressAdView, and bindKSAdToView only attaches
     * listeners to it.
     */
    private KsDrawAd mKsDrawAd;
    /**
     * 头条
     */
    private TTFeedAd mTTResponse;
    /**
     * Holds a TTDrawFeedAd in both modes: style 0 when its mediation manager reports express,
     * style 1 otherwise. render() and bindTTAdToView both use this branch whenever the field is
     * set and the fields checked before it are empty.
     */
    private TTDrawFeedAd ttDrawFeedAd;
    /**
     * TOUTIAO express ad. Its factory attaches interaction, download and video listeners; render()
     * and setTTDefaultDislikeDialog add more.
     */
    private TTNativeExpressAd mTTExpressResponse;
    /**
     * Pre-built container that getExpressAdView returns for the BWT NativeAdInfo, QM express and
     * TAKU express sources. The QM one is already bound to the ad at creation.
     */
    private ViewGroup expressView;

    /**
     * 快手自渲染信息流
     */
    private KsNativeAd mKsSelfRenderResponse;

    /**
     * 广点通
     */
    private NativeExpressADView mGdtResponse;
    /**
     * BWT self-render ad, bound only by bindBWTAdToView.
     */
    private UnifiedAdInfo adInfo;
    /**
     * TANX express ad. bindTanxAdToView appends its SDK view to the container, and
     * getExpressAdView returns that same view.
     */
    private ITanxFeedExpressAd expressADView;
    /**
     * TANX self-render ad. Its factory rejects it when it carries no bid info.
     */
    private ITanxFeedAd iTanxFeedAd;

    /**
     * 讯飞
     */
    private NativeDataRef mIFlyResponse;

    /**
     * Optional companion ad set through setcAds. Nearly every click handler calls its handleClick
     * when it has an image, and registerNativeClickableView binds it to the same container under
     * that condition.
     */
    private BannerAd cAds;

    /**
     * WIND ad data, used by bindWindAdToView and getVideoView.
     */
    private WindNativeAdData windNativeAdData;

    /**
     * 京东
     */
    private JADNative mJADNative;
    /**
     * Express JADFeed ad. Its view is adJDView, and onDestroy destroys it.
     */
    private JADFeed mJADFeed;
    /**
     * Material of the JADNative ad. Its factory copies title, brand, description, images and
     * interaction type from it.
     */
    private JADMaterialData jadMaterialData;

    /**
     * QM ad in both modes. The express overload binds it at creation; the self-render overload
     * waits for registerNativeClickableView.
     */
    private IMultiAdObject adModel;

    /**
     * MX self-render data. bindMXAdToView uses it only when qyNativeExpressData is null.
     */
    private QYNativeRenderData qyNativeRenderData;
    /**
     * MX express data. bindMXAdToView only sets listeners on it, and getExpressAdView returns its
     * express view.
     */
    private QYNativeExpressData qyNativeExpressData;

    /**
     * BWT express ad. Its factory draws it into expressView at creation, and render() calls its
     * render.
     */
    private NativeAdInfo nativeAdInfo;
    /**
     * CLOOOUD ad. registerNativeClickableView hands it the container and wires its listener.
     */
    private CNativeVideoResponse cloooudResponse;
    private WindNativeUnifiedAd windNativeUnifiedAd;

    /**
     * gdt 自渲染
     */
    private NativeUnifiedADData mGdtSelfRenderAdData;

    /**
     * Flag read and written only through isAdImpression and setAdImpression; no bind path here
     * changes it.
     */
    private boolean AdImpression = false;

    /**
     * ZJ self-render ad, bound when style is not 0.
     */
    private ZJNativeAd zjNativeAd;
    /**
     * ZJ express ad, shown straight into the container when style is 0.
     */
    private ZJNativeExpressAd zjNativeExpressAd;
    /**
     * View from the ZJ express render-success callback. getExpressAdView returns it and finds no
     * view for this source before that callback.
     */
    private View zjView;
    /**
     * MediaView created only for video material (GDT pattern 2 and MX material 7 or 8).
     * bindGdtAdToView binds GDT video into it, and getVideoView returns it for GDT.
     */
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

    /**
     * Play config supplied to the KUAISHOU self-render factory and passed on when getVideoView
     * builds the video view.
     */
    private KsAdVideoPlayConfig mKsVideoPlayConfig;

    /**
     * Main-looper handler, created lazily by whichever of render, onDestroy or the dialog-dismiss
     * hook runs first. onDestroy's delayed task clears every pending message on it, which cancels
     * a timeout check or dismiss callback that has not run yet.
     */
    public Handler mHandler;

    /**
     * Price copied from the channel at creation. getPrice scales it by the settle rate; adShow
     * reads the channel's price instead.
     */
    private double price;

    /**
     * Request options. Several factories read isShowDownloadConfirmDialog from it at build time,
     * so passing null there throws. The TOUTIAO, KUAISHOU, WIND and CLOOOUD factories leave it
     * null, and the bind paths those sources use either check it or do not read it.
     */
    private AdRequestConfig requestConfig;

    /**
     * Tracker for the container passed to registerNativeClickableView. destroy() releases it once
     * that view has been reported visible.
     */
    private VisibilityTracker visibilityTracker;

    /**
     * Selects the bind method in registerNativeClickableView. It defaults to CLOOOUD, so a
     * response returned without its fields filled routes there.
     */
    private AdSource mAdSource = AdSource.CLOOOUD;

    /**
     * Last TOUTIAO download state. Both TOUTIAO download listeners move it; it starts at
     * FLAG_BIT_0 and then takes DOWNLOAD_STATE_ constants.
     */
    private int mTTDownloadState;

    /**
     * Last KUAISHOU self-render download state, moved by bindKSSelfRenderAdDownloadListener.
     */
    private int mKSDownloadState;

    /**
     * Download state shared by the BAIDU and GDT status handlers; allowDownloadAnalytics compares
     * against it.
     */
    private int mAdDownloadState;

    /**
     * Set on the first progress event and never cleared. For KUAISHOU self-render it limits the
     * "download started" toast to one showing.
     */
    private boolean hasAdDownloadStarted;

    /**
     * Copy of the request's confirm-dialog option, taken by most factories that receive a request
     * config; false where none is copied. isShowConfirmDialog returns it.
     */
    private boolean isConfirmDialog;

    /**
     * Button text from GDT self-render; an empty string for every other source.
     */
    private String ctaText;

    /**
     * Set once the tracked container has been reported visible while a channel is present.
     * startVisibilityTracking returns early after that, so later registrations start no new
     * tracker.
     */
    private AtomicBoolean isVisibility;

    /**
     * Set by the render success and failure callbacks, and by the render() fallback. While it
     * stays false, the delayed timeout check fires onExpressRenderTimeout.
     */
    public boolean isExpressRenderEnd;

    /**
     * Puts all three download states at FLAG_BIT_0 and creates the visibility flag. Every factory
     * starts from this before filling its source's fields.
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
     * True when the given state differs from mAdDownloadState. The GDT handler uses it to write
     * the state only on a change: a second paused event in a row leaves the state alone but still
     * calls onDownloadPaused.
     */
    private boolean allowDownloadAnalytics(int status) {
        if (mAdDownloadState != status) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hands the container to the CLOOOUD response to record its impression. The click, close and
     * show callbacks are wired later, in registerNativeClickableView.
     */
    private void bindCloooudAdToView(ViewGroup viewGroup, Context mContext) {
        if (cloooudResponse != null) {
            cloooudResponse.setAdImpression(viewGroup, mContext);
        }
    }


    /**
     * Binds a BWT self-render ad. Only the large-image style does anything: the caller's inner
     * container is moved under a new UnifiedADContainer that becomes the container's only child,
     * and the SDK is given the passed view and the container as clickable views.
     */
    private void bindBWTAdToView(Context context, ViewGroup viewGroup, View closeView) {
        Log.e("CLOOOUD", "bindAdToView:BWT ");

        Log.e("CLOOOUD", "bindAdToView:xxx " + style);


        Log.e("CLOOOUD", "bindAdToView:sss " + style);

        if (style == NATIVE_AD_STYLE_NONE) {

        } else if (style == NATIVE_AD_STYLE_LARGE_IMAGE) {

            UnifiedADContainer fl = new UnifiedADContainer(context);
            // The inner container is looked up before the children are cleared, because the search
            // walks the current children. The reference stays usable after removeAllViews detaches
            // it.
            NativeSelfRenderAdInnerContainer selfRenderAdInnerContainer = getInnerContainer(viewGroup);
            //先移除已有的 view 再添加
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }

            Log.e("CLOOOUD", "bindAdToView:zxzx " + style);
            // For style 1, purifyAdContainer has already made the inner container a direct child,
            // so removeAllViews frees it from its parent. Without that, this addView would throw,
            // because a view can have only one parent.
            fl.addView(selfRenderAdInnerContainer);

            viewGroup.addView(fl);

            List<View> clickableViewList = new ArrayList();
            // Both the passed view and the whole container count as clickable for the SDK.
            clickableViewList.add(closeView);
            clickableViewList.add(viewGroup);

            adInfo.bindAdToView(context, fl, clickableViewList);

            return;
        }


    }


    /**
     * Registers a BAIDU self-render ad. It needs mBaiduResponse and a live mContext, and it ends
     * by publishing the current download status.
     */
    private void bindBaiduAdToView(ViewGroup container, View closeView) {

        if (mBaiduResponse == null || mContext == null) {
            return;
        }

        ViewGroup realContainer = null;

        // Style 0 registers the caller's container itself. Style 1 registers the inner container
        // at child index 0, and anything else there aborts the bind. Other styles leave
        // realContainer null.
        if (style == NATIVE_AD_STYLE_NONE) {
            realContainer = container;
        } else if (style == NATIVE_AD_STYLE_LARGE_IMAGE) {
            // Style 1 requires a NativeSelfRenderAdContainer. Any other ViewGroup makes this cast
            // throw, and the catch-all in registerNativeClickableView drops the error.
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

        // The passed view joins the click list only when an extra view exists and the request has
        // the confirm dialog turned off.
        if (closeView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
            clickViewList.add(closeView);
        }

        // The outer container goes into the first list whatever the style.
        scrollViewList.add(container);

        mBaiduResponse.registerViewForInteraction(realContainer, scrollViewList, clickViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {


                com.open.ad.polyunion.util.Log.i("BaiduSDK NativeAd onADExposed");
                // Exposure is reported once, even if the SDK repeats onADExposed.
                if (!hasAdShown) {
                    hasAdShown = true;
                    AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                    adShow(mChannel, getNativeActionListener());
                }
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onAdClick() {


                // Each click is reported and forwarded, and the companion ad with an image also
                // gets the click; clicks are not de-duplicated.
                com.open.ad.polyunion.util.Log.i("BaiduSDK NativeAd onAdClick");
                AdEventTracker.getInstance().reportAdClick(mChannel);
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
                // Each SDK status change is read again and relayed through
                // notifyBDAppDownloadStatus.
                notifyBDAppDownloadStatus();
            }

        });

        // Publishes the status once right away, so a download already running or finished shows up
        // before any change event arrives.
        notifyBDAppDownloadStatus();

    }


    /**
     * Binds a GDT self-render ad. The event listener and current download status are always set;
     * view binding happens only when the container is a NativeSelfRenderAdContainer whose first
     * child is the inner container.
     */
    private void bindGdtAdToView(Context context, ViewGroup viewGroup, View closeView) {
        if (mGdtSelfRenderAdData == null || context == null) {
            return;
        }

        // The win notice is sent at the ad's own ECPM, before any view is bound.
        mGdtSelfRenderAdData.sendWinNotification(mGdtSelfRenderAdData.getECPM());

        mGdtSelfRenderAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                com.open.ad.polyunion.util.Log.d("GDT NativeSelfRender onADExposed");
                if (!hasAdShown) {
                    hasAdShown = true;
                    AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                    adShow(mChannel, getNativeActionListener());
                }
            }

            @Override
            public void onADClicked() {
                com.open.ad.polyunion.util.Log.d("GDT NativeSelfRender onADClicked");
                AdEventTracker.getInstance().reportAdClick(mChannel);
                getNativeActionListener().onAdClick();
                if (cAds != null && cAds.hasImage()) {
                    com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                    cAds.handleClick();
                }
                // Acts only for app ads and only when the request enables isGDTDownloadPause, so
                // requestConfig must be non-null here. Statuses other than the two below leave the
                // download as it is.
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
                // SDK errors reach the listener as onError with the code and message joined into
                // one string.
                getNativeActionListener().onError(errorMsg);
            }

            @Override
            public void onADStatusChanged() {
                notifyGDTAppDownloadStatus(mGdtSelfRenderAdData);
            }

        });

        // Publishes the status right away, as the BAIDU path does, so an existing download state
        // is visible before the first change event.
        notifyGDTAppDownloadStatus(mGdtSelfRenderAdData);

        // Views are re-parented only for a NativeSelfRenderAdContainer. For any other container,
        // the listener and status are set but no view is bound.
        if (viewGroup instanceof NativeSelfRenderAdContainer) {

            FrameLayout.LayoutParams layoutParams = null;
            NativeSelfRenderAdContainer adViewGroup = (NativeSelfRenderAdContainer) viewGroup;
            View child = adViewGroup.getChildAt(0);
            if (child instanceof NativeSelfRenderAdInnerContainer) {
                // The inner container's own layout params are reused so it keeps its size under
                // the SDK container. MATCH_PARENT by WRAP_CONTENT is used when it has none.
                layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
            } else {
                return;
            }

            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            NativeSelfRenderAdInnerContainer currentChild = (NativeSelfRenderAdInnerContainer) child;
            NativeAdContainer adnr = new NativeAdContainer(context);
            // The inner container must leave its parent before it can join adnr. Afterwards the
            // outer container holds adnr, which holds the inner container; a later
            // purifyAdContainer removes adnr again.
            adViewGroup.removeView(currentChild);
            adnr.addView(currentChild, layoutParams);

            adViewGroup.addView(adnr);

            List<View> clickableViews = new ArrayList<>();

            List<View> childViews = new ArrayList<>();

            // After the re-parent, adnr has one child, the inner container, so this list holds
            // just that view.
            for (int i = 0; i < adnr.getChildCount(); i++) {
                childViews.add(adnr.getChildAt(i));
            }

            // The passed view is the clickable view when given; otherwise the whole SDK container
            // is.
            if (closeView != null) {
                clickableViews.add(closeView);
            } else {
                clickableViews.add(adnr);
            }

            FrameLayout.LayoutParams paras = new FrameLayout.LayoutParams(0, 0);

            mGdtSelfRenderAdData.bindAdToView(context, adnr, paras, childViews, clickableViews);

            // 视频类广告
            if (mGdtSelfRenderAdData.getAdPatternType() == 2) {

                // Pattern 2 is the only pattern for which the factory created
                // mGdtSelfRenderMediaView, so it is non-null here. getVideoView hands the same
                // MediaView to the caller for placing in the layout.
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
                        // Video errors are only logged; they do not reach onError.
                        com.open.ad.polyunion.util.Log.d("GDT NativeSelfRender onVideoError: " + (adError != null ? adError.getErrorCode() + "|" + adError.getErrorMsg() : "unknown error"));
                    }
                });

            }
        }
    }


    /**
     * Drives the IFLY ad by hand: the ad's onClick and onExposure are called from view events that
     * this method sets up. Clicks come from an OnClickListener on the container, which replaces
     * any listener already there; exposure comes from the container's first pre-draw pass.
     */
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
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");

                        cAds.handleClick();
                    }
                }
            });

            // Checked once at registration. The hook then removes itself on the first frame, so
            // exposure is reported at first draw rather than by on-screen visibility, and only
            // once per hook.
            if (!hasAdShown) {
                container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first stops later frames from reporting again;
                        // returning true lets the frame draw normally.
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        com.open.ad.polyunion.util.Log.i("IFly NativeExpressAd onExposure: ");
                        hasAdShown = true;
                        com.open.ad.polyunion.util.Log.i("IFly NativeExpressAd onExposure: " + mIFlyResponse.onExposure(container));
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                        return true;
                    }
                });
            }
        }

        if (closeView != null) {
            // The close view gets its own click listener that reports the close; it does not
            // remove any view.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.open.ad.polyunion.util.Log.i("IFly NativeExpressAd onClose: ");
                    AdEventTracker.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }
            });
        }
    }


    /**
     * Renders and wires a BBS ad into the container with the activity. The listener is set first;
     * when the container is null, nothing else happens.
     */
    private void bindBBSAdToView(final ViewGroup container, final Activity activity, View clickView, View closeView) {
        if (bbsNativeAd == null) {
            return;
        }

        bbsNativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                if (!hasAdShown) {
                    hasAdShown = true;
                    AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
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

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                // A close empties the whole container before it is reported.
                container.removeAllViews();
                AdEventTracker.getInstance().reportAdClose(mChannel);
                getNativeActionListener().onAdClose("");
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                AdEventTracker.getInstance().reportAdClick(mChannel);
                getNativeActionListener().onAdClick();
                if (cAds != null && cAds.hasImage()) {
                    cAds.handleClick();
                }
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, BbtError bbtError) {
                // Any SDK failure is passed on as a render failure with a fixed message, not
                // through onError.
                getNativeActionListener().onExpressRenderFail("bbs NativeExpressAd onRenderFail");
            }
        });

        if (container != null) {
            NativePrepareInfo prepareInfo = new NativePrepareInfo();
            prepareInfo.setActivity(activity);
            NativeAdView nativeAdView = new NativeAdView(activity);
            // The media view belongs to the SDK material and may already sit in a parent, for
            // example after getVideoView or getExpressAdView handed it out, so it is detached
            // before being added.
            View adMediaView = bbsNativeAd.getAdMaterial().getAdMediaView();
            adMediaView.post(new Runnable() {
                @Override
                public void run() {
                    int width1 = adMediaView.getWidth();
                    int height = adMediaView.getHeight();
                }
            });

            // A view can have only one parent; adding it while it is still attached throws
            // IllegalStateException.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }


            nativeAdView.addView(adMediaView);

            // Renders into nativeAdView, attaches it filling the container, and calls prepare last
            // with the activity.
            bbsNativeAd.renderAdContainer(nativeAdView, null);
            container.addView(nativeAdView, ViewHelper.getMatchParent());

            bbsNativeAd.prepare(prepareInfo);
        }

    }



    /**
     * 京东广告注册view
     *
     * @param clickableView 被注册view
     * @param closeView     关闭view
     */
    private void bindJDAdToView(Activity activity, ViewGroup clickableView, View closeView) {
        // Registers the JD self-render ad with the activity. The container is both the root and
        // the only click view, and the fourth registerNativeClickableView argument goes into the
        // second list. Nothing happens without mJADNative, which is the case for ads built by the
        // JADFeed overload.
        if (mJADNative != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickableView);
            List<View> acceptedPermissionViews = new ArrayList<>();
            acceptedPermissionViews.add(closeView);
            mJADNative.registerNativeView(activity, clickableView, clickViews, acceptedPermissionViews, new JADNativeInteractionListener() {
                @Override
                public void onClick(View view) {
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();

                    // Clicks are reported and forwarded first; the companion ad is notified only
                    // when it has an image.
                    if (cAds != null) {
                        if (cAds.hasImage()) {
                            Log.i("adx 补 SplashAd onAdClicked 点击");
                            cAds.handleClick();
                        }
                    }
                }

                @Override
                public void onExposure() {
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                }

                @Override
                public void onClose(View view) {
                    AdEventTracker.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }
            });
        }
    }



    /**
     * 快手广告注册view
     */
    private void bindKSAdToView(final Context activity, ViewGroup clickableView, View closeView) {
        // Three KUAISHOU paths, chosen by which field the factory set. The feed and draw express
        // ads only get interaction listeners, because their views come from getExpressAdView. The
        // self-render ad is registered against the inner container. The feed branch also needs
        // mContext; without it the later checks are tried.
        if (mKsResponse != null && mContext != null) {
            mKsResponse.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.i("mKsResponse onAdClicked");
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null) {
                        if (cAds.hasImage()) {
                            Log.i("adx 补 SplashAd onAdClicked 点击");
                            cAds.handleClick();
                        }
                    }
                }

                @Override
                public void onAdShow() {
                    Log.i("mKsResponse onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                }

                @Override
                public void onDislikeClicked() {
                    // A dislike counts as a close: the helper reports it and forwards an empty
                    // reason.
                    notifyNativeTTExpressAdClosed(HttpUtil.ksFeedToJson(mKsResponse), "");
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
        } else if (mKsDrawAd != null) {
            mKsDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.i("mKsResponse onAdClicked");
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null) {
                        if (cAds.hasImage()) {
                            Log.i("adx 补 SplashAd onAdClicked 点击");
                            cAds.handleClick();
                        }
                    }
                }

                @Override
                public void onAdShow() {
                    Log.i("mKsResponse onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayPause() {

                }

                @Override
                public void onVideoPlayResume() {

                }

                @Override
                public void onVideoPlayError() {

                }

                @Override
                public void onVideoPlayEnd() {

                }
            });
        } else if (mKsSelfRenderResponse != null) {
            // The casts assume registerNativeClickableView got a NativeSelfRenderAdContainer whose
            // first child is the inner container, which purifyAdContainer arranges for style 1.
            NativeSelfRenderAdContainer container = (NativeSelfRenderAdContainer) clickableView;
            View childAt = container.getChildAt(0);
            if (!(childAt instanceof NativeSelfRenderAdInnerContainer)) {
                return;
            }
            NativeSelfRenderAdInnerContainer adInnerContainer = (NativeSelfRenderAdInnerContainer) childAt;
            Map<View, Integer> clickActionTypes = new HashMap<>();

            // Both views get action type 1 only when an extra view exists and the confirm dialog
            // is off; otherwise both get 2. With a null close view the map holds a null key, which
            // HashMap allows.
            if (closeView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
                clickActionTypes.put(clickableView, 1);
                clickActionTypes.put(closeView, 1);
            } else {
                clickActionTypes.put(clickableView, 2);
                clickActionTypes.put(closeView, 2);
            }

            // This SDK call needs an Activity. When the resolved context is not one, the cast
            // throws and the catch-all in registerNativeClickableView drops the bind.
            mKsSelfRenderResponse.registerViewForInteraction((Activity) activity, adInnerContainer, clickActionTypes, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    Log.i("mKsSelfRenderResponse onAdClicked");
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null) {
                        if (cAds.hasImage()) {
                            Log.i("adx 补 SplashAd onAdClicked 点击");
                            cAds.handleClick();
                        }
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    Log.i("mKsSelfRenderResponse onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });
            // Download callbacks are added after registration, and only for download-type ads; see
            // the method below.
            bindKSSelfRenderAdDownloadListener();
        }
    }

    /**
     * 添加快手广告的下载监听器
     */
    private void bindKSSelfRenderAdDownloadListener() {
        // Installs download callbacks only when the ad's interaction type is 1, which the factory
        // maps to mInteractionType 2.
        if (mKsSelfRenderResponse != null && mKsSelfRenderResponse.getInteractionType() == 1) {
            mKsSelfRenderResponse.setDownloadListener(new KsAppDownloadListener() {
                @Override
                public void onIdle() {
                    if (mAppDownloadListener != null) {
                        Log.i("ks download idle");
                        mAppDownloadListener.onIdle();
                    }
                }

                @Override
                public void onDownloadStarted() {
                }

                @Override
                public void onProgressUpdate(int i) {
                    // The first progress event shows a one-time toast with the app name; later
                    // events only pass on the percentage.
                    if (!hasAdDownloadStarted && mContext != null) {
                        hasAdDownloadStarted = true;
                        Toast.makeText(mContext, "开始下载 " + mKsSelfRenderResponse.getAppName(), Toast.LENGTH_SHORT).show();
                    }
                    if (mAppDownloadListener != null) {
                        mAppDownloadListener.onProgressUpdate(i);
                    }
                }

                @Override
                public void onDownloadFinished() {
                    // The state field changes even without a listener, so it always holds the last
                    // event.
                    if (mKSDownloadState != AdConstants.DOWNLOAD_STATE_3) {
                        mKSDownloadState = AdConstants.DOWNLOAD_STATE_3;

                    }
                    if (mAppDownloadListener != null) {
                        Log.i("ks download success");
                        mAppDownloadListener.onDownloadFinished();
                    }
                }

                @Override
                public void onInstalled() {
                    if (mKSDownloadState != AdConstants.DOWNLOAD_STATE_5) {
                        mKSDownloadState = AdConstants.DOWNLOAD_STATE_5;

                    }
                    if (mAppDownloadListener != null) {
                        Log.i("ks download success");
                        mAppDownloadListener.onInstalled();
                    }
                }

                @Override
                public void onDownloadFailed() {
                    if (mKSDownloadState != AdConstants.DOWNLOAD_STATE_4) {
                        mKSDownloadState = AdConstants.DOWNLOAD_STATE_4;

                    }
                    if (mAppDownloadListener != null) {
                        Log.i("ks download failed");
                        mAppDownloadListener.onDownloadFailed();
                    }
                }
            });
        }
    }




    /**
     * 绑定 MX 广告到view
     */
    private void bindMXAdToView(Context activity, ViewGroup clickableView, View closeView) {
        // Everything, including the casts, runs inside a catch-all. A wrong container type or an
        // SDK exception leaves the ad unbound and raises no error callback.
        try {
            // Express data only gets listeners here, because its view comes from getExpressAdView.
            // The self-render branch below also moves the inner container.
            if (qyNativeExpressData != null && activity != null) {
                qyNativeExpressData.setNativeExpressEventListener(new QYNativeExpressEventListener() {
                    public void onADExposed() {
                        Log.d("MX qyNativeExpressData onADExposed");
                        if (!hasAdShown) {
                            hasAdShown = true;
                            AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                            adShow(mChannel,getNativeActionListener());
                        }
                    }

                    public void onRenderSuccess() {

                    }

                    public void onRenderFail(QYError qyError) {
                        // Any render failure is passed on with a fixed message; the error object
                        // is not included.
                        getNativeActionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
                    }

                    public void onClosed() {

                    }

                    public void onADClicked() {
                        Log.d("MX qyNativeExpressData onADClicked");
                        AdEventTracker.getInstance().reportAdClick(mChannel);
                        getNativeActionListener().onAdClick();
                        if (cAds != null) {
                            if (cAds.hasImage()) {
                                Log.i("adx 补 SplashAd onAdClicked 点击");
                                cAds.handleClick();
                            }
                        }
                    }

                    public void onError(QYError qyError) {
                        String err = "MX qyNativeExpressData onADError: " + qyError.getErrorCode() + ", " + qyError.getErrorMsg();
                        Log.d(err);
                        getNativeActionListener().onError(err);
                    }
                });

                qyNativeExpressData.setNativeExpressMediaListener(new QYNativeExpressMediaListener() {

                    public void onVideoStart() {

                    }

                    public void onVideoResume() {

                    }

                    public void onVideoPause() {

                    }

                    public void onVideoError(QYError qyError) {

                    }

                    public void onVideoComplete() {

                    }
                });
            } else if (qyNativeRenderData != null && activity != null) {
                qyNativeRenderData.setNativeEventListener(new QYNativeEventListener() {
                    public void onADExposed() {
                        Log.d("MX qyNativeRenderData onADExposed");
                        if (!hasAdShown) {
                            hasAdShown = true;
                            AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                            adShow(mChannel,getNativeActionListener());

                        }
                    }

                    public void onStatusChanged() {

                    }

                    public void onADClicked() {
                        // The click handler swallows its own errors so that a failing report
                        // cannot escape into the SDK.
                        try {
                            Log.d("MX qyNativeRenderData onADClicked");
                            AdEventTracker.getInstance().reportAdClick(mChannel);
                            getNativeActionListener().onAdClick();
                            if (cAds != null) {
                                if (cAds.hasImage()) {
                                    Log.i("adx 补 SplashAd onAdClicked 点击");
                                    cAds.handleClick();
                                }
                            }
                        } catch (Throwable throwable) {
                        }
                    }

                    public void onError(QYError qyError) {
                        String err = "MX qyNativeRenderData onADError: " + qyError.getErrorCode() + ", " + qyError.getErrorMsg();
                        Log.d(err);
                        getNativeActionListener().onError(err);
                    }
                });

                qyNativeRenderData.setNativeMediaListener(new QYNativeMediaListener() {

                    public void onVideoStart() {

                    }

                    public void onVideoResume() {

                    }

                    public void onVideoPause() {

                    }

                    public void onVideoError(QYError qyError) {

                    }

                    public void onVideoComplete() {

                    }
                });

                // Enforces the self-render container type; any other ViewGroup throws into the
                // catch below.
                NativeSelfRenderAdContainer mContainer = (NativeSelfRenderAdContainer) clickableView;

                // Found before removeAllViews so the reference survives. The cleared container
                // then receives the view that bindAdToView returns around the inner container.
                NativeSelfRenderAdInnerContainer adInnerContainer = getInnerContainer(clickableView);

                if (clickableView.getChildCount() > 0) {
                    clickableView.removeAllViews();
                }

                List<View> clickViews = new ArrayList<>();
                // Both the passed view and the inner container are click targets.
                clickViews.add(closeView);
                clickViews.add(adInnerContainer);
                clickableView.addView(qyNativeRenderData.bindAdToView(adInnerContainer, clickViews));
            }
        } catch (Throwable throwable) {
        }

    }

    /**
     * 绑定 qumeng 广告到view
     */
    private void bindQMNativeAdToView(ViewGroup clickableView) {
        // Style 0 lets the SDK bind onto the given container; other styles register the container
        // as the only click view. The express overload calls this at creation on its own
        // FrameLayout, so QM express ads are bound before the caller sees them.
        if (style == 0) {
            adModel.bindView(clickableView, new IMultiAdObject.ADEventListener() {
                @Override
                public void onAdFailed(String message) {

                }

                @Override
                public void onADExposed() {
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel,getNativeActionListener());

                    }
                    // A win notice is sent on every exposure callback, not just the first, at the
                    // ad's ECPM minus 100: an ECPM of 500 reports 400.
                    if (adModel != null) {
                        adModel.winNotice(adModel.getECPM() - 100);
                    }
                }

                @Override
                public void onAdClick() {
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null) {
                        if (cAds.hasImage()) {
                            cAds.handleClick();
                        }
                    }
                }
            });

        } else {
            adModel.bindEvent(clickableView, Arrays.asList(new View[]{clickableView}), new IMultiAdObject.ADEventListener() {
                @Override
                public void onAdFailed(String message) {

                }

                @Override
                public void onADExposed() {
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                    if (adModel != null) {
                        adModel.winNotice(adModel.getECPM() - 100);
                    }
                }

                @Override
                public void onAdClick() {
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null) {
                        if (cAds.hasImage()) {
                            Log.i("adx 补 SplashAd onAdClicked 点击");
                            cAds.handleClick();
                        }
                    }
                }
            });
        }

    }

    /**
     * 绑定TT sdk的自渲染广告数据
     */
    private void bindTTAdToView(ViewGroup clickViewGroup, View logoView) {
        // Feed ads need a NativeSelfRenderAdContainer and a live mContext; the draw branch runs
        // when only ttDrawFeedAd is set and expects the same container type. In both branches the
        // inner container is the click view, and the passed view becomes a creative view only when
        // the confirm dialog is off.
        if (mTTResponse != null && clickViewGroup instanceof NativeSelfRenderAdContainer && mContext != null) {
            View childView = ((NativeSelfRenderAdContainer)clickViewGroup).getChildAt(0);
            if (!(childView instanceof NativeSelfRenderAdInnerContainer)){
                return;
            }
            NativeSelfRenderAdInnerContainer innerContainer = (NativeSelfRenderAdInnerContainer)childView;
            List<View> mClickViews = new ArrayList<>();
            mClickViews.add(innerContainer);
            List<View> mCreativeViews = new ArrayList<>();
            if (logoView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()){
                mCreativeViews.add(logoView);
            }
            // Only onAdCreativeClick reports a click and notifies the listener; onAdClicked only
            // logs.
            mTTResponse.registerViewForInteraction(innerContainer, mClickViews, mCreativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdClick");
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdCreativeClick");
                    AdEventTracker.getInstance().reportAdClick(mChannel); //点击上报
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        // markShown runs before the ECPM step, so the channel is flagged as shown
                        // even when no show ECPM is available.
                        mChannel.markShown();
                        if (mTTResponse != null) {
                            // When the mediation layer reports a non-empty show ECPM, it replaces
                            // the channel's ECPM after division by 100: a value of "1250" becomes
                            // 12.5.
                            if (mTTResponse.getMediationManager().getShowEcpm() != null
                                    && !TextUtils.isEmpty(mTTResponse.getMediationManager().getShowEcpm().getEcpm())) {
                                float ecpm = Float.parseFloat(mTTResponse.getMediationManager().getShowEcpm().getEcpm());
                                float ecpmYuan = ecpm / 100f;
                                mChannel.setEcpm(ecpmYuan);
                            }
                        }
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }
            });
            // Download callbacks are installed after registration; that method acts only on
            // download-type feed ads.
            bindTTSelfRenderAdDownloadListener();
        }else if (ttDrawFeedAd != null) {
            View childView = ((NativeSelfRenderAdContainer)clickViewGroup).getChildAt(0);
            if (!(childView instanceof NativeSelfRenderAdInnerContainer)){
                return;
            }
            NativeSelfRenderAdInnerContainer innerContainer = (NativeSelfRenderAdInnerContainer)childView;
            List<View> mClickViews = new ArrayList<>();
            mClickViews.add(innerContainer);
            List<View> mCreativeViews = new ArrayList<>();
            if (logoView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()){
                mCreativeViews.add(logoView);
            }
            ttDrawFeedAd.registerViewForInteraction(innerContainer, mClickViews, mCreativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdClick");
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdCreativeClick");
                    AdEventTracker.getInstance().reportAdClick(mChannel); //点击上报
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        mChannel.markShown();
                        if (ttDrawFeedAd != null) {
                            if (ttDrawFeedAd.getMediationManager().getShowEcpm() != null
                                    && !TextUtils.isEmpty(ttDrawFeedAd.getMediationManager().getShowEcpm().getEcpm())) {
                                float ecpm = Float.parseFloat(ttDrawFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                float ecpmYuan = ecpm / 100f;
                                mChannel.setEcpm(ecpmYuan);
                            }
                        }
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }
            });

            bindTTSelfRenderAdDownloadListener();
        }
    }

    private void bindTTSelfRenderAdVideoListener() {
        // Acts only for the two video image modes; image ads get no video listener.
        if (mTTResponse != null && (mTTResponse.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || mTTResponse.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL)) {
            mTTResponse.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ttNativeAd) {
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ttNativeAd) {
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttNativeAd) {
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttNativeAd) {
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ttNativeAd) {
                }
            });
        }
    }

    /**
     * 广告接口上的下载监听器
     */
    private void bindTTSelfRenderAdDownloadListener() {
        if (mTTResponse != null) {
            if (mTTResponse.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                mTTResponse.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Progress is the percentage of bytes, skipped when the total is 0 to
                        // avoid dividing by zero, and floored at 0: 3,000,000 of 12,000,000 bytes
                        // gives 25.
                        if (mAppDownloadListener != null && totalBytes != 0) {
                            float progress = currBytes * 100f / totalBytes;
                            int percent = Math.max((int) progress, 0);
                            mAppDownloadListener.onProgressUpdate(percent);
                        }
                        // The state moves to DOWNLOAD_STATE_1 on every active event, even when the
                        // listener call above is skipped.
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_1) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_1;
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        com.open.ad.polyunion.util.Log.i("tt download failed");
                        if (mAppDownloadListener != null) {
                            mAppDownloadListener.onDownloadFailed();
                        }
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_4) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_4;
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        com.open.ad.polyunion.util.Log.i("tt download success");
                        if (mAppDownloadListener != null) {
                            mAppDownloadListener.onDownloadFinished();
                        }
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_3) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_3;
                        }
                    }

                    @Override
                    public void onIdle() {
                        com.open.ad.polyunion.util.Log.i("tt download idle");
                        if (mAppDownloadListener != null) {
                            mAppDownloadListener.onIdle();
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        com.open.ad.polyunion.util.Log.i("tt download installed");
                        if (mAppDownloadListener != null) {
                            mAppDownloadListener.onInstalled();
                        }
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_5) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_5;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mAppDownloadListener != null) {
                            com.open.ad.polyunion.util.Log.i("tt download pause");
                            mAppDownloadListener.onDownloadPaused();
                        }
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_2) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_2;
                        }
                    }
                });
            }
        }
    }

    /**
     * 绑定TT sdk的模板渲染广告数据
     */
    private void bindTTNativeExpressAdInteractionListener() {
        // Attached by the TOUTIAO express factory; render() later attaches another listener with
        // the same handling. Both render callbacks mark isExpressRenderEnd, so the timeout check
        // stays silent once a result arrives.
        if (mTTExpressResponse != null && mContext != null) {
            mTTExpressResponse.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdEventTracker.getInstance().reportAdClick(mChannel); //点击上报
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderFail("code: " + code + " msg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderSuccess--w: " + width + " h: " + height);
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderSuccess(view, width, height);
                }
            });
        }
    }

    private void bindTTNativeExpressAdVideoListener() {
        if (mTTExpressResponse != null) {
            // Registers only when the image mode is IMAGE_MODE_VIDEO.
            if (mTTExpressResponse.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO && mTTExpressResponse.getImageMode() != TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                mTTExpressResponse.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay() {
                    }

                    @Override
                    public void onVideoAdComplete() {
                    }

                    @Override
                    public void onVideoAdPaused() {
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                    }

                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onClickRetry() {
                    }
                });
            }
        }
    }

    /**
     * 广告接口上的下载监听器
     */
    private void bindTTNativeExpressAdDownloadListener() {
        if (mTTExpressResponse != null) {
            // For download ads this listener only tracks mTTDownloadState; unlike the self-render
            // one, it does not pass events to mAppDownloadListener.
            if (mTTExpressResponse.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                mTTExpressResponse.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_1) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_1;
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_4) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_4;
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_3) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_3;
                        }
                    }

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_5) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_5;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mTTDownloadState != AdConstants.DOWNLOAD_STATE_2) {
                            mTTDownloadState = AdConstants.DOWNLOAD_STATE_2;
                        }
                    }
                });
            }
        }
    }

    /**
     * 绑定TaKu sdk的广告数据
     */
    private void bindTaKuAdToView(Context context, ViewGroup clickViewGroup, View logoView) {
        // Style 0 adds a fresh ATNativeAdView to the container and renders into it with no
        // self-render view. Style 1 moves the inner container under the ATNativeAdView, which
        // replaces the container's children, and renders with it. prepare runs last in every case,
        // with prepare info only for style 1.
        Log.e("CLOOOUD", "bindTaKuAdToView:aaa ");
        if (mNativeAd == null) {
            return;
        }
        Log.e("CLOOOUD", "bindTaKuAdToView:xxx "+style);
        ATNativeAdView nativeAdView = new ATNativeAdView(context);
        Log.e("CLOOOUD", "bindTaKuAdToView:sss "+style);
        ATNativePrepareInfo nativePrepareInfo = null;
        if (style == 0) {
            nativeAdView.removeAllViews();
            nativeAdView.setBackgroundColor(Color.RED);
            clickViewGroup.addView(nativeAdView);
            Log.e("CLOOOUD", "bindTaKuAdToView: ");
            mNativeAd.renderAdContainer(nativeAdView, null);
        } else if (style == 1) {
            // The inner container is looked up before clearing, as in the BWT path, so it can be
            // moved under the SDK view.
            NativeSelfRenderAdInnerContainer innerContainer = getInnerContainer(clickViewGroup);
            if (clickViewGroup.getChildCount() > 0) {
                clickViewGroup.removeAllViews();
            }
            Log.e("CLOOOUD", "bindTaKuAdToView:zxzx "+style);
            nativeAdView.addView(innerContainer);
            clickViewGroup.addView(nativeAdView);
            nativePrepareInfo = new ATNativePrepareInfo();
            mNativeAd.renderAdContainer(nativeAdView, innerContainer);
        }
        mNativeAd.prepare(nativeAdView, nativePrepareInfo);
    }

    /**
     * Maps the BAIDU download status to state fields and listener calls: 0 to 100 is progress in
     * percent, 101 finished, 102 paused, 103 installed, 104 failed, and anything else idle.
     * Listener calls depend on style 1; the state field changes for every style.
     */
    private void notifyBDAppDownloadStatus() {
        //在baidu sdk 返回广告之后再判断
        if (mBaiduResponse == null || !AdInfoHelper.isAppDownloadAd(mBaiduResponse)) {
            return;
        }
        //目前仅自渲染需要上报
        boolean allowDownloadAnalytics = style == 1;
        int downloadStatus = mBaiduResponse.getDownloadStatus();
        if (downloadStatus <= 100 && downloadStatus >= 0) {
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                // Logs only on multiples of 10 but passes every value on: 37 is passed silently,
                // and 40 is also logged.
                if (downloadStatus % 10 == 0) {
                    Log.i("bd download progress: " + downloadStatus);
                }
                mAppDownloadListener.onProgressUpdate(downloadStatus);

            }
            // Any value in range, including 0, marks the download as started.
            if (!hasAdDownloadStarted) {
                hasAdDownloadStarted = true;
            }
        } else if (downloadStatus == 101) {
            if (mAdDownloadState != AdConstants.DOWNLOAD_STATE_3) {
                mAdDownloadState = AdConstants.DOWNLOAD_STATE_3;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download success");
                mAppDownloadListener.onDownloadFinished();
            }
        } else if (downloadStatus == 102) {
            if (mAdDownloadState != AdConstants.DOWNLOAD_STATE_2) {
                mAdDownloadState = AdConstants.DOWNLOAD_STATE_2;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download pause");
                mAppDownloadListener.onDownloadPaused();
            }

        } else if (downloadStatus == 103) {
            if (mAdDownloadState != AdConstants.DOWNLOAD_STATE_5) {
                mAdDownloadState = AdConstants.DOWNLOAD_STATE_5;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download installed");
                mAppDownloadListener.onInstalled();
            }

        } else if (downloadStatus == 104) {
            if (mAdDownloadState != AdConstants.DOWNLOAD_STATE_4) {
                mAdDownloadState = AdConstants.DOWNLOAD_STATE_4;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download failed");
                mAppDownloadListener.onDownloadFailed();
            }

        } else {
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download idle");
                mAppDownloadListener.onIdle();
            }
        }

    }

    /**
     * Maps the GDT app status as the branches below do: 1 installed, 4 downloading with
     * getProgress passed on, 8 finished, 16 failed, 32 paused, anything else idle. Null and
     * non-app ads are ignored, and unlike the BAIDU mapping, listener calls do not depend on
     * style.
     */
    private void notifyGDTAppDownloadStatus(NativeUnifiedADData adItem) {
        if (adItem == null || !adItem.isAppAd()) {
            return;
        }

        switch (adItem.getAppStatus()) {
            case 1:
                // The state is written only on a change, while the listener is told on every
                // status event, even a repeated one.
                if (allowDownloadAnalytics(AdConstants.DOWNLOAD_STATE_5)) {
                    mAdDownloadState = AdConstants.DOWNLOAD_STATE_5;
                }
                if (mAppDownloadListener != null) {
                    Log.i("gdt download installed");
                    mAppDownloadListener.onInstalled();
                }
                break;
            case 4:
                if (!hasAdDownloadStarted) {
                    hasAdDownloadStarted = true;
                }
                if (mAppDownloadListener != null) {
                    mAppDownloadListener.onProgressUpdate(adItem.getProgress());
                }
                break;
            case 8:
                if (allowDownloadAnalytics(AdConstants.DOWNLOAD_STATE_3)) {
                    mAdDownloadState = AdConstants.DOWNLOAD_STATE_3;
                }
                if (mAppDownloadListener != null) {
                    Log.i("gdt download success");
                    mAppDownloadListener.onDownloadFinished();
                }
                break;
            case 16:
                if (allowDownloadAnalytics(AdConstants.DOWNLOAD_STATE_4)) {
                    mAdDownloadState = AdConstants.DOWNLOAD_STATE_4;
                }
                if (mAppDownloadListener != null) {
                    Log.i("gdt download failed");
                    mAppDownloadListener.onDownloadFailed();
                }
                break;
            case 32:
                if (allowDownloadAnalytics(AdConstants.DOWNLOAD_STATE_2)) {
                    mAdDownloadState = AdConstants.DOWNLOAD_STATE_2;
                }
                if (mAppDownloadListener != null) {
                    Log.i("gdt download pause");
                    mAppDownloadListener.onDownloadPaused();
                }
                break;
            default:
                if (mAppDownloadListener != null) {
                    Log.i("gdt download idle");
                    mAppDownloadListener.onIdle();
                }
                break;
        }
    }


    /**
     * Builds a QM self-render response. The image list must be non-null; when it is empty,
     * mImageUrl stays null and that null is written to the channel. Style comes from the channel
     * and the media type is fixed at image.
     */
    public static NativeAdsResponse newInstance(Context context, IMultiAdObject adItem, AdChannelConfig.AdChannel channel,
                                                AdRequestConfig requestConfig, int nativeType) {
        if (adItem == null)
            return null;

        NativeAdsResponse selfRenderNativeResponse = new NativeAdsResponse();
        selfRenderNativeResponse.adModel = adItem;
        selfRenderNativeResponse.requestConfig = requestConfig;
        selfRenderNativeResponse.mAdSource = AdSource.QM;
        selfRenderNativeResponse.mChannel = channel;
        String title = adItem.getTitle();
        List<String> list = adItem.getImageUrls();
        int interactionType = adItem.getMaterialType();
        selfRenderNativeResponse.mTitle = title;
        selfRenderNativeResponse.mBrandName = adItem.getAppName();
        selfRenderNativeResponse.mDesc = adItem.getDesc();
        if (list.size() > 0) {
            selfRenderNativeResponse.mImageUrl = list.get(0);
            selfRenderNativeResponse.mAdImageUrls.addAll(list);
        }
        //存储图片信息
        channel.setImageUrl(selfRenderNativeResponse.mImageUrl);
        channel.setTitle(selfRenderNativeResponse.mTitle);
        channel.setDesc(selfRenderNativeResponse.mDesc);
        channel.setVideoUrl(selfRenderNativeResponse.videoUrl);
        selfRenderNativeResponse.mInteractionType = interactionType;
        selfRenderNativeResponse.style = channel.getStyle();
        selfRenderNativeResponse.mSelfRenderAdMediaType = 1;
        selfRenderNativeResponse.price = channel.getPrice();
        // Holding the application context keeps this response from referencing an Activity.
        selfRenderNativeResponse.mContext = context.getApplicationContext();
        selfRenderNativeResponse.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();


        // The final interaction type is the SDK's getInteractionType when it is 1 or 2, and 0
        // otherwise; it replaces the material-type value set above.
        int interactionType2 = adItem.getInteractionType();

        if (interactionType2 == 1) {
            selfRenderNativeResponse.mInteractionType = 1;
        } else if (interactionType2 == 2) {
            selfRenderNativeResponse.mInteractionType = 2;
        } else {
            selfRenderNativeResponse.mInteractionType = 0;
        }
        return selfRenderNativeResponse;
    }


    // 移除后加入的视图，只保留带 "NativeAdsResponse" 标记的视图
    private void purifyAdContainer(ViewGroup viewGroup) {
        // Acts only on a NativeSelfRenderAdContainer. On the first call there is no inner
        // container, so every child is tagged and wrapped in a new one. Later calls keep only
        // tagged views, moving them into a fresh inner container that becomes the only child and
        // dropping any SDK wrapper left by the last bind: after a GDT bind,
        // outer[adnr[inner[A,B]]] becomes outer[newInner[A,B]].
        if (viewGroup instanceof NativeSelfRenderAdContainer && mContext != null) {
            NativeSelfRenderAdContainer superContainer = (NativeSelfRenderAdContainer) viewGroup;
            ViewGroup subContainer = getInnerContainer(viewGroup);
            if (subContainer != null) {
                ViewGroup newContainer = new NativeSelfRenderAdInnerContainer(mContext);
                int subCount = subContainer.getChildCount();
                // Children are copied into a list first, because removing them while indexing
                // would shift the positions still to be read.
                ArrayList<View> subViews = new ArrayList<>();
                for (int i = 0; i < subCount; i++) {
                    subViews.add(subContainer.getChildAt(i));
                }
                for (View subView : subViews) {
                    subContainer.removeView(subView);
                    // Untagged views, such as ones an SDK added inside the inner container, are
                    // removed and not added back.
                    if ("NativeAdsResponse".equals(subView.getTag())) {
                        newContainer.addView(subView);
                    }
                }
                superContainer.removeAllViews();
                superContainer.addView(newContainer);
            } else {
                subContainer = new NativeSelfRenderAdInnerContainer(mContext);
                int subCount = superContainer.getChildCount();
                ArrayList<View> subViews = new ArrayList<>();
                for (int i = 0; i < subCount; i++) {
                    subViews.add(superContainer.getChildAt(i));
                }
                for (View subView : subViews) {
                    superContainer.removeView(subView);
                    // Tagging marks the caller's own views, so later calls can tell them apart
                    // from views added by a bind.
                    subView.setTag("NativeAdsResponse");
                    subContainer.addView(subView);
                }
                superContainer.addView(subContainer);
            }
        }
    }

    private NativeSelfRenderAdInnerContainer getInnerContainer(ViewGroup root) {
        // Depth-first search that returns the root itself or the first
        // NativeSelfRenderAdInnerContainer among its descendants in child order. It returns null
        // when there is none or when any exception occurs.
        try {
            if (root instanceof NativeSelfRenderAdInnerContainer) {
                return (NativeSelfRenderAdInnerContainer) root;
            }
            if (root.getChildCount() > 0) {
                int count = root.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = root.getChildAt(i);
                    if (view instanceof ViewGroup) {
                        NativeSelfRenderAdInnerContainer innerADContainer = getInnerContainer((ViewGroup) view);
                        if (innerADContainer != null) {
                            return innerADContainer;
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
        return null;
    }

    private Bitmap getAdIconBitmap(Context context) {
        // Returns null when the drawable cannot be decoded; the error is swallowed.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_poly_ad_tag3);
        } catch (Throwable e) {

        }
        return bitmap;
    }


    private void bindZJNativeAdToView(Activity context, ViewGroup baseView, View clickView) {
        // Style 0 shows the express ad straight into baseView and keeps the rendered view for
        // getExpressAdView. Other styles wrap the inner container in a ZJNativeAdContainer that
        // replaces baseView's children and register it. An Activity is required, which
        // registerNativeClickableView takes from its explicit context argument.
        if (style == 0) {
            zjNativeExpressAd.setInteractionListener(new ZJNativeExpressAdInteractionListener() {

                @Override
                public void onNativeExpressAdShow() {
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onNativeExpressAdShowError(int i, String s) {
                    getNativeActionListener().onExpressRenderFail("ZJ NativeExpressAd onRenderFail" + s);
                }

                @Override
                public void onNativeExpressAdClick() {
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                }

                @Override
                public void onNativeExpressAdRenderSuccess(View view) {
                    Log.i("zl NativeExpressAd onNativeExpressAdRenderSuccess: ");
                    // Stored so that getExpressAdView can return it; before this callback that
                    // method has no view for ZJ.
                    zjView = view;
                    getNativeActionListener().onExpressRenderSuccess(view, -1, -1);
                }

                @Override
                public void onNativeExpressAdClose() {
                    // A close clears baseView before it is reported.
                    baseView.removeAllViews();
                    AdEventTracker.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");

                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            zjNativeExpressAd.showAd(context, baseView, layoutParams);
        } else {
            zjNativeAd.setInteractionListener(new ZJNativeAdInteractionListener() {
                @Override
                public void onNativeAdShow() {
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onNativeAdRenderFailed(int i, String s) {
                    // Self-render failures reach onError with the SDK's message, while express
                    // failures go to onExpressRenderFail.
                    getNativeActionListener().onError(s);
                }

                @Override
                public void onNativeAdClick() {
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }
            });
            ZJNativeAdContainer zjNativeAdContainer = new ZJNativeAdContainer(context);
            List<View> ratedViews = new ArrayList<>();
            List<View> verifyViews = new ArrayList<>();
            // The passed view joins the second list only when it exists and the confirm dialog is
            // off; baseView always goes into the first list.
            if (clickView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
                verifyViews.add(clickView);
            }
            ratedViews.add(baseView);
            // Looked up before baseView is cleared, so the inner container can then be moved into
            // the SDK container.
            NativeSelfRenderAdInnerContainer selfRenderADInnerContainer = getInnerContainer(baseView);
            if (baseView.getChildCount() > 0) {
                baseView.removeAllViews();
            }
            zjNativeAdContainer.addView(selfRenderADInnerContainer);
            baseView.addView(zjNativeAdContainer);
            zjNativeAd.registerViewForInteraction(context, zjNativeAdContainer, ratedViews, verifyViews);

        }
    }


    private void bindWindAdToView(Context context, ViewGroup baseView, View clickView, View closeView) {
        // The same list, holding only the passed view, is given as both click lists.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickView);
        windNativeAdData.bindViewForInteraction(baseView, clickViews, clickViews, closeView,
                new com.sigmob.windad.natives.NativeADEventListener() {
                    public void onAdClicked() {
                    }

                    public void onAdDetailDismiss() {
                    }

                    public void onAdDetailShow() {
                    }

                    public void onAdError(WindAdError error) {
                    }

                    public void onAdExposed() {
                    }
                });
    }


    private void bindTanxAdToView(final Context context, final ViewGroup baseView, View clickView, View closeView) {

        // Express ads get a listener, and their SDK view is appended to baseView without clearing
        // it. Self-render ads need the inner container at child 0 of a
        // NativeSelfRenderAdContainer; it is moved into a TanxAdView with its own layout params,
        // bound, and the TanxAdView is then added back.
        if (expressADView != null && context != null) {
            expressADView.setOnFeedAdListener(new ITanxFeedExpressAd.OnFeedAdListener() {
                @Override
                public void onAdShow(ITanxAd ad) {
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onAdClose(ITanxAd ad) {
                    AdEventTracker.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }

                @Override
                public void onClick(ITanxAd ad) {
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onError(String s) {
                    // SDK errors reach onError with the SDK's text as is.
                    getNativeActionListener().onError(s);
                }
            });

            baseView.addView(expressADView.getAdView());

        } else if (iTanxFeedAd != null && context != null && baseView instanceof NativeSelfRenderAdContainer) {
            NativeSelfRenderAdContainer superContainer = (NativeSelfRenderAdContainer) baseView;
            View exist = superContainer.getChildAt(0);
            if (!(exist instanceof NativeSelfRenderAdInnerContainer)) {
                return;
            }
            NativeSelfRenderAdInnerContainer subContainer = (NativeSelfRenderAdInnerContainer) exist;
            // The inner container's layout params are reused when it is moved, with MATCH_PARENT
            // by WRAP_CONTENT when it has none.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) exist.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TanxAdView tanxAdView = new TanxAdView(context);
            superContainer.removeView(subContainer);
            tanxAdView.addView(subContainer, layoutParams);
            // Binding happens while tanxAdView is still detached; it is attached to the outer
            // container right after.
            iTanxFeedAd.bindFeedAdView(tanxAdView, baseView, closeView, new ITanxFeedInteractionListener() {
                @Override
                public void onAdDislike() {
                    Log.d("iTanxFeedAd NativeSelfRender onAdDislike");
                    AdEventTracker.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }

                @Override
                public void onAdShow(ITanxFeedAd bdNativeVideoAd) {
                    Log.d("iTanxFeedAd NativeSelfRender onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onAdClose() {
                    Log.d("iTanxFeedAd NativeSelfRender onAdDislike");
                    AdEventTracker.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }

                @Override
                public void onAdClicked(TanxAdView tanxAdView, ITanxFeedAd bdNativeVideoAd) {
                    Log.d("iTanxFeedAd NativeSelfRender onADClicked");
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

            });
            superContainer.addView(tanxAdView);
        }

    }


    private void callBackRenderTimeoutIfNeeded() {
        // Posts one check per call on the main looper, expressRenderTimeout ms later. It fires
        // only if no render callback set isExpressRenderEnd and the ad counts as express: with
        // 5000 ms and a success at 3000 ms, the check finds true and does nothing. onDestroy's
        // cleanup removes a check that is still pending.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isExpressRenderEnd && isExpressAd()) {
                    //模板广告超时
                    getNativeActionListener().onExpressRenderTimeout();
                }
            }
        }, expressRenderTimeout);
    }

    private void destroy() {
        // Releases the visibility tracker. The visibility callback calls this once the tracked
        // view has been seen.
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker = null;
        }
    }


    /**
     * 获取模板渲染广告的视图
     */
    public View getExpressAdView() {
        // Uses the stored context, so after onDestroy this returns null.
        return getExpressAdView(mContext);
    }

    public static void setExpressRenderTimeOut(long timeout) {
        // Static: it affects every instance, for render() calls made after the change.
        expressRenderTimeout = timeout;
    }

    //设置百度模板广告的回调并渲染
    private void renderExpressResponses(ExpressResponse expressResponse, final AdChannelConfig.AdChannel channel) {
        // Wires the BAIDU express callbacks and then starts rendering, so all three listeners are
        // in place before any result arrives. The factory calls this, so a render result that
        // arrives before the caller sets a listener reaches only the no-op listener.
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
                // This path reports on every onAdExposed call and does not read or set hasAdShown.
                adShow(channel, getNativeActionListener());

            }

            @Override
            public void onAdRenderFail(View view, String message, int code) {
                com.open.ad.polyunion.util.Log.i("渲染失败回调onAdRenderFail: " + message + code);
                getNativeActionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                com.open.ad.polyunion.util.Log.i("渲染成功回调onAdRenderSuccess: " + width + ", " + height);
                // Marks the render as ended so that the timeout check stays silent, and passes -1
                // sizes instead of the SDK's width and height.
                setExpressRenderEnd(true);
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
                // The dislike reason text is forwarded as the close message.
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
        expressResponse.render();
    }


    /**
     * 通知监听者广告已展示
     */
    public void adShow(AdChannelConfig.AdChannel channel, NativeActionListener actionListener) {
        // Calls onAdShow with a CAdInfo whose getters read the channel when called. getEcpm turns
        // price into hundredths and applies the settle rate as a percentage: price 12.5 with rate
        // 80 gives 1250 times 0.8, which is 1000. The rate is read with mContext, which is null
        // after onDestroy.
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
                return mulInt(mul(channel.getPrice(), 100.0), div(EcpmUtil.getSettleRate(mContext), 100.0));
            }
        });
    }

    public String getDesc() {
        return mDesc;
    }

    public String getPackageName() {
        // Never returns null; an unset package reads as an empty string.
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
        // Never returns null; an unset title reads as an empty string.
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
        // Returns the field unchanged, null included.
        return mDspLogoUrl == null ? null : mDspLogoUrl;
    }

    /**
     * 获取原生自渲染广告视频View, 依次查看各广告源, 都没有时返回 null
     */
    public View getVideoView(Context context) {
        //穿山甲
        if (mTTResponse != null) {
            // Sources are tried in a fixed order, and the first ad held decides the result. The
            // TOUTIAO feed branch returns the SDK's ad view without checking the media type.
            return mTTResponse.getAdView();
        }

        //gdt
        if (mGdtSelfRenderAdData != null) {
            // Non-null only for GDT video (pattern 2). For image ads this returns null without
            // trying the later sources.
            return mGdtSelfRenderMediaView;
        }

        //快手
        if (mKsSelfRenderResponse != null) {
            // The KUAISHOU view is built with the play config given to the factory.
            return mKsSelfRenderResponse.getVideoView(context, mKsVideoPlayConfig);
        }

        //qumeng
        if (adModel != null) {
            // QM returns the SDK's video view for any QM ad held.
            return adModel.getVideoView(context);
        }
        //zmsdk
        if (null != bbsNativeAd) {
            // Hands out the same media view that bindBBSAdToView later detaches and re-parents.
            if (bbsNativeAd.getAdMaterial() != null) return bbsNativeAd.getAdMaterial().getAdMediaView();
        }
        //QY
        if (null != qyNativeRenderData) {
            if (qyNativeRenderData.getMediaView(context) != null)
                return qyNativeRenderData.getMediaView(context);
        }

        //sigmob
        if (null != windNativeAdData) {
            if (windNativeAdData.getAdView() != null) {
                // Each call creates a new FrameLayout around the SDK's ad view and binds the video
                // into that wrapper.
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
            ViewGroup frameLayout = new FrameLayout(context);

            if (null != mNativeAd.getAdMaterial()) {
                // The material fills frameLayout. The wrapper is returned only when the material
                // reports a media view; otherwise the result is null and the ZJ check below is not
                // reached.
                if (mNativeAd.getAdMaterial().getAdMediaView(frameLayout) != null) {
                    return frameLayout;
                }
            }
            return null;
        }

        //ZJ
        if (null != zjNativeAd) {
            // ZJ video is bound into a new FrameLayout on every call.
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
        // Registers the view as the call-to-action button, for GDT self-render only. It returns
        // false for every other source, so the caller can tell that nothing was bound.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adCtaView);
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
        // Sizes the ImageView to the bitmap's pixel size divided by 1.5, treated as dp: a 60 by 30
        // bitmap becomes 40 by 20 dp, which is then converted to pixels for the device density.
        ImageView imageView = new ImageView(context);
        Bitmap bitmap = getAdIconBitmap(context);
        imageView.setImageBitmap(bitmap);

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

    public AdSource getmAdSource() {
        // Returns the same value as getAdSource.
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
        // Destroys or drops each SDK object held. The GDT express view is destroyed 200 ms later
        // on the main looper, and that task then clears every pending message on mHandler,
        // including a render-timeout check or dismiss callback that has not run. mContext is
        // cleared at once, so later binds that check it stop early.
        if (mGdtSelfRenderAdData != null) {
            mGdtSelfRenderAdData.destroy();
        }
        if (mTTExpressResponse != null) {
            mTTExpressResponse.destroy();
        }
        if (mBaiduExpressResponse != null) {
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
        mContext = null;
    }

    /**
     * 返回当前持有的广告对象
     */
    public Object getAdObject() {
        // Checks seven fields in a fixed order and returns the first one set. Ads from every other
        // source, including TOUTIAO draw, TANX and WIND, give null.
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
        // Values come from each factory's mapping: 2 where the SDK flags an app download (GDT
        // isAppAd, BAIDU isAppDownloadAd, CLOOOUD isAppAd), 1 for the other ads in those mappings,
        // 0 for unmapped codes, and 3 only from the TOUTIAO mapping. JD native stores its SDK
        // value unmapped.
        return mInteractionType;
    }

    /**
     * 是否为模板渲染广告
     */
    public boolean isExpressAd() {
        // 0 and 6 count as express; 1 and everything else, including the default -1, do not. The
        // render-timeout check, getExpressAdView and onCloseBtnClicked all depend on this answer.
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
            getNativeActionListener().onAdClose("");
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        com.open.ad.polyunion.util.Log.i("GDT NativeExpressAD onADExposure");
        // Reports on every call, without reading or setting hasAdShown.
        if (mGdtResponse != null) {
            // 上报曝光
            AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
            adShow(mChannel, getNativeActionListener());
        }
    }

    /**
     * For the caller's own close button. It reports the close only for non-express ads that have a
     * channel, and it does not notify the listener.
     */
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
        // A fresh no-op is returned each time no listener is set, and it is not stored, so a later
        // setNativeActionListener takes effect from the next event.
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
        // Truncates price times the settle rate to an int, so a product of 25.9 returns 25. The
        // rate is read with mContext, which is null after onDestroy.
        return (int) (price * EcpmUtil.getSettleRate(mContext));
    }

    public CNativeVideoResponse getCloooudResponse() {
        return cloooudResponse;
    }

    public int getAppStatus() {
        // Returns -1 for any source but GDT self-render; otherwise the raw GDT status, which
        // notifyGDTAppDownloadStatus maps.
        if (mAdSource == AdSource.GDT && mGdtSelfRenderAdData != null) {
            return mGdtSelfRenderAdData.getAppStatus();
        }
        return -1;
    }

    public String getCtaText() {
        return ctaText;
    }

    public ITanxFeedAd getiTanxFeedAd() {
        return iTanxFeedAd;
    }

    public void notifyNativeTTExpressAdClosed(JSONObject jsonObject, String s) {
        // Shared close path for the TOUTIAO dislike dialog and the KUAISHOU feed dislike. It
        // reports a close when a channel is set and forwards the reason text to onAdClose.
        if (mChannel != null) {
            AdEventTracker.getInstance().reportAdClose(mChannel);
        }

        com.open.ad.polyunion.util.Log.i("dislike dialog clicked");
        getNativeActionListener().onAdClose(s);
    }

    public void setAdImpression(boolean AdImpression) {
        this.AdImpression = AdImpression;
    }

    public void setExpressRenderEnd(boolean expressRenderEnd) {
        isExpressRenderEnd = expressRenderEnd;
    }

    public void startVisibilityTracking(Context context, View view) {
        // Tracks the registered container once per response. When the tracker first lists this
        // exact view as visible, tracking of it stops, isVisibility is set when a channel is
        // present, and the tracker is destroyed; with no channel the flag stays false, so the next
        // registration tracks again. Errors are printed and swallowed.
        try {
            if (isVisibility.get()) return;
            visibilityTracker = new VisibilityTracker(context.getApplicationContext());
            visibilityTracker.addView(view, 0, null);
            visibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
                @Override
                public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
                    if (null != visibleViews) {
                        try {
                            for (int i = 0; i < visibleViews.size(); i++) {
                                if (visibleViews.get(i) == view && visibilityTracker != null) {
                                    visibilityTracker.removeView(view);
                                    if (mChannel != null) {
                                        isVisibility.set(true);
                                    }
                                    destroy();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView mGdtResponse) {
        com.open.ad.polyunion.util.Log.i("GDT NativeExpressAD onRenderFail");
        // Marks the render as ended, so that the pending timeout check stays silent, then passes
        // on the failure.
        if (this.mGdtResponse != null) {
            // 设置渲染结束标志
            setExpressRenderEnd(true);
            getNativeActionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        com.open.ad.polyunion.util.Log.e("mGDTExpressResponse onRenderSuccess");
        // Marks the render as ended and passes the GDT view itself with -1 sizes.
        if (this.mGdtResponse != null) {
            // 设置渲染结束标志
            setExpressRenderEnd(true);
            getNativeActionListener().onExpressRenderSuccess(nativeExpressADView, -1, -1);
        }
    }

    public void setGDTDownloadConfirmDialogDismissListener(int gdtType) {

        DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener() {

            @Override
            public void onDownloadConfirm(Activity activity, int scene, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                // Nothing is shown for a missing or finishing activity, and the SDK callback is
                // then left unanswered here.
                if (activity == null || activity.isFinishing()) return;
                // 显示自定义dialog
                DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity,
                        s, downloadConfirmCallBack);

                // 监听 dialog dismiss 事件
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The dismiss is passed on 200 ms later on the main looper; onDestroy's
                        // cleanup removes it if that cleanup runs first.
                        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getNativeActionListener().onDownloadConfirmDialogDismissed();
                            }
                        }, 200);
                    }
                });
                dialog.show();
            }
        };

        if (gdtType == 0 && mGdtResponse != null) {
            if (requestConfig.isShowDownloadConfirmDialog()) {
                mGdtResponse.setDownloadConfirmListener(downloadConfirmListener);
            }
        } else if (gdtType == 1 && mGdtSelfRenderAdData != null) {
            if (requestConfig.isShowDownloadConfirmDialog()) {
                mGdtSelfRenderAdData.setDownloadConfirmListener(downloadConfirmListener);
            }
        }
    }

    public void setAppDownloadListener(CAppDownloadListener mAppDownloadListener) {
        this.mAppDownloadListener = mAppDownloadListener;
    }

    public void setNativeActionListener(NativeActionListener mNativeActionListener) {
        this.mNativeActionListener = mNativeActionListener;
    }

    public void setcAds(BannerAd cAds) {
        this.cAds = cAds;
    }

    public void render() {
        // Starts express rendering for whichever ad is held, checked in this order: TOUTIAO
        // express, TOUTIAO draw, GDT express, ZJ express, BWT NativeAdInfo. Every other source
        // gets a synthetic success with a blank View after 200 ms. A timeout check is posted after
        // every branch, so each call adds its own check.
        if (mTTExpressResponse != null && mContext != null) {
            // render() runs before this listener is set; the listener attached in the factory is
            // already in place for early callbacks.
            mTTExpressResponse.render();
            mTTExpressResponse.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdClicked");
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    //adx 特殊
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }

                }

                @Override
                public void onAdShow(View view, int i) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderFail("code: " + code + " msg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float w, float h) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderSuccess--w: " + w + " h: " + h);
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderSuccess(view, w, h);
                }
            });
        } else if (ttDrawFeedAd != null) {
            // The draw ad renders first and only then gets its listener; its success callback also
            // carries a flag that is not passed on.
            ttDrawFeedAd.render();
            ttDrawFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {

                @Override
                public void onAdClick() {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdClicked");
                    AdEventTracker.getInstance().reportAdClick(mChannel);
                    getNativeActionListener().onAdClick();
                    //adx 特殊
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onAdShow() {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdShow");
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderFail("code: " + code + " msg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float w, float h, boolean b) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderSuccess--w: " + w + " h: " + h);
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderSuccess(view, w, h);
                }
            });

        } else if (mGdtResponse != null) {
            // 2: video ad pattern
            if (mGdtResponse.getBoundData().getAdPatternType() == 2) {
                mGdtResponse.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                    }

                    @Override
                    public void onVideoStart(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoPause(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoCached(NativeExpressADView nativeExpressADView) {

                    }
                });
            }
            // Rendering starts only after the optional video listener is set for pattern 2.
            mGdtResponse.render();
        } else if (zjNativeExpressAd != null) {
            // Renders only when the stored context is an Activity.
            if (mContext instanceof Activity) {
                zjNativeExpressAd.render((Activity) mContext);
            }
        } else if (nativeAdInfo != null) {
            nativeAdInfo.render(null);
        } else {
            // Fallback for sources with nothing to render here, such as KUAISHOU feed and draw,
            // TANX express, JD feed, QM express, MX express and BAIDU express. Success is reported
            // after 200 ms with a blank view and -1 sizes, and the real view comes from
            // getExpressAdView.
            if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderSuccess(new View(mContext), -1, -1);
                }
            }, 200);
        }

        // Posted after every branch. After the fallback's earlier success the check finds the flag
        // set and stays silent.
        callBackRenderTimeoutIfNeeded();
    }

    public void pauseAppDownload() {
        // Does nothing for any source but GDT self-render.
        if (mAdSource == AdSource.GDT) {
            if (mGdtSelfRenderAdData != null) {
                mGdtSelfRenderAdData.pauseAppDownload();
            }
        }
    }

    public void resumeAppDownload() {
        // Does nothing for any source but GDT self-render.
        if (mAdSource == AdSource.GDT) {
            if (mGdtSelfRenderAdData != null) {
                mGdtSelfRenderAdData.resumeAppDownload();
            }
        }

    }

    public void setTTDefaultDislikeDialog(Activity activity) {
        // Hooks activity-bound dislike handling. The BAIDU express ad is bound to the activity,
        // and the TOUTIAO express ad gets a dislike callback whose selection reports a close with
        // the chosen text; cancelling does nothing. A null activity skips all of it.
        if (activity == null) return;
        if (mBaiduExpressResponse != null) {
            mBaiduExpressResponse.bindInteractionActivity(activity);
        }
        if (mTTExpressResponse != null) {
            mTTExpressResponse.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    getNativeActionListener().onDislikeDialogShow();
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    notifyNativeTTExpressAdClosed(HttpUtil.toutiaoExpressToJson(mTTExpressResponse), value);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public void onResume() {
        // Only the GDT self-render ad is resumed.
        if (mGdtSelfRenderAdData != null) {
            mGdtSelfRenderAdData.resume();
        }
    }

    public View getExpressAdView(Context context) {
        // Returns null for non-express ads or a null context; otherwise the first ad held in this
        // chain supplies the view. Some branches build a new view on each call (the BAIDU
        // FeedNativeView, and blank Views for QM and TAKU without expressView), so repeated calls
        // may return different objects.
        if (!isExpressAd()) return null;
        if (null == context) return null;
        if (mTTExpressResponse != null) {
            return mTTExpressResponse.getExpressAdView();
        } else if (ttDrawFeedAd != null) {
            return ttDrawFeedAd.getAdView();
        } else if (mGdtResponse != null) {
            return mGdtResponse;
        } else if (mKsResponse != null) {
            return mKsResponse.getFeedView(context);
        } else if (mKsDrawAd != null) {
            return mKsDrawAd.getDrawView(context);
        } else if (mBaiduExpressResponse != null) {
            return mBaiduExpressResponse.getExpressAdView();
        } else if (zjNativeExpressAd != null && zjView != null) {
            return zjView;
        } else if (nativeAdInfo != null) {
            return expressView;
        } else if (mBaiduResponse != null) {
            // A new FeedNativeView is filled with the self-render response and given a dislike
            // listener that reports a close. Whether the download dialog frame shows follows the
            // request config, which must be non-null.
            FeedNativeView feedNativeView = new FeedNativeView(context);
            if (feedNativeView.getParent() != null) {
                ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
            }
            feedNativeView.setAdData((XAdNativeResponse) mBaiduResponse);
            feedNativeView.changeViewLayoutParams(new StyleParams.Builder().setShowDialogFrame(requestConfig.isShowDownloadConfirmDialog()).build());

            ((XAdNativeResponse) mBaiduResponse).setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                @Override
                public void onDislikeWindowShow() {

                }

                @Override
                public void onDislikeItemClick(String s) {
                    com.open.ad.polyunion.util.Log.i("mBaiduResponse setAdDislikeListener: ");
                    AdEventTracker.getInstance().reportAdClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }

                @Override
                public void onDislikeWindowClose() {

                }
            });

            return feedNativeView;
        } else if (expressADView != null) {
            return expressADView.getAdView();
        } else if (mJADFeed != null) {
            // JADFeed ads return the view that was given to their factory.
            return adJDView;
        } else if (adModel != null) {
            if (null != expressView) {
                return expressView;
            } else {
                return new View(context);
            }
        } else if (cloooudResponse != null) {
            // CLOOOUD supplies its own view for express styles.
            return cloooudResponse.getNativeAdView();
        } else if (bbsNativeAd != null && bbsNativeAd.getAdMaterial() != null) {
            return bbsNativeAd.getAdMaterial().getAdMediaView();
        } else if (qyNativeExpressData != null && qyNativeExpressData.getExpressView() != null) {
            return qyNativeExpressData.getExpressView();
        } else if (mNativeAd != null) {
            if (expressView != null) {
                return expressView;
            } else return new View(context);
        }
        return null;
    }

    public void registerNativeClickableView(ViewGroup viewGroup) {
        // Same as calling the full method with only the container; every optional view is null.
        registerNativeClickableView(viewGroup, null);
    }

    public void registerNativeClickableView(ViewGroup viewGroup, View nativeAdView) {
        // The second argument becomes the full method's third. Each bind method uses that third
        // argument as its close, click, logo or extra view, depending on the source.
        registerNativeClickableView(viewGroup, null, nativeAdView, null);
    }

    public void registerNativeClickableView(ViewGroup container, View nativeAdView, View closeAdView) {
        // The third argument becomes the full method's fourth, which only the TANX, WIND, JD, IFLY
        // and BBS binds use.
        registerNativeClickableView(container, null, nativeAdView, closeAdView);
    }

    ///*-----------------------------------------------------------------------------------------------------

    /**
     * 注册可点击的广告视图，并按广告来源绑定到对应平台
     */
    public void registerNativeClickableView(ViewGroup viewGroup, Context activity, View directDownload, View download) {
        // The whole method runs inside a catch-all, so a failing bind or cast is dropped with no
        // log and no listener call.
        try {
            if (viewGroup == null) {
                com.open.ad.polyunion.util.Log.e("registerNativeClickableView viewGroup can not be null");
                return;
            }
            // The container's context is used if it is an Activity; otherwise the explicit context
            // is used if that is an Activity; otherwise the container's context stays. mContext is
            // used only when none of these is available.
            Context context = viewGroup.getContext();

            com.open.ad.polyunion.util.Log.d("registerNativeClickableView:getActivityInfo-getContext=" + context);
            if (!(context instanceof Activity)) {
                if (activity instanceof Activity) {
                    context = activity;
                }
            }
            if (context == null) {
                context = mContext;
            }
            if (context == null) {
                com.open.ad.polyunion.util.Log.i("registerNativeClickableView context be recycled");
                return;
            }
            // Visibility tracking starts on the outer container before any bind.
            startVisibilityTracking(context, viewGroup);
            if (style == 1) {
                // For style 1 the container is normalised first, so each bind finds the inner
                // container at child 0 and SDK wrappers from an earlier registration are removed.
                purifyAdContainer(viewGroup);
            }
            if (mAdSource == AdSource.CLOOOUD) {
                bindCloooudAdToView(viewGroup, context);
            } else if (mAdSource == AdSource.GDT) {
                bindGdtAdToView(context, viewGroup, directDownload);
            } else if (mAdSource == AdSource.TOUTIAO) {
                bindTTAdToView(viewGroup, directDownload);
            } else if (mAdSource == AdSource.KUAISHOU) {
                bindKSAdToView(context, viewGroup, directDownload);
            } else if (mAdSource == AdSource.BAIDU) {
                bindBaiduAdToView(viewGroup, directDownload);
            } else if (mAdSource == AdSource.TAKU) {
                bindTaKuAdToView(context, viewGroup, directDownload);
            } else if (mAdSource == AdSource.BWT) {
                bindBWTAdToView(context, viewGroup, directDownload);
            } else if (mAdSource == AdSource.TANX) {
                bindTanxAdToView(context, viewGroup, directDownload, download);
            } else if (mAdSource == AdSource.WIND) {
                bindWindAdToView(context, viewGroup, directDownload, download);
            } else if (mAdSource == AdSource.JD) {
                // JD and QM need an Activity context; otherwise the method returns before the
                // companion-ad and listener steps below.
                if (!(context instanceof Activity)) {
                    com.open.ad.polyunion.util.Log.i("请传入activity");
                    return;
                }
                bindJDAdToView((Activity) context, viewGroup, download);
            } else if (mAdSource == AdSource.QM) {
                if (!(context instanceof Activity)) {
                    com.open.ad.polyunion.util.Log.i("请传入activity");
                    return;
                }
                bindQMNativeAdToView(viewGroup);
            } else if (mAdSource == AdSource.ZJ) {
                // ZJ and BBS look only at the explicit context argument, not the container's. When
                // that argument is not an Activity they skip binding but still run the steps
                // below.
                if (activity instanceof Activity) {
                    bindZJNativeAdToView((Activity) activity, viewGroup, directDownload);
                } else {
                    com.open.ad.polyunion.util.Log.i("请传入activity");
                }
            } else if (mAdSource == AdSource.IFLY) {
                // IFLY receives the explicit context as passed, even when it is null.
                bindIFlyAdToView(viewGroup, activity, directDownload, download);
            } else if (mAdSource == AdSource.BBS) {
                if (activity instanceof Activity) {
                    bindBBSAdToView(viewGroup, (Activity) activity, directDownload, download);
                } else {
                    com.open.ad.polyunion.util.Log.i("请传入activity");
                }
            } else if (mAdSource == AdSource.MX) {
                bindMXAdToView(context, viewGroup, directDownload);
            }

            // The companion ad is bound to the same container for every source that reaches this
            // point.
            if (cAds != null) {
                if (cAds.hasImage()) {
                    cAds.bindView(viewGroup);
                }
            }
            if (mBaiduResponse != null) {
                // BAIDU privacy callbacks are only logged.
                mBaiduResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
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
            }
            if (cloooudResponse != null) {
                // CLOOOUD callbacks are wired here, after bindCloooudAdToView, and again on every
                // registration.
                cloooudResponse.setNativeListener(new NativeListener() {
                    @Override
                    public void onAdClick() {
                        if (cloooudResponse != null) {
                            AdEventTracker.getInstance().reportAdClick(mChannel);
                            getNativeActionListener().onAdClick();
                            if (cAds != null) {
                                if (cAds.hasImage()) {
                                    com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                                    cAds.handleClick();
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("CLOOOUD_", "cloooudResponse_onAdClose");
                        AdEventTracker.getInstance().reportAdClose(mChannel);
                        getNativeActionListener().onAdClose("");
                    }

                    @Override
                    public void onAdShow() {
                        if (!hasAdShown) {
                            hasAdShown = true;
                            AdEventTracker.getInstance().reportAdExposeWithMaterial(mChannel);
                            adShow(mChannel, getNativeActionListener());
                        }
                    }
                });
            }

        } catch (Throwable t) {
        }
    }

    public static NativeAdsResponse newInstance(Context context, UnifiedAdInfo data, AdChannelConfig.AdChannel channel,
                                                AdRequestConfig requestConfig, int showTime) {
        if (data == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.adInfo = data;
        response.requestConfig = requestConfig;
        response.mAdSource = AdSource.BWT;
        response.mChannel = channel;

        String title = data.getTitle();
        List<String> imgList = data.getImgList();
        response.mTitle = title;


        response.mDesc = data.getDesc();

        if (imgList != null && imgList.size() > 0) {
            response.mImageUrl = imgList.get(0);
            response.mAdImageUrls.addAll(imgList);
        } else if (!TextUtils.isEmpty(data.getImgUrl())) {
            response.mImageUrl = data.getImgUrl();
        }
        channel.setImageUrl(response.mImageUrl);
        channel.setTitle(response.mTitle);
        channel.setDesc(response.mDesc);
        channel.setVideoUrl(response.videoUrl);
        response.style = channel.getStyle();
        response.mSelfRenderAdMediaType = 1;
        response.price = channel.getPrice();
        response.mContext = context.getApplicationContext();
        response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
        return response;
    }



    public static NativeAdsResponse newInstance(Context context,
                                                AdRequestConfig requestConfig,
                                                com.anythink.nativead.api.NativeAd data,
                                                AdChannelConfig.AdChannel channel, int showTime) {
        if (data == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.mNativeAd = data;
        response.requestConfig = requestConfig;
        response.mAdSource = AdSource.TAKU;
        response.mChannel = channel;
        String title = data.getAdMaterial().getTitle();

        List<String> imgList = data.getAdMaterial().getImageUrlList();
        response.mTitle = title;
        response.mBrandName = data.getAdMaterial().getAdvertiserName();
        response.mDesc = data.getAdMaterial().getDescriptionText();

        if (imgList.size() > 0) {
            response.mImageUrl = imgList.get(0);
            response.mAdImageUrls.addAll(imgList);
        }
        channel.setImageUrl(response.mImageUrl);
        channel.setTitle(response.mTitle);
        channel.setDesc(response.mDesc);
        channel.setVideoUrl(response.videoUrl);

        response.style = 1;

        response.style = channel.getStyle();
        response.mSelfRenderAdMediaType = 1;
        response.price = channel.getPrice();
        response.mContext = context.getApplicationContext();
        response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();

        // 交互类型
        switch (data.getAdMaterial().getNativeAdInteractionType()) {
            case 1:
                response.mInteractionType = 2;
                break;
            case 2:
                response.mInteractionType = 1;
                break;
            default:
                response.mInteractionType = 0;
        }
        return response;
    }


    public static NativeAdsResponse newInstance(Context context,
                                                AdRequestConfig requestConfig,
                                                com.anythink.nativead.api.NativeAd data,
                                                AdChannelConfig.AdChannel channel) {
        if (data == null) return null;
        Log.e("CLOOOUD", "newInstance: ");
        NativeAdsResponse headerBiddingNativeAdData = new NativeAdsResponse();
        headerBiddingNativeAdData.mNativeAd = data;
        headerBiddingNativeAdData.requestConfig = requestConfig;
        headerBiddingNativeAdData.mAdSource = AdSource.TAKU;
        headerBiddingNativeAdData.mChannel = channel;

        headerBiddingNativeAdData.price=channel.getPrice();

        headerBiddingNativeAdData.mContext = context.getApplicationContext();
        headerBiddingNativeAdData.style = 0;
        headerBiddingNativeAdData.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();

        headerBiddingNativeAdData.expressView = new ATNativeAdView(context);
        return headerBiddingNativeAdData;
    }




    public static NativeAdsResponse newInstance(Context context,
            AdRequestConfig requestConfig,
            NativeAdInfo data,
            AdChannelConfig.AdChannel channel) {
        if (data == null) return null;
        Log.e("CLOOOUD", "newInstance: ");
        NativeAdsResponse headerBiddingNativeAdData = new NativeAdsResponse();
        headerBiddingNativeAdData.nativeAdInfo = data;
        headerBiddingNativeAdData.requestConfig = requestConfig;
        headerBiddingNativeAdData.mAdSource = AdSource.BWT;
        headerBiddingNativeAdData.mChannel = channel;
        headerBiddingNativeAdData.price=channel.getPrice();

        headerBiddingNativeAdData.mContext = context.getApplicationContext();
        headerBiddingNativeAdData.style = 0;
        headerBiddingNativeAdData.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();

        headerBiddingNativeAdData.expressView = new FrameLayout(context);
        AdUtil.showNaiveAd(headerBiddingNativeAdData.expressView, data);
        return headerBiddingNativeAdData;
    }


    public static NativeAdsResponse newInstance(Context context, IMultiAdObject adObject, AdChannelConfig.AdChannel channel,
            AdRequestConfig requestConfig) {
        if (adObject == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.adModel = adObject;
        response.requestConfig = requestConfig;
        response.mAdSource = AdSource.QM;
        response.mChannel = channel;
        response.price=channel.getPrice();

        response.mContext = context.getApplicationContext();
        response.style = 0;
        response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();

        response.expressView = new FrameLayout(context);
        response.bindQMNativeAdToView(response.expressView);
        return response;
    }

    public static NativeAdsResponse newInstance(Context context,
                                                ZJNativeExpressAd data, AdChannelConfig.AdChannel channel,
                                                AdRequestConfig requestConfig) {
        if (data == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.zjNativeExpressAd=data;
        response.requestConfig = requestConfig;
        response.mAdSource = AdSource.ZJ;
        response.mChannel = channel;
        response.price=channel.getPrice();

        response.mContext = context.getApplicationContext();
        response.style = 0;
        response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();

        response.expressView = new FrameLayout(context);
        return response;
    }


    public static NativeAdsResponse newInstance(Context context,
            ZJNativeAd data, AdChannelConfig.AdChannel channel,
            AdRequestConfig requestConfig) {
        if (data == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.zjNativeAd = data;
        response.requestConfig = requestConfig;
        response.mAdSource = AdSource.ZJ;
        response.mChannel = channel;
        response.price = channel.getPrice();

        response.mContext = context.getApplicationContext();
        response.style = 1;
        response.isConfirmDialog=requestConfig.isShowDownloadConfirmDialog();


        response.mLogoUrl = data.getIconUrl();
        response.mTitle = data.getTitle();
        response.mDesc = data.getDesc();


        if (!data.getImageList().isEmpty()) {
            response.mImageUrl = data.getImageList().get(0);
            response.mAdImageUrls.addAll(data.getImageList());
        } else {
            response.mImageUrl = data.getImageUrl();
            response.mAdImageUrls.add(data.getImageUrl());
        }


        channel.setImageUrl(response.mImageUrl);
        channel.setTitle(response.mTitle);
        channel.setDesc(response.mDesc);


        ZJNativeAd.ComplianceInfo info = data.getComplianceInfo();
        if (info != null) {
            response.DownloadAppName = info.getAppName();
            response.AppVersion = info.getAppVersion();
            response.DeveloperName = info.getAppDeveloperName();
            response.PrivacyUrl = info.getAppPrivacyUrl();
            response.PermissionInfoUrl = info.getAppPermissionsUrl();
            response.mPackageName = info.getAppPackageName();
        }
        return response;
    }


    public static NativeAdsResponse newInstance(Context context,
                                                NativeDataRef data, AdChannelConfig.AdChannel channel,
                                                AdRequestConfig requestConfig) {
        NativeAdsResponse response = new NativeAdsResponse();
        response.mIFlyResponse = data;
        response.mAdSource = AdSource.IFLY;
        response.mChannel = channel;
        response.mContext = context.getApplicationContext();
        response.style = channel.getStyle();
        response.requestConfig = requestConfig;
        response.price = channel.getPrice();



        response.mLogoUrl = data.getIconUrl(); //图标url
        response.mTitle = data.getTitle(); //标题
        response.mBrandName = data.getBrand(); //品牌
        response.mDesc = data.getDesc(); //描述


        if (!data.getImgList().isEmpty()) {
            response.mImageUrl = data.getImgList().get(0);
            response.mAdImageUrls.addAll(data.getImgList());
        } else {
            response.mImageUrl = data.getImgUrl();
            response.mAdImageUrls.add(data.getImgUrl());
        }

        channel.setImageUrl(response.mImageUrl);
        channel.setTitle(response.mTitle);
        channel.setDesc(response.mDesc);

        int mAdStyle = data.getActionType();
        // Action type 2 maps to 1 and 3 maps to 2; anything else is 0.
        switch (mAdStyle) {
            case 2:
                response.mInteractionType = 1;
                break;
            case 3:
                response.mInteractionType = 2;
                break;
            default:
                response.mInteractionType = 0;
        }

        // Self-render with image media. Three or more images select NATIVE_AD_STYLE_GROUP_IMAGE
        // and fewer select LARGE_IMAGE, so two URLs give 1.
        response.style = 1;
        response.mSelfRenderAdMediaType = 1;

        if (response.mAdImageUrls.size() >= 3) {
            response.mSelfRenderAdStyle = 3;
        } else {
            response.mSelfRenderAdStyle = 1;
        }

        return response;
    }





    public static NativeAdsResponse newInstance(Context context,
                                                JADFeed data, View adJDView, AdChannelConfig.AdChannel channel,
                                                AdRequestConfig requestConfig) {
        if (data == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.mJADFeed = data;
        response.adJDView = adJDView;
        response.requestConfig = requestConfig;
        response.mAdSource = AdSource.JD;
        response.mChannel = channel;
        response.price=channel.getPrice();

        response.mContext = context.getApplicationContext();
        response.style = 0;
        response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
        return response;
    }



    public static NativeAdsResponse newInstance(Context context,
                                                JADNative data,JADMaterialData jadMaterialData, AdChannelConfig.AdChannel channel,
                                                AdRequestConfig requestConfig) {
        if (jadMaterialData == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.mJADNative = data;
        response.jadMaterialData=jadMaterialData;
        response.mAdSource = AdSource.JD;
        response.mChannel = channel;
        response.mContext = context.getApplicationContext();
        response.style = channel.getStyle();
        response.requestConfig = requestConfig;
        response.price = channel.getPrice();


        response.mTitle = jadMaterialData.getTitle();
        response.mBrandName = jadMaterialData.getResource();
        response.mDesc = jadMaterialData.getDescription();



        if (jadMaterialData.getImageUrls().size() > 0) {
            response.mImageUrl = jadMaterialData.getImageUrls().get(0);
            response.mAdImageUrls.addAll(jadMaterialData.getImageUrls());
        }

        channel.setImageUrl(response.mImageUrl);
        channel.setTitle(response.mTitle);
        channel.setDesc(response.mDesc);
        channel.setVideoUrl(response.videoUrl);

        response.mInteractionType =jadMaterialData.getEventInteractionType();
        response.style = 1;
        response.mSelfRenderAdMediaType = 1;
        return response;
    }



    public static NativeAdsResponse newInstance(Context context,
           ITanxFeedExpressAd data, AdChannelConfig.AdChannel channel, AdRequestConfig requestConfig) {
        if (data == null) return null;
        NativeAdsResponse response = new NativeAdsResponse();
        response.expressADView = data;
        response.requestConfig = requestConfig;
        response.mAdSource = AdSource.TANX;
        response.mChannel = channel;
        response.price = channel.getPrice();


        response.mContext = context.getApplicationContext();
        response.style = 0;
        response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
        return response;
    }

    public static NativeAdsResponse newInstance(Context context, ITanxFeedAd iTanxFeedAd, AdChannelConfig.AdChannel adChannel, AdRequestConfig requestConfig) {
        // Builds a TANX self-render response. It returns null without bid info. The creative item
        // supplies a single image, and its material goes to the channel only when the item exists.
        if (iTanxFeedAd == null || iTanxFeedAd.getBidInfo() == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.iTanxFeedAd = iTanxFeedAd;
        response.mAdSource = AdSource.TANX;
        response.mChannel = adChannel;
        response.price = adChannel.getPrice();
        response.mContext = context.getApplicationContext();
        response.style = adChannel.getStyle();
        response.requestConfig = requestConfig;
        CreativeItem creativeItem = iTanxFeedAd.getBidInfo().getCreativeItem();
        if (creativeItem != null) {
            response.mImageUrl = creativeItem.getImageUrl();
            response.mLogoUrl = creativeItem.getAdvLogo();
            response.mTitle = creativeItem.getTitle();
            response.mBrandName = creativeItem.getAdvName();
            String url = creativeItem.getImageUrl();
            if (Util.checkStringAvailable(url)) {
                response.mAdImageUrls.add(url);
            }
            adChannel.setTitle(creativeItem.getTitle());
            adChannel.setImageUrl(creativeItem.getImageUrl());
            adChannel.setDesc(creativeItem.getDescription());
        }
        response.style = 1;
        response.mSelfRenderAdMediaType = 1;

        return response;
    }

    public static NativeAdsResponse newInstance(Context context, com.bbt.zmsdk.api.mixNative.NativeAd bbsNativeAd, AdChannelConfig.AdChannel adChannel, AdRequestConfig requestConfig) {
        // Builds a BBS response. It copies the material when present and then sets style 0, so the
        // response counts as express and getExpressAdView returns the material's media view.
        if (bbsNativeAd == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.bbsNativeAd = bbsNativeAd;
        response.mAdSource = AdSource.BBS;
        response.mChannel = adChannel;
        response.price = adChannel.getPrice();
        response.mContext = context.getApplicationContext();
        response.style = adChannel.getStyle();
        response.requestConfig = requestConfig;
        NativeMaterial material = bbsNativeAd.getAdMaterial();
        if (material != null) {
            response.mImageUrl = material.getMainImageUrl();
            response.mLogoUrl = material.getAdLogoUrl();
            response.mTitle = material.getTitle();
            response.mDesc = material.getDescription();
            response.mAdImageUrls.addAll(material.getImageUrlList());
            adChannel.setTitle(material.getTitle());
            adChannel.setImageUrl(material.getMainImageUrl());
            adChannel.setDesc(material.getDescription());
        }
        response.style = 0;
        response.mSelfRenderAdMediaType = 1;
        return response;
    }

    public static NativeAdsResponse newInstance(Context context, TTNativeExpressAd ttNativeAd, AdChannelConfig.AdChannel adChannel) {
        // Builds a TOUTIAO express response; only a null context returns null. Interaction types 2
        // and 3 map to 1, 4 to 2, 5 to 3, and anything else to 0. The interaction, download and
        // video listeners are attached here, before render().
        if (context == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.mTTExpressResponse = ttNativeAd;
        response.mAdSource = AdSource.TOUTIAO;
        response.mChannel = adChannel;
        response.mContext = context;
        response.price = adChannel.getPrice();
        response.style = 0;
        String pkg = AdInfoHelper.getAdPackageName(ttNativeAd);
        if (!Util.isEmpty(pkg)) {
            response.mPackageName = pkg.trim();
        }
        //广告类型
        int interactionType = ttNativeAd.getInteractionType();
        switch (interactionType) {
            case 2:
            case 3:
                response.mInteractionType = 1;
                break;
            case 4:
                response.mInteractionType = 2;
                break;
            case 5:
                response.mInteractionType = 3;
                break;
            default:
                response.mInteractionType = 0;
                break;
        }
        response.bindTTNativeExpressAdInteractionListener();
        response.bindTTNativeExpressAdDownloadListener();
        response.bindTTNativeExpressAdVideoListener();
        return response;
    }

    public static NativeAdsResponse newInstance(Context context, TTDrawFeedAd ttNativeAd, AdChannelConfig.AdChannel adChannel) {
        // Builds a TOUTIAO draw response. With no mediation manager, the response comes back with
        // no ad fields and the default CLOOOUD source. Express draw ads get the TOUTIAO express
        // setup; the others are filled like a feed self-render ad and return null for image modes
        // not listed.
        NativeAdsResponse response = new NativeAdsResponse();
        MediationNativeManager mediationManager = ttNativeAd.getMediationManager();
        if (mediationManager != null) {
            boolean express = mediationManager.isExpress();
            if (express) {
                response.ttDrawFeedAd = ttNativeAd;
                response.mAdSource = AdSource.TOUTIAO;
                response.mChannel = adChannel;
                response.mContext = context;
                response.price = adChannel.getPrice();
                response.style = 0;
                String pkg = AdInfoHelper.getAdPackageName(ttNativeAd);
                if (!Util.isEmpty(pkg)) {
                    response.mPackageName = pkg.trim();
                }
                //广告类型
                int interactionType = ttNativeAd.getInteractionType();
                switch (interactionType) {
                    case 2:
                    case 3:
                        response.mInteractionType = 1;
                        break;
                    case 4:
                        response.mInteractionType = 2;
                        break;
                    case 5:
                        response.mInteractionType = 3;
                        break;
                    default:
                        response.mInteractionType = 0;
                        break;
                }

                response.bindTTNativeExpressAdInteractionListener();
                response.bindTTNativeExpressAdDownloadListener();
                response.bindTTNativeExpressAdVideoListener();
            } else {
                int mAdImageMode = ttNativeAd.getImageMode(); // 获取广告素材类型
                response.ttDrawFeedAd = ttNativeAd;
                response.mAdSource = AdSource.TOUTIAO;
                response.mChannel = adChannel;
                response.mContext = context;
                response.mDesc = ttNativeAd.getDescription();
                ComplianceInfo complianceInfo = ttNativeAd.getComplianceInfo();
                if (complianceInfo != null) {
                    response.DownloadAppName = complianceInfo.getAppName();
                    response.AppVersion = complianceInfo.getAppVersion();
                    response.DeveloperName = complianceInfo.getDeveloperName();
                    response.PrivacyUrl = complianceInfo.getPrivacyUrl();
                    response.PermissionsMap = complianceInfo.getPermissionsMap();
                }
                if (!Util.isEmpty(ttNativeAd.getTitle())) {
                    response.mTitle = ttNativeAd.getTitle().trim();
                }
                String pkg = AdInfoHelper.getAdPackageName(ttNativeAd);
                if (!Util.isEmpty(pkg)) {
                    response.mPackageName = pkg.trim();
                }
                response.mBrandName = ttNativeAd.getSource();
                response.style = 1;

                // 获取广告行为类型
                int action = ttNativeAd.getInteractionType();
                switch (action) {
                    case 2:
                    case 3:
                        response.mInteractionType = 1;
                        break;
                    case 4:
                        response.mInteractionType = 2;
                        break;
                    case 5:
                        response.mInteractionType = 3;
                        break;
                    default:
                        response.mInteractionType = 0;
                        break;
                }
                List<TTImage> images;
                switch (mAdImageMode) {
                    // 视频
                    case 15:
                    case 5:
                        response.mSelfRenderAdMediaType = 2;
                        break;
                    // 图片
                    case 16:
                    case 2:
                    case 3:
                    case 4:
                        response.mSelfRenderAdMediaType = 1;
                        images = ttNativeAd.getImageList();
                        if (images != null && !images.isEmpty()) {
                            TTImage image = images.get(0);
                            if (image != null) {
                                response.mImageUrl = image.getImageUrl();
                            }
                            for (TTImage timage : images) {
                                if (timage == null) continue;
                                String url = timage.getImageUrl();
                                if (Util.checkStringAvailable(url)) {
                                    response.mAdImageUrls.add(url);
                                }
                            }
                        }
                        break;
                    default:
                        return null;
                }
                TTImage icon = ttNativeAd.getIcon();
                if (icon != null) {
                    response.mLogoUrl = icon.getImageUrl();
                }

                response.bindTTSelfRenderAdVideoListener();
            }
        }

        return response;
    }

    public static NativeAdsResponse newInstance(Context context, TTFeedAd ttNativeAd, AdChannelConfig.AdChannel adChannel) {
        // Builds a TOUTIAO feed self-render response. Video modes leave mImageUrl null; image
        // modes take the first image as the main one and copy every usable URL. Any other mode
        // returns null, after the earlier fields have already been filled.
        int mAdImageMode = ttNativeAd.getImageMode(); // 获取广告素材类型
        NativeAdsResponse response = new NativeAdsResponse();
        response.mTTResponse = ttNativeAd;
        response.mAdSource = AdSource.TOUTIAO;
        response.mChannel = adChannel;
        response.mContext = context;
        if (ttNativeAd.getCustomVideo() != null && !TextUtils.isEmpty(ttNativeAd.getCustomVideo().getVideoUrl())) {
            response.videoUrl = ttNativeAd.getCustomVideo().getVideoUrl();
        }
        response.price = adChannel.getPrice();
        response.mDesc = ttNativeAd.getDescription();
        ComplianceInfo complianceInfo = ttNativeAd.getComplianceInfo();
        if (complianceInfo != null) {
            response.DownloadAppName = complianceInfo.getAppName();
            response.AppVersion = complianceInfo.getAppVersion();
            response.DeveloperName = complianceInfo.getDeveloperName();
            response.PrivacyUrl = complianceInfo.getPrivacyUrl();
            response.PermissionsMap = complianceInfo.getPermissionsMap();
        }
        if (!Util.isEmpty(ttNativeAd.getTitle())) {
            response.mTitle = ttNativeAd.getTitle().trim();
        }
        String pkg = AdInfoHelper.getAdPackageName(ttNativeAd);
        if (!Util.isEmpty(pkg)) {
            response.mPackageName = pkg.trim();
        }
        response.mBrandName = ttNativeAd.getSource();
        response.style = 1;

        // 获取广告行为类型
        int action = ttNativeAd.getInteractionType();
        switch (action) {
            case 2:
            case 3:
                response.mInteractionType = 1;
                break;
            case 4:
                response.mInteractionType = 2;
                break;
            case 5:
                response.mInteractionType = 3;
                break;
            default:
                response.mInteractionType = 0;
                break;
        }
        List<TTImage> images;

        switch (mAdImageMode) {
            // 视频
            case 15:
            case 5:
                response.mSelfRenderAdMediaType = 2;
                break;
            // 图片
            case 16:
            case 2:
            case 3:
            case 4:
                response.mSelfRenderAdMediaType = 1;
                images = ttNativeAd.getImageList();
                if (images != null && !images.isEmpty()) {
                    TTImage image = images.get(0);
                    if (image != null) {
                        response.mImageUrl = image.getImageUrl();
                    }
                    for (TTImage timage : images) {
                        if (timage == null) continue;
                        String url = timage.getImageUrl();
                        if (Util.checkStringAvailable(url)) {
                            response.mAdImageUrls.add(url);
                        }
                    }
                }
                break;
            default:
                return null;
        }

        TTImage icon = ttNativeAd.getIcon();
        if (icon != null) {
            response.mLogoUrl = icon.getImageUrl();
        }
        response.bindTTSelfRenderAdVideoListener();

        return response;
    }


    public static NativeAdsResponse newInstance(Context context, AdRequestConfig requestConfig, QYNativeExpressData qyNativeData, AdChannelConfig.AdChannel adChannel) {
        // Express MX response, with no material copied; requestConfig must be non-null.
        if (qyNativeData != null) {
            //build response
            NativeAdsResponse response = new NativeAdsResponse();
            response.qyNativeExpressData = qyNativeData;
            response.requestConfig = requestConfig;
            response.mAdSource = AdSource.MX;
            response.mChannel = adChannel;
            response.mContext = context;
            response.style = 0;
            response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
            response.price = adChannel.getPrice();
            return response;
        }
        return null;
    }

    public static NativeAdsResponse newInstance(Context context, AdRequestConfig requestConfig, NativeExpressADView gdtResponse, AdChannelConfig.AdChannel adChannel) {
        // Builds a GDT express response. The title comes from the bound data, and the package name
        // is taken from the APK info URL only when that URL is non-empty.
        if (gdtResponse != null) {
            //build response
            NativeAdsResponse response = new NativeAdsResponse();
            response.mGdtResponse = gdtResponse;
            response.requestConfig = requestConfig;
            response.mAdSource = AdSource.GDT;
            response.mChannel = adChannel;
            response.mContext = context;
            response.style = 0;

            response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
            response.price = adChannel.getPrice();

            if (!Util.isEmpty(gdtResponse.getBoundData().getTitle())) {
                response.mTitle = gdtResponse.getBoundData().getTitle().trim();
            }
            if (!Util.isEmpty(gdtResponse.getApkInfoUrl())) {
                String pkg = AdInfoHelper.extractPkgName(gdtResponse.getApkInfoUrl());
                if (!Util.isEmpty(pkg)) {
                    response.mPackageName = pkg.trim();
                }
            }
            return response;
        }
        return null;
    }

    public static NativeAdsResponse newInstance(Context context, AdRequestConfig requestConfig, NativeUnifiedADData nativeAd, VideoOption gdtVideoOption, AdChannelConfig.AdChannel adChannel) {
        // Builds a GDT self-render response. It copies the custom video URL, CTA text, images,
        // icon, description and compliance details, and the package name from the APK info URL.
        if (nativeAd != null) {
            //build response
            NativeAdsResponse response = new NativeAdsResponse();
            response.mGdtSelfRenderAdData = nativeAd;
            if (nativeAd.getCustomizeVideo() != null && !TextUtils.isEmpty(nativeAd.getCustomizeVideo().getVideoUrl())) {
                response.videoUrl = nativeAd.getCustomizeVideo().getVideoUrl();
            }

            response.mGdtVideoOption = gdtVideoOption;
            response.mAdSource = AdSource.GDT;
            response.mChannel = adChannel;
            response.mContext = context;
            response.style = 1;
            response.requestConfig = requestConfig;
            response.ctaText = nativeAd.getCTAText();

            response.price = adChannel.getPrice();

            response.mImageUrl = nativeAd.getImgUrl();
            response.mLogoUrl = nativeAd.getIconUrl();
            response.mDesc = nativeAd.getDesc();
            NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = nativeAd.getAppMiitInfo();
            if (nativeUnifiedADAppMiitInfo != null) {
                response.AppVersion = nativeUnifiedADAppMiitInfo.getVersionName();
                response.DeveloperName = nativeUnifiedADAppMiitInfo.getAuthorName();
                response.PermissionInfoUrl = nativeUnifiedADAppMiitInfo.getPermissionsUrl();
                response.PrivacyUrl = nativeUnifiedADAppMiitInfo.getPrivacyAgreement();
                response.DownloadAppName = nativeUnifiedADAppMiitInfo.getAppName();
            }
            if (!Util.isEmpty(nativeAd.getTitle())) {
                response.mTitle = nativeAd.getTitle().trim();
            }
            if (!Util.isEmpty(nativeAd.getApkInfoUrl())) {
                String pkg = AdInfoHelper.extractPkgName(nativeAd.getApkInfoUrl());
                if (!Util.isEmpty(pkg)) {
                    response.mPackageName = pkg.trim();
                }
            }
            response.appScore = nativeAd.getAppScore();
            response.style = 1;
            response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
            com.open.ad.polyunion.util.Log.v("GDT_mLogoUrl: " + response.mLogoUrl);
            com.open.ad.polyunion.util.Log.v("GDT_mImageUrls: " + response.getImageUrls());
            com.open.ad.polyunion.util.Log.v("GDT_mDesc: " + response.mDesc);
            com.open.ad.polyunion.util.Log.v("GDT_mTitle: " + response.mTitle);
            com.open.ad.polyunion.util.Log.v("GDT_AdPatternType: " + nativeAd.getAdPatternType());
            // App ads get 2; every other ad gets 1.
            response.mInteractionType = nativeAd.isAppAd() ? 2 : 1;

            int patternType = nativeAd.getAdPatternType();
            // Patterns 1 and 4 store the single image, 3 takes the SDK's list as is, and 2 creates
            // the MediaView for video. Other patterns return null.
            switch (patternType) {
                case 1:
                case 4:
                    response.mAdImageUrls.add(nativeAd.getImgUrl());
                    response.mSelfRenderAdMediaType = 1;
                    break;
                case 3:
                    response.mSelfRenderAdMediaType = 1;
                    response.mAdImageUrls = nativeAd.getImgList();
                    break;
                case 2:
                    response.mSelfRenderAdMediaType = 2;
                    response.mGdtSelfRenderMediaView = new MediaView(response.mContext);
                    break;
                default:
                    return null;
            }

            return response;
        }
        return null;
    }

    public static NativeAdsResponse newInstance(Context mContext,WindNativeUnifiedAd mWindData,
                                                WindNativeAdData model, AdChannelConfig.AdChannel mChannel, AdRequestConfig config) {
        NativeAdsResponse mResponse = new NativeAdsResponse();
        try{
            mResponse.windNativeUnifiedAd = mWindData;
            mResponse.windNativeAdData = model;
            mResponse.mAdSource = AdSource.WIND;
            mResponse.mChannel = mChannel;
            mResponse.mContext = mContext;
            mResponse.price = mChannel.getPrice();

            mResponse.mDesc = model.getDesc();
            mResponse.mBrandName = (TextUtils.isEmpty(model.getAdAppInfo().getAuthorName()) ? "" : model.getAdAppInfo().getAuthorName());

            //自渲染字段
            mResponse.mLogoUrl = model.getIconUrl();
            mResponse.appName = model.getAdAppInfo().getAppName();
            mResponse.downloadCountsDes =  model.getAdAppInfo().getDescription();

            mChannel.setTitle(model.getTitle());
            mChannel.setDesc(model.getDesc());


            //下载弹窗部分参数
            mResponse.DeveloperName = model.getAdAppInfo().getAuthorName();
            mResponse.PermissionInfoUrl = model.getAdAppInfo().getPermissionsUrl();
            mResponse.PrivacyUrl = model.getAdAppInfo().getPrivacyAgreement();
            mResponse.DownloadAppName = model.getAdAppInfo().getAppName();
            mResponse.AppVersion = model.getAdAppInfo().getVersionName();

            if (!Util.isEmpty(model.getTitle())) {
                mResponse.mTitle = model.getTitle().trim();
            }

            mResponse.style = 1;

            // 交互类型转换：1→应用下载，2→打开网页
            int interactionType = model.getInteractionType();
            switch (interactionType) {
                case 1:
                    mResponse.mInteractionType = 2;
                    break;
                case 2:
                    mResponse.mInteractionType = 1;
                    break;
                default:
                    mResponse.mInteractionType = 0;
            }

            // A non-null SDK ad view marks video; otherwise the images are copied, with the first
            // as the main image.
            if(model.getAdView() != null){
                mResponse.mSelfRenderAdMediaType = 2;
            }else{
                mResponse.mSelfRenderAdMediaType = 1;
                List<SigImage> images = model.getImageList();
                if (images != null && !images.isEmpty()) {
                    SigImage mainImage = images.get(0);
                    if (mainImage != null) {
                        mResponse.mImageUrl = mainImage.getImageUrl();
                        mChannel.setImageUrl(mainImage.getImageUrl());
                    }
                    for (int i = 0; i < images.size(); i++) {
                        String imageUrl = images.get(i).getImageUrl();
                        if (Util.checkStringAvailable(imageUrl)) {
                            mResponse.mAdImageUrls.add(imageUrl);
                        }
                    }
                }
            }
        }catch(Throwable e){

        }
        return mResponse;
    }

    public static NativeAdsResponse newInstance(Context mContext, NativeResponse data,
                                                AdChannelConfig.AdChannel mChannel, AdRequestConfig mAdRequestConfig) {
        if (data == null) {
            return null;
        }
        NativeAdsResponse mResponse = new NativeAdsResponse();
        mResponse.mBaiduResponse = data;
        mResponse.mAdSource = AdSource.BAIDU;
        mResponse.mChannel = mChannel;
        mResponse.mContext = mContext;
        mResponse.style = mChannel.getBaiduStyle();
        mResponse.requestConfig = mAdRequestConfig;

        mResponse.videoUrl = data.getVideoUrl();
        mResponse.appName = data.getBrandName();
        mResponse.DownloadAppName = data.getBrandName();
        mResponse.AppVersion = data.getAppVersion();
        mResponse.DeveloperName = data.getPublisher();
        mResponse.PrivacyUrl = data.getAppPrivacyLink();
        mResponse.PermissionInfoUrl = data.getAppPermissionLink();


        mResponse.price = mChannel.getPrice();
        mResponse.mInteractionType = AdInfoHelper.isAppDownloadAd(data) ? 2 : 1;

        // Material is copied only for style 1; other styles keep just the compliance fields and
        // interaction type before the channel writes below.
        if (mChannel.getBaiduStyle() == 1) {
            if (!Util.isEmpty(data.getTitle())) {
                mResponse.mTitle = data.getTitle().trim();
            }

            if (!Util.isEmpty(data.getAppPackage())) {
                mResponse.mPackageName = data.getAppPackage().trim();
            }

            mResponse.mDesc = data.getDesc();

            mResponse.mLogoUrl = data.getIconUrl();

            // 百度的广告Logo
            mResponse.mDspLogoUrl = data.getBaiduLogoUrl();
            mResponse.mBrandName = data.getBrandName();

            mResponse.mImageUrl = data.getImageUrl();

            String srCreativeType = data.getAdMaterialType();
            if (NativeResponse.MaterialType.HTML == NativeResponse.MaterialType.parse(srCreativeType)) {
                // 自渲染广告，百度HTML类型不请求
                return null;
            }

            NativeResponse.MaterialType materialType = NativeResponse.MaterialType.parse(srCreativeType);
            // NORMAL adds the main image and then every usable multi-picture URL, and VIDEO marks
            // video. Any other type returns null.
            switch (materialType) {
                case NORMAL:
                    // 自渲染的单图广告加载图片
                    mResponse.mSelfRenderAdMediaType = 1;
                    String imageUrl = data.getImageUrl();

                    if (Util.checkStringAvailable(imageUrl)) {
                        mResponse.mAdImageUrls.add(imageUrl);
                    }
                    List<String> multiPicUrls = data.getMultiPicUrls();
                    if (multiPicUrls != null) {
                        for (String url : multiPicUrls) {
                            if (Util.checkStringAvailable(url)) {
                                mResponse.mAdImageUrls.add(url);
                            }
                        }
                    }
                    break;
                case VIDEO:
                    mResponse.mSelfRenderAdMediaType = 2;
                    break;
                default:
                    // 其余模板类型，百度联盟不请求
                    return null;
            }
        }
        mChannel.setImageUrl(mResponse.mImageUrl);
        mChannel.setTitle(mResponse.mTitle);
        mChannel.setDesc(mResponse.mDesc);
        mChannel.setVideoUrl(mResponse.videoUrl);
        return mResponse;
    }

    public static NativeAdsResponse newInstance(Context mContext, ExpressResponse data,
                                                AdChannelConfig.AdChannel mChannel, AdRequestConfig mAdRequestConfig) {
        if (data == null) {
            return null;
        }
        NativeAdsResponse mResponse = new NativeAdsResponse();
        mResponse.mBaiduExpressResponse = data;
        mResponse.mAdSource = AdSource.BAIDU;
        mResponse.mChannel = mChannel;
        mResponse.mContext = mContext;
        mResponse.price = mChannel.getPrice();

        mResponse.style = mChannel.getBaiduStyle();

        mResponse.requestConfig = mAdRequestConfig;

        if(data.getAdData() != null){
            mChannel.setImageUrl(data.getAdData().getImageUrl());
            mChannel.setTitle(data.getAdData().getTitle());
            mChannel.setDesc(data.getAdData().getDesc());
            mChannel.setVideoUrl(data.getAdData().getVideoUrl());
        }

        //渲染百度模板信息流
        mResponse.renderExpressResponses(mResponse.mBaiduExpressResponse,mResponse.mChannel);

        return mResponse;
    }


    public static NativeAdsResponse newInstance(Context mContext, KsDrawAd data,
                                                AdChannelConfig.AdChannel mChannel) {
        if (data == null) {
            return null;
        }
        NativeAdsResponse mResponse = new NativeAdsResponse();
        mResponse.mKsDrawAd = data;
        mResponse.mAdSource = AdSource.KUAISHOU;
        mResponse.mChannel = mChannel;
        mResponse.mContext = mContext;
        mResponse.price = mChannel.getPrice();

        mResponse.style = 0;

        return mResponse;
    }

    public static NativeAdsResponse newInstance(Context mContext, KsFeedAd data,
                                                AdChannelConfig.AdChannel mChannel) {
        if (data == null) {
            return null;
        }
        NativeAdsResponse mResponse = new NativeAdsResponse();
        mResponse.mKsResponse = data;
        mResponse.mAdSource = AdSource.KUAISHOU;
        mResponse.mChannel = mChannel;
        mResponse.mContext = mContext;
        mResponse.style = 0;

        mResponse.price = mChannel.getPrice();
        return mResponse;
    }

    public static NativeAdsResponse newInstance(Context mContext,KsNativeAd model, KsAdVideoPlayConfig mKsVideoPlayConfig,
                                                AdChannelConfig.AdChannel mChannel) {
        NativeAdsResponse mResponse = new NativeAdsResponse();

        mResponse.mKsVideoPlayConfig = mKsVideoPlayConfig;
        mResponse.mKsSelfRenderResponse = model;
        mResponse.mAdSource = AdSource.KUAISHOU;
        mResponse.mChannel = mChannel;
        mResponse.mContext = mContext;

        mResponse.videoUrl = model.getVideoUrl();
        mResponse.price = mChannel.getPrice();

        mResponse.mDesc = model.getAdDescription();

        mResponse.mBrandName = model.getAdSource();
        //自渲染字段
        mResponse.mLogoUrl = model.getAppIconUrl();
        mResponse.appName = model.getAppName();
        mResponse.downloadCountsDes = model.getAppDownloadCountDes();

        mResponse.appScore = model.getAppScore();

        mChannel.setTitle(model.getAdDescription());
        mChannel.setVideoUrl(model.getVideoUrl());
        mChannel.setDesc(model.getAdDescription());

        //下载弹窗部分参数
        mResponse.DeveloperName = model.getCorporationName();
        mResponse.PermissionInfoUrl = model.getPermissionInfoUrl();
        mResponse.PrivacyUrl = model.getAppPrivacyUrl();
        mResponse.DownloadAppName = model.getAppName();
        mResponse.AppVersion = model.getAppVersion();

        if (!Util.isEmpty(model.getProductName())) {
            mResponse.mTitle = model.getProductName().trim();
        }
        if (!Util.isEmpty(model.getAppPackageName())) {
            mResponse.mPackageName = model.getAppPackageName().trim();
        }

        mResponse.style = 1;

        // 交互类型转换：1→应用下载，2→打开网页
        int interactionType = model.getInteractionType();
        switch (interactionType) {
            case 1:
                mResponse.mInteractionType = 2;
                break;
            case 2:
                mResponse.mInteractionType = 1;
                break;
            default:
                mResponse.mInteractionType = 0;
        }

        // 素材类型，1:视频，2、3:图片
        int materialType = model.getMaterialType();
        switch (materialType) {
            case 1:
                mResponse.mSelfRenderAdMediaType = 2;
                // Video playback errors are only logged.
                model.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onVideoPlayPause() {
                    }

                    @Override
                    public void onVideoPlayResume() {
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        String errorMsg = "code=" + code + ",extra=" + extra;
                        Log.e("KS selfrender video play error: " +  errorMsg);
                    }

                    @Override
                    public void onVideoPlayReady() {

                    }
                });

                break;
            case 2:
            case 3:
                mResponse.mSelfRenderAdMediaType = 1;
                List<KsImage> images = model.getImageList();
                if (images != null && !images.isEmpty()) {
                    KsImage mainImage = images.get(0);
                    if (mainImage != null) {
                        mResponse.mImageUrl = mainImage.getImageUrl();
                        mChannel.setImageUrl(mainImage.getImageUrl());
                    }

                    // Every usable image URL is kept; the first image also becomes the main image
                    // and is written to the channel.
                    for (int i = 0; i < images.size(); i++) {
                        String imageUrl = images.get(i).getImageUrl();
                        if (Util.checkStringAvailable(imageUrl)) {
                            mResponse.mAdImageUrls.add(imageUrl);
                        }
                    }
                }
                break;
            default:
                // 自渲染广告，ks不请求
                return null;
        }
        return mResponse;
    }

    public static NativeAdsResponse newInstance(Context mContext, CNativeVideoResponse data,
                                                AdChannelConfig.AdChannel mChannel) {
        if (data == null) {
            return null;
        }
        NativeAdsResponse mResponse = new NativeAdsResponse();
        mResponse.cloooudResponse = data;
        mResponse.mAdSource = AdSource.CLOOOUD;
        mResponse.mChannel = mChannel;
        mResponse.mContext = mContext;
        mResponse.style = mChannel.getStyle();
        mResponse.price = mChannel.getPrice();

        mResponse.mDesc = data.getDesc();

        mResponse.mBrandName = data.getAppDetailName();
        //自渲染字段
        mResponse.mLogoUrl = data.getAppIconUrl();
        mResponse.appName = data.getAppDetailName();
        mResponse.videoUrl = data.getVideoUrl();



        //下载弹窗部分参数
        mResponse.DeveloperName = data.getAppDetailDev();
        mResponse.PermissionInfoUrl = data.getAppPermission();
        mResponse.PrivacyUrl = data.getPrivacyFile();
        mResponse.DownloadAppName = data.getAppDetailName();
        mResponse.AppVersion = data.getAppDetailVersion();

        if (!Util.isEmpty(data.getTitle())) {
            mResponse.mTitle = data.getTitle().trim();
        }else if(!Util.isEmpty(data.getAppDetailName())){
            mResponse.mTitle = data.getAppDetailName().trim();
        }

        mResponse.mImageUrl = data.getImg_url();
        mResponse.mDesc = data.getDesc();
        mResponse.mLogoUrl = data.getLogo_url();
        if (!Util.isEmpty(data.getTitle())) {
            mResponse.mTitle = data.getTitle().trim() ;
        }
        mResponse.mInteractionType = data.isAppAd() ? 2 : 1;

        int materialType = data.getNative_type();
        // Native type 4 is video, 0 is text, 1 to 3 are images with large, small and group style,
        // and 5 is image without a style. Any other type returns null.
        switch (materialType) {
            case 4:
                mResponse.mSelfRenderAdMediaType = 2;
                break;
            case 0:
                mResponse.mSelfRenderAdMediaType = 0;
                break;
            case 1:
                mResponse.mSelfRenderAdMediaType = 1;
                mResponse.mSelfRenderAdStyle = 1;
                break;
            case 2:
                mResponse.mSelfRenderAdMediaType = 1;
                mResponse.mSelfRenderAdStyle = 2;
                break;
            case 3:
                mResponse.mSelfRenderAdMediaType = 1;
                mResponse.mSelfRenderAdStyle = 3;
                break;
            case 5:
                mResponse.mSelfRenderAdMediaType = 1;
                break;
            default:
                // 其余类型不请求
                return null;
        }

        // Images are filled only for image material: the SDK list when it is non-empty, otherwise
        // the single URL when it is usable.
        if(mResponse.mSelfRenderAdMediaType == 1){
            if(data.getImgUrls() != null && data.getImgUrls().size() > 0) {
                mResponse.mAdImageUrls.addAll(data.getImgUrls());

            }else if(Util.checkStringAvailable(data.getImg_url())){
                mResponse.mAdImageUrls.add(data.getImg_url());
            }
        }
        mChannel.setImageUrl(mResponse.mImageUrl);
        mChannel.setTitle(mResponse.mTitle);
        mChannel.setDesc(mResponse.mDesc);
        mChannel.setVideoUrl(mResponse.videoUrl);
        return mResponse;
    }

    public static NativeAdsResponse newInstance(Context mContext, QYNativeRenderData nativeRenderData,
                                                                      AdRequestConfig mAdRequestConfig, AdChannelConfig.AdChannel mChannel) {
        if (nativeRenderData == null){
            return null;
        }
        NativeAdsResponse mResponse = new NativeAdsResponse();
        mResponse.qyNativeRenderData = nativeRenderData;
        mResponse.mAdSource = AdSource.MX;
        mResponse.mChannel = mChannel;
        mResponse.mContext = mContext;
        mResponse.style = 1;

        mResponse.requestConfig = mAdRequestConfig;
        mResponse.price = mChannel.getPrice();
        mResponse.mImageUrl = nativeRenderData.getImgUrl();
        mResponse.mLogoUrl = nativeRenderData.getIconUrl();
        mResponse.mDesc = nativeRenderData.getDescription();

        QYNativeAppInfo nativeAppInfo = nativeRenderData.getNativeAppInfo();

        if(nativeAppInfo != null){
            mResponse.AppVersion = nativeAppInfo.getVersionName();
            mResponse.DeveloperName = nativeAppInfo.getAuthorName();
            mResponse.PermissionInfoUrl = nativeAppInfo.getPermissionsUrl();
            mResponse.PrivacyUrl = nativeAppInfo.getPrivacyAgreementUrl();
            mResponse.DownloadAppName = nativeAppInfo.getAppName();
        }
        if (!Util.isEmpty(nativeRenderData.getTitle())) {
            mResponse.mTitle = nativeRenderData.getTitle().trim();
        }
        mResponse.appScore = nativeRenderData.getAppStatus();
        mResponse.style = 1;
        mResponse.isConfirmDialog = mAdRequestConfig.isShowDownloadConfirmDialog();
        // SDK interaction type 1 maps to 2; anything else maps to 1.
        mResponse.mInteractionType =  nativeRenderData.getInteractionType() == 1 ? 2 : 1;
        // Materials 7 and 8 are video and get a new MediaView, 3 takes the SDK image list as is,
        // and anything else stores the single image URL.
        switch (nativeRenderData.getMaterialType()) {
            case 8:
            case 7:
                mResponse.mSelfRenderAdMediaType = 2;
                mResponse.mGdtSelfRenderMediaView = new MediaView(mResponse.mContext);

                break;
            case 3:
                mResponse.mSelfRenderAdMediaType = 1;
                mResponse.mAdImageUrls = nativeRenderData.getImgList();
                break;
            default:
                mResponse.mSelfRenderAdMediaType = 1;
                mResponse.mAdImageUrls.add(nativeRenderData.getImgUrl());
                break;
        }
        return mResponse;
    }
}
