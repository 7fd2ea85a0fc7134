/*
 * Wraps a result code, a message and a list of one-field entries whose only value is a title
 * string. The constructor takes msg before data, and each field can be replaced through its
 * setter.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getHotExtension: the hot search terms of a city (SearchActivity).
 */
public class GetHotExtensionBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public GetHotExtensionBean(int code, String msg, List<DataBean> data) {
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

    /**
     * A missing key and an empty list differ here: a missing key leaves data null, while an empty
     * list gives a list of size 0.
     */
    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
