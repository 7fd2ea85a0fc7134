package com.example.takeabath.Bean;

/**
 * One cart line as the cart list shows it; floa = selected (ShoppingCartFragment).
 */
public class ShoppingCartBean {

    private int bid;
    private int haveplist;
    private int num;
    private int addnum;
    private int minlimit;
    private int maxlimit;
    private String outprice;
    private int pid;
    private String price;
    private String pricetitle;
    private String showimg;
    private String title;
    private boolean floa;

    public ShoppingCartBean(int bid, int haveplist, int num, int addnum, int minlimit, int maxlimit, String outprice, int pid, String price, String pricetitle, String showimg, String title, boolean floa) {
        this.bid = bid;
        this.haveplist = haveplist;
        this.num = num;
        this.addnum = addnum;
        this.minlimit = minlimit;
        this.maxlimit = maxlimit;
        this.outprice = outprice;
        this.pid = pid;
        this.price = price;
        this.pricetitle = pricetitle;
        this.showimg = showimg;
        this.title = title;
        this.floa = floa;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getHaveplist() {
        return haveplist;
    }

    public void setHaveplist(int haveplist) {
        this.haveplist = haveplist;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAddnum() {
        return addnum;
    }

    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }

    public int getMinlimit() {
        return minlimit;
    }

    public void setMinlimit(int minlimit) {
        this.minlimit = minlimit;
    }

    public int getMaxlimit() {
        return maxlimit;
    }

    public void setMaxlimit(int maxlimit) {
        this.maxlimit = maxlimit;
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

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFloa() {
        return floa;
    }

    public void setFloa(boolean floa) {
        this.floa = floa;
    }
}
