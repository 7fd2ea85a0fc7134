/*
 * Holds one response for an item listing: a numeric code, a message, and two lists of item
 * records, data of DataBean and elsedata of ElsedataBean. The two nested types share the same
 * eleven constructor values, and ElsedataBean adds pid and isover, which only their setters fill.
 * Every member is a plain getter or setter with no checks or conversion, so values pass through
 * exactly as given.
 */
package com.example.takeabath.Bean;

import java.util.List;

public class GetItemListBean {

    /**
     * code and msg are stored as given; nothing here checks one against the other or decides
     * success from code.
     */
    private int code;
    private String msg;
    private List<DataBean> data;
    private List<ElsedataBean> elsedata;

    /**
     * Both lists are kept by reference, so later changes to the caller's list show through getData
     * and getElsedata, and a null argument stays null for callers to handle.
     */
    public GetItemListBean(int code, String msg, List<DataBean> data, List<ElsedataBean> elsedata) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.elsedata = elsedata;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<ElsedataBean> getElsedata() {
        return elsedata;
    }

    public void setElsedata(List<ElsedataBean> elsedata) {
        this.elsedata = elsedata;
    }

    /**
     * Mirrors DataBean field for field, plus pid and isover; the two classes are unrelated types,
     * so one cannot be passed where the other is expected.
     */
    public static class ElsedataBean {

        private int havemj;
        private int id;
        private String mjtitle;
        /**
         * outprice and price are kept as text, so any arithmetic or comparison needs the caller to
         * parse them first.
         */
        private String outprice;
        private String price;
        private int salecount;
        private int shopid;
        /**
         * pid is not a constructor parameter, so it reads 0 until setPid is called.
         */
        private int pid;

        /**
         * Takes eleven arguments in the same order as DataBean's constructor; shopname, showimg,
         * title and wltype are assigned here even though their fields are declared further down,
         * which Java allows. pid and isover are left at their default 0.
         */
        public ElsedataBean(int havemj, int id, String mjtitle, String outprice, String price, int salecount, int shopid, String shopname, String showimg, String title, int wltype) {
            this.havemj = havemj;
            this.id = id;
            this.mjtitle = mjtitle;
            this.outprice = outprice;
            this.price = price;
            this.salecount = salecount;
            this.shopid = shopid;
            this.shopname = shopname;
            this.showimg = showimg;
            this.title = title;
            this.wltype = wltype;
        }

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

        /**
         * These fields belong to ElsedataBean just like the ones above the constructor; where a
         * field is declared inside the class has no effect on when it is set.
         */
        private String shopname;
        private String showimg;
        private String title;
        private int wltype;

        /**
         * Like pid, isover is filled only through setIsover; after construction it is 0.
         */
        private int isover;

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
    }

    /**
     * Plain record for one entry of the data list, with the same eleven values as ElsedataBean but
     * without pid or isover.
     */
    public static class DataBean {

        private int havemj;
        private int id;
        private String mjtitle;
        private String outprice;
        /**
         * Prices stay strings; for example a price of "12.50" is returned as that same text by
         * getPrice.
         */
        private String price;
        private int salecount;
        private int shopid;
        private String shopname;
        private String showimg;
        private String title;
        private int wltype;

        /**
         * id is the second argument and shopid the seventh, with other int parameters around them,
         * so swapping two int arguments still compiles and stores the values in the wrong fields.
         */
        public DataBean(int havemj, int id, String mjtitle, String outprice, String price, int salecount, int shopid, String shopname, String showimg, String title, int wltype) {
            this.havemj = havemj;
            this.id = id;
            this.mjtitle = mjtitle;
            this.outprice = outprice;
            this.price = price;
            this.salecount = salecount;
            this.shopid = shopid;
            this.shopname = shopname;
            this.showimg = showimg;
            this.title = title;
            this.wltype = wltype;
        }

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
    }
}
