/*
 * Delivers the TTAdSdk start result for one channel to the caller's InitCallback, always on the UI
 * thread through ThreadUtil.runOnUiThread. Success sets the source's initialized flag before
 * calling success. Failure calls fail first and then sets the flag false, undoing the true that
 * initSdk set before starting the SDK.
 */
package com.open.ad.polyunion;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.open.ad.polyunion.listener.InitCallback;

public class TouTiaoStartListener implements TTAdSdk.Callback {
    private final InitCallback initCallback;
    private final AdChannelConfig.AdChannel channel;

    public TouTiaoStartListener(InitCallback initCallback, AdChannelConfig.AdChannel channel) {
        this.initCallback = initCallback;
        this.channel = channel;
    }

    @Override
    public void success() {
        ThreadUtil.runOnUiThread(new SuccessTask(this));
    }

    @Override
    public void fail(final int code, final String msg) {
        // code and msg are captured in FailTask so they remain available when the UI thread later
        // runs it.
        ThreadUtil.runOnUiThread(new FailTask(this, code, msg));
    }

    private static final class SuccessTask implements Runnable {

        private final TouTiaoStartListener outer;

        private SuccessTask(TouTiaoStartListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.channel.getSource().setInitialized(true);
            if (outer.initCallback != null)
                outer.initCallback.success(outer.channel);
        }
    }

    private static final class FailTask implements Runnable {

        private final TouTiaoStartListener outer;

        private final int code;

        private final String msg;

        private FailTask(TouTiaoStartListener outer, int code, String msg) {
            this.outer = outer;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void run() {
            if (outer.initCallback != null)
                outer.initCallback.fail(code, msg);
            // Clearing happens after the callback, so a fail handler still observes the true value
            // set by initSdk.
            outer.channel.getSource().setInitialized(false);
        }
    }
}
