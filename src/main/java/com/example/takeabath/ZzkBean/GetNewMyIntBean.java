/*
 * A top object with code, msg and one DataBean holding two text values, integral and txt. The
 * constructor sets the three top fields, while DataBean has no constructor of its own and is
 * filled only through its setters. When data is null, getData returns null, so reading the balance
 * needs a null check first.
 */
package com.example.takeabath.ZzkBean;

/**
 * getMyInt: the points balance and the rules text (NewMyIntegral).
 */
public class GetNewMyIntBean {

    private int code;
    private DataBean data;
    private String msg;

    public GetNewMyIntBean(int code, DataBean data, String msg) {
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
         * Text, not a number, so comparing or adding to it needs a parse, which fails on null or
         * non-numeric text.
         */
        private String integral;
        private String txt;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
