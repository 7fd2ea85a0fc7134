/*
 * Carries a server-coupon reply: status code, message and a DataBean holding two lists, coupons
 * and recommended items. CouponlistBean entries describe one coupon each, with canuse as an int;
 * LikelistBean entries describe one item with its shop, prices, sales and an mjtitle. The two
 * lists are independent, so their lengths and order need not match. Only the outer class has an
 * explicit constructor; the nested ones are filled through setters.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getServerCoupon: the new-user coupons and recommended items (NewGiftBagActivity).
 */
public class GetServerCouponBean {

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Arguments run code, data, msg, as in the order and refund detail beans.
     */
    public GetServerCouponBean(int code, DataBean data, String msg) {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Both lists are null until set and are stored by reference; an empty coupon list and a
         * missing one read differently, so check for null before size.
         */
        private List<CouponlistBean> couponlist;
        private List<LikelistBean> likelist;

        public List<CouponlistBean> getCouponlist() {
            return couponlist;
        }

        public void setCouponlist(List<CouponlistBean> couponlist) {
            this.couponlist = couponlist;
        }

        public List<LikelistBean> getLikelist() {
            return likelist;
        }

        public void setLikelist(List<LikelistBean> likelist) {
            this.likelist = likelist;
        }

        public static class CouponlistBean {

            /**
             * id is the coupon's only identity here; title and price may repeat across coupons.
             */
            private int id;
            private String title;
            private String price;
            /**
             * usetime is a stored string; nothing here parses it or compares it to the current
             * time.
             */
            private String usetime;
            /**
             * canuse is an int with no named values in this class and defaults to 0 when never
             * set, so an unset coupon reads the same as whatever 0 stands for.
             */
            private int canuse;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getUsetime() {
                return usetime;
            }

            public void setUsetime(String usetime) {
                this.usetime = usetime;
            }

            public int getCanuse() {
                return canuse;
            }

            public void setCanuse(int canuse) {
                this.canuse = canuse;
            }
        }

        /**
         * Unlike the pay-success LikelistBean this one uses id rather than bid, and adds
         * salecount, shopname, havemj and mjtitle.
         */
        public static class LikelistBean {

            private int id;
            private int shopid;
            private String title;
            private String price;
            private String outprice;
            /**
             * salecount is an int while price and outprice are strings, so a product such as
             * salecount 4 times price "2.50" = 10.00 needs a parse.
             */
            private int salecount;
            private String shopname;
            private String showimg;
            private int wltype;
            /**
             * havemj and mjtitle are set separately, so nothing keeps mjtitle empty when havemj is
             * 0.
             */
            private int havemj;
            private String mjtitle;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getSalecount() {
                return salecount;
            }

            public void setSalecount(int salecount) {
                this.salecount = salecount;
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

            public int getWltype() {
                return wltype;
            }

            public void setWltype(int wltype) {
                this.wltype = wltype;
            }

            public int getHavemj() {
                return havemj;
            }

            public void setHavemj(int havemj) {
                this.havemj = havemj;
            }

            public String getMjtitle() {
                return mjtitle;
            }

            public void setMjtitle(String mjtitle) {
                this.mjtitle = mjtitle;
            }
        }
    }
}
