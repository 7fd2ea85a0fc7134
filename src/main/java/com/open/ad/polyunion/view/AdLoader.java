/*
 * loadAds starts every channel of the tier in list order, each with a report item that holds its
 * index, and remembers the slot id for reportResult. A channel skipped for price answers the
 * listener before this method returns. The others answer through their requests or through the
 * init callback.
 */
package com.open.ad.polyunion.view;

import android.content.Context;

import com.open.ad.polyunion.AdCallbacks;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.AdSdkInitializer;
import com.open.ad.polyunion.DspResult;
import com.open.ad.polyunion.RealTimeAdRequest;
import com.open.ad.polyunion.listener.InitCallback;
import com.open.ad.polyunion.util.Log;

import java.util.List;

/**
 * Runs one tier of NativeAd's waterfall: every channel of the tier is loaded at once through its
 * own RealTimeAdRequest, whose results go to the tier's RealTimeListener. A network SDK that is
 * not started yet is started first. (Not the Cloooud wrapper polyunion.AdLoader.)
 */
public class AdLoader {
    /**
     * Set by loadAds and read by reportResult, which does nothing until a load has run.
     */
    private String slotId;

    /**
     * A fixed-price channel (price type 1 or 3) priced below the cached ad is not requested: the
     * cached ad pays more, and the channel is answered as a failure at once.
     *
     * @param cachedPrice 本地缓存广告的价格, 0 表示无缓存
     * @param requestType 1 瀑布流, 3 竞价
     */
    public void loadAds(final Context context, AdRequestConfig config, List<AdChannelConfig.AdChannel> channels,
                        float cachedPrice, int requestType, final AdCallbacks.RealTimeListener listener) {
        // Any missing argument ends the call with no listener call at all.
        if (context == null || config == null || channels == null || listener == null) {
            return;
        }
        slotId = config.getSlotId();
        Log.i("AdLoader loadAds type " + requestType + ": " + channels.size() + " channels, cachedPrice " + cachedPrice);
        for (int i = 0; i < channels.size(); i++) {
            final AdChannelConfig.AdChannel channel = channels.get(i);
            final AdReportItem reportItem = new AdReportItem(channel.getAppId(), channel.getSlotId(), "", "" + channel.getDspId(),
                    config.getRequestAdCount(), i, channel.getPrice());
            // E.g. with a cached ad at 15.0, a price-type-1 channel at 12.0 is skipped, while a
            // price-type-2 channel at 12.0 is still requested; a cachedPrice of 0 disables the
            // check.
            if (cachedPrice > 0 && (channel.getPriceType() == 1 || channel.getPriceType() == 3) && channel.getPrice() < cachedPrice) {
                listener.realTimeRequestFailure(reportItem, "低于缓存广告价格");
                continue;
            }
            // Each channel gets its own request object, but all of them share one listener.
            final RealTimeAdRequest request = new RealTimeAdRequest(listener, config, config.getRequestAdCount(), config.isCache());
            // Copied into a final local because the anonymous init callback cannot capture the
            // changing loop index.
            final int sequence = i;
            // The flag is read from the channel's AdSource, so once that AdSource is marked
            // initialized, later channels of the same network skip init.
            if (channel.getAdSource().isInitialized()) {
                request.loadAd(context, channel, reportItem, sequence);
            } else {
                AdSdkInitializer.getInstance().initSdk(context, channel, new InitCallback() {
                    @Override
                    public void success(AdChannelConfig.AdChannel data) {
                        channel.setInitialized(true);
                        request.loadAd(context, channel, reportItem, sequence);
                    }

                    @Override
                    public void fail(int code, String dspId) {
                        // A failed SDK start ends this channel like a failed request; the other
                        // channels are unaffected.
                        listener.realTimeRequestFailure(reportItem, "init fail: " + code + " " + dspId);
                    }
                });
            }
        }
    }

    /**
     * Logs the slot-level outcome of the request: a success when any channel delivered, otherwise
     * the failure with the config request's code and message.
     *
     * @param reportItems 各渠道的请求结果
     * @param dspInfo     配置请求的结果信息
     * @param price       成交价格
     */
    public void reportResult(int requestType, List<AdReportItem> reportItems, DspResult dspInfo, float price) {
        // Nothing is reported without a config result or before any loadAds call.
        if (dspInfo == null || slotId == null) {
            return;
        }
        boolean delivered = false;
        if (reportItems != null) {
            for (AdReportItem item : reportItems) {
                // A channel counts as delivered only when its token is exactly "success"; null
                // items are skipped.
                if (item != null && "success".equals(item.getToken())) {
                    delivered = true;
                    break;
                }
            }
        }
        Log.i("AdLoader reportResult type " + requestType + ", delivered " + delivered + ", price " + price);
        // One slot-level event is sent per call, not one per channel; the price is only logged.
        if (delivered) {
            AdEventTracker.getInstance().reportRequestSuccess(dspInfo.getSearchId(), slotId, "");
        } else {
            AdEventTracker.getInstance().reportRequestFail(dspInfo.getSearchId(), slotId, "", dspInfo.getErrCode(), dspInfo.getMessage());
        }
    }
}
