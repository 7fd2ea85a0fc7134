package com.open.ad.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.StyleParams;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bwt.top.ad.bean.NativeAdInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.jd.ad.sdk.feed.JADFeed;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.bean.CAdInfo;
import com.open.ad.polyunion.AdJsonUtil;
import com.open.ad.polyunion.DownloadConfirmDialog;
import com.open.ad.polyunion.listener.CAppDownloadListener;
import com.open.ad.polyunion.util.visib.VisibilityTracker;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.AdEventTracker;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qy.sdk.ads.nativ.QYNativeExpressData;
import com.zj.zjsdk.api.v2.express.ZJNativeExpressAd;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// Native ad wrapper that adapts many ad SDKs into one response.
public class NativeAdsResponse implements Serializable, AdResponse {

    private View adJDView;
    private IMultiAdObject adModel;
    private BannerAd cAds;
    private CNativeVideoResponse cloooudResponse;
    private ITanxFeedExpressAd expressADView;
    private CAppDownloadListener mAppDownloadListener;
    private ExpressResponse mBaiduExpressResponse;
    private NativeResponse mBaiduResponse;
    private AdChannelConfig.AdChannel mChannel;
    private Context mContext;
    private NativeExpressADView mGdtResponse;
    private NativeUnifiedADData mGdtSelfRenderAdData;
    public Handler mHandler;
    private JADFeed mJADFeed;
    private KsDrawAd mKsDrawAd;
    private KsFeedAd mKsResponse;
    private NativeActionListener mNativeActionListener;
    private TTNativeExpressAd mTTExpressResponse;
    private AdRequestConfig requestConfig;
    private TTDrawFeedAd ttDrawFeedAd;
    private ZJNativeExpressAd zjNativeExpressAd;
    private View zjView;
    private AdSource mAdSource = AdSource.CLOOOUD;
    private boolean hasAdShown = false;
    private AtomicBoolean isVisibility;

    private com.bbt.zmsdk.api.mixNative.NativeAd bbsNativeAd;
    private NativeAdInfo nativeAdInfo;
    private ViewGroup expressView;
    private com.anythink.nativead.api.NativeAd mNativeAd;
    private QYNativeExpressData qyNativeExpressData;

    public void setAdImpression(boolean AdImpression) {
        this.AdImpression = AdImpression;
    }

    private boolean AdImpression;
    public boolean isExpressRenderEnd;

    public void setExpressRenderEnd(boolean expressRenderEnd) {
        isExpressRenderEnd = expressRenderEnd;
    }

