/*
 * Carries one list entry of fifteen values (eight ints, six strings and one list) as a mutable
 * object. It is filled in one step through the constructor, then read or changed through one
 * getter/setter pair per field. No value is checked or converted on the way in or out.
 */
package com.example.takeabath.Bean;

import java.util.List;

public class getObjectItemListBean {

    /**
     * The parameters come in alphabetical order (daynew first, wltype last), not in field order,
     * so callers must follow this order. Several same-typed parameters sit side by side, such as
     * price and outprice, and swapping them would still compile. Since this is the only
     * constructor declared, the class has no no-argument constructor.
     */
    public getObjectItemListBean(int daynew, int havemj, int id, int isover, List<?> label, String mjtitle, String outprice, int pid, String price, int salecount, int shopid, String shopname, String showimg, String title, int wltype) {
        this.id = id;
        this.shopid = shopid;
        this.pid = pid;
        this.shopname = shopname;
        this.title = title;
        this.price = price;
        this.outprice = outprice;
        this.salecount = salecount;
        this.showimg = showimg;
        this.havemj = havemj;
        this.mjtitle = mjtitle;
        this.wltype = wltype;
        this.isover = isover;
        this.daynew = daynew;
        // The list is stored as passed, not copied, so later changes made through the caller's
        // reference show up here; setLabel works the same way.
        this.label = label;
    }

    private int id;
    private int shopid;
    private int pid;
    private String shopname;
    private String title;
    /**
     * Both prices are kept as strings exactly as given, so no parsing, rounding or formatting
     * happens in this class.
     */
    private String price;
    private String outprice;
    private int salecount;
    private String showimg;
    private int havemj;
    private String mjtitle;
    private int wltype;
    private int isover;
    private int daynew;
    private List<?> label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOutprice() {
        return outprice;
    }

    public void setOutprice(String outprice) {
        this.outprice = outprice;
    }

    public int getSalecount() {
        return salecount;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public int getHavemj() {
        return havemj;
    }

    public void setHavemj(int havemj) {
        this.havemj = havemj;
    }

    public String getMjtitle() {
        return mjtitle;
    }

    public void setMjtitle(String mjtitle) {
        this.mjtitle = mjtitle;
    }

    public int getWltype() {
        return wltype;
    }

    public void setWltype(int wltype) {
        this.wltype = wltype;
    }

    public int getIsover() {
        return isover;
    }

    public void setIsover(int isover) {
        this.isover = isover;
    }

    public int getDaynew() {
        return daynew;
    }

    public void setDaynew(int daynew) {
        this.daynew = daynew;
    }

    public List<?> getLabel() {
        return label;
    }

    public void setLabel(List<?> label) {
        this.label = label;
    }
}
