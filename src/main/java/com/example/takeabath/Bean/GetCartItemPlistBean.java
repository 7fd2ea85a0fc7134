/*
 * Wraps a result code, a message and a list of spec entries, each holding a bid, a pid, a title
 * and two price strings. The constructor sets all three top-level fields, and every field can
 * later be replaced through its setter.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getCartItemPlist: the specs of one cart item (ShoppingCartFragment).
 */
public class GetCartItemPlistBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    public GetCartItemPlistBean(int code, List<DataBean> data, String msg) {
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

    /**
     * One spec entry. bid and pid are ints that read as 0 when absent, which looks the same as a
     * sent 0.
     */
    public static class DataBean {

        private int bid;
        /**
         * Both prices are strings kept as received, so comparing them as amounts needs parsing
         * first. As text, "100" sorts before "20".
         */
        private String outprice;
        private int pid;
        private String price;
        private String pricetitle;

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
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
    }
}
