/*
 * Feeds a ListView with one image per entry of a single bargain record's content list. getView
 * inflates litem_xq_listview only when no recycled row is given and keeps the image view in a
 * tagged ViewHolder. Picasso then loads the entry at that position, converted to text, into that
 * view.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.takeabath.Bean.getBargainInfoBean;
import com.example.takeabath.R;
import com.squareup.picasso.Picasso;

public class xq_new_Tick_Adapter extends BaseAdapter {
    private final getBargainInfoBean.DataBean ImageViewlist;
    private final Context context1;

    public xq_new_Tick_Adapter(getBargainInfoBean.DataBean ImageViewlist, Context context1) {
        this.ImageViewlist = ImageViewlist;
        this.context1 = context1;
    }
    @Override
    public int getCount() { // 要呈现选项的数量
        // The row count is the content list's size, so both the record and its list must be
        // non-null.
        return ImageViewlist.getContent().size();
    }

    @Override
    public Object getItem(int i) { // 每个选项，即item的对象
        return null; }
    @Override
    public long getItemId(int i) { return 0; }

    ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) { // 每个item的样式

        if (convertView == null) {
            convertView = LayoutInflater.from(context1).inflate(R.layout.litem_xq_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.sp_xq_content = (ImageView) convertView.findViewById(R.id.sp_xq_content);

            convertView.setTag(viewHolder);
        }
        else {viewHolder = (ViewHolder) convertView.getTag();}
        // Without fit() the picture keeps its own size, and the image view's layout decides how it
        // is shown.
        Picasso.with(context1).load(String.valueOf(ImageViewlist.getContent().get(position))).into(viewHolder.sp_xq_content);
        return convertView;
    }
    private class ViewHolder {
        public ImageView sp_xq_content;
    }
}
