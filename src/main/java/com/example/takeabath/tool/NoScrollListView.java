/*
 * Measures the list with the largest height an AT_MOST spec can carry, so it sizes itself to all
 * its rows.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that is measured at the full height of all its rows, so that inside a scroll view or
 * another list it shows every row and leaves the scrolling to its parent.
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's top two bits hold the mode, so MAX_VALUE >> 2 is the biggest size left for
        // it.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