    public void setVisibility(Context context, View view) {
        try {
            // Tracking is set up once per response: after a tracked view has been seen on a
            // channel-backed ad, later calls return without adding a new tracker.
            if (isVisibility.get()) return;
            // The application context is used so the tracker does not hold on to an Activity
            // passed in by the caller.
            visibilityTracker = new VisibilityTracker(context.getApplicationContext());
            visibilityTracker.addView(view, 0, null);
            visibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
                @Override
                public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
                    if (null != visibleViews) {
                        try {
                            for (int i = 0; i < visibleViews.size(); i++) {
                                // Only the view passed to this call counts; other visible views
                                // reported by the same tracker are ignored.
                                if (visibleViews.get(i) == view && visibilityTracker != null) {
                                    // The view is removed before destroy() runs, so a second
                                    // visibility callback for the same view does nothing.
                                    visibilityTracker.removeView(view);
                                    // The flag is set only when a channel is known, so without a
                                    // channel a later call will build a new tracker again.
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
        if (this.mGdtResponse != null) {
            // 设置渲染结束标志
            setExpressRenderEnd(true);
            getNativeActionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        com.open.ad.polyunion.util.Log.e("mGDTExpressResponse onRenderSuccess");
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
                // No dialog is built for a missing or finishing Activity, because showing a dialog
                // on a finishing Activity can throw a window token error.
                if (activity == null || activity.isFinishing()) return;
                // 显示自定义dialog
                DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity,
                        s, downloadConfirmCallBack);

                // 监听 dialog dismiss 事件
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The handler is created lazily on the main looper, so the delayed
                        // callback always runs on the UI thread whatever thread dismissed the
                        // dialog.
                        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
                        // The dismissal is reported 200 ms late rather than at once, so the
                        // listener hears of it only after the dialog has finished closing.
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

        // A gdtType of 0 picks the express view and 1 picks the self-rendered data; any other
        // value, or a null target, attaches no listener.
        if (gdtType == 0 && mGdtResponse != null) {
            // The custom confirm dialog is attached only when the request config asks for it, so
            // otherwise the SDK handles download confirmation in its own way.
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

    /**
     * Only the first non-null ad object in this order is rendered, so the order decides which SDK
     * wins if more than one is set.
     */
    public void render() {
        // The TT express path also needs a context; without one, the code falls through to the
        // other branches and can end in the placeholder success.
        if (mTTExpressResponse != null && mContext != null) {
            mTTExpressResponse.render();
            mTTExpressResponse.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdClicked");
                    AdEventTracker.getInstance().reportClick(mChannel);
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
                    // The show is reported only once, so a repeated onAdShow from the SDK does not
                    // count a second impression.
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                    // The end flag is set before the listener runs, so the listener and any
                    // timeout check already see rendering as finished.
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
            ttDrawFeedAd.render();
            ttDrawFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {

                @Override
                public void onAdClick() {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdClicked");
                    AdEventTracker.getInstance().reportClick(mChannel);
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
                        AdEventTracker.getInstance().reportShow(mChannel);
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
            mGdtResponse.render();
        } else if (zjNativeExpressAd != null) {
            // ZJ rendering needs an Activity; with any other context render is skipped and only
            // the timeout check below can end rendering.
            if (mContext instanceof Activity) {
                zjNativeExpressAd.render((Activity) mContext);
            }
        } else if (nativeAdInfo != null) {
            nativeAdInfo.render(null);
        } else {
            // Ads with no express renderer get a blank View as a render success 200 ms later, so
            // callers always get a render-end callback.
            if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderSuccess(new View(mContext), -1, -1);
                }
            }, 200);
        }

        // This runs after every branch, including the placeholder path, so a timeout can still be
        // reported whichever renderer was used.
        callBackRenderTimeoutIfNeeded();
    }

    public void pauseAppDownload() {
        // Pause and resume act only on GDT self-rendered ads; for every other source these calls
        // do nothing.
        if (mAdSource == AdSource.GDT) {
            if (mGdtSelfRenderAdData != null) {
                mGdtSelfRenderAdData.pauseAppDownload();
            }
        }
    }

    public void resumeAppDownload() {
        if (mAdSource == AdSource.GDT) {
            if (mGdtSelfRenderAdData != null) {
                mGdtSelfRenderAdData.resumeAppDownload();
            }
        }

    }

    public void setTTDefaultDislikeDialog(Activity activity) {
        // With a null Activity neither the Baidu activity binding nor the TT dislike callback is
        // set.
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
                    // The TT ad is turned into JSON when an option is picked, so the close report
                    // carries the ad data together with the option the user chose.
                    notifyNativeTTExpressAdClosed(AdJsonUtil.toutiaoExpressToJson(mTTExpressResponse), value);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public interface NativeActionListener {
        /**
         * 模板广告渲染成功
         *
         * @param width
         * @param height
         */
        void onExpressRenderSuccess(View view, float width, float height);

        /**
         * 模板广告渲染失败
         *
         * @param errorMsg
         */
        void onExpressRenderFail(String errorMsg);

        /**
         * 模板广告渲染超时
         */
        void onExpressRenderTimeout();

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * dislike弹窗展示
         */
        void onDislikeDialogShow();

        /**
         * 关闭广告
         * 模板广告关闭后，使用disLike弹窗中的option值。
         *
         * @param dislikeOption
         */
        void onAdClose(String dislikeOption);

        /**
         * 广告出错
         */
        void onError(String errorMsg);

        /**
         * 广告展示
         */
        void onAdShow(CAdInfo adInfo);

        /**
         * GDT NativeAd相关事件，下载类广告
         * <p>
         * App下载确认对话框关闭事件
         */
        void onDownloadConfirmDialogDismissed();

    }

    private VisibilityTracker visibilityTracker;

    public void onResume() {
        if (mGdtSelfRenderAdData != null) {
            mGdtSelfRenderAdData.resume();
        }
    }

    public View getExpressAdView(Context context) {
        // Returns null for non-express ads or a null context; otherwise the first matching source
        // in this order gives the view.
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
            // For this source the returned view is expressView, which may still be null.
            return expressView;
        } else if (mBaiduResponse != null) {
            // A new FeedNativeView is built on every call, so each call returns a fresh view bound
            // to the same Baidu response.
            FeedNativeView feedNativeView = new FeedNativeView(context);
            if (feedNativeView.getParent() != null) {
                ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
            }
            feedNativeView.setAdData((XAdNativeResponse) mBaiduResponse);
            // The Baidu download dialog frame follows the same config switch used for the GDT
            // confirm dialog.
            feedNativeView.changeViewLayoutParams(new StyleParams.Builder().setShowDialogFrame(requestConfig.isShowDownloadConfirmDialog()).build());

            ((XAdNativeResponse) mBaiduResponse).setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                @Override
                public void onDislikeWindowShow() {

                }

                @Override
                public void onDislikeItemClick(String s) {
                    com.open.ad.polyunion.util.Log.i("mBaiduResponse setAdDislikeListener: ");
                    AdEventTracker.getInstance().reportClose(mChannel);
                    // Baidu gives no dislike option here, so the close is reported with an empty
                    // string.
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
            return adJDView;
        } else if (adModel != null) {
            if (null != expressView) {
                return expressView;
            } else {
                // With no express view yet, an empty placeholder View is returned rather than
                // null, so callers can still add it to a layout.
                return new View(context);
            }
        } else if (cloooudResponse != null) {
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
        // All overloads pass nulls for the pieces they leave out and end in the four-argument
        // form.
        registerNativeClickableView(viewGroup, null);
    }

    public void registerNativeClickableView(ViewGroup viewGroup, View nativeAdView) {
        registerNativeClickableView(viewGroup, null, nativeAdView, null);
    }

    public void registerNativeClickableView(ViewGroup container, View nativeAdView, View closeAdView) {
        registerNativeClickableView(container, null, nativeAdView, closeAdView);
    }

}
