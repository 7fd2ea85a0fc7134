/*
 * Plays a native video ad in a VideoView with an ImageView cover stacked above it, and reports
 * playback progress to the ad's tracking URL lists. Callers bind a response, set a video path,
 * attach the views to a container and then start. bind must come first, because start, pause,
 * resume and detach all read the response. A ProgressTicker posted on the main-thread handler
 * counts down one second per tick and sends milestone reports, while pause, resume and detach
 * cancel, reschedule or end that countdown.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.open.ad.cloooud.api.CNativeVideoResponse;
import com.open.ad.cloooud.view.NativeVideoLayout;

public class NativeVideoController {
    public VideoView videoView;
    public ImageView coverView;//视频封面
    /**
     * This flag is static, so it is shared by every controller, unlike ProgressTicker's own paused
     * field.
     */
    public static boolean paused;
    public CNativeVideoResponse response;//当前视频广告
    public static NativeVideoController instance;
    public Context appContext;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts down once per tick from duration, so it follows the ticker and not the player's real
     * position.
     */
    public int remainingSeconds;
    public int duration;//总时长
    public long pausedAt;
    public long lastTickAt;
    public ProgressTicker progressTicker;//播放进度计时
    /**
     * Set when the countdown finishes or when detach reports, so list 113 is never sent twice for
     * one playback; start clears it.
     */
    public boolean playbackEnded = false;

    public NativeVideoController(Context context) {
        appContext = context.getApplicationContext();
        videoView = new VideoView(context);
        coverView = new ImageView(context);
        progressTicker = new ProgressTicker();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                //准备播放
                Logger.logInfo("视频准备就绪");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.logInfo("视频播放失败");
                return false; //true 自己处理错误 false系统自己处理错误
            }
        });
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        // Guarding on the flag keeps list 110 from being reported twice for one pause.
        if (paused) {
            return;
        }
        videoView.pause();
        paused = true;
        progressTicker.reportPause();
    }

    /**
     * Returns true only if the video view had a parent and was removed; the cover is removed in
     * either case.
     */
    public boolean detach() {
        if (coverView.getParent() != null) {
            ((ViewGroup) coverView.getParent()).removeView(coverView);
        }
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            if (parent instanceof NativeVideoLayout) {
                ((NativeVideoLayout) parent).onPlayerDetached();
            }
            parent.removeView(videoView);
            handler.removeCallbacks(progressTicker);
            // If the countdown had not ended, list 113 is reported once and the playback is marked
            // ended.
            if (!playbackEnded) {
                AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
                AdUtil2.reportTrackingUrlsWithAction(this.appContext, this.response.getTrackingList(113), this.response.getBidData().getPrice() + "", params);
                playbackEnded = true;
            }
            return true;
        }
        return false;
    }

    public void resume() {
        // Does nothing unless paused; hiding the cover here handles a resume that happens before
        // the first tick hides it.
        if (paused) {
            videoView.start();
            coverView.setVisibility(View.GONE);
            paused = false;
            progressTicker.reportResume();
        }
    }

    /**
     * Resets the countdown from the bound response, and the first tick runs one second later.
     */
    public void start() {
        videoView.start();
        playbackEnded = false;
        paused = false;
        duration = response.getVideoDuration();
        remainingSeconds = duration;
        handler.postDelayed(progressTicker, 1000);
    }

    /**
     * This lazy singleton is not synchronized, so call it from the main thread only. Its views are
     * built with the application context of the first context given.
     */
    public static NativeVideoController getInstance(Context context) {
        if (instance == null) {
            instance = new NativeVideoController(context.getApplicationContext());
        }
        return instance;
    }

    public void bind(CNativeVideoResponse response) {
        this.response = response;
        duration = response.getVideoDuration();
        //加载封面
        Glide.with(appContext).load(response.getBidData().getVideo().getCoverUrl()).into(coverView);
    }

    public void setVideoPath(String videoPath) {
        videoView.setVideoPath(videoPath);
    }

    public void attachTo(ViewGroup container, FrameLayout.LayoutParams videoLayoutParams) {
        if (videoView.getParent() != null) {
            return;
        }
        // The video goes at index 0 in an empty container, otherwise at index 1. The cover goes
        // right above it with the same layout params and stays visible until the first tick or a
        // resume hides it.
        int videoIndex = 0;
        if (container.getChildCount() > 0) {
            videoIndex = 1;
        }
        container.addView(videoView, videoIndex, videoLayoutParams);
        coverView.setLayoutParams(videoLayoutParams);
        coverView.setVisibility(View.VISIBLE);
        container.addView(coverView, videoIndex + 1);
    }

    /**
     * Cancels the ticker and releases the player, but leaves the views attached and playbackEnded
     * unchanged, so a later detach can still report list 113.
     */
    public void stop() {
        handler.removeCallbacks(progressTicker);
        paused = false;
        videoView.stopPlayback();
        videoView.suspend();
    }

    public class ProgressTicker implements Runnable {
        public boolean paused = false;

        public void reportPause() {
            paused = true;
            // The pause time is kept so that reportResume can finish the interrupted second; the
            // pending tick is cancelled and list 110 is reported.
            pausedAt = System.currentTimeMillis();
            handler.removeCallbacks(this);
            AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
            AdUtil2.reportTrackingUrlsWithAction(appContext, response.getTrackingList(110), response.getBidData().getPrice() + "", params);
        }

        public void reportResume() {
            paused = false;
            // A pause 400 ms after the last tick gives a delay of 1000 - 400 = 600 ms. If more
            // than a second had passed, or no tick has run yet so lastTickAt is older, the delay
            // clamps to 0 and a tick runs at once.
            long delay = 1000 - (pausedAt - lastTickAt);
            handler.postDelayed(this, delay <= 0 ? 0 : delay);
            AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
            AdUtil2.reportTrackingUrlsWithAction(appContext, response.getTrackingList(100), response.getBidData().getPrice() + "", params);
        }

        @Override
        public void run() {
            // While time remains, the tick reschedules itself and checks the milestones in order,
            // so only the first matching branch reports.
            --remainingSeconds;
            if (remainingSeconds > 0) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
                lastTickAt = System.currentTimeMillis();
                // With duration 20, the ticks at remaining 19, 15, 10 and 5 report lists 100, 101,
                // 102 and 103. With duration 4, the quarter mark is also remaining 3, so that tick
                // takes this branch and list 101 is not sent.
                if (remainingSeconds == duration - 1) {//开始播放视频
                    //只播放一次
                    coverView.setVisibility(View.GONE);
                    AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
                    AdUtil2.reportTrackingUrlsWithAction(appContext, response.getTrackingList(100), response.getBidData().getPrice() + "", params);
                } else if (remainingSeconds == duration - duration / 4) {
                    AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
                    AdUtil2.reportTrackingUrlsWithAction(appContext, response.getTrackingList(101), response.getBidData().getPrice() + "", params);

                } else if (remainingSeconds == duration - duration / 2) {
                    AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
                    AdUtil2.reportTrackingUrlsWithAction(appContext, response.getTrackingList(102), response.getBidData().getPrice() + "", params);

                } else if (remainingSeconds == duration - duration / 4 * 3) {
                    AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
                    AdUtil2.reportTrackingUrlsWithAction(appContext, response.getTrackingList(103), response.getBidData().getPrice() + "", params);
                }
            } else { //播放结束
                // With a duration of 1 or less, the first tick lands here, so list 100 is not
                // reported and the ticker never hides the cover; no further tick is posted.
                playbackEnded = true;
                AdActionParams params = new AdActionParams(response.getBidId(), 0, 0, 0, 0, videoView.getWidth(), videoView.getHeight(), 0L, 0L);
                AdUtil2.reportTrackingUrlsWithAction(appContext, response.getTrackingList(104), response.getBidData().getPrice() + "", params);
                handler.removeCallbacks(this);
            }
        }
    }
}
