/*
 * A RelativeLayout that measures itself as a square whose side equals the screen width captured at
 * construction.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class IdeaReclativelayout  extends RelativeLayout{

    private Point point;
    public IdeaReclativelayout(Context context) {
        this(context,null);
    }
    public IdeaReclativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        point =new Point();
        wm.getDefaultDisplay().getSize(point);
    }

    /**
     * 重写RelativeLayout 的onMeasure，宽高都设为屏幕宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super still runs so child views get measured against the original specs; only this
        // layout's own size is then overwritten with point.x by point.x.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(point.x,point.x);
    }
}
