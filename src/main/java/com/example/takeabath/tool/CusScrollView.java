/*
 * Nested scroll view that cancels automatic scrolling to show a child's rectangle.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 重写方法
 * 阻止scrollrect错乱
 */
public class CusScrollView extends MyNestedScrollView {

    public CusScrollView(Context context) {
        super(context);
    }

    public CusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 replaces the delta the base class computes to bring a child rectangle on screen,
     * so such requests scroll by nothing.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
