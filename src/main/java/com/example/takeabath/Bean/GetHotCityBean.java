/*
 * Holds a result code, a message and a list of names, all with getters only. The values therefore
 * arrive through reflection-based deserialization and stay read-only afterwards.
 */
package com.example.takeabath.Bean;

import java.util.List;

/** getHotCity: the cities offered for choice (SelectCityActivity). */
public class GetHotCityBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
