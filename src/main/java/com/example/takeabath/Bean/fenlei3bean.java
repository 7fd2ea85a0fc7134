/*
 * Models a three-level tree: the reply holds a list of DataBean categories, and each category
 * holds a list of LowlistBean sub-categories with an id, a title and an image. Getters hand back
 * the stored lists themselves, so changes made through getData or getLowlist alter the bean. Lists
 * are null until set.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getClassInfo: the categories of the classification tab with their sub-categories; foal = selected
 * (ClassificationFragment).
 */
public class fenlei3bean {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Arguments run code, msg, data. The outer class has no no-argument constructor.
     */
    public fenlei3bean(int code, String msg, List<DataBean> data) {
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
        private String imgsrc;
        private int type;
        /**
         * A list of Strings per category, separate from the single imgsrc; it is null until set
         * and may be empty.
         */
        private List<String> appurl;
        private int typebg;
        /**
         * Defaults to false, and the setter changes only this entry. Keeping one selected category
         * across the list is up to the caller, for example by clearing every other entry before
         * setting the chosen one.
         */
        private boolean foal;
        private List<LowlistBean> lowlist;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgsrc() {
            return imgsrc;
        }

        public void setImgsrc(String imgsrc) {
            this.imgsrc = imgsrc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getAppurl() {
            return appurl;
        }

        public void setAppurl(List<String> appurl) {
            this.appurl = appurl;
        }

        public int getTypebg() {
            return typebg;
        }

        public void setTypebg(int typebg) {
            this.typebg = typebg;
        }

        public boolean isFoal() {
            return foal;
        }

        public void setFoal(boolean foal) {
            this.foal = foal;
        }

        public List<LowlistBean> getLowlist() {
            return lowlist;
        }

        public void setLowlist(List<LowlistBean> lowlist) {
            this.lowlist = lowlist;
        }

        public static class LowlistBean {

            /**
             * An int id, unlike the String title and imgsrc; it reads as 0 when unset.
             */
            private int id;
            private String title;
            private String imgsrc;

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

            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }
        }
    }
}
