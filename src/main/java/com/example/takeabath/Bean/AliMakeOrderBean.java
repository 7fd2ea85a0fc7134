/*
 * Wraps a server reply as code, msg and a nested data object whose only field is orderstr. A
 * caller reads getData().getOrderstr(), and getData returns whatever the constructor or setter
 * stored, null included, so data has to be checked before orderstr is read.
 */
package com.example.takeabath.Bean;

/**
 * MakeOrder / gold recharge with Alipay: the order string to hand to the Alipay SDK
 * (OrderPaymentActivity, BathCoinActivity).
 */
public class AliMakeOrderBean {

    private DataBean data;
    private int code;
    private String msg;

    public AliMakeOrderBean(DataBean data, int code, String msg) {
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {

        /**
         * DataBean has no constructor, so orderstr stays null until its setter is called.
         */
        private String orderstr;

        public String getOrderstr() {
            return orderstr;
        }

        public void setOrderstr(String orderstr) {
            this.orderstr = orderstr;
        }
    }
}
