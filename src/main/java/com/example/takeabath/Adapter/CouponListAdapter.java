/*
 * Feeds a ListView with coupons, using the framework BaseAdapter rather than the app's own adapter
 * classes. getView fills five TextViews on the item_coupon row from the coupon at that position:
 * price, usage-type text, title, subtitle and type text.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.takeabath.Bean.CouponListBean;
import com.example.takeabath.R;

import java.util.List;

public class CouponListAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<CouponListBean.DataBean.ListBean> mlist;

    public CouponListAdapter(List<CouponListBean.DataBean.ListBean> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here, unlike getCount.
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflating with a null root drops the layout params on item_coupon's root. Recycled
            // convertViews skip inflation and are simply refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
        }
        // The views are looked up on every getView call because no holder is cached.
        TextView tv_price = convertView.findViewById(R.id.price);
        TextView tv_limit = convertView.findViewById(R.id.limit);
        TextView tv_name = convertView.findViewById(R.id.name);
        TextView tv_des = convertView.findViewById(R.id.des);
        TextView tv_type = convertView.findViewById(R.id.icon);


        // getPrice() is passed straight to setText, so it must return text, not an int resource
        // id.
        tv_price.setText(mlist.get(position).getPrice());
        tv_limit.setText(mlist.get(position).getUtype_txt());
        tv_name.setText(mlist.get(position).getTitle());
        tv_des.setText(mlist.get(position).getCtitle());
        tv_type.setText(mlist.get(position).getType_txt());

        return convertView;
    }
}
