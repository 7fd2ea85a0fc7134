// Stand-in for the Fuiou pay SDK (com.fuiou.pay), which no registry serves.
// Which Fuiou environment a payment would go to.
package com.fuiou.pay.sdk;

public enum EnvType {
    DEV
}
