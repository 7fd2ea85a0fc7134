/*
 * Handles the Taku (AnyThink) native load callbacks for one request made through a NativeAdLoader.
 * On load it reads the NativeAd from the loader's atNative, takes its eCPM as the channel price
 * and applies the real-time bid check. It then adds one wrapped response to the caller-supplied
 * list and hands that list to onAdsReady. A missing ad or a load failure reaches onLoadFailed only
 * if the loader has not timed out, while a lost bid always does. After delivery it attaches the
 * dislike and event listeners, which reach the loader and channel through the package-visible
 * fields.
 */
package com.open.ad.polyunion.view;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.util.Log;

import java.util.List;

class NativeNetworkListener implements ATNativeNetworkListener {
    private final Context context;
    /**
     * Supplied by the caller; onNativeAdLoaded appends to it and passes it to onAdsReady.
     */
    private final List responses;
    private final int position;
    final NativeAdLoader loader;
    final AdChannelConfig.AdChannel channel;
    private final AdReportItem reportItem;

    public NativeNetworkListener(NativeAdLoader loader, AdChannelConfig.AdChannel channel, AdReportItem reportItem, Context context, List responses, int position) {

        this.loader = loader;
        this.channel = channel;
        this.reportItem = reportItem;
        this.context = context;
        this.responses = responses;
        this.position = position;
    }

    @Override
    public void onNativeAdLoaded() {


        loader.cancelTimeout();
        // atNative is read from the loader, so it must be assigned before this callback fires; a
        // null value is handled as an empty result.
        if (loader.atNative == null) {
            Log.i("TAKU onADLoaded: list null 请求失败");
            AdEventTracker.getInstance().reportAdFailure(channel,"40000","TAKU onADLoaded: list null");

            if (loader.timedOut.get()) {
                return;
            }

            NativeAdLoader.recordLoadResult(loader, reportItem, channel, "TAKU onADLoaded: list null");
            loader.onLoadFailed(reportItem,"TAKU onADLoaded: list null");
            return;
        }

        com.anythink.nativead.api.NativeAd nativeAd = loader.atNative.getNativeAd();
        if (nativeAd == null){
            // Same handling as the null atNative path above.
            AdEventTracker.getInstance().reportAdFailure(channel,"40000","TAKU onADLoaded: list null");
            if (loader.timedOut.get()) {
                return;
            }
            NativeAdLoader.recordLoadResult(loader, reportItem, channel, "TAKU onADLoaded: list null");
            loader.onLoadFailed(reportItem,"TAKU onADLoaded: list null");
            return;
        }

        // The eCPM is used as is, with no scaling, and is set before the bid check, so the price
        // is updated on both the win and the loss paths.
        channel.setPrice((float) nativeAd.getAdInfo().getEcpm());

        //正常竞价
        if (channel.getBidType()==2 && channel.getSettleType() == 1) {
            channel.setPrice((float) nativeAd.getAdInfo().getEcpm());
            // An eCPM of 15 against a competing price of 12 and a floor of 10 wins; an eCPM of 9
            // against a floor of 10 loses with the floor message.
            if ((float) nativeAd.getAdInfo().getEcpm() >= channel.getCompetingPrice() && (float) nativeAd.getAdInfo().getEcpm() >= channel.getBidFloor()) {
                channel.setBidWin(true);
            } else {
                String msg = "Bidding failure";
                if ((float) nativeAd.getAdInfo().getEcpm() < channel.getBidFloor()) {
                    msg = "Bidding failure :竞价价格小于最低价";
                }


                Log.i("TAKU onADLoaded: "+msg );
                AdEventTracker.getInstance().reportSourceSuccess(channel);
                NativeAdLoader.recordLoadResult(loader, reportItem, channel, msg);
                loader.onLoadFailed(reportItem, msg);
                return;
            }

        }

        Log.i("TAKU NativeExpressAD onADLoaded 请求成功" + channel.getPrice()+nativeAd.isNativeExpress());
        // Non-express ads use the newInstance overload with the extra argument 1, and express ads
        // use the four-argument one.
        if (!nativeAd.isNativeExpress()){
            NativeAdsResponse response = NativeAdsResponse.newInstance(context, loader.requestConfig, nativeAd, channel,1);
            responses.add(response);
        }else {
            NativeAdsResponse response = NativeAdsResponse.newInstance(context, loader.requestConfig, nativeAd, channel);
            responses.add(response);
        }


        AdEventTracker.getInstance().reportSourceSuccess(channel);
        NativeAdLoader.recordLoadResult(loader, reportItem, channel, "success");
        loader.onAdsReady(context, reportItem, responses, channel.getAdType(), channel, position);
        // These listeners are attached only on the success path, after onAdsReady has run.
        nativeAd.setDislikeCallbackListener(new NativeDislikeListener(this));
        nativeAd.setNativeEventListener(new TakuNativeEventListener(this));
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        loader.cancelTimeout();

        Log.i("taku NativeExpressAD onNoAD 请求失败" + adError.getCode() + adError.getDesc());
        AdEventTracker.getInstance().reportAdFailure(channel,"40000","onNoAD: " + adError.getCode() + adError.getDesc());

        // A late failure still reaches the tracker, but not the loader.
        if (loader.timedOut.get()) {
            return;
        }
        //记录对应的 上报得逻辑

        NativeAdLoader.recordLoadResult(loader, reportItem, channel, "onNoAD: " + adError.getCode() + adError.getDesc());
        loader.onLoadFailed(reportItem,"onNoAD: " + adError.getCode() + adError.getDesc());

    }


}
