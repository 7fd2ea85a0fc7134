/*
 * Holds one page of video rows for reading only: a status code, a message and a list of DataBean.
 * Each row has a title, video and cover addresses, a shop id and a shop name.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getVideoList: one page of the video tab, each video with its cover, title and shop
 * (VideoFragment).
 */
public class GetVideoListBean {

    /**
     * There is no constructor or setter, so these fields can be filled only by direct field writes
     * and otherwise stay 0 or null.
     */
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
        private String title;
        private String videourl;
        private String videoimg;
        private int shopid;
        private String shopname;

        public String getTitle() {
            return title;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getVideoimg() {
            return videoimg;
        }

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }
    }
}
