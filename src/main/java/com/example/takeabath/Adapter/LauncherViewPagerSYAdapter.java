/*
 * Feeds a ViewPager with pages that each show one remote image, loaded by Picasso from the list
 * given to setAdapterData. That setter has to run before the pager asks for getCount, because the
 * list field starts out null. It also pads short lists so the pager gets four pages.
 * instantiateItem inflates a fresh page per position, adds it to the container and returns the
 * page view itself as the key object, which isViewFromObject and destroyItem rely on.
 */
package com.example.takeabath.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.example.takeabath.Bean.GetIndexInfoBean;
import com.example.takeabath.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LauncherViewPagerSYAdapter extends PagerAdapter {


    // 上下文
    private Context mContext;

    public LauncherViewPagerSYAdapter(Context context) {
        this.mContext = context;
    }
    //页面容器
    private List<GetIndexInfoBean.DataBean.ImglistBean> pagesArrayList;

    //设置viewpager数据源
    public void setAdapterData(List<GetIndexInfoBean.DataBean.ImglistBean> pagesArrayList) {
        this.pagesArrayList = pagesArrayList;

        // An empty list only raises a toast and stays empty, so getCount returns 0 and no pages
        // are built.
        if (pagesArrayList.size() < 1) {
            Toast.makeText(mContext, "ViewPager item size=0", Toast.LENGTH_LONG).show();

        } else if (this.pagesArrayList.size() < 2) {
            // The caller's own list object is grown here: a single entry A becomes A, A, A, A.
            this.pagesArrayList.add(this.pagesArrayList.get(0));
            this.pagesArrayList.add(this.pagesArrayList.get(0));
            this.pagesArrayList.add(this.pagesArrayList.get(0));

        } else if (this.pagesArrayList.size() < 3) {
            // Two entries A, B become A, B, A, B, so the pager again has four pages.
            this.pagesArrayList.add(this.pagesArrayList.get(0));
            this.pagesArrayList.add(this.pagesArrayList.get(1));
        }

        System.out.println("-----> PagerAdapter中item的个数=" + this.pagesArrayList.size());
    }

    /**
     * 1)获取viewpager item个数
     */
    @Override
    public int getCount() {
        return pagesArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object for a page is the inflated view returned by instantiateItem, so identity
        // comparison is enough.
        return (view == o);
    }


    /**
     * Holds only the most recently inflated page; every call to instantiateItem overwrites it.
     */
    private View itemView;

    /**
     * 2)实例化ViewPager中item
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pagesArrayList.size() > 0) {

            itemView = LayoutInflater.from(mContext).inflate(R.layout.guide_pager_adapter, null);
            itemView.setFocusable(true);
            // Picasso below loads the entry at position modulo the list size, scaled with fit() to
            // this view's laid-out size.
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

            //将图片设置到ImageView控件上
            Picasso.with(mContext)
                    .load(String.valueOf(pagesArrayList.get(position % pagesArrayList.size()).getImgsrc()))
                    .fit()
                    .into(imageView);

            //添加到viewpager
            container.addView(itemView);

            return itemView;
        } else {
            return null;
        }
    }


    /**
     * 4)de-实例化ViewPager中item
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as this page's key object.
        container.removeView((View) object);
    }


}
