package com.open.ad.polyunion;

import com.open.ad.device.oaid.OAIDException;

/**
 * 不支持的 OAID 提供者
 */
public class UnsupportedOaidProvider implements AdSourceListener {

    /**
     * This provider is never available.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onAdData(OaidCallback functionAdBack) {
        // A null callback is ignored, and otherwise the callback always receives an error.
        if (functionAdBack == null) {
            return;
        }

        functionAdBack.onError(new OAIDException("Unsupported"));
    }

}
