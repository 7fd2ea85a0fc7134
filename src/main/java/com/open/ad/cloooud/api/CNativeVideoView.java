/*
 * Wraps a VideoView that fills the frame and ties it to one CNativeVideoResponse. The constructor
 * registers the view on the response, and the response later calls prepareVideoViewPlay once its
 * file is ready. The player's prepared, completion and error events become monitor reports and
 * action-listener callbacks. Two flags track progress: prepared is set once a path has been handed
 * to the player, and started once playback has begun, which lets a tap tell a first start from a
 * resume.
 */
package com.open.ad.cloooud.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.open.ad.cloooud.api.listener.CNativeVideoActionListener;

/**
 * Plays the video of one native video ad from its downloaded file. It registers itself with the
 * response, which calls prepareVideoViewPlay once CNativeVideoResponse.prepareVideoSource has
 * downloaded the file; playback then starts at once when the ad is set to auto-play, muted unless
 * its voice is on, and a tap pauses or resumes it. Events go to the response's action listener.
 */
public class CNativeVideoView extends FrameLayout {
    private final CNativeVideoResponse response;
    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private boolean started;

    public CNativeVideoView(Context context, CNativeVideoResponse response) {
        super(context);
        this.response = response;
        // Registering replaces any view the response held before, so only the latest view gets
        // prepareVideoViewPlay.
        response.mNativeVideoView = this;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Volume is all or nothing on both channels, read from the response when the file
                // is prepared.
                float volume = CNativeVideoView.this.response.isVideoVoiceOn() ? 1f : 0f;
                mp.setVolume(volume, volume);
                // The ready callback fires before any auto-start.
                listener().onVideoReadyPlay();
                if (CNativeVideoView.this.response.isAutoPlay()) {
                    start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion monitors are sent before the listener is told.
                CNativeVideoView.this.response.sendPlayCompleteMonitors();
                listener().onVideoPlayComplete();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener().onVideoError("video error " + what + "/" + extra);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener does not run.
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a file path has been handed to the player.
                if (!prepared) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    listener().onVideoPlayPause();
                } else if (!started) {
                    start();
                } else {
                    videoView.start();
                    listener().onVideoResumePlay();
                }
            }
        });
    }

    /** Loads the downloaded file into the player; may be called from any thread. */
    public void prepareVideoViewPlay() {
        // Posted to the main thread, because the VideoView may only be touched there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String path = response.getVideoFilePath();
                // A missing or empty path leaves prepared false, so taps keep doing nothing.
                if (path == null || path.isEmpty()) {
                    listener().onVideoError("video file is not ready");
                    return;
                }
                prepared = true;
                videoView.setVideoPath(path);
            }
        });
    }

    private void start() {
        started = true;
        videoView.start();
        response.sendStartPlayMonitors();
        listener().onVideoStartPlay();
    }

    /**
     * Looked up on each event, so a listener set on the response after this view is built is still
     * used.
     */
    private CNativeVideoActionListener listener() {
        return response.getmNativeVideoActionListener();
    }
}
