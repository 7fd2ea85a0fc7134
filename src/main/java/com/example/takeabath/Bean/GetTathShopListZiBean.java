package com.example.takeabath.Bean;

import java.util.List;

/**
 * One shop row of a category page, kept across pages (the NewClass* screens).
 */
public class GetTathShopListZiBean {

    private int shopid;
    private String logo;
    private String shopname;
    private String allshopname;
    private String score;
    private String salecount;
    private String juli;
    private String lng;
    private String lat;
    private int shopwl;
    private int allcount;
    private String price;
    private List<String> label;
    private List<GetTathShopListBean.DataBean.ListBean.ItemlistBean> itemlist;

    public GetTathShopListZiBean(int shopid, String logo, String shopname, String allshopname, String score, String salecount, String juli, String lng, String lat, int shopwl, int allcount, String price, List<String> label, List<GetTathShopListBean.DataBean.ListBean.ItemlistBean> itemlist) {
        this.shopid = shopid;
        this.logo = logo;
        this.shopname = shopname;
        this.allshopname = allshopname;
        this.score = score;
        this.salecount = salecount;
        this.juli = juli;
        this.lng = lng;
        this.lat = lat;
        this.shopwl = shopwl;
        this.allcount = allcount;
        this.price = price;
        this.label = label;
        this.itemlist = itemlist;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAllshopname() {
        return allshopname;
    }

    public void setAllshopname(String allshopname) {
        this.allshopname = allshopname;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<GetTathShopListBean.DataBean.ListBean.ItemlistBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<GetTathShopListBean.DataBean.ListBean.ItemlistBean> itemlist) {
        this.itemlist = itemlist;
    }
}
