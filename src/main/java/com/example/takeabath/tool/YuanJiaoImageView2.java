/*
 * Passes 6 as the radius argument of CustomRoundAngleImageView's constructor and adds no other
 * behaviour.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners (圆角) of 6dp.
 */
public class YuanJiaoImageView2 extends CustomRoundAngleImageView {

    public YuanJiaoImageView2(Context context, AttributeSet attrs) {
        super(context, attrs, 6);
    }
}
