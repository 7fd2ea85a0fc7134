/*
 * Models the cart answer as shops, each with its own list of item lines, plus two totals that the
 * constructor never receives. The three-argument constructor fills code, data and msg only. zprice
 * and znum start at 0.0f and 0 and change only through their setters, so a freshly built or
 * decoded object reports an empty selection until its holder recomputes them. Every field, nested
 * ones included, has a setter, so changes made through one reference are seen by every holder of
 * the same object.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getCartInfo: the user's cart by shop (ShoppingCartFragment). zprice and znum are the fragment's
 * running selection total and count.
 */
public class GetCartInfoBean {

    private int code;
    private List<DataBean> data;
    private String msg;
    /**
     * A float keeps about seven significant digits, so adding 0.1f three times gives a value close
     * to 0.3 but not exactly 0.3. No currency rounding is applied here.
     */
    private float zprice;
    /**
     * Replaced wholesale by setZnum. Nothing in this class adds to it or checks it against the
     * item counts.
     */
    private int znum;

    public GetCartInfoBean(int code, List<DataBean> data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public float getZprice() {
        return zprice;
    }

    public void setZprice(float zprice) {
        this.zprice = zprice;
    }

    public int getZnum() {
        return znum;
    }

    public void setZnum(int znum) {
        this.znum = znum;
    }

    /**
     * One shop group. itemlist stays null, not empty, when the answer omits it.
     */
    public static class DataBean {

        private int shopid;
        private String shopname;
        private List<ItemlistBean> itemlist;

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

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public void setItemlist(List<ItemlistBean> itemlist) {
            this.itemlist = itemlist;
        }

        /**
         * One cart line. num, addnum, minlimit and maxlimit are plain ints with no checks between
         * them. num can be set outside minlimit..maxlimit, and minlimit can exceed maxlimit; any
         * such limit is kept by whoever calls the setters.
         */
        public static class ItemlistBean {

            private int bid;
            private int haveplist;
            private int num;
            private int addnum;
            private int minlimit;
            private int maxlimit;
            /**
             * outprice and price are strings kept as received, so a total such as zprice can only
             * be built after parsing them to numbers.
             */
            private String outprice;
            private int pid;
            private String price;
            private String pricetitle;
            private String showimg;
            private String title;

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public int getHaveplist() {
                return haveplist;
            }

            public void setHaveplist(int haveplist) {
                this.haveplist = haveplist;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getAddnum() {
                return addnum;
            }

            public void setAddnum(int addnum) {
                this.addnum = addnum;
            }

            public int getMinlimit() {
                return minlimit;
            }

            public void setMinlimit(int minlimit) {
                this.minlimit = minlimit;
            }

            public int getMaxlimit() {
                return maxlimit;
            }

            public void setMaxlimit(int maxlimit) {
                this.maxlimit = maxlimit;
            }

            public String getOutprice() {
                return outprice;
            }

            public void setOutprice(String outprice) {
                this.outprice = outprice;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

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
}
