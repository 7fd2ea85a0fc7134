/*
 * Holds one detail reply: a status code, a message and a DataBean describing a single offer. The
 * DataBean nests one DetailtxtBean, one ItemdetailBean, and lists of price options, comments,
 * nearby shops, shop items and TjlistBean entries. Every class is a plain holder whose setters
 * store references and whose getters return those same references, so callers can change the lists
 * they are handed in place. Nothing is computed, validated or cross-checked: counts, prices and
 * limits arrive as given, many numeric-looking values are Strings, and any field left unset stays
 * null or 0.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getBargainInfo: one ticket or item with its shop, specs, comments, nearby shops and
 * recommendations (StoreTicketingDetailsActivity, NewCommodityDetailsActivity,
 * xq_new_Tick_Adapter).
 */
public class getBargainInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * The outer reply's only constructor takes code, msg, data in that order. The nested classes
     * declare no constructor, so they start with default values.
     */
    public getBargainInfoBean(int code, String msg, DataBean data) {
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

    /**
     * Mixes int fields for ids, flags and limits with String fields for text, prices, counts and
     * times. The type matters to callers: a String count must be parsed before arithmetic, and an
     * int field reads as 0 when absent.
     */
    public static class DataBean {

        /**
         * The offer's own int id; it is 0 when unset.
         */
        private int id;
        /**
         * The shop reference for this offer. id and shopid are separate ints, and nothing here
         * ties one to the other.
         */
        private int shopid;
        /**
         * An int rather than a boolean. This class gives its values no meaning, so any test on it
         * lives with the caller.
         */
        private int isover;
        /**
         * minlimit and maxlimit are stored independently and both default to 0. Nothing checks
         * that minlimit is at most maxlimit, so a caller bounding a quantity must clamp it itself;
         * for example, 5 clamped into minlimit 1 and maxlimit 3 gives 3.
         */
        private int minlimit;
        private int maxlimit;
        /**
         * A separate int beside the two limits; no rule here links it to them.
         */
        private int addnum;
        private String title;
        private String ftitle;
        private String describe;
        private String showstr;
        /**
         * Two shop names are kept, allshopname and shopname, with no relation enforced between
         * them.
         */
        private String allshopname;
        private String shopname;
        private String address;
        private String phone;
        /**
         * lat and lng are Strings, so a caller that needs numbers must parse them and handle null
         * or malformed text.
         */
        private String lat;
        private String lng;
        private String juli;
        /**
         * price, outprice, cut and discount are all Strings, and none is derived from another
         * here. For example, a price of 80 beside an outprice of 100 does not set cut or discount;
         * each keeps whatever the reply gave.
         */
        private String price;
        private String outprice;
        private String cut;
        private String discount;
        /**
         * salecount and commentcount are Strings here, while getNewItemListInfoBean.DataBean keeps
         * salecount as an int, so code shared between the two must convert.
         */
        private String salecount;
        /**
         * Shares its name with the field in PricelistBean, which also carries a separate integral
         * value that this level lacks.
         */
        private String appintegral;
        /**
         * starttime and endtime are plain Strings; no order or format is checked.
         */
        private String starttime;
        private String endtime;
        private String commentcount;
        /**
         * Share and video fields come in URL and image pairs, and either half may be set without
         * the other.
         */
        private String shareurl;
        private String shareimg;
        private String videourl;
        private String videoimg;
        /**
         * lunbo, content and labellist are lists of Strings. Each stays null until set, so a
         * caller looping over them must check for null first.
         */
        private List<String> lunbo;
        private List<String> content;
        private List<String> labellist;
        /**
         * A single object rather than a list, holding one text field; it is null when absent.
         */
        private DetailtxtBean detailtxt;
        /**
         * Also a single object, with three text fields; null here means none of them is available.
         */
        private ItemdetailBean itemdetail;
        /**
         * The options for this offer. Each carries its own id, title and prices, separate from the
         * top-level price and outprice.
         */
        private List<PricelistBean> pricelist;
        /**
         * Holds only the comments that were loaded; the total sits separately in commentcount, so
         * the list size and that count need not match.
         */
        private List<CommentlistBean> commentlist;
        /**
         * Entries are identified by shopid rather than by an item id.
         */
        private List<NearlistBean> nearlist;
        /**
         * shopitem and tjlist are independent lists. Nothing here prevents the same item from
         * appearing in both, and no de-duplication happens.
         */
        private List<ShopitemBean> shopitem;
        private List<TjlistBean> tjlist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public int getIsover() {
            return isover;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        public int getMinlimit() {
            return minlimit;
        }

        public void setMinlimit(int minlimit) {
            this.minlimit = minlimit;
        }

        public int getMaxlimit() {
            return maxlimit;
        }

        public void setMaxlimit(int maxlimit) {
            this.maxlimit = maxlimit;
        }

        public int getAddnum() {
            return addnum;
        }

        public void setAddnum(int addnum) {
            this.addnum = addnum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFtitle() {
            return ftitle;
        }

        public void setFtitle(String ftitle) {
            this.ftitle = ftitle;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getShowstr() {
            return showstr;
        }

        public void setShowstr(String showstr) {
            this.showstr = showstr;
        }

        public String getAllshopname() {
            return allshopname;
        }

        public void setAllshopname(String allshopname) {
            this.allshopname = allshopname;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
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

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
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

        public String getAppintegral() {
            return appintegral;
        }

        public void setAppintegral(String appintegral) {
            this.appintegral = appintegral;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<String> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<String> lunbo) {
            this.lunbo = lunbo;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public List<String> getLabellist() {
            return labellist;
        }

        public void setLabellist(List<String> labellist) {
            this.labellist = labellist;
        }

        /**
         * May return null, so check the result of getDetailtxt() before calling getIntdetail() on
         * it.
         */
        public DetailtxtBean getDetailtxt() {
            return detailtxt;
        }

        public void setDetailtxt(DetailtxtBean detailtxt) {
            this.detailtxt = detailtxt;
        }

        public ItemdetailBean getItemdetail() {
            return itemdetail;
        }

        public void setItemdetail(ItemdetailBean itemdetail) {
            this.itemdetail = itemdetail;
        }

        public List<PricelistBean> getPricelist() {
            return pricelist;
        }

        public void setPricelist(List<PricelistBean> pricelist) {
            this.pricelist = pricelist;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public void setCommentlist(List<CommentlistBean> commentlist) {
            this.commentlist = commentlist;
        }

        public List<NearlistBean> getNearlist() {
            return nearlist;
        }

        public void setNearlist(List<NearlistBean> nearlist) {
            this.nearlist = nearlist;
        }

        public List<ShopitemBean> getShopitem() {
            return shopitem;
        }

        public void setShopitem(List<ShopitemBean> shopitem) {
            this.shopitem = shopitem;
        }

        public List<TjlistBean> getTjlist() {
            return tjlist;
        }

        public void setTjlist(List<TjlistBean> tjlist) {
            this.tjlist = tjlist;
        }

        /**
         * Wraps one String. A null DetailtxtBean and one whose intdetail is null both mean there
         * is no text, so callers must check both levels.
         */
        public static class DetailtxtBean {

            private String intdetail;

            public String getIntdetail() {
                return intdetail;
            }

            public void setIntdetail(String intdetail) {
                this.intdetail = intdetail;
            }
        }

        /**
         * Holds include, usetxt and remarks as independent Strings; each can be null even when the
         * ItemdetailBean itself is present.
         */
        public static class ItemdetailBean {

            private String include;
            private String usetxt;
            private String remarks;

            public String getInclude() {
                return include;
            }

            public void setInclude(String include) {
                this.include = include;
            }

            public String getUsetxt() {
                return usetxt;
            }

            public void setUsetxt(String usetxt) {
                this.usetxt = usetxt;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }

        /**
         * One option inside pricelist. Its price values are Strings like the top-level ones, and
         * its int id defaults to 0.
         */
        public static class PricelistBean {

            private int id;
            private String title;
            private String price;
            private String outprice;
            private String appintegral;
            /**
             * Kept next to appintegral; the two are stored separately, and neither is computed
             * from the other.
             */
            private String integral;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getAppintegral() {
                return appintegral;
            }

            public void setAppintegral(String appintegral) {
                this.appintegral = appintegral;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }
        }

        /**
         * One comment, with author fields, time, text, a String score and a list of Strings in
         * imglist.
         */
        public static class CommentlistBean {

            /**
             * Comment ids are ints that default to 0; nothing here checks that they are unique
             * across commentlist.
             */
            private int id;
            private String nickname;
            private String headimg;
            private String ftime;
            private String content;
            /**
             * A String, so sorting or averaging scores needs parsing first; for example, averaging
             * 4 and 5 gives 4.5 only after both are converted.
             */
            private String score;
            /**
             * Null when no imglist was set; callers must handle both a null list and an empty one.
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

        /**
         * A nearby entry keyed by shopid. It has alltitle and allshopname in place of the
         * top-level title and shopname, plus a label list of Strings.
         */
        public static class NearlistBean {

            /**
             * This shopid can equal the top-level shopid; nothing here filters the current shop
             * out of nearlist.
             */
            private int shopid;
            private String allshopname;
            private String alltitle;
            private String price;
            private String outprice;
            /**
             * A String like the top-level juli, passed through unchanged.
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
         * An item of the same shop, with an int id plus String title, prices and showimg.
         */
        public static class ShopitemBean {

            private int id;
            private String title;
            private String price;
            private String outprice;
            private String showimg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }
        }

        /**
         * Unlike the other entry types, it has no id field. Instead it carries two ints, bid and
         * pid, and a wltype int, all 0 when unset.
         */
        public static class TjlistBean {

            private int bid;
            private int pid;
            /**
             * An int whose values have no meaning assigned in this class; callers decide how to
             * branch on it.
             */
            private int wltype;
            private String title;
            private String price;
            private String outprice;
            private String showimg;
            /**
             * Null until set, as with the label list in NearlistBean.
             */
            private List<String> label;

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

            public int getWltype() {
                return wltype;
            }

            public void setWltype(int wltype) {
                this.wltype = wltype;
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
    }
}
