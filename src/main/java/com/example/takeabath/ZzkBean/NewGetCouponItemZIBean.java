/*
 * Builds a DataBean subclass from nine values. After the implicit no-argument DataBean constructor
 * runs, it calls the inherited setters, so an instance can go anywhere a
 * NewGetCouponItemBean.DataBean is expected.
 */
package com.example.takeabath.ZzkBean;

/**
 * One row of the coupon's item list, kept across pages (NewProductsCouponsActivity).
 */
public class NewGetCouponItemZIBean extends NewGetCouponItemBean.DataBean {

    public NewGetCouponItemZIBean(int bid, int pid, String title, String ptitle, String shopname, String price, String outprice, String showimg, int wltype) {
        setBid(bid);
        setPid(pid);
        setTitle(title);
        setPtitle(ptitle);
        setShopname(shopname);
        setPrice(price);
        setOutprice(outprice);
        setShowimg(showimg);
        setWltype(wltype);
    }
}
