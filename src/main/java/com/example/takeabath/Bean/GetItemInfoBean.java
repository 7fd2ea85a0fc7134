/*
 * Models one item-detail answer: a result code, a message and one DataBean that gathers everything
 * a detail page shows. DataBean mixes scalar fields, plain string lists and six nested types.
 * DetailtxtBean and ItemdetailBean are single blocks of text, while PricelistBean, CouponBean,
 * ComlistBean and ShopitemBean come as lists. Only the outer class has a constructor, and every
 * nested type relies on its implicit no-argument one, so missing values stay 0, 0.0 or null. Every
 * field has a setter, so one decoded object shared by several screens or adapters shows each
 * change to all of them.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getItemInfo: one item's details, specs, coupons, comments and shop (CommodityDetailsActivity,
 * CommodityEvaluationActivity, EvaluationDetailsActivity, sp_xq_Adapter, APAdapter).
 */
public class GetItemInfoBean {

    private int code;
    /**
     * data is one object rather than a list. When the answer carries no data it is null, and so is
     * every read through getData.
     */
    private DataBean data;
    private String msg;

    public GetItemInfoBean(int code, DataBean data, String msg) {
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
         * id and shopid are ints, so an absent key reads as 0 rather than null, which cannot be
         * told apart from a real 0.
         */
        private int id;
        private int shopid;
        /**
         * wltype and isover are int codes whose values this class does not define. Any branching
         * on them happens in the code that reads them.
         */
        private int wltype;
        private int isover;
        /**
         * Nothing here keeps minlimit at or below maxlimit or checks addnum against either. Values
         * such as minlimit 5 with maxlimit 2 are stored exactly as given.
         */
        private int addnum;
        private int maxlimit;
        private int minlimit;
        private String title;
        private String ftitle;
        private String describe;
        /**
         * salecount is an int, while comcount and compercent are strings shown as received. Any
         * arithmetic on those two needs parsing first.
         */
        private int salecount;
        /**
         * usetime is free text, not a parsed date.
         */
        private String usetime;
        private String comcount;
        private String compercent;
        private String shopname;
        private String shopimg;
        /**
         * shopscore is the only double in the class. Turned straight into text, 4.5 prints as
         * "4.5" and 5 prints as "5.0", so any fixed format has to be applied by the reader.
         */
        private double shopscore;
        /**
         * videourl, videoimg and bargainimg stay null when the answer omits them, so a null check
         * is the only way to tell whether one was sent.
         */
        private String videourl;
        private String videoimg;
        private String bargainimg;
        /**
         * lunbo, content and labellist are lists of plain strings, not nested beans. Each is null,
         * not empty, when its key is absent.
         */
        private List<String> lunbo;
        private List<String> content;
        private List<String> labellist;
        /**
         * detailtxt and itemdetail are single objects. The four lists that follow hold repeated
         * entries.
         */
        private DetailtxtBean detailtxt;
        private ItemdetailBean itemdetail;
        /**
         * DataBean itself has no price field, so the item's prices come only from these
         * PricelistBean entries, or from the coupon and shopitem lists for those values.
         */
        private List<PricelistBean> pricelist;
        /**
         * CouponBean has the shape of GetCouponInfoBean.DataBean, except that usetime stands where
         * endtime stands there. The two types are distinct, so moving values between them means
         * copying field by field.
         */
        private List<CouponBean> coupon;
        /**
         * comlist entries carry only id, head image, nickname and content, so no grade or time is
         * available from this bean.
         */
        private List<ComlistBean> comlist;
        /**
         * shopitem entries hold only id, title, price and image. Anything more about those items
         * is not part of this answer.
         */
        private List<ShopitemBean> shopitem;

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

        public int getWltype() {
            return wltype;
        }

        public void setWltype(int wltype) {
            this.wltype = wltype;
        }

        public int getIsover() {
            return isover;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        public int getAddnum() {
            return addnum;
        }

        public void setAddnum(int addnum) {
            this.addnum = addnum;
        }

        public int getMaxlimit() {
            return maxlimit;
        }

        public void setMaxlimit(int maxlimit) {
            this.maxlimit = maxlimit;
        }

        public int getMinlimit() {
            return minlimit;
        }

        public void setMinlimit(int minlimit) {
            this.minlimit = minlimit;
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

        public int getSalecount() {
            return salecount;
        }

        public void setSalecount(int salecount) {
            this.salecount = salecount;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getComcount() {
            return comcount;
        }

        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public String getCompercent() {
            return compercent;
        }

        public void setCompercent(String compercent) {
            this.compercent = compercent;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopimg() {
            return shopimg;
        }

        public void setShopimg(String shopimg) {
            this.shopimg = shopimg;
        }

        public double getShopscore() {
            return shopscore;
        }

        public void setShopscore(double shopscore) {
            this.shopscore = shopscore;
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

        public String getBargainimg() {
            return bargainimg;
        }

        public void setBargainimg(String bargainimg) {
            this.bargainimg = bargainimg;
        }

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

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public List<ComlistBean> getComlist() {
            return comlist;
        }

        public void setComlist(List<ComlistBean> comlist) {
            this.comlist = comlist;
        }

        public List<ShopitemBean> getShopitem() {
            return shopitem;
        }

        public void setShopitem(List<ShopitemBean> shopitem) {
            this.shopitem = shopitem;
        }

        /**
         * Two text blocks, both kept as received, so any line breaks or markup inside them pass
         * through unchanged.
         */
        public static class DetailtxtBean {

            private String timedetail;
            private String intdetail;

            public String getTimedetail() {
                return timedetail;
            }

            public void setTimedetail(String timedetail) {
                this.timedetail = timedetail;
            }

            public String getIntdetail() {
                return intdetail;
            }

            public void setIntdetail(String intdetail) {
                this.intdetail = intdetail;
            }
        }

        /**
         * Eight separate text fields rather than a list. Adding a section means adding a field, a
         * getter and a setter here, and a section the answer omits reads as null.
         */
        public static class ItemdetailBean {

            private String detail_title;
            private String include;
            private String reserve;
            private String usetxt;
            private String refund;
            private String remarks;
            private String disable;
            private String ensure;

            public String getDetail_title() {
                return detail_title;
            }

            public void setDetail_title(String detail_title) {
                this.detail_title = detail_title;
            }

            public String getInclude() {
                return include;
            }

            public void setInclude(String include) {
                this.include = include;
            }

            public String getReserve() {
                return reserve;
            }

            public void setReserve(String reserve) {
                this.reserve = reserve;
            }

            public String getUsetxt() {
                return usetxt;
            }

            public void setUsetxt(String usetxt) {
                this.usetxt = usetxt;
            }

            public String getRefund() {
                return refund;
            }

            public void setRefund(String refund) {
                this.refund = refund;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getDisable() {
                return disable;
            }

            public void setDisable(String disable) {
                this.disable = disable;
            }

            public String getEnsure() {
                return ensure;
            }

            public void setEnsure(String ensure) {
                this.ensure = ensure;
            }
        }

        /**
         * One price option. price, outprice, appintegral and integral are all strings, so
         * comparing or adding them needs parsing first; as text, "100" sorts before "20".
         */
        public static class PricelistBean {

            private int id;
            private String title;
            private String price;
            private String outprice;
            /**
             * appintegral and integral are two separate values with no relation enforced between
             * them here.
             */
            private String appintegral;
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
         * canuse is an int flag that setCanuse can change. A row can therefore be updated in place
         * after a coupon is taken, without reloading the whole item.
         */
        public static class CouponBean {

            private int id;
            private String title;
            private String price;
            /**
             * usetime is text as received. No date check happens in this class.
             */
            private String usetime;
            private int canuse;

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

            public String getUsetime() {
                return usetime;
            }

            public void setUsetime(String usetime) {
                this.usetime = usetime;
            }

            public int getCanuse() {
                return canuse;
            }

            public void setCanuse(int canuse) {
                this.canuse = canuse;
            }
        }

        public static class ComlistBean {

            private int id;
            /**
             * headimg and nickname stay null when not sent, so a row may have neither an avatar
             * nor a name to show.
             */
            private String headimg;
            private String nickname;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Its id is an int and its price a string, the same pairing PricelistBean uses.
         */
        public static class ShopitemBean {

            private int id;
            private String title;
            private String price;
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

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }
        }
    }
}
