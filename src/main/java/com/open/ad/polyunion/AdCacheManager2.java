/*
 * Keeps one shared, in-memory record of cached, priced ads per slot id, along with a map from slot
 * id to slot type. getCachePrice, getCacheInfo and getCacheCount only read cacheMap. addCacheSlots
 * only writes slotTypeMap and the cache flag on the request config. Every public method is
 * synchronized on the same instance, so readers and the writer never interleave. The read methods
 * swallow errors and fall back to 0 or an empty JSON object.
 */
package com.open.ad.polyunion;

import android.text.TextUtils;

import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.view.AdRequestConfig;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AdCacheManager2 {


    /**
     * Created lazily by getInstance. The public constructor can still create other, separate
     * instances.
     */
    public static AdCacheManager2 instance;
    /**
     * Keyed by slot id. Each value groups that slot's cached ads by price.
     */
    public ConcurrentHashMap<String, AdPriceInfo> cacheMap;
    /**
     * Slot id to slot type, filled from channel configs by addCacheSlots.
     */
    public ConcurrentHashMap<String, String> slotTypeMap;


    /**
     * Locks the class and checks again, so concurrent first calls still end up with one instance.
     */
    public static AdCacheManager2 getInstance() {


        if (instance == null) {
            synchronized (AdCacheManager2.class) {
                if (instance == null) {
                    instance = new AdCacheManager2();
                }
            }
        }
        return instance;
    }

    public AdCacheManager2() {
        slotTypeMap = new ConcurrentHashMap<>();
        cacheMap = new ConcurrentHashMap<String, AdPriceInfo>();//广告实体

    }


    /**
     * 获取缓存中的价格
     */
    public synchronized float getCachePrice(String slotId) {
        try {
            // A null or empty map, or a null or empty slot id, yields 0 without a lookup.
            if (cacheMap == null || cacheMap.isEmpty() || TextUtils.isEmpty(slotId)) {
                return 0f;
            }
            AdPriceInfo cache = cacheMap.get(slotId);
            if (cache != null && cache.getPriceCache() != null) {
                // Returns the slot's single price field, which defaults to 0. It needs a non-null
                // price map, but that map may be empty.
                return cache.getPrice();
            }

            return 0f;
        } catch (Throwable e) {
            return 0f;
        }

    }

    /**
     * 通用上报缓存信息
     */
    public synchronized JSONObject getCacheInfo(String slotId) {

        JSONObject cache = new JSONObject();

        try {
            if (cacheMap == null || cacheMap.isEmpty() || TextUtils.isEmpty(slotId)) {
                return cache;
            }
            AdPriceInfo cacheInfo = cacheMap.get(slotId);

            if (cacheInfo != null && cacheInfo.getPriceCache() != null) {
                int count = 0;
                // Sums list sizes across every price bucket: buckets 1.5 with 2 ads and 3.0 with 1
                // ad give 3. Null or empty lists add nothing.
                for (float key : cacheInfo.getPriceCache().keySet()) {
                    List<CachedAd> list = cacheInfo.getPriceCache().get(key);
                    if (list != null && list.size() > 0) {
                        count += list.size();
                    }
                }
                // The object carries only the "cacheNum" key, and only when the slot has a price
                // map.
                cache.put("cacheNum", count);
                return cache;
            }

            return cache;

        } catch (Throwable e) {
            return cache;
        }
    }

    /**
     * 获取缓存中的数量
     */
    public synchronized int getCacheCount(String slotId) {
        try {
            if (cacheMap == null || cacheMap.isEmpty() || TextUtils.isEmpty(slotId)) {
                return 0;
            }
            AdPriceInfo cacheInfo = cacheMap.get(slotId);

            if (cacheInfo != null && cacheInfo.getPriceCache() != null) {
                int count = 0;
                for (float key : cacheInfo.getPriceCache().keySet()) {
                    List<CachedAd> list = cacheInfo.getPriceCache().get(key);
                    if (list != null && list.size() > 0) {
                        count += list.size();
                    }
                }
                return count;
            }

            return 0;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 添加待缓存slotIds
     */
    public synchronized void addCacheSlots(AdChannelConfig channel, AdRequestConfig config) {

        // Maps every slot id in the channel to the channel's slot type. With no slot ids,
        // config.setCache is never called.
        for (int m = 0; m < channel.getSlotIds().size(); m++) {
            slotTypeMap.put(channel.getSlotIds().get(m), channel.getSlotType());
            // The argument is the same on each pass, so the config's cache flag ends up as the
            // result for the channel's slot type.
            config.setCache(Util.getIsCacheSlotIds(channel.getSlotType()));

        }


    }


}
