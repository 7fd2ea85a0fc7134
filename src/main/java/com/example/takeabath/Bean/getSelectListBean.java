/*
 * Holds the parsed reply of the filter-list request: a status code, a message and a DataBean with
 * three lists of options. Every option carries a display name, an int type and a boolean flay. The
 * three option classes have the same fields but are separate types, so a list of one kind cannot
 * be assigned to a field of another. Only the outer class has a full constructor; the nested
 * classes are filled through their setters.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getSelectList: the category, distance and sort filters of a shop list; flay = selected
 * (CarWashActivity, FoodColumnActivity, QualityLifeActivity, DiscountTicketsActivity).
 */
public class getSelectListBean {

    /**
     * Status of the reply, kept as received; nothing in this class interprets it.
     */
    private int code;
    private DataBean data;
    /**
     * Message that comes with code.
     */
    private String msg;

    /**
     * Builds a whole reply at once. DataBean and the option classes have no such constructor and
     * start with every field null, 0 or false.
     */
    public getSelectListBean(int code, DataBean data, String msg) {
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
     * Payload of the reply. Any of its three lists is null until it is set.
     */
    public static class DataBean {

        /**
         * Nothing here ties the three lists together: they can differ in length, and any of them
         * can be null or empty.
         */
        private List<ClasslistBean> classlist;
        private List<JulilistBean> julilist;
        private List<PaixulistBean> paixulist;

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

        /**
         * One entry of classlist. JulilistBean and PaixulistBean repeat this shape field for
         * field.
         */
        public static class ClasslistBean {

            private String name;
            /**
             * An int carried beside the display name; this class gives it no meaning of its own.
             */
            private int type;
            /**
             * A primitive that starts false for an option built with new, so nothing is selected
             * until setFlay(true) is called.
             */
            private boolean flay;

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

            public boolean getFlay() {
                return flay;
            }

            public void setFlay(boolean flay) {
                this.flay = flay;
            }
        }

        /**
         * Same shape as ClasslistBean, for the julilist entries.
         */
        public static class JulilistBean {

            private String name;
            private int type;
            private boolean flay;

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

            public boolean getFlay() {
                return flay;
            }

            public void setFlay(boolean flay) {
                this.flay = flay;
            }
        }

        /**
         * Same shape again, for the paixulist entries.
         */
        public static class PaixulistBean {

            private String name;
            private int type;
            private boolean flay;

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

            public boolean getFlay() {
                return flay;
            }

            public void setFlay(boolean flay) {
                this.flay = flay;
            }
        }
    }
}
