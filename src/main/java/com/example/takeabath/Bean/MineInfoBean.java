package com.example.takeabath.Bean;

public class MineInfoBean {

    public static class DataBean {

        public static class InfoDTO {
        }

        public static class ListDTO {

            public static class LabelDTO {
            }
        }
    }
}
