/*
 * Reads the width from the display metrics of the context's resources, in pixels, not dp.
 */
package com.example.takeabath.tool;

import android.content.Context;

/**
 * Screen size lookups.
 */
public class ScreenUtils {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
