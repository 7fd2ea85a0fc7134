/*
 * Wraps a result code, a list of carrier entries and a message. Each entry pairs a name string
 * with a key string, and every field can be replaced through its setter.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getExpcodeList: the express carriers to pick from (DeliverGoodsActivity).
 */
public class GetExpcodeListBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    public GetExpcodeListBean(int code, List<DataBean> data, String msg) {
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
     * Same shape as GetExpCodeBean.DataBean, yet a distinct class. Turning an entry picked from
     * this list into that type means copying name and key across one field at a time.
     */
    public static class DataBean {

        private String name;
        private String key;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
