/*
 * WebView calls onVerifyResult on its own background thread, not the UI thread. The JSON is parsed
 * there, and the dialog and listener work is posted to a Handler on the main looper. The dialog
 * may be null, but the listener is called without a null check.
 */
package com.example.takeabath.tool;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.example.takeabath.Bean.TencentSmsCheckBean;
import com.google.gson.Gson;

/**
 * The object that the captcha page (assets/captcha.html) calls as "jsBridge". The page hands over
 * the check's answer as JSON; on the main thread the bridge closes the captcha dialog and, when the
 * check passed (ret 0), gives the answer's ticket and randstr to the screen's listener.
 */
public class TencentSmsJsBridge {
    private final Dialog dialog;
    private final OnVerifyListener listener;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread built the
     * bridge.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnVerifyListener {
        void onVerifySuccess(TencentSmsCheckBean bean);
    }

    public TencentSmsJsBridge(Dialog dialog, OnVerifyListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @JavascriptInterface
    public void onVerifyResult(String json) {
        // Gson returns null for null or empty JSON, which the runnable treats as a failed check.
        // Malformed JSON throws out of this method before anything is posted.
        final TencentSmsCheckBean bean = new Gson().fromJson(json, TencentSmsCheckBean.class);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The isShowing check means a dialog that is already closed is not dismissed
                // again.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A non-zero ret only closes the dialog; the listener hears of success alone.
                if (bean != null && bean.getRet() == 0) {
                    listener.onVerifySuccess(bean);
                }
            }
        });
    }
}
