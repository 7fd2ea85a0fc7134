// Stand-in for the TopOn/AnyThink (Taku) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.anythink.core.api;

/** What is known of a shown or loaded ad: its eCPM. */
public class ATAdInfo {
    /** The eCPM every stand-in Taku ad reports. */
    public static final double ECPM = 10.0;

    public double getEcpm() {
        return ECPM;
    }
}
