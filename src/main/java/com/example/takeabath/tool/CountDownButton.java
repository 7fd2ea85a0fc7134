/*
 * Runs the countdown on the view's own message queue: startCount posts tick one second ahead, tick
 * lowers secondsLeft and reposts itself, and stopCount puts the saved text back once the count
 * reaches zero.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that startCount() disables for 60 seconds while it shows the seconds left; then it shows
 * its own text again and can be pressed. Calling startCount() during a countdown starts it over.
 */
public class CountDownButton extends AppCompatButton {
    private static final int SECONDS = 60;
    private CharSequence normalText;
    private int secondsLeft;
    private boolean counting;

    /**
     * From 60, the 59th tick shows 1s and the 60th reaches 0 and ends the count, 60 seconds after
     * startCount.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(countText(secondsLeft));
                postDelayed(this, 1000);
            } else {
                stopCount();
            }
        }
    };

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCount() {
        // Only a start from rest saves the text, so a restart mid-count never saves a countdown
        // string such as 42s as the normal text.
        if (!counting) {
            normalText = getText();
        }
        // Drops any pending tick so a restart never leaves two ticks running.
        removeCallbacks(tick);
        counting = true;
        secondsLeft = SECONDS;
        setEnabled(false);
        setText(countText(secondsLeft));
        postDelayed(tick, 1000);
    }

    private void stopCount() {
        removeCallbacks(tick);
        counting = false;
        setText(normalText);
        setEnabled(true);
    }

    /**
     * The text shown while counting, with the seconds left.
     */
    protected CharSequence countText(int seconds) {
        return seconds + "s";
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further ticks once the view leaves its window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
