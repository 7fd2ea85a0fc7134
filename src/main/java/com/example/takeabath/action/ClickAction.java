/*
 * Lets the implementor itself receive clicks from many views: both overloads call
 * setOnClickListener(this) on each view, so onClick must tell the views apart, for example by id.
 */
package com.example.takeabath.action;

import android.view.View;

/**
 * Click handling for a screen that is its own View.OnClickListener: setOnClickListener registers
 * it on many views at once, given as views or as ids that the screen's findViewById finds.
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(int id);

    /**
     * Every id must resolve; if findViewById returns null, the call throws a NullPointerException.
     */
    default void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    default void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
}
