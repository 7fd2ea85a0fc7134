/*
 * Runs one real-time native ad request against a single configured channel and reports the outcome
 * to a RealTimeListener. loadAdInternal picks a source-specific load method from the channel's ad
 * source and its render and style types. onAdsReady and onLoadFailed are the result callbacks.
 * Each cancels the pending timeout, stores a status string on the AdReportItem through setToken,
 * and then forwards success or failure to the listener. The listener may be null.
 */
package com.open.ad.polyunion;

import android.content.Context;

import com.open.ad.polyunion.AdChannelConfig.AdChannel;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.view.AdRequestConfig;
import com.open.ad.polyunion.view.NativeAdLoader;
import com.open.ad.polyunion.view.NativeAdsResponse;

import java.util.List;

public class RealTimeAdRequest extends NativeAdLoader {

    /**
     * May be null. Every place that reports to it checks for null first.
     */
    public final AdCallbacks.RealTimeListener listener;

    /**
     * The listener is assigned only after super returns, so it is still null while the base
     * constructor runs.
     */
    public RealTimeAdRequest(AdCallbacks.RealTimeListener realTimeListener, AdRequestConfig requestConfig, int requestAdCount,boolean mergeCache) {
        super(requestConfig, null,mergeCache);
        this.listener = realTimeListener;
    }

