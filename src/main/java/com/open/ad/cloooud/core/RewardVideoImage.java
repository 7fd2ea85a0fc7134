/*
 * An ImageView whose drawing is clipped so its bottom edge bows downward: the top and sides are
 * straight, and a curve runs from 18 dp above each bottom corner down to the bottom centre.
 */
package com.open.ad.cloooud.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.open.ad.polyunion.DeviceInfo;

public class RewardVideoImage extends ImageView {

    /**
     * Set only by the one-argument constructor; when the view is inflated from XML it stays 0, so
     * the 18 dp offset becomes 0 and the bottom edge is drawn straight.
     */
    public float density;

    public RewardVideoImage(Context context) {
        super(context);
        density = DeviceInfo.getDisplayMetrics(context).density;
    }

    public RewardVideoImage(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public RewardVideoImage(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDraw(Canvas canvas) {
        //申明一个Path对象
        Path path = new Path();
        //把这个点设为起始点
        path.moveTo(0, 0);
        path.lineTo(0, this.getHeight() - (int) (18 * density));
        path.quadTo(this.getWidth() / 2, this.getHeight(), this.getWidth(), this.getHeight() - (int) (18 * density));
        path.lineTo(this.getWidth(), 0);
        //close：曲线之处首尾相连闭合,但是没有实心曲线
        path.close();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Clipping before super.onDraw makes the image itself take the curved shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
