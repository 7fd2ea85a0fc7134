/*
 * Swaps the arguments of Float.compare so the highest value sorts first; NaN sorts ahead of all
 * numbers.
 */
package com.open.ad.polyunion;

import java.util.Comparator;

/**
 * 价格从高到低排序
 */
public class FloatDescComparator implements Comparator<Float> {
    @Override
    public int compare(Float a, Float b) {
        return Float.compare(b, a);
    }
}
