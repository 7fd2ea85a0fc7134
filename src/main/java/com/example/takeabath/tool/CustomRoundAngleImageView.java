/*
 * Clips the image drawing to a rounded rectangle rebuilt on every draw from the view's current
 * size, with the radius fixed in pixels at construction.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners (5dp by default).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 5);
    }

    /**
     * For the variants that differ only in their corner radius, given in dp.
     */
    protected CustomRoundAngleImageView(Context context, AttributeSet attrs, float radiusDp) {
        super(context, attrs);
        // dp to pixels: the default 5dp at a density of 3 gives a 15-pixel radius.
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to this save count keeps the clip from reaching anything the canvas draws
        // after this view.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
