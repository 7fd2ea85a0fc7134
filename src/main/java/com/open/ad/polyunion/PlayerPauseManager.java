/*
 * Keeps a process-wide map from each MediaPlayer to a PauseListener, so that registering a player
 * that is already playing tells the others to pause. The manager never pauses players itself: it
 * only calls onPause and drops entries.
 */
package com.open.ad.polyunion;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Iterator;

public class PlayerPauseManager {

    public HashMap<MediaPlayer, PauseListener> listeners;
    public static PlayerPauseManager instance;

    public static PlayerPauseManager getInstance() {
        if (instance == null) {
            synchronized (PlayerPauseManager.class) {
                if (instance == null) {
                    instance = new PlayerPauseManager();
                }
            }
        }
        return instance;
    }

    public interface PauseListener {
        void onPause(MediaPlayer player);
    }

    public synchronized PauseListener register(MediaPlayer player, PauseListener listener) {
        // Returns null when either argument is null or the player is already registered; otherwise
        // it returns the listener passed in.
        if (player == null || listener == null) return null;
        if (listeners == null) {
            listeners = new HashMap<>();
        } else if (listeners.containsKey(player)) { // 该player已注册，待注销后才能再次注册
            return null;
        }
        // Every existing entry is removed, and only those whose player is playing get onPause.
        // With A playing and registered, registering B while it plays calls onPause(A) and leaves
        // only B; registering B while it is idle keeps both.
        if (player.isPlaying()) { // 正在播放，需要暂停先前的播放器
            Iterator iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (o == null || !(o instanceof MediaPlayer)) continue;
                MediaPlayer p = (MediaPlayer) o;
                if (!listeners.containsKey(p)) continue;
                if (p.isPlaying()) listeners.get(p).onPause(p);
                iterator.remove();
            }
        }
        listeners.put(player, listener);
        return listener;
    }

    public synchronized void unregister(MediaPlayer player) {
        if (null == player) {
            return;
        } else if ((listeners != null) && listeners.containsKey(player)) {
            listeners.remove(player);
        }
    }


}
