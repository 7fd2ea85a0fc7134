/*
 * Keeps one process-wide store, created lazily with double-checked locking on a volatile field.
 * Ads are filed under the slot that the scene map resolves to, then under their price. Every
 * method that touches cachedAds is synchronized on the instance, and the ArrayLists inside are
 * changed only there. Emptied price lists can stay in the map, so readers skip empty lists rather
 * than trusting the key set.
 */
package com.open.ad.polyunion.view;

import android.text.TextUtils;

import com.open.ad.polyunion.CacheEntry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The native ad cache of the process: per slot, the cached ads grouped by price, the channels
 * being cached (ads map), and which slot the server answered for a requested scene id. Slot
 * lookups go through the scene map, so a scene id finds the ads cached under its slot.
 */
public class NativeCachedAdUtil {
    private static volatile NativeCachedAdUtil instance;

    /**
     * Slot, then price, then ads: filled by saveAds and drained by getCacheAd and removeAds.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<Float, List<NativeAdsResponse>>> cachedAds = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ConcurrentHashMap<Float, CacheEntry>> adsMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> sceneSlotMap = new ConcurrentHashMap<>();

    public static NativeCachedAdUtil getInstance() {
        if (instance == null) {
            synchronized (NativeCachedAdUtil.class) {
                if (instance == null) {
                    instance = new NativeCachedAdUtil();
                }
            }
        }
        return instance;
    }

    /**
     * slotId → price → the channel being cached at that price
     */
    public ConcurrentHashMap<String, ConcurrentHashMap<Float, CacheEntry>> getAdsMap() {
        // Returns the live map, not a copy, and its use is not covered by this object's lock.
        return adsMap;
    }

