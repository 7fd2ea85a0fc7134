package com.open.ad.cloooud.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.polyunion.Logger;
import com.open.ad.polyunion.NativeVideoController;

/**
 * The video area of a native video ad (layout c_native_video_ad, holding the cover image). While
 * it is on screen it borrows the one shared player, NativeVideoController: on attach it binds its
 * ad, takes over the player from any other layout and, for an auto-play ad, starts; a tap pauses
 * or resumes; on detach it gives the player back. The downloaded file is played when there is
 * one, the video URL otherwise.
 */
public class NativeVideoLayout extends FrameLayout {
    private int number;
    private String videoUrl;
    private CNativeVideoResponse videoResponse;
    private boolean playing;

    public NativeVideoLayout(Context context) {
        super(context);
        init();
    }

    public NativeVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeVideoController controller = NativeVideoController.getInstance(getContext());
                if (!playing) {
                    play();
                } else if (controller.isPaused()) {
                    controller.resume();
                } else {
                    controller.pause();
                }
            }
        });
    }

    /** The ad's sequence number among the native ads built so far. */
    public void setNumber(int number) {
        this.number = number;
    }

    public void setVideoResponse(CNativeVideoResponse videoResponse) {
        this.videoResponse = videoResponse;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** Called by the controller when it takes its player out of this layout. */
    public void onPlayerDetached() {
        playing = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoResponse != null && videoResponse.isAutoPlay()) {
            play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (playing) {
            NativeVideoController controller = NativeVideoController.getInstance(getContext());
            controller.stop();
            controller.detach();
        }
        super.onDetachedFromWindow();
    }

    private void play() {
        if (videoResponse == null) {
            return;
        }
        String source = videoResponse.getVideoFilePath();
        if (TextUtils.isEmpty(source)) {
            source = videoUrl;
        }
        if (TextUtils.isEmpty(source)) {
            Logger.logError("native video " + number + " has no video");
            return;
        }
        NativeVideoController controller = NativeVideoController.getInstance(getContext());
        controller.stop();
        controller.detach();
        controller.bind(videoResponse);
        controller.setVideoPath(source);
        controller.attachTo(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.start();
        playing = true;
    }
}
