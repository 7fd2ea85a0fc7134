/*
 * Carries the IFLY start result back to the caller's InitCallback, running each callback as a task
 * through ThreadUtil.execute. On success the source is marked initialized before the task is
 * queued, so the flag is already true when success runs. On failure the task calls fail first and
 * then clears the flag.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.listener.InitCallback;
import com.shu.priory.IFLYAdSDK;

public class IflyStartListener implements IFLYAdSDK.OnStartListener {

    private final AdChannelConfig.AdChannel channel;
    private final InitCallback initCallback;

    public IflyStartListener(AdChannelConfig.AdChannel channel, InitCallback initCallback) {
        this.channel = channel;
        this.initCallback = initCallback;
    }

    @Override
    public void onStartFailed(int code, String errorInfo) {
        // The code and message are copied into the task so they are still available when it runs
        // on the executor thread.
        ThreadUtil.execute(new FailTask(this, code, errorInfo));
    }

    @Override
    public void onStartSuccess() {
        // The flag is set on the SDK's callback thread, ahead of the queued success task.
        channel.getSource().setInitialized(true);
        ThreadUtil.execute(new SuccessTask(this));
    }

    private static final class SuccessTask implements Runnable {

        private final IflyStartListener outer;

        SuccessTask(IflyStartListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            if (outer.initCallback != null)
                outer.initCallback.success(outer.channel);
        }
    }

    private static final class FailTask implements Runnable {

        private final IflyStartListener outer;
        private final int code;
        private final String msg;


        FailTask(IflyStartListener outer, int code, String msg) {
            this.outer = outer;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void run() {
            if (outer.initCallback != null)
                outer.initCallback.fail(code, msg);
            // The flag is cleared after fail returns, so a fail handler that reads it still sees
            // its earlier value.
            outer.channel.getSource().setInitialized(false);
        }
    }
}
