/*
 * Carries a review-detail reply: a status code and message beside one DataBean that holds the
 * reviewed item, the reviewer and the review itself. The outer object is built through its
 * three-argument constructor, while DataBean has only the implicit no-argument one and is filled
 * through setters. Every getter returns the stored field as is, with no defaults or checks.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getCommentDetail: one review with its item (EvaluationDetailsActivity).
 */
public class GetOrderDetail1Bean {

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Arguments run code, data, msg; the recharge and pay-success beans put msg before data, so
     * check the order when copying calls between them.
     */
    public GetOrderDetail1Bean(int code, DataBean data, String msg) {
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

    /**
     * Unset reference fields stay null and unset numbers stay 0, so a caller reading imglist must
     * check for null before looping.
     */
    public static class DataBean {

        private int bid;
        private String title;
        private String price;
        private String pricetitle;
        private String showimg;
        /**
         * grade is the only float field; the counts beside it (llcount, dzcount) are strings, so
         * any arithmetic on them needs a parse first.
         */
        private float grade;
        private String txt;
        private String llcount;
        private String dzcount;
        private String nickname;
        private String headimg;
        private String pltime;
        /**
         * setImglist keeps the caller's list object itself, so later changes to that list show
         * through getImglist.
         */
        private List<String> imglist;

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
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

        public String getPricetitle() {
            return pricetitle;
        }

        public void setPricetitle(String pricetitle) {
            this.pricetitle = pricetitle;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getLlcount() {
            return llcount;
        }

        public void setLlcount(String llcount) {
            this.llcount = llcount;
        }

        public String getDzcount() {
            return dzcount;
        }

        public void setDzcount(String dzcount) {
            this.dzcount = dzcount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getPltime() {
            return pltime;
        }

        public void setPltime(String pltime) {
            this.pltime = pltime;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }
    }
}
