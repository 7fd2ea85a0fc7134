/*
 * Holds one consumption list. DataBean pairs a time and a total with a list of ListBean rows, and
 * each row holds an order number, time, quantity and price. Every value is a string and nothing
 * here computes or checks it. The total is stored as given and is not summed from the rows.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getMyConsume: DataBean is the "data", the user's orders with the total spent (MyConsumeActivity,
 * ConsumeListAdapter).
 */
public class MyConsumeListBean {

    public static class DataBean {

        private String time;
        private String total;
        /**
         * The list is stored and returned as the same reference, with no copy and no null guard.
         * Code that iterates it must handle a null list when setList was never called.
         */
        private List<ListBean> list;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order row. num and price stay text, so a caller that checks prices against total
         * must parse them first.
         */
        public static class ListBean {

            private String orderno;
            private String time;
            private String num;
            private String price;

            public String getOrderno() {
                return orderno;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
