package com.open.ad.polyunion;

/**
 * Callback interface for ad source availability and data loading.
 */
public interface AdSourceListener {

    void onAdData(OaidCallback callback);

    boolean isAvailable();
}
