package com.open.ad.polyunion.view;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.open.ad.cloooud.core.BannerAd;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.listener.CAppDownloadListener;
import com.open.ad.polyunion.SplashStatus;
import com.open.ad.polyunion.AdResponse;
import com.open.ad.polyunion.AdEventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NativeAdsResponse implements Serializable, AdResponse {
    private TTFeedAd mTTResponse;
    private TTNativeExpressAd mTTExpressResponse;
    private com.anythink.nativead.api.NativeAd mNativeAd;
    private TTDrawFeedAd ttDrawFeedAd;
    private BannerAd cAds;

    private AdRequestConfig requestConfig;
    private CAppDownloadListener mAppDownloadListener;
    private Context mContext;
    private AdChannelConfig.AdChannel mChannel; //用于展示和点击事件上报
    private int mTTDownloadState; //apk下载状态
    /**
     * -1 until set. With -1, bindTaKuAdToView renders nothing itself and only calls prepare.
     */
    private int style = -1;
    private boolean hasAdShown = false;

    /**
     * True once the express ad has finished rendering, whether it succeeded or failed.
     */
    public boolean isExpressRenderEnd;

    /**
     * 绑定TT sdk的自渲染广告数据
     */
    private void bindTTAdToView(ViewGroup clickViewGroup, View logoView) {
        if (mTTResponse != null && clickViewGroup instanceof NativeSelfRenderAdContainer && mContext != null) {
            View childView = ((NativeSelfRenderAdContainer)clickViewGroup).getChildAt(0);
            // The self-render layout must have a NativeSelfRenderAdInnerContainer as its first
            // child. If not, nothing is registered and no show or click will be reported.
            if (!(childView instanceof NativeSelfRenderAdInnerContainer)){
                return;
            }
            NativeSelfRenderAdInnerContainer innerContainer = (NativeSelfRenderAdInnerContainer)childView;
            List<View> mClickViews = new ArrayList<>();
            // Only the inner container is registered for clicks, not the outer
            // NativeSelfRenderAdContainer passed in.
            mClickViews.add(innerContainer);
            List<View> mCreativeViews = new ArrayList<>();
            // The logo is registered as a creative view only when the download confirm dialog is
            // off. Otherwise taps on it fall under the click views only.
            if (logoView != null && requestConfig != null && !requestConfig.isShowDownloadConfirmDialog()){
                mCreativeViews.add(logoView);
            }
            mTTResponse.registerViewForInteraction(innerContainer, mClickViews, mCreativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdClick");
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdCreativeClick");
                    // The click is reported before the caller's listener runs, and the cAds click
                    // follows only when it has an image.
                    AdEventTracker.getInstance().reportClick(mChannel); //点击上报
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdShow");
                    // The SDK may call onAdShow more than once for the same view; this flag makes
                    // the show report, markShown and adShow run only on the first call. The flag
                    // is shared with the draw-feed and express listeners, so at most one show is
                    // ever reported per response.
                    if (!hasAdShown) {
                        hasAdShown = true;
                        // Marks the channel as shown before the eCPM is read and the show is
                        // reported, so the report below sees the channel already in its shown
                        // state.
                        mChannel.markShown();
                        if (mTTResponse != null) {
                            if (mTTResponse.getMediationManager().getShowEcpm() != null
                                    && !TextUtils.isEmpty(mTTResponse.getMediationManager().getShowEcpm().getEcpm())) {
                                // The SDK eCPM string is divided by 100 before it is stored on the
                                // channel. For example, "250" becomes 2.5. The empty and null
                                // checks above mean no eCPM is set when the SDK has none, and the
                                // channel keeps whatever value it already had.
                                float ecpm = Float.parseFloat(mTTResponse.getMediationManager().getShowEcpm().getEcpm());
                                float ecpmYuan = ecpm / 100f;
                                mChannel.setEcpm(ecpmYuan);
                            }
                        }
                        // Reported after setEcpm so the show event carries the price from this
                        // impression.
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }
            });
            // Registered after the interaction listener, and only for download-type feed ads (see
            // bindTTSelfRenderAdDownloadListener). On the draw-feed path it does nothing, because
            // it only looks at mTTResponse.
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
                    AdEventTracker.getInstance().reportClick(mChannel); //点击上报
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    com.open.ad.polyunion.util.Log.d("TT NativeAd onAdShow");
                    // Same once-only guard as the feed path, using the same hasAdShown field.
                    if (!hasAdShown) {
                        hasAdShown = true;
                        mChannel.markShown();
                        if (ttDrawFeedAd != null) {
                            if (ttDrawFeedAd.getMediationManager().getShowEcpm() != null
                                    && !TextUtils.isEmpty(ttDrawFeedAd.getMediationManager().getShowEcpm().getEcpm())) {
                                // Same conversion as the feed path: "250" becomes 2.5.
                                float ecpm = Float.parseFloat(ttDrawFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                float ecpmYuan = ecpm / 100f;
                                mChannel.setEcpm(ecpmYuan);
                            }
                        }
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }
            });

            bindTTSelfRenderAdDownloadListener();
        }
    }

    private void bindTTSelfRenderAdVideoListener() {
        // The listener is attached only for horizontal or vertical video feed ads. All of its
        // callbacks are empty.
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
            // Only download-type ads get a download listener. Other interaction types leave
            // mTTDownloadState unchanged.
            if (mTTResponse.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                mTTResponse.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The zero check skips the division when the SDK does not yet know the
                        // size. For example, 512 of 2048 bytes gives 25. The cast truncates 25.9
                        // to 25, and max keeps the value from going below 0.
                        if (mAppDownloadListener != null && totalBytes != 0) {
                            float progress = currBytes * 100f / totalBytes;
                            int percent = Math.max((int) progress, 0);
                            mAppDownloadListener.onProgressUpdate(percent);
                        }
                        // The stored state is updated whether or not a caller listener is set, so
                        // mTTDownloadState follows the SDK even when nobody is listening.
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_1) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_1;
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        com.open.ad.polyunion.util.Log.i("tt download failed");
                        if (mAppDownloadListener != null) {
                            mAppDownloadListener.onDownloadFailed();
                        }
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_4) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_4;
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        com.open.ad.polyunion.util.Log.i("tt download success");
                        if (mAppDownloadListener != null) {
                            mAppDownloadListener.onDownloadFinished();
                        }
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_3) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_3;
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
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_5) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_5;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mAppDownloadListener != null) {
                            com.open.ad.polyunion.util.Log.i("tt download pause");
                            mAppDownloadListener.onDownloadPaused();
                        }
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_2) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_2;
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
        // No listener is set without a Context, so none of the click, show or render callbacks
        // below would fire.
        if (mTTExpressResponse != null && mContext != null) {
            mTTExpressResponse.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdEventTracker.getInstance().reportClick(mChannel); //点击上报
                    getNativeActionListener().onAdClick();
                    if (cAds != null && cAds.hasImage()) {
                        com.open.ad.polyunion.util.Log.i("adx 补 SplashAd onAdClicked 点击");
                        cAds.handleClick();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onAdShow");
                    // This express path only reports the show. It does not call markShown or set
                    // an eCPM on the channel.
                    if (!hasAdShown) {
                        hasAdShown = true;
                        AdEventTracker.getInstance().reportShow(mChannel);
                        adShow(mChannel, getNativeActionListener());
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                    // Marks the render as ended even on failure, matching onRenderSuccess.
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderFail("code: " + code + " msg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    com.open.ad.polyunion.util.Log.i("mTTExpressResponse onRenderSuccess--w: " + width + " h: " + height);
                    // Set before the listener is told, so code reacting to the callback already
                    // sees the render as finished. It is set on failure as well, so it means
                    // "render ended", not "render succeeded".
                    isExpressRenderEnd = true;
                    getNativeActionListener().onExpressRenderSuccess(view, width, height);
                }
            });
        }
    }

    private void bindTTNativeExpressAdVideoListener() {
        if (mTTExpressResponse != null) {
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
            if (mTTExpressResponse.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                // Unlike the self-render listener, this one only tracks mTTDownloadState and never
                // forwards progress or events to mAppDownloadListener.
                mTTExpressResponse.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_1) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_1;
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_4) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_4;
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_3) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_3;
                        }
                    }

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_5) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_5;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if (mTTDownloadState != SplashStatus.DOWNLOAD_STATE_2) {
                            mTTDownloadState = SplashStatus.DOWNLOAD_STATE_2;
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
        Log.e("CLOOOUD", "bindTaKuAdToView:aaa ");
        if (mNativeAd == null) {
            return;
        }
        Log.e("CLOOOUD", "bindTaKuAdToView:xxx "+style);
        ATNativeAdView nativeAdView = new ATNativeAdView(context);
        Log.e("CLOOOUD", "bindTaKuAdToView:sss "+style);
        ATNativePrepareInfo nativePrepareInfo = null;
        // Style 0 lets TaKu render into an empty ATNativeAdView with no self-render container.
        // Style 1 wraps the caller's inner container.
        if (style == 0) {
            nativeAdView.removeAllViews();
            nativeAdView.setBackgroundColor(Color.RED);
            clickViewGroup.addView(nativeAdView);
            Log.e("CLOOOUD", "bindTaKuAdToView: ");
            mNativeAd.renderAdContainer(nativeAdView, null);
        } else if (style == 1) {
            // The inner container is taken before clickViewGroup is cleared. A View that still has
            // a parent cannot be added to another ViewGroup, so the clear detaches it before it is
            // wrapped in nativeAdView below.
            NativeSelfRenderAdInnerContainer innerContainer = getInnerContainer(clickViewGroup);
            if (clickViewGroup.getChildCount() > 0) {
                clickViewGroup.removeAllViews();
            }
            Log.e("CLOOOUD", "bindTaKuAdToView:zxzx "+style);
            // The layout becomes clickViewGroup → nativeAdView → innerContainer. The whole
            // self-rendered layout then sits inside the TaKu view that renderAdContainer and
            // prepare work on.
            nativeAdView.addView(innerContainer);
            clickViewGroup.addView(nativeAdView);
            nativePrepareInfo = new ATNativePrepareInfo();
            mNativeAd.renderAdContainer(nativeAdView, innerContainer);
        }
        // Runs for every style. For style 0, and for any other value such as the initial -1,
        // nativePrepareInfo is still null here. For a style other than 0 or 1, nativeAdView was
        // never added to clickViewGroup.
        mNativeAd.prepare(nativeAdView, nativePrepareInfo);
    }

}