    public void updateSceneSlotMap(String sceneId, String slotId) {
        // Empty or null ids are ignored, so a mapping is never cleared, only overwritten by a
        // later answer for the same scene.
        if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(slotId)) {
            sceneSlotMap.put(sceneId, slotId);
        }
    }

    /**
     * An id with no mapping is used as a slot id itself. Null becomes the empty string, which no
     * saveAds call can fill.
     */
    private String resolveSlot(String slotId) {
        if (slotId == null) {
            return "";
        }
        String mapped = sceneSlotMap.get(slotId);
        return mapped != null ? mapped : slotId;
    }

    public synchronized void saveAds(String slotId, float price, List<NativeAdsResponse> ads) {
        if (TextUtils.isEmpty(slotId) || ads == null || ads.isEmpty()) {
            return;
        }
        // Ads are appended, so saving twice at one price keeps both batches, and the same object
        // can appear twice.
        String slot = resolveSlot(slotId);
        ConcurrentHashMap<Float, List<NativeAdsResponse>> byPrice = cachedAds.get(slot);
        if (byPrice == null) {
            byPrice = new ConcurrentHashMap<>();
            cachedAds.put(slot, byPrice);
        }
        List<NativeAdsResponse> list = byPrice.get(price);
        if (list == null) {
            list = new ArrayList<>();
            byPrice.put(price, list);
        }
        list.addAll(ads);
    }

    /**
     * 缓存中最高的价格, 无缓存时为 0
     */
    public synchronized float getCachedAdPrice(String slotId) {
        ConcurrentHashMap<Float, List<NativeAdsResponse>> byPrice = cachedAds.get(resolveSlot(slotId));
        // Starting at 0 means prices of 0 or below never count, so 0 doubles as the no-cache
        // value. For lists {2.5: [a], 4.0: []} the result is 2.5, because the emptied 4.0 list is
        // skipped.
        float best = 0f;
        if (byPrice != null) {
            for (Map.Entry<Float, List<NativeAdsResponse>> entry : byPrice.entrySet()) {
                if (!entry.getValue().isEmpty() && entry.getKey() > best) {
                    best = entry.getKey();
                }
            }
        }
        return best;
    }

    /**
     * The ads cached at the given price (a copy); empty when there are none.
     */
    public synchronized List<NativeAdsResponse> getCachedAds(String slotId, float price) {
        ConcurrentHashMap<Float, List<NativeAdsResponse>> byPrice = cachedAds.get(resolveSlot(slotId));
        List<NativeAdsResponse> list = byPrice == null ? null : byPrice.get(price);
        // Returns a copy, so callers can change it without touching the cache.
        return list == null ? new ArrayList<NativeAdsResponse>() : new ArrayList<>(list);
    }

    public synchronized void removeAds(String slotId, float price) {
        ConcurrentHashMap<Float, List<NativeAdsResponse>> byPrice = cachedAds.get(resolveSlot(slotId));
        if (byPrice != null) {
            // Drops the whole price bucket; the slot's map stays even when it becomes empty.
            byPrice.remove(price);
        }
    }

    /**
     * 缓存信息, 随广告位配置请求上报: {"cacheNum": 缓存的广告条数}
     */
    public synchronized JSONObject getCachedAdSize(String slotId) {
        JSONObject size = new JSONObject();
        int count = 0;
        ConcurrentHashMap<Float, List<NativeAdsResponse>> byPrice = cachedAds.get(resolveSlot(slotId));
        if (byPrice != null) {
            // Counts every stored ad across all prices, with empty lists adding 0.
            for (List<NativeAdsResponse> list : byPrice.values()) {
                count += list.size();
            }
        }
        try {
            size.put("cacheNum", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Merges the given results, this round's results by price and the slot's cached ads, highest
     * price first, and returns at most adCount of them. Cached ads that are returned leave the
     * cache.
     */
    public synchronized List<NativeAdsResponse> getCacheAd(String slotId, int adCount, List<NativeAdsResponse> results,
                                                           ConcurrentHashMap<Float, List<NativeAdsResponse>> resultsByPrice) {
        // Keyed by identity, so equal but distinct response objects each get their own price. The
        // first source to list an object sets its price: a result's own channel price (0 without a
        // channel) beats its key in resultsByPrice, which beats the cache.
        final Map<NativeAdsResponse, Float> prices = new IdentityHashMap<>();
        List<NativeAdsResponse> merged = new ArrayList<>();
        if (results != null) {
            for (NativeAdsResponse response : results) {
                prices.put(response, response.getCurrentChannel() == null ? 0f : response.getCurrentChannel().getPrice());
                merged.add(response);
            }
        }
        if (resultsByPrice != null) {
            for (Map.Entry<Float, List<NativeAdsResponse>> entry : resultsByPrice.entrySet()) {
                for (NativeAdsResponse response : entry.getValue()) {
                    if (!prices.containsKey(response)) {
                        prices.put(response, entry.getKey());
                        merged.add(response);
                    }
                }
            }
        }
        ConcurrentHashMap<Float, List<NativeAdsResponse>> cached = cachedAds.get(resolveSlot(slotId));
        if (cached != null) {
            for (Map.Entry<Float, List<NativeAdsResponse>> entry : cached.entrySet()) {
                for (NativeAdsResponse response : entry.getValue()) {
                    if (!prices.containsKey(response)) {
                        prices.put(response, entry.getKey());
                        merged.add(response);
                    }
                }
            }
        }
        Collections.sort(merged, new Comparator<NativeAdsResponse>() {
            @Override
            public int compare(NativeAdsResponse a, NativeAdsResponse b) {
                // Highest price first. Collections.sort is stable, so ads with equal prices keep
                // the order of results, then this round, then cache.
                return Float.compare(prices.get(b), prices.get(a));
            }
        });
        // Worked case with adCount 2: a result A at 3, this round's B at 5 and a cache of {4: [C,
        // D]} sort to B, C, D, A. The method picks B and C; C then leaves the cache while D stays.
        List<NativeAdsResponse> picked = merged.size() > adCount ? new ArrayList<>(merged.subList(0, adCount)) : merged;
        if (cached != null) {
            for (List<NativeAdsResponse> list : cached.values()) {
                // removeAll matches by equals, not by identity, and leaves emptied lists in place.
                list.removeAll(picked);
            }
        }
        return picked;
    }
}
