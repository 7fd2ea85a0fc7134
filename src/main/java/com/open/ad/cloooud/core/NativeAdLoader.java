/*
 * Runs one bid request per instance. The constructor arms an optional timeout on the main looper
 * and starts load on CAdView.MTHREADPOOL; whichever of the two reaches finish first decides the
 * outcome. load turns each bid into a NativeAdResponse that carries its own BidCache of click
 * data, then hands the list to the AdLoader's callback. When there is no bid or the request
 * throws, the callback gets an error text instead. The finished flag makes the callback fire once
 * per instance.
 */
package com.open.ad.cloooud.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.open.ad.cloooud.api.CAdView;
import com.open.ad.polyunion.AdLoader;
import com.open.ad.polyunion.AdRequestParams;
import com.open.ad.polyunion.AdUtil2;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.QmSettings;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Cloooud native loader behind polyunion.AdLoader (not polyunion.view.NativeAdLoader): one
 * SSP bid request for the placement, made as soon as it is constructed, whose first num bids are
 * handed to the AdLoader's callback as NativeAdResponse objects. With a timeout tt > 0 (ms) a
 * reply that comes later is dropped and the callback gets an error instead.
 */
public class NativeAdLoader {
    public final Context context;
    public final AdLoader adLoader;
    public final String placementId;
    public final int type;
    public final int num;
    public final int tt;
    /**
     * Set by the first finish call. Every later call, from the timer or the worker, returns at
     * once without touching the callback.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Bound to the main looper only to run the timeout. Its pending callbacks are cleared once a
     * result is delivered.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeAdLoader(Context context, AdLoader adLoader, String placementId, int type, int num, int tt) {
        // Only the application context is kept, so the loader holds no activity. A null context
        // throws here, before any request starts.
        this.context = context.getApplicationContext();
        this.adLoader = adLoader;
        this.placementId = placementId;
        this.type = type;
        this.num = num;
        this.tt = tt;
        // A tt of 0 or less arms no timer, and the callback waits for load for however long the
        // request takes.
        if (tt > 0) {
            // Armed before the request is queued, so the clock includes time spent waiting in the
            // pool. For example, with tt = 3000, bids built after 3 s reach finish and are
            // discarded.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish(null, "request timeout");
                }
            }, tt);
        }
        CAdView.MTHREADPOOL.execute(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        try {
            int width = 0;
            int height = 0;
            // Without a cached slot for this placement, width and height stay 0. A slot's width
            // and height are read in dp and converted to px before the request.
            JSONObject slot = AdRequestParams.slotCache.get(placementId);
            if (slot != null) {
                width = AdUtil2.dpToPx(context, slot.optInt("width"));
                height = AdUtil2.dpToPx(context, slot.optInt("height"));
            }
            YunMobi.BidResponse response = AdUtil2.requestBid(context, QmSettings.getAdUrl(), placementId, type, width, height);
            // A null response and an empty bid list are both reported as no ad.
            if (response == null || response.getSeatBid().getBidList().isEmpty()) {
                finish(null, "no ad returned");
                return;
            }
            ArrayList<NativeAdResponse> ads = new ArrayList<>();
            for (YunMobi.BidResponseBid bid : response.getSeatBid().getBidList()) {
                // A num of 0 or less takes every bid. For example, num = 2 with five bids delivers
                // the first two in response order.
                if (num > 0 && ads.size() >= num) {
                    break;
                }
                NativeAdResponse ad = new NativeAdResponse(context);
                // Each ad gets its own BidCache, so the click data of one bid cannot overwrite
                // another's.
                BidCache cache = new BidCache();
                cache.fillExtra(bid);
                ad.setAdsResponseHelper(cache);
                ad.setServerBackTime(System.currentTimeMillis());
                ad.setUrl(bid.getLanding());
                // Action 1 uses the app object's downUrl as the click target; any other action
                // value uses the landing page.
                ad.setActionUrl(bid.getActionValue() == 1 ? bid.getApp().getDownUrl() : bid.getLanding());
                ad.setAppAd(bid.getActionValue() == 1);
                ad.setDescription(bid.getDesc());
                ad.setLogoUrl(bid.getLogo());
                ad.setIconUrl(bid.getApp().getIconUrl());
                ArrayList<String> images = new ArrayList<>();
                for (YunMobi.BidResponseBidImage image : bid.getImagesList()) {
                    images.add(image.getUrl());
                }
                ad.setImageUrls(images);
                ads.add(ad);
            }
            finish(ads, null);
        } catch (Exception e) {
            Logger.logErrorThrowable(e);
            finish(null, "request failed: " + e.getMessage());
        }
    }

    private void finish(ArrayList<NativeAdResponse> ads, String error) {
        if (finished.getAndSet(true)) {
            return;
        }
        // Drops the pending timeout so it cannot fire later. When tt was 0 there is nothing to
        // remove.
        handler.removeCallbacksAndMessages(null);
        // ads is non-null only on success. The error text is always one of the strings built in
        // this class.
        if (ads != null) {
            adLoader.getCallback().deliverAds(ads);
        } else {
            adLoader.getCallback().deliverError(error);
        }
    }
}
