package com.example.takeabath.Bean;

/**
 * One spec in the cart's spec dialog; floa = selected, num = chosen count (ShoppingCartFragment).
 */
public class CartItemBean {

    private int bid;
    private String outprice;
    private int pid;
    private String price;
    private String pricetitle;
    private boolean floa;
    private int num;

    public CartItemBean(int bid, String outprice, int pid, String price, String pricetitle, boolean floa, int num) {
        this.bid = bid;
        this.outprice = outprice;
        this.pid = pid;
        this.price = price;
        this.pricetitle = pricetitle;
        this.floa = floa;
        this.num = num;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getOutprice() {
        return outprice;
    }

    public void setOutprice(String outprice) {
        this.outprice = outprice;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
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

    public boolean isFloa() {
        return floa;
    }

    public void setFloa(boolean floa) {
        this.floa = floa;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
