/*
 * Wraps the item-list response: a status code, a message and a list of DataBean rows, each with
 * prices, sales, shop and wltype values. Unlike the other nested beans in this package, DataBean
 * is built through an eleven-argument constructor. It also carries one extra boolean, floa, that
 * the constructor never sets, so floa starts false on every new DataBean and changes only through
 * setFloa.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopItemList: the items of a shop; floa is reset by StoreDetailsActivity (AllProductsActivity,
 * StoreDetailsActivity).
 */
public class GetShopItemListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public GetShopItemListBean(int code, String msg, List<DataBean> data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only the eleven-argument constructor is declared, so DataBean has no no-argument
     * constructor, and code that builds one must supply every value in the constructor's order.
     */
    public static class DataBean {

        private int havemj;
        private int id;
        private String mjtitle;
        private String outprice;
        private String price;
        private int salecount;
        private int shopid;
        private String shopname;
        private String showimg;
        private String title;
        /**
         * An int code whose meaning this class does not define. The constructor copies it as
         * given.
         */
        private int wltype;
        /**
         * Not set by the constructor, so it is false on every new instance. setFloa is the only
         * method that can make it true.
         */
        private boolean floa;

        /**
         * mjtitle, outprice and price are consecutive String parameters, so swapping two of them,
         * for example passing price where outprice belongs, compiles without error and only shows
         * in the stored values.
         */
        public DataBean(int havemj, int id, String mjtitle, String outprice, String price, int salecount, int shopid, String shopname, String showimg, String title, int wltype) {
            this.havemj = havemj;
            this.id = id;
            this.mjtitle = mjtitle;
            this.outprice = outprice;
            this.price = price;
            this.salecount = salecount;
            this.shopid = shopid;
            this.shopname = shopname;
            this.showimg = showimg;
            this.title = title;
            this.wltype = wltype;
        }

        public int getHavemj() {
            return havemj;
        }

        public void setHavemj(int havemj) {
            this.havemj = havemj;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMjtitle() {
            return mjtitle;
        }

        public void setMjtitle(String mjtitle) {
            this.mjtitle = mjtitle;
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

        public int getSalecount() {
            return salecount;
        }

        public void setSalecount(int salecount) {
            this.salecount = salecount;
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

        public int getWltype() {
            return wltype;
        }

        public void setWltype(int wltype) {
            this.wltype = wltype;
        }

        public boolean isFloa() {
            return floa;
        }

        public void setFloa(boolean floa) {
            this.floa = floa;
        }
    }
}
