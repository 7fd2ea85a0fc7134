/*
 * Adds nothing to NoScrollListView; the constructor passes the context and attributes on, so it
 * also shows every row.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height list of NoScrollListView, under the name the detail screens use for it.
 */
public class ListViewForScrollView extends NoScrollListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
