/*
 * Holds one order entry of an order-list reply, with its own ItemlistBean lines. Unlike the reply
 * beans here it has no code or msg wrapper: each instance is one order, built through a
 * ten-argument constructor and changed through setters. Totals arrive as strings and are never
 * recomputed from the lines.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getOrderList: one order of "data" with its items (MyOrderActivity).
 */
public class GetOrderListBean {

    /**
     * allnum and allprice are strings held as given; nothing here keeps them in step with
     * itemlist, so editing lines does not update them.
     */
    private String allnum;
    private String allprice;
    private String buystr;
    private int id;
    private List<ItemlistBean> itemlist;
    private String onum;
    private String cmbpay;
    private String shopname;
    private int type;
    private String typename;

    /**
     * Arguments follow field order: allnum, allprice, buystr, id, itemlist, onum, cmbpay,
     * shopname, type, typename; many neighbours are strings, so swapped arguments compile without
     * warning.
     */
    public GetOrderListBean(String allnum, String allprice, String buystr, int id, List<ItemlistBean> itemlist, String onum, String cmbpay, String shopname, int type, String typename) {
        this.allnum = allnum;
        this.allprice = allprice;
        this.buystr = buystr;
        this.id = id;
        // The list is kept by reference, so the caller's later changes to it show through
        // getItemlist.
        this.itemlist = itemlist;
        this.onum = onum;
        this.cmbpay = cmbpay;
        this.shopname = shopname;
        this.type = type;
        this.typename = typename;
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

    public String getBuystr() {
        return buystr;
    }

    public void setBuystr(String buystr) {
        this.buystr = buystr;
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

    public String getCmbpay() {
        return cmbpay;
    }

    public void setCmbpay(String cmbpay) {
        this.cmbpay = cmbpay;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    /**
     * One line of an order; unlike the detail bean's ItemlistBean this one is built through a
     * constructor and has no refund field.
     */
    public static class ItemlistBean {

        private int bid;
        private int num;
        private int pid;
        private String price;
        private String pricetitle;
        private String showimg;
        private String title;

        /**
         * bid, num and pid are three ints in a row, so their order must match exactly; a swap
         * would not be caught.
         */
        public ItemlistBean(int bid, int num, int pid, String price, String pricetitle, String showimg, String title) {
            this.bid = bid;
            this.num = num;
            this.pid = pid;
            this.price = price;
            this.pricetitle = pricetitle;
            this.showimg = showimg;
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * price is a string, so num 3 with price "5.00" needs a parse to reach 15.00.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPricetitle() {
            return pricetitle;
        }

        public void setPricetitle(String pricetitle) {
            this.pricetitle = pricetitle;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
