/*
 * Flat mutable record of seven values, filled all at once by the constructor and changed one at a
 * time through setters. Only id is numeric; the rest, price included, are kept as text.
 */
package com.example.takeabath.Bean;

/**
 * getMarketLog: one cashback record of "list" in "data" (CashbackDetailsActivity).
 */
public class GetMarketLogBean {

    private int id;
    /**
     * price and pricetitle are separate strings, and this class never derives one from the other.
     */
    private String price;
    private String pricetitle;
    private String retime;
    private String showimg;
    private String stockcode;
    private String title;

    /**
     * Parameters follow the field order. Six of them are String, so passing two swapped (say
     * showimg before pricetitle) still compiles and silently stores each value in the other field.
     */
    public GetMarketLogBean(int id, String price, String pricetitle, String retime, String showimg, String stockcode, String title) {
        this.id = id;
        this.price = price;
        this.pricetitle = pricetitle;
        this.retime = retime;
        this.showimg = showimg;
        this.stockcode = stockcode;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPricetitle() {
        return pricetitle;
    }

    public void setPricetitle(String pricetitle) {
        this.pricetitle = pricetitle;
    }

    public String getRetime() {
        return retime;
    }

    public void setRetime(String retime) {
        this.retime = retime;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public String getStockcode() {
        return stockcode;
    }

    public void setStockcode(String stockcode) {
        this.stockcode = stockcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
