/*
 * Passes 8 as the radius argument of CustomRoundAngleImageView's constructor and adds no other
 * behaviour.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners (圆角) of 8dp.
 */
public class YuanJiaoImageView extends CustomRoundAngleImageView {

    public YuanJiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 8);
    }
}
