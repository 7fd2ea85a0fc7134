/*
 * A VideoView that sizes itself to a given pixel width while keeping the video's aspect ratio, and
 * reports player events to a VideoPlayCallback. Once the player is prepared, the full
 * constructor's listener reads the video size and calls fitToWidth to set the surface and the
 * stored view size. It also installs listeners that hide the cover image once frames render,
 * restart playback after a seek and forward errors. onMeasure then returns the size stored by
 * setViewSize.
 */
package com.open.ad.cloooud.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.open.ad.polyunion.Logger;

public class CVideoView extends VideoView {

    /**
     * Size used by onMeasure; both values must be positive, otherwise the view measures as a
     * square of the offered width.
     */
    public int viewWidth;
    public int viewHeight;
    public MediaController mediaController;
    public VideoPlayCallback playCallback;
    /**
     * Video width divided by height, set in onPrepared and used by fitToWidth.
     */
    public float videoAspectRatio;

    public interface VideoPlayCallback {

        void onSeekDone();

        void onVideoSizeSet(int w, int h);

        void onRenderStart();
        void onVideoPlayError();
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }
    /**
     * Inflation constructor: it installs no listeners and leaves playCallback null, so fitToWidth,
     * which calls the callback, must not be used on such a view unless playCallback is set first.
     */
    public CVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width is the target pixel width passed to fitToWidth; coverView is hidden once the first
     * frame renders.
     */
    public CVideoView(final Context context, final RewardVideoView rewardVideoView, final int width, final ImageView coverView, VideoPlayCallback videoPlayCallback) {
        super(context);

        playCallback = videoPlayCallback;

        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                Logger.logInfo("MediaPlayer.OnPrepared");

                int w = mediaPlayer.getVideoWidth();
                int h = mediaPlayer.getVideoHeight();
                // Float division keeps the fraction, e.g. 1920 by 1080 gives about 1.78.
                videoAspectRatio = (float) w / (float) h;
                Logger.logInfo("video w: " + w + "   h: " + h);

                fitToWidth(width);
                //播放速度
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1.0f));
                    }
                } catch (Exception e) {
                    Logger.logErrorThrowable(e);
                }

                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            Logger.logInfo("MEDIA_INFO_VIDEO_RENDERING_START");
                            // The cover is hidden 100 ms after rendering starts, on the main
                            // thread, and only then is onRenderStart called; returning true marks
                            // this info event as handled.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            coverView.setVisibility(INVISIBLE);
                                            playCallback.onRenderStart();
                                        }
                                    }, 100);

                            return true;
                        }
                        return false;
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                        playCallback.onVideoPlayError();
                        // Returning false lets MediaPlayer go on to call the completion listener,
                        // as it does for errors that are not handled.
                        return false;
                    }
                });

                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Playback restarts after every seek, before onSeekDone is reported.
                        start();

                        playCallback.onSeekDone();

                    }
                });

                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
                    }
                });

                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
                        Log.d("videoAdPercent", "percent: " + percent);
                        /**
                         * 可根据percent的值来做自己的逻辑
                         */
                    }
                });
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int screenWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        if (viewWidth > 0 && viewHeight > 0) {
            screenWidth = viewWidth;
            int screenHeight = viewHeight;
            setMeasuredDimension(screenWidth, screenHeight);
        } else {
            // Without a stored size the view is square, e.g. 720 by 720 for a 720 px wide spec.
            setMeasuredDimension(screenWidth, screenWidth);
        }
    }

    public void fitToWidth(int width) {
        Logger.logInfo("screen width:  " + width);

        int w = width;
        // Height follows the ratio and is truncated: width 1080 with a 1920 by 1080 video gives
        // 607.
        int h = (int) (w / videoAspectRatio);
        SurfaceHolder holder = getHolder();
        // The surface buffer and the view get the same size so the frame is not stretched;
        // requestLayout makes onMeasure pick up the new size.
        holder.setFixedSize(w, h);

        setViewSize(w, h);
        requestLayout();

        playCallback.onVideoSizeSet(w, h);
    }
}
