/*
 * The constructor turns null into empty strings, so the getters do not return null unless
 * setMessage is later given null. searchId and errCode stay fixed, and only the message can be
 * replaced after construction.
 */
package com.open.ad.polyunion;

/**
 * Outcome of one slot-config (signal) request, as AdRequestHandler hands it to the DspLoadListener
 * with the config or the failure: the server's searchId, its error code and the message. A listener
 * may replace the message with its own reason (e.g. a slot that cannot be cached); the request
 * report sent by AdLoader.reportResult carries it.
 */
public class DspResult {
    private final String searchId;
    private final String errCode;
    private String message;

    public DspResult(String searchId, String errCode, String message) {
        this.searchId = searchId == null ? "" : searchId;
        this.errCode = errCode == null ? "" : errCode;
        this.message = message == null ? "" : message;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
