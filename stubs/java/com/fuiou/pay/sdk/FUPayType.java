// Stand-in for the Fuiou pay SDK (com.fuiou.pay), which no registry serves.
// The payment channel (UNPAY: UnionPay).
package com.fuiou.pay.sdk;

public enum FUPayType {
    UNPAY
}
