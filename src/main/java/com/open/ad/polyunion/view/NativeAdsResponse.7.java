package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.anythink.nativead.api.ATNativeAdView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bwt.top.ad.bean.NativeAdInfo;
import com.bwt.top.ad.bean.UnifiedAdInfo;
import com.bwt.top.ad.utils.AdUtil;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.nativead.JADNative;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.cloooud.api.listener.NativeListener;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.bean.AdSource;
import com.qumeng.advlib.core.IMultiAdObject;
import com.shu.priory.conn.NativeDataRef;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one native ad from any supported network behind a single AdResponse. Only the fields for
 * the network in mAdSource are filled; the others stay null. Each static newInstance overload
 * fills the fields for one network.
 */
public class NativeAdsResponse implements Serializable, AdResponse {
    private BannerAd cAds;


    private JADNative mJADNative;
    private JADMaterialData jadMaterialData;


    private JADFeed mJADFeed;
    private ViewGroup expressView;
    private ITanxFeedExpressAd expressADView;

    private com.anythink.nativead.api.NativeAd mNativeAd;
    private UnifiedAdInfo adInfo;
    private NativeAdInfo nativeAdInfo;

    private NativeDataRef mIFlyResponse;


    private String mLogoUrl; //图标url
    private String mTitle; //标题
    private String mBrandName; //品牌
    private String mDesc; //描述
    private String mImageUrl;
    private CNativeVideoResponse cloooudResponse;
    private AdRequestConfig requestConfig;
    private NativeResponse mBaiduResponse;
    private String videoUrl;
    private String DownloadAppName;//应用名称
    private String AppVersion;//版本号
    private String DeveloperName;//开发者名称
    private String PrivacyUrl;//隐私协议
    private String PermissionInfoUrl;//权限信息 链接
    private double price;

    private String mPackageName;//包名
    /**
     * Defaults to CLOOOUD, so an instance made without a factory binds through the CLOOOUD path.
     */
    private AdSource mAdSource = AdSource.CLOOOUD;
    private List<String> mAdImageUrls = new ArrayList<>();

    /**
     * -1 means no media type was set. Every factory that fills self-render material sets this to
     * 1.
     */
    private int mSelfRenderAdMediaType = -1;
    private int mSelfRenderAdStyle = 0;
    /**
     * Uses the normalised values 0, 1 and 2 that the TAKU and IFLY factories map into, not each
     * network's raw code. JD passes its own interaction code through unchanged.
     */
    private int mInteractionType = 0;

    ///*-----------------------------------------------------------------------------------------------------
    private IMultiAdObject adModel;

    ///*-----------------------------------------------------------------------------------------------------
    private ZJNativeExpressAd zjNativeExpressAd;
    private ZJNativeAd zjNativeAd;
    ///*-----------------------------------------------------------------------------------------------------


    private Context mContext;
    private View adJDView;
    private AdChannelConfig.AdChannel mChannel;
    /**
     * The factories set 0 for express ads, whose ready-made view is in expressView or an SDK
     * object. They set 1 for self-render ads, where the caller lays out the title, description and
     * images.
     */
    private int style = -1;//广告样式
    /**
     * Guards the CLOOOUD exposure report, so repeated onAdShow callbacks report and notify only
     * once per instance.
     */
    private boolean hasAdShown = false;
    private boolean isConfirmDialog;

    ///*-----------------------------------------------------------------------------------------------------

