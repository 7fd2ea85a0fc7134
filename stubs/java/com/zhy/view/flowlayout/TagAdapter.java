// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves.
// Supplies the tags of a TagFlowLayout: one view per item, and the positions shown as selected
// first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> preselected = new HashSet<>();
    TagFlowLayout attached;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * This adapter has no onSelected, unSelected or notifyDataChanged, unlike the library's
     * adapter, so a changed list shows only after setAdapter is called again.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions as selected, in the layout that shows this adapter too. */
    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int position : positions) {
            preselected.add(position);
        }
        if (attached != null) {
            attached.applySelection(preselected);
        }
    }
}
