/*
 * Carries a refund-detail reply: status code, message and a DataBean for one refunded item.
 * DataBean keeps the item's display fields beside the refund figures and two time strings, all set
 * through setters on its implicit constructor. Counts and money are strings here, so any check
 * that rfnum does not exceed num needs a parse.
 */
package com.example.takeabath.Bean;

/**
 * getRefundDetail: one refund with its item (RefundDetailsActivity).
 */
public class GetRefundDetailBean {

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Arguments run code, data, msg, unlike the recharge and pay-success beans.
     */
    public GetRefundDetailBean(int code, DataBean data, String msg) {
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

        /**
         * type is the only int; it defaults to 0 if never set, and no constants here name its
         * values.
         */
        private int type;
        private String title;
        private String pricetitle;
        private String showimg;
        private String price;
        /**
         * rfprice sits beside price; e.g. price "20.00" with rfprice "15.00" leaves 5.00 only
         * after both are parsed.
         */
        private String rfprice;
        private String gold;
        /**
         * num and rfnum are strings here although similar counts elsewhere are ints, so code
         * moving values between beans must convert.
         */
        private String num;
        private String rfnum;
        /**
         * applytime and ctime are two separate stored strings; nothing here orders or parses them.
         */
        private String applytime;
        private String ctime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRfprice() {
            return rfprice;
        }

        public void setRfprice(String rfprice) {
            this.rfprice = rfprice;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRfnum() {
            return rfnum;
        }

        public void setRfnum(String rfnum) {
            this.rfnum = rfnum;
        }

        public String getApplytime() {
            return applytime;
        }

        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
