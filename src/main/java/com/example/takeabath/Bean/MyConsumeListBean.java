package com.example.takeabath.Bean;

public class MyConsumeListBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
