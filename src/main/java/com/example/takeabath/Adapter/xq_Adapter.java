/*
 * Turns the item's content list into ListView rows. Each row inflates litem_xq_listview, and Glide
 * loads the entry, as text, as an image address.
 */
package com.example.takeabath.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Bean.GetItemInfoBean;
import com.example.takeabath.R;

/**
 * The item's detail pictures on CommodityDetailsActivity: one image row per entry of the item's
 * content list.
 */
public class xq_Adapter extends BaseAdapter {
    /**
     * Held by reference, so the content list is read afresh on every getCount and getView call.
     */
    private final GetItemInfoBean.DataBean data;
    private final CommodityDetailsActivity context;

    public xq_Adapter(GetItemInfoBean.DataBean data, CommodityDetailsActivity context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null content list counts as no rows rather than failing.
        return data.getContent() == null ? 0 : data.getContent().size();
    }

    @Override
    public Object getItem(int i) {
        return data.getContent().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A row is inflated only when no recycled row is offered; a reused row just gets its
            // image reloaded.
            convertView = LayoutInflater.from(context).inflate(R.layout.litem_xq_listview, viewGroup, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.sp_xq_content);
        // String.valueOf turns each entry into the address Glide loads, whatever type the list
        // holds.
        Glide.with(context).load(String.valueOf(data.getContent().get(position))).into(image);
        return convertView;
    }
}
