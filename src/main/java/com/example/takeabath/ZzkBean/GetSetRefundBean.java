/*
 * A top object with code, msg and one DataBean holding an int jumptype and a text remoney. The
 * constructor sets the three top fields; DataBean is filled only through its setters, and a
 * missing data leaves getData returning null.
 */
package com.example.takeabath.ZzkBean;

/**
 * setRefund: the refunded amount and whether to show the refund-success page (QRCodeActivity,
 * UserOrderDetails).
 */
public class GetSetRefundBean {

    private int code;
    private String msg;
    private DataBean data;

    public GetSetRefundBean(int code, String msg, DataBean data) {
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
         * Reads as 0 when unset; any int is stored, so a caller that branches on it must decide
         * what 0 means.
         */
        private int jumptype;
        /**
         * Text, so it can be shown as given, but it needs a parse before any arithmetic.
         */
        private String remoney;

        public int getJumptype() {
            return jumptype;
        }

        public void setJumptype(int jumptype) {
            this.jumptype = jumptype;
        }

        public String getRemoney() {
            return remoney;
        }

        public void setRemoney(String remoney) {
            this.remoney = remoney;
        }
    }
}
