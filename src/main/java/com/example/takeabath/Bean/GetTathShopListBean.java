/*
 * Models the category shop-list response: code, message and one DataBean. That DataBean gathers a
 * banner image and its type, a share card, icon entries, three filter lists and the shop list
 * itself. Each shop in the list carries its own labels and a list of item tags with word and
 * wordcolor. The outer wrapper is built in one constructor call, while every nested bean starts
 * empty and is filled through setters, so a reader walks getData and then the list getters,
 * checking each for null.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getTathShopList: a category's shops with their filters, icons, banner and share card; checktype 1
 * = selected filter (NewClassSpringActivity, NewClassFeliciousFoodActivity,
 * NewClassCarInspectionActivity, NewClassParentingActivity).
 */
public class GetTathShopListBean {

    private int code;
    private String msg;
    private DataBean data;

    public GetTathShopListBean(int code, String msg, DataBean data) {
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
         * An int type for the banner, kept beside the WebimgBean's own type field. The two are
         * independent, and nothing here keeps them in step.
         */
        private int webimgtype;
        /**
         * Null until set, so check it before reading imgsrc, type and appurl.
         */
        private WebimgBean webimg;
        private ShareBean share;
        private List<IconlistBean> iconlist;
        private List<ClasslistBean> classlist;
        private List<JulilistBean> julilist;
        private List<PaixulistBean> paixulist;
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

        public List<IconlistBean> getIconlist() {
            return iconlist;
        }

        public void setIconlist(List<IconlistBean> iconlist) {
            this.iconlist = iconlist;
        }

        public List<ClasslistBean> getClasslist() {
            return classlist;
        }

        public void setClasslist(List<ClasslistBean> classlist) {
            this.classlist = classlist;
        }

        public List<JulilistBean> getJulilist() {
            return julilist;
        }

        public void setJulilist(List<JulilistBean> julilist) {
            this.julilist = julilist;
        }

        public List<PaixulistBean> getPaixulist() {
            return paixulist;
        }

        public void setPaixulist(List<PaixulistBean> paixulist) {
            this.paixulist = paixulist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class WebimgBean {

            private String imgsrc;
            private int type;
            /**
             * A list of strings rather than one URL. It stays null until set, and an empty list is
             * a different state from null.
             */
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
         * Four strings for a share card. None is validated or given a default, so an unset field
         * is null rather than empty.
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
         * An image path paired with an int type whose values this class does not interpret.
         */
        public static class IconlistBean {

            private String imgpath;
            private int type;

            public String getImgpath() {
                return imgpath;
            }

            public void setImgpath(String imgpath) {
                this.imgpath = imgpath;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Classlist, julilist and paixulist entries share the same name, type and checktype fields
         * but are three unrelated types. Code that handles all three must repeat itself or copy
         * between them.
         */
        public static class ClasslistBean {

            private String name;
            private int type;
            /**
             * Setting this on one entry does not touch its siblings. This class does not enforce
             * any rule about how many entries in a list are checked at once.
             */
            private int checktype;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getChecktype() {
                return checktype;
            }

            public void setChecktype(int checktype) {
                this.checktype = checktype;
            }
        }

        /**
         * Same shape as ClasslistBean, used for the julilist filter.
         */
        public static class JulilistBean {

            private String name;
            private int type;
            private int checktype;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getChecktype() {
                return checktype;
            }

            public void setChecktype(int checktype) {
                this.checktype = checktype;
            }
        }

        /**
         * Same shape again, used for the paixulist filter. Its checktype is likewise set on one
         * entry at a time.
         */
        public static class PaixulistBean {

            private String name;
            private int type;
            private int checktype;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getChecktype() {
                return checktype;
            }

            public void setChecktype(int checktype) {
                this.checktype = checktype;
            }
        }

        /**
         * One shop row. Several numeric-looking values are stored as strings, while shopid, shopwl
         * and allcount are ints.
         */
        public static class ListBean {

            private int shopid;
            private String logo;
            private String shopname;
            private String allshopname;
            /**
             * score, salecount, juli, lng and lat are strings. A caller that needs numbers must
             * parse them, and a null or non-numeric value makes that parse fail.
             */
            private String score;
            private String salecount;
            private String juli;
            /**
             * lng and lat are separate strings. Nothing here checks that both are set or that
             * together they form a valid coordinate pair.
             */
            private String lng;
            private String lat;
            private int shopwl;
            /**
             * An int count kept apart from itemlist. Nothing here ties it to the size of that
             * list.
             */
            private int allcount;
            private String price;
            private List<String> label;
            private List<ItemlistBean> itemlist;

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getAllshopname() {
                return allshopname;
            }

            public void setAllshopname(String allshopname) {
                this.allshopname = allshopname;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSalecount() {
                return salecount;
            }

            public void setSalecount(String salecount) {
                this.salecount = salecount;
            }

            public String getJuli() {
                return juli;
            }

            public void setJuli(String juli) {
                this.juli = juli;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public int getShopwl() {
                return shopwl;
            }

            public void setShopwl(int shopwl) {
                this.shopwl = shopwl;
            }

            public int getAllcount() {
                return allcount;
            }

            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }

            public List<ItemlistBean> getItemlist() {
                return itemlist;
            }

            public void setItemlist(List<ItemlistBean> itemlist) {
                this.itemlist = itemlist;
            }

            /**
             * A tag line for one shop. It is nested in ListBean, so it is a different type from
             * the ItemlistBean classes in the order beans despite the shared name.
             */
            public static class ItemlistBean {

                private String alltitle;
                private String word;
                /**
                 * The colour is stored as a string, and this class does not check its format, so
                 * any conversion for display happens in the caller.
                 */
                private String wordcolor;

                public String getAlltitle() {
                    return alltitle;
                }

                public void setAlltitle(String alltitle) {
                    this.alltitle = alltitle;
                }

                public String getWord() {
                    return word;
                }

                public void setWord(String word) {
                    this.word = word;
                }

                public String getWordcolor() {
                    return wordcolor;
                }

                public void setWordcolor(String wordcolor) {
                    this.wordcolor = wordcolor;
                }
            }
        }
    }
}
