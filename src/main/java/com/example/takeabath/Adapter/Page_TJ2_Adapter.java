/*
 * Lists index items in a RecyclerView using the recview_like row layout. Each row shows an entry's
 * title, price, crossed-out original price and sold count, and Picasso loads its picture scaled to
 * the image view. Tapping the row's sy_sp container opens CommodityDetailsActivity, passing the
 * entry's id as a string under "Shop_id". The ViewHolder resolves the row's views once per
 * inflated row, so binding only sets values.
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
import com.example.takeabath.Bean.GetIndexItemBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.YuanJiaoImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Page_TJ2_Adapter extends RecyclerView.Adapter<Page_TJ2_Adapter.ViewHolder> {
    private final List<GetIndexItemBean.DataBean> list;
    private Context context;

    public Page_TJ2_Adapter(List<GetIndexItemBean.DataBean> list, Context context) {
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
        holder.like__recler_sprice.setText("¥" + list.get(position).getPrice());
        holder.like_recler_old_rackrate.setText("¥" + list.get(position).getOutprice());
        // Sold count after 已售 (sold), e.g. 8 shows as 已售8.
        holder.tv_yishou.setText("已售" + list.get(position).getSalecount());
        holder.like_recler_old_rackrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // fit() waits until the image view is measured and then resizes the picture to its bounds.
        Picasso.with(context).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.like_recler_logo);

        // Each bind sets a fresh listener, replacing the one left by the row this holder showed
        // before.
        holder.sy_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                // Reuses an existing detail screen in the task and closes the screens above it,
                // rather than stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Reads the entry at the position this row was bound with; String.valueOf gives
                // the id as text whatever its type.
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
