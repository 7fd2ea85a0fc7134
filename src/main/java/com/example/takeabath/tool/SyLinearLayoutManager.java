/*
 * Only the vertical scroll check is overridden. Orientation, reverse layout and everything else
 * stay at LinearLayoutManager's defaults.
 */
package com.example.takeabath.tool;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for the short label rows inside list items: the row never scrolls
 * vertically, so vertical drags go to the list around it.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false also stops the RecyclerView from flinging vertically.
        return false;
    }
}
