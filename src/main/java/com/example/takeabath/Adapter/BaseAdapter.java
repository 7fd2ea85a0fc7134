/*
 * Holds the context, and the RecyclerView while attached, and binds each row by calling its
 * holder's onBindView. Item clicks go to an OnItemClickListener. Holders are inner classes, so
 * they reach the adapter's context, RecyclerView and listener directly.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the RecyclerView adapters whose view holders inflate their own item layout and bind
 * themselves (ViewHolder.onBindView). A RecyclerView without a layout manager gets the one of
 * generateDefaultLayoutManager (a vertical list unless overridden). Item taps go to the
 * OnItemClickListener.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;
    /**
     * Set on attach and cleared on detach. ViewHolder uses it as the inflate parent and as the
     * first argument of onItemClick, so it is null whenever the adapter is detached.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Binding is handed to the holder, so subclasses do not override this method.
        holder.onBindView(position);
    }

    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager that is already set is kept; only a RecyclerView without one gets the
        // default.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(generateDefaultLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(int layoutId) {
            // The attached RecyclerView is the parent, so the item layout's size params apply.
            // attachToRoot is false because RecyclerView adds the view itself.
            this(LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Each holder is its own click listener, set once when the holder is created.
            itemView.setOnClickListener(this);
        }

        public abstract void onBindView(int position);

        public final <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, not bind time, so a row moved since binding
            // reports where it is now. NO_POSITION, during a pending change or a removal, skips
            // the callback.
            int position = getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, itemView, position);
            }
        }
    }
}
