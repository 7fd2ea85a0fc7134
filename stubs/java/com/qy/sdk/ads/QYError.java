// Stand-in for the QY (MX) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.qy.sdk.ads;

public class QYError {
    private final int errorCode;
    private final String errorMsg;

    public QYError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
