/*
 * Carries a server reply as a status code, a message and one DataBean holding six String fields,
 * appid through sign. Getters and setters only store and return values; nothing is parsed, checked
 * or signed here. Every DataBean field stays null until set, so a reader must handle unset values
 * before passing them on.
 */
package com.example.takeabath.Bean;

/**
 * MakeOrder / gold recharge with WeChat Pay: the PayReq values (OrderPaymentActivity,
 * BathCoinActivity).
 */
public class WxmakeorderBean {

    private DataBean data;
    private int code;
    private String msg;

    /**
     * This is the only constructor, so an instance can't be built without arguments. The order is
     * data, code, msg, unlike the code-first order of the other reply classes here.
     */
    public WxmakeorderBean(DataBean data, int code, String msg) {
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

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String rather than a number, so it is passed on exactly as received.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
