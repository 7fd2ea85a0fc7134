// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk;

public class ZJConfig {

    public static class Builder {
        /**
         * Every argument is dropped in this stub, unlike the SDK's builder, which carries them
         * into the config.
         */
        public Builder(String appId) {
        }

        public Builder userId(String userId) {
            return this;
        }

        public Builder isDebug(boolean debug) {
            return this;
        }

        public ZJConfig build() {
            return new ZJConfig();
        }
    }
}
