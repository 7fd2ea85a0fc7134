/*
 * Holds one coupon's id, title and price, the int codes ctype, usetype, state and show, the chosen
 * flag falg and flagstr. The only constructor sets all of them, and each can be changed through a
 * setter. Its fields match ShopListData's nine-argument form, but the two are separate types, so
 * one cannot be passed where the other is expected.
 */
package com.example.takeabath.Bean;

/**
 * One platform coupon; flagstr = the shop id it is used on, "" when free (ConfirmTheOrderActivity).
 */
public class TycouponData {

    private int id;
    private String title;
    /**
     * price is a string, so subtracting it from a total needs parsing, and a non-numeric value
     * would make Float.parseFloat throw NumberFormatException.
     */
    private String price;
    private int ctype;
    private int usetype;
    private int state;
    private int show;
    private boolean falg;
    /**
     * flagstr and falg are independent, and setting one does not update the other. A caller that
     * assigns this coupon to a shop or frees it must set both in step.
     */
    private String flagstr;

    /**
     * ctype, usetype, state and show are four ints in a row, so a swapped pair compiles and stores
     * the wrong codes.
     */
    public TycouponData(int id, String title, String price, int ctype, int usetype, int state, int show, boolean falg, String flagstr) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.ctype = ctype;
        this.usetype = usetype;
        this.state = state;
        this.show = show;
        this.falg = falg;
        this.flagstr = flagstr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getUsetype() {
        return usetype;
    }

    public void setUsetype(int usetype) {
        this.usetype = usetype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public boolean isFalg() {
        return falg;
    }

    public void setFalg(boolean falg) {
        this.falg = falg;
    }

    public String getFlagstr() {
        return flagstr;
    }

    public void setFlagstr(String flagstr) {
        this.flagstr = flagstr;
    }
}
