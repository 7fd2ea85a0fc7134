/*
 * Represents one order record: its oid, its shop, a type code and the items it contains. All of
 * these are set in the five-argument constructor and stay mutable through setters. ItemlistBean
 * has no constructor, so its fields are filled by deserialization or setters and otherwise default
 * to null and 0.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getCommentList: one order of the "list" in "data", with the items to review
 * (EvaluationCenterActivity).
 */
public class GetCommentListBean {

    private int oid;
    private int shopid;
    private String shopname;
    /**
     * type is a plain int code. This class defines none of its values.
     */
    private int type;
    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through getItemlist.
     */
    private List<ItemlistBean> itemlist;

    public GetCommentListBean(int oid, int shopid, String shopname, int type, List<ItemlistBean> itemlist) {
        this.oid = oid;
        this.shopid = shopid;
        this.shopname = shopname;
        this.type = type;
        this.itemlist = itemlist;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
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

    public List<ItemlistBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<ItemlistBean> itemlist) {
        this.itemlist = itemlist;
    }

    /**
     * One line of the order. num is an int count and price a string, so working out an amount for
     * the line needs the string parsed before it is multiplied by num.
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
