/*
 * Holds one coupon-list response: an int status code, a message and a list of NewCouponBean
 * entries. The constructor and setters store the given list reference as is, and getData returns
 * that same reference, so a change made through it is seen by every holder.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopCouponList: the coupons of a shop, each a Bean.NewCouponBean (StoreDetailsNewActivity).
 */
public class GetShopCouponListBean {

    private int code;
    private List<NewCouponBean> data;
    private String msg;

    public GetShopCouponListBean(int code, List<NewCouponBean> data, String msg) {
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

    public List<NewCouponBean> getData() {
        return data;
    }

    public void setData(List<NewCouponBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
