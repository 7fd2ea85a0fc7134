/*
 * A mutable bag of public fields, filled by the view and read by listeners. For example, CachedAd
 * divides price by 100, so 1500 becomes 15.0, and copies the URLs into the channel when it accepts
 * the ad.
 */
package com.open.ad.polyunion;

/**
 * What a Cloooud ad view reports when its ad is loaded (CAdViewListener.onAdReady and
 * CRewardVideoListener.onAdReady): the bid's price, in hundredths, and its material and
 * tracking URLs. Fields a format does not know stay null.
 */
public class CAdReadyInfo {
    public int price;
    public String id;
    public String title;
    public String desc;
    public String coverUrl;
    public String iconUrl;
    public String imageUrl;
    public String videoUrl;
    public String materialUrl;
    /** Win notice URL. */
    public String nurl;
    /** Loss notice URL. */
    public String lurl;
    public String trackUrl;
    public String actionUrl;
    public String dspId;
}
