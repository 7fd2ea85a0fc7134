/*
 * Holds one spec's title, numeric id, prices and integral values. They are set in the constructor
 * and changed through the setters.
 */
package com.example.takeabath.Adapter;

/**
 * One price spec of an item in the spec picker (CommodityDetailsActivity,
 * CommodityEvaluationActivity, EvaluationDetailsActivity, StoreTicketingDetailsActivity,
 * NewCommodityDetailsActivity).
 */
public class ShopBean {

    private String title;
    private int id;
    /**
     * Prices are kept as the text they were given and are never parsed here, so any number
     * formatting is up to the caller.
     */
    private String outprice;
    private String price;
    private String appintegral;
    private String integral;

    /**
     * Five of the six arguments are Strings, so swapping outprice and price, or the two integral
     * values, still compiles. Keep the order title, id, outprice, price, appintegral, integral.
     */
    public ShopBean(String title, int id, String outprice, String price, String appintegral, String integral) {
        this.title = title;
        this.id = id;
        this.outprice = outprice;
        this.price = price;
        this.appintegral = appintegral;
        this.integral = integral;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOutprice() {
        return outprice;
    }

    public void setOutprice(String outprice) {
        this.outprice = outprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
