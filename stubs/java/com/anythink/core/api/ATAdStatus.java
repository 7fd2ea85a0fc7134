// Stand-in for the TopOn/AnyThink (Taku) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.anythink.core.api;

/** What checkAdStatus() hands back: the best ad loaded. */
public class ATAdStatus {
    public ATAdInfo getATTopAdInfo() {
        return new ATAdInfo();
    }
}
