/*
 * Lists liked items in a RecyclerView with recview_like rows and sends a tapped item to one of two
 * detail screens. Binding fills the row's texts from the entry at that position, strikes through
 * the original price and loads the picture with Picasso. On a tap, the entry's wltype decides the
 * target: "1" opens NewCommodityDetailsActivity and any other value opens
 * StoreTicketingDetailsActivity. Both screens receive the entry id as a string under "bid".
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

import com.example.takeabath.Bean.GetLikeItemBean;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TJ_Adapter extends RecyclerView.Adapter<TJ_Adapter.ViewHolder> {
    private final List<GetLikeItemBean.DataBean> list;
    /**
     * Used to load pictures and to start both detail screens.
     */
    private final Context context;


    public TJ_Adapter(List<GetLikeItemBean.DataBean> list, Context context) {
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
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        holder.like_recler_title.setText(list.get(position).getTitle());
        holder.like__recler_sprice.setText("¥" + list.get(position).getPrice());
        holder.like_recler_old_rackrate.setText("¥" + list.get(position).getOutprice());
        // Sold count after 已售 (sold), e.g. 5 gives 已售5.
        holder.tv_yishou.setText("已售" + list.get(position).getSalecount());
        holder.like_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Picasso.with(context).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.like_recler_logo);

        // The listener keeps the position from bind time and looks the entry up again on each tap.
        holder.sy_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on wltype, so it must not be null; the match is on exact text,
                // so "1" goes here while "01" or " 1" take the else branch.
                if (list.get(position).getWltype().equals("1")){
                    Intent intent=new Intent(context, NewCommodityDetailsActivity.class);
                    intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                    context.startActivity(intent);
                }else{
                    // Uses the same "bid" extra as the other branch, so both screens read the id
                    // under one key.
                    Intent intent=new Intent(context, StoreTicketingDetailsActivity.class);
                    intent.putExtra("bid", String.valueOf(list.get(position).getId()));
                    context.startActivity(intent);
                }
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
