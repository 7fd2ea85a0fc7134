/*
 * Each scroll change recomputes the fraction from the current offset and the screen height and
 * passes it to the one colour listener, when one is set.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that tells its colour listener how far the page has scrolled, as a fraction
 * from 0 at the top to 1 once the first screen's third (the header picture) has scrolled away,
 * so that a title bar can fade in.
 */
public class MyNetScollView extends NestedScrollView {
    private OnScrollChangedColorListener colorListener;

    public MyNetScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (colorListener != null) {
            // A third of the screen height, not of the view: on a 1920-pixel screen the range is
            // 640, so t = 320 gives 0.5 and anything past 640 gives 1.
            float range = getResources().getDisplayMetrics().heightPixels / 3f;
            colorListener.onChanged(Math.min(1f, Math.max(0f, t / range)));
        }
    }

    public interface OnScrollChangedColorListener {
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }
}
