package com.open.ad.polyunion.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdInfoHelper;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;
import com.qq.e.ads.nativ.MediaView;
import com.qy.sdk.ads.nativ.QYNativeAppInfo;
import com.qy.sdk.ads.nativ.QYNativeRenderData;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one ad from one of several ad networks in a single shape. Each static newInstance factory
 * fills the fields that its network provides and leaves the rest at their defaults. Each factory
 * also writes title, description, image and video back into the channel, so that reporting sees
 * the same values the renderer uses.
 */
public class NativeAdsResponse implements Serializable, AdResponse {

    // 获取广告数据的渠道
    private AdSource mAdSource = AdSource.CLOOOUD;

    private Context mContext;
    private MediaView mGdtSelfRenderMediaView;
    private KsDrawAd mKsDrawAd;
    private KsFeedAd mKsResponse;
    private CNativeVideoResponse cloooudResponse;
    private NativeResponse mBaiduResponse;
    private KsNativeAd mKsSelfRenderResponse;
    private KsAdVideoPlayConfig mKsVideoPlayConfig;
    private ExpressResponse mBaiduExpressResponse;
    private WindNativeAdData windNativeAdData;
    private QYNativeRenderData qyNativeRenderData;
    private WindNativeUnifiedAd windNativeUnifiedAd;

    private AdRequestConfig requestConfig;

    //========以下字段存到广告自渲染样式中使用=====
    //视频和自渲染标题
    private String mTitle;

    //自渲染内容描述
    private String mDesc;
    //应用包名
    private String mPackageName;

    //Logo图的Url
    private String mLogoUrl;

    //自渲染视频链接
    private String videoUrl;

    private String AppVersion;
    private String DeveloperName;
    private String PermissionInfoUrl;
    private String PrivacyUrl;
    private String DownloadAppName;


    // 百度的Logo图的URL
    private String mDspLogoUrl;

    // 品牌名或开发者名
    private String mBrandName;

    private String mImageUrl;

    //应用名称
    private String appName="";
    private String downloadCountsDes;

    //应用评分
    private float appScore = 0;

    // 广告自渲染类型,2表示视频类，1表示图片类
    private int mSelfRenderAdMediaType = -1;

    // 广告自渲染样式
    private int mSelfRenderAdStyle = 0;

    // 广告交互类型，1表示点击跳转网页或应用落地页，2表示应用下载
    private int mInteractionType = 0;

    /**
     * Starts empty, so a response with no usable images has an empty list rather than null. The
     * one exception is when the MX factory replaces the list.
     */
    private List<String> mAdImageUrls = new ArrayList<>();

    private boolean isConfirmDialog;

    //=======以下字段存入到广告渠道中，以便上报和区分渠道==========
    private AdChannelConfig.AdChannel mChannel;

    //广告样式
    private int style = -1;


    /**
     * 广告价格
     */
    private double price = 0;

