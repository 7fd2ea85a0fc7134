// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves.
// The refresh layout as the listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /**
     * Returns nothing here; SmartRefreshLayout's finishRefresh returns the layout for chaining.
     */
    void finishRefresh(int delayed);
}
