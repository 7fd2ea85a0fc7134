/*
 * Shows recommended product cards in a two-column staggered grid: image, title, price, a
 * struck-through original price and a horizontal row of label chips. Each card holder builds its
 * own MineRecommendTagAdapter once in initView and swaps in the current item's labels on every
 * bind, so the nested list is reused as cards recycle. The card image height is set from the
 * screen width when a holder is created, which requires the adapter's context to be an
 * AppCompatActivity.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.takeabath.Bean.MineInfoBean;
import com.example.takeabath.R;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.SyLinearLayoutManager;

public class MineRecommendAdapter extends AppAdapter<MineInfoBean.DataBean.ListDTO> {

    public MineRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;

    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private CustomRoundAngleImageView itemMyTupian;
        private MyTextView itemMyTitle;
        private RecyclerView myRlTj;
        private TextView itemMyPriceTubiao;
        private MyTextView itemMyPrice;
        private MyTextView itemMyPriceOriginal;
        private MineRecommendTagAdapter adapter;

        public ViewHolder() {
            super(R.layout.item_mine_recommend);
            initView();

        }

        private void initView() {
            itemMyTupian = (CustomRoundAngleImageView) findViewById(R.id.item_my_tupian);
            itemMyTitle = (MyTextView) findViewById(R.id.item_my_title);
            myRlTj = (RecyclerView) findViewById(R.id.my_rl_tj);
            itemMyPriceTubiao = (TextView) findViewById(R.id.item_my_price_tubiao);
            itemMyPrice = (MyTextView) findViewById(R.id.item_my_price);
            itemMyPriceOriginal = (MyTextView) findViewById(R.id.item_my_price_original);

            // This cast throws ClassCastException if the adapter was built with a context that is
            // not an AppCompatActivity.
            Display display = ((AppCompatActivity) MineRecommendAdapter.this.getContext()).getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            ViewGroup.LayoutParams params = itemMyTupian.getLayoutParams();
            // The image height is half the width left after 65 px; a 1080 px wide screen gives
            // (1080 - 65) / 2 = 507 px, the integer division dropping the half.
            params.height = (width - 65) / 2;
            itemMyTupian.setLayoutParams(params);
            // One tag adapter per holder, kept across binds; onBindView only replaces its data.
            adapter = new MineRecommendTagAdapter(getContext());
            myRlTj.setAdapter(adapter);

        }

        @Override
        public void onBindView(int position) {
            MineInfoBean.DataBean.ListDTO item = getItem(position);
            Glide.with(MineRecommendAdapter.this.getContext()).load(item.getImage()).into(itemMyTupian);
            itemMyTitle.setText(item.getTitle());
            itemMyPrice.setText(item.getPrice());
            // The original price gets a "￥" prefix, while the current price above is set exactly
            // as given.
            itemMyPriceOriginal.setText("￥" + item.getSprice());
            // setFlags replaces the paint's whole flag set with the strike-through flag rather
            // than adding to it.
            itemMyPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.setData(item.getLabel());

        }

        private int px2dp(Context context, float pxValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Divides by screen density and rounds to nearest: at density 3, 300 px gives 300 / 3
            // + 0.5 = 100.5, cast down to 100.
            return (int) (pxValue / scale + 0.5f);
        }
    }


    /**
     * Inner, non-static adapter for one card's labels, laid out as a single horizontal row where
     * each cell is one text view holding the label name.
     */
    public class MineRecommendTagAdapter extends AppAdapter<MineInfoBean.DataBean.ListDTO.LabelDTO> {


        public MineRecommendTagAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            return linearLayoutManager;
        }

        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private TextView tv_my_lable;

            public ViewHolder() {
                super(R.layout.item_my_lable);
                initView();
            }

            private void initView() {
                tv_my_lable = (TextView) findViewById(R.id.tv_my_lable);
            }

            @Override
            public void onBindView(int position) {
                MineInfoBean.DataBean.ListDTO.LabelDTO item = getItem(position);
                tv_my_lable.setText(item.getName());
            }
        }
    }
}
