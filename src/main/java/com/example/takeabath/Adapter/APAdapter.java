/*
 * Fills a RecyclerView with shop items, showing each one's title, a "¥" price and a Picasso-loaded
 * image. Tapping a row's ll_sp container starts CommodityDetailsActivity with that item's id as
 * the "Shop_id" extra. The constructor only accepts a CommodityDetailsActivity, so the screen that
 * hosts this list opens another copy of itself for the chosen item.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.CommodityDetailsActivity;
import com.example.takeabath.Bean.GetItemInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class APAdapter extends RecyclerView.Adapter<APAdapter.ViewHolder> {
    private List<GetItemInfoBean.DataBean.ShopitemBean> list;
    private Context context;

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up once the adapter is notified.
     */
    public APAdapter(List<GetItemInfoBean.DataBean.ShopitemBean> list,CommodityDetailsActivity context) {

        this.list=list;
        this.context=context;

    }

    @Override
    public APAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent so its XML layout params apply, but
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_sp_xq,parent,false);
        APAdapter.ViewHolder VH = new APAdapter.ViewHolder(view);

        return VH;
    }

    @Override
    public void onBindViewHolder(APAdapter.ViewHolder holder, int position) {
        holder.sp_xq_recler_title.setText(list.get(position).getTitle());
        holder.sp_xq_recler_sprice.setText("¥"+list.get(position).getPrice());
        // fit() resizes the image to the ImageView's measured bounds, so Picasso waits until the
        // view has been laid out.
        Picasso.with(context).load(String.valueOf(list.get(position).getShowimg())).fit().into(holder.recler_logo);


        holder.ll_sp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CommodityDetailsActivity.class);
                // The id is sent as a String under "Shop_id", so the receiving activity must read
                // it as a string extra.
                intent.putExtra("Shop_id",String.valueOf(list.get(position).getId()));

                // Because context is an Activity, startActivity works without adding
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called directly.
        return list.size();
    }

    /**
     * Holds the four row views looked up once per inflated row, so rebinding does not search the
     * hierarchy again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView recler_logo;
        private final LinearLayout ll_sp;
        private final MyTextView  sp_xq_recler_title,sp_xq_recler_sprice;
        public ViewHolder(View view) {
            super(view);
            recler_logo=view.findViewById(R.id.recler_logo);
            sp_xq_recler_title=view.findViewById(R.id.sp_xq_recler_title);
            sp_xq_recler_sprice=view.findViewById(R.id.sp_xq_recler_sprice);
            ll_sp=view.findViewById(R.id.ll_sp);




        }
    }
}
