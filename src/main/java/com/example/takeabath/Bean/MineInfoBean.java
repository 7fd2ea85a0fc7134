/*
 * Groups the types for the mine-tab reply. The outer class has no fields of its own and only
 * namespaces DataBean. DataBean pairs one InfoDTO, holding the user's profile, balances and flags,
 * with a list of ListDTO items, each carrying its own list of LabelDTO names. No type here has a
 * filling constructor, so every value arrives through setters or direct field writes and reads 0
 * or null until then.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getMineInfo: DataBean is the "data" of the mine tab, the user (InfoDTO) and recommended items
 * (MineFragment, MineRecommendAdapter).
 */
public class MineInfoBean {

    /**
     * The two parts are independent: info may be set while list is null or empty, and the reverse.
     */
    public static class DataBean {

        private InfoDTO info;
        private List<ListDTO> list;

        public InfoDTO getInfo() {
            return info;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * User record that mixes ints for flags and counts with strings for money and points. The
         * int fields read 0 when never set, which looks the same as a real 0.
         */
        public static class InfoDTO {

            private String nickname;
            private String headimg;
            private String phone;
            private int promoter;
            /**
             * Code here is a String field of the user, distinct from any numeric status code of a
             * reply.
             */
            private String code;
            /**
             * Coupon is an int, while gold, integral and payprice are text. Only coupon can be
             * used in arithmetic without a parse.
             */
            private int coupon;
            private String gold;
            private String integral;
            private String payprice;
            private int inner;
            /**
             * Rgod and ugod, like rintegral and uintegral, are independent strings. Nothing here
             * ties either pair together, or ties them to gold and integral.
             */
            private String rgod;
            private String ugod;
            private String rintegral;
            private String uintegral;
            /**
             * Recharge, tag, inner and promoter are plain ints whose values are not interpreted in
             * this class.
             */
            private int recharge;
            private int tag;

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getPromoter() {
                return promoter;
            }

            public void setPromoter(int promoter) {
                this.promoter = promoter;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getCoupon() {
                return coupon;
            }

            public void setCoupon(int coupon) {
                this.coupon = coupon;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getPayprice() {
                return payprice;
            }

            public void setPayprice(String payprice) {
                this.payprice = payprice;
            }

            public int getInner() {
                return inner;
            }

            public void setInner(int inner) {
                this.inner = inner;
            }

            public String getRgod() {
                return rgod;
            }

            public void setRgod(String rgod) {
                this.rgod = rgod;
            }

            public String getUgod() {
                return ugod;
            }

            public void setUgod(String ugod) {
                this.ugod = ugod;
            }

            public String getRintegral() {
                return rintegral;
            }

            public void setRintegral(String rintegral) {
                this.rintegral = rintegral;
            }

            public String getUintegral() {
                return uintegral;
            }

            public void setUintegral(String uintegral) {
                this.uintegral = uintegral;
            }

            public int getRecharge() {
                return recharge;
            }

            public void setRecharge(int recharge) {
                this.recharge = recharge;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }
        }

        /**
         * One recommended item. Its id is a String, not an int, so ids compare with equals rather
         * than ==.
         */
        public static class ListDTO {

            private String id;
            private String image;
            private String title;
            /**
             * Price and sprice are two separate price strings, and this class keeps no rule
             * between them. A value such as "9.9" must be parsed before any comparison.
             */
            private String price;
            private String sprice;
            /**
             * Label is a list of objects rather than of strings, so each name is read through
             * LabelDTO.getName.
             */
            private List<LabelDTO> label;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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

            public String getSprice() {
                return sprice;
            }

            public void setSprice(String sprice) {
                this.sprice = sprice;
            }

            public List<LabelDTO> getLabel() {
                return label;
            }

            public void setLabel(List<LabelDTO> label) {
                this.label = label;
            }

            /**
             * A label with a single name string, which is null until set.
             */
            public static class LabelDTO {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
