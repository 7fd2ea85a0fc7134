/*
 * Two shared static targets for work: one Handler bound to the main looper and one scheduled pool
 * of four threads, used by every caller in the process.
 */
package com.open.ad.polyunion;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * SDK 的线程工具：runOnUiThread 把任务交给主线程，execute 在后台线程池执行（DelayedTask 在其延时后执行）。
 */
public class ThreadUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(4);

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the task runs at once, before this call returns; on any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * 在后台线程执行
     */
    public static void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // A DelayedTask waits its own getDelayMs milliseconds, while any other task starts as soon
        // as a pool thread is free.
        if (runnable instanceof DelayedTask) {
            EXECUTOR.schedule(runnable, ((DelayedTask) runnable).getDelayMs(), TimeUnit.MILLISECONDS);
        } else {
            EXECUTOR.execute(runnable);
        }
    }
}
