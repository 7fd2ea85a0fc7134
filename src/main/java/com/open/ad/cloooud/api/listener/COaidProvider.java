/*
 * One method whose returned string the SDK takes as the OAID.
 */
package com.open.ad.cloooud.api.listener;

/**
 * Lets the host app hand its own OAID to the SDK.
 */
public interface COaidProvider {
    String getOaid();
}
