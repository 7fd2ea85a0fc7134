/*
 * Passes 4 as the radius argument of CustomRoundAngleImageView's three-argument constructor and
 * adds no other behaviour of its own.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with the rounded corners (圆角) of 4dp that the shop lists use.
 */
public class YuanJiaoImageView3 extends CustomRoundAngleImageView {

    public YuanJiaoImageView3(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }
}
