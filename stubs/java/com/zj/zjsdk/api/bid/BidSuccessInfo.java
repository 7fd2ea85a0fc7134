// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk.api.bid;

public class BidSuccessInfo {
    public BidSuccessInfo(int price) {
    }
}
