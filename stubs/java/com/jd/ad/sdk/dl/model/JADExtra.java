// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.dl.model;

/** What getExtra() and getJADExtra() hand back: the ad's price in cents. */
public class JADExtra {
    /** The price every stand-in JD ad reports, in cents. */
    public static final int PRICE = 1000;

    public int getPrice() {
        return PRICE;
    }
}
