/*
 * Holds one shop entry of a shop list: its address, coordinates, logo, rating, total sales, text
 * labels and a short list of items. Each item has a title, a price, a sale count and an image. The
 * outer class is filled by its full constructor, while ItemlistBean is filled through setters. No
 * field is computed from another, so counts and lists can disagree without anything here noticing.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopList: one shop of "data" with its first items (CarWashActivity, FoodColumnActivity,
 * QualityLifeActivity, DiscountTicketsActivity).
 */
public class getShopList2Bean {

    private String address;
    /**
     * A count stored apart from itemlist, so it can be larger than itemlist.size(); nothing here
     * keeps the two in step.
     */
    private int allcount;
    private List<ItemlistBean> itemlist;
    /**
     * Kept as text, not a number: it can be shown as given, but it must be parsed before any
     * comparison or sorting.
     */
    private String juli;
    /**
     * Short text tags. The list is null when it was never set, so check it before iterating.
     */
    private List<String> label;
    /**
     * Latitude and longitude are strings. Double.parseDouble on an empty or malformed value throws
     * NumberFormatException, so guard the conversion.
     */
    private String lat;
    private String lng;
    private String logo;
    /**
     * Sales of the whole shop, separate from the per-item salecount in ItemlistBean.
     */
    private int salecount;
    /**
     * The only fractional field. As a primitive it cannot be null, so a missing score reads as
     * 0.0.
     */
    private double score;
    /**
     * A primitive int, so an id that was never set reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int shopid;
    private String shopname;

    public getShopList2Bean(String address, int allcount, List<ItemlistBean> itemlist, String juli, List<String> label, String lat, String lng, String logo, int salecount, double score, int shopid, String shopname) {
        this.address = address;
        this.allcount = allcount;
        this.itemlist = itemlist;
        this.juli = juli;
        this.label = label;
        this.lat = lat;
        this.lng = lng;
        this.logo = logo;
        this.salecount = salecount;
        this.score = score;
        this.shopid = shopid;
        this.shopname = shopname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAllcount() {
        return allcount;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public List<ItemlistBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<ItemlistBean> itemlist) {
        this.itemlist = itemlist;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSalecount() {
        return salecount;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    /**
     * One preview item of the shop. Its price is text, so sums or comparisons need it parsed
     * first.
     */
    public static class ItemlistBean {

        private String title;
        private String price;
        private int salecount;
        private String showimg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSalecount() {
            return salecount;
        }

        public void setSalecount(int salecount) {
            this.salecount = salecount;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }
    }
}
