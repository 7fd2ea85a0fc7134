/*
 * Holds a reply made of code, msg and a nested data object with two fields, type and str. A caller
 * branches on type and then reads str; str is text whatever type says, so the reader converts it
 * itself if it needs a number.
 */
package com.example.takeabath.Bean;

/**
 * checkQrcode: what a scanned code is; type 1 = an item whose id is str (MainActivity,
 * HomePageFragment).
 */
public class CheckQrcodeBean {

    private int code;
    private DataBean data;
    private String msg;

    public CheckQrcodeBean(int code, DataBean data, String msg) {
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
     * As a static nested class it can be built without an outer instance; it has no constructor,
     * so type starts at 0 and str at null until set.
     */
    public static class DataBean {

        private int type;
        private String str;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
