/*
 * Ignores the parent's measure specs, forcing the pager to exactly the screen width on both sides.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager measured as a square the width of the screen, like the other Idea views.
 */
public class IdeaViewPager extends ViewPager {

    public IdeaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On a 1080-pixel-wide screen the pager is 1080 by 1080 whatever room its parent offers.
        int side = getResources().getDisplayMetrics().widthPixels;
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }
}
