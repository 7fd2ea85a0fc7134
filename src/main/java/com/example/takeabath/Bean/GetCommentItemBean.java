/*
 * Carries a result code, a message and a list of rows, each with a cid, a title, a price title and
 * an image. Each DataBean serves both as display data and as form state: the first four fields
 * come from the answer, while grade and txt start null and are filled through their setters.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getCommentItem: the items of an order to review; grade and txt hold the user's input
 * (CommodityReviewActivity).
 */
public class GetCommentItemBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    public GetCommentItemBean(int code, List<DataBean> data, String msg) {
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

        /**
         * cid is the value that ties a typed review back to its row. It reads as 0 when absent.
         */
        private int cid;
        private String title;
        private String pricetitle;
        private String showimg;
        /**
         * grade is a String, not a number, so whatever the rating control yields is stored as text
         * and no range is enforced here.
         */
        private String grade;
        private String txt;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
