/*
 * Callback interface with one no-argument method, onAdClick, returning nothing.
 */
package com.jaldano.interfaces.dialog.prompt;

public interface OnAdClickListener {

    /**
     * 头图被点击
     */
    void onAdClick();
}
