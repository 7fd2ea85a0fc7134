/*
 * Receives the iFLY native SDK's callbacks for one IflyLoadTask and reads the loader, channel,
 * report item and position from that task. A loaded ad sets the channel price and, for real-time
 * bidding, is checked against the bid. It is then wrapped as the single entry of a new response
 * list that is passed directly to onAdsReady. Failures are reported to AdEventTracker and
 * forwarded to onLoadFailed unless the loader has timed out. The download callbacks show a toast
 * or the shared download dialog.
 */
package com.open.ad.polyunion.view;

import android.widget.Toast;

import com.open.ad.polyunion.AdEventTracker;
import com.open.ad.polyunion.AdInfoHelper;
import com.open.ad.polyunion.util.Log;
import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.download.DownLoadDialogCallback;
import com.shu.priory.listener.IFLYBaseAdListener;

import java.util.ArrayList;

class IflyAdListener implements IFLYBaseAdListener<NativeDataRef> {

    private final IflyLoadTask task;

    public IflyAdListener(IflyLoadTask task) {

        this.task = task;
    }

    @Override
    public void onAdLoaded(NativeDataRef nativeDataRef) {
        task.loader.cancelTimeout();
        if (nativeDataRef == null) {
            if (task.loader.timedOut.get()) {
                return;
            }
            NativeAdLoader.recordLoadResult(task.loader, task.reportItem, task.channel, "onError: Null or empty ad");
            task.loader.onLoadFailed(task.reportItem,"onError: Null or empty ad");
            return;
        }

        Log.i("IFly loadIFlyNativeAd 请求成功 "+nativeDataRef.getPrice());
        // The SDK price is used as is, without the division by 100 done for Cloooud. A NaN price
        // leaves the channel's earlier price in place, and the bid check below then compares that
        // earlier price.
        if (!Double.isNaN(nativeDataRef.getPrice())) {
            task.channel.setPrice((float)nativeDataRef.getPrice());
        }

        AdEventTracker.getInstance().reportSourceSuccess(task.channel);
        if (task.channel.getBidType()==2 && task.channel.getSettleType() == 1) {

            // For example, a price of 5 against a floor of 6 fails and yields the floor-specific
            // message.
            if (task.channel.getPrice() >= task.channel.getCompetingPrice() && task.channel.getPrice() >= task.channel.getBidFloor()) {
                task.channel.setBidWin(true);
            } else {
                String msg = "Bidding failure";
                if (task.channel.getPrice() < task.channel.getBidFloor()) {
                    msg = "Bidding failure :竞价价格小于最低价";
                }
                Log.i("IFly onADLoaded: "+msg );
                NativeAdLoader.recordLoadResult(task.loader, task.reportItem, task.channel, msg);
                task.loader.onLoadFailed(task.reportItem, msg);
                return;
            }
        }


        // Only one ad is delivered, and the success result is recorded before onAdsReady is
        // called.
        NativeAdLoader.setAdsResponses(task.loader, new ArrayList<>());
        NativeAdsResponse nativeAd = NativeAdsResponse.newInstance(task.context, nativeDataRef, task.channel, task.loader.requestConfig);
        NativeAdLoader.getAdsResponses(task.loader).add(nativeAd);
        NativeAdLoader.recordLoadResult(task.loader, task.reportItem, task.channel, "success");
        task.loader.onAdsReady(task.context, task.reportItem, NativeAdLoader.getAdsResponses(task.loader), task.channel.getAdType(), task.channel, task.position);
    }

    @Override
    public void onAdFailed(AdError error) {
        Log.i("IFly loadNative 请求失败: "+error.getErrorDescription());
        task.loader.cancelTimeout();
        String msg = error.getErrorCode() + "：" + error.getMessage();
        AdEventTracker.getInstance().reportAdFailure(task.channel,"40000",msg);
        // After a timeout the failure is still logged and sent to the tracker; only the loader
        // result and onLoadFailed are skipped.
        if (task.loader.timedOut.get()) {
            return;
        }

        NativeAdLoader.recordLoadResult(task.loader, task.reportItem, task.channel, "onError: " + msg);
        task.loader.onLoadFailed(task.reportItem,"onError: " + msg);

    }

    @Override
    public void onDownloading() {

    }

    @Override
    public void onConfirm() {
           Toast.makeText(task.context,"开始下载...",Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onShowDownloadDialog(DownloadDialogInfo downloadDialogInfo, DownLoadDialogCallback downLoadDialogCallback) {
        Log.i("IFly loadNative onShowDownloadDialog");
        // The SDK's callback is handed to AdInfoHelper together with the dialog info, and true is
        // returned in every case.
        AdInfoHelper.showDownloadDialog(task.context, downloadDialogInfo, downLoadDialogCallback);
        return true;
    }

    @Override
    public void onCancel() {

    }

}
