/*
 * Adds nothing to ButtomDialogView1: the constructor passes the context, content view and both
 * cancel flags straight to it.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.view.View;

/**
 * The bottom dialog of ButtomDialogView1, under the name the shop screen uses for its coupon list.
 */
public class ButtomDialogView4 extends ButtomDialogView1 {

    public ButtomDialogView4(Context context, View view, boolean iscancelable, boolean isBackCanCelable) {
        super(context, view, iscancelable, isBackCanCelable);
    }
}
