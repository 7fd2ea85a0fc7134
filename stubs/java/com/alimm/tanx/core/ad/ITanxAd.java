// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.ad;

import com.alimm.tanx.core.ad.bean.TanxBidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

/** What every loaded Tanx ad offers: its bid, and the bidding result the media sets on it. */
public interface ITanxAd {
    TanxBidInfo getBidInfo();

    TanxBiddingInfo getBiddingInfo();

    void setBiddingResult(TanxBiddingInfo biddingInfo);
}
