/*
 * Carries one ticket order row as flat values. The row is built in one call by the constructor,
 * then read or changed field by field through plain getters and setters.
 */
package com.example.takeabath.Bean;

/**
 * getTicketItem: one ticket order of the user (TicketingListActivity).
 */
public class GetTicketItemBean {

    /**
     * These are three separate numeric ids, and this class gives no link between them.
     */
    private int oid;
    private int bid;
    private int pid;
    private String shopname;
    private String title;
    private String pricetitle;
    private String endtime;
    /**
     * Tcount is a count kept as text, so it must be parsed before any arithmetic.
     */
    private String tcount;
    private String showimg;

    /**
     * Takes the values in declaration order, with three ints first. Mixing up oid, bid and pid
     * still compiles because they share a type, so argument order is the only guard.
     */
    public GetTicketItemBean(int oid, int bid, int pid, String shopname, String title, String pricetitle, String endtime, String tcount, String showimg) {
        this.oid = oid;
        this.bid = bid;
        this.pid = pid;
        this.shopname = shopname;
        this.title = title;
        this.pricetitle = pricetitle;
        this.endtime = endtime;
        this.tcount = tcount;
        this.showimg = showimg;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPricetitle() {
        return pricetitle;
    }

    public void setPricetitle(String pricetitle) {
        this.pricetitle = pricetitle;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTcount() {
        return tcount;
    }

    public void setTcount(String tcount) {
        this.tcount = tcount;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }
}
