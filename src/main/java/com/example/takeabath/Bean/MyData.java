/*
 * Holds one carousel page as three strings. The only constructor sets all three, so every instance
 * starts with values supplied, and the setters can change them later. type is a free string and is
 * not checked against any set of values here.
 */
package com.example.takeabath.Bean;

/**
 * One page of an item's or shop's image/video carousel: url, the video's cover FMURL and type
 * "图片"/"视频"/"封面" (MyAdapter, MyDetilAdapter and the detail screens).
 */
public class MyData {

    private String url;
    private String FMURL;
    private String type;

    public MyData(String url, String FMURL, String type) {
        this.url = url;
        this.FMURL = FMURL;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFMURL() {
        return FMURL;
    }

    public void setFMURL(String FMURL) {
        this.FMURL = FMURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
