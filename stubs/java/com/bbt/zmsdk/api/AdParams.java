// Stand-in for the BBT (BBS) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bbt.zmsdk.api;

public class AdParams {
    private final String slotId;

    private AdParams(String slotId) {
        this.slotId = slotId;
    }

    /** The slot the request is for (stand-in plumbing, read by BbtSDK). */
    public String slotId() {
        return slotId;
    }

    public static class Builder {
        private final String slotId;

        public Builder(String slotId) {
            this.slotId = slotId;
        }

        public Builder setExpressWidth(int width) {
            return this;
        }

        public Builder setExpressHeight(int height) {
            return this;
        }

        public Builder setExpressAutoHeight() {
            return this;
        }

        public Builder setExpressFullWidth() {
            return this;
        }

        public Builder setImageAcceptedWidth(int width) {
            return this;
        }

        public Builder setImageAcceptedHeight(int height) {
            return this;
        }

        public AdParams build() {
            return new AdParams(slotId);
        }
    }
}
