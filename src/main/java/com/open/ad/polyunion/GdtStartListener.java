/*
 * Receives the GDT SDK's start result for one channel and passes it to the caller's InitCallback.
 * Success is posted to the UI thread, where it marks the source initialized and calls success.
 * Failure is logged and reported immediately on whatever thread the SDK calls back on, leaving the
 * initialized flag as initSdk set it.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.listener.InitCallback;
import com.open.ad.polyunion.util.Log;
import com.qq.e.comm.managers.GDTAdSdk;

public class GdtStartListener implements GDTAdSdk.OnStartListener {
    private InitCallback initCallback;
    private AdChannelConfig.AdChannel channel;

    public GdtStartListener(InitCallback initCallback, AdChannelConfig.AdChannel channel) {
        this.initCallback = initCallback;
        this.channel = channel;
    }

    @Override
    public void onStartSuccess() {
        ThreadUtil.runOnUiThread(new SuccessTask(this));
    }

    @Override
    public void onStartFailed(Exception e) {
        Log.e("gdt onStartFailed:", e.toString());
        // The error code is the exception's hashCode, so it identifies the exception object rather
        // than a kind of failure; only the message text describes the error.
        if (initCallback != null)
            initCallback.fail(e.hashCode(), e.toString());
    }

    /**
     * Static nested task that holds the listener explicitly and reads its fields when it runs on
     * the UI thread.
     */
    private static final class SuccessTask implements Runnable {
        private final GdtStartListener outer;

        private SuccessTask(GdtStartListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.channel.getSource().setInitialized(true);
            if (outer.initCallback != null)
                outer.initCallback.success(outer.channel);
        }
    }
}
