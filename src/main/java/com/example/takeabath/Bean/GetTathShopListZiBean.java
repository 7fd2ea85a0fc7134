/*
 * Builds one shop row from plain values by reusing the category-list row type, so a row made here
 * can be used wherever a GetTathShopListBean.DataBean.ListBean is expected.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * One shop row of a category page, kept across pages (the NewClass* screens).
 */
public class GetTathShopListZiBean extends GetTathShopListBean.DataBean.ListBean {

    /**
     * Fills every field through the inherited setters, because the fields themselves live in
     * ListBean. The label and itemlist arguments are handed over as given, and no argument is
     * checked here.
     */
    public GetTathShopListZiBean(int shopid, String logo, String shopname, String allshopname, String score, String salecount, String juli, String lng, String lat, int shopwl, int allcount, String price, List<String> label, List<GetTathShopListBean.DataBean.ListBean.ItemlistBean> itemlist) {
        setShopid(shopid);
        setLogo(logo);
        setShopname(shopname);
        setAllshopname(allshopname);
        setScore(score);
        setSalecount(salecount);
        setJuli(juli);
        setLng(lng);
        setLat(lat);
        setShopwl(shopwl);
        setAllcount(allcount);
        setPrice(price);
        setLabel(label);
        setItemlist(itemlist);
    }
}
