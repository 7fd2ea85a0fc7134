/*
 * Only showAsDropDown(View) is adjusted; the other show calls keep the size passed to the
 * constructor.
 */
package com.example.takeabath.tool;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose showAsDropDown opens below the anchor on Android 7 and later too: from
 * Android 7 a full-height popup covers the anchor, so its height is cut to the space under it.
 */
public class Solve7PopupWindow extends PopupWindow {

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height becomes the screen height minus the anchor's visible bottom edge, so a
            // 1920px screen with the anchor ending at 400 gives 1520. setHeight also keeps this
            // height for later shows.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
