/*
 * Keeps its own list of T and turns each change to it into the matching RecyclerView notification.
 * Subclasses only supply view holders and read rows with getItem.
 */
package com.example.takeabath.Adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items of type T, which the adapter keeps and changes.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
    private final List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> items) {
        // The items are copied into the owned list, so later changes to the caller's list are not
        // seen. A null argument just empties the list.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        // Only the new range is announced: with 5 rows and 3 added, rows 5 to 7 are reported as
        // inserted.
        notifyItemRangeInserted(start, items.size());
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        addItem(data.size(), item);
    }

    public void addItem(int position, T item) {
        // position may run from 0 to the current size; List.add throws outside that range.
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }
}
