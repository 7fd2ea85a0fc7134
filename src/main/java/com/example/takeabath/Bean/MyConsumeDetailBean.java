package com.example.takeabath.Bean;

public class MyConsumeDetailBean {

    public static class DataBean {

        public static class BargainDTO {
        }
    }
}
