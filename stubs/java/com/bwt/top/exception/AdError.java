// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.exception;

public class AdError extends Exception {

    public AdError(String message) {
        super(message);
    }

    public String errorMsg() {
        return getMessage();
    }
}
