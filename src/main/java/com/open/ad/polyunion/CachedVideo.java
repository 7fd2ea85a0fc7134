/*
 * Wraps the channel a loaded video ad came from; the channel is fixed at construction and is only
 * read back through getChannel.
 */
package com.open.ad.polyunion;

/**
 * A video ad of one channel kept after loading until it is shown, as VideoAdListeners reports it:
 * the video counterpart of CachedAd.
 */
public class CachedVideo {
    private final AdChannelConfig.AdChannel channel;

    public CachedVideo(AdChannelConfig.AdChannel channel) {
        this.channel = channel;
    }

    public AdChannelConfig.AdChannel getChannel() {
        return channel;
    }
}
