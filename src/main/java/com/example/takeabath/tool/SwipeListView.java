/*
 * Touch handling is split in two. onInterceptTouchEvent records the down point and the row under
 * it, and onTouchEvent scrolls that row's content with scrollTo and snaps it open or shut on
 * release. downX, downY, startScroll, swiping and touchedRow hold a single gesture's state and are
 * reset on each ACTION_DOWN. openRow lives across gestures, so only one row is ever open.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

/**
 * Full-height list whose rows slide left under a sideways swipe to show a right part of
 * getRightViewWidth() pixels (the adapters size that part to it and lay it out after a
 * full-width left part). A row stays open when dragged past half that width; touching another
 * row or changing the data closes it.
 */
public class SwipeListView extends NoScrollListView {
    /**
     * Fixed at 80dp in pixels; it is also the largest scroll a row can reach.
     */
    private final int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;
    private View touchedRow;
    /**
     * The row left open after the last gesture, or null; closeOpenRow scrolls it back to 0.
     */
    private View openRow;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            // A new observer is registered for every non-null adapter set. After a data change,
            // row views may show other items, so any open row is shut first.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    closeOpenRow();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index. For example, position 7 with first visible 5
            // is child 2.
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // Touching the already open row keeps it open so it can be dragged shut. A touch on
            // another row or on empty space closes it.
            if (openRow != touchedRow) {
                closeOpenRow();
            }
            // The drag starts from the row's current scroll, so an open row moves from
            // rightViewWidth rather than from 0.
            startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideways(ev)) {
            // Returning true takes the gesture from the children, which then receive
            // ACTION_CANCEL, and later moves arrive in onTouchEvent.
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This branch runs when the list gets events directly because no child took the down. The
        // list's own handling is cancelled with a copied event so it neither scrolls nor keeps the
        // row pressed.
        if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideways(ev)) {
            swiping = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping && touchedRow != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The scroll grows as the finger moves left. Starting from 0, a down at 500
                    // and a finger now at 420 give 80, which is then clamped to 0..rightViewWidth.
                    int x = (int) (startScroll + downX - ev.getX());
                    touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row opens only past half width. With a width of 240px, a scroll of 121
                    // snaps open and 120 snaps shut.
                    boolean open = touchedRow.getScrollX() > rightViewWidth / 2;
                    touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
                    openRow = open ? touchedRow : null;
                    swiping = false;
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A move counts as sideways only when it is past the touch slop horizontally and larger
        // horizontally than vertically.
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }
}
