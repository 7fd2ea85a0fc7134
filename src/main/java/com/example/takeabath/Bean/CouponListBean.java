/*
 * Nests a coupon row two levels deep, as CouponListBean.DataBean.ListBean; the two outer classes
 * declare no fields, so only ListBean carries data. Each row is five strings, price, utype_txt,
 * title, ctitle and type_txt, so the values are ready to display as they are, and price is neither
 * parsed nor formatted here.
 */
package com.example.takeabath.Bean;

/**
 * A coupon list; ListBean is one coupon row of CouponListAdapter.
 */
public class CouponListBean {

    /**
     * Both nested classes are static, so a ListBean can be created on its own without any
     * CouponListBean or DataBean instance.
     */
    public static class DataBean {

        public static class ListBean {

            private String price;
            private String utype_txt;
            private String title;
            private String ctitle;
            private String type_txt;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUtype_txt() {
                return utype_txt;
            }

            public void setUtype_txt(String utype_txt) {
                this.utype_txt = utype_txt;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCtitle() {
                return ctitle;
            }

            public void setCtitle(String ctitle) {
                this.ctitle = ctitle;
            }

            public String getType_txt() {
                return type_txt;
            }

            public void setType_txt(String type_txt) {
                this.type_txt = type_txt;
            }
        }
    }
}
