/*
 * Manages caches of loaded ad candidates for ad spaces. Each cache is a group that maps a bid
 * price to a list of candidates and carries a floor price. cacheAd adds a candidate under its
 * space and price. purgeExpired removes candidates past their expiry and adjusts the floor.
 * consumeCachedAd takes the oldest candidate at the floor and recomputes the floor of the group
 * that AdCacheHolder holds for that space. loadAd sends that cached floor price with a new DSP
 * request, and addTimeoutError records a request timeout for reporting.
 */
package com.open.ad.polyunion;

import android.content.Context;

import com.open.ad.polyunion.view.AdRequestConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class AdCacheManager {

    /**
     * A new group copies its floor price and space id from adGroup. The candidate is appended to
     * the list for that price, so the same price can hold several candidates in arrival order.
     */
    public void cacheAd(ConcurrentHashMap<String, AdSourceGroup> adGroups, AdSourceGroup adGroup, AdSourceGroup.AdCandidate adCandidate, String adSpaceId, float price) {
        AdSourceGroup adSourceGroup;
        List list;
        // Groups are keyed by adSpaceId, so every candidate cached for one space ends up in the
        // same group, whatever adGroup it came with.
        AdSourceGroup existingGroup = adGroups.get(adSpaceId);
        if (existingGroup == null) {
            adSourceGroup = new AdSourceGroup();
            adSourceGroup.setFloorPrice(adGroup.getFloorPrice());
            adSourceGroup.setAdSpaceId(adGroup.getAdSpaceId());
        } else {
            adSourceGroup = existingGroup;
        }
        if (adSourceGroup.getAdsByPrice() == null) {
            adSourceGroup.setAdsByPrice(new ConcurrentHashMap());
        }
        // Prices are boxed Float keys compared by Float.equals, so only an exactly equal price
        // joins an existing list; 2.5f and 2.50001f get separate lists.
        List list2 = adSourceGroup.getAdsByPrice().get(Float.valueOf(price));
        if (list2 != null) {
            list2.add(adCandidate);
            list = list2;
        } else {
            list = new ArrayList();
            list.add(adCandidate);
            adSourceGroup.getAdsByPrice().put(Float.valueOf(price), list);
        }
        // The put runs even when the group already existed. For a new group it is what first
        // stores the group; for an existing one it stores the same object again.
        adGroups.put(adSpaceId, adSourceGroup);
    }

    /**
     * Does nothing unless consume is true and the group has a price map. It removes the first
     * candidate, the earliest cached per cacheAd, from the list at the group's floor price, and
     * drops that price key once its list is empty. It then recomputes the floor of AdCacheHolder's
     * group for adSpaceId. Example, when that is the same group: keys 4.0 and 2.5 with the floor
     * at 4.0 and one candidate there, so the 4.0 key goes and the new floor is 2.5. Exceptions are
     * printed and swallowed.
     */
    public void consumeCachedAd(AdSourceGroup adSourceGroup, String adSpaceId, boolean consume) {
        try {
            if (!consume || adSourceGroup == null || adSourceGroup.getAdsByPrice() == null) {
                return;
            }
            List<AdSourceGroup.AdCandidate> list = adSourceGroup.getAdsByPrice().get(adSourceGroup.getFloorPrice());
            if (list != null && list.size() > 0) {
                list.remove(0);
                if (list.size() == 0) {
                    adSourceGroup.getAdsByPrice().remove(adSourceGroup.getFloorPrice());
                }
            }
            AdSourceGroup cachedGroup = AdCacheHolder.getInstance().cachedGroups.get(adSpaceId);
            if (cachedGroup != null) {
                // recompute the floor price as the highest remaining price
                cachedGroup.setFloorPrice(Float.valueOf(0.0f));
                if (cachedGroup.getAdsByPrice() != null) {
                    // Because the search starts from 0, a group with no keys, or only zero or
                    // negative keys, ends with floor 0.
                    for (Float price : cachedGroup.getAdsByPrice().keySet()) {
                        float floatValue = price.floatValue();
                        if (floatValue > cachedGroup.getFloorPrice()) {
                            cachedGroup.setFloorPrice(Float.valueOf(floatValue));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the floor price of AdCacheHolder's cached group for adSpaceId and the holder's cache
     * info for that space, along with the caller's config, ad type and listener.
     */
    public void loadAd(Context context, AdRequestHandler adRequestHandler, AdRequestConfig adRequestConfig, String adSpaceId, int adType, AdCallbacks.DspLoadListener loadMonitor) {
        adRequestHandler.requestDspInfos(context, adRequestConfig, adType, AdCacheHolder.getInstance().getCachedAds(adSpaceId).getFloorPrice(), AdCacheHolder.getInstance().getCacheInfo(adSpaceId), loadMonitor);
    }

    public void onCacheEvent(AdChannelConfig.AdChannel channel, AdSourceGroup adGroup, String adSpaceId, int errorCode, float ecpm) {
    }

    public void purgeExpired(AdSourceGroup adSourceGroup) {
        try {
            if (adSourceGroup.getAdsByPrice() != null) {
                // The keys are copied into a TreeSet before the loop, so entries can be removed
                // from the price map while the copy is walked.
                TreeSet treeSet = new TreeSet(new FloatDescComparator());
                treeSet.addAll(adSourceGroup.getAdsByPrice().keySet());
                Iterator it = treeSet.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Float price = (Float) it.next();
                    // A key above the current floor raises the floor before its candidates are
                    // checked, so the floor can briefly name a price that is removed just below.
                    if (adSourceGroup.getFloorPrice() < price.floatValue()) {
                        adSourceGroup.setFloorPrice(price);
                    }
                    List<AdSourceGroup.AdCandidate> list = adSourceGroup.getAdsByPrice().get(price);
                    if (list != null) {
                        Iterator<AdSourceGroup.AdCandidate> it2 = list.iterator();
                        while (it2.hasNext()) {
                            AdChannelConfig.AdChannel channel = it2.next().getChannel();
                            long currentTimeMillis = System.currentTimeMillis();
                            // A candidate expires once more than expireSeconds * 1000 ms have
                            // passed since its channel's load time; the 1000L keeps the product in
                            // long arithmetic. Example: with expireSeconds 1800, a load 1,900,000
                            // ms ago gives 1,900,000 > 1,800,000, so the expiry is reported with
                            // state 0 and the candidate is removed.
                            if (currentTimeMillis - channel.getLoadTime() > channel.getExpireSeconds() * 1000L) {
                                AdEventTracker.getInstance().onAdStateChanged(channel, 0, currentTimeMillis);
                                it2.remove();
                            }
                        }
                        // An emptied key is dropped; if it was the floor, the floor resets to 0 so
                        // a later key can raise it. Example, visiting 5.0 then 3.0 from floor 0:
                        // 5.0 raises the floor to 5.0, all its candidates expire, so it resets to
                        // 0; 3.0 then raises it to 3.0 and keeps it if any candidate there is
                        // live.
                        if (list.size() == 0) {
                            adSourceGroup.getAdsByPrice().remove(price);
                            if (adSourceGroup.getFloorPrice().equals(price)) {
                                adSourceGroup.setFloorPrice(Float.valueOf(0.0f));
                            }
                        }
                    } else {
                        // A key mapped to a null list is handled like one emptied by expiry.
                        adSourceGroup.getAdsByPrice().remove(price);
                        if (adSourceGroup.getFloorPrice().equals(price)) {
                            adSourceGroup.setFloorPrice(Float.valueOf(0.0f));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null floor price at the comparison, ends the walk where it
            // stands and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever the handler exists and reports a timeout. A report item with a fixed
     * timeout message and source cloooudSDK, filled from the channel's app id, slot id, ad count,
     * priority and eCPM, is appended only when both the channel and the list are non-null. A null
     * handler or no timeout returns false and adds nothing.
     */
    public boolean addTimeoutError(AdRequestHandler adRequestHandler, AdChannelConfig.AdChannel adChannel, List<AdReportItem> list) {
        if (adRequestHandler != null && adRequestHandler.isTimeout()) {
            if (adChannel != null) {
                AdReportItem adError = new AdReportItem(adChannel.getAppId(), adChannel.getSlotId(), "合并接口调用超时", "cloooudSDK", adChannel.getAdCount(), adChannel.getPriority(), adChannel.getEcpm());
                if (list != null) {
                    list.add(adError);
                }
            }
            return true;
        }
        return false;
    }
}
