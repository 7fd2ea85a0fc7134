/*
 * Holds a status code, a message and a list of categories. Each category has a name, an int type
 * and a flay selection flag that starts false.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getObjectClass: the categories of the good-value goods page; flay = selected
 * (GoodValueGoodsActivity).
 */
public class getObjectClassBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    /**
     * Arguments run code, data, msg.
     */
    public getObjectClassBean(int code, List<DataBean> data, String msg) {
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

    public static class DataBean {

        private String name;
        /**
         * An int that is 0 when unset; no values are defined for it here.
         */
        private int type;
        /**
         * The setter changes only this entry; keeping exactly one category selected means clearing
         * the others in the caller.
         */
        private boolean flay;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isFlay() {
            return flay;
        }

        public void setFlay(boolean flay) {
            this.flay = flay;
        }
    }
}
