// Stand-in for the Tanx ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.alimm.tanx.core.config;

import com.alimm.tanx.core.image.ILoader;

public class TanxConfig {

    public static class Builder {
        public Builder appName(String appName) {
            return this;
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder idAllSwitch(boolean on) {
            return this;
        }

        public Builder netDebug(boolean debug) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder imageLoader(ILoader loader) {
            return this;
        }

        public Builder dark(SettingConfig config) {
            return this;
        }

        public Builder imei(String imei) {
            return this;
        }

        /**
         * Gives an empty config in this stub, since every setter above drops its value, unlike the
         * Tanx SDK's builder, which keeps them.
         */
        public TanxConfig build() {
            return new TanxConfig();
        }
    }
}
