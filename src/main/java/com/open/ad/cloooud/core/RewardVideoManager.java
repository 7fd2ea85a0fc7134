/*
 * Process-wide singleton holding the listener and ad data of the reward video being handed over,
 * plus a playing flag that isIdle reads. The setters have to run before the activity reads the
 * values back. Nothing here clears them, so the last values stay until they are replaced.
 */
package com.open.ad.cloooud.core;

import com.open.ad.cloooud.api.listener.CRewardVideoListener;
import com.open.ad.polyunion.RewardVideoAdData;

/**
 * The Cloooud reward player's hand-over point: RewardVideoView puts the ad and its listener here
 * before it starts CRewardVideoActivity, which reads them back and marks the player busy while
 * it is on screen, so only one reward video plays at a time. (Not polyunion.RewardVideoManager,
 * the mediation loader of one channel.)
 */
public class RewardVideoManager {
    /**
     * Created lazily on the first getInstance. The synchronized method makes concurrent first
     * calls share one object.
     */
    private static RewardVideoManager instance;

    private CRewardVideoListener rewardListener;
    private RewardVideoAdData adData;
    /**
     * volatile, so a change made on one thread is seen by isIdle on another.
     */
    private volatile boolean playing;

    public static synchronized RewardVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoManager();
        }
        return instance;
    }

    /** True when no reward video activity is on screen. */
    public static boolean isIdle() {
        return !getInstance().playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public CRewardVideoListener getRewardListener() {
        return rewardListener;
    }

    public void setRewardListener(CRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public RewardVideoAdData getAdData() {
        return adData;
    }

    public void setAdData(RewardVideoAdData adData) {
        this.adData = adData;
    }
}
