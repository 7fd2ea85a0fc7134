/*
 * Holds a server reply in the usual code, msg and data shape, where data describes one ticket: its
 * ids, product title and price title, ticket code, shop name and address, buyer phone, order
 * number, times and price. The outer constructor fills only the three top-level fields. The nested
 * DataBean has no constructor, so each of its fields starts as 0 or null until something sets it.
 */
package com.example.takeabath.Bean;

/**
 * confirmTicketInfo: the ticket a merchant is about to write off (WriteOffPageActivity).
 */
public class ConfirmTicketInfoBean {

    private int code;
    private DataBean data;
    private String msg;

    public ConfirmTicketInfoBean(int code, DataBean data, String msg) {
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
     * The four ids tid, pid, suid and bid, plus type, are ints; every other value, hxcount, the
     * times and price included, is a String, so comparing or adding them needs parsing first.
     */
    public static class DataBean {

        private int tid;
        private int pid;
        private int suid;
        private int bid;
        private int type;
        private String showimg;
        private String title;
        private String pricetitle;
        /**
         * tcode is text, so a code with leading zeros such as 00123 keeps them, where an int would
         * turn it into 123.
         */
        private String tcode;
        /**
         * usetime and paytime are plain strings in whatever format the sender used; no date
         * parsing or checking happens here.
         */
        private String usetime;
        /**
         * hxcount is a String, so a count is read as text and must be parsed before any
         * arithmetic; Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String hxcount;
        private String shopname;
        private String address;
        private String ordernum;
        /**
         * uphone is stored and returned exactly as given; nothing here masks or checks it.
         */
        private String uphone;
        private String paytime;
        /**
         * price stays a String, so a value such as 12.50 keeps its two decimal places instead of
         * passing through float.
         */
        private String price;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getSuid() {
            return suid;
        }

        public void setSuid(int suid) {
            this.suid = suid;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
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

        public String getTcode() {
            return tcode;
        }

        public void setTcode(String tcode) {
            this.tcode = tcode;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getHxcount() {
            return hxcount;
        }

        public void setHxcount(String hxcount) {
            this.hxcount = hxcount;
        }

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

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getUphone() {
            return uphone;
        }

        public void setUphone(String uphone) {
            this.uphone = uphone;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
