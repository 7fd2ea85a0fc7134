/*
 * Holds a response record of an int code, a String msg, a DataBean payload and an untyped list,
 * with static nested classes describing the payload's parts. DataBean gathers single image
 * entries, two ints, a city string and seven typed lists of nested beans, and ShoplistBean adds
 * one more nested list below that. Each class is a plain mutable holder: getters return the stored
 * field and setters overwrite it, with no validation, copying or derived values. Only the outer
 * class declares a constructor; nested beans start at default values, so a field read before its
 * setter runs gives null, 0 or false.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * Because the only declared constructor takes three arguments, Java adds no no-arg constructor to
 * this class, so a plain new GetIndexInfoBeanNewBean() does not compile and any code building an
 * instance must pass code, data and msg. After construction every field can still be replaced
 * through its setter.
 */
public class GetIndexInfoBeanNewBean {

    /**
     * No range is enforced; any int, negative values included, is stored as given, and this class
     * gives no meaning to particular values.
     */
    private int code;
    /**
     * May be null: both the constructor and setMsg store whatever reference they receive, null
     * included.
     */
    private String msg;
    /**
     * Holds the payload exactly as passed in; if the constructor receives null, getData returns
     * null and a chained call such as getData().getCity() throws NullPointerException.
     */
    private DataBean data;
    /**
     * Not touched by the constructor, so it stays null until setElsedata runs. Its wildcard
     * element type means callers can read elements only as Object, and the compiler rejects adding
     * anything but null through this reference.
     */
    private List<?> elsedata;

