/*
 * Wraps a shop answer as an integer code, a message and a DataBean payload. DataBean holds the
 * shop's own details, image and label lists, and three nested lists: ItemlistBean rows for what
 * the shop offers, NearlistBean rows for other shops and CommentlistBean rows for comments. Every
 * type is a plain holder with accessors and no logic, so a getter returns exactly what was set,
 * including null. Numbers such as score, price, year and the counts are kept as strings, so
 * callers must parse them before comparing or doing arithmetic.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getShopInfoTicket: a shop with its tickets, comments and nearby shops (StoreDetailsNewActivity).
 */
public class NewGetShopInfoTicketBean {

    /**
     * code is the only int on the wrapper, so it is the one result field that can be tested
     * numerically without parsing.
     */
    private int code;
    private DataBean data;
    private String msg;

    /**
     * This is the only constructor, so the class has no no-argument constructor. data is stored
     * unchecked, and if null is passed, getData returns null.
     */
    public NewGetShopInfoTicketBean(int code, DataBean data, String msg) {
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * shopid is an int while the other scalars are strings, so the id can be compared or
         * passed on directly but every other numeric value needs parsing.
         */
        private int shopid;
        private String shopname;
        private String classname;
        private String address;
        private String phone;
        /**
         * lat and lng are strings, so converting them to coordinates is left to the caller, and a
         * null or non-numeric value is not rejected here.
         */
        private String lat;
        private String lng;
        /**
         * score, price, year, area, people, browse and commentcount are all text. They can be
         * shown directly, but a non-numeric value would fail when a caller parses it for
         * arithmetic.
         */
        private String score;
        private String price;
        private String introduce;
        private String hours;
        private String julistr;
        private String year;
        private String area;
        private String people;
        private String browse;
        private String commentcount;
        /**
         * commentbutton is a free string, and no fixed set of values is checked here.
         */
        private String commentbutton;
        /**
         * shareimg, videourl and videoimg are held as given. Nothing ties videoimg to videourl, so
         * one may be set without the other.
         */
        private String shareimg;
        private String videourl;
        private String videoimg;
        /**
         * These five lists are stored and returned as the same references with no copy, so editing
         * a returned list changes this bean. A list that was never set stays null rather than
         * empty.
         */
        private List<String> imglist;
        private List<String> label;
        private List<ItemlistBean> itemlist;
        private List<NearlistBean> nearlist;
        private List<CommentlistBean> commentlist;

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getJulistr() {
            return julistr;
        }

        public void setJulistr(String julistr) {
            this.julistr = julistr;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getBrowse() {
            return browse;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getCommentbutton() {
            return commentbutton;
        }

        public void setCommentbutton(String commentbutton) {
            this.commentbutton = commentbutton;
        }

        public String getShareimg() {
            return shareimg;
        }

        public void setShareimg(String shareimg) {
            this.shareimg = shareimg;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getVideoimg() {
            return videoimg;
        }

        public void setVideoimg(String videoimg) {
            this.videoimg = videoimg;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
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

        public List<NearlistBean> getNearlist() {
            return nearlist;
        }

        public void setNearlist(List<NearlistBean> nearlist) {
            this.nearlist = nearlist;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public void setCommentlist(List<CommentlistBean> commentlist) {
            this.commentlist = commentlist;
        }

        /**
         * One item the shop offers. bid is the only int, and price, outprice, discount and
         * salecount hold whatever text was set, so comparing price with outprice needs parsing
         * first.
         */
        public static class ItemlistBean {

            private int bid;
            private String alltitle;
            private String describe;
            private String price;
            private String outprice;
            /**
             * cut and fit are plain strings, and no rule links them to price here.
             */
            private String cut;
            private String fit;
            private String discount;
            private String salecount;

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public String getAlltitle() {
                return alltitle;
            }

            public void setAlltitle(String alltitle) {
                this.alltitle = alltitle;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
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

            public String getCut() {
                return cut;
            }

            public void setCut(String cut) {
                this.cut = cut;
            }

            public String getFit() {
                return fit;
            }

            public void setFit(String fit) {
                this.fit = fit;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getSalecount() {
                return salecount;
            }

            public void setSalecount(String salecount) {
                this.salecount = salecount;
            }
        }

        /**
         * One other shop row. It has its own int shopid and its own label list, which is separate
         * from DataBean's label list even though both share the name.
         */
        public static class NearlistBean {

            private int shopid;
            private String allshopname;
            private String alltitle;
            private String price;
            private String outprice;
            /**
             * juli is a string, so ordering rows by it needs parsing, and nothing here sorts
             * nearlist.
             */
            private String juli;
            private String logo;
            private List<String> label;

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getAllshopname() {
                return allshopname;
            }

            public void setAllshopname(String allshopname) {
                this.allshopname = allshopname;
            }

            public String getAlltitle() {
                return alltitle;
            }

            public void setAlltitle(String alltitle) {
                this.alltitle = alltitle;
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

            public String getJuli() {
                return juli;
            }

            public void setJuli(String juli) {
                this.juli = juli;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }
        }

        /**
         * One comment row. Only id is an int, and ftime and score are strings that the caller
         * shows or parses.
         */
        public static class CommentlistBean {

            private int id;
            private String nickname;
            private String headimg;
            private String ftime;
            private String content;
            /**
             * show is a string here, while ShopListData and TycouponData declare show as an int,
             * so the same name does not carry the same type across these beans.
             */
            private String show;
            private String score;
            /**
             * Each comment's imglist is its own list, separate from the shop-level imglist of
             * DataBean.
             */
            private List<String> imglist;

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

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public List<String> getImglist() {
                return imglist;
            }

            public void setImglist(List<String> imglist) {
                this.imglist = imglist;
            }
        }
    }
}
