/*
 * Groups a shop id, a shop name and the shop's ShopListData coupons, all set by the only
 * constructor. shopid is a string here, unlike the int shopid in the cart beans. The list is kept
 * by reference, so marking a coupon in it changes what this ShopData holds.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * One shop with its coupons (ConfirmTheOrderActivity).
 */
public class ShopData {

    private String shopid;
    private String shopname;
    private List<ShopListData> list;

    public ShopData(String shopid, String shopname, List<ShopListData> list) {
        this.shopid = shopid;
        this.shopname = shopname;
        this.list = list;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public List<ShopListData> getList() {
        return list;
    }

    public void setList(List<ShopListData> list) {
        this.list = list;
    }
}
