/*
 * Shows a full-screen, non-cancelable dialog around an ad image and passes the user's taps to an
 * InteractionListener. The constructor builds a black FrameLayout with the image filling it and a
 * small text button at the top end. The completed flag, set by onVideoComplete and cleared by
 * onVideoReplay, decides whether a tap on that button reports onClose or onSkip. When a listener
 * is given, closing the dialog is up to it; without one, the button simply dismisses the dialog.
 */
package com.open.ad.polyunion;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shu.priory.IFLYVideoAd;

/**
 * 讯飞激励视频（IFLYVideoAd）的全屏互动层：显示广告图片，点击图片为广告点击；视频播完前右上角为“跳过”，播完后为“关闭”。
 */
public class InteractionDialog extends Dialog {

    public interface InteractionListener {
        void onClose();

        void onAdClick();

        void onSkip();
    }

    private final InteractionListener listener;
    private final FrameLayout contentView;
    private final TextView closeView;
    private boolean completed;

    public InteractionDialog(Activity activity, IFLYVideoAd videoAd, String imageUrl, InteractionListener listener) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and touches outside do not cancel the dialog, so it can be left only
        // through the corner button or the listener.
        setCancelable(false);

        contentView = new FrameLayout(activity);
        contentView.setBackgroundColor(Color.BLACK);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        contentView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads only a non-empty URL. Otherwise the image view stays blank but still reports
        // clicks.
        if (imageUrl != null && imageUrl.length() > 0) {
            Glide.with(activity).load(imageUrl).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InteractionDialog.this.listener != null) {
                    InteractionDialog.this.listener.onAdClick();
                }
            }
        });

        closeView = new TextView(activity);
        closeView.setText("跳过");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(0x66000000);
        // Sizes are in dp. For example, density 3.0 gives 24 px padding, 48 px side padding and a
        // 72 px top margin.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        closeView.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.setMargins(padding, padding * 3, padding, padding);
        contentView.addView(closeView, closeParams);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog is never dismissed here; the listener must do that in
                // onClose or onSkip.
                if (InteractionDialog.this.listener == null) {
                    dismiss();
                } else if (completed) {
                    InteractionDialog.this.listener.onClose();
                } else {
                    InteractionDialog.this.listener.onSkip();
                }
            }
        });

        setContentView(contentView);
    }

    /**
     * 互动层的根视图（曝光、点击上报用）
     */
    public View getView() {
        return contentView;
    }

    /**
     * 视频播完：右上角变为“关闭”
     */
    public void onVideoComplete() {
        // completed only changes what the next button tap reports; it is not reset on dismiss.
        completed = true;
        closeView.setText("关闭");
    }

    /**
     * 视频重播：恢复为“跳过”
     */
    public void onVideoReplay() {
        completed = false;
        closeView.setText("跳过");
    }
}
