// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.dl.model;

public class JADSlot {
    private final String slotID;

    JADSlot(String slotID) {
        this.slotID = slotID;
    }

    /** The slot id the request is for. */
    public String getSlotID() {
        return slotID;
    }

    public static class Builder {
        private String slotID;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        /**
         * This setter and the ones below drop their values; build() keeps only the slot id, unlike
         * the real builder, which carries them into the request.
         */
        public Builder setSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setAdType(int adType) {
            return this;
        }

        public Builder setCloseButtonHidden(boolean hidden) {
            return this;
        }

        public Builder setSkipButtonHidden(boolean hidden) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public JADSlot build() {
            return new JADSlot(slotID);
        }
    }
}
