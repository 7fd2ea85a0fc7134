/*
 * Shows liked items in a RecyclerView, one item_like_my row per list entry. onCreateViewHolder
 * inflates a row, and its ViewHolder finds the child views once; onBindViewHolder then fills those
 * views from the entry at the given position and loads its picture with Picasso. Tapping a row
 * opens CommodityDetailsActivity with the entry's id as the "Shop_id" extra. getItemCount reads
 * the list directly, so the row count follows the caller's list.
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
import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class My_Adapter extends RecyclerView.Adapter<My_Adapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy; after changing it, the caller must notify the adapter
     * for the rows to update.
     */
    private final List<GetLikeItemBean.DataBean> list;
    private final Context context1;

    public My_Adapter(List<GetLikeItemBean.DataBean> list, Context context1) {
        this.list = list;
        this.context1 = context1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_my, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.like_recler_title.setText(list.get(position).getTitle());
        // The raw price value after a yen sign, e.g. 12.5 shows as ¥12.5.
        holder.like__recler_sprice.setText("¥" + list.get(position).getPrice());
        holder.like_recler_old_rackrate.setText("¥" + list.get(position).getOutprice());
        // Sales count followed by 人付款 (people paid), e.g. 30 shows as 30人付款.
        holder.tv_yishou.setText(list.get(position).getSalecount()+"人付款");
        holder.like_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Picasso.with(context1).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.like_recler_logo);

        holder.ll_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context1, CommodityDetailsActivity.class);
                // If the detail screen is already in the task, the screens above it close and that
                // instance gets the new intent instead of a second copy starting.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Shop_id", String.valueOf(list.get(position).getId()));
                context1.startActivity(intent);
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
        private final LinearLayout ll_sp;


        public ViewHolder(@NonNull View view) {
            super(view);
            like_recler_logo = view.findViewById(R.id.like_recler_logo);
            like_recler_title = view.findViewById(R.id.like_recler_title);
            tv_yishou = view.findViewById(R.id.tv_yishou);
            like__recler_sprice = view.findViewById(R.id.like_recler_sprice);
            like_recler_old_rackrate = view.findViewById(R.id.like_recler_old_rackrate);
            ll_sp = view.findViewById(R.id.ll_sp);

        }
    }


}
