/*
 * Holds the reply of the ticket-list request: a status code, a message and a list of DataBean, one
 * per ticket. The outer object is filled in one constructor call. Each DataBean has only its
 * implicit constructor, so it starts with zeros and nulls and gets values through setters or
 * direct field writes. Ints mark kinds and flags, while strings carry names, codes, times and
 * price.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getTicketList: the tickets of an order with their codes (QRCodeActivity).
 */
public class GetTicketListBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    /**
     * The list reference is stored as given. It may be null or empty, and later changes to the
     * caller's list show through here.
     */
    public GetTicketListBean(int code, List<DataBean> data, String msg) {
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
     * One ticket. Several fields come in pairs where an int sits next to a string of the same
     * prefix, such as gqtype with gqtxt and cdkeytype with cdkey.
     */
    public static class DataBean {

        private int tid;
        private String shopname;
        private String title;
        private String pricetitle;
        private String ticketcode;
        private String endtime;
        private String price;
        /**
         * Gqtype and gqtxt are held independently, and no code here keeps the text in step with
         * the int.
         */
        private int gqtype;
        private String gqtxt;
        /**
         * Cdkeytype and cdkey are likewise separate, so cdkey may be null whatever cdkeytype
         * holds.
         */
        private int cdkeytype;
        private String cdkey;
        /**
         * Refund, pft and num are plain ints that default to 0 when never set. That default cannot
         * be told apart from a real 0.
         */
        private int refund;
        private String codeimg;
        private int pft;
        private int num;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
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

        public String getTicketcode() {
            return ticketcode;
        }

        public void setTicketcode(String ticketcode) {
            this.ticketcode = ticketcode;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGqtype() {
            return gqtype;
        }

        public void setGqtype(int gqtype) {
            this.gqtype = gqtype;
        }

        public String getGqtxt() {
            return gqtxt;
        }

        public void setGqtxt(String gqtxt) {
            this.gqtxt = gqtxt;
        }

        public int getCdkeytype() {
            return cdkeytype;
        }

        public void setCdkeytype(int cdkeytype) {
            this.cdkeytype = cdkeytype;
        }

        public String getCdkey() {
            return cdkey;
        }

        public void setCdkey(String cdkey) {
            this.cdkey = cdkey;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }

        public String getCodeimg() {
            return codeimg;
        }

        public void setCodeimg(String codeimg) {
            this.codeimg = codeimg;
        }

        public int getPft() {
            return pft;
        }

        public void setPft(int pft) {
            this.pft = pft;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
