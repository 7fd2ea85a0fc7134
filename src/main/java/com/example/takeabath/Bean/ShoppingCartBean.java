/*
 * Extends the cart line type from GetCartInfoBean and adds the boolean floa. The constructor fills
 * the inherited fields through their setters, one per argument, so whatever those setters do runs
 * during construction.
 */
package com.example.takeabath.Bean;

/**
 * One cart line as the cart list shows it: the getCartInfo line with floa = selected
 * (ShoppingCartFragment).
 */
public class ShoppingCartBean extends GetCartInfoBean.DataBean.ItemlistBean {

    private boolean floa;

    /**
     * Several ints and strings sit side by side in this argument list, so a swapped pair still
     * compiles and lands in the wrong inherited field.
     */
    public ShoppingCartBean(int bid, int haveplist, int num, int addnum, int minlimit, int maxlimit, String outprice, int pid, String price, String pricetitle, String showimg, String title, boolean floa) {
        setBid(bid);
        setHaveplist(haveplist);
        setNum(num);
        setAddnum(addnum);
        setMinlimit(minlimit);
        setMaxlimit(maxlimit);
        setOutprice(outprice);
        setPid(pid);
        setPrice(price);
        setPricetitle(pricetitle);
        setShowimg(showimg);
        setTitle(title);
        this.floa = floa;
    }

    public boolean isFloa() {
        return floa;
    }

    public void setFloa(boolean floa) {
        this.floa = floa;
    }
}
