/*
 * Shows a consumption-detail list for AppAdapter, one BargainDTO per row with a cover image,
 * title, "￥" price and "×" quantity. Each holder passes its layout id to the superclass and then
 * caches its views. onBindView reads the item at the given position and fills those views.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.takeabath.Bean.MyConsumeDetailBean;
import com.example.takeabath.R;

/**
 *    desc   : 消费明细列表
 */
public class ConsumeDetailAdapter extends AppAdapter<MyConsumeDetailBean.DataBean.BargainDTO> {

    public ConsumeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final AppCompatImageView ivConsumeCover;
        private final AppCompatTextView tvConsumeName;
        private final AppCompatTextView tvConsumePrice;
        private final AppCompatTextView tvConsumeCount;


        private ViewHolder() {
            // The layout id goes to the superclass first, so the findViewById calls below can
            // resolve the views.
            super(R.layout.item_my_consume_detail);
            ivConsumeCover = findViewById(R.id.iv_consume_cover);
            tvConsumeName = findViewById(R.id.tv_consume_name);
            tvConsumePrice = findViewById(R.id.tv_consume_price);
            tvConsumeCount = findViewById(R.id.tv_consume_count);
        }

        @Override
        public void onBindView(int position) {
            // getItem(position) must return a non-null item, because its getters are called
            // without a check.
            MyConsumeDetailBean.DataBean.BargainDTO item = getItem(position);
            tvConsumeName.setText(item.getTitle());
            tvConsumePrice.setText("￥" + item.getPrice());
            tvConsumeCount.setText("×" + item.getNum());

            // CenterCrop runs before RoundedCorners, so the corners are rounded on the final
            // cropped bitmap. The dp_5 dimension is converted to pixels and truncated to an int
            // radius.
            Glide.with(getContext())
                    .load(item.getImg())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5))))
                    .into(ivConsumeCover);
        }
    }

}
