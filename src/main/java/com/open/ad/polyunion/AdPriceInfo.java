/*
 * Per-slot holder for cached ads grouped by price, together with a single slot price and candidate
 * ids. AdCacheManager2 reads the price and counts the ads grouped here.
 */
package com.open.ad.polyunion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdPriceInfo {

    /**
     * Price to the list of ads cached at that price. Null until it is set.
     */
    public ConcurrentHashMap<Float, List<CachedAd>> priceCache;
    public String slotId;
    public ArrayList<String> candidateIds;

    /**
     * Stored as a primitive, so passing null to setPrice throws NullPointerException during
     * unboxing.
     */
    public float price = 0;


    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getPrice() {
        return price;
    }



    public ConcurrentHashMap<Float, List<CachedAd>> getPriceCache() {
        return priceCache;
    }

    public String getSlotId() {
        return slotId;
    }

    public ArrayList<String> getCandidateIds() {
        return candidateIds;
    }

    public void setCandidateIds(ArrayList<String> candidateIds) {
        this.candidateIds = candidateIds;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPriceCache(ConcurrentHashMap<Float, List<CachedAd>> priceCache) {
        this.priceCache = priceCache;
    }
}
