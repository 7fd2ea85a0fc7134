/*
 * Measures the list against a height bound no content reaches, so it takes the full height of its
 * items.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView fixed at the full height of all its items, for the recommendation grids inside
 * scrolling pages: it does not scroll itself and leaves the scrolling to its parent.
 */
public class GdrecviewView extends RecyclerView {

    public GdrecviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The mode uses the spec's top two bits, so MAX_VALUE >> 2 is the largest size AT_MOST can
        // carry.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
