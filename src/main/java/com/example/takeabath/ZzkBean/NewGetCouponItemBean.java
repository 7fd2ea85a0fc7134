/*
 * A top object with code, msg and a list of DataBean entries. Each entry holds two int ids, bid
 * and pid, text for title, ptitle, shopname, price, outprice and showimg, and an int wltype.
 * DataBean declares no constructor, so it has only the implicit no-argument one, which
 * NewGetCouponItemZIBean relies on before it fills the fields through the setters.
 */
package com.example.takeabath.ZzkBean;

import java.util.List;

/**
 * getCouponItemList: one page of the items a coupon applies to (NewProductsCouponsActivity).
 */
public class NewGetCouponItemBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public NewGetCouponItemBean(int code, String msg, List<DataBean> data) {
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

    public static class DataBean {

        /**
         * bid and pid are both ints that default to 0; this class does not decide which one a
         * caller reads for a row.
         */
        private int bid;
        private int pid;
        private String title;
        private String ptitle;
        private String shopname;
        /**
         * price and outprice are text, so comparing them needs parsing: in string order "12.5"
         * sorts before "9".
         */
        private String price;
        private String outprice;
        private String showimg;
        /**
         * Any int is stored, and an unset value reads as 0.
         */
        private int wltype;

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPtitle() {
            return ptitle;
        }

        public void setPtitle(String ptitle) {
            this.ptitle = ptitle;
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
}
