/*
 * Holds one coupon record: two int ids, an int usetype and havetype, and title, text, price and
 * use time kept as strings, all set in the constructor and exposed through plain getters and
 * setters.
 */
package com.example.takeabath.Bean;

public class NewCouponBean {
    private int id;
    private int usetype;
    private String title;
    private String txt;
    private String price;
    private String usetime;
    private int havetype;
    /**
     * cptkid is declared last but passed second to the constructor.
     */
    private int cptkid;

    /**
     * Argument order is id, cptkid, usetype, then the four strings, then havetype; the first three
     * are all int, so swapping them still compiles and silently stores the wrong values.
     */
    public NewCouponBean(int id, int cptkid, int usetype, String title, String txt, String price, String usetime, int havetype) {

        this.id = id;
        this.cptkid = cptkid;
        this.usetype = usetype;
        this.title = title;
        this.txt = txt;
        this.price = price;
        this.usetime = usetime;
        this.havetype = havetype;
    }

    public int getCptkid() {
        return cptkid;
    }

    public void setCptkid(int cptkid) {
        this.cptkid = cptkid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUsetype() {
        return usetype;
    }

    public void setUsetype(int usetype) {
        this.usetype = usetype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public int getHavetype() {
        return havetype;
    }

    public void setHavetype(int havetype) {
        this.havetype = havetype;
    }
}
