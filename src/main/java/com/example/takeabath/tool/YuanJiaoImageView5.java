/*
 * Passes 5 as the radius argument of CustomRoundAngleImageView's constructor and adds no other
 * behaviour.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners (圆角) of 5dp.
 */
public class YuanJiaoImageView5 extends CustomRoundAngleImageView {

    public YuanJiaoImageView5(Context context, AttributeSet attrs) {
        super(context, attrs, 5);
    }
}
