/*
 * Converts dp to pixels using the display density, which is read again on every call.
 */
package com.open.ad.polyunion.util;

import android.content.Context;

/**
 * 界面尺寸换算
 */
public class UIUtils {

    /**
     * dp 转 px, 四舍五入: 18dp 在 density 3.0 下为 54px
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
