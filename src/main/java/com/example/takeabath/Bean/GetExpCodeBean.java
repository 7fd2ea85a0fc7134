/*
 * Wraps a result code, a message and a single DataBean that holds a name and a key. This DataBean
 * has the same two fields as GetExpcodeListBean.DataBean but is a separate type, so one cannot be
 * passed where the other is expected.
 */
package com.example.takeabath.Bean;

/**
 * getExpCode: the carrier of a tracking number (DeliverGoodsActivity).
 */
public class GetExpCodeBean {

    private int code;
    /**
     * data is a single object, not a list. It stays null when the answer has no data.
     */
    private DataBean data;
    private String msg;

    public GetExpCodeBean(int code, DataBean data, String msg) {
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
