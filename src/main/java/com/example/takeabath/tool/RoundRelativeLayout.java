/*
 * Only the children's drawing is clipped. The layout's own background is drawn before dispatchDraw
 * runs, so it keeps square corners. The rounded path is rebuilt on every draw from the current
 * width and height, so a change of size needs no extra call.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children are clipped to a rectangle with rounded corners, 8dp unless
 * setRadius gives another radius in pixels.
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels once, so density 3 gives 24px; setRadius later sets pixels
        // directly with no conversion.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The save and restore pair keeps the clip from reaching anything drawn after the
        // children.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
