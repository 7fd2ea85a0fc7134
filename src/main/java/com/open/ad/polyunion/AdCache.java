/*
 * Per-request handle on the shared NativeCachedAdUtil cache: requestCache snapshots the slot's
 * best price and its ads before starting the native request, and clear later removes that same
 * slot and price bucket, doing nothing to the cache before requestCache has run.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.view.NativeAd;
import com.open.ad.polyunion.view.NativeAdsResponse;
import com.open.ad.polyunion.view.NativeCachedAdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One native request's view of the process-wide native cache (NativeCachedAdUtil). requestCache
 * takes the slot's best-priced cached ads and starts the request: bidding (type 3) against the
 * cached price when there are cached ads, the full waterfall (type 1) when there are none. The
 * held ads are what NativeAd falls back to; clear() drops them from the cache.
 */
public class AdCache {
    private String slotId;
    private float cachedPrice;
    private List<NativeAdsResponse> cachedAds = new ArrayList<>();
    /**
     * The cache tiers NativeCacheAd has still to load for the slot.
     */
    private List<List<List<AdChannelConfig.AdChannel>>> groups;

    public void requestCache(String slotId, NativeAd nativeAd) {
        this.slotId = slotId;
        // The price is read first because it is the key for the ads fetched on the next line, so
        // both describe the same bucket.
        cachedPrice = NativeCachedAdUtil.getInstance().getCachedAdPrice(slotId);
        cachedAds = NativeCachedAdUtil.getInstance().getCachedAds(slotId, cachedPrice);
        Log.i("AdCache requestCache " + slotId + ": " + cachedAds.size() + " ads at " + cachedPrice);
        nativeAd.NativeRequest(cachedAds.isEmpty() ? 1 : 3);
    }

    public List<NativeAdsResponse> getCachedAds() {
        return cachedAds;
    }

    public float getCachedPrice() {
        return cachedPrice;
    }

    public void saveAds(String slotId, List<NativeAdsResponse> ads, Float price) {
        // Writes straight to the shared cache without changing the held ads; a null price is
        // stored under 0.
        NativeCachedAdUtil.getInstance().saveAds(slotId, price == null ? 0f : price, ads);
    }

    public void setGroups(List<List<List<AdChannelConfig.AdChannel>>> groups) {
        this.groups = groups;
        Log.i("AdCache setGroups: " + (groups == null ? 0 : groups.size()) + " groups left");
    }

    public void clear() {
        if (slotId != null) {
            NativeCachedAdUtil.getInstance().removeAds(slotId, cachedPrice);
        }
        // A new list rather than clearing the old one, so a list already returned by getCachedAds
        // keeps its ads.
        cachedAds = new ArrayList<>();
        cachedPrice = 0f;
    }
}
