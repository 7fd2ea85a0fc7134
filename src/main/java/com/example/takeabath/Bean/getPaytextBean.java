/*
 * Holds a status code, a message and one DataBean with two Strings, cmbtxt and goldtxt.
 */
package com.example.takeabath.Bean;

/**
 * getPayTxt: the hints shown beside the pay methods (OrderPaymentActivity).
 */
public class getPaytextBean {

    private int code;
    private DataBean data;
    private String msg;

    /**
     * Arguments run code, data, msg. data can be null, and then both texts are unavailable.
     */
    public getPaytextBean(int code, DataBean data, String msg) {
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
         * Both Strings are independent and start null, so callers showing them should guard
         * against null.
         */
        private String cmbtxt;
        private String goldtxt;

        public String getCmbtxt() {
            return cmbtxt;
        }

        public void setCmbtxt(String cmbtxt) {
            this.cmbtxt = cmbtxt;
        }

        public String getGoldtxt() {
            return goldtxt;
        }

        public void setGoldtxt(String goldtxt) {
            this.goldtxt = goldtxt;
        }
    }
}