    /**
     * Parameters arrive in the order code, data, msg, which differs from the field order code,
     * msg, data; swapping the last two arguments fails to compile because DataBean and String are
     * unrelated types. elsedata is not a parameter and therefore starts as null.
     */
    public GetIndexInfoBeanNewBean(int code, DataBean data, String msg) {
        this.code=code;
        this.data=data;
        this.msg=msg;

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

    /**
     * Returns the stored DataBean itself, so setters called on the result change the payload held
     * by this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to that list are seen by this
     * object too, and the result is null if setElsedata was never called.
     */
    public List<?> getElsedata() {
        return elsedata;
    }

    /**
     * Stores the caller's list without copying; later edits to that list through the caller's own
     * reference show up here.
     */
    public void setElsedata(List<?> elsedata) {
        this.elsedata = elsedata;
    }

    /**
     * Payload object with only an implicit no-arg constructor, so every field starts at its
     * default: both ints at 0 and every String, nested bean and list at null. Being static, it can
     * be created as new GetIndexInfoBeanNewBean.DataBean() without any outer instance.
     */
    public static class DataBean {

        /**
         * Plain int with no constants or checks in this class, so an unset value reads 0 and
         * cannot be told apart from an explicit 0.
         */
        private int floattype;
        private FloatimgBean floatimg;
        /**
         * Free text; nothing here trims, checks or normalises it.
         */
        private String city;
        /**
         * Typed as the nested ShowimgBean, while the nested beans also carry a String field named
         * showimg; the same name means an object here and a string one level down, so
         * getShowimg().getShowimg() yields a String.
         */
        private ShowimgBean showimg;
        private AdverimgBean adverimg;
        /**
         * Like floattype, an int whose values this class does not interpret; 0 is the default when
         * unset.
         */
        private int midtype;
        /**
         * A single object holding two further beans, reached as getMidimg().getZuo() and
         * getMidimg().getYou(); each inner reference can be null on its own.
         */
        private MidimgBean midimg;
        /**
         * Each of the seven lists from here down can be null, empty or filled, and this class
         * never inspects them; code iterating them must check for null first, since a for-each
         * over a null list throws NullPointerException.
         */
        private List<ImglistBean> imglist;
        private List<IconlistBean> iconlist;
        private List<NewitemlistBean> newitemlist;
        private List<Newitemlist1Bean> newitemlist1;
        private List<ClasslistBean> classlist;
        /**
         * Holds ItemlistBean entries; ShoplistBean has a field with the same name but the element
         * type ItemlistBeanX, so the two lists are not interchangeable.
         */
        private List<ItemlistBean> itemlist;
        private List<ShoplistBean> shoplist;

        public int getFloattype() {
            return floattype;
        }

        public void setFloattype(int floattype) {
            this.floattype = floattype;
        }

        public FloatimgBean getFloatimg() {
            return floatimg;
        }

        public void setFloatimg(FloatimgBean floatimg) {
            this.floatimg = floatimg;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public ShowimgBean getShowimg() {
            return showimg;
        }

        public void setShowimg(ShowimgBean showimg) {
            this.showimg = showimg;
        }

        public AdverimgBean getAdverimg() {
            return adverimg;
        }

        public void setAdverimg(AdverimgBean adverimg) {
            this.adverimg = adverimg;
        }

        public int getMidtype() {
            return midtype;
        }

        public void setMidtype(int midtype) {
            this.midtype = midtype;
        }

        public MidimgBean getMidimg() {
            return midimg;
        }

        public void setMidimg(MidimgBean midimg) {
            this.midimg = midimg;
        }

        /**
         * Returns the live list, not a copy: calling getImglist().add(x) changes this bean's
         * contents directly.
         */
        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

        public List<IconlistBean> getIconlist() {
            return iconlist;
        }

        public void setIconlist(List<IconlistBean> iconlist) {
            this.iconlist = iconlist;
        }

        public List<NewitemlistBean> getNewitemlist() {
            return newitemlist;
        }

        public void setNewitemlist(List<NewitemlistBean> newitemlist) {
            this.newitemlist = newitemlist;
        }

        public List<Newitemlist1Bean> getNewitemlist1() {
            return newitemlist1;
        }

        public void setNewitemlist1(List<Newitemlist1Bean> newitemlist1) {
            this.newitemlist1 = newitemlist1;
        }

        public List<ClasslistBean> getClasslist() {
            return classlist;
        }

        public void setClasslist(List<ClasslistBean> classlist) {
            this.classlist = classlist;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public void setItemlist(List<ItemlistBean> itemlist) {
            this.itemlist = itemlist;
        }

        public List<ShoplistBean> getShoplist() {
            return shoplist;
        }

        public void setShoplist(List<ShoplistBean> shoplist) {
            this.shoplist = shoplist;
        }

        /**
         * Carries six fields that ShowimgBean, AdverimgBean, ZuoBean, YouBean and ImglistBean
         * repeat with the same names and types. These classes share no supertype or interface, so
         * a value of one cannot be assigned to another, and code treating them alike has to copy
         * field by field or go through reflection.
         */
        public static class FloatimgBean {

            private String imgsrc;
            private String xcxurl;
            /**
             * An int with no checks; unset it reads 0.
             */
            private int type;
            private String toptitle;
            private String showimg;
            /**
             * A list of strings stored by reference; it can be null, and the getter hands back the
             * same list the setter received.
             */
            private List<String> appurl;

            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            public String getXcxurl() {
                return xcxurl;
            }

            public void setXcxurl(String xcxurl) {
                this.xcxurl = xcxurl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        /**
         * Same six fields as FloatimgBean but a separate class; adding or renaming a field here
         * leaves the similar classes unchanged.
         */
        public static class ShowimgBean {

            private String imgsrc;
            private String xcxurl;
            private int type;
            private String toptitle;
            private String showimg;
            private List<String> appurl;

            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            public String getXcxurl() {
                return xcxurl;
            }

            public void setXcxurl(String xcxurl) {
                this.xcxurl = xcxurl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        /**
         * Same shape as FloatimgBean and ShowimgBean; DataBean holds one instance of it, not a
         * list.
         */
        public static class AdverimgBean {

            private String imgsrc;
            private String xcxurl;
            private int type;
            private String toptitle;
            private String showimg;
            private List<String> appurl;

            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            public String getXcxurl() {
                return xcxurl;
            }

            public void setXcxurl(String xcxurl) {
                this.xcxurl = xcxurl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        /**
         * Groups exactly two beans, zuo and you, which have identical fields but distinct types,
         * so a method written to take a ZuoBean will not accept a YouBean.
         */
        public static class MidimgBean {

            private ZuoBean zuo;
            private YouBean you;

            public ZuoBean getZuo() {
                return zuo;
            }

            public void setZuo(ZuoBean zuo) {
                this.zuo = zuo;
            }

            public YouBean getYou() {
                return you;
            }

            public void setYou(YouBean you) {
                this.you = you;
            }

            /**
             * Nested two levels deep, so outside code names it
             * GetIndexInfoBeanNewBean.DataBean.MidimgBean.ZuoBean; it is static and needs no
             * enclosing instance to be created.
             */
            public static class ZuoBean {

                private String imgsrc;
                private String xcxurl;
                private int type;
                private String toptitle;
                private String showimg;
                private List<String> appurl;

                public String getImgsrc() {
                    return imgsrc;
                }

                public void setImgsrc(String imgsrc) {
                    this.imgsrc = imgsrc;
                }

                public String getXcxurl() {
                    return xcxurl;
                }

                public void setXcxurl(String xcxurl) {
                    this.xcxurl = xcxurl;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getToptitle() {
                    return toptitle;
                }

                public void setToptitle(String toptitle) {
                    this.toptitle = toptitle;
                }

                public String getShowimg() {
                    return showimg;
                }

                public void setShowimg(String showimg) {
                    this.showimg = showimg;
                }

                public List<String> getAppurl() {
                    return appurl;
                }

                public void setAppurl(List<String> appurl) {
                    this.appurl = appurl;
                }
            }

            /**
             * Field for field the same as ZuoBean; nothing links the two, so keeping them alike is
             * up to whoever edits either one.
             */
            public static class YouBean {

                private String imgsrc;
                private String xcxurl;
                private int type;
                private String toptitle;
                private String showimg;
                private List<String> appurl;

                public String getImgsrc() {
                    return imgsrc;
                }

                public void setImgsrc(String imgsrc) {
                    this.imgsrc = imgsrc;
                }

                public String getXcxurl() {
                    return xcxurl;
                }

                public void setXcxurl(String xcxurl) {
                    this.xcxurl = xcxurl;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getToptitle() {
                    return toptitle;
                }

                public void setToptitle(String toptitle) {
                    this.toptitle = toptitle;
                }

                public String getShowimg() {
                    return showimg;
                }

                public void setShowimg(String showimg) {
                    this.showimg = showimg;
                }

                public List<String> getAppurl() {
                    return appurl;
                }

                public void setAppurl(List<String> appurl) {
                    this.appurl = appurl;
                }
            }
        }

        /**
         * Element type of DataBean.imglist; each entry carries the same six fields as the single
         * image beans above.
         */
        public static class ImglistBean {

            private String imgsrc;
            private String xcxurl;
            private int type;
            private String toptitle;
            private String showimg;
            private List<String> appurl;

            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            public String getXcxurl() {
                return xcxurl;
            }

            public void setXcxurl(String xcxurl) {
                this.xcxurl = xcxurl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        /**
         * Differs from the image beans by naming its first field iconsrc rather than imgsrc and by
         * adding title, so code copying between this class and ImglistBean must map iconsrc to
         * imgsrc by hand.
         */
        public static class IconlistBean {

            private String iconsrc;
            private String title;
            private String xcxurl;
            private int type;
            private String toptitle;
            private String showimg;
            private List<String> appurl;

            public String getIconsrc() {
                return iconsrc;
            }

            public void setIconsrc(String iconsrc) {
                this.iconsrc = iconsrc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getXcxurl() {
                return xcxurl;
            }

            public void setXcxurl(String xcxurl) {
                this.xcxurl = xcxurl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        /**
         * Fifteen scalar fields plus a wildcard label list. Compared with Newitemlist1Bean it adds
         * daynew and label, and compared with ItemlistBean it adds alltitle; the three classes are
         * otherwise unrelated types.
         */
        public static class NewitemlistBean {

            /**
             * Plain int ids with no uniqueness check; two entries in one list can hold the same
             * id, and an unset id reads 0.
             */
            private int id;
            private int shopid;
            private int pid;
            private String shopname;
            private String title;
            /**
             * Kept as String, so no numeric parsing or rounding happens here. Comparing two prices
             * as strings goes character by character: "10.00".compareTo("9.00") is negative
             * because '1' sorts before '9', so numeric sorting needs parsing first, for example
             * new BigDecimal(price), which throws NumberFormatException on non-numeric text.
             */
            private String price;
            private String outprice;
            /**
             * Stored as int; summing salecount over many entries in an int wraps to a negative
             * value once the total passes 2147483647, so such totals belong in a long.
             */
            private int salecount;
            private String showimg;
            /**
             * An int whose values are not interpreted here; 0 is both the default and a possible
             * explicit value.
             */
            private int havemj;
            private String mjtitle;
            private int wltype;
            private int isover;
            private String alltitle;
            private int daynew;
            /**
             * Element type is unknown at compile time; elements read back as Object and need a
             * cast or instanceof check before use.
             */
            private List<?> label;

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

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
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

            public int getHavemj() {
                return havemj;
            }

            public void setHavemj(int havemj) {
                this.havemj = havemj;
            }

            public String getMjtitle() {
                return mjtitle;
            }

            public void setMjtitle(String mjtitle) {
                this.mjtitle = mjtitle;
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

            public String getAlltitle() {
                return alltitle;
            }

            public void setAlltitle(String alltitle) {
                this.alltitle = alltitle;
            }

            public int getDaynew() {
                return daynew;
            }

            public void setDaynew(int daynew) {
                this.daynew = daynew;
            }

            public List<?> getLabel() {
                return label;
            }

            public void setLabel(List<?> label) {
                this.label = label;
            }
        }

        /**
         * Has the same fourteen scalar fields as NewitemlistBean minus daynew, and no label list;
         * a NewitemlistBean value cannot be passed where this type is expected.
         */
        public static class Newitemlist1Bean {

            private int id;
            private int shopid;
            private int pid;
            private String shopname;
            private String title;
            /**
             * Same String price as in NewitemlistBean, with the same rule: compare or add only
             * after parsing.
             */
            private String price;
            private String outprice;
            private int salecount;
            private String showimg;
            private int havemj;
            private String mjtitle;
            private int wltype;
            private int isover;
            private String alltitle;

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

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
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

            public int getHavemj() {
                return havemj;
            }

            public void setHavemj(int havemj) {
                this.havemj = havemj;
            }

            public String getMjtitle() {
                return mjtitle;
            }

            public void setMjtitle(String mjtitle) {
                this.mjtitle = mjtitle;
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

            public String getAlltitle() {
                return alltitle;
            }

            public void setAlltitle(String alltitle) {
                this.alltitle = alltitle;
            }
        }

        /**
         * Five fields; its getters are declared in a different order from the fields, which has no
         * effect on behaviour.
         */
        public static class ClasslistBean {

            private String title;
            private int id;
            private String ftitle;
            private String name;
            /**
             * A boolean defaulting to false, so a ClasslistBean built with new and never passed to
             * setFloa reads false.
             */
            private boolean floa;

            /**
             * Uses the is prefix that the JavaBeans convention gives boolean getters, so the
             * property name seen by bean-aware tools is floa, matching the field.
             */
            public boolean isFloa() {
                return floa;
            }

            public void setFloa(boolean floa) {
                this.floa = floa;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
        }

        /**
         * Carries the same fields as NewitemlistBean except alltitle, including daynew and the
         * wildcard label list.
         */
        public static class ItemlistBean {

            private int id;
            private int shopid;
            private int pid;
            private String shopname;
            private String title;
            private String price;
            private String outprice;
            private int salecount;
            private String showimg;
            private int havemj;
            private String mjtitle;
            private int wltype;
            private int isover;
            private int daynew;
            private List<?> label;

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

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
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

            public int getHavemj() {
                return havemj;
            }

            public void setHavemj(int havemj) {
                this.havemj = havemj;
            }

            public String getMjtitle() {
                return mjtitle;
            }

            public void setMjtitle(String mjtitle) {
                this.mjtitle = mjtitle;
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

            public int getDaynew() {
                return daynew;
            }

            public void setDaynew(int daynew) {
                this.daynew = daynew;
            }

            public List<?> getLabel() {
                return label;
            }

            public void setLabel(List<?> label) {
                this.label = label;
            }
        }

        /**
         * Describes one entry of DataBean.shoplist: text fields, three ints, a string label list
         * and its own nested item list. Its accessors are declared in a different order from its
         * fields; price, declared last, has its accessors first.
         */
        public static class ShoplistBean {

            private String shopname;
            /**
             * Kept as a String like price, so any numeric use needs parsing, and comparing as text
             * follows character order.
             */
            private String score;
            private int salecount;
            /**
             * Stored as text; this class performs no unit conversion or numeric check on it.
             */
            private String juli;
            private String logo;
            private String address;
            /**
             * Coordinates are Strings here; Double.parseDouble(lng) throws NumberFormatException
             * on non-numeric text and NullPointerException when the field was never set.
             */
            private String lng;
            private String lat;
            /**
             * An int, unlike the String fields around it; unset it reads 0.
             */
            private int shopid;
            /**
             * An int count set on its own; nothing here ties allcount to itemlist.size(), so the
             * two can differ.
             */
            private int allcount;
            /**
             * Typed List<String>, unlike the wildcard label lists of the item beans, so elements
             * come back as String without a cast.
             */
            private List<String> label;
            /**
             * Uses ItemlistBeanX, not DataBean.ItemlistBean, as its element type; referring to the
             * wrong one of the two similarly named classes gives a type mismatch at compile time.
             */
            private List<ItemlistBeanX> itemlist;
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getSalecount() {
                return salecount;
            }

            public void setSalecount(int salecount) {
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Returns the stored count as set, not a value computed from itemlist.
             */
            public int getAllcount() {
                return allcount;
            }

            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }

            public List<ItemlistBeanX> getItemlist() {
                return itemlist;
            }

            public void setItemlist(List<ItemlistBeanX> itemlist) {
                this.itemlist = itemlist;
            }

            /**
             * Item entry nested inside a shop entry. It has bid instead of id, lacks shopid, pid,
             * shopname, outprice, havemj, mjtitle, isover, daynew and label, and adds word and
             * wordcolor, so it cannot stand in for ItemlistBean.
             */
            public static class ItemlistBeanX {

                /**
                 * The only identifier in this class; there is no id field, so code that calls
                 * getId() on the other item beans must call getBid() here.
                 */
                private int bid;
                private String title;
                /**
                 * String price again; parse it before arithmetic or numeric sorting.
                 */
                private String price;
                private int salecount;
                private String showimg;
                private int wltype;
                private String word;
                /**
                 * Free text with no format check; whatever string the setter receives, null
                 * included, is returned unchanged by getWordcolor.
                 */
                private String wordcolor;

                public int getBid() {
                    return bid;
                }

                public void setBid(int bid) {
                    this.bid = bid;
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

                public int getWltype() {
                    return wltype;
                }

                public void setWltype(int wltype) {
                    this.wltype = wltype;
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
