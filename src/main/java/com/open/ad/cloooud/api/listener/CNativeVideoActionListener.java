/*
 * Callbacks of one native video ad; CNativeVideoView raises the playback ones, with
 * onVideoReadyPlay coming before any auto-start.
 */
package com.open.ad.cloooud.api.listener;

/**
 * Video source and playback events of one CNativeVideoResponse.
 */
public interface CNativeVideoActionListener {
    void onVideoReadyPlay();

    void onVideoStartPlay();

    void onVideoPlayPause();

    void onVideoResumePlay();

    void onVideoPlayComplete();

    void onVideoError(String msg);

    void onVideoSourceSuccess();

    void onVideoSourceFailed(String msg);

    void onAdShow();

    void onAdClick(String param);
}
