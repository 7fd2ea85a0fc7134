/*
 * Holds one page of review rows: a status code, a message and a list of DataBean. Each row links a
 * review to an item by bid, along with its text, time, image and grade.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getUserComment: one page of the user's reviews (UserEvaluationListActivity).
 */
public class GetUserCommentBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    /**
     * The list reference is kept as given. An empty page and a missing list (null) are both
     * possible, and they look different to a reader.
     */
    public GetUserCommentBean(int code, List<DataBean> data, String msg) {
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
     * One review row. Only the implicit constructor exists, so the fields stay 0 or null until
     * set.
     */
    public static class DataBean {

        private int id;
        private int bid;
        private String title;
        private String pricetitle;
        /**
         * Pltime is plain text, and no date format is checked here.
         */
        private String pltime;
        private String content;
        private String showimg;
        /**
         * Grade is a float, so fractional scores such as 4.5 are kept exactly, unlike the text
         * fields beside it.
         */
        private float grade;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getPricetitle() {
            return pricetitle;
        }

        public void setPricetitle(String pricetitle) {
            this.pricetitle = pricetitle;
        }

        public String getPltime() {
            return pltime;
        }

        public void setPltime(String pltime) {
            this.pltime = pltime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
    }
}
