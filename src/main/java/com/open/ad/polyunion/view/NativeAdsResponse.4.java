package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.open.ad.R;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.AdInfoHelper;
import com.open.ad.polyunion.listener.CAppDownloadListener;
import com.open.ad.polyunion.AdConstants;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.visib.VisibilityTracker;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.AdEventTracker;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qumeng.advlib.core.IMultiAdObject;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAdInteractionListener;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAd;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdContainer;
import com.zj.zjsdk.api.v2.nativead.ZJNativeAdInteractionListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NativeAdsResponse implements Serializable, AdResponse {

    private ZJNativeExpressAd zjNativeExpressAd;
    private ZJNativeAd zjNativeAd;
    private View zjView;
    private NativeResponse mBaiduResponse;
    private String mTitle;
    private String mBrandName;
    private String mImageUrl;
    private List<String> mAdImageUrls = new ArrayList<>();

    private String mDesc;
    private String videoUrl;
    private double price;
    private BannerAd cAds;
    private IMultiAdObject adModel;

    /**
     * Tanx template (express) feed ad.
     */
    private ITanxFeedExpressAd expressADView;/// Tanx 模板信息流
    /**
     * Tanx self-rendered feed ad.
     */
    private ITanxFeedAd iTanxFeedAd;//// 阿里原生信息流广告

    private WindNativeAdData windNativeAdData;
    private VisibilityTracker visibilityTracker;


    /**
     * Guards the exposure report so it is sent at most once, whichever network fires the show
     * callback.
     */
    private boolean hasAdShown = false;

    private int mInteractionType = 0;
    private CAppDownloadListener mAppDownloadListener;
    private int mAdDownloadState;
    private boolean hasAdDownloadStarted;
    private AdSource mAdSource = AdSource.CLOOOUD;
    /**
     * -1 means the style has not been set from the channel yet.
     */
    private int style = -1; //样式，0为模板，1为自渲染


    /**
     * Read by the render-timeout check; once true, no timeout is reported.
     */
    public boolean isExpressRenderEnd;
    //默认渲染超时5000ms
    private static long expressRenderTimeout = 5000L;
    public Handler mHandler;
    private Context mContext;

    private int mSelfRenderAdMediaType = -1;
    private AdRequestConfig requestConfig;
    private AdChannelConfig.AdChannel mChannel;
    private boolean isConfirmDialog;

    /**
     * Baidu status codes: 0..100 is download progress in percent, 101 finished, 102 paused, 103
     * installed, 104 failed, and any other value is reported as idle.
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
                // Only every tenth percent is logged, so a full download logs at most 11 lines (0,
                // 10, ..., 100), while the listener still gets every value.
                if (downloadStatus % 10 == 0) {
                    Log.i("bd download progress: " + downloadStatus);
                }
                mAppDownloadListener.onProgressUpdate(downloadStatus);

            }
            // Any status in the progress range, including 0, marks the download as started, and
            // the flag is never cleared here.
            if (!hasAdDownloadStarted) {
                hasAdDownloadStarted = true;
            }
        } else if (downloadStatus == 101) {
            if (mAdDownloadState != AdConstants.VIEW_TYPE_3) {
                mAdDownloadState = AdConstants.VIEW_TYPE_3;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download success");
                mAppDownloadListener.onDownloadFinished();
            }
        } else if (downloadStatus == 102) {
            if (mAdDownloadState != AdConstants.VIEW_TYPE_2) {
                mAdDownloadState = AdConstants.VIEW_TYPE_2;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download pause");
                mAppDownloadListener.onDownloadPaused();
            }

        } else if (downloadStatus == 103) {
            if (mAdDownloadState != AdConstants.VIEW_TYPE_5) {
                mAdDownloadState = AdConstants.VIEW_TYPE_5;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download installed");
                mAppDownloadListener.onInstalled();
            }

        } else if (downloadStatus == 104) {
            if (mAdDownloadState != AdConstants.VIEW_TYPE_4) {
                mAdDownloadState = AdConstants.VIEW_TYPE_4;
            }
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download failed");
                mAppDownloadListener.onDownloadFailed();
            }

        } else {
            // Negative values and values above 104 also end up here.
            if (allowDownloadAnalytics && mAppDownloadListener != null) {
                Log.i("bd download idle");
                mAppDownloadListener.onIdle();
            }
        }

    }

    /**
     * GDT app status codes handled here: 1 installed, 4 downloading, 8 finished, 16 failed, 32
     * paused; any other value is reported as idle. Non-app ads are ignored.
     */
    private void notifyGDTAppDownloadStatus(NativeUnifiedADData adItem) {
        if (adItem == null || !adItem.isAppAd()) {
            return;
        }

        switch (adItem.getAppStatus()) {
            case 1:
                // Unlike the Baidu path, the listener fires for every style; only the stored state
                // depends on allowDownloadAnalytics.
                if (allowDownloadAnalytics(AdConstants.VIEW_TYPE_5)) {
                    mAdDownloadState = AdConstants.VIEW_TYPE_5;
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
                    // The progress value is passed through exactly as the GDT data reports it.
                    mAppDownloadListener.onProgressUpdate(adItem.getProgress());
                }
                break;
            case 8:
                if (allowDownloadAnalytics(AdConstants.VIEW_TYPE_3)) {
                    mAdDownloadState = AdConstants.VIEW_TYPE_3;
                }
                if (mAppDownloadListener != null) {
                    Log.i("gdt download success");
                    mAppDownloadListener.onDownloadFinished();
                }
                break;
            case 16:
                if (allowDownloadAnalytics(AdConstants.VIEW_TYPE_4)) {
                    mAdDownloadState = AdConstants.VIEW_TYPE_4;
                }
                if (mAppDownloadListener != null) {
                    Log.i("gdt download failed");
                    mAppDownloadListener.onDownloadFailed();
                }
                break;
            case 32:
                if (allowDownloadAnalytics(AdConstants.VIEW_TYPE_2)) {
                    mAdDownloadState = AdConstants.VIEW_TYPE_2;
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
     * Builds a response for a QM ad. Returns null only when adItem is null; context, channel,
     * requestConfig and the image list must be non-null or this throws.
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
        // With an empty image list, mImageUrl stays null and null is stored on the channel.
        if (list.size() > 0) {
            selfRenderNativeResponse.mImageUrl = list.get(0);
            selfRenderNativeResponse.mAdImageUrls.addAll(list);
        }
        //存储图片信息
        channel.setImageUrl(selfRenderNativeResponse.mImageUrl);
        channel.setTitle(selfRenderNativeResponse.mTitle);
        channel.setDesc(selfRenderNativeResponse.mDesc);
        channel.setVideoUrl(selfRenderNativeResponse.videoUrl);
        // This value from the material type is always overwritten below by the interaction type.
        selfRenderNativeResponse.mInteractionType = interactionType;
        selfRenderNativeResponse.style = channel.getStyle();
        selfRenderNativeResponse.mSelfRenderAdMediaType = 1;
        selfRenderNativeResponse.price = channel.getPrice();
        // Keeps the application context, so the response does not hold on to the Activity it was
        // created from.
        selfRenderNativeResponse.mContext = context.getApplicationContext();
        selfRenderNativeResponse.isConfirmDialog = requestConfig.isShowDownloadConfirmDialog();


        int interactionType2 = adItem.getInteractionType();

        // Interaction types other than 1 and 2 are folded into 0.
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
        // Runs only on a NativeSelfRenderAdContainer and only after mContext is set; any other
        // ViewGroup is left untouched.
        if (viewGroup instanceof NativeSelfRenderAdContainer && mContext != null) {
            NativeSelfRenderAdContainer superContainer = (NativeSelfRenderAdContainer) viewGroup;
            // When an inner container already exists, only its tagged children survive and are
            // moved into a fresh inner container. On the first pass, all current children are
            // wrapped and tagged instead, so a later pass can tell them apart from views added
            // afterwards.
            ViewGroup subContainer = getInnerContainer(viewGroup);
            if (subContainer != null) {
                ViewGroup newContainer = new NativeSelfRenderAdInnerContainer(mContext);
                int subCount = subContainer.getChildCount();
                // Children are copied to a list first, because removing views while indexing into
                // the live container would shift the indices and skip children.
                ArrayList<View> subViews = new ArrayList<>();
                for (int i = 0; i < subCount; i++) {
                    subViews.add(subContainer.getChildAt(i));
                }
                for (View subView : subViews) {
                    subContainer.removeView(subView);
                    if ("NativeAdsResponse".equals(subView.getTag())) {
                        newContainer.addView(subView);
                    }
                }
                // Everything else under the outer container is discarded, including the old inner
                // container.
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
                    subView.setTag("NativeAdsResponse");
                    subContainer.addView(subView);
                }
                superContainer.addView(subContainer);
            }
        }
    }

    /**
     * Depth-first search that returns the first inner container found, starting with root itself.
     * Returns null if none is found or if the traversal throws.
     */
    private NativeSelfRenderAdInnerContainer getInnerContainer(ViewGroup root) {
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
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.c_poly_ad_tag3);
        } catch (Throwable e) {

        }
        return bitmap;
    }


    /**
     * style 0 shows the ZJ express (template) ad in baseView. Any other style wraps the
     * self-rendered inner container in a ZJ container and registers it for interaction.
     */
    private void bindZJNativeAdToView(Activity context, ViewGroup baseView, View clickView) {
        if (style == 0) {
            zjNativeExpressAd.setInteractionListener(new ZJNativeExpressAdInteractionListener() {

                @Override
                public void onNativeExpressAdShow() {
                    // hasAdShown is shared by every network's show callback, so exposure is
                    // reported at most once per response even if the SDK repeats onShow.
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
                    // zjView holds the rendered express view for later use.
                    zjView = view;
                    getNativeActionListener().onExpressRenderSuccess(view, -1, -1);
                }

                @Override
                public void onNativeExpressAdClose() {
                    // Closing clears the whole host container, not just the ad view.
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
            // The click view is passed as a verify view only when no download confirm dialog is
            // requested, so with the dialog it gets no direct binding.
            if (clickView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
                verifyViews.add(clickView);
            }
            ratedViews.add(baseView);
            // The inner container is looked up before baseView is cleared, because clearing
            // detaches it from the tree that the search walks.
            NativeSelfRenderAdInnerContainer selfRenderADInnerContainer = getInnerContainer(baseView);
            if (baseView.getChildCount() > 0) {
                baseView.removeAllViews();
            }
            // The inner container has to be out of baseView before it can be re-parented, since a
            // view can have only one parent.
            zjNativeAdContainer.addView(selfRenderADInnerContainer);
            baseView.addView(zjNativeAdContainer);
            zjNativeAd.registerViewForInteraction(context, zjNativeAdContainer, ratedViews, verifyViews);

        }
    }


    private void bindWindAdToView(Context context, ViewGroup baseView, View clickView, View closeView) {
        List<View> clickViews = new ArrayList<>();
        // The same single-element list serves as both the click and the creative view list.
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


    /**
     * The express Tanx ad is appended to baseView. The self-render path needs baseView to be a
     * NativeSelfRenderAdContainer whose first child is the inner container, and otherwise returns
     * without binding.
     */
    private void bindTanxAdToView(final Context context, final ViewGroup baseView, View clickView, View closeView) {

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
                    // An extra click is forwarded to cAds only when it is present and has an
                    // image.
                    if (cAds != null && cAds.hasImage()) {
                        Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onError(String s) {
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
            // This cast assumes the inner container sits in a FrameLayout-style parent; without
            // params it falls back to full width and wrap-content height.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) exist.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TanxAdView tanxAdView = new TanxAdView(context);
            // The inner container is detached before being added to the TanxAdView, because a view
            // can have only one parent.
            superContainer.removeView(subContainer);
            tanxAdView.addView(subContainer, layoutParams);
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
            // The TanxAdView replaces the inner container as the child of the outer container, so
            // later lookups by getInnerContainer descend through it.
            superContainer.addView(tanxAdView);
        }

    }


    /**
     * Posts a single check on the main looper 5000 ms later by default. It reports a timeout only
     * if the ad is an express ad and rendering has not ended by then. It is not cancelled here, so
     * each call queues another check.
     */
    private void callBackRenderTimeoutIfNeeded() {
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

    /**
     * Setting the tracker to null makes a second destroy call do nothing.
     */
    private void destroy() {
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker = null;
        }
    }
}
