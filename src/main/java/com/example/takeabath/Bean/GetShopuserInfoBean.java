/*
 * Read-only view of the merchant-centre response: a code, a message and a DataBean of shopname,
 * logo, money and apply. No constructor or setter is declared, so the fields keep their defaults
 * of 0 and null unless written from outside these methods.
 */
package com.example.takeabath.Bean;

/**
 * getShopuserInfo: the merchant centre's shop and its withdrawable balance; apply "1" = a
 * withdrawal is already pending (MyStoreActivity).
 */
public class GetShopuserInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shopname;
        private String logo;
        private String money;
        private String apply;

        public String getShopname() {
            return shopname;
        }

        public String getLogo() {
            return logo;
        }

        public String getMoney() {
            return money;
        }

        public String getApply() {
            return apply;
        }
    }
}
