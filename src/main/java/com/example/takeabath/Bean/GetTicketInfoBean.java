/*
 * Holds the reply of the ticket-info request: a status code, a message and one DataBean. DataBean
 * merges the ticket counts, the shop's place and the paid order into a single flat record. The
 * outer constructor takes all three parts at once. DataBean has only its implicit no-argument
 * constructor, so its values arrive through setters or direct field writes and stay 0 or null
 * until then. No method here checks a value or ties one field to another.
 */
package com.example.takeabath.Bean;

/**
 * getTicketInfo: one ticket of the user with its shop and order (TicketDetailsActivity).
 */
public class GetTicketInfoBean {

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Stores the three parts as given with no check. Data may therefore be null, so a reader
     * should test it before calling its getters.
     */
    public GetTicketInfoBean(int code, DataBean data, String msg) {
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
     * Flat record of one ticket. Oid and bid are numeric ids, while every count other than
     * canusenum, and every price and time, is kept as text.
     */
    public static class DataBean {

        private int oid;
        private int bid;
        /**
         * Canusenum is the only int count, and allnum and usenum beside it are strings. Arithmetic
         * across the three needs a parse first: allnum "3" and usenum "1" must become 3 and 1
         * before they can be compared with canusenum.
         */
        private int canusenum;
        private String allnum;
        private String usenum;
        /**
         * The coordinates are strings too, so nothing here checks that they are numbers or in
         * range.
         */
        private String lat;
        private String lng;
        private String shopname;
        private String address;
        private String showimg;
        private String title;
        private String pricetitle;
        private String endtime;
        private String onum;
        private String uphone;
        private String paytime;
        /**
         * Orderprice and price are separate fields, and this class keeps no rule between them.
         */
        private String orderprice;
        private String price;

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public int getCanusenum() {
            return canusenum;
        }

        public void setCanusenum(int canusenum) {
            this.canusenum = canusenum;
        }

        public String getAllnum() {
            return allnum;
        }

        public void setAllnum(String allnum) {
            this.allnum = allnum;
        }

        public String getUsenum() {
            return usenum;
        }

        public void setUsenum(String usenum) {
            this.usenum = usenum;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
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

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getOnum() {
            return onum;
        }

        public void setOnum(String onum) {
            this.onum = onum;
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

        public String getOrderprice() {
            return orderprice;
        }

        public void setOrderprice(String orderprice) {
            this.orderprice = orderprice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
