package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdJsonUtil;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.SplashStatus;
import com.open.ad.polyunion.listener.CAppDownloadListener;
import com.open.ad.polyunion.util.Log;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qy.sdk.ads.QYError;
import com.qy.sdk.ads.nativ.QYNativeEventListener;
import com.qy.sdk.ads.nativ.QYNativeExpressData;
import com.qy.sdk.ads.nativ.QYNativeExpressEventListener;
import com.qy.sdk.ads.nativ.QYNativeExpressMediaListener;
import com.qy.sdk.ads.nativ.QYNativeMediaListener;
import com.qy.sdk.ads.nativ.QYNativeRenderData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdsResponse implements Serializable, AdResponse {
    private boolean hasAdDownloadStarted;
    private KsDrawAd mKsDrawAd;
    private KsFeedAd mKsResponse;
    private KsNativeAd mKsSelfRenderResponse;
    /**
     * Set on the first exposure callback of any channel and never reset, so a single response
     * object reports its show only once.
     */
    private boolean hasAdShown = false;
    private Context mContext;
    private JADNative mJADNative;
    private CAppDownloadListener mAppDownloadListener;
    private AdChannelConfig.AdChannel mChannel;
    private BannerAd cAds;
    private AdRequestConfig requestConfig;
    private IMultiAdObject adModel;
    private QYNativeExpressData qyNativeExpressData;
    private QYNativeRenderData qyNativeRenderData;
    /**
     * Chooses how the qumeng ad is bound. -1 means no style was set, and it takes the same path as
     * every value other than 0.
     */
    private int style = -1;
    //ks 下载状态

    private int mKSDownloadState;



    /**
     * 京东广告注册view
     *
     * @param clickableView 被注册view
     * @param closeView     关闭view
     */
    private void bindJDAdToView(Activity activity, ViewGroup clickableView, View closeView) {
        if (mJADNative != null) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickableView);
            List<View> acceptedPermissionViews = new ArrayList<>();
            acceptedPermissionViews.add(closeView);
            // clickableView is both the container and the only click view. The close view is
            // passed in the accepted-permission list.
            mJADNative.registerNativeView(activity, clickableView, clickViews, acceptedPermissionViews, new JADNativeInteractionListener() {
                @Override
                public void onClick(View view) {
                    // Every click is reported to the tracker and the listener. cAds.handleClick
                    // runs only when a backfill BannerAd is present and has an image.
                    AdEventTracker.getInstance().reportClick(mChannel);
                    getNativeActionListener().onAdClick();

                    if (cAds != null) {
                        if (cAds.hasImage()) {
                            Log.i("adx 补 SplashAd onAdClicked 点击");
                            cAds.handleClick();
                        }
                    }
                }

                @Override
                public void onExposure() {
                    // hasAdShown is shared by every channel's callbacks, so show tracking and
                    // adShow fire at most once per response, even if the SDK reports exposure
                    // again.
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                }

                @Override
                public void onClose(View view) {
                    // A close reports an empty reason string to the listener.
                    AdEventTracker.getInstance().reportClose(mChannel);
                    getNativeActionListener().onAdClose("");
                }
            });
        }
    }



    /**
     * 快手广告注册view
     */
    private void bindKSAdToView(final Context activity, ViewGroup clickableView, View closeView) {
        // Only one KS ad type is bound, in the priority order feed, draw, self-render. The feed
        // branch also requires mContext to be non-null.
        if (mKsResponse != null && mContext != null) {
            mKsResponse.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.i("mKsResponse onAdClicked");
                    AdEventTracker.getInstance().reportClick(mChannel);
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
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                }

                @Override
                public void onDislikeClicked() {
                    // A dislike on a KS feed ad is reported as a close, with the ad serialized to
                    // JSON.
                    notifyNativeTTExpressAdClosed(AdJsonUtil.ksFeedToJson(mKsResponse), "");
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
                    AdEventTracker.getInstance().reportClick(mChannel);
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
                        AdEventTracker.getInstance().reportShow(mChannel);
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
            // For KS self-render ads clickableView must be a NativeSelfRenderAdContainer whose
            // first child is the inner container. Otherwise the method returns silently with no
            // listener registered.
            NativeSelfRenderAdContainer container = (NativeSelfRenderAdContainer) clickableView;
            View childAt = container.getChildAt(0);
            if (!(childAt instanceof NativeSelfRenderAdInnerContainer)) {
                return;
            }
            NativeSelfRenderAdInnerContainer adInnerContainer = (NativeSelfRenderAdInnerContainer) childAt;
            Map<View, Integer> clickActionTypes = new HashMap<>();

            // When a close view exists and the request config turns off the download confirm
            // dialog, both views are mapped to action type 1. In every other case, including a
            // null config or a null close view, they are mapped to type 2.
            if (closeView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()) {
                clickActionTypes.put(clickableView, 1);
                clickActionTypes.put(closeView, 1);
            } else {
                clickActionTypes.put(clickableView, 2);
                clickActionTypes.put(closeView, 2);
            }

            // The context is cast to Activity, so this branch must be given an Activity.
            mKsSelfRenderResponse.registerViewForInteraction((Activity) activity, adInnerContainer, clickActionTypes, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    Log.i("mKsSelfRenderResponse onAdClicked");
                    AdEventTracker.getInstance().reportClick(mChannel);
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
                        AdEventTracker.getInstance().reportShow(mChannel);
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
            // The download listener is attached only after the interaction listener, and only on
            // the self-render path.
            bindKSSelfRenderAdDownloadListener();
        }
    }

    /**
     * 添加快手广告的下载监听器
     */
    private void bindKSSelfRenderAdDownloadListener() {
        // A download listener is attached only when the ad reports interaction type 1. Other types
        // get no download callbacks.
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
                    // The "download started" toast is shown once per response, on the first
                    // progress update rather than in onDownloadStarted, which is left empty. It is
                    // skipped when there is no context.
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
                    // mKSDownloadState records the last terminal KS download event (finished,
                    // installed or failed). It is written here, and the external listener is still
                    // notified every time.
                    if (mKSDownloadState != SplashStatus.VIEW_TYPE_3) {
                        mKSDownloadState = SplashStatus.VIEW_TYPE_3;

                    }
                    if (mAppDownloadListener != null) {
                        Log.i("ks download success");
                        mAppDownloadListener.onDownloadFinished();
                    }
                }

                @Override
                public void onInstalled() {
                    if (mKSDownloadState != SplashStatus.VIEW_TYPE_5) {
                        mKSDownloadState = SplashStatus.VIEW_TYPE_5;

                    }
                    if (mAppDownloadListener != null) {
                        Log.i("ks download success");
                        mAppDownloadListener.onInstalled();
                    }
                }

                @Override
                public void onDownloadFailed() {
                    if (mKSDownloadState != SplashStatus.VIEW_TYPE_4) {
                        mKSDownloadState = SplashStatus.VIEW_TYPE_4;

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
        // Any Throwable from the MX SDK or from the casts is swallowed, so a failed bind gives no
        // callback and no error to the caller.
        try {
            if (qyNativeExpressData != null && activity != null) {
                qyNativeExpressData.setNativeExpressEventListener(new QYNativeExpressEventListener() {
                    public void onADExposed() {
                        Log.d("MX qyNativeExpressData onADExposed");
                        if (!hasAdShown) {
                            hasAdShown = true;
                            AdEventTracker.getInstance().reportShow(mChannel);
                            adShow(mChannel,getNativeActionListener());
                        }
                    }

                    public void onRenderSuccess() {

                    }

                    public void onRenderFail(QYError qyError) {
                        // A render failure is forwarded to the listener, while a successful render
                        // has no effect here.
                        getNativeActionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
                    }

                    public void onClosed() {

                    }

                    public void onADClicked() {
                        Log.d("MX qyNativeExpressData onADClicked");
                        AdEventTracker.getInstance().reportClick(mChannel);
                        getNativeActionListener().onAdClick();
                        if (cAds != null) {
                            if (cAds.hasImage()) {
                                Log.i("adx 补 SplashAd onAdClicked 点击");
                                cAds.handleClick();
                            }
                        }
                    }

                    // SDK errors are logged and forwarded with the error code and message joined
                    // into one string.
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
                // The MX self-render path requires clickableView to be a container with a
                // removable child layout, unlike the express path, which only sets listeners.
                qyNativeRenderData.setNativeEventListener(new QYNativeEventListener() {
                    public void onADExposed() {
                        Log.d("MX qyNativeRenderData onADExposed");
                        if (!hasAdShown) {
                            hasAdShown = true;
                            AdEventTracker.getInstance().reportShow(mChannel);
                            adShow(mChannel,getNativeActionListener());

                        }
                    }

                    public void onStatusChanged() {

                    }

                    public void onADClicked() {
                        // A failure in click reporting or in cAds.handleClick is swallowed so it
                        // cannot escape into the SDK callback.
                        try {
                            Log.d("MX qyNativeRenderData onADClicked");
                            AdEventTracker.getInstance().reportClick(mChannel);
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

                // The cast requires clickableView to be a NativeSelfRenderAdContainer, or the
                // outer catch swallows the ClassCastException and nothing is bound.
                NativeSelfRenderAdContainer mContainer = (NativeSelfRenderAdContainer) clickableView;

                // The inner container is taken before the children are removed below, because
                // removeAllViews detaches it from clickableView.
                NativeSelfRenderAdInnerContainer adInnerContainer = getInnerContainer(clickableView);

                // The view that bindAdToView returns becomes the only child, so the old children
                // are cleared first.
                if (clickableView.getChildCount() > 0) {
                    clickableView.removeAllViews();
                }

                // The close view and the inner container are both passed as click views, so the
                // SDK treats a tap on either as an ad click.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(closeView);
                clickViews.add(adInnerContainer);
                // The view that the MX SDK returns wraps adInnerContainer and is added back in its
                // place.
                clickableView.addView(qyNativeRenderData.bindAdToView(adInnerContainer, clickViews));
            }
        } catch (Throwable throwable) {
        }

    }

    /**
     * 绑定 qumeng 广告到view
     */
    private void bindQMNativeAdToView(ViewGroup clickableView) {
        // Style 0 hands the whole view to bindView. Any other value, including the default of -1,
        // uses bindEvent with the container itself as the only click view. adModel is dereferenced
        // without a null check here, so it must be set before this is called.
        if (style == 0) {
            adModel.bindView(clickableView, new IMultiAdObject.ADEventListener() {
                @Override
                public void onAdFailed(String message) {

                }

                @Override
                public void onADExposed() {
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel,getNativeActionListener());

                    }
                    if (adModel != null) {
                        // Each exposure reports a win price of the ad's own eCPM minus 100, for
                        // example an eCPM of 500 reports 400. This runs on every exposure
                        // callback, even after the hasAdShown guard has already fired once.
                        adModel.winNotice(adModel.getECPM() - 100);
                    }
                }

                @Override
                public void onAdClick() {
                    AdEventTracker.getInstance().reportClick(mChannel);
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
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel,getNativeActionListener());
                    }
                    // This matches the style 0 branch: every exposure sends winNotice with the
                    // eCPM minus 100, for example 1200 gives 1100, not only the first exposure.
                    if (adModel != null) {
                        adModel.winNotice(adModel.getECPM() - 100);
                    }
                }

                @Override
                public void onAdClick() {
                    AdEventTracker.getInstance().reportClick(mChannel);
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
}
