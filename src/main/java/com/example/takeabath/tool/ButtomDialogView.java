/*
 * A dialog styled MyDialog2 that shows a caller-supplied view anchored to the bottom of the screen
 * at full width. The constructor only stores the view and the two flags, and onCreate applies them
 * once the dialog is created. The first flag controls dismissal by touching outside the dialog,
 * and the second controls cancelling, which includes the back key.
 */
package com.example.takeabath.tool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.takeabath.R;

public class ButtomDialogView extends Dialog {
    private Context context;
    private boolean iscancelable;
    private boolean isBackCancelable;
    private View view;
    private boolean isBackCanCelable;
    public ButtomDialogView(Context context, View view, boolean iscancelable, boolean isBackCanCelable) {
        super(context, R.style.MyDialog2);
        this.context = context;

        this.view = view;
        this.iscancelable = iscancelable;
        this.isBackCanCelable = isBackCanCelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // The constructor flags decide whether outside taps and back dismiss.
        setCanceledOnTouchOutside(iscancelable);
        setCancelable(isBackCanCelable);

        // The window attributes are set after setContentView. Width MATCH_PARENT spans the screen,
        // and height WRAP_CONTENT follows the supplied view.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

    }
}
