/*
 * Lists new items in a RecyclerView with the recview_like row, one row per entry of the list it is
 * given. Binding copies the title, price, original price and sold count into the row's text views,
 * strikes through the original price and loads the picture with Picasso. A tap on the row's sy_sp
 * container starts CommodityDetailsActivity with the entry id under "Shop_id". Views are looked up
 * once in the ViewHolder constructor and reused on later binds.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Bean.getNewItemListInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Page_TJ4_Adapter extends RecyclerView.Adapter<Page_TJ4_Adapter.ViewHolder> {
    /**
     * Held as given; its size is the row count, and its positions index the bound rows.
     */
    private final List<getNewItemListInfoBean.DataBean> list;
    private Context context;

    public Page_TJ4_Adapter(List<getNewItemListInfoBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recview_like, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.like_recler_title.setText(list.get(position).getTitle());
        // Puts a yen sign before the price as returned, so 99 shows as ¥99.
        holder.like__recler_sprice.setText("¥" + list.get(position).getPrice());
        holder.like_recler_old_rackrate.setText("¥" + list.get(position).getOutprice());
        holder.tv_yishou.setText("已售" + list.get(position).getSalecount());
        holder.like_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Picasso ties the request to the image view, so a later load into the same reused view
        // replaces this one.
        Picasso.with(context).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.like_recler_logo);

        holder.sy_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No launch flags are added here, so the detail screen starts under its declared
                // launch mode.
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                intent.putExtra("Shop_id", String.valueOf(list.get(position).getId()));
                context.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final YuanJiaoImageView like_recler_logo;
        private final MyTextView like_recler_title, tv_yishou, like_recler_old_rackrate, like__recler_sprice;
        private final LinearLayout sy_sp;


        /**
         * Every id looked up here must exist in recview_like, because the binds call methods on
         * these views.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            like_recler_logo = view.findViewById(R.id.like_recler_logo);
            like_recler_title = view.findViewById(R.id.like_recler_title);
            tv_yishou = view.findViewById(R.id.tv_yishou);
            like__recler_sprice = view.findViewById(R.id.like_recler_sprice);
            like_recler_old_rackrate = view.findViewById(R.id.like_recler_old_rackrate);
            sy_sp = view.findViewById(R.id.sy_sp);
        }
    }

}
