/*
 * An immutable pair: both final fields are set once in the constructor without checks, so either
 * may be null as passed.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.view.AdRequestConfig;

/**
 * One channel being cached for a slot, as NativeCacheAd records it per price in
 * NativeCachedAdUtil's ads map: the request config it loads with and the channel's cache key.
 */
public class CacheEntry {
    public final AdRequestConfig config;
    public final String cacheInfo;

    public CacheEntry(AdRequestConfig config, String cacheInfo) {
        this.config = config;
        this.cacheInfo = cacheInfo;
    }
}
