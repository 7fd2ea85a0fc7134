/*
 * Checked exception whose only content is the message explaining why the OAID read failed.
 */
package com.open.ad.device.oaid;

/**
 * 读取 OAID 失败的原因（交给 OaidCallback.onError）
 */
public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
