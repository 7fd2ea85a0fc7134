/*
 * Copies the two values out of the SDK's map once, at construction; a null map or a missing key
 * leaves the matching field null, so callers should check before comparing.
 */
package com.example.takeabath.tool;

import java.util.Map;

/**
 * The Alipay SDK's pay answer, a map of strings, read by its keys: resultStatus ("9000" paid,
 * "8000" pending, "6001" cancelled, ...) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
