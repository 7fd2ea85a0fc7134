/*
 * Passes all four constructor arguments to ButtomDialogView unchanged, and show1 only calls the
 * inherited show(), so it behaves exactly like its parent.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.view.View;

/**
 * The bottom dialog of ButtomDialogView, shown with show1().
 */
public class ButtomDialogView1 extends ButtomDialogView {

    public ButtomDialogView1(Context context, View view, boolean iscancelable, boolean isBackCanCelable) {
        super(context, view, iscancelable, isBackCanCelable);
    }

    public void show1() {
        show();
    }
}