    @Override
    public void loadAdInternal(final Context context, final AdChannel mChannel, int curPriority, final AdReportItem requestInfo) {
        try {
            Log.i("mChannel.getAdSource() 开始请求" + mChannel.getAdSource().getName() + ",renderType = " + mChannel.getRenderType());
            switch (mChannel.getAdSource()) {
                case TANX:
                    if (mChannel.getRenderType() == 0) {
                        loadTanxExpressAd(context, mChannel, requestInfo, curPriority);
                    } else {
                        loadTanxFeedAd(context, mChannel, requestInfo, true, curPriority);
                    }
                    break;
                case BAIDU:
                    if (mChannel.getRenderType() == 0) {
                        loadBaiduExpressAd(context, mChannel, requestInfo, curPriority);
                    } else {
                        loadBaiduFeedAd(context, mChannel, requestInfo, true, curPriority);
                    }
                    break;
                // styleType 1 takes priority over renderType. For example, renderType 0 with
                // styleType 1 goes to the draw loader, because the first test excludes styleType
                // 1. renderType 1 with styleType 0 reaches the native loader.
                case KUAISHOU:
                    if (mChannel.getRenderType() == 0 && mChannel.getStyleType() != 1) {
                        loadKsFeedAd(context, mChannel, requestInfo, true, curPriority);
                    } else if (mChannel.getStyleType() == 1) {
                        loadKsDrawAd(context, mChannel, requestInfo, true, curPriority);
                    } else {
                        loadKsNativeAd(context, mChannel, requestInfo, true, curPriority);
                    }
                    break;
                case GDT:
                    if (mChannel.getRenderType() == 0) {
                        loadGdtExpressAd(context, mChannel, requestInfo, true, curPriority);

                    } else {
                        loadGdtUnifiedAd(context, mChannel, requestInfo, true, curPriority);
                    }
                    break;
                // Same three-way split as the case above: template feed, then draw for styleType
                // 1, then the plain feed loader.
                case TOUTIAO:
                    if (mChannel.getRenderType() == 0 && mChannel.getStyleType() != 1) {
                        loadTtExpressAd(context, mChannel, requestInfo, true, curPriority);
                    } else if (mChannel.getStyleType() == 1) {
                        loadTtDrawFeedAd(context, mChannel, requestInfo, true, curPriority);
                    } else {
                        loadTtFeedAd(context, mChannel, requestInfo, true, curPriority);
                    }
                    break;
                case MX:
                    if (mChannel.getRenderType() == 0) {
                        loadQyExpressAd(context, mChannel, requestInfo, true, curPriority);
                    } else {
                        loadQySelfRenderAd(context, mChannel, requestInfo, true, curPriority);
                    }
                    break;
                case IFLY:
                    // 讯飞仅支持 renderType == 1
                    if (mChannel.getRenderType() == 1) {
                        loadIFlyAd(context, mChannel, requestInfo, true, curPriority);
                    } else {
                        if (listener != null) {
                            // The failure goes through ThreadUtil.runOnUiThread, so the listener is
                            // called on the main thread (directly when already on it).
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.realTimeRequestFailure(requestInfo, "IFLY NO EXPRESS AD！ 讯飞目前不支持模板广告！");
                                }
                            });
                        }
                    }
                    break;
                // This source and several below have a single loader, chosen regardless of render
                // type.
                case CLOOOUD:
                    loadCNativeVideoAd(context, mChannel, requestInfo, true, curPriority);
                    break;
                case TAKU:
                    loadTakuNativeAd(context, mChannel, requestInfo, true, curPriority);
                    break;
                case BWT:
                    if (mChannel.getRenderType() == 0) {
                        loadBwtExpressAd(context, mChannel, requestInfo, curPriority);
                    } else {
                        loadBwtSelfRenderAd(context, mChannel, requestInfo, curPriority);
                    }
                    break;
                case WIND:
                    loadWindNativeAd(context, mChannel, requestInfo, curPriority);
                    break;
                case BBS:
                    loadBbtNativeAd(context, mChannel, requestInfo, true, curPriority);
                    break;
                case JD:
                    if (mChannel.getRenderType() == 0) {
                        loadJdFeedAd(context, mChannel, requestInfo, curPriority);
                    } else {
                        loadJdNativeAd(context, mChannel, requestInfo, curPriority);
                    }
                    break;
                case ZJ:
                    if (mChannel.getRenderType() == 0) {
                        loadZjExpressAd(context, mChannel, requestInfo, curPriority);
                    } else {
                        loadZjSelfRenderAd(context, mChannel, requestInfo, curPriority);
                    }
                    break;
                case QM:
                    if (mChannel.getRenderType() == 0) {
                        loadQmNativeAd(context, mChannel, requestInfo, curPriority);
                    } else {
                        loadQmFeedAd(context, mChannel, requestInfo, curPriority);
                    }
                    break;
                // Sources without a case end up here. This failure is reported directly on the
                // calling thread, not posted through ThreadUtil as above.
                default:
                    if (listener != null) {
                        listener.realTimeRequestFailure(requestInfo, "Request data is null");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(final AdReportItem requestInfo, String status) {
        cancelTimeout();
        if (requestInfo == null) {
            if (listener != null) {
                listener.realTimeRequestFailure(null, "requestInfo data is null");
            }
            return;
        }

        // The failure status goes into the same token field that onAdsReady fills with success or
        // TimeOut.
        requestInfo.setToken(status);
        if (listener != null) {
            listener.realTimeRequestFailure(requestInfo, status);
        }

    }

    @Override
    public void onAdsReady(final Context context,final AdReportItem requestInfo, final List<NativeAdsResponse> nativeAdsResponses, final int curPriority, AdChannel mChannel, int totalCount) {
        cancelTimeout();
        // All of the steps below, including the listener calls, sit inside a catch that discards
        // any Throwable, so an exception from the listener does not escape this method.
        try {
            Log.i("KS NativeExpressAd onADLoaded 请求成功222");
            String status;
            // Results that arrive after the timeout are still delivered. They are marked TimeOut
            // in the token and passed with true as the listener's last argument.
            if (timedOut.get()) {
                status = "TimeOut";
            } else {
                status = "success";
            }
            requestInfo.setToken(status);
            // An empty or null list, or a missing context or channel, is reported as a failure.
            // The token has already been set to success or TimeOut by this point.
            if (context == null || nativeAdsResponses == null || nativeAdsResponses.size() == 0 || mChannel == null) {
                if (listener != null) {
                    listener.realTimeRequestFailure(requestInfo, "nativeAdsResponses data is null");
                }
                return;
            }
            // The item's position id and count are filled in before the listener sees it, and
            // onAdsLoaded hands the list to the base loader first.
            requestInfo.setPosId(mChannel.getSlotId());
            onAdsLoaded(context,nativeAdsResponses);
            requestInfo.setCount(nativeAdsResponses.size());
            Log.i("KS NativeExpressAd onADLoaded 请求成功333" + (listener != null));

            if (listener != null) {
                listener.realTimeRequestSucceed(nativeAdsResponses, requestInfo, mChannel.getPrice(), timedOut.get());
            }
        }catch (Throwable t){
        }
    }
}
