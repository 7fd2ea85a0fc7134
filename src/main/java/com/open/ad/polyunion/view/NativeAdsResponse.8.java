package com.open.ad.polyunion.view;

import android.content.Context;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.bbt.zmsdk.api.mixNative.NativeMaterial;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdInfoHelper;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.util.Util;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qy.sdk.ads.nativ.QYNativeExpressData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdsResponse implements Serializable, AdResponse {

    public static NativeAdsResponse newInstance(Context context, ITanxFeedAd iTanxFeedAd, AdChannelConfig.AdChannel adChannel, AdRequestConfig requestConfig) {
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
            // Writes the creative's title, image and description back onto the shared channel
            // object, so the channel carries the latest ad's text after this call.
            adChannel.setTitle(creativeItem.getTitle());
            adChannel.setImageUrl(creativeItem.getImageUrl());
            adChannel.setDesc(creativeItem.getDescription());
        }
        // Overrides the style copied from the channel a few lines above, so every Tanx response
        // renders as style 1 (self-render) whatever the channel config says; the earlier
        // assignment has no lasting effect.
        response.style = 1;
        response.mSelfRenderAdMediaType = 1;

        return response;
    }

    public static NativeAdsResponse newInstance(Context context, com.bbt.zmsdk.api.mixNative.NativeAd bbsNativeAd, AdChannelConfig.AdChannel adChannel, AdRequestConfig requestConfig) {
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
            // addAll throws if getImageUrlList() returns null; the list is added as given, without
            // the per-URL availability check the other sources apply.
            response.mAdImageUrls.addAll(material.getImageUrlList());
            adChannel.setTitle(material.getTitle());
            adChannel.setImageUrl(material.getMainImageUrl());
            adChannel.setDesc(material.getDescription());
        }
        // Overrides the channel style with 0, so the value read from adChannel earlier never
        // survives for this source.
        response.style = 0;
        response.mSelfRenderAdMediaType = 1;
        return response;
    }

    /**
     * Only a null context yields null here; a null ttNativeAd is not checked and fails at the
     * first call on it.
     */
    public static NativeAdsResponse newInstance(Context context, TTNativeExpressAd ttNativeAd, AdChannelConfig.AdChannel adChannel) {
        if (context == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.mTTExpressResponse = ttNativeAd;
        response.mAdSource = AdSource.TOUTIAO;
        response.mChannel = adChannel;
        // The context is stored as given, not reduced to the application context as the Tanx and
        // BBS factories do, so an Activity passed here stays referenced by the response.
        response.mContext = context;
        response.price = adChannel.getPrice();
        response.style = 0;
        String pkg = AdInfoHelper.getPackageName(ttNativeAd);
        if (!Util.isEmpty(pkg)) {
            response.mPackageName = pkg.trim();
        }
        //广告类型
        int interactionType = ttNativeAd.getInteractionType();
        // Interaction codes 2 and 3 both map to 1, 4 maps to 2, 5 maps to 3, and any other code
        // maps to 0; the same table is repeated in the other Toutiao factories, so a change here
        // has to be repeated there.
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
        // The response is created before the express check, so when getMediationManager() returns
        // null the caller still gets a non-null response with no ad, source or channel set.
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
                String pkg = AdInfoHelper.getPackageName(ttNativeAd);
                if (!Util.isEmpty(pkg)) {
                    response.mPackageName = pkg.trim();
                }
                //广告类型
                int interactionType = response.getInteractionType();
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
                String pkg = AdInfoHelper.getPackageName(ttNativeAd);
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
                // Image modes 15 and 5 are treated as video (media type 2) and 16, 2, 3 and 4 as
                // image (media type 1); any other mode makes the factory return null even though
                // fields were already filled in.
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
                            // The first image becomes the main image, while the loop below still
                            // adds every available URL, so the first image also appears at index 0
                            // of the list when its URL is available.
                            TTImage image = images.get(0);
                            if (image != null) {
                                response.mImageUrl = image.getImageUrl();
                            }
                            for (TTImage timage : images) {
                                // Null entries are skipped and URLs failing checkStringAvailable
                                // are left out, so the list can be shorter than the SDK's image
                                // list.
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
        // The image mode is read before anything else, so a null ttNativeAd fails here rather than
        // returning null.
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
        String pkg = AdInfoHelper.getPackageName(ttNativeAd);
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

        // Same mode table as the draw-feed self-render branch: 15 and 5 are video, 16, 2, 3 and 4
        // are images, and any other mode returns null.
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
        if (qyNativeData != null) {
            //build response
            NativeAdsResponse response = new NativeAdsResponse();
            response.qyNativeExpressData = qyNativeData;
            response.requestConfig = requestConfig;
            response.mAdSource = AdSource.MX;
            response.mChannel = adChannel;
            response.mContext = context;
            response.style = 0;
            // requestConfig is dereferenced without a null check, so a null config throws even
            // though the ad data is present.
            response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
            response.price = adChannel.getPrice();
            return response;
        }
        return null;
    }

    public static NativeAdsResponse newInstance(Context context, AdRequestConfig requestConfig, NativeExpressADView gdtResponse, AdChannelConfig.AdChannel adChannel) {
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

            // getBoundData() is used without a null check; the title is only stored when non-empty
            // and is trimmed.
            if (!Util.isEmpty(gdtResponse.getBoundData().getTitle())) {
                response.mTitle = gdtResponse.getBoundData().getTitle().trim();
            }
            if (!Util.isEmpty(gdtResponse.getApkInfoUrl())) {
                // The package name comes from parsing the APK info URL; it is only stored when the
                // URL and the parsed result are both non-empty.
                String pkg = AdInfoHelper.getPackageNameFromUrl(gdtResponse.getApkInfoUrl());
                if (!Util.isEmpty(pkg)) {
                    response.mPackageName = pkg.trim();
                }
            }
            return response;
        }
        return null;
    }

    public static NativeAdsResponse newInstance(Context context, AdRequestConfig requestConfig, NativeUnifiedADData nativeAd, VideoOption gdtVideoOption, AdChannelConfig.AdChannel adChannel) {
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
            // style is set to 1 here and again further down, so the later assignment decides the
            // value.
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
                String pkg = AdInfoHelper.getPackageNameFromUrl(nativeAd.getApkInfoUrl());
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
            // App ads are reported as interaction type 2 and every other ad as 1; type 0 never
            // occurs for this source.
            response.mInteractionType = nativeAd.isAppAd() ? 2 : 1;

            int patternType = nativeAd.getAdPatternType();
            switch (patternType) {
                case 1:
                case 4:
                    // getImgUrl() is added without the availability check the other sources use,
                    // so an empty or null URL can enter the list.
                    response.mAdImageUrls.add(nativeAd.getImgUrl());
                    response.mSelfRenderAdMediaType = 1;
                    break;
                case 3:
                    response.mSelfRenderAdMediaType = 1;
                    // Replaces the list created with the field rather than adding to it, so the
                    // response holds the SDK's own list object, which may be null.
                    response.mAdImageUrls = nativeAd.getImgList();
                    break;
                case 2:
                    response.mSelfRenderAdMediaType = 2;
                    // The media view is built from the stored context, which is the one passed in
                    // and not the application context.
                    response.mGdtSelfRenderMediaView = new MediaView(response.mContext);
                    break;
                default:
                    // Unknown pattern types make the whole factory return null, discarding the
                    // response already filled in.
                    return null;
            }

            return response;
        }
        return null;
    }

    private com.bbt.zmsdk.api.mixNative.NativeAd bbsNativeAd;

    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd mTTExpressResponse;
    private TTFeedAd mTTResponse;
    private NativeExpressADView mGdtResponse;
    private NativeUnifiedADData mGdtSelfRenderAdData;
    private MediaView mGdtSelfRenderMediaView;
    private VideoOption mGdtVideoOption;
    private double price;
    private AdRequestConfig requestConfig;
    private ITanxFeedAd iTanxFeedAd;
    private QYNativeExpressData qyNativeExpressData;

    private Context mContext;
    private AdChannelConfig.AdChannel mChannel;
    /**
     * Default source for responses whose factory sets no source.
     */
    private AdSource mAdSource = AdSource.CLOOOUD;
    private String mTitle;
    private String mDesc;
    private String mPackageName;

    private String mImageUrl;
    private String mLogoUrl;


    /**
     * Starts empty and non-null for every factory, except where the GDT pattern 3 case replaces
     * it.
     */
    private List<String> mAdImageUrls = new ArrayList<>();

    /**
     * -1 means no style has been chosen; the factories set 0 for express ads and 1 for
     * self-rendered ones.
     */
    private int style = -1;

    private String ctaText;
    private boolean isConfirmDialog;
    /**
     * 评分
     */
    private float appScore = 0.0F;
    private String mBrandName;
    private String videoUrl;

    /**
     * 广告的类型
     */
    private int mInteractionType = 0;
    /**
     * 视频或图片
     */
    private int mSelfRenderAdMediaType = -1;

    /**
     * 应用下载APP名称
     */
    private String DownloadAppName;
    /**
     * 应用版本
     */
    private String AppVersion;
    /**
     * 开发者名称
     */
    private String DeveloperName;
    /**
     * 隐私协议地址
     */
    private String PrivacyUrl;
    /**
     * 应用权限信息地址
     */
    private String PermissionInfoUrl;
    /**
     * 权限信息
     */
    private Map<String, String> PermissionsMap;

}