    /**
     * Wind self-render ads. The title is trimmed and only set when non-empty. The brand name falls
     * back to "" when the author name is empty.
     */
    public static NativeAdsResponse newInstance(Context mContext,WindNativeUnifiedAd mWindData,
                                                WindNativeAdData model, AdChannelConfig.AdChannel mChannel, AdRequestConfig config) {
        NativeAdsResponse mResponse = new NativeAdsResponse();
        // Any Throwable stops the filling at that point, and the partly filled response is still
        // returned. This factory therefore never returns null, unlike the other factories. Fields
        // after the failing call keep their defaults, for example style stays -1 if getAdAppInfo()
        // throws.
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
            // The Wind SDK codes are the reverse of this class's convention: SDK 1 (download)
            // becomes 2 and SDK 2 (web page) becomes 1. Any other code becomes 0, meaning unknown,
            // so callers must not treat 0 as a web click.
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

            // If the SDK supplies its own ad view, the ad is treated as video. Only when there is
            // no view are the image URLs collected.
            if(model.getAdView() != null){
                mResponse.mSelfRenderAdMediaType = 2;
            }else{
                mResponse.mSelfRenderAdMediaType = 1;
                List<SigImage> images = model.getImageList();
                if (images != null && !images.isEmpty()) {
                    // The first image becomes the main image for both the response and the
                    // channel. The loop below then adds every available URL, including the first,
                    // so mAdImageUrls starts with the main image.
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
        // Download ads are 2 and all other ads are 1. This factory never produces 0.
        mResponse.mInteractionType = AdInfoHelper.isDownloadAd(data) ? 2 : 1;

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
            // HTML material is rejected before the material switch, so no self-render response is
            // built for it. This check only runs for Baidu style 1. Other styles skip every
            // self-render field and keep mSelfRenderAdMediaType at -1.
            if (NativeResponse.MaterialType.HTML == NativeResponse.MaterialType.parse(srCreativeType)) {
                // 自渲染广告，百度HTML类型不请求
                return null;
            }

            NativeResponse.MaterialType materialType = NativeResponse.MaterialType.parse(srCreativeType);
            // Only NORMAL (single or multiple images) and VIDEO are accepted. Any other material
            // returns null before the channel is touched.
            switch (materialType) {
                case NORMAL:
                    // 自渲染的单图广告加载图片
                    mResponse.mSelfRenderAdMediaType = 1;
                    String imageUrl = data.getImageUrl();

                    // The main image comes first, then the extra pictures. Empty or unavailable
                    // URLs are skipped, so the list may be empty.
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
        // For Baidu styles other than 1, mTitle, mDesc and mImageUrl were never set. The channel
        // then receives null for these, overwriting whatever it held.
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

        // The channel is only updated when the express response carries ad data. Otherwise it
        // keeps its previous values.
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


    /**
     * Draw ads are wrapped as they are, with style 0. No self-render fields are read, so the
     * getters for title, images and similar fields return their defaults.
     */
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

    /**
     * Feed ads are handled like draw ads: they are kept as the SDK object with style 0 and no
     * self-render fields.
     */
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

        // The channel is updated here, before the material type is checked. If the type is
        // rejected further down, the factory returns null but the channel keeps these values.
        mChannel.setTitle(model.getAdDescription());
        mChannel.setVideoUrl(model.getVideoUrl());
        mChannel.setDesc(model.getAdDescription());

        //下载弹窗部分参数
        mResponse.DeveloperName = model.getCorporationName();
        mResponse.PermissionInfoUrl = model.getPermissionInfoUrl();
        mResponse.PrivacyUrl = model.getAppPrivacyUrl();
        mResponse.DownloadAppName = model.getAppName();
        mResponse.AppVersion = model.getAppVersion();

        // For this network the title comes from the product name, not from the ad description. The
        // description is used as the channel title instead.
        if (!Util.isEmpty(model.getProductName())) {
            mResponse.mTitle = model.getProductName().trim();
        }
        if (!Util.isEmpty(model.getAppPackageName())) {
            mResponse.mPackageName = model.getAppPackageName().trim();
        }

        mResponse.style = 1;

        // 交互类型转换：1→应用下载，2→打开网页
        int interactionType = model.getInteractionType();
        // The same inversion as the Wind factory applies: SDK 1 (download) becomes 2, SDK 2 (web
        // page) becomes 1, and anything else becomes 0.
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
                // This listener only logs playback errors, for example "code=3,extra=-1". The
                // other callbacks are intentionally empty.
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

                    for (int i = 0; i < images.size(); i++) {
                        String imageUrl = images.get(i).getImageUrl();
                        if (Util.checkStringAvailable(imageUrl)) {
                            mResponse.mAdImageUrls.add(imageUrl);
                        }
                    }
                }
                break;
            // Material types other than 1, 2 and 3 return null.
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

        // The app name is a fallback title used when the ad title is empty. The check at the later
        // title assignment below repeats the same test, so the result does not change.
        if (!Util.isEmpty(data.getTitle())) {
            mResponse.mTitle = data.getTitle().trim();
        }else if(!Util.isEmpty(data.getAppDetailName())){
            mResponse.mTitle = data.getAppDetailName().trim();
        }

        // These assignments replace the values set above. mLogoUrl ends up as the logo URL rather
        // than the app icon, and mDesc is read again from the same getter.
        mResponse.mImageUrl = data.getImg_url();
        mResponse.mDesc = data.getDesc();
        mResponse.mLogoUrl = data.getLogo_url();
        if (!Util.isEmpty(data.getTitle())) {
            mResponse.mTitle = data.getTitle().trim() ;
        }
        mResponse.mInteractionType = data.isAppAd() ? 2 : 1;

        // The native type sets both the media type and the style. 4 means video. 1, 2 and 3 mean
        // image with the same style number. 5 means image with style 0. 0 gives media type 0. Any
        // other value returns null before the channel is updated.
        int materialType = data.getNative_type();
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

        // Only image ads collect URLs. A non-empty list from the SDK is preferred; otherwise the
        // single image URL is used if it is available. The list entries are added without
        // filtering.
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
        // Reads the download-confirm setting, so mAdRequestConfig must not be null in this
        // factory.
        mResponse.isConfirmDialog = mAdRequestConfig.isShowDownloadConfirmDialog();
        // Only SDK interaction type 1 counts as a download (2). Every other value, including
        // unknown ones, becomes a page click (1).
        mResponse.mInteractionType =  nativeRenderData.getInteractionType() == 1 ? 2 : 1;
        switch (nativeRenderData.getMaterialType()) {
            case 8:
            case 7:
                mResponse.mSelfRenderAdMediaType = 2;
                // Video material gets a new MediaView built from the stored context, so the
                // context must be usable for creating views.
                mResponse.mGdtSelfRenderMediaView = new MediaView(mResponse.mContext);

                break;
            case 3:
                mResponse.mSelfRenderAdMediaType = 1;
                // This replaces the list object itself with the one returned by the SDK, rather
                // than adding to the empty default list. It may therefore be null.
                mResponse.mAdImageUrls = nativeRenderData.getImgList();
                break;
            default:
                mResponse.mSelfRenderAdMediaType = 1;
                // Any other material type is treated as a single image. The image URL is added
                // even if it is empty.
                mResponse.mAdImageUrls.add(nativeRenderData.getImgUrl());
                break;
        }
        return mResponse;
    }

    /**
     * Callbacks for the display, click, close and error events of a native ad. The express render
     * callbacks report the rendered view and its width and height.
     */
    public interface NativeActionListener {
        public void onAdShow(CAdInfo report);

        public void onAdClick();

        public void onAdClose(String msg);

        public void onError(String msg);

        public void onDislikeDialogShow();

        public void onDownloadConfirmDialogDismissed();

        public void onExpressRenderSuccess(View view, float expressViewWidth,
                                           float expressViewHeight);

        public void onExpressRenderFail(String msg);

        public void onExpressRenderTimeout();
    }

}
