// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves.
// A working replacement: a layout that stacks a header, its content and a footer. A downward drag
// that starts and ends with the content at its top fires the refresh listener, an upward drag with
// the content at its bottom fires the load-more listener; autoRefresh and autoLoadMore fire them
// from code. The header shows while refreshing and the footer while loading, until the matching
// finish call; a refresh with no listener finishes at once.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int DRAG_DP = 60;
    private static final int NO_MORE_SHOWN_MS = 1000;

    private View header;
    private ClassicsFooter footer;
    private View content;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int dragDistance;
    private boolean tracking;
    private float downY;
    private boolean downAtTop;
    private boolean downAtBottom;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            header.setVisibility(GONE);
        }
    };
    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            loading = false;
            footer.setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragDistance = (int) (DRAG_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a MaterialHeader or a ClassicsFooter child becomes the header or footer, and
            // the first other child becomes the content, whereas the library recognises any
            // RefreshHeader or RefreshFooter.
            if (child instanceof MaterialHeader) {
                header = child;
            } else if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        header.setVisibility(GONE);
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer.setVisibility(GONE);
    }

    public void setRefreshHeader(View newHeader) {
        if (header != null) {
            // This takes any View, where the library's setRefreshHeader takes a RefreshHeader.
            removeView(header);
        }
        header = newHeader;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    /** Starts a refresh as a pull would; false when refreshing is off or something is running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        removeCallbacks(hideHeader);
        header.setVisibility(VISIBLE);
        // The listener runs inside this call, whereas the library's autoRefresh first animates the
        // header open and calls the listener afterwards.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    /** Starts a load-more as a pull would; false when it is off, there is no more data or something runs. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        removeCallbacks(hideFooter);
        footer.setLoading();
        footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        removeCallbacks(hideHeader);
        postDelayed(hideHeader, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    public void finishLoadMore(int delayed) {
        removeCallbacks(hideFooter);
        postDelayed(hideFooter, delayed);
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are only watched and always passed on, so nothing moves with the finger, whereas
        // in the library the content follows the drag and the header slides in as it goes.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                downY = ev.getY();
                downAtTop = !canContentScroll(-1);
                downAtBottom = !canContentScroll(1);
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    onDragEnd(ev.getY() - downY);
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onDragEnd(float dy) {
        if (dy > dragDistance && downAtTop && !canContentScroll(-1)) {
            autoRefresh();
        } else if (dy < -dragDistance && downAtBottom && !canContentScroll(1)) {
            if (noMoreData && enableLoadMore && !loading) {
                footer.setNoMoreData();
                footer.setVisibility(VISIBLE);
                removeCallbacks(hideFooter);
                postDelayed(hideFooter, NO_MORE_SHOWN_MS);
            } else {
                // Load-more starts only from such a pull, whereas the library by default also
                // starts it by itself once the content is scrolled to its end.
                autoLoadMore();
            }
        }
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int used = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        for (View bar : new View[]{header, footer}) {
            if (bar != null && bar.getVisibility() != GONE) {
                measureChildWithMargins(bar, widthMeasureSpec, 0, unspecified, 0);
                used += bar.getMeasuredHeight() + verticalMargins(bar);
                maxWidth = Math.max(maxWidth, bar.getMeasuredWidth() + horizontalMargins(bar));
            }
        }
        int total = used;
        if (content != null && content.getVisibility() != GONE) {
            if (heightMode == MeasureSpec.EXACTLY) {
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                // A visible header or footer takes its height from the content, which shrinks to
                // fit, whereas the library keeps the content at full size and slides it to reveal
                // the header.
                int contentHeight = Math.max(0, heightSize - used - verticalMargins(content));
                content.measure(getChildMeasureSpec(widthMeasureSpec,
                                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, used);
            }
            total += content.getMeasuredHeight() + verticalMargins(content);
            maxWidth = Math.max(maxWidth, content.getMeasuredWidth() + horizontalMargins(content));
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                heightMode == MeasureSpec.EXACTLY ? heightSize : resolveSize(total, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (View child : new View[]{header, content, footer}) {
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            top += lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    private static int verticalMargins(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    private static int horizontalMargins(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
