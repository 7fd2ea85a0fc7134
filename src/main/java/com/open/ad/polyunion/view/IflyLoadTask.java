/*
 * Starts one iFLY native ad request for a channel when run, using the channel's ad unit id and an
 * IflyAdListener that reads the fields below back from this task. Every parameter is set before
 * loadAd, so the request carries the device OAID, the download alert flag, the settlement mode
 * ("1" only for settle type 1, otherwise "0") and the bid floor converted to text by
 * concatenation.
 */
package com.open.ad.polyunion.view;

import android.content.Context;

import com.open.ad.polyunion.AdChannelConfig;
import com.open.ad.polyunion.AdReportItem;
import com.open.ad.polyunion.DeviceInfo;
import com.shu.priory.IFLYNativeAd;

public class IflyLoadTask implements Runnable {
    final     NativeAdLoader loader;
    final Context context;
    final AdChannelConfig.AdChannel channel;
    final  AdReportItem reportItem;
    final int position;


    public IflyLoadTask(NativeAdLoader loader, Context context, AdChannelConfig.AdChannel channel, AdReportItem item, int position) {
        this.loader = loader;
        this.context = context;
        this.channel = channel;
        this.reportItem = item;
        this.position = position;
    }

    @Override
    public void run() {
        IFLYNativeAd nativeAd = new IFLYNativeAd(context, channel.getAdUnitId(), new IflyAdListener(this));

        nativeAd.setParameter("oaid", DeviceInfo.getOaid());
        nativeAd.setParameter("download_alert", Boolean.TRUE);

        //设置是否竞价
        nativeAd.setParameter("settle_type", channel.getSettleType() == 1 ? "1" : "0");
        //设置媒体底价
        nativeAd.setParameter("bid_floor", channel.getBidFloor() + "");
        nativeAd.loadAd();
    }
}
