// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.base.interfaces;

import com.bbt.zmsdk.config.exception.BbtError;

public interface AdViewSpreadListener {
    void onAdFailed(BbtError error);

    void onAdDisplay();

    void onAdClick(String buyerData);

    void onAdClose();
}
