package com.example.takeabath.Bean;

import java.util.List;

/**
 * getIndexInfo: the old home tab's banners, icons, categories and item lists; ClasslistBean.floa =
 * selected category (HomePageFragment, Page_TJ_Adapter, LauncherViewPagerSYAdapter).
 */
public class GetIndexInfoBean {

    private int code;
    private DataBean data;
    private String msg;

    public GetIndexInfoBean(int code, DataBean data, String msg) {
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

        private ShowimgBean showimg;
        private AdverimgBean adverimg;
        private int midtype;
        private MidimgBean midimg;
        private List<ImglistBean> imglist;
        private List<IconlistBean> iconlist;
        private List<NewitemlistBean> newitemlist;
        private List<Newitemlist1Bean> newitemlist1;
        private List<ClasslistBean> classlist;
        private List<ItemlistBean> itemlist;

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

        public static class ShowimgBean {

            private String imgsrc;
            private int type;
            private String toptitle;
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

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        public static class AdverimgBean {

            private String imgsrc;
            private int type;
            private String toptitle;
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

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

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

            public static class ZuoBean {

                private String imgsrc;
                private int type;
                private String toptitle;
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

                public String getToptitle() {
                    return toptitle;
                }

                public void setToptitle(String toptitle) {
                    this.toptitle = toptitle;
                }

                public List<String> getAppurl() {
                    return appurl;
                }

                public void setAppurl(List<String> appurl) {
                    this.appurl = appurl;
                }
            }

            public static class YouBean {

                private String imgsrc;
                private int type;
                private String toptitle;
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

                public String getToptitle() {
                    return toptitle;
                }

                public void setToptitle(String toptitle) {
                    this.toptitle = toptitle;
                }

                public List<String> getAppurl() {
                    return appurl;
                }

                public void setAppurl(List<String> appurl) {
                    this.appurl = appurl;
                }
            }
        }

        public static class ImglistBean {

            private String imgsrc;
            private int type;
            private String toptitle;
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

            public String getToptitle() {
                return toptitle;
            }

            public void setToptitle(String toptitle) {
                this.toptitle = toptitle;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        public static class IconlistBean {

            private String iconsrc;
            private String title;
            private int type;
            private String toptitle;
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

            public List<String> getAppurl() {
                return appurl;
            }

            public void setAppurl(List<String> appurl) {
                this.appurl = appurl;
            }
        }

        public static class NewitemlistBean {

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

        public static class Newitemlist1Bean {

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

        public static class ClasslistBean {

            private int id;
            private String title;
            private String ftitle;
            private boolean floa;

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

            public String getFtitle() {
                return ftitle;
            }

            public void setFtitle(String ftitle) {
                this.ftitle = ftitle;
            }

            public boolean isFloa() {
                return floa;
            }

            public void setFloa(boolean floa) {
                this.floa = floa;
            }
        }

        public static class ItemlistBean {

            private int id;
            private String title;
            private String price;
            private String outprice;
            private int salecount;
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
        }
    }
}
