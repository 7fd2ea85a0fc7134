/*
 * Holds one record as an id, a name, a tcode string and a utime string, all set in the constructor
 * and mutable through setters.
 */
package com.example.takeabath.Bean;

/**
 * getConfirmList: one written-off ticket of "list" in "data" (MerchantTicketDetailsActivity).
 */
public class GetConfirmListBean {

    private int id;
    private String name;
    /**
     * tcode is kept as a String, so leading zeros and letters survive exactly as received.
     */
    private String tcode;
    private String utime;

    public GetConfirmListBean(int id, String name, String tcode, String utime) {
        this.id = id;
        this.name = name;
        this.tcode = tcode;
        this.utime = utime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTcode() {
        return tcode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }
}
