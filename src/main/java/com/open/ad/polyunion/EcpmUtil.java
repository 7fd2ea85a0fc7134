/*
 * Price arithmetic helpers; calcEcpm returns the same settle rate that getSettleRate reads from
 * PolyConfig.
 */
package com.open.ad.polyunion;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 价格计算。结算比例（百分比）存在 PolyConfig 里，getSettleRate 与 calcEcpm 都读它；mul/div/mulInt
 * 用 BigDecimal 做乘除，避免浮点误差。
 */
public class EcpmUtil {

    public static int getSettleRate(Context context) {
        return PolyConfig.getSettleRate(context);
    }

    public static int calcEcpm(Context context) {
        return getSettleRate(context);
    }

    public static double mul(double a, double b) {
        // Going through Double.toString uses the shortest decimal form, so 0.1 times 3 gives 0.3
        // instead of 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double div(double a, double b) {
        // Division by zero returns 0 instead of throwing ArithmeticException.
        if (b == 0) {
            return 0;
        }
        // Keeps ten decimal places rounded half-up, so 1 divided by 3 gives 0.3333333333.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 乘积取整（截断小数）
     */
    public static int mulInt(double a, double b) {
        // intValue truncates toward zero: 2.5 times 3.3 is 8.25 and gives 8, while -1.5 times 3
        // gives -4.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).intValue();
    }
}
