/*
 * Shows a list of person records, each with a name, an ID number and a check icon, using
 * item_youke rows. onBindViewHolder draws the icon from the record's isCheck flag and hooks the
 * edit and check icons to listeners that the owner sets through the two setters. The adapter only
 * reports the tapped position; changing the flag and refreshing the row are left to the listener's
 * owner.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Bean.YoukeInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;

import java.util.List;

public class SelectYouKeAdapter extends RecyclerView.Adapter<SelectYouKeAdapter.ViewHolder> {
    private final List<YoukeInfoBean> list;
    private final Context context1;

    public SelectYouKeAdapter(List<YoukeInfoBean> list, Context context1) {
        this.list = list;
        this.context1 = context1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youke, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getName());
        // Puts 身份证： (ID card) before the number.
        holder.tv_num.setText("身份证："+list.get(position).getNum());
        // The icon follows the record's flag on every bind, so a reused row never keeps the
        // previous record's image.
        if (list.get(position).isCheck()){
            holder.iv_check.setImageResource(R.mipmap.pay_bt_xuanze_red);
        }else{
            holder.iv_check.setImageResource(R.mipmap.pay_bt_xuanze_hui);
        }
        holder.iv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // oneditListener must be set before any tap, or this call throws a
                // NullPointerException.
                oneditListener.edit(position);
            }
        });
        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oncheckListener.check(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final MyTextView tv_name,tv_num;
        private final ImageView iv_check,iv_bianji;


        public ViewHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_num = view.findViewById(R.id.tv_num);
            iv_check = view.findViewById(R.id.iv_check);
            iv_bianji = view.findViewById(R.id.iv_bianji);
        }
    }


    /**
     * Receives the row index of a tapped edit icon.
     */
    private OneditListener oneditListener;
    public interface OneditListener{
        void edit(int position);
    }
    public void setOneditListener(OneditListener oneditListener){
        this.oneditListener=oneditListener;
    }

    /**
     * Receives the row index of a tapped check icon; like the edit listener, it must be set before
     * any tap.
     */
    private OncheckListener oncheckListener;
    public interface OncheckListener{
        void check(int position);
    }
    public void setOnCheckListener(OncheckListener oncheckListener){
        this.oncheckListener=oncheckListener;
    }

}
