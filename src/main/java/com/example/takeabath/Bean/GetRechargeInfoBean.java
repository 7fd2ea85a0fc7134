/*
 * Carries a recharge-info reply: status code, message and a DataBean with the user's profile
 * fields, gold balance and a list of recharge offers. Each ListBean offer pairs a price with a
 * gold value and a subhead line. All amounts are strings, so nothing here adds or compares them.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getRechargeInfo: the user's gold and the recharge offers (BathCoinActivity).
 */
public class GetRechargeInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Arguments run code, msg, data, the same order as GetPaySuccessBean.
     */
    public GetRechargeInfoBean(int code, String msg, DataBean data) {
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

        private String nickname;
        private String content;
        /**
         * gold is the balance as a string; adding an offer's gold to it needs both parsed, e.g.
         * "100" plus "50" gives 150, not "10050".
         */
        private String gold;
        private String phone;
        private String headimg;
        /**
         * list is null until set, and setList stores the given list itself rather than a copy.
         */
        private List<ListBean> list;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One recharge offer; id is the only int, while price, gold and subhead stay strings, so
         * two offers with the same price are told apart only by id.
         */
        public static class ListBean {

            private int id;
            private String price;
            private String gold;
            private String subhead;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getSubhead() {
                return subhead;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }
        }
    }
}
