/*
 * requestDspInfos arms a one-shot main-thread timer and then starts the fetch. The network answer
 * and the timer then race to claim answered, and the winner calls the listener. Answers are
 * checked again inside a runnable posted to the main looper, so the race is settled in main-thread
 * order rather than network-thread order. The flags are reset on every request, so one handler can
 * serve requests one after another.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.open.ad.polyunion.listener.DspInfoBack;
import com.open.ad.polyunion.util.Log;
import com.open.ad.polyunion.util.Util;
import com.open.ad.polyunion.view.AdRequestConfig;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches a slot's channel config from the signal server (Util.httpGetDspInfo) for the native and
 * cache flows and hands it to the DspLoadListener on the main thread. The request config's
 * timeout covers the whole request, config and channel loads alike: once it has passed,
 * isTimeout() is true, and a config that has not arrived by then is reported as a failure. After
 * cancel() or the timeout, late answers are dropped.
 */
public class AdRequestHandler {
    /**
     * The timer and every delivered answer run on this main-looper handler, so the flag checks
     * happen one at a time.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean timedOut = new AtomicBoolean(false);
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * The first of answer or timeout claims this with compareAndSet, so the listener hears at most
     * one outcome per request.
     */
    private final AtomicBoolean answered = new AtomicBoolean(false);
    private Runnable timeoutTask;

    /**
     * @param type      请求类型: 1 瀑布流, 3 竞价, 4 缓存
     * @param price     本地缓存广告的价格, 随请求上报
     * @param cacheInfo 本地缓存广告的信息
     */
    public void requestDspInfos(Context context, AdRequestConfig config, int type, float price, JSONObject cacheInfo,
                                final AdCallbacks.DspLoadListener listener) {
        // With any of these missing, the call returns with no timer, no request and no callback.
        if (context == null || config == null || listener == null) {
            return;
        }
        Log.i("requestDspInfos slotId: " + config.getSlotId() + ", type: " + type + ", cache: " + cacheInfo);
        // The timer starts before the fetch, so the time spent building the request counts toward
        // the timeout.
        startTimeout(config.getRequestTimeout(), listener);
        Util.httpGetDspInfo(context, ChannelUtil.getAppName(), ChannelUtil.getAppId(), config, config.getSlotId(), type, price,
                new DspInfoBack() {
                    @Override
                    public void onDspInfosBack(final AdChannelConfig dspInfos, final long costTime, final String errCode) {
                        // The fetch may answer on any thread; deliver moves the call to the main
                        // thread.
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDspInfosBack(dspInfos, costTime, errCode, new DspResult(dspInfos.getSearchId(), errCode, ""));
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg, final String searchId, final int code, final String errCode,
                                        final long costTime, int reqType, int groupId, int groupType) {
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                // The server's code and message are passed on; costTime and the
                                // group fields are not forwarded.
                                listener.onDspFail(code, msg, new DspResult(searchId, errCode, msg));
                            }
                        });
                    }
                });
    }

    /**
     * Only the first answer is passed on, and none after cancel or the timeout.
     */
    private void deliver(final Runnable answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the posted runnable runs, not when it is posted: an answer
                // that reaches the main queue after the timer has run is dropped.
                if (cancelled.get() || timedOut.get() || !answered.compareAndSet(false, true)) {
                    return;
                }
                // The timer is not stopped after an answer; when it fires it still sets timedOut,
                // but finds answered already taken.
                answer.run();
            }
        });
    }

    /**
     * A timeout of 0 or less falls back to 5000 ms.
     */
    private void startTimeout(long timeoutMillis, final AdCallbacks.DspLoadListener listener) {
        // A previous request's timer is removed so it cannot fire into this one.
        if (timeoutTask != null) {
            mainHandler.removeCallbacks(timeoutTask);
        }
        timedOut.set(false);
        cancelled.set(false);
        answered.set(false);
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (cancelled.get()) {
                    return;
                }
                // timedOut is set even when an answer has already won, so isTimeout() turns true
                // once the time is up whatever the outcome.
                timedOut.set(true);
                // A config that never came is reported once, as a timeout failure.
                if (answered.compareAndSet(false, true)) {
                    listener.onDspFail(40000, "Timeout", new DspResult("", "40000", "Timeout"));
                }
            }
        };
        // For example, 3000 stays 3000 ms, while 0 or -1 becomes 5000 ms.
        mainHandler.postDelayed(timeoutTask, timeoutMillis > 0 ? timeoutMillis : 5000L);
    }

    public boolean isTimeout() {
        return timedOut.get();
    }

    /**
     * Stops the timer and drops any answer still to come.
     */
    public void cancel() {
        // Answers already posted are stopped by the cancelled check in deliver; timedOut keeps its
        // value.
        cancelled.set(true);
        if (timeoutTask != null) {
            mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }
}
