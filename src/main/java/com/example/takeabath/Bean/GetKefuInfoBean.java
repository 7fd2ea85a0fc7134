/*
 * Read-only envelope with a code, a msg and a DataBean of three contact strings. There is no
 * constructor and no setter, so a plain new GetKefuInfoBean() has code 0 and null msg and data
 * until something outside these methods fills the fields.
 */
package com.example.takeabath.Bean;

/** getKefuInfo: how to reach customer service (ContactCustomerService). */
public class GetKefuInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean has only getters, so phone, wechat and worktime each stay null until the object is
     * filled from outside.
     */
    public static class DataBean {

        private String phone;
        private String wechat;
        private String worktime;

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWorktime() {
            return worktime;
        }
    }
}
