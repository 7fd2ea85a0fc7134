/*
 * Mutable envelope holding a code, a msg and a list of item rows. Each row is a DataBean with
 * display text, prices, counts and routing numbers. The constructor sets all three envelope fields
 * at once, and setters can replace any of them later. Getters and setters pass references straight
 * through, so a list given to setData or setLabel is the same list a later getter returns.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getLikeItem: the "guess you like" items (CommodityDetailsActivity, TicketingListActivity,
 * PaymentSuccessfulActivity, EvaluateSuccessActivity, ShoppingCartFragment, MyFragent, TJ_Adapter,
 * My_Adapter); MyOrderActivity reads the rows' card fields too (score, juli, label, jumptype, shopid,
 * bid) through LikelistBean.
 */
public class GetLikeItemBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    /**
     * The order is code, data, msg, while GetObjectListBean takes code, msg, data, so a call
     * written for one does not compile against the other.
     */
    public GetLikeItemBean(int code, List<DataBean> data, String msg) {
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

    /**
     * In each row, price, outprice, score and juli are kept as text, so any sorting or summing
     * needs parsing by the caller. salecount, jumptype, shopid and bid are int and read 0 on a new
     * object until set.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String price;
        private String outprice;
        private int salecount;
        private String showimg;
        /**
         * wltype is a String here but an int in GetObjectListBean.ListBean, so a value can't be
         * copied between the two rows without converting it.
         */
        private String wltype;
        private String score;
        private String juli;
        /**
         * label is stored and returned by reference and may be null; changes a caller makes to the
         * returned list show up in this row.
         */
        private List<String> label;
        private int jumptype;
        private int shopid;
        private int bid;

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

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public String getWltype() {
            return wltype;
        }

        public void setWltype(String wltype) {
            this.wltype = wltype;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

        public int getJumptype() {
            return jumptype;
        }

        public void setJumptype(int jumptype) {
            this.jumptype = jumptype;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }
    }
}
