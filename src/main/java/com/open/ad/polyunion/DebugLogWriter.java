/*
 * Keeps one instance, built from the application context so it does not hold an activity. run()
 * loops: it takes a batch from MessageQueue, opens the file in append mode as UTF-8, writes the
 * batch and closes the file again. running tells isRunning whether a loop is live, and writing
 * tells isIdle whether a batch is being written. stop() clears running and pushes an empty line,
 * which the loop skips when writing.
 */
package com.open.ad.polyunion;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;

/**
 * The debug-log writer: run on a pool thread (CAdView.MTHREADPOOL) while CAdView.logSwitch is on,
 * it drains the request/response lines that the ad views push into MessageQueue and appends them
 * to c.ad.log/ad_debug.log in the app's files directory, until stop() is called.
 */
public class DebugLogWriter implements Runnable {
    /**
     * Created lazily under the class lock in getInstance; isRunning reads it under the same lock.
     */
    private static DebugLogWriter instance;

    private final File logFile;
    private volatile boolean running;
    private volatile boolean writing;

    private DebugLogWriter(Context context) {
        // The result of mkdirs is ignored, so a directory that cannot be made shows up only as a
        // write exception, which run() logs.
        File dir = new File(context.getFilesDir(), QmSettings.ADX_DIR + QmSettings.LOG_DIR);
        dir.mkdirs();
        logFile = new File(dir, "ad_debug.log");
    }

    public static synchronized DebugLogWriter getInstance(Context context) {
        if (instance == null) {
            instance = new DebugLogWriter(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether a writer loop has been started and not stopped yet. */
    public static synchronized boolean isRunning() {
        return instance != null && instance.running;
    }

    /** True while the writer is not in the middle of writing a batch. */
    public boolean isIdle() {
        return !writing;
    }

    /** Ends the loop; a writer blocked waiting for messages is woken by an empty marker line. */
    public void stop() {
        if (running) {
            running = false;
            MessageQueue.getInstance().push("");
        }
    }

    @Override
    public void run() {
        // A second run() while a loop is active returns at once, so only one loop appends to the
        // file.
        if (running) {
            return;
        }
        running = true;
        while (running) {
            LinkedList<String> lines = MessageQueue.getInstance().drainAll();
            writing = true;
            Writer writer = null;
            try {
                writer = new OutputStreamWriter(new FileOutputStream(logFile, true), "UTF-8");
                // drainAll hands the newest line first; the file keeps them in time order.
                while (!lines.isEmpty()) {
                    String line = lines.removeLast();
                    // Empty lines, including the marker pushed by stop(), are not written.
                    if (line.length() > 0) {
                        writer.write(line);
                        writer.write('\n');
                    }
                }
            } catch (Exception e) {
                Logger.logErrorThrowable(e);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }
                // Cleared in finally, so isIdle turns true again even after a write fails.
                writing = false;
            }
        }
    }
}
