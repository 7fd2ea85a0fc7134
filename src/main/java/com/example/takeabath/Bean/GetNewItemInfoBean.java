/*
 * Models the getNewItemInfo reply as a code/msg envelope around one DataBean, which nests one
 * object of two image fields and four lists of small row types. Every type here is a plain holder
 * with no logic. If the reply is filled by Gson, as MyStoreActivity fills its reply bean, each
 * field name is also the JSON key, so renaming a field silently leaves it at its Java default.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getNewItemInfo: the "new every day" page's banner, categories and items; ClasslistBean.folat =
 * selected (NewEveryDay).
 */
public class GetNewItemInfoBean {

    private int code;
    private DataBean data;
    private String msg;

    /**
     * The only constructor takes all three envelope values. There is no no-argument constructor,
     * so code that builds this type must supply all three together.
     */
    public GetNewItemInfoBean(int code, DataBean data, String msg) {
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

    /**
     * The payload. A list that the parsed reply omits stays null rather than empty, so readers
     * must check for null before iterating.
     */
    public static class DataBean {

        /**
         * A single object, unlike the lists beside it; its limg and rimg each hold one string.
         */
        private ShowimgBean showimg;
        private List<ImglistBean> imglist;
        private List<MidlistBean> midlist;
        private List<ClasslistBean> classlist;
        private List<ItemlistBean> itemlist;

        public ShowimgBean getShowimg() {
            return showimg;
        }

        public void setShowimg(ShowimgBean showimg) {
            this.showimg = showimg;
        }

        public List<ImglistBean> getImglist() {
            return imglist;
        }

        public void setImglist(List<ImglistBean> imglist) {
            this.imglist = imglist;
        }

        public List<MidlistBean> getMidlist() {
            return midlist;
        }

        public void setMidlist(List<MidlistBean> midlist) {
            this.midlist = midlist;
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

            private String limg;
            private String rimg;

            public String getLimg() {
                return limg;
            }

            public void setLimg(String limg) {
                this.limg = limg;
            }

            public String getRimg() {
                return rimg;
            }

            public void setRimg(String rimg) {
                this.rimg = rimg;
            }
        }

        public static class ImglistBean {

            private String imgsrc;
            private int type;
            private String toptitle;
            /**
             * appurl is a list of strings rather than a single value. An entry without that key
             * leaves it null.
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

        /**
         * Only src has a setter, so type and appurl can be filled only by field-level parsing, not
         * by code that uses this class.
         */
        public static class MidlistBean {

            private String src;
            private int type;
            private List<String> appurl;

            public String getSrc() {
                return src;
            }

            public int getType() {
                return type;
            }

            public List<String> getAppurl() {
                return appurl;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }

        public static class ClasslistBean {

            private int id;
            private String name;
            /**
             * folat defaults to false, so a category that the reply leaves unmarked counts as not
             * selected.
             */
            private boolean folat;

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

            public boolean isFolat() {
                return folat;
            }

            public void setFolat(boolean folat) {
                this.folat = folat;
            }
        }

        public static class ItemlistBean {

            private int id;
            private String title;
            /**
             * Both prices stay as text exactly as sent, so display keeps the server's formatting;
             * any arithmetic must parse them first.
             */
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

            /**
             * Same name as DataBean's showimg, but a plain string here rather than a ShowimgBean.
             */
            public String getShowimg() {
                return showimg;
            }

            public void setShowimg(String showimg) {
                this.showimg = showimg;
            }
        }
    }
}
