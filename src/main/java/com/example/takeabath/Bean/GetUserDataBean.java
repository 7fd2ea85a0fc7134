/*
 * Holds the reply behind the user's summary: a status code, a message, a DataBean and an untyped
 * elsedata list. DataBean carries profile fields, counters and banner images. Banners nest as
 * ImglistBean items inside DataBean, each pairing an image with an int type, a title and a list of
 * strings in appurl. Only the outer class has a filling constructor, so the nested ones rely on
 * setters or direct field writes.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getUserData: the "mine" tab's user, counters and banner (MyFragent).
 */
public class GetUserDataBean {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * Elsedata is a List of unknown element type. Reading it gives Object values, and only null
     * can be added through this reference.
     */
    private List<?> elsedata;

    /**
     * Stores all four parts as given, with no null checks.
     */
    public GetUserDataBean(int code, String msg, DataBean data, List<?> elsedata) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.elsedata = elsedata;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<?> getElsedata() {
        return elsedata;
    }

    public void setElsedata(List<?> elsedata) {
        this.elsedata = elsedata;
    }

    public static class DataBean {

        private String nickname;
        private String headimg;
        /**
         * Car, history, coupon and integral are counters kept as strings, so a value like "12"
         * must be parsed before any sum.
         */
        private String car;
        private String history;
        private String coupon;
        private String integral;
        /**
         * Shoptype is the one int in the profile, and it reads 0 when never set.
         */
        private int shoptype;
        private List<ImglistBean> imglist;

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

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getHistory() {
            return history;
        }

        public void setHistory(String history) {
            this.history = history;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

        /**
         * One banner entry. Its type is an int whose values are not interpreted anywhere in this
         * class.
         */
        public static class ImglistBean {

            private String imgsrc;
            private int type;
            private String toptitle;
            /**
             * Appurl is a list of strings rather than a single one, so a banner may carry none,
             * one or several entries.
             */
            private List<String> appurl;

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

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }
    }
}
