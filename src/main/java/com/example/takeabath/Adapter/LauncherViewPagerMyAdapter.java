/*
 * Each page inflates guide_pager_adapter, and Glide loads the entry's image address into it. The
 * page view itself is the key the pager tracks, and getsteee hands the entries back out.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.example.takeabath.Bean.GetUserDataBean;
import com.example.takeabath.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the mine tab's (MyFragent) banner, one picture per image entry; setAdapterData gives the entries.
 */
public class LauncherViewPagerMyAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Starts empty, so getCount is 0 before any data arrives.
     */
    private List<GetUserDataBean.DataBean.ImglistBean> pagesArrayList = new ArrayList<>();

    public LauncherViewPagerMyAdapter(Context context) {
        this.mContext = context;
    }

    public void setAdapterData(List<GetUserDataBean.DataBean.ImglistBean> pagesArrayList) {
        // Keeps the caller's list itself, not a copy, so the pager sees later changes to it only
        // after another notify call.
        this.pagesArrayList = pagesArrayList;
        notifyDataSetChanged();
    }

    /**
     * The image entries given to setAdapterData.
     */
    public List<GetUserDataBean.DataBean.ImglistBean> getsteee() {
        // Returns the same list object, so changes made through it reach the pager only after a
        // notify call.
        return pagesArrayList;
    }

    @Override
    public int getCount() {
        return pagesArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.guide_pager_adapter, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        Glide.with(mContext).load(pagesArrayList.get(position).getImgsrc()).into(imageView);
        // The pager leaves adding the page to the adapter; destroyItem removes the same view
        // again.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
