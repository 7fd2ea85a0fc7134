/*
 * Holds one record as num, time and title strings plus an int type, all set in the constructor and
 * mutable through setters.
 */
package com.example.takeabath.Bean;

/**
 * getIntLog: one element of "data", a points record; type 0 = earned (IntegralRecordActivity).
 */
public class GetIntLogBean {

    /**
     * num is a String, so any sign or formatting is kept as received, and summing several records
     * needs each value parsed first.
     */
    private String num;
    private String time;
    private String title;
    private int type;

    public GetIntLogBean(String num, String time, String title, int type) {
        this.num = num;
        this.time = time;
        this.title = title;
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
