/*
 * Wraps the user's balance reply: a status code, a message and one DataBean holding two strings,
 * gold and pwd.
 */
package com.example.takeabath.Bean;

/**
 * getUserInfo: the user's gold balance and whether a pay password is set (MyOrderActivity,
 * UserOrderDetails).
 */
public class GetUserInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public GetUserInfoBean(int code, String msg, DataBean data) {
        this.code = code;
        this.msg = msg;
        // Data is stored as given and may be null, so a getData result needs a check before use.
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
         * Gold is text, so a balance like "10.50" must be parsed before it is compared with a
         * price.
         */
        private String gold;
        private String pwd;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}
