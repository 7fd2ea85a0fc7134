/*
 * Holds one coupon as thirteen values passed by position to a single constructor, then kept
 * mutable through setters. Eight of the arguments are ints and five are strings, so the order is
 * easy to get wrong. Swapping bid and cid, for example, still compiles but files each value under
 * the other name.
 */
package com.example.takeabath.Bean;

/**
 * getCouponList: one of the user's coupons in "data" (CouponActivity).
 */
public class GetCouponListBean {

    private int bid;
    private int cid;
    /**
     * colortype, jumptype, usetype and wltype are int codes whose values this class does not
     * define. Absent keys leave them at 0.
     */
    private int colortype;
    private int id;
    private int jumptype;
    private String ltitle;
    /**
     * price is a String, so the amount is kept as received and has to be parsed before any sum or
     * comparison.
     */
    private String price;
    private int shopid;
    private String title;
    private String usetime;
    private int usetype;
    private int wltype;
    private String name;

    public GetCouponListBean(int bid, int cid, int colortype, int id, int jumptype, String ltitle, String price, int shopid, String title, String usetime, int usetype, int wltype, String name) {
        this.bid = bid;
        this.cid = cid;
        this.colortype = colortype;
        this.id = id;
        this.jumptype = jumptype;
        this.ltitle = ltitle;
        this.price = price;
        this.shopid = shopid;
        this.title = title;
        this.usetime = usetime;
        this.usetype = usetype;
        this.wltype = wltype;
        this.name = name;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getColortype() {
        return colortype;
    }

    public void setColortype(int colortype) {
        this.colortype = colortype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJumptype() {
        return jumptype;
    }

    public void setJumptype(int jumptype) {
        this.jumptype = jumptype;
    }

    public String getLtitle() {
        return ltitle;
    }

    public void setLtitle(String ltitle) {
        this.ltitle = ltitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public int getUsetype() {
        return usetype;
    }

    public void setUsetype(int usetype) {
        this.usetype = usetype;
    }

    public int getWltype() {
        return wltype;
    }

    public void setWltype(int wltype) {
        this.wltype = wltype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
