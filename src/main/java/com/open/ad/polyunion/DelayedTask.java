/*
 * Pairs a fixed delay in milliseconds with a Runnable body; subclasses supply run() and the
 * executor reads getDelayMs.
 */
package com.open.ad.polyunion;

/**
 * 延时执行的任务：交给 ThreadUtil.execute 后，在 delayMs 毫秒后于后台线程运行。
 */
public abstract class DelayedTask implements Runnable {
    private final int delayMs;

    public DelayedTask(int delayMs) {
        this.delayMs = delayMs;
    }

    public int getDelayMs() {
        return delayMs;
    }
}
