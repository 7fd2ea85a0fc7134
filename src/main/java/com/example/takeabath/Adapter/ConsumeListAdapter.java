/*
 * Shows a consumption order list for AppAdapter, one row per order with its number, time, quantity
 * and total. Each holder inflates item_my_consume and caches four TextViews.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.takeabath.Bean.MyConsumeListBean;
import com.example.takeabath.R;

/**
 *    desc   : 消费明细主列表
 */
public class ConsumeListAdapter extends AppAdapter<MyConsumeListBean.DataBean.ListBean> {

    public ConsumeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView orderView;
        private final TextView timeView;
        private final TextView countView;
        private final TextView totalView;


        private ViewHolder() {
            super(R.layout.item_my_consume);
            orderView = findViewById(R.id.tv_consume_orderno);
            timeView = findViewById(R.id.tv_consume_time);
            countView = findViewById(R.id.tv_consume_count);
            totalView = findViewById(R.id.tv_consume_total);
        }

        @Override
        public void onBindView(int position) {

            // The item is fetched once and reused for all four fields.
            MyConsumeListBean.DataBean.ListBean item = getItem(position);

            orderView.setText(item.getOrderno());
            timeView.setText(item.getTime());
            // The count and total are prefixed with the labels "数量：" and "总计：", so a num of 3
            // shows as "数量：3".
            countView.setText("数量：" + item.getNum());
            totalView.setText("总计：" + item.getPrice());
        }
    }
}
