// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves.
// A working replacement: a FlowLayout filled from a TagAdapter, one TagView per tag. A tap calls
// the OnTagClickListener first; when there is none or it returns false, the tap toggles the tag's
// selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * This layout has no maximum selection count and no OnSelectListener, unlike the library's
 * TagFlowLayout, so any number of tags can be selected and changes are reported only through
 * getSelectedList.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new HashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter tagAdapter) {
        if (adapter != null) {
            adapter.attached = null;
        }
        adapter = tagAdapter;
        adapter.attached = this;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView frame = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            if (tag.getLayoutParams() != null) {
                frame.setLayoutParams(generateLayoutParams(tag.getLayoutParams()));
            } else {
                frame.setLayoutParams(generateDefaultLayoutParams());
            }
            frame.addView(tag, new TagView.LayoutParams(TagView.LayoutParams.MATCH_PARENT,
                    TagView.LayoutParams.MATCH_PARENT));
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(frame, position);
                }
            });
            addView(frame);
        }
        applySelection(adapter.preselected);
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    void applySelection(Set<Integer> positions) {
        selected.clear();
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = positions.contains(i);
            ((TagView) getChildAt(i)).setChecked(checked);
            if (checked) {
                selected.add(i);
            }
        }
    }

    private void onTagTapped(TagView frame, int position) {
        if (onTagClickListener != null && onTagClickListener.onTagClick(frame.getTagView(), position, this)) {
            return;
        }
        frame.toggle();
        if (frame.isChecked()) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
    }
}
