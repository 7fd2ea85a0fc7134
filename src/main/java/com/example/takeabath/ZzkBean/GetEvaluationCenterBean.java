/*
 * Holds a three-level reply: a top object with code, msg and one DataBean, which carries a text
 * count and a list of ListBean rows, each with its own list of ItemlistBean entries. Nothing here
 * checks or converts a value; every field holds what the constructor or a setter was given, so an
 * unset reference is null and an unset int is 0. Each ListBean has the same seven fields that
 * GetEvaluationCenterZIBean's constructor takes, so a row can be copied there field by field, with
 * itemlist handed over as the same list object.
 */
package com.example.takeabath.ZzkBean;

import java.util.List;

/**
 * getCommentList: orders to review or reviewed, with the count still to review
 * (NewEvaluationCenter).
 */
public class GetEvaluationCenterBean {

    /**
     * A plain int status; no value is tested or mapped in this class, so any meaning given to a
     * code lives with the caller.
     */
    private int code;
    private String msg;
    private DataBean data;

    /**
     * Stores all three values as given; data may be null, and then getData returns null, so it
     * must be checked before the count or rows are read.
     */
    public GetEvaluationCenterBean(int code, String msg, DataBean data) {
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

    public static class DataBean {

        /**
         * Kept as text, not a number, so a caller that compares or counts with it must parse it
         * first and handle null or non-numeric text.
         */
        private String dpjcount;
        /**
         * Null when never set, which differs from an empty list; looping over it without a null
         * check throws a NullPointerException.
         */
        private List<ListBean> list;

        public String getDpjcount() {
            return dpjcount;
        }

        public void setDpjcount(String dpjcount) {
            this.dpjcount = dpjcount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int oid;
            private int shopid;
            private String allshopname;
            private String shopname;
            private int shopwl;
            private int type;
            /**
             * The setter keeps the very list it is handed, not a copy, so later changes to that
             * list show through getItemlist.
             */
            private List<ItemlistBean> itemlist;

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getAllshopname() {
                return allshopname;
            }

            public void setAllshopname(String allshopname) {
                this.allshopname = allshopname;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public int getShopwl() {
                return shopwl;
            }

            public void setShopwl(int shopwl) {
                this.shopwl = shopwl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<ItemlistBean> getItemlist() {
                return itemlist;
            }

            public void setItemlist(List<ItemlistBean> itemlist) {
                this.itemlist = itemlist;
            }

            public static class ItemlistBean {

                private String title;
                private String allpricetitle;
                private int num;
                /**
                 * Price is text while num is an int, so any arithmetic that combines them must
                 * parse price first.
                 */
                private String price;
                private String showimg;
                /**
                 * Defaults to 0 when never set, which a caller cannot tell apart from a real id of
                 * 0.
                 */
                private int commentid;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAllpricetitle() {
                    return allpricetitle;
                }

                public void setAllpricetitle(String allpricetitle) {
                    this.allpricetitle = allpricetitle;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getShowimg() {
                    return showimg;
                }

                public void setShowimg(String showimg) {
                    this.showimg = showimg;
                }

                public int getCommentid() {
                    return commentid;
                }

                public void setCommentid(int commentid) {
                    this.commentid = commentid;
                }
            }
        }
    }
}
