/*
 * Represents one row of a merchant order list: allnum, allprice, an id, onum, a wltype, three exp
 * strings and a list of ItemlistBean lines. The constructor supplies all nine fields together, in
 * the same order as the fields, and each setter can later replace one of them.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopOrderList: one order of a merchant's order list (MyMerchantOrderActivity).
 */
public class GetShopOrderListBean {

    /**
     * Both totals are strings, so summing or comparing them needs parsing by the caller. Neither
     * is derived from itemlist here.
     */
    private String allnum;
    private String allprice;
    private int id;
    private List<ItemlistBean> itemlist;
    private String onum;
    private int wltype;
    private String expcode;
    private String expname;
    private String expno;

    /**
     * The last three parameters are all strings, so passing expname and expno in the wrong order
     * compiles without error. The same holds for allnum and allprice.
     */
    public GetShopOrderListBean(String allnum, String allprice, int id, List<ItemlistBean> itemlist, String onum, int wltype, String expcode, String expname, String expno) {
        this.allnum = allnum;
        this.allprice = allprice;
        this.id = id;
        this.itemlist = itemlist;
        this.onum = onum;
        this.wltype = wltype;
        this.expcode = expcode;
        this.expname = expname;
        this.expno = expno;
    }

    public String getAllnum() {
        return allnum;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public String getAllprice() {
        return allprice;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ItemlistBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<ItemlistBean> itemlist) {
        this.itemlist = itemlist;
    }

    public String getOnum() {
        return onum;
    }

    public void setOnum(String onum) {
        this.onum = onum;
    }

    public int getWltype() {
        return wltype;
    }

    public void setWltype(int wltype) {
        this.wltype = wltype;
    }

    public String getExpcode() {
        return expcode;
    }

    public void setExpcode(String expcode) {
        this.expcode = expcode;
    }

    public String getExpname() {
        return expname;
    }

    public void setExpname(String expname) {
        this.expname = expname;
    }

    public String getExpno() {
        return expno;
    }

    public void setExpno(String expno) {
        this.expno = expno;
    }

    /**
     * Declares no constructor, so its fields start as null and zero and are filled through
     * setters.
     */
    public static class ItemlistBean {

        private String title;
        private String pricetitle;
        private String price;
        private int num;
        private String showimg;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }
    }
}
