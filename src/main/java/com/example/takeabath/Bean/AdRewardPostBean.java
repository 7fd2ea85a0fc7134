/*
 * Holds two string values, uid and auto, for a request body, with nothing beyond plain getters and
 * setters.
 */
package com.example.takeabath.Bean;

/**
 * JSON body posted to taskInfo, adVideoToken and adVideoSet (RewardVideoActivity).
 */
public class AdRewardPostBean {

    private String uid;
    private String auto;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuto() {
        return auto;
    }

    public void setAuto(String auto) {
        this.auto = auto;
    }
}
