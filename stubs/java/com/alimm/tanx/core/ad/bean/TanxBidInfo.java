// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.ad.bean;

/** What getBidInfo() hands back: the ad's bid price in cents and its creative. */
public class TanxBidInfo {
    /** The bid price every stand-in Tanx ad reports, in cents. */
    public static final long BID_PRICE = 1000;

    private final CreativeItem creativeItem;

    public TanxBidInfo(String pid) {
        this.creativeItem = new CreativeItem(pid);
    }

    public long getBidPrice() {
        return BID_PRICE;
    }

    public CreativeItem getCreativeItem() {
        return creativeItem;
    }

    public CreativeItem getMaterialBean() {
        return creativeItem;
    }
}
