/*
 * Holds one row taken from GetEvaluationCenterBean.DataBean.ListBean, with every field set through
 * its single constructor. Only oid, itemlist, shopname and shopwl have getters and setters;
 * shopid, allshopname and type are set by the constructor and have no accessor.
 */
package com.example.takeabath.ZzkBean;

import java.util.List;

/**
 * One order row of the review centre, kept across pages (NewEvaluationCenter).
 */
public class GetEvaluationCenterZIBean {

    private int oid;
    private int shopid;
    private String allshopname;
    private List<GetEvaluationCenterBean.DataBean.ListBean.ItemlistBean> itemlist;
    private String shopname;
    private int shopwl;
    private int type;

    /**
     * itemlist is kept by reference, so this row shares the item list of the ListBean it was built
     * from; a change made through either one shows in both.
     */
    public GetEvaluationCenterZIBean(int oid, int shopid, String allshopname, List<GetEvaluationCenterBean.DataBean.ListBean.ItemlistBean> itemlist, String shopname, int shopwl, int type) {
        this.oid = oid;
        this.shopid = shopid;
        this.allshopname = allshopname;
        this.itemlist = itemlist;
        this.shopname = shopname;
        this.shopwl = shopwl;
        this.type = type;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public List<GetEvaluationCenterBean.DataBean.ListBean.ItemlistBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<GetEvaluationCenterBean.DataBean.ListBean.ItemlistBean> itemlist) {
        this.itemlist = itemlist;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getShopwl() {
        return shopwl;
    }

    public void setShopwl(int shopwl) {
        this.shopwl = shopwl;
    }
}
