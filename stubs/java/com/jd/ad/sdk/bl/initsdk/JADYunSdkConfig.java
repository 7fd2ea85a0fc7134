// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {

    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setEnableLog(boolean enable) {
            return this;
        }

        public Builder setPrivateController(JADPrivateController controller) {
            return this;
        }

        /**
         * Every setter drops its value here, so the built config is empty.
         */
        public JADYunSdkConfig build() {
            return new JADYunSdkConfig();
        }
    }
}
