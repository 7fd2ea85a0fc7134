/*
 * Holds one record copied from GetRechargeBean.DataBean through a constructor that takes type,
 * gold, time and txt in that order. txt is set only by the constructor, while getters and setters
 * cover type, gold and time.
 */
package com.example.takeabath.ZzkBean;

/**
 * One bath-coin record row, kept across pages (NewUsageRecordActivity).
 */
public class GetRechargeZIBean {

    private int type;
    private String gold;
    private String time;
    private String txt;

    public GetRechargeZIBean(int type, String gold, String time, String txt) {
        this.type = type;
        this.gold = gold;
        this.time = time;
        this.txt = txt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
