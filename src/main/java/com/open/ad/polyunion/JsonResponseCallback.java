package com.open.ad.polyunion;

import org.json.JSONObject;

/**
 * JSON 响应回调接口。
 */
public interface JsonResponseCallback {
    /**
     * 响应回调
     */
    void onResponse(JSONObject ret, AdActionParams params);
}
