/*
 * Describes one write-off item: its id, fabutime, image, state, tcount and title, plus a list of
 * PricelistBean specs that each carry their own pricetitle, tcount and price. The constructor sets
 * all seven fields at once, and the setters replace them one at a time.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopItemListHX: one of a merchant's items with its write-off count and specs
 * (WriteOffDetailsActivity).
 */
public class GetShopItemListHXBean {

    private int id;
    private String fabutime;
    private List<PricelistBean> pricelist;
    private String showimg;
    /**
     * An int state whose values this class does not interpret. The constructor passes it through
     * as given.
     */
    private int state;
    /**
     * Held as a string, as is each spec's tcount. This class neither parses them nor derives this
     * value from the PricelistBean counts.
     */
    private String tcount;
    private String title;

    public GetShopItemListHXBean(int id, String fabutime, List<PricelistBean> pricelist, String showimg, int state, String tcount, String title) {
        this.id = id;
        this.fabutime = fabutime;
        this.pricelist = pricelist;
        this.showimg = showimg;
        this.state = state;
        this.tcount = tcount;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFabutime() {
        return fabutime;
    }

    public void setFabutime(String fabutime) {
        this.fabutime = fabutime;
    }

    public List<PricelistBean> getPricelist() {
        return pricelist;
    }

    public void setPricelist(List<PricelistBean> pricelist) {
        this.pricelist = pricelist;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTcount() {
        return tcount;
    }

    public void setTcount(String tcount) {
        this.tcount = tcount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declares no constructor, so its fields stay null until setters assign them.
     */
    public static class PricelistBean {

        private String pricetitle;
        private String tcount;
        private String price;

        public String getPricetitle() {
            return pricetitle;
        }

        public void setPricetitle(String pricetitle) {
            this.pricetitle = pricetitle;
        }

        public String getTcount() {
            return tcount;
        }

        public void setTcount(String tcount) {
            this.tcount = tcount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
