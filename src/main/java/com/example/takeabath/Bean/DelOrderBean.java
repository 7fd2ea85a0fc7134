/*
 * Holds a reply three levels deep: the outer code and msg, a middle object with the int empty and
 * an inner order, and that order with its totals, shop, type, label and item lines. Reaching the
 * order means calling getData().getData(), so each level has to be checked for null before the
 * next call. The two getData methods return different types, DataBean first and then DataBeanX.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * delOrder: whether the list is now short of an order (empty) and the order to append
 * (MyOrderActivity).
 */
public class DelOrderBean {

    private int code;
    private DataBean data;
    private String msg;

    public DelOrderBean(int code, DataBean data, String msg) {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * empty is an int rather than a boolean, so a reader tests it against a number; this class
     * gives no value of it a fixed meaning.
     */
    public static class DataBean {

        private int empty;
        private DataBeanX data;

        public int getEmpty() {
            return empty;
        }

        public void setEmpty(int empty) {
            this.empty = empty;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        /**
         * It cannot be called DataBean again, because Java forbids a nested class from sharing the
         * name of a class that encloses it.
         */
        public static class DataBeanX {

            /**
             * allnum and allprice come as strings, so a total such as "3" items for "45.00" needs
             * Integer.parseInt and Float.parseFloat before any sum or comparison, and nothing here
             * checks them against itemlist.
             */
            private String allnum;
            private String allprice;
            private String buystr;
            /**
             * id is the only int among the order's identifying values; onum is kept as a String.
             */
            private int id;
            private String onum;
            /**
             * cmbpay is stored and returned as given; this class attaches no meaning to it.
             */
            private String cmbpay;
            private String shopname;
            /**
             * type and typename are separate fields, so setting one never updates the other and
             * the two can disagree.
             */
            private int type;
            private String typename;
            /**
             * itemlist is whatever list was set, null included; its elements are the item lines
             * declared below.
             */
            private List<ItemlistBean> itemlist;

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

            public List<ItemlistBean> getItemlist() {
                return itemlist;
            }

            public void setItemlist(List<ItemlistBean> itemlist) {
                this.itemlist = itemlist;
            }

            /**
             * Each line has three ints, bid, pid and num, and four display strings; num is a count
             * while price is text, so a line total such as 2 × "9.90" = 19.80 needs price parsed
             * first.
             */
            public static class ItemlistBean {

                private int bid;
                private int num;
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

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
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
}
