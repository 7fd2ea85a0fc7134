/*
 * Shows MeDataBean items in a four-column grid, each cell pairing a Glide-loaded icon with a name.
 * The base adapter asks onCreateViewHolder for holders, and each holder inflates me_data_item,
 * finds its two views once, and fills them per position in onBindView.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.takeabath.Bean.MeDataBean;
import com.example.takeabath.R;

public class MeDataAdapter extends AppAdapter<MeDataBean> {

    public MeDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private AppCompatTextView mName;
        private AppCompatImageView mIc;


        public ViewHolder() {
            super(R.layout.me_data_item);
            mName = findViewById(R.id.tv_mine_data_name);
            mIc = findViewById(R.id.iv_mine_data_ic);

        }

        @Override
        public void onBindView(int position) {
            MeDataBean item = getItem(position);
            // An icon of 0 means there is no icon value, so img is loaded instead; any non-zero
            // icon is used over img.
            Glide.with(getContext()).load(item.getIcon()==0?item.getImg() : item.getIcon()).into(mIc);
            // Concatenating with "" turns a null name into the text "null" rather than passing
            // null to setText.
            mName.setText("" + item.getName());

        }
    }
}
