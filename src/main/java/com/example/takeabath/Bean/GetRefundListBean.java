/*
 * Holds one refund entry of a refund-list reply, without a code or msg wrapper. Each instance is
 * built through a thirteen-argument constructor and changed through setters; it stores oid, bid
 * and pid beside shop and item text and the refund figures.
 */
package com.example.takeabath.Bean;

/**
 * getRefundList: one refund of the user (RefundAfterSaleActivity).
 */
public class GetRefundListBean {

    private int oid;
    private int bid;
    private int pid;
    private String shopname;
    private String title;
    private String pricetitle;
    /**
     * type is an int with no named values here; the same name is an int in the refund-detail bean,
     * so values can be compared directly.
     */
    private int type;
    private String price;
    private String rfprice;
    private String showimg;
    /**
     * wltype is a String here while GetOrderDetailBean and GetPaySuccessBean keep it as int, so
     * comparing across them needs Integer.parseInt or similar.
     */
    private String wltype;
    /**
     * num and gold are strings held as given, so summing refunds, e.g. gold "3" and "4" to 7,
     * needs parsing first.
     */
    private String num;
    private String gold;

    /**
     * Arguments follow field order; title, pricetitle and the later string fields sit next to each
     * other, so a swap between them compiles and shows the wrong text.
     */
    public GetRefundListBean(int oid, int bid, int pid, String shopname, String title, String pricetitle, int type, String price, String rfprice, String showimg, String wltype, String num, String gold) {
        this.oid = oid;
        this.bid = bid;
        this.pid = pid;
        this.shopname = shopname;
        this.title = title;
        this.pricetitle = pricetitle;
        this.type = type;
        this.price = price;
        this.rfprice = rfprice;
        this.showimg = showimg;
        this.wltype = wltype;
        this.num = num;
        this.gold = gold;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRfprice() {
        return rfprice;
    }

    public void setRfprice(String rfprice) {
        this.rfprice = rfprice;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public String getWltype() {
        return wltype;
    }

    public void setWltype(String wltype) {
        this.wltype = wltype;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
