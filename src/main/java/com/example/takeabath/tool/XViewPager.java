/*
 * Both touch hooks return false, so the pager neither intercepts nor consumes any touch. Events go
 * to the current page's views or back up to the parent.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's ViewPager: pages change only through setCurrentItem (the tab bar), never by a
 * swipe, so that sideways gestures stay with the pages' own content.
 */
public class XViewPager extends ViewPager {

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every drag with the views of the current page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
