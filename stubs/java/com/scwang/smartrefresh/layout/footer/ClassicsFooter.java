// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry serves.
// The load-more footer: a line of text that SmartRefreshLayout shows at its bottom while loading
// and once there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain centred TextView here; the library's ClassicsFooter also shows arrow and progress icons.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLoading();
    }

    public void setLoading() {
        setText("正在加载...");
    }

    public void setNoMoreData() {
        setText("没有更多数据了");
    }
}
