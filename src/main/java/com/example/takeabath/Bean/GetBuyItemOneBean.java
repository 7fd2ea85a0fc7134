/*
 * Holds one decoded answer: a result code, a message and a single DataBean with the order summary.
 * Every field is private and has only a getter, and there is no constructor that takes values. The
 * values can therefore arrive only through reflection-based deserialization, and they are
 * read-only to the rest of the app.
 */
package com.example.takeabath.Bean;

/**
 * getBuyItemOne (buy now, one ticket option): the ticket to confirm with its shop, quantity,
 * coupon, total, the user's balance and pay flags, and uuinfo = visitors needed ("0" none, "1" one
 * for the order, "2" one per ticket) (ConfirmOrderTicketingActivity).
 */
public class GetBuyItemOneBean {

    private int code;
    private String msg;
    /**
     * data is one object, not a list. It stays null when the answer carries none, so getData can
     * return null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopname;
        private String title;
        private String pricetitle;
        private String price;
        private String showimg;
        /**
         * num is the only numeric field of the summary. The prices, the coupon amount and the
         * balance are strings kept exactly as received. An absent key leaves a string null and
         * leaves num at 0.
         */
        private int num;
        private String coupontitle;
        private String couponprice;
        private String allprice;
        private String usergold;
        private String userpwd;
        private String cmbpay;
        private String uuinfo;

        public String getShopname() {
            return shopname;
        }

        public String getTitle() {
            return title;
        }

        public String getPricetitle() {
            return pricetitle;
        }

        public String getPrice() {
            return price;
        }

        public String getShowimg() {
            return showimg;
        }

        public int getNum() {
            return num;
        }

        public String getCoupontitle() {
            return coupontitle;
        }

        public String getCouponprice() {
            return couponprice;
        }

        public String getAllprice() {
            return allprice;
        }

        public String getUsergold() {
            return usergold;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public String getCmbpay() {
            return cmbpay;
        }

        public String getUuinfo() {
            return uuinfo;
        }
    }
}
