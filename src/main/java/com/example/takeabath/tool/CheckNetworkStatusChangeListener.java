/*
 * Callback that reports connectivity as none, Wi-Fi or mobile.
 */
package com.example.takeabath.tool;

public interface CheckNetworkStatusChangeListener {
    enum Status{
        TYPE_UN_NETWORK,
        TYPE_WIFI,
        TYPE_MOBILE
    }

    void onEvent(Status status);
}
