/*
 * Draws five stars from one shared path, lighting each up to its share of rating by clipping, and
 * maps touch positions back to a rating. Stars are 20dp with 4dp gaps, fixed at construction.
 * rating is the only state drawing reads; setStar and setRatingFromX both write it and invalidate.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5. When clickable, touching or dragging along the
 * stars sets the rating in steps of a whole or a half star (setStepSize) and tells the listener.
 * setStar sets the rating from code without telling the listener.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final float starSize;
    private final float starGap;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private StepSize stepSize = StepSize.Full;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 20 * density;
        starGap = 4 * density;
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
        buildStarPath();
    }

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Clamps to 0 through 5 but does not round to the step size, so 3.7 draws as 3.7 stars.
     */
    public void setStar(float star) {
        rating = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the stars need 5 x 40 + 4 x 8 = 232 pixels plus padding; resolveSize then
        // fits that to the parent's spec.
        int width = (int) Math.ceil(STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the row vertically when the view is taller than a star.
        float top = (getHeight() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // The lit share of star i: with rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The clip cuts the filled copy at that share of the width so the grey star shows
                // on the right; restore undoes clip and translate before the next star.
                canvas.clipRect(0, 0, starSize * fill, starSize);
                canvas.drawPath(starPath, fullPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            // Returning false lets the touch go to the parent when the bar is only for display.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setRatingFromX(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                setRatingFromX(event.getX());
                performClick();
                return true;
            default:
                return true;
        }
    }

    private void setRatingFromX(float x) {
        float cell = starSize + starGap;
        float position = x - getPaddingLeft();
        int whole = (int) Math.floor(position / cell);
        // A touch in the gap after a star counts that star as full. At density 1 a cell is 24
        // pixels; x = 58 gives whole 2 plus 10/20 of star 2, so value 2.5.
        float value = whole + Math.max(0, Math.min(1, (position - whole * cell) / starSize));
        float step = stepSize == StepSize.Half ? 0.5f : 1f;
        // Rounds up to the step: 2.5 stays 2.5 for Half and becomes 3 for Full.
        float newRating = (float) Math.ceil(value / step) * step;
        // A touch left of the first star gives a negative value, so the lowest rating by touch is
        // one step, never 0.
        newRating = Math.max(step, Math.min(STAR_COUNT, newRating));
        // The listener fires only when the rating actually changes, not on every move.
        if (newRating != rating) {
            rating = newRating;
            invalidate();
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rating);
            }
        }
    }

    /**
     * A five-pointed star filling a square of starSize, first point up.
     */
    private void buildStarPath() {
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees so the first point is at the
            // top, alternating outer and inner radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = outer + (float) (r * Math.cos(angle));
            float py = outer + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
