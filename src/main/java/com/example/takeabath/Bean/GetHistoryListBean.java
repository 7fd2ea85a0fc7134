/*
 * Wraps a result code, a message and a list of viewed items. Each item has two ids, a title, a
 * price string, an image and two int flags. The top-level constructor fills all three fields,
 * while DataBean has only setters, so its fields stay 0 or null until filled.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getHistoryList: the items the user has viewed (BrowsingRecordsActivity).
 */
public class GetHistoryListBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    public GetHistoryListBean(int code, List<DataBean> data, String msg) {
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

        private int id;
        private int pid;
        private String title;
        /**
         * price is kept as a string exactly as received, so sorting or comparing by amount needs
         * parsing first.
         */
        private String price;
        private String showimg;
        /**
         * isover and wltype are int codes whose values are not defined here. An absent key reads
         * as 0, which cannot be told apart from a sent 0.
         */
        private int isover;
        private int wltype;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShowimg() {
            return showimg;
        }

        public void setShowimg(String showimg) {
            this.showimg = showimg;
        }

        public int getIsover() {
            return isover;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        public int getWltype() {
            return wltype;
        }

        public void setWltype(int wltype) {
            this.wltype = wltype;
        }
    }
}