    /**
     * 注册可点击的广告视图，并按广告来源绑定到对应平台
     */
    public void registerNativeClickableView(ViewGroup viewGroup, Context activity, View directDownload, View download) {
        try {
            if (viewGroup == null) {
                com.open.ad.polyunion.util.Log.e("registerNativeClickableView viewGroup can not be null");
                return;
            }
            Context context = viewGroup.getContext();

            com.open.ad.polyunion.util.Log.d("registerNativeClickableView:getActivityInfo-getContext=" + context);
            // Prefers an Activity. If the container's own context is not one, the caller's context
            // is used, but only when that is an Activity. Otherwise the container's context is
            // kept.
            if (!(context instanceof Activity)) {
                if (activity instanceof Activity) {
                    context = activity;
                }
            }
            // Falls back to the application context captured at creation. That context is never an
            // Activity, so the JD and QM branches below will still refuse it.
            if (context == null) {
                context = mContext;
            }
            if (context == null) {
                com.open.ad.polyunion.util.Log.i("registerNativeClickableView context be recycled");
                return;
            }
            setVisibility(context, viewGroup);
            // Only self-render containers are purified before binding. Express ads arrive as
            // finished views and are bound without this step.
            if (style == 1) {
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
                // JD and QM need the resolved context to be an Activity and return without binding
                // otherwise. Because the return exits the whole method, the CLOOOUD image binding
                // and the listeners below are skipped too.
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
                // ZJ and BBS check the caller's argument, not the resolved context. A container
                // inside an Activity is not enough if the argument is not one. Unlike JD and QM,
                // they only log and then carry on to the common steps below.
                if (activity instanceof Activity) {
                    bindZJNativeAdToView((Activity) activity, viewGroup, directDownload);
                } else {
                    com.open.ad.polyunion.util.Log.i("请传入activity");
                }
            } else if (mAdSource == AdSource.IFLY) {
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

            // Runs after the network binding, for every source, whenever a CLOOOUD banner with an
            // image is held.
            if (cAds != null) {
                if (cAds.hasImage()) {
                    cAds.bindView(viewGroup);
                }
            }
            // Only logs the privacy callbacks. A Baidu ad gets this listener even when the network
            // binding above returned nothing.
            if (mBaiduResponse != null) {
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
                // Set on every registration, so each call replaces the previous listener with a
                // new one.
                cloooudResponse.setNativeListener(new NativeListener() {
                    @Override
                    public void onAdClick() {
                        // Checked again inside the callback because the listener outlives this
                        // call and may fire after the field changes.
                        if (cloooudResponse != null) {
                            AdEventTracker.getInstance().reportAdClick(mChannel);
                            getNativeActionListener().onAdClick();
                            if (cAds != null) {
                                if (cAds.hasImage()) {
                                    // When the CLOOOUD banner has an image, the click is also
                                    // passed to it. This follows the platform click report and the
                                    // caller's callback.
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
                        // The flag is never reset, so a second registration of the same instance
                        // reports no second exposure.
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

    /**
     * Builds a BWT self-render ad. A null ad gives null. A null context, channel or request config
     * throws instead.
     */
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

        // Prefers the image list. The single image URL is used only when the list is missing or
        // empty, and then mAdImageUrls stays empty. For example, a list of 3 URLs sets mImageUrl
        // to the first and copies all 3.
        if (imgList != null && imgList.size() > 0) {
            response.mImageUrl = imgList.get(0);
            response.mAdImageUrls.addAll(imgList);
        } else if (!TextUtils.isEmpty(data.getImgUrl())) {
            response.mImageUrl = data.getImgUrl();
        }
        // Mirrors the material into the channel so the channel carries the same title, description
        // and image. No factory shown sets videoUrl, so the channel always gets null here.
        channel.setImageUrl(response.mImageUrl);
        channel.setTitle(response.mTitle);
        channel.setDesc(response.mDesc);
        channel.setVideoUrl(response.videoUrl);
        response.style = channel.getStyle();
        response.mSelfRenderAdMediaType = 1;
        response.price = channel.getPrice();
        // Keeps only the application context, so holding this response does not keep an Activity
        // alive.
        response.mContext = context.getApplicationContext();
        response.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();
        return response;
    }



    /**
     * Builds a TAKU self-render ad. Unlike the BWT factory, it reads the image list without a null
     * check.
     */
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


    /**
     * Builds a TAKU express ad for header bidding. It carries no title or images, only the price
     * and an ATNativeAdView made from the caller's context.
     */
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

        // Made with the caller's context, which may be an Activity, unlike mContext.
        headerBiddingNativeAdData.expressView = new ATNativeAdView(context);
        return headerBiddingNativeAdData;
    }




    /**
     * Builds a BWT express ad. The ad is drawn into a new FrameLayout at creation, so the view is
     * ready before any registration.
     */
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


    /**
     * Builds a QM express ad and binds it into a new FrameLayout at once. This is separate from
     * registerNativeClickableView, whose QM branch binds into the caller's container.
     */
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

    /**
     * Builds a ZJ express ad. Only an empty FrameLayout is made here, and nothing is drawn into it
     * at creation.
     */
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


    /**
     * Builds a ZJ self-render ad with the download compliance details.
     */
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


        // If the image list is empty, the single image URL is used and also added to the list. The
        // list then always has at least one entry, and that entry may be null.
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


        // The download fields stay null when the ad has no compliance info.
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


    /**
     * Builds an IFLY self-render ad. The style is read from the channel first and then set to 1
     * further down.
     */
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
        // IFLY codes 2 and 3 map to 1 and 2. Any other code becomes 0.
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

        response.style = 1;
        response.mSelfRenderAdMediaType = 1;

        // Three or more images gives style 3, and fewer gives style 1. For example, 2 images gives
        // 1 and 4 gives 3. The empty-list fallback above always adds one entry, so the count is
        // never 0.
        if (response.mAdImageUrls.size() >= 3) {
            response.mSelfRenderAdStyle = 3;
        } else {
            response.mSelfRenderAdStyle = 1;
        }

        return response;
    }





    /**
     * Builds a JD express ad around a view the JD SDK has already rendered. Binding it later needs
     * an Activity.
     */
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



    /**
     * Builds a JD self-render ad. Only the material is checked for null, so a null JADNative is
     * still accepted.
     */
    public static NativeAdsResponse newInstance(Context context,
                                                JADNative data,JADMaterialData jadMaterialData, AdChannelConfig.AdChannel channel,
                                                AdRequestConfig requestConfig) {
        // Unlike the other factories, this one never sets isConfirmDialog, which stays false.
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



        // When there are no images, mImageUrl stays null and the list stays empty.
        if (jadMaterialData.getImageUrls().size() > 0) {
            response.mImageUrl = jadMaterialData.getImageUrls().get(0);
            response.mAdImageUrls.addAll(jadMaterialData.getImageUrls());
        }

        channel.setImageUrl(response.mImageUrl);
        channel.setTitle(response.mTitle);
        channel.setDesc(response.mDesc);
        channel.setVideoUrl(response.videoUrl);

        // JD's interaction code is stored as it comes, not mapped to the values the TAKU and IFLY
        // factories use.
        response.mInteractionType =jadMaterialData.getEventInteractionType();
        response.style = 1;
        response.mSelfRenderAdMediaType = 1;
        return response;
    }



    /**
     * Builds a Tanx express ad. The SDK object is kept, and rendering happens when the view is
     * registered.
     */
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

}
