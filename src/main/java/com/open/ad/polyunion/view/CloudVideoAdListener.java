/*
 * Handles the result callbacks of one Cloooud native video request made by a NativeAdLoader. Each
 * callback first cancels the loader's timeout. A failure is reported to AdEventTracker and, unless
 * the loader has already timed out, recorded and passed to onLoadFailed. For a real-time bid (bid
 * type 2, settle type 1), the first ad's price decides win or loss, and a loss is handled like a
 * failure. Otherwise each ad is wrapped into a fresh response list on the loader, and
 * AddResponsesTask, which reads the package-visible fields below, delivers that list.
 */
package com.open.ad.polyunion.view;

import android.content.Context;
import android.text.TextUtils;

import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.cloooud.api.listener.CNativeVideoAdListener;
import com.open.ad.polyunion.AdActionParams;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.ThreadUtil;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.util.Log;

import java.util.ArrayList;

class CloudVideoAdListener implements CNativeVideoAdListener {
    final Context context;
    final NativeAdLoader loader;
    final AdChannelConfig.AdChannel channel;
    final AdReportItem reportItem;

    /**
     * Slot index passed unchanged to onAdsReady.
     */
    final int position;

    public CloudVideoAdListener(NativeAdLoader loader, AdReportItem reportItem, AdChannelConfig.AdChannel channel, Context context, int position) {

        this.loader = loader;
        this.reportItem = reportItem;
        this.channel = channel;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onAdFailed(String msg) {
        loader.cancelTimeout();

        Log.i("adx loadCloooudNativeAd 请求失败 " + msg);
        AdEventTracker.getInstance().reportAdFailure(channel,"40000","onNoAD: " + msg);


        // After a timeout the failure is dropped here unless the channel ignores timeouts; the
        // tracker report above has already been sent either way.
        if (loader.timedOut.get() && !channel.ignoresTimeout()) {
            return;
        }
        NativeAdLoader.recordLoadResult(loader, reportItem, channel, "onError: " + msg);
        loader.onLoadFailed(reportItem,"onError: " + msg);

    }

    @Override
    public void onAdReady(ArrayList<CNativeVideoResponse> list) {
        loader.cancelTimeout();
        if (list == null || list.size() == 0) {
            // An empty result after a timeout is dropped; unlike onAdFailed, this check does not
            // consult ignoresTimeout.
            if (loader.timedOut.get()) {
                return;
            }
            NativeAdLoader.recordLoadResult(loader, reportItem, channel, "onError: Null or empty ad list");
            loader.onLoadFailed(reportItem,"onError: Null or empty ad list");
            return;
        } else {
            CNativeVideoResponse linkedAd = list.get(0);
            if (linkedAd != null) {
                Log.i("adx loadCloooudNativeAd 请求成功 "+linkedAd.getPrice());
                // Prices arrive in hundredths and are stored divided by 100, so a price of 1250
                // becomes 12.5.
                channel.setPrice((float)linkedAd.getPrice()/100);
            }
            if (channel.getBidType()==2 && channel.getSettleType() == 1) {
                if ( linkedAd!= null) {
                    // Both limits must be met: at 12.5, against a competing price of 10 and a
                    // floor of 8, the bid wins.
                    if (linkedAd.getPrice() / 100.0f >= channel.getCompetingPrice() && linkedAd.getPrice() / 100.0f >= channel.getBidFloor()) {
                        channel.setBidWin(true);
                    } else {
                        String msg = "Bidding failure";
                        if (linkedAd.getPrice() / 100 < channel.getBidFloor()) {
                            msg = "Bidding failure :竞价价格小于最低价";
                        }

                        AdEventTracker.getInstance().reportSourceSuccess(channel);
                        Log.i("KS NativeExpressAd onADLoaded: "+msg );
                        // On a loss, the loss URL, if present, is fired with the raw price and the
                        // bid id.
                        if (!TextUtils.isEmpty(linkedAd.getBidData().getLurl())) {
                            AdActionParams params = new AdActionParams(linkedAd.getBidId(), 0, 0, 0, 0, 0, 0, 0L, 0L);

                            ArrayList<String> listUrl = new ArrayList<>();
                            listUrl.add(linkedAd.getBidData().getLurl());
                            AdUtil2.reportTrackingUrlsWithAction(context, listUrl, String.valueOf(linkedAd.getPrice()),params );
                        }

                        NativeAdLoader.recordLoadResult(loader, reportItem, channel, msg);
                        loader.onLoadFailed(reportItem, msg);
                        return;
                    }



                }
            }
            AdEventTracker.getInstance().reportSourceSuccess(channel);
            // A new list replaces the loader's responses. Entries that newInstance returns as null
            // are skipped, and the channel price ends as the price of the last ad that was
            // converted.
            NativeAdLoader.setAdsResponses(loader, new ArrayList<>());
            for (int i = 0; i < list.size(); ++i) {
                CNativeVideoResponse ad = list.get(i);

                NativeAdsResponse nativeAd = NativeAdsResponse.newInstance(context, ad, channel);
                if (nativeAd != null) {
                    channel.setPrice((float)ad.getPrice()/100);
                    NativeAdLoader.getAdsResponses(loader).add(nativeAd);
                }
            }


            // Posted rather than called directly, so onAdsReady runs through ThreadUtil.runOnUiThread.
            ThreadUtil.runOnUiThread(new AddResponsesTask(this));
        }
    }


}
