/*
 * A top object with code, msg and a list of DataBean entries. Each entry has an int id, author
 * text, an int grade, a time and content as text, two counters kept as text, two int flags, an
 * optional list of image strings and a show text. Values are stored exactly as given, and nothing
 * here ties imgtype to the contents of imglist, so each has to be checked on its own.
 */
package com.example.takeabath.ZzkBean;

import java.util.List;

/**
 * getItemComment: one page of an item's or shop's reviews, copied into
 * Bean.GetNewGoodsEvaluateZIBean (NewGoodsEvaluateActivity).
 */
public class GetNewGoodsEvaluateBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Takes code, msg, data in that order; a null data list is stored as is and returned by
     * getData.
     */
    public GetNewGoodsEvaluateBean(int code, String msg, List<DataBean> data) {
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
         * 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String nickname;
        private String headimg;
        /**
         * An int here, so a missing grade reads as 0; GetNewCommentItemBean holds its grade as
         * text instead.
         */
        private int grade;
        private String time;
        private String pricetitle;
        private String content;
        /**
         * llcount and dzcount are text, and no method here does arithmetic; raising dzcount by
         * one, for example from "12" to "13", means parsing, adding and setting the text back.
         */
        private String llcount;
        private String dzcount;
        /**
         * dztype and imgtype accept any int; no set of allowed values is enforced here, and an
         * unset flag is 0.
         */
        private int dztype;
        private int imgtype;
        /**
         * May be null or empty whatever imgtype says, so code that shows images should check the
         * list itself.
         */
        private List<String> imglist;
        /**
         * Text, not a boolean; nothing in this class reads or interprets it.
         */
        private String show;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPricetitle() {
            return pricetitle;
        }

        public void setPricetitle(String pricetitle) {
            this.pricetitle = pricetitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public int getDztype() {
            return dztype;
        }

        public void setDztype(int dztype) {
            this.dztype = dztype;
        }

        public int getImgtype() {
            return imgtype;
        }

        public void setImgtype(int imgtype) {
            this.imgtype = imgtype;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }
}
