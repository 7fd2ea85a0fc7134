// Stand-in for the Baidu Mobads ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** Told whether a bidding notice was taken. */
public interface BiddingListener {
    void onBiddingResult(boolean result, String msg, HashMap<String, Object> extra);
}
