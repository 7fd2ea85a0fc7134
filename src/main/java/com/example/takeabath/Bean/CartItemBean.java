/*
 * Extends the cart spec entry with two pieces of screen state, floa and num, that the parent class
 * lacks. The constructor sets the five inherited values through the parent's setters, since those
 * fields are declared there, and then stores its own two directly.
 */
package com.example.takeabath.Bean;

/**
 * One spec in the cart's spec dialog; floa = selected, num = chosen count (ShoppingCartFragment).
 */
public class CartItemBean extends GetCartItemPlistBean.DataBean {

    private boolean floa;
    private int num;

    public CartItemBean(int bid, String outprice, int pid, String price, String pricetitle, boolean floa, int num) {
        setBid(bid);
        setOutprice(outprice);
        setPid(pid);
        setPrice(price);
        setPricetitle(pricetitle);
        this.floa = floa;
        this.num = num;
    }

    public boolean isFloa() {
        return floa;
    }

    public void setFloa(boolean floa) {
        this.floa = floa;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
