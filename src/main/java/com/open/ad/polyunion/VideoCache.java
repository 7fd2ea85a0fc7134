/*
 * The download goes to a sibling file with a ".part" suffix and is renamed to the final name only
 * after it completes, so this code never leaves a half-written file under the final name.
 */
package com.open.ad.polyunion;

import android.app.Activity;

import com.open.ad.cloooud.api.CAdView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads one ad video into the SDK's video cache on a pool thread and hands its local path to
 * the listener (at once when the video is already cached). After cancel() the listener is not
 * called any more.
 */
public class VideoCache {
    /**
     * Volatile because cancel() may be called on a different thread from the pool task that reads
     * it.
     */
    private volatile boolean cancelled;

    public interface CacheListener {
        void onCached(String filepath);
    }

    public void load(Activity activity, final String videoUrl, final CacheListener listener) {
        if (!AdUtil2.isNotBlank(videoUrl)) {
            return;
        }
        final HashMap<File, Boolean> files = ApkCacheUtil.getCachedFiles(activity.getApplicationContext(), videoUrl);
        // Exactly one entry is expected: the target file, mapped to whether it is already cached.
        // Anything else ends the load without a callback.
        if (files == null || files.size() != 1) {
            Logger.logError("video cache dir unavailable");
            return;
        }
        CAdView.MTHREADPOOL.execute(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<File, Boolean> entry : files.entrySet()) {
                    File file = entry.getKey();
                    boolean cached = entry.getValue();
                    if (!cached) {
                        File part = new File(file.getParentFile(), file.getName() + ".part");
                        // A failed download, a cancel or a failed rename each leave cached false,
                        // and the partial file is then deleted.
                        cached = AdUtil2.downloadVideo(videoUrl, part.getParent(), part.getName())
                                && !cancelled && part.renameTo(file);
                        if (!cached) {
                            part.delete();
                        }
                    }
                    // A cancel that arrives after caching still suppresses the callback, though
                    // the finished file stays.
                    if (cached && !cancelled) {
                        listener.onCached(file.getAbsolutePath());
                    }
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
