// Stand-in for the Fuiou pay SDK (com.fuiou.pay), which no registry serves.
// Told how a payment ended.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuc, String msg, String code);
}
