/*
 * A top object with code, msg and a list of DataBean entries. Each entry mixes display text
 * (title, score, juli, price, outprice, showimg), a list of label strings and four ints: wltype,
 * jumptype, shopid and bid. Every entry carries both shopid and bid, and nothing here says which
 * one applies, so that choice and the handling of unset fields (null or 0) lie with the caller.
 */
package com.example.takeabath.ZzkBean;

import java.util.List;

/**
 * getLikeMixList: recommended shops and items near the user (NewRechargeSuccessfulActivity,
 * NewRefundSuccessfulActivity).
 */
public class GetSuccessEvaluationBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public GetSuccessEvaluationBean(int code, String msg, List<DataBean> data) {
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

        private String title;
        /**
         * score, juli, price and outprice are all text, so ordering by them needs a parse first:
         * in string order "10" sorts before "9".
         */
        private String score;
        private String juli;
        private String price;
        private String outprice;
        private String showimg;
        /**
         * Null when never set; loop over it only after a null check.
         */
        private List<String> label;
        private int wltype;
        /**
         * jumptype, shopid and bid default to 0 when unset, so 0 should not be taken as a real id
         * without a check.
         */
        private int jumptype;
        private int shopid;
        private int bid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public int getWltype() {
            return wltype;
        }

        public void setWltype(int wltype) {
            this.wltype = wltype;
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
