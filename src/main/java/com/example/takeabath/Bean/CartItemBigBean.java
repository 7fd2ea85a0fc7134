/*
 * Wraps the list of CartItemBean entries in one object; the list is stored by reference, so later
 * changes to it or to its entries show through getLxList.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * The spec list of the cart's spec dialog (ShoppingCartFragment).
 */
public class CartItemBigBean {

    private List<CartItemBean> lxList;

    public CartItemBigBean(List<CartItemBean> lxList) {
        this.lxList = lxList;
    }

    public List<CartItemBean> getLxList() {
        return lxList;
    }

    public void setLxList(List<CartItemBean> lxList) {
        this.lxList = lxList;
    }
}
