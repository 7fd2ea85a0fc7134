/*
 * Each scroll change makes three reports in order: the raw offset, then the header fraction, then
 * the section index, and the index only when it differs from selectedIndex. The section starts
 * given to setArrayDistance drive both setPosition and the index, and the header view and padding
 * from setViewPager drive the fraction.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView of a page in sections under a picture header. It reports the scroll position, the
 * fraction of the header scrolled away (0 to 1, for fading in a title bar), and the index of the
 * section that has reached the top; setPosition scrolls to a section.
 */
public class IdeaScrollView extends ScrollView {
    private View viewPager;
    private int padding;
    /**
     * Starts empty, so until a list is set the index is always 0 and setPosition does nothing.
     */
    private List<Integer> arrayDistance = new ArrayList<>();
    /**
     * Starts at 0, so reaching the first section never fires a change.
     */
    private int selectedIndex;
    private OnScrollListener onScrollListener;
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header view, and how much less than its height counts as fully scrolled away.
     */
    public void setViewPager(View viewPager, int padding) {
        this.viewPager = viewPager;
        this.padding = padding;
    }

    /**
     * The scroll offset at which each section starts, in section order.
     */
    public void setArrayDistance(List<Integer> arrayDistance) {
        // The list itself is kept, so later changes by the caller show up here; the index search
        // expects the offsets in ascending order.
        this.arrayDistance = arrayDistance;
    }

    public void setPosition(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if (position >= 0 && position < arrayDistance.size()) {
            smoothScrollTo(0, arrayDistance.get(position));
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener onScrollChangedColorListener) {
        this.onScrollChangedColorListener = onScrollChangedColorListener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener onSelectedIndicateChangedListener) {
        this.onSelectedIndicateChangedListener = onSelectedIndicateChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
        if (onScrollChangedColorListener != null) {
            // Example: a 600-pixel header with padding 150 gives a range of 450, so t = 225
            // reports 0.5 and t = 900 reports 1.
            int range = viewPager == null ? 0 : viewPager.getHeight() - padding;
            // A range of 0 or less, as with no header, jumps from 0 straight to 1 as soon as the
            // page moves.
            float percentage = range <= 0 ? (t > 0 ? 1f : 0f) : Math.min(1f, Math.max(0f, (float) t / range));
            onScrollChangedColorListener.onChanged(percentage);
        }
        int index = 0;
        // Keeps the last section whose start t has reached; before the first start the index stays
        // 0.
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (t >= arrayDistance.get(i)) {
                index = i;
            }
        }
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(index);
            }
        }
    }

    public interface OnScrollListener {
        void onScroll(int y);
    }

    public interface OnScrollChangedColorListener {
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int index);
    }
}
