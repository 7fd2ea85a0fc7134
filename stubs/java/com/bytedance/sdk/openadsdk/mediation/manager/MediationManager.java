// Stand-in for the Pangle/CSJ (TT) ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.bytedance.sdk.openadsdk.mediation.manager;

/** What getMediationManager() hands back on full-screen and reward videos: the ad's eCPM. */
public class MediationManager {
    /** The eCPM every stand-in TT ad reports, in cents. */
    public static final String ECPM = "1000";

    /** An eCPM as the mediation layer reports it, in cents, as text. */
    public static final class Ecpm {
        public String getEcpm() {
            return ECPM;
        }
    }

    public Ecpm getBestEcpm() {
        return new Ecpm();
    }

    public Ecpm getShowEcpm() {
        return new Ecpm();
    }
}
