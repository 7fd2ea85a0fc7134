/*
 * Holds four values, intpercent and price as strings, an int type and a boolean usertype, set in
 * the constructor and read or replaced through plain accessors.
 */
package com.example.takeabath.Bean;

public class NewCirmBean {
    /**
     * intpercent is a String here, while IntegralBean keeps a field of the same name as int, so
     * values moved between them need conversion.
     */
    private String intpercent;
    private String price;
    private int type;
    private boolean usertype;

    public NewCirmBean(String intpercent, String price, int type, boolean usertype) {
        this.intpercent = intpercent;
        this.price = price;
        this.type = type;
        this.usertype = usertype;
    }

    public String getIntpercent() {
        return intpercent;
    }

    public void setIntpercent(String intpercent) {
        this.intpercent = intpercent;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getUsertype() {
        return usertype;
    }

    public void setUsertype(boolean usertype) {
        this.usertype = usertype;
    }
}
