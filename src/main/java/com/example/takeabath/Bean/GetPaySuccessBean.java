/*
 * Carries a payment-success reply: status code, message and a DataBean for the paid order.
 * DataBean adds a likelist of LikelistBean entries, each a recommended shop or item with its own
 * prices, labels and image. The outer object is built through its constructor, the nested ones
 * through setters on implicit no-argument constructors, and all values are held exactly as set.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getPaySuccess: the paid order and recommended shops and items (NewPaySuccessActivity).
 */
public class GetPaySuccessBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Arguments run code, msg, data; GetOrderDetailBean and GetOrderDetail1Bean take data before
     * msg, so a call copied between them will not compile, which at least catches the swap.
     */
    public GetPaySuccessBean(int code, String msg, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * oid and type are ints defaulting to 0 if never set; the amounts paymoney and paygold are
         * strings, so a total of both needs two parses first.
         */
        private int oid;
        private int type;
        private String paymoney;
        private String paygold;
        private String onum;
        private String paytime;
        private String paytype;
        private String typename;
        /**
         * likelist is null until set and is stored by reference; a caller showing recommendations
         * should treat null as no entries.
         */
        private List<LikelistBean> likelist;

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }

        public String getPaygold() {
            return paygold;
        }

        public void setPaygold(String paygold) {
            this.paygold = paygold;
        }

        public String getOnum() {
            return onum;
        }

        public void setOnum(String onum) {
            this.onum = onum;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public List<LikelistBean> getLikelist() {
            return likelist;
        }

        public void setLikelist(List<LikelistBean> likelist) {
            this.likelist = likelist;
        }

        /**
         * One recommendation; it carries both shopid and bid, and wltype with jumptype as ints
         * whose values are not named here.
         */
        public static class LikelistBean {

            private int bid;
            private int shopid;
            private int wltype;
            private int jumptype;
            private String title;
            /**
             * score and juli are strings kept exactly as sent, so any sort by them needs parsing;
             * comparing "10" and "9" as strings puts "10" first.
             */
            private String score;
            private String juli;
            private String price;
            /**
             * price and outprice are both strings; showing a difference means parsing both, e.g.
             * outprice "30" minus price "25" gives 5.
             */
            private String outprice;
            private String showimg;
            /**
             * label is a list of strings held by reference and is null when never set.
             */
            private List<String> label;

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public int getWltype() {
                return wltype;
            }

            public void setWltype(int wltype) {
                this.wltype = wltype;
            }

            public int getJumptype() {
                return jumptype;
            }

            public void setJumptype(int jumptype) {
                this.jumptype = jumptype;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getJuli() {
                return juli;
            }

            public void setJuli(String juli) {
                this.juli = juli;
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

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }
        }
    }
}
