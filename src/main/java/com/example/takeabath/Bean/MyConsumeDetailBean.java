/*
 * Nests the types for one consumption's detail: the outer class and DataBean hold no fields of
 * their own and only group names, so BargainDTO is the one type that holds values. Each BargainDTO
 * keeps four strings that are set and read through plain accessors, with no checks or defaults.
 */
package com.example.takeabath.Bean;

/**
 * A consumption's details; BargainDTO is one item row of ConsumeDetailAdapter.
 */
public class MyConsumeDetailBean {

    public static class DataBean {

        /**
         * price and num are strings, so a caller must parse them before any arithmetic, and a
         * field that was never set comes back as null.
         */
        public static class BargainDTO {

            private String title;
            private String price;
            private String num;
            private String img;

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
