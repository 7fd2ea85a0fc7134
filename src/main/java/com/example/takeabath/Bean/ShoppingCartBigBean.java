/*
 * Groups one shop's cart lines with a shop-level floa and an itemsize count, all set by the
 * constructor. Nothing here derives floa or itemsize from itemlist. For example, a shop with 3
 * lines of which 2 are selected has itemsize 2 and floa false only if the caller sets them that
 * way. When a line's floa changes, the caller must update both values.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * One shop of the cart with its lines; floa = all selected, itemsize = selected lines
 * (ShoppingCartFragment).
 */
public class ShoppingCartBigBean {

    private int shopid;
    private String shopname;
    private boolean floa;
    private List<ShoppingCartBean> itemlist;
    private int itemsize;

    public ShoppingCartBigBean(int shopid, String shopname, boolean floa, List<ShoppingCartBean> itemlist, int itemsize) {
        this.shopid = shopid;
        this.shopname = shopname;
        this.floa = floa;
        // The list is kept by reference, so ShoppingCartBean objects changed elsewhere show up
        // here without any copy.
        this.itemlist = itemlist;
        this.itemsize = itemsize;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public boolean isFloa() {
        return floa;
    }

    public void setFloa(boolean floa) {
        this.floa = floa;
    }

    public List<ShoppingCartBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<ShoppingCartBean> itemlist) {
        this.itemlist = itemlist;
    }

    public int getItemsize() {
        return itemsize;
    }

    public void setItemsize(int itemsize) {
        this.itemsize = itemsize;
    }
}
