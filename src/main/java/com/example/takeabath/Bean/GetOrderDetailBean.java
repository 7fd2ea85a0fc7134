/*
 * Carries an order-detail reply: status code and message around a DataBean that describes one
 * order. DataBean holds the order's own values, a WldetailBean with the delivery fields and an
 * ItemlistBean list with one entry per line. Nothing is computed or checked here; values are held
 * exactly as set, so any total or state meaning comes from the caller. Only the outer class has an
 * explicit constructor; the nested classes use implicit no-argument constructors and setters.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getOrderDetail: one order with its items and delivery (UserOrderDetails).
 */
public class GetOrderDetailBean {

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Order is code, data, msg, matching GetOrderDetail1Bean but not GetPaySuccessBean.
     */
    public GetOrderDetailBean(int code, DataBean data, String msg) {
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
     * Each instance describes a single order; int fields default to 0 and references to null until
     * set, so a missing wldetail or itemlist reads back as null, not as empty.
     */
    public static class DataBean {

        private int id;
        private int type;
        private int wltype;
        /**
         * state, comment and type are plain ints with no named constants here, so the meaning of
         * each number lives with whoever reads them.
         */
        private int state;
        private int comment;
        /**
         * countdown is a long, unlike the other numbers, so values beyond the int range fit; this
         * class fixes no unit for it.
         */
        private long countdown;
        private String onum;
        private String time;
        private String paytype;
        private String paytime;
        private String typename;
        /**
         * paymoney and price are strings, so they keep whatever formatting arrives and must be
         * parsed before any sum.
         */
        private String paymoney;
        private String price;
        private String cmbpay;
        private String buystr;
        private String shopname;
        /**
         * wldetail is a single nested object, not a list, so an order carries one delivery record.
         */
        private WldetailBean wldetail;
        /**
         * itemlist keeps its entries in the order they were set; setItemlist stores the passed
         * list itself, so outside edits to it are seen here.
         */
        private List<ItemlistBean> itemlist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWltype() {
            return wltype;
        }

        public void setWltype(int wltype) {
            this.wltype = wltype;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public String getOnum() {
            return onum;
        }

        public void setOnum(String onum) {
            this.onum = onum;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCmbpay() {
            return cmbpay;
        }

        public void setCmbpay(String cmbpay) {
            this.cmbpay = cmbpay;
        }

        public String getBuystr() {
            return buystr;
        }

        public void setBuystr(String buystr) {
            this.buystr = buystr;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public WldetailBean getWldetail() {
            return wldetail;
        }

        public void setWldetail(WldetailBean wldetail) {
            this.wldetail = wldetail;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public void setItemlist(List<ItemlistBean> itemlist) {
            this.itemlist = itemlist;
        }

        /**
         * Groups the delivery fields of one order; all five are strings stored as given, with no
         * format check.
         */
        public static class WldetailBean {

            private String uname;
            private String uphone;
            private String address;
            /**
             * This time belongs to the delivery record and is separate from DataBean.time on the
             * order itself.
             */
            private String time;
            private String detail;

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }

        /**
         * One line of the order; bid, pid and num are ints, while price, pricetitle, title and
         * showimg stay strings.
         */
        public static class ItemlistBean {

            private int bid;
            private int pid;
            /**
             * refund is kept per line, so one order can hold lines with different refund values;
             * no constants name them here.
             */
            private int refund;
            private String title;
            private String pricetitle;
            private String price;
            /**
             * Multiplying num by price needs price parsed first, since price is a string; e.g. num
             * 2 and price "9.90" give 19.80 only after parsing.
             */
            private int num;
            private String showimg;

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getRefund() {
                return refund;
            }

            public void setRefund(int refund) {
                this.refund = refund;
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
