/*
 * OAID provider that reports itself unavailable and answers any non-null callback with an
 * Unsupported error.
 */
package com.open.ad.polyunion;

import com.open.ad.device.oaid.OAIDException;

/**
 * 不支持的 OAID 提供者
 */
public class UnsupportedOaidProvider implements OaidProvider {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void requestOaid(OaidCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onError(new OAIDException("Unsupported"));
    }

}
