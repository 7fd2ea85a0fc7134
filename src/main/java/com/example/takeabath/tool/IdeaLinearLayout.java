/*
 * A LinearLayout that, after normal measuring, sizes itself as a square whose side is the screen
 * width read when it was constructed.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class IdeaLinearLayout extends LinearLayout {
    private Point point;
    public IdeaLinearLayout(Context context) {
        this(context,null);
    }
    public IdeaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        point =new Point();
        wm.getDefaultDisplay().getSize(point);
    }

    /**
     * 重写LinearLayout 的onMeasure，宽高都设为屏幕宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces super's size regardless of the parent's specs; on a 1080-pixel-wide display the
        // layout becomes 1080 by 1080.
        setMeasuredDimension(point.x,point.x);
    }
}
