/*
 * Draw events drive the checks. Every window holding a tracked view gets the one shared pre-draw
 * listener, which only schedules a check, and that check then judges all tracked views together.
 * Attach and detach events register new windows and also schedule checks. The handler posts to the
 * main looper, so checks run on the main thread.
 */
package com.open.ad.polyunion.util.visib;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches ad views and reports which of them are on screen. After each draw of a window holding a
 * tracked view (at most every 100 ms) every tracked view is checked and the listener gets the
 * visible and the invisible ones. A view counts as visible when it is shown, attached and at least
 * minPercentageViewed percent of its area (and, if given, minVisiblePx pixels) is on screen; with
 * 0 percent any visible part counts. Views are held weakly.
 */
public class VisibilityTracker {

    public interface VisibilityTrackerListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    private static final long CHECK_INTERVAL_MS = 100;

    private final Handler handler;
    /**
     * Maps each view to {minPercentageViewed, minVisiblePx}; weak keys let a discarded view drop
     * out without removeView.
     */
    private final Map<View, int[]> trackedViews = new WeakHashMap<>();
    /**
     * One entry per window observer, so the listener is added to each window only once.
     */
    private final List<WeakReference<ViewTreeObserver>> observers = new ArrayList<>();
    private final Rect visibleRect = new Rect();
    private VisibilityTrackerListener listener;
    /**
     * True while a check is pending, so a burst of draws yields one check per 100 ms rather than
     * one per frame.
     */
    private boolean checkScheduled;
    private boolean destroyed;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // Cleared before checking so that draws during this check can schedule the next one.
            checkScheduled = false;
            checkVisibility();
        }
    };

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            scheduleCheck();
            return true;
        }
    };

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            observe(v);
            scheduleCheck();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // A detached view fails the attach test, so the next check lists it as invisible.
            scheduleCheck();
        }
    };

    public VisibilityTracker(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        this.listener = listener;
    }

    /**
     * @param minPercentageViewed 可见面积的最小百分比, 0 表示任意部分可见即可
     * @param minVisiblePx        可见面积的最小像素数, null 表示不限
     */
    public void addView(View view, int minPercentageViewed, Integer minVisiblePx) {
        if (view == null || destroyed) {
            return;
        }
        // A null minVisiblePx is stored as 0, which any positive visible area passes.
        trackedViews.put(view, new int[]{minPercentageViewed, minVisiblePx == null ? 0 : minVisiblePx});
        view.addOnAttachStateChangeListener(attachListener);
        // Before attachment the observer is only temporary, so observing waits for the attach
        // callback.
        if (view.isAttachedToWindow()) {
            observe(view);
        }
        scheduleCheck();
    }

    public void removeView(View view) {
        if (view == null) {
            return;
        }
        // The view's window keeps the pre-draw listener, which goes on scheduling checks for the
        // remaining views.
        trackedViews.remove(view);
        view.removeOnAttachStateChangeListener(attachListener);
    }

    /**
     * Stops all tracking: no listener call follows.
     */
    public void destroy() {
        // Set first so that a pending check or a late callback returns early.
        destroyed = true;
        handler.removeCallbacks(checkTask);
        for (View view : new ArrayList<>(trackedViews.keySet())) {
            if (view != null) {
                view.removeOnAttachStateChangeListener(attachListener);
            }
        }
        trackedViews.clear();
        for (WeakReference<ViewTreeObserver> ref : observers) {
            ViewTreeObserver observer = ref.get();
            if (observer != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener);
            }
        }
        observers.clear();
        listener = null;
    }

    /**
     * The window's observer is taken once the view is attached; a detached view's observer is
     * only a placeholder.
     */
    private void observe(View view) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (!observer.isAlive()) {
            return;
        }
        // Compared by identity, which finds a window already observed through another tracked
        // view.
        for (WeakReference<ViewTreeObserver> ref : observers) {
            if (ref.get() == observer) {
                return;
            }
        }
        observer.addOnPreDrawListener(preDrawListener);
        observers.add(new WeakReference<>(observer));
    }

    private void scheduleCheck() {
        if (checkScheduled || destroyed) {
            return;
        }
        checkScheduled = true;
        handler.postDelayed(checkTask, CHECK_INTERVAL_MS);
    }

    private void checkVisibility() {
        if (destroyed || listener == null) {
            return;
        }
        List<View> visibleViews = new ArrayList<>();
        List<View> invisibleViews = new ArrayList<>();
        // A copy is walked, and a key already cleared by the weak map is skipped.
        for (Map.Entry<View, int[]> entry : new ArrayList<>(trackedViews.entrySet())) {
            View view = entry.getKey();
            if (view == null) {
                continue;
            }
            if (isVisible(view, entry.getValue()[0], entry.getValue()[1])) {
                visibleViews.add(view);
            } else {
                invisibleViews.add(view);
            }
        }
        // Both lists are sent on every check, even when nothing has changed since the last one.
        listener.onVisibilityChanged(visibleViews, invisibleViews);
    }

    private boolean isVisible(View view, int minPercentageViewed, int minVisiblePx) {
        if (view.getVisibility() != View.VISIBLE || view.getParent() == null || !view.isAttachedToWindow()
                || view.getWindowVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        // Long arithmetic keeps width times height from overflowing int on very large views.
        long visibleArea = (long) visibleRect.width() * visibleRect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        if (totalArea <= 0 || visibleArea <= 0 || visibleArea < minVisiblePx) {
            return false;
        }
        // Cross-multiplied to avoid division: a 200x100 view showing 200x60 gives 12000*100 =
        // 1,200,000 against 50*20000 = 1,000,000, so it passes at 50 percent.
        return visibleArea * 100 >= (long) minPercentageViewed * totalArea;
    }
}
