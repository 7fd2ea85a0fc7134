/*
 * Holds seven values as a mutable data object: four strings and three ints, each read and written
 * through its own getter and setter with no checks or conversion, so any value, including null for
 * the strings, is stored as given.
 */
package com.example.takeabath.Bean;

public class TencentSmsCheckBean {

    private String appid;
    /**
     * The three int fields start at 0 until set, so a value of 0 cannot be told apart from one
     * that was never assigned.
     */
    private int ret;
    private String ticket;
    private String randstr;
    private int verifyDuration;
    private int actionDuration;
    private String sid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public int getVerifyDuration() {
        return verifyDuration;
    }

    public void setVerifyDuration(int verifyDuration) {
        this.verifyDuration = verifyDuration;
    }

    public int getActionDuration() {
        return actionDuration;
    }

    public void setActionDuration(int actionDuration) {
        this.actionDuration = actionDuration;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
