/*
 * Models the shop-info response as a wrapper of code, message and one DataBean, which nests two
 * item lists of separate types. Reading goes from the outside in: getData, then the DataBean
 * getters, then each PtlistBean or TjlistBean. Only the wrapper has a constructor. The nested
 * beans declare none, so they start with null references and zero numbers until their setters run.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopInfo: a shop with its pictures, labels, items and recommendations (StoreDetailsActivity).
 */
public class GetShopInfoBean {

    private int code;
    private String msg;
    /**
     * Null when the wrapper was built with a null DataBean, so check it before reading any nested
     * list.
     */
    private DataBean data;

    public GetShopInfoBean(int code, String msg, DataBean data) {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a GetShopInfoBean instance. Java gives it
     * an implicit no-argument constructor because none is declared.
     */
    public static class DataBean {

        private String shopname;
        private String address;
        private String logo;
        /**
         * A double here, unlike the string score in GetTathShopListBean.ListBean, so it can be
         * formatted or compared without parsing.
         */
        private double score;
        private String shareimg;
        /**
         * Each of these lists stays null, not empty, until a setter assigns it, so an absent list
         * and an empty list are different states for a reader.
         */
        private List<String> imglist;
        private List<String> label;
        private List<PtlistBean> ptlist;
        private List<TjlistBean> tjlist;

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getShareimg() {
            return shareimg;
        }

        public void setShareimg(String shareimg) {
            this.shareimg = shareimg;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public List<PtlistBean> getPtlist() {
            return ptlist;
        }

        public void setPtlist(List<PtlistBean> ptlist) {
            this.ptlist = ptlist;
        }

        public List<TjlistBean> getTjlist() {
            return tjlist;
        }

        public void setTjlist(List<TjlistBean> tjlist) {
            this.tjlist = tjlist;
        }

        /**
         * Differs from TjlistBean only by havemj. The two are separate types, so a list of one
         * cannot be passed where the other is expected.
         */
        public static class PtlistBean {

            private int id;
            private String title;
            /**
             * Both prices are strings, and this class does no arithmetic or validation on them.
             * Comparing price with outprice needs the caller to parse them.
             */
            private String price;
            private String outprice;
            private int salecount;
            /**
             * An int flag whose values this class does not interpret. It is zero until set.
             */
            private int havemj;
            private String showimg;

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

            public int getHavemj() {
                return havemj;
            }

            public void setHavemj(int havemj) {
                this.havemj = havemj;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }
        }

        /**
         * Same fields as PtlistBean minus havemj, used for the tjlist entries of DataBean.
         */
        public static class TjlistBean {

            private int id;
            private String title;
            private String price;
            private String outprice;
            private int salecount;
            private String showimg;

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
        }
    }
}
