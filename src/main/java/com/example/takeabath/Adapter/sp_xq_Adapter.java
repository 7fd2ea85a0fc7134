/*
 * Feeds a ListView of comment entries; each row shows a round-cropped avatar, a nickname and the
 * comment text. getView inflates item_listview_content only when no recycled row is passed in, and
 * stores the found views in a ViewHolder set as the row's tag. On reuse it reads them back from
 * the tag. Glide loads the avatar with a CircleCrop transform, with the request tied to the owning
 * CommodityDetailsActivity.
 */
package com.example.takeabath.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Bean.GetItemInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;

import java.util.List;

public class sp_xq_Adapter extends BaseAdapter {
    private final List<GetItemInfoBean.DataBean.ComlistBean> ImageViewlist;
    private final CommodityDetailsActivity context;
    public sp_xq_Adapter(List<GetItemInfoBean.DataBean.ComlistBean> ImageViewlist, CommodityDetailsActivity context) {
        this.ImageViewlist = ImageViewlist;
        this.context = context;
    }
    @Override
    public int getCount() { // 要呈现选项的数量
        return ImageViewlist.size();
    }

    @Override
    public Object getItem(int i) { // 每个选项，即item的对象
        // Returns null for every index; getItemId below returns 0 for every row.
        return null; }
    @Override
    public long getItemId(int i) { return 0; }

    /**
     * Reassigned on each getView call, so it only refers to the row being built at that moment.
     */
    ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) { // 每个item的样式

        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes on the root element in the XML
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_content, null);
            viewHolder = new ViewHolder();
            viewHolder.pl_xq_logo = convertView.findViewById(R.id.pl_xq_logo);
            viewHolder.pl_name = convertView.findViewById(R.id.pl_name);
            viewHolder.pl_xq_title = convertView.findViewById(R.id.pl_xq_title);
            convertView.setTag(viewHolder);
        }
        else {viewHolder = (ViewHolder) convertView.getTag();}

        Glide.with(context).load(String.valueOf(ImageViewlist.get(position).getHeadimg())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.pl_xq_logo);

        viewHolder.pl_name.setText(ImageViewlist.get(position).getNickname());
        viewHolder.pl_xq_title.setText(ImageViewlist.get(position).getContent());

        return convertView;
    }
    private class ViewHolder {
        public ImageView pl_xq_logo;
        public MyTextView pl_name,pl_xq_title;
    }

}
