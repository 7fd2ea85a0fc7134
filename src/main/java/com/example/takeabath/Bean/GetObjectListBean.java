/*
 * Mutable envelope of code, msg and data. Its DataBean combines an int image type, one image
 * object, one share object and two lists of product rows, a short TjlistBean form and a fuller
 * ListBean form. All nested types are plain getter/setter holders that keep references as given,
 * so lists are shared with whoever set them and any field may be null. Nothing here validates or
 * links the parts; callers read each piece on its own.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getObjectList: the physical-goods page: items, recommendations, banner and share card
 * (PhysicalGoodsActivity).
 */
public class GetObjectListBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Takes code, msg, data, the same order as GetLikeMixListBean's constructor. A null data is
     * stored as is.
     */
    public GetObjectListBean(int code, String msg, DataBean data) {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * webimgtype is a separate int from webimg's own type field. Nothing here makes the two
         * agree, and both are 0 on a new object.
         */
        private int webimgtype;
        private WebimgBean webimg;
        private ShareBean share;
        private List<TjlistBean> tjlist;
        private List<ListBean> list;

        public int getWebimgtype() {
            return webimgtype;
        }

        public void setWebimgtype(int webimgtype) {
            this.webimgtype = webimgtype;
        }

        public WebimgBean getWebimg() {
            return webimg;
        }

        public void setWebimg(WebimgBean webimg) {
            this.webimg = webimg;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public List<TjlistBean> getTjlist() {
            return tjlist;
        }

        public void setTjlist(List<TjlistBean> tjlist) {
            this.tjlist = tjlist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * WebimgBean matches GetNewItemInfoBean.DataBean.ImglistBean minus toptitle: an image
         * string, an int type and a list of appurl strings, held by reference.
         */
        public static class WebimgBean {

            private String imgsrc;
            private int type;
            private List<String> appurl;

            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        /**
         * ShareBean bundles four independent strings for one share card. Each may be null on its
         * own, so a reader must check every field before use.
         */
        public static class ShareBean {

            private String url;
            private String title;
            private String detail;
            private String icon;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * TjlistBean has the fields of GetLikeItemBean.DataBean minus id, wltype, score and juli,
         * with the same types for those it shares.
         */
        public static class TjlistBean {

            /**
             * bid, shopid and jumptype are ints and read 0 on a new object, so a 0 can't be told
             * apart from a value never set.
             */
            private int bid;
            private int shopid;
            private int jumptype;
            private String title;
            private String price;
            private String outprice;
            private int salecount;
            private String showimg;
            /**
             * label is stored as the reference given and may be null.
             */
            private List<String> label;

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public int getJumptype() {
                return jumptype;
            }

            public void setJumptype(int jumptype) {
                this.jumptype = jumptype;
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

            public String getOutprice() {
                return outprice;
            }

            public void setOutprice(String outprice) {
                this.outprice = outprice;
            }

            public int getSalecount() {
                return salecount;
            }

            public void setSalecount(int salecount) {
                this.salecount = salecount;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }
        }

        /**
         * ListBean holds all nine TjlistBean fields plus pid, alltitle, ftitle and an int wltype.
         * A ListBean can fill a TjlistBean by copying, but the reverse leaves those four unset.
         */
        public static class ListBean {

            private int bid;
            /**
             * pid sits beside bid and shopid as its own int; none of the three is derived from
             * another here, so each must be set separately.
             */
            private int pid;
            private int shopid;
            private String title;
            /**
             * title, alltitle and ftitle are independent strings, and this class never builds one
             * from another.
             */
            private String alltitle;
            private String ftitle;
            private List<String> label;
            private int salecount;
            /**
             * Prices are strings, so comparing them needs parsing: as text, "12.50" sorts before
             * "9.90" because '1' comes before '9'.
             */
            private String price;
            private String outprice;
            private String showimg;
            /**
             * wltype is an int here, while GetLikeItemBean.DataBean keeps it as a String, so the
             * same value is 2 in this row and "2" in that one.
             */
            private int wltype;
            private int jumptype;

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAlltitle() {
                return alltitle;
            }

            public void setAlltitle(String alltitle) {
                this.alltitle = alltitle;
            }

            public String getFtitle() {
                return ftitle;
            }

            public void setFtitle(String ftitle) {
                this.ftitle = ftitle;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }

            public int getSalecount() {
                return salecount;
            }

            public void setSalecount(int salecount) {
                this.salecount = salecount;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOutprice() {
                return outprice;
            }

            public void setOutprice(String outprice) {
                this.outprice = outprice;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public int getWltype() {
                return wltype;
            }

            public void setWltype(int wltype) {
                this.wltype = wltype;
            }

            public int getJumptype() {
                return jumptype;
            }

            public void setJumptype(int jumptype) {
                this.jumptype = jumptype;
            }
        }
    }
}
