/*
 * A ListView that always measures as a square with the screen width as its side, taken once in the
 * constructor.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ListView;

public class IdeaListVIew extends ListView {
    private Point point;
    public IdeaListVIew(Context context) {
        this(context,null);
    }
    public IdeaListVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        point =new Point();
        // point is filled only here, so a later rotation or display change does not update the
        // measured side.
        wm.getDefaultDisplay().getSize(point);
    }

    /**
     * 重写ListView 的onMeasure，宽高都设为屏幕宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(point.x,point.x);
    }
}
