// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.base.interfaces;

public interface SpreadLoadListener {

    void onADLoaded(SpreadAd spreadAd);

    /**
     * The loaded splash ("spread") ad. com.open.ad names it without an import, inside its
     * SpreadLoadListener, so it is nested here.
     */
    class SpreadAd {

        /** No price comes with the request, so the stand-in quotes 0. */
        public int getEcpm() {
            return 0;
        }
    }
}
