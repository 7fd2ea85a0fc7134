package com.example.takeabath.ZzkBean;

/**
 * One row of the coupon's item list, kept across pages (NewProductsCouponsActivity).
 */
public class NewGetCouponItemZIBean {

    private int bid;
    private int pid;
    private String title;
    private String ptitle;
    private String shopname;
    private String price;
    private String outprice;
    private String showimg;
    private int wltype;

    public NewGetCouponItemZIBean(int bid, int pid, String title, String ptitle, String shopname, String price, String outprice, String showimg, int wltype) {
        this.bid = bid;
        this.pid = pid;
        this.title = title;
        this.ptitle = ptitle;
        this.shopname = shopname;
        this.price = price;
        this.outprice = outprice;
        this.showimg = showimg;
        this.wltype = wltype;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOutprice() {
        return outprice;
    }

    public void setOutprice(String outprice) {
        this.outprice = outprice;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public int getWltype() {
        return wltype;
    }

    public void setWltype(int wltype) {
        this.wltype = wltype;
    }
}
