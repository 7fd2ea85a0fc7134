/*
 * Holds the reply for an order's delivery: a status code, a message and a DataBean. DataBean
 * carries the carrier codes, order number, address and image, a state given both as an int and as
 * text, and a list of tracking steps. Each step is a ListBean holding only detail and time text.
 * Only the outer class has a filling constructor, so the nested types start with zeros and nulls
 * and are filled by setters or direct field writes.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getWlDetail: the delivery of an order with its tracking steps (LogisticsInformationActivity).
 */
public class GetWlDetailBean {

    private int code;
    private DataBean data;
    private String msg;

    public GetWlDetailBean(int code, DataBean data, String msg) {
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

    public static class DataBean {

        /**
         * Expcode, expno and num are all text codes, and nothing here relates one to another.
         */
        private String expcode;
        private String statename;
        private String num;
        private String expno;
        private String onum;
        private String address;
        private String showimg;
        /**
         * State and statename are set independently. The text is not derived from the int, and
         * either one can be missing.
         */
        private int state;
        /**
         * The list keeps whatever order it is given. This class does not sort steps by time, which
         * is held as text anyway.
         */
        private List<ListBean> list;

        public String getExpcode() {
            return expcode;
        }

        public void setExpcode(String expcode) {
            this.expcode = expcode;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getExpno() {
            return expno;
        }

        public void setExpno(String expno) {
            this.expno = expno;
        }

        public String getOnum() {
            return onum;
        }

        public void setOnum(String onum) {
            this.onum = onum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One tracking step. Both fields are plain strings, so time is not parsed or checked here.
         */
        public static class ListBean {

            private String detail;
            private String time;

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
