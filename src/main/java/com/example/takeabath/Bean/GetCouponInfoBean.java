/*
 * Carries a result code, a message and a list of coupons, each with an id, a title, a price
 * string, an end-time string and the canuse flag. The constructor takes msg before data, whereas
 * several sibling beans take data first.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getCouponInfo: the coupons offered on an item page; canuse 1 = already taken
 * (StoreTicketingDetailsActivity, NewCommodityDetailsActivity).
 */
public class GetCouponInfoBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public GetCouponInfoBean(int code, String msg, List<DataBean> data) {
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

        private int id;
        private String title;
        private String price;
        /**
         * endtime is text as received. No expiry check is made here.
         */
        private String endtime;
        /**
         * canuse is an int rather than a boolean, so values other than 0 and 1 can also be stored.
         * Because it is mutable, a screen can change it after a coupon is taken without reloading
         * the list.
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

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getCanuse() {
            return canuse;
        }

        public void setCanuse(int canuse) {
            this.canuse = canuse;
        }
    }
}
