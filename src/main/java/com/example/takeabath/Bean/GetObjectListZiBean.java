package com.example.takeabath.Bean;

import java.util.List;

/**
 * One physical-goods row, kept across pages (PhysicalGoodsActivity).
 */
public class GetObjectListZiBean {

    private int bid;
    private int pid;
    private int shopid;
    private String title;
    private String alltitle;
    private String ftitle;
    private List<String> label;
    private int salecount;
    private String price;
    private String outprice;
    private String showimg;
    private int wltype;
    private int jumptype;

    public GetObjectListZiBean(int bid, int pid, int shopid, String title, String alltitle, String ftitle, List<String> label, int salecount, String price, String outprice, String showimg, int wltype, int jumptype) {
        this.bid = bid;
        this.pid = pid;
        this.shopid = shopid;
        this.title = title;
        this.alltitle = alltitle;
        this.ftitle = ftitle;
        this.label = label;
        this.salecount = salecount;
        this.price = price;
        this.outprice = outprice;
        this.showimg = showimg;
        this.wltype = wltype;
        this.jumptype = jumptype;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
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

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public int getSalecount() {
        return salecount;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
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

    public int getJumptype() {
        return jumptype;
    }

    public void setJumptype(int jumptype) {
        this.jumptype = jumptype;
    }
}
