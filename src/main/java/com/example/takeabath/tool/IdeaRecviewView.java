/*
 * A RecyclerView that measures itself as a screen-width square and can scroll itself 550 pixels
 * horizontally every two seconds. start sets both flags and posts AutoPollTask, which scrolls and
 * re-posts itself while running and canRun are true; stop clears running and removes the pending
 * post. A touch pauses the cycle on press and restarts it on release or cancel, but only once
 * start has set canRun.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class IdeaRecviewView extends RecyclerView {
    private boolean running;
    private boolean canRun;
    private static final long TIME_AUTO_POLL = 2000;
    private Point point;

    public IdeaRecviewView(Context context) {
        this(context, null);
    }
    public IdeaRecviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        point =new Point();
        wm.getDefaultDisplay().getSize(point);
        autoPollTask = new AutoPollTask(this);

    }

    /**
     * 重写RecyclerView 的onMeasure，宽高都设为屏幕宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(point.x, point.x);
    }

    /**
     * Holds the view through a WeakReference, so a pending post does not keep it alive; once the
     * view is collected, run does nothing and the chain ends.
     */
    static class AutoPollTask implements Runnable {

        private final WeakReference<IdeaRecviewView> mReference;

        public AutoPollTask(IdeaRecviewView reference) {
            this.mReference = new WeakReference<IdeaRecviewView>(reference);
        }

        @Override
        public void run() {
            IdeaRecviewView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.smoothScrollBy(550, 0, new LinearInterpolator());
                //再次调用该Runnable实体
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }

    }

    AutoPollTask autoPollTask ;

    /**
     * 开启定时任务，每隔TIME_AUTO_POLL毫秒自动横向滚动550像素
     */
    public void start() {
        // Stopping first removes any queued task, so repeated start calls never leave two chains
        // posting. The first scroll comes TIME_AUTO_POLL after start: started at 0 ms, it scrolls
        // at about 2000 ms, 4000 ms and so on.
        if (running) {
            stop();
        }

        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    /**
     * canRun stays true here, so a later ACTION_UP restarts scrolling even after an explicit stop.
     */
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN://按下，停止轮询
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP://抬起或取消，开始轮询
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
