package com.open.ad.polyunion;

public class AdChannelConfig {
    public static class AdChannel {
    }
}
