/*
 * Builds its layout in code: a message, a link to the info URL when one is given, and cancel and
 * download buttons. Every answer goes through answer(), whose answered flag lets at most one of
 * onConfirm or onCancel reach the callback. Button clicks answer first and then dismiss. Back
 * presses and outside touches go through cancel(), so they count as a cancel.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user before a GDT app-download ad starts its download. Confirm and cancel are passed
 * to the SDK's callback once; closing the dialog any other way counts as cancel. The app's
 * details behind the SDK's info URL open in the browser.
 */
public class DownloadConfirmDialog extends Dialog {
    private final Activity activity;
    private final String infoUrl;
    private final DownloadConfirmCallBack callBack;
    /**
     * Set by the first answer; a later one, such as cancel() after a button has already answered,
     * is ignored.
     */
    private boolean answered;

    public DownloadConfirmDialog(Activity activity, String infoUrl, DownloadConfirmCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.infoUrl = infoUrl;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted to pixels with the screen density, e.g. 48px at density 3.0; half of it
        // spaces the info link.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView message = new TextView(activity);
        message.setText("即将下载应用，是否继续？");
        message.setTextColor(Color.BLACK);
        message.setTextSize(16);
        root.addView(message);

        // The info link is added only when the URL is non-empty.
        if (!TextUtils.isEmpty(infoUrl)) {
            TextView info = new TextView(activity);
            info.setText("查看应用信息");
            info.setTextColor(Color.BLUE);
            info.setPadding(0, padding / 2, 0, 0);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If no app can open the URL, the exception is caught and the dialog stays
                        // open and unanswered.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            root.addView(info);
        }

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // answer() runs before dismiss() because dismiss() does not go through cancel();
                // otherwise the callback would hear nothing.
                answer(false);
                dismiss();
            }
        });
        Button confirm = new Button(activity);
        confirm.setText("下载");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void cancel() {
        // Dialog sends back presses and outside touches through cancel(); answered stops a second
        // callback when a button has already answered.
        answer(false);
        super.cancel();
    }

    private void answer(boolean confirmed) {
        // With a null callback every answer does nothing, and answered stays false.
        if (answered || callBack == null) {
            return;
        }
        answered = true;
        if (confirmed) {
            callBack.onConfirm();
        } else {
            callBack.onCancel();
        }
    }
}
