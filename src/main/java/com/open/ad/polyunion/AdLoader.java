/*
 * Wraps one native ad request. The constructor hands this object to a NativeAdLoader, and results
 * come back through the inner AdCallback, which reposts each list of ads or error string to the
 * main thread before calling the CNativeAdsListener.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.open.ad.cloooud.api.listener.CNativeAdsListener;
import com.open.ad.cloooud.core.NativeAdLoader;
import com.open.ad.cloooud.core.NativeAdResponse;

import java.util.ArrayList;

public class AdLoader {
    public NativeAdLoader loader;
    public CNativeAdsListener listener;
    public AdCallback callback;
    public Context context;
    public String placementId;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdSlotConfig slot;

    public AdLoader(Context context, AdSlotConfig slot, String placementId, CNativeAdsListener listener, int type, int num, int tt){
        this.context = context;
        this.slot = slot;
        this.placementId = placementId;
        this.listener = listener;
        // The callback is built before the NativeAdLoader receives this object, so getCallback
        // already returns non-null if the loader asks for it while it is being built.
        callback = new AdCallback();
        loader = new NativeAdLoader(context, this, placementId, type, num, tt);
    }

    public AdCallback getCallback(){
        return callback;
    }

    public static void initSdk(String appId, int type, int mode){
        AdRequestParams.initSdk(appId, type, mode);
    }

    public void release(){
        loader = null;
    }

    public class AdCallback{
        public void deliverAds(final ArrayList<NativeAdResponse> ads){
            // Posting to the main Looper makes onAdReady and onAdFailed run on the UI thread
            // whatever thread delivers the result, and the listener null check happens at that
            // later moment.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(listener!=null) listener.onAdReady(ads);
                }
            });
        }

        public void deliverError(final String err){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(listener!=null) listener.onAdFailed(err);
                }
            });
        }
    }

}
