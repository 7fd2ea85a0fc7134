/*
 * Turns a list of picture addresses into list rows: getCount sizes the list, and getView reuses a
 * recycled row or inflates a new one, then has Glide load the entry at that position into the
 * row's image view. Each entry goes through String.valueOf first, so the element type does not
 * matter as long as its text form is the address.
 */
package com.example.takeabath.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.takeabath.Activity.EvaluationDetailsActivity;
import com.example.takeabath.R;

import java.util.List;

/**
 * The pictures of one review on EvaluationDetailsActivity: one image row per picture address.
 */
public class xq_pj_Adapter extends BaseAdapter {
    private final List<?> imglist;
    private final EvaluationDetailsActivity context;

    public xq_pj_Adapter(List<?> imglist, EvaluationDetailsActivity context) {
        this.imglist = imglist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getItem or getView for a
        // position.
        return imglist == null ? 0 : imglist.size();
    }

    @Override
    public Object getItem(int i) {
        return imglist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.litem_xq_listview, viewGroup, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.sp_xq_content);
        Glide.with(context).load(String.valueOf(imglist.get(position))).into(image);
        return convertView;
    }
}
