/*
 * Pairs one coupon object from GetItemInfoBean with a type string. The no-argument constructor
 * leaves both null until the setters run, and the two-argument constructor fills both at once. The
 * coupon is held by reference, so changes made to it elsewhere show through here.
 */
package com.example.takeabath.Bean;

/**
 * One coupon row of the item page's coupon dialog; type is "已领取" or "未领取"
 * (CommodityDetailsActivity).
 */
public class MyYouhuiData {

    private GetItemInfoBean.DataBean.CouponBean coupon;
    private String type;

    public MyYouhuiData() {
    }

    public MyYouhuiData(GetItemInfoBean.DataBean.CouponBean coupon, String type) {
        this.coupon = coupon;
        this.type = type;
    }

    public GetItemInfoBean.DataBean.CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(GetItemInfoBean.DataBean.CouponBean coupon) {
        this.coupon = coupon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
