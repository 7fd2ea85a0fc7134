/*
 * Changes only the text shown while counting; timing, disabling and restoring the button's own
 * text stay with CountDownButton.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown of CountDownButton, written out as "N秒后可重新发送" (seconds until a resend).
 */
public class CountDownButton1 extends CountDownButton {

    public CountDownButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence countText(int seconds) {
        return seconds + "秒后可重新发送";
    }
}
