// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.request;

public class TanxAdSlot {
    private final String pid;

    TanxAdSlot(String pid) {
        this.pid = pid;
    }

    /** The placement id the slot asks for. */
    public String getPid() {
        return pid;
    }

    public static class Builder {
        private String pid;

        public Builder adCount(int count) {
            return this;
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setMediaUid(String uid) {
            return this;
        }

        public TanxAdSlot build() {
            return new TanxAdSlot(pid);
        }
    }
}
