/*
 * Holds one date as time and week strings plus the boolean flat, all set by the only constructor.
 * time and flat can be changed later through setters. Nothing here clears flat on other dates when
 * one is chosen, so callers keep that rule.
 */
package com.example.takeabath.Bean;

/**
 * One bookable date in the order's date picker; flat = chosen (ConfirmTheOrderActivity).
 */
public class OrderTimeBean {

    private String time;
    private String week;
    private boolean flat;

    public OrderTimeBean(String time, String week, boolean flat) {
        this.time = time;
        this.week = week;
        this.flat = flat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }
}
