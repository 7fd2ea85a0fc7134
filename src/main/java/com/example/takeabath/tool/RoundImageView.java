/*
 * Passes 6 as the radius argument of CustomRoundAngleImageView's three-argument constructor and
 * adds no other behaviour.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners of 6dp.
 */
public class RoundImageView extends CustomRoundAngleImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 6);
    }
}
