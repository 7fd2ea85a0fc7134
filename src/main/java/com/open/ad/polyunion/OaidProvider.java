/*
 * Implementations report through isAvailable whether they can be used, and deliver the outcome of
 * requestOaid to the given OaidCallback.
 */
package com.open.ad.polyunion;

/**
 * OAID provider: whether it is available, and the OAID (or its error) through OaidCallback.
 */
public interface OaidProvider {

    void requestOaid(OaidCallback callback);

    boolean isAvailable();
}
