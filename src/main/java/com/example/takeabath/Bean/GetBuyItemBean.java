/*
 * Holds a reply in code, msg and data form, where data is a tree with three levels. The order-wide
 * level has the delivery address, totals, the user's balance, flags and an order-level coupon
 * list. Below it is one ItemlistBeanX per group, with its own totals, dates and coupons, and
 * inside each group are its item lines. A reader walks data, then itemlist, then each group's
 * itemlist; every level returns whatever was stored, null included, so each step needs a check.
 * Only the outer class has a constructor, and every nested field starts at 0, 0.0 or null until
 * set.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * GetBuyItem: the order to confirm, by shop, with coupons, points and dates
 * (ConfirmTheOrderActivity).
 */
public class GetBuyItemBean {

    private int code;
    private DataBean data;
    private String msg;

    public GetBuyItemBean(int code, DataBean data, String msg) {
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
     * The same getter names, such as getItemlist, return different element types at different
     * levels of this tree, so the declared type decides which level a list belongs to.
     */
    public static class DataBean {

        private AddressBean address;
        /**
         * allprice and usergold are float, unlike the String prices deeper in the tree. A float
         * holds about seven significant digits and stores a value such as 0.1 inexactly, so
         * comparing balance and total after sums can be off by a tiny amount.
         */
        private float allprice;
        private float usergold;
        /**
         * gptype, wltype and tyhavecoupon are plain ints, and no range is checked here.
         */
        private int gptype;
        /**
         * buttonstr is stored as given and has no link to any other field in this class.
         */
        private String buttonstr;
        private int wltype;
        /**
         * cmbpay appears here as well as in DelOrderBean's order, as a String in both places and
         * passed through unchanged.
         */
        private String cmbpay;
        private String userpwd;
        /**
         * allintegral and intpercent are ints, so integer arithmetic between them truncates, for
         * example 7 / 2 gives 3; a reader who needs fractions must convert to floating point
         * first.
         */
        private int allintegral;
        private int intpercent;
        private int tyhavecoupon;
        /**
         * This itemlist holds the groups, not the items; each group's own itemlist holds the item
         * lines, so the two lists have different element types.
         */
        private List<ItemlistBeanX> itemlist;
        /**
         * tycouponlist sits at order level, beside each group's couponlist, and uses its own class
         * with the same fields.
         */
        private List<TycouponlistBean> tycouponlist;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public float getAllprice() {
            return allprice;
        }

        public void setAllprice(float allprice) {
            this.allprice = allprice;
        }

        public float getUsergold() {
            return usergold;
        }

        public void setUsergold(float usergold) {
            this.usergold = usergold;
        }

        public int getGptype() {
            return gptype;
        }

        public void setGptype(int gptype) {
            this.gptype = gptype;
        }

        public String getButtonstr() {
            return buttonstr;
        }

        public void setButtonstr(String buttonstr) {
            this.buttonstr = buttonstr;
        }

        public int getWltype() {
            return wltype;
        }

        public void setWltype(int wltype) {
            this.wltype = wltype;
        }

        public String getCmbpay() {
            return cmbpay;
        }

        public void setCmbpay(String cmbpay) {
            this.cmbpay = cmbpay;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public void setUserpwd(String userpwd) {
            this.userpwd = userpwd;
        }

        public int getAllintegral() {
            return allintegral;
        }

        public void setAllintegral(int allintegral) {
            this.allintegral = allintegral;
        }

        public int getIntpercent() {
            return intpercent;
        }

        public void setIntpercent(int intpercent) {
            this.intpercent = intpercent;
        }

        public int getTyhavecoupon() {
            return tyhavecoupon;
        }

        public void setTyhavecoupon(int tyhavecoupon) {
            this.tyhavecoupon = tyhavecoupon;
        }

        public List<ItemlistBeanX> getItemlist() {
            return itemlist;
        }

        public void setItemlist(List<ItemlistBeanX> itemlist) {
            this.itemlist = itemlist;
        }

        public List<TycouponlistBean> getTycouponlist() {
            return tycouponlist;
        }

        public void setTycouponlist(List<TycouponlistBean> tycouponlist) {
            this.tycouponlist = tycouponlist;
        }

        /**
         * id is a String here, unlike the int ids of AdrInfoBean and GetAdrListBean, so matching
         * one against those needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text. The address is a single string, with no
         * province, city or area split kept here.
         */
        public static class AddressBean {

            private String id;
            private String address;
            private String uname;
            private String uphone;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUphone() {
                return uphone;
            }

            public void setUphone(String uphone) {
                this.uphone = uphone;
            }
        }

        /**
         * One group of the order: shopid and shopnum are ints while shopprice and xgprice are
         * Strings, so a total across groups needs parsing, for example "12.50" plus "7.50" read as
         * floats gives 20.0.
         */
        public static class ItemlistBeanX {

            private int shopid;
            private String shopname;
            private int shopnum;
            private String shopprice;
            private String xgprice;
            /**
             * needdate is an int, and datelist keeps its dates as raw strings, so their format is
             * only what the sender wrote and nothing here parses them.
             */
            private int needdate;
            /**
             * maxuseint is held per group, apart from the order-wide allintegral; nothing in this
             * class links the two values.
             */
            private int maxuseint;
            /**
             * havecoupon is a per-group int beside the order-level tyhavecoupon. Neither is
             * derived from whether couponlist is empty, so they can disagree with the list they
             * sit next to.
             */
            private int havecoupon;
            private List<String> datelist;
            private List<CouponlistBean> couponlist;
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

            public int getShopnum() {
                return shopnum;
            }

            public void setShopnum(int shopnum) {
                this.shopnum = shopnum;
            }

            public String getShopprice() {
                return shopprice;
            }

            public void setShopprice(String shopprice) {
                this.shopprice = shopprice;
            }

            public String getXgprice() {
                return xgprice;
            }

            public void setXgprice(String xgprice) {
                this.xgprice = xgprice;
            }

            public int getNeeddate() {
                return needdate;
            }

            public void setNeeddate(int needdate) {
                this.needdate = needdate;
            }

            public int getMaxuseint() {
                return maxuseint;
            }

            public void setMaxuseint(int maxuseint) {
                this.maxuseint = maxuseint;
            }

            public int getHavecoupon() {
                return havecoupon;
            }

            public void setHavecoupon(int havecoupon) {
                this.havecoupon = havecoupon;
            }

            public List<String> getDatelist() {
                return datelist;
            }

            public void setDatelist(List<String> datelist) {
                this.datelist = datelist;
            }

            public List<CouponlistBean> getCouponlist() {
                return couponlist;
            }

            public void setCouponlist(List<CouponlistBean> couponlist) {
                this.couponlist = couponlist;
            }

            public List<ItemlistBean> getItemlist() {
                return itemlist;
            }

            public void setItemlist(List<ItemlistBean> itemlist) {
                this.itemlist = itemlist;
            }

            /**
             * It has the same eight fields as TycouponlistBean but is a separate class, so a
             * coupon from one list cannot go into the other list without copying each field.
             */
            public static class CouponlistBean {

                private int id;
                private String title;
                /**
                 * price is text, so comparing or adding two coupons' values needs parsing first.
                 */
                private String price;
                private int ctype;
                private int usetype;
                /**
                 * state, show, ctype and usetype are plain ints with no range checked, while
                 * canusertype beside them is a String.
                 */
                private int state;
                private int show;
                private String canusertype;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public int getCtype() {
                    return ctype;
                }

                public void setCtype(int ctype) {
                    this.ctype = ctype;
                }

                public int getUsetype() {
                    return usetype;
                }

                public void setUsetype(int usetype) {
                    this.usetype = usetype;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public int getShow() {
                    return show;
                }

                public void setShow(int show) {
                    this.show = show;
                }

                public String getCanusertype() {
                    return canusertype;
                }

                public void setCanusertype(String canusertype) {
                    this.canusertype = canusertype;
                }
            }

            /**
             * One item line within a group: num is an int count and price a String, so a line
             * total such as 3 × "4.00" = 12.00 needs price parsed first.
             */
            public static class ItemlistBean {

                private int pid;
                private int num;
                private String title;
                private String pricetitle;
                private String price;
                private String showimg;

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getShowimg() {
                    return showimg;
                }

                public void setShowimg(String showimg) {
                    this.showimg = showimg;
                }
            }
        }

        /**
         * It mirrors CouponlistBean field for field, so if both coupon lists must stay alike, any
         * field change has to be made in both classes by hand.
         */
        public static class TycouponlistBean {

            private int id;
            private String title;
            private String price;
            private int ctype;
            private int usetype;
            private int state;
            private int show;
            private String canusertype;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getCtype() {
                return ctype;
            }

            public void setCtype(int ctype) {
                this.ctype = ctype;
            }

            public int getUsetype() {
                return usetype;
            }

            public void setUsetype(int usetype) {
                this.usetype = usetype;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getShow() {
                return show;
            }

            public void setShow(int show) {
                this.show = show;
            }

            public String getCanusertype() {
                return canusertype;
            }

            public void setCanusertype(String canusertype) {
                this.canusertype = canusertype;
            }
        }
    }
}
