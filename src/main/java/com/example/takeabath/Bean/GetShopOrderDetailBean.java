/*
 * Models an order-detail response: a code, a message and one DataBean holding the buyer, address,
 * wl, payment and exp fields plus a list of ordered items. The outer class is built by its
 * constructor. DataBean and ItemlistBean get default construction and are filled only through
 * setters. Readers go from getData into DataBean and then through getItemlist.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopOrderDetail: one order of a merchant with delivery and items (OrderDetailsActivity).
 */
public class GetShopOrderDetailBean {

    private int code;
    /**
     * Null if the wrapper was built with a null DataBean, so check it before any nested read.
     */
    private DataBean data;
    private String msg;

    public GetShopOrderDetailBean(int code, DataBean data, String msg) {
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

    public static class DataBean {

        private int id;
        /**
         * An int type whose codes this class does not define. It sits beside the string wltime and
         * wldetail fields that follow.
         */
        private int wltype;
        private String uname;
        private String uphone;
        private String address;
        private String wltime;
        private String wldetail;
        /**
         * onum, otime, paytime and allprice are all strings, and this bean does no date or amount
         * parsing on them.
         */
        private String onum;
        private String otime;
        private String payname;
        private String paytime;
        /**
         * Kept as one string, separate from the items' price and num values. Nothing here
         * recomputes it from itemlist.
         */
        private String allprice;
        /**
         * The three exp fields are separate strings that are each null when unset. The bean does
         * not require them to be present together.
         */
        private String expcode;
        private String expname;
        private String expno;
        private List<ItemlistBean> itemlist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWltype() {
            return wltype;
        }

        public void setWltype(int wltype) {
            this.wltype = wltype;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUphone() {
            return uphone;
        }

        public void setUphone(String uphone) {
            this.uphone = uphone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWltime() {
            return wltime;
        }

        public void setWltime(String wltime) {
            this.wltime = wltime;
        }

        public String getWldetail() {
            return wldetail;
        }

        public void setWldetail(String wldetail) {
            this.wldetail = wldetail;
        }

        public String getOnum() {
            return onum;
        }

        public void setOnum(String onum) {
            this.onum = onum;
        }

        public String getOtime() {
            return otime;
        }

        public void setOtime(String otime) {
            this.otime = otime;
        }

        public String getPayname() {
            return payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getAllprice() {
            return allprice;
        }

        public void setAllprice(String allprice) {
            this.allprice = allprice;
        }

        public String getExpcode() {
            return expcode;
        }

        public void setExpcode(String expcode) {
            this.expcode = expcode;
        }

        public String getExpname() {
            return expname;
        }

        public void setExpname(String expname) {
            this.expname = expname;
        }

        public String getExpno() {
            return expno;
        }

        public void setExpno(String expno) {
            this.expno = expno;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public void setItemlist(List<ItemlistBean> itemlist) {
            this.itemlist = itemlist;
        }

        /**
         * Has the same fields as GetShopOrderListBean.ItemlistBean but is a distinct type, so
         * moving an item between the two beans means copying each field.
         */
        public static class ItemlistBean {

            private String title;
            private String pricetitle;
            private String price;
            /**
             * An int here, while allnum in GetShopOrderListBean is a string. It is zero until set.
             */
            private int num;
            private String showimg;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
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
