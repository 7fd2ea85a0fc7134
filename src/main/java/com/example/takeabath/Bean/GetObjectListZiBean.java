/*
 * Builds one goods row from plain arguments by reusing the list-row type it extends, so every
 * value lands in the inherited fields and the object fits wherever that row type is expected.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * One physical-goods row, kept across pages (PhysicalGoodsActivity).
 */
public class GetObjectListZiBean extends GetObjectListBean.DataBean.ListBean {

    /**
     * Each argument goes through the matching inherited setter, so any rule those setters apply
     * also holds here; this constructor itself checks nothing.
     */
    public GetObjectListZiBean(int bid, int pid, int shopid, String title, String alltitle, String ftitle, List<String> label, int salecount, String price, String outprice, String showimg, int wltype, int jumptype) {
        setBid(bid);
        setPid(pid);
        setShopid(shopid);
        setTitle(title);
        setAlltitle(alltitle);
        setFtitle(ftitle);
        setLabel(label);
        setSalecount(salecount);
        setPrice(price);
        setOutprice(outprice);
        setShowimg(showimg);
        setWltype(wltype);
        setJumptype(jumptype);
    }
}
