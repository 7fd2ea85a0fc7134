/*
 * Behaves exactly as NestedScrollView; the three constructors forward to their matching super
 * constructors, so it can be built from code, from a layout, or with a style attribute.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The NestedScrollView of the channel and detail screens, whose pages hold nested lists.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
