/*
 * Holds one page reply as a status code, a list of DataBean items and a message. Each item has an
 * int id, shopid and salecount, plus String prices, title and showimg. The list is returned by
 * reference and is null until set.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getNewItemListInfo: one page of a "new every day" category's items (NewEveryDay,
 * Page_TJ4_Adapter).
 */
public class getNewItemListInfoBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    /**
     * Arguments run code, data, msg, unlike the code, msg, data order in fenlei3bean and
     * getBargainInfoBean. Mixing up the two orders fails to compile because the argument types
     * differ.
     */
    public getNewItemListInfoBean(int code, List<DataBean> data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int id;
        private String outprice;
        private String price;
        /**
         * An int here, while getBargainInfoBean.DataBean keeps salecount as a String.
         */
        private int salecount;
        private int shopid;
        private String showimg;
        private String title;

        /**
         * This is the only constructor, so this DataBean has no no-argument form, unlike the other
         * DataBean classes here. outprice comes before price and both are Strings, so passing (7,
         * "80", "100", ...) sets outprice to 80 and price to 100. Swapping the two still compiles
         * without error.
         */
        public DataBean(int id, String outprice, String price, int salecount, int shopid, String showimg, String title) {
            this.id = id;
            this.outprice = outprice;
            this.price = price;
            this.salecount = salecount;
            this.shopid = shopid;
            this.showimg = showimg;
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
    }
}
