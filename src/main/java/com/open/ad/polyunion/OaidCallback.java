/*
 * Only errors come through this interface: onError receives the OAIDException of a failed request.
 */
package com.open.ad.polyunion;

import com.open.ad.device.oaid.OAIDException;

/**
 * OAID 提供者（OaidProvider）的结果回调
 */
public interface OaidCallback {
    void onError(OAIDException e);
}
