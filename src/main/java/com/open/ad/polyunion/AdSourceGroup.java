/*
 * Holds the bidding inputs for one ad space: its id, its request URLs, a floor price, and the
 * candidate ads grouped by price. Each candidate pairs a channel and a source with a priority, a
 * loader and a token. The class only stores these values. Callers fill it through the setters and
 * read the same map instance back, because getAdsByPrice returns the field itself.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.bean.AdSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdSourceGroup {
    public ArrayList<String> urls;
    /**
     * Keys are float prices compared by Float.equals, so two candidates share a list only when
     * their prices are exactly the same float value.
     */
    public ConcurrentHashMap<Float, List<AdCandidate>> adsByPrice;
    public String adSpaceId;
    public float floorPrice = 0;
    /**
     * The Float argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setFloorPrice(Float price) {
        floorPrice = price;
    }
    public Float getFloorPrice() {
        return floorPrice;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public ConcurrentHashMap<Float, List<AdCandidate>> getAdsByPrice() {
        return adsByPrice;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    public void setAdSpaceId(String adSpaceId){
        this.adSpaceId = adSpaceId;
    }
    public void setAdsByPrice(ConcurrentHashMap<Float,List<AdCandidate>> adsByPrice){
        this.adsByPrice = adsByPrice;
    }

    /**
     * One bidding candidate; every field is public and stays null or zero until its setter runs.
     */
    public static class AdCandidate {
        public AdChannelConfig.AdChannel channel;

        public void setChannel(AdChannelConfig.AdChannel channel) {
            this.channel = channel;
        }

        public AdChannelConfig.AdChannel getChannel() {
            return channel;
        }

        public AdSource source;
        public int priority;
        public int getPriority() {
            return priority;
        }
        public RewardVideoManager loader;

        public RewardVideoManager getLoader() {
            return loader;
        }

        public String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setLoader(RewardVideoManager loader) {
            this.loader = loader;
        }

        public AdSource getSource() {
            return source;
        }

        public void setSource(AdSource source) {
            this.source = source;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }
}
