/*
 * Holds one shop's order choices as eleven values. The only constructor sets them all together,
 * and setters change them later. The types are mixed: discount, integral, time, yhtime, yhbz,
 * YHprice and LsYHprice are strings, id and yhid are ints, and yhjf and JFprice are floats. Code
 * that combines a string price with a float one must parse the string first.
 */
package com.example.takeabath.Bean;

/**
 * One shop's choices on the order confirmation: coupon, points, date and remark
 * (ConfirmTheOrderActivity).
 */
public class OrderBean {

    private String discount;
    private String integral;
    private String time;
    private int id;
    private String yhtime;
    private String yhbz;
    private int yhid;
    /**
     * yhjf and JFprice are floats, so a value such as 0.1 is not held exactly. Totals built from
     * them may need rounding before they are shown.
     */
    private float yhjf;
    private float JFprice;
    /**
     * YHprice and LsYHprice are separate strings, and nothing keeps them in step, so setting one
     * leaves the other as it was.
     */
    private String YHprice;
    private String LsYHprice;

    /**
     * Arguments must come in field order because several neighbours share a type. Swapping yhtime
     * and yhbz, or yhjf and JFprice, still compiles and stores the wrong value without any error.
     */
    public OrderBean(String discount, String integral, String time, int id, String yhtime, String yhbz, int yhid, float yhjf, float JFprice, String YHprice, String LsYHprice) {
        this.discount = discount;
        this.integral = integral;
        this.time = time;
        this.id = id;
        this.yhtime = yhtime;
        this.yhbz = yhbz;
        this.yhid = yhid;
        this.yhjf = yhjf;
        this.JFprice = JFprice;
        this.YHprice = YHprice;
        this.LsYHprice = LsYHprice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getYhtime() {
        return yhtime;
    }

    public void setYhtime(String yhtime) {
        this.yhtime = yhtime;
    }

    public String getYhbz() {
        return yhbz;
    }

    public void setYhbz(String yhbz) {
        this.yhbz = yhbz;
    }

    public int getYhid() {
        return yhid;
    }

    public void setYhid(int yhid) {
        this.yhid = yhid;
    }

    public float getYhjf() {
        return yhjf;
    }

    public void setYhjf(float yhjf) {
        this.yhjf = yhjf;
    }

    public float getJFprice() {
        return JFprice;
    }

    public void setJFprice(float JFprice) {
        this.JFprice = JFprice;
    }

    public String getYHprice() {
        return YHprice;
    }

    public void setYHprice(String YHprice) {
        this.YHprice = YHprice;
    }

    public String getLsYHprice() {
        return LsYHprice;
    }

    public void setLsYHprice(String LsYHprice) {
        this.LsYHprice = LsYHprice;
    }
}
