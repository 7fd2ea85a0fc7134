/*
 * Holds one evaluation entry for display, with author nickname and head image, a grade, time,
 * text, two counts kept as strings, two int flags and an image list. Everything is set once
 * through the constructor and then read or replaced through plain getters and setters with no
 * checks.
 */
package com.example.takeabath.Bean;

import java.util.List;

public class GetNewGoodsEvaluateZIBean {
    private int id;
    private String nickname;
    private String headimg;
    private int grade;
    private String time;
    private String pricetitle;
    private String content;
    /**
     * llcount and dzcount are strings, unlike the int fields beside them, so a caller doing
     * arithmetic on them must parse them first.
     */
    private String llcount;
    private String dzcount;
    private int dztype;
    private int imgtype;
    /**
     * imglist is held by reference; edits to the list passed in show through getImglist, and a
     * null list stays null.
     */
    private List<String> imglist;
    private String show;

    /**
     * The argument order does not follow the field order: imglist comes first, id is the eighth
     * argument and show the last, so callers must match this sequence, especially among the
     * adjacent int parameters imgtype and grade.
     */
    public GetNewGoodsEvaluateZIBean(List<String> imglist, String content, int imgtype, int grade, String dzcount, int dztype, String headimg, int id, String llcount, String nickname, String pricetitle, String time, String show) {
        this.imglist = imglist;
        this.content = content;
        this.imgtype = imgtype;
        this.grade = grade;
        this.dzcount = dzcount;
        this.dztype = dztype;
        this.headimg = headimg;
        this.id = id;
        this.llcount = llcount;
        this.nickname = nickname;
        this.pricetitle = pricetitle;
        this.time = time;
        this.show = show;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPricetitle() {
        return pricetitle;
    }

    public void setPricetitle(String pricetitle) {
        this.pricetitle = pricetitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLlcount() {
        return llcount;
    }

    public void setLlcount(String llcount) {
        this.llcount = llcount;
    }

    public String getDzcount() {
        return dzcount;
    }

    public void setDzcount(String dzcount) {
        this.dzcount = dzcount;
    }

    public int getDztype() {
        return dztype;
    }

    public void setDztype(int dztype) {
        this.dztype = dztype;
    }

    public int getImgtype() {
        return imgtype;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }
}
