// Stand-in for the Qumeng (QM) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    final String slotId;
    final ADLoadListener loadListener;

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String message);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle data);

        void onAdClick(Bundle data);

        void onVideoComplete(Bundle data);

        void onReward(Bundle data);

        void onAdClose(Bundle data);

        void onVideoError(Bundle data);

        void onSkippedVideo(Bundle data);
    }

    private AdRequestParam(Builder builder) {
        this.slotId = builder.slotId;
        this.loadListener = builder.loadListener;
    }

    public static class Builder {
        private String slotId;
        private ADLoadListener loadListener;

        public Builder adslotID(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * The ad type is dropped, like the bundle given to extraBundle below: only the slot id and
         * the load listener reach the built request.
         */
        public Builder adType(int adType) {
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            this.loadListener = listener;
            return this;
        }

        public Builder extraBundle(Bundle extra) {
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
