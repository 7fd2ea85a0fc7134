/*
 * Keeps one shared, thread-safe map of cached reward-video groups per ad space; lookups never
 * return null, and getCacheInfo reduces a group to its floor price and total candidate count.
 */
package com.open.ad.polyunion;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的激励视频缓存：广告位 id → 按价格分组的候选广告（AdSourceGroup）。AdCacheManager 读写它。
 */
public class AdCacheHolder {
    private static final AdCacheHolder INSTANCE = new AdCacheHolder();

    public final ConcurrentHashMap<String, AdSourceGroup> cachedGroups = new ConcurrentHashMap<>();

    public static AdCacheHolder getInstance() {
        return INSTANCE;
    }

    /**
     * 广告位的缓存组；没有缓存时返回一个空组（底价 0）
     */
    public AdSourceGroup getCachedAds(String adSpaceId) {
        // A null id skips the lookup, since ConcurrentHashMap rejects null keys; the empty
        // placeholder group is never put into the map.
        AdSourceGroup group = adSpaceId == null ? null : cachedGroups.get(adSpaceId);
        if (group == null) {
            group = new AdSourceGroup();
            group.setAdSpaceId(adSpaceId);
        }
        return group;
    }

    /**
     * 缓存概况，随请求上报：{"price": 最高价, "count": 条数}
     */
    public JSONObject getCacheInfo(String adSpaceId) {
        JSONObject info = new JSONObject();
        AdSourceGroup group = getCachedAds(adSpaceId);
        int count = 0;
        if (group.getAdsByPrice() != null) {
            // Sums candidates across all price buckets, e.g. buckets holding 2 and 3 ads give a
            // count of 5.
            for (List<AdSourceGroup.AdCandidate> list : group.getAdsByPrice().values()) {
                count += list.size();
            }
        }
        try {
            info.put("price", group.getFloorPrice());
            info.put("count", count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
