/*
 * A top object with code, msg and a list of DataBean records, each holding an int type and three
 * text values: gold, time and txt. GetRechargeZIBean's constructor takes the same four values in
 * the same order, so a record can be copied there field by field.
 */
package com.example.takeabath.ZzkBean;

import java.util.List;

/**
 * getRechargeList: one page of bath-coin records; type 1 = spent (NewUsageRecordActivity).
 */
public class GetRechargeBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public GetRechargeBean(int code, String msg, List<DataBean> data) {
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Any int is stored; nothing here limits type to known values, and an unset type reads as
         * 0.
         */
        private int type;
        /**
         * Text, so a sum such as "5" plus "3.5" giving 8.5 needs Double.parseDouble on each value
         * first, and the parse throws on null.
         */
        private String gold;
        private String time;
        private String txt;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
